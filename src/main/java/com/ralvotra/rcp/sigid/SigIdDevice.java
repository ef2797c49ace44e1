package com.ralvotra.rcp.sigid;

/**
 * A signature pad device, as built by a SigIdDeviceProvider for one model.
 */
public interface SigIdDevice {
}
