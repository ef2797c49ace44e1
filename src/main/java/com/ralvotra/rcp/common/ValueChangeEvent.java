/*
 * Carries the source component and name of a changed value, with optional old and new values.
 */
package com.ralvotra.rcp.common;

import java.awt.Component;

public class ValueChangeEvent {
    private Object oldValue;
    private Object newValue;
    private String name;
    private Component component;
    
    public Object getOldValue() { return oldValue; }
    public Object getNewValue() { return newValue; }
    public String getName() { return name; }
    
    /**
     * Name-only form: old and new values stay null, so listeners learn only which value changed.
     */
    public ValueChangeEvent(Component c, String n) {
        this.component = c;
        this.name = n;
    }
    
    public ValueChangeEvent(Component c, String n, Object oldVal, Object newVal) {
        this.component = c;
        this.name = n;
        this.oldValue = oldVal;
        this.newValue = newVal;
    }
    
    public Component getComponent() { return component; }
}
