package com.ralvotra.rcp.ui;

import com.ralvotra.rcp.framework.Binding;

public interface UISubControl extends UIControl {
    
    /**
     * Exposes the further bindings this control carries.
     */
    public java.util.List<Binding> getSubBindings();

}
