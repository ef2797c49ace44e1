package com.ralvotra.rcp.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes made through a binding's controls, oldest first, so that they can be undone. With
 * prefixes set, only names starting with one of them are logged.
 */
public class ChangeLog {

    private List<String> prefix = new ArrayList();
    private List<Entry> entries = new ArrayList();

    public List<String> getPrefix() {
        return prefix;
    }

    public void addEntry(Object bean, String name, Object oldValue, Object newValue) {
        if (!prefix.isEmpty()) {
            boolean matched = false;
            for (String p : prefix) {
                if (name.startsWith(p)) matched = true;
            }
            if (!matched) return;
        }
        entries.add(new Entry(bean, name, oldValue));
    }

    public boolean hasChanges() {
        return !entries.isEmpty();
    }

    /**
     * A null prefix clears every entry; otherwise only the entries whose name starts with it.
     */
    public void clear(String namePrefix) {
        if (namePrefix == null) {
            entries.clear();
            return;
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).name.startsWith(namePrefix)) entries.remove(i);
        }
    }

    /**
     * Puts back the old values, newest change first, and clears the log.
     */
    public void undoAll() {
        ValueResolver resolver = ClientContext.getCurrentContext().getValueResolver();
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry e = entries.get(i);
            resolver.setValue(e.bean, e.name, e.oldValue);
        }
        entries.clear();
    }

    public void destroy() {
        entries.clear();
        prefix.clear();
    }

    private static class Entry {
        final Object bean;
        final String name;
        final Object oldValue;

        Entry(Object bean, String name, Object oldValue) {
            this.bean = bean;
            this.name = name;
            this.oldValue = oldValue;
        }
    }
}
