package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.LookupModel;
import com.ralvotra.rcp.common.LookupSelector;
import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.common.StyleRule;
import com.ralvotra.rcp.common.UIController;
import com.ralvotra.rcp.support.BasicLookupController;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Helpers the controls share: styles, openers, bean method calls, permissions and icons.
 */
public final class ControlSupport {

    private ControlSupport() {
    }

    /**
     * Each entry of the style map is set as a property of the component, e.g. enabled, visible or
     * readonly. A property the component does not have is skipped.
     */
    public static void setStyles(Map props, Component comp) {
        if (props == null) return;

        ValueResolver resolver = ClientContext.getCurrentContext().getValueResolver();
        Iterator entries = props.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            resolver.setValue(comp, entry.getKey() + "", entry.getValue());
        }
    }

    /**
     * Resolves the opener's name, "name" or "name:action", to a new controller through the
     * controller provider, unless the opener holds one already, then runs the action and keeps its
     * result as the outcome.
     */
    public static Opener initOpener(Opener opener) {
        String name = opener.getName();
        String action = null;
        if (name != null && name.contains(":")) {
            action = name.substring(name.indexOf(":") + 1);
        }
        UIController controller = opener.getController();
        if (controller == null) {
            UIControllerProvider provider = ClientContext.getCurrentContext().getControllerProvider();
            controller = provider.getController(name, opener.getCaller());
            opener.setController(controller);
        }
        Object outcome = controller.init(opener.getParameters(), action);
        opener.setOutcome(outcome == null ? null : outcome + "");
        return opener;
    }

    /**
     * Shows a lookup in a popup, whose chosen item goes to the selector: handler is a LookupModel,
     * an Opener or an opener name, as for a lookup field.
     */
    public static void showLookup(Object handler, UIController caller, LookupSelector selector) {
        UIController c;
        if (handler instanceof LookupModel) {
            c = new BasicLookupController((LookupModel) handler);
        } else {
            Opener opener = (handler instanceof Opener ? (Opener) handler : new Opener((String) handler));
            opener.setCaller(caller);
            c = initOpener(opener).getController();
        }
        LookupModel model = (LookupModel) c.getCodeBean();
        model.setSelector(selector);
        if (model.show(null)) new PopupDialog(c).show();
    }

    public static Object invoke(Binding binding, String action, Object[] args) throws Exception {
        return invoke(binding, binding.getBean(), action, args);
    }

    /**
     * Calls the named method of the bean; a dotted name such as "handler.doSearch" calls it on
     * that property's value.
     */
    public static Object invoke(Binding binding, Object bean, String action, Object[] args) throws Exception {
        return ClientContext.getCurrentContext().getMethodResolver().invoke(bean, action, null, args);
    }

    /**
     * No permission, or no security provider, means permitted.
     */
    public static boolean isPermitted(String permission) {
        if (permission == null || permission.trim().length() == 0) return true;

        ClientSecurityProvider provider = ClientContext.getCurrentContext().getSecurityProvider();
        if (provider == null) return true;

        return provider.checkPermission(permission);
    }

    /**
     * Null when there is no name or no such resource.
     */
    public static ImageIcon getImageIcon(String name) {
        if (name == null || name.trim().length() == 0) return null;

        ResourceProvider provider = ClientContext.getCurrentContext().getResourceProvider();
        URL url = (provider == null ? null : provider.getResource(name));
        return (url == null ? null : new ImageIcon(url));
    }

    /**
     * The rules whose expression holds for the bean.
     */
    public static StyleRule[] getApplicableStyles(Object bean, StyleRule[] rules) {
        List<StyleRule> list = new ArrayList();
        for (StyleRule rule : rules) {
            if (isTrue(bean, rule.getExpression())) list.add(rule);
        }
        return list.toArray(new StyleRule[0]);
    }

    /**
     * Applies the properties of each rule whose pattern matches the component's name.
     */
    public static void applyControlStyle(StyleRule[] rules, Component comp) {
        String name = comp.getName();
        if (name == null) name = "_any_name";

        for (StyleRule rule : rules) {
            if (name.matches(rule.getPattern())) setStyles(rule.getProperties(), comp);
        }
    }

    /**
     * The control that holds the component, or null.
     */
    public static UIControl findUIControlOwner(Component c) {
        while (c != null) {
            if (c instanceof UIControl) return (UIControl) c;
            c = c.getParent();
        }
        return null;
    }

    /**
     * A blank expression holds; otherwise it holds when its value prints as "true".
     */
    public static boolean isValidExpression(Object bean, String expr) {
        if (expr == null || expr.trim().length() == 0) return true;

        return isTrue(bean, expr);
    }

    private static boolean isTrue(Object bean, String expr) {
        if (expr == null) return false;
        try {
            Object result = ClientContext.getCurrentContext().getExpressionResolver().evaluate(bean, expr);
            return Boolean.valueOf(result + "");
        } catch (Exception e) {
            return false;
        }
    }
}
