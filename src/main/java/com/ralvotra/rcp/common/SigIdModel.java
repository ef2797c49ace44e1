package com.ralvotra.rcp.common;

/**
 * Model a signature pad device is created for; screens subclass it to take part in a capture.
 */
public class SigIdModel {
    
    public SigIdModel() {
    }
    
}
