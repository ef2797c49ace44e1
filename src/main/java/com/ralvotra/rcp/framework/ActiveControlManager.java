/*
 * Keeps a binding's active controls and an index from dependency patterns to the controls that
 * declared them. register fills both. refresh updates every control, while notifyDependents
 * updates only the controls whose pattern matches a changed field name and then passes the change
 * to the binding's listeners. After each control refresh, applyStyle reapplies control properties
 * and the style rules whose expression is true for the binding's bean. destroy empties the index
 * and the list when the binding is torn down.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.StyleRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActiveControlManager {

    private final Binding binding;

    private List<UIActiveControl> controls = new ArrayList();

    /**
     * Keys are regular expressions matched against the whole changed name. A control declaring
     * several names sits in several sets, and each set holds a given control once.
     */
    private Map<String, Set<UIActiveControl>> dependencies = new HashMap();

    private StyleRule[] styleRules;

    ActiveControlManager(Binding binding) {
        this.binding = binding;
    }

    public void register( UIActiveControl control ) {
        controls.add( control );

        String[] dependency = control.getDepends();
        if (dependency!=null) {
            for(String name: dependency) {
                if (!dependencies.containsKey(name)) {
                    dependencies.put(name, new HashSet());
                }
                dependencies.get(name).add(control);
            }
        }
    }

    public void destroy() {
        Iterator iter = dependencies.values().iterator();
        while (iter.hasNext()) {
            Set s = (Set) iter.next();
            s.clear();
        }
        dependencies.clear();
        dependencies = null;
        controls.clear();
    }

    /**
     * Binding passes null here. The name goes to every control in registration order, and each
     * control is restyled right after it refreshes.
     */
    public void refresh( String fldName ) {
        for( UIActiveControl control: controls ) {
            control.refresh( fldName );
            applyStyle( control );
        }
    }

    public final void notifyDependents(String name) {
        notifyDependents(name, binding);
    }

    /**
     * The key is the regex here. A control that depends on "entity.*" refreshes when "entity.name"
     * changes, and a control matched by two keys is refreshed twice. Listeners then get caller
     * unchanged, so a linked binding can tell where the change began. The one-argument form uses
     * this binding as the caller.
     */
    public final void notifyDependents(String name, Binding caller) {
        // Null or blank names reach neither controls nor listeners.
        if (name == null || name.trim().length()==0) return;

        Iterator entries = dependencies.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (name.matches(entry.getKey()+"")) {
                Set<UIActiveControl> list = (Set) entry.getValue();
                Iterator i = list.iterator();
                while (i.hasNext()) {
                    UIActiveControl control = (UIActiveControl) i.next();
                    control.refresh(name);
                    applyStyle(control);
                }
            }
        }
        for(BindingListener listener : binding.listeners) {
            listener.fireDependency(name, binding, caller);
        }
    }

    public StyleRule[] getStyleRules() {
        return styleRules;
    }

    public void setStyleRules(StyleRule[] styleRules) {
        this.styleRules = styleRules;
    }

    /**
     * ControlProperty.apply runs even when no style rules are set. The rules are then tried in
     * array order against this one control.
     */
    public final void applyStyle(UIActiveControl u)
    {
        ControlProperty.apply(u, binding.getBean());
        if (styleRules==null) return;

        for (StyleRule styleRule : styleRules) {
            String pattern = styleRule.getPattern();
            String rule = styleRule.getExpression();
            boolean test = false;
            // A rule with a null expression, a null result or a failing evaluation leaves test
            // false, so that rule is skipped.
            if (rule!=null) {
                try {
                    Object result = ClientContext.getCurrentContext().getExpressionResolver().evaluate(binding.getBean(), rule);
                    // The result is turned into text for Boolean.valueOf, so only "true" in any
                    // letter case applies the rule.
                    test = Boolean.valueOf(result+"");
                } catch (Exception ign) {
                    System.out.println("error " + ign.getMessage());
                }
            }
            if (test) {
                // A composite gets the pattern and decides itself which of its parts the rule
                // reaches.
                if (u instanceof UIComposite) {
                    ((UIComposite)u).setStyle(pattern, styleRule.getProperties());
                }
                else {
                    String name = u.getName();
                    // A control with no name is matched as "_any_name", so only broad patterns
                    // such as ".*" style it.
                    if (name==null) name = "_any_name";

                    if (name.matches(pattern)) {
                        u.setStyle(styleRule.getProperties());
                    }
                }
            }
        }

    }


}
