package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.ComponentBean;
import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.framework.AbstractUIControl;
import com.ralvotra.rcp.framework.Binding;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.UIViewPanel;

import java.awt.Component;
import java.util.Map;

/**
 * A component of its own bean: the class that its ComponentBean annotation names. The panel's
 * children bind to that bean, and the bean's value is written to the page bean under the panel's
 * name.
 */
public class XComponentPanel extends AbstractUIControl {

    private Binding componentBinding = new Binding();
    private ComponentBean componentBean;

    @Override
    public void bind(Binding binding) {
        super.bind(binding);
        for (Component c : getComponents()) UIViewPanel.bindControls(c, componentBinding);
    }

    /**
     * Makes the bean once, lets the component set it up, and loads the children from it.
     */
    public void load() {
        if (componentBean != null) return;
        try {
            com.ralvotra.rcp.ui.annotations.ComponentBean annot =
                    getClass().getAnnotation(com.ralvotra.rcp.ui.annotations.ComponentBean.class);
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            componentBean = (ComponentBean) Class.forName(annot.value(), true, loader).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MsgBox.err(e);
            return;
        }
        initComponentBean(componentBean);
        componentBinding.setBean(componentBean);
        componentBinding.getValueChangeManager().addValueChangeListener(".*", evt -> {
            setBeanValue(getName(), componentBean.getProperty("value"));
            binding.notifyDependents(getName());
        });
    }

    /**
     * Sets up the new bean before the children load from it.
     */
    protected void initComponentBean(ComponentBean bean) {
    }

    /**
     * A property of the page bean.
     */
    public Object getProperty(String name) {
        return getBeanValue(name);
    }

    public void refresh(String name) {
        if (componentBean != null) componentBinding.updateControls();
    }

    public void setStyle(Map props) {
        ControlSupport.setStyles(props, this);
    }
}
