package com.ralvotra.rcp.ui;

/**
 * Adds a caption and a handler object to the UICompositeFocusable contract.
 */
public interface UISubControl extends UICompositeFocusable{
    
    public String getCaption();
    public Object getHandlerObject();
    
}
