/*
 * An Opener whose target is always "_popup" and whose id gets a per-instance UID suffix from
 * java.rmi.server.UID.
 */
package com.ralvotra.rcp.common;

public class PopupOpener extends Opener {
    
    public PopupOpener() {
         this.setId("Popup" + new java.rmi.server.UID() );
    }
    
    public String getTarget() {
        return "_popup";
    }
    
}
