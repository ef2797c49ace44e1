/*
 * Keeps, for each root pane, a record of which bound control currently holds focus; the record is
 * stored as a client property of the JRootPane, keyed by this class. The focus listener calls
 * register when focus is gained. When focus is lost, verify validates and updates the binding if
 * focus is leaving it with unsaved changes. On error, verify refuses the move and returns focus to
 * the control. A successful verify clears the record, so the next control to gain focus can
 * register.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.MsgBox;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JRootPane;

public class ActiveComponent {

    private javax.swing.JRootPane rootPane;
    private UIActiveControl component;

    public com.ralvotra.rcp.framework.Binding getBinding() {
        return component.getBinding();
    }

    public com.ralvotra.rcp.framework.UIActiveControl getComponent() {
        return component;
    }

    public boolean register(Component c) {
        // Only one control is held at a time; further registrations fail until verify succeeds or
        // reset is called.
        if (component != null) {
            return false;
        }
        // c may be an editor nested inside the control, so the control is found by walking up its
        // parents.
        UIActiveControl uac = findActiveUIControl(c);
        if (uac == null) {
            return false;
        }

        component = uac;
        // The root pane is remembered so that verify can detect focus moving to a different
        // window.
        rootPane = ((JComponent) c).getRootPane();
        return true;
    }

    public void reset() {
        component = null;
    }

    public boolean checkEqual(Component c) {
        if (component == null) {
            return false;
        }
        UIActiveControl uac = findActiveUIControl(c);
        // True only when c lies inside the control that is currently held.
        return component.equals(uac);
    }

    public boolean verify(Component nextComponent) {
        //first find if we have a registered component
        if (component == null) {
            return true;
        }

        UIActiveControl nextControl = null;
        Binding nextBinding = null;

        // A null next component skips the root-pane check and leaves nextBinding null, so a dirty
        // binding is committed.
        if (nextComponent != null) {
            //check the root pane of the nextComponent
            if (!(rootPane.equals(((JComponent) nextComponent).getRootPane()))) {
                return false;
            }
            nextControl = findActiveUIControl(nextComponent);
            if (nextControl != null) {
                nextBinding = nextControl.getBinding();
            }
        }

        Binding b = getBinding();
        // Commits only when focus leaves this binding, the binding is not immediate, and it is
        // dirty. Moving between two fields of the same binding commits nothing; moving to a
        // component outside any bound control commits a dirty binding.
        if (!b.equals(nextBinding) && !b.isImmediate() && b.isDirty()) {
            try {
                //validate and update
                b.validate();
                b.update();
            } catch (Exception ee) {
                //if there is an error cancel and focus on the component
                MsgBox.err(ee);
                ((Component) component).requestFocus();
                return false;
            }
        }

        //clear this class since verify() is successful
        component = null;
        rootPane = null;

        return true;
    }

    private UIActiveControl findActiveUIControl(Component c) {
        // c itself is checked first, then each ancestor, so the nearest enclosing control wins.
        while (c != null) {
            if (c instanceof UIActiveControl) {
                return (UIActiveControl) c;
            }
            c = c.getParent();
        }
        return null;
    }

    public boolean isInputPending() {
        if (component == null) {
            return false;
        }
        if (!(component instanceof UIInput)) {
            return false;
        }

        return ((UIInput) component).isDataChanged();
    }

    public void verifyInputPending() {
        if (component == null) {
            return;
        }
        if (!(component instanceof UIInput)) {
            return;
        }

        ((UIInput) component).verifyInput();
    }

    public static final ActiveComponent get(JRootPane root) {
        if (root == null) {
            return null;
        }
        // The record is created on first request and stays stored on the root pane.
        ActiveComponent ac = (ActiveComponent) root.getClientProperty(ActiveComponent.class);
        if (ac == null) {
            ac = new ActiveComponent();
            root.putClientProperty(ActiveComponent.class, ac);
        }
        return ac;
    }

    public static final void init(JRootPane root) {
        if (root == null) {
            return;
        }
        // Replaces any existing record with a fresh, empty one.
        root.putClientProperty(ActiveComponent.class, new ActiveComponent());
    }

    public static final void clear(JRootPane root) {
        if (root == null) {
            return;
        }
        root.putClientProperty(ActiveComponent.class, null);
    }

    public UIInput getUIInput() {
        if (component == null) {
            return null;
        }
        if (!(component instanceof UIInput)) {
            return null;
        }

        return (UIInput) component;
    }

    public static ActiveComponent getActiveComponent(Component c) {
        ActiveComponent ac = null;
        // c must be a JComponent. The record is looked up first on c itself, then on the nearest
        // UIRootControllerPanel ancestor, and the panel's record is then cached on c for later
        // lookups.
        javax.swing.JComponent jc = (javax.swing.JComponent) c;
        if (jc != null) {
            ac = (ActiveComponent) jc.getClientProperty(ActiveComponent.class);
        }
        if (ac != null) {
            return ac;
        }

        Component c1 = c.getParent();
        while (c1 != null) {
            if (c1 instanceof UIRootControllerPanel) {
                UIRootControllerPanel root = (UIRootControllerPanel) c1;
                ac = root.getActiveComponent();

                if (jc != null) {
                    jc.putClientProperty(ActiveComponent.class, ac);
                }

                return ac;
            }
            c1 = c1.getParent();
        }
        return null;
    }
}
