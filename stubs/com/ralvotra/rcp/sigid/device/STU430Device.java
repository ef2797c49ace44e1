/*
 * Stand-in for the STU-430 pad's device class, which wraps its maker's driver (no registry serves that driver).
 * It only holds the model it is made for; it talks to no pad.
 */
package com.ralvotra.rcp.sigid.device;

import com.ralvotra.rcp.common.SigIdModel;
import com.ralvotra.rcp.sigid.SigIdDevice;

/**
 * Plain device stand-in made for one model.
 */
public class STU430Device implements SigIdDevice {
    
    private final SigIdModel model;
    
    public STU430Device(SigIdModel model) {
        this.model = model;
    }
}
