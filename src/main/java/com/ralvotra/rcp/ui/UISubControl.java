package com.ralvotra.rcp.ui;

import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.UIComposite;

/**
 * Adds a caption and a handler object to the UIComposite contract.
 */
public interface UISubControl extends UIComposite {
    
    public String getCaption();
    public Object getHandlerObject();
    
    /**
     * Exposes the further bindings this control carries.
     */
    public java.util.List<Binding> getSubBindings();

}
