/*
 * Handle returned when the main window adds a sub-window; it can close that window.
 */
package com.ralvotra.rcp.interfaces;

public interface SubWindow {
   
    public final static long serialVersionUID = 1L;
    
    void closeWindow();
}
