package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.UIViewPanel;

import java.awt.Component;
import java.util.Map;

/**
 * Bound container: its children bind to the page's bean like the page's own, and it is hidden or
 * disabled by its expressions on each refresh.
 */
public class XPanel extends AbstractUIControl {

    @Override
    public void bind(Binding binding) {
        super.bind(binding);
        for (Component c : getComponents()) UIViewPanel.bindControls(c, binding);
    }

    public void load() {
    }

    public void refresh(String name) {
    }

    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }
}
