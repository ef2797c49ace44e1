/*
 * Stand-in for the Topaz pad's device class, which wraps its maker's driver (no registry serves that driver).
 * It only holds the model it is made for; it talks to no pad.
 */
package com.ralvotra.rcp.sigid.device;

import com.ralvotra.rcp.common.SigIdModel;
import com.ralvotra.rcp.sigid.SigIdDevice;

/**
 * Plain device stand-in made for one model.
 */
public class TopazDevice implements SigIdDevice {
    
    private final SigIdModel model;
    
    public TopazDevice(SigIdModel model) {
        this.model = model;
    }
}
