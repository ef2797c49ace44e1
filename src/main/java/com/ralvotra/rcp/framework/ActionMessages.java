/*
 * Collects validation messages and remembers one binding and key, so that focusKey can move focus
 * to the control that failed first.
 */
package com.ralvotra.rcp.framework;

import java.util.ArrayList;
import java.util.List;

public final class ActionMessages {

    private Binding binding;
    private String key; //this is the key of the component;
    private List<String> messages = new ArrayList();

    public void clear() {
        binding = null;
        key = null;
        messages.clear();
    }

    /**
     * The first message sets the binding and the key, and a later message replaces them only if
     * the stored key is null and the new one is not. For example, (b1, null, "x") and then (b2,
     * "name", "y") store b2 and "name", and a later (b3, "age", "z") keeps "name".
     */
    public void addMessage(Binding binding, String key, String message) {
        messages.add(message);
        if (this.binding == null) {
            this.binding = binding;
            this.key = key;
        } else if (this.key == null && key != null) {
            this.binding = binding;
            this.key = key;
        }
    }

    public void focusKey() {
        if (key != null) {
            // Focus is moved through the stored binding's focus manager, using the control's name
            // as the key.
            binding.getFocusManager().setFocus(key);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (String s : messages) {
            // Each message is followed by a newline, so the text ends with one.
            sb.append(s + "\n");
        }
        return sb.toString();
    }

    public boolean hasMessages() {
        return messages.size() > 0;
    }
}
