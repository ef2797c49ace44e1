/*
 * Contract for components whose whole selection can be set or cleared at once.
 */
package com.ralvotra.rcp.common;

public interface MultiSelectionHandler {
    
    public void selectAll();
    
    public void deselectAll();
}
