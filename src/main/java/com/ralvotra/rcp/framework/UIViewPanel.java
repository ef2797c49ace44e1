package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.annotations.Activate;
import com.ralvotra.rcp.common.MsgBox;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;

import javax.swing.JPanel;

/**
 * Holds a page and its Binding. Every control added to it, at any depth, is bound to that binding;
 * a control's own children are left to the control.
 */
public class UIViewPanel extends JPanel {

    private Binding binding = new Binding();

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        bindControls(comp, binding);
    }

    /**
     * Binds the control, or each control below the container that is not inside another control.
     */
    public static void bindControls(Component c, Binding binding) {
        if (c instanceof UIControl) {
            ((UIControl) c).bind(binding);
        } else if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                bindControls(child, binding);
            }
        }
    }

    /**
     * The page is being shown: the bean's @Activate methods run.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        Object bean = binding.getBean();
        if (bean == null) return;

        for (Class c = bean.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Activate.class)) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(bean);
                } catch (Exception e) {
                    MsgBox.err(e);
                }
            }
        }
    }
}
