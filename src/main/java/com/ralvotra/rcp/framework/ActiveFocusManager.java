/*
 * Tracks the binding's controls for focus movement and sends focus events to listeners registered
 * under name patterns. Listener keys are regular expressions, and fireFocusGained and
 * fireFocusLost call every listener whose key matches the control's name. setFocus finds a control
 * by exact name. focusFirstComponent sorts the list and focuses the first editable input.
 * findFirstComponent and findLastComponent return the two ends of the list in whatever order it
 * has at the time.
 */
package com.ralvotra.rcp.framework;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ActiveFocusManager {

    private final Binding binding;

    private List<UIActiveControl> controls = new ArrayList();

    private Map<String, List<FocusListener>> focusHandlers = new HashMap();

    ActiveFocusManager(Binding binding) {
        this.binding = binding;
    }

    public void register( UIActiveControl c ) {
        controls.add( c );
    }

    public void destroy() {
        focusHandlers.clear();
        controls.clear();
    }

    public final void addFocusListener(String name, FocusListener fl) {
        // A null name is stored under ".*", which matches every named control as well.
        if (name==null) name = ".*";
        if (!focusHandlers.containsKey(name)) focusHandlers.put(name, new ArrayList());
        List<FocusListener> list = focusHandlers.get(name);
        list.add(fl);
    }

    public final void fireFocusGained(String name, FocusEvent fe) {
        Iterator entries = focusHandlers.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = entry.getKey()+"";

            // A control with no name reaches only listeners under ".*". A named one such as
            // "amount" reaches listeners under ".*", "amount" and "am.*" alike.
            if ((name==null && key.equals(".*")) || (name!=null && name.matches(key))) {
                List<FocusListener> list = (List) entry.getValue();
                for( FocusListener listener: list ) {
                    listener.focusGained( fe );
                }
            }
        }
    }

    public final void fireFocusLost(String name, FocusEvent fe) {
        Iterator entries = focusHandlers.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = entry.getKey()+"";

            if ((name==null && key.equals(".*")) || (name!=null && name.matches(key))) {
                List<FocusListener> list = (List) entry.getValue();
                for( FocusListener listener: list ) {
                    listener.focusLost( fe );
                }
            }
        }
    }

    /**
     * Searches the binding's control list rather than this one and stops at the first exact match.
     * That control must be a Component.
     */
    public final void setFocus(String name) {
        if (name==null || name.trim().length()<=0) return;
        for( UIActiveControl u : binding.controls ) {
            if (u.getName()!=null && u.getName().equals(name)) {
                ((Component) u).requestFocus();
                break;
            }
        }
    }

    public final void focusFirstComponent() {
        // Sorting reorders this list in place. findFirstComponent and findLastComponent follow the
        // sorted order after this has run, and registration order before it. Non-input and
        // read-only controls are skipped; if none qualifies, nothing gets focus.
        Collections.sort(controls);
        Iterator iter = controls.iterator();
        UIInput ui=null;
        Component c;
        while (iter.hasNext()) {
            c = (Component) iter.next();
            if( c instanceof UIInput) {
                ui = (UIInput) c;
                if(!ui.isReadonly()){
                    c.requestFocus();
                    break;
                }
            }

        }
    }

    /**
     * Returns null when no controls are registered.
     */
    public final Component findFirstComponent() {
        Iterator iter = controls.iterator();
        if (iter.hasNext()) {
            return (Component) iter.next();
        }
        return null;
    }

    public final Component findLastComponent() {
        int sz = controls.size();
        if (sz>0) {
            return (Component) controls.get(sz-1);
        }
        else {
            return null;
        }
    }

}
