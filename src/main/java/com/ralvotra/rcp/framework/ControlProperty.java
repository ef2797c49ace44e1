package com.ralvotra.rcp.framework;

import java.awt.Component;
import java.awt.Insets;

/**
 * The members every laid-out control shares: its caption as a form panel shows it, the room it
 * takes in its row, and the expressions that hide or disable it on each refresh.
 */
public class ControlProperty {

    String caption;
    int captionWidth;
    Insets cellPadding = new Insets(0, 0, 0, 0);
    int stretchWidth;
    boolean showCaption = true;
    String visibleWhen;
    String disableWhen;

    /**
     * The caption width the control set itself, 0 when it set none.
     */
    public int getCaptionWidth() {
        return captionWidth;
    }

    /**
     * Evaluates the control's visibleWhen and disableWhen against the bean: false hides, true
     * disables. A blank expression leaves the control as it is.
     */
    static void apply(UIActiveControl control, Object bean) {
        if (!(control instanceof LayoutControl)) return;

        ControlProperty p = ((LayoutControl) control).getControlProperty();
        Component c = (Component) control;
        if (!isBlank(p.visibleWhen)) c.setVisible(ControlSupport.isValidExpression(bean, p.visibleWhen));
        if (!isBlank(p.disableWhen)) c.setEnabled(!ControlSupport.isValidExpression(bean, p.disableWhen));
    }

    /**
     * True when the visibleWhen of the control, or of a control holding it, hides it. A control
     * hidden otherwise, such as on a tab that is not selected, is not.
     */
    static boolean isHidden(Component c) {
        for (; c != null; c = c.getParent()) {
            if (c.isVisible() || !(c instanceof AbstractUIControl)) continue;
            AbstractUIControl u = (AbstractUIControl) c;
            if (u.getBinding() != null
                    && !ControlSupport.isValidExpression(u.getBinding().getBean(), u.getVisibleWhen())) return true;
        }
        return false;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
