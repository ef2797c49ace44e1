package com.ralvotra.rcp.common;

/**
 * A value set on a bean property before a command runs.
 */
public class PropertyActionListener {

    private String target;
    private Object value;

    public PropertyActionListener(String target, Object value) {
        this.target = target;
        this.value = value;
    }

    public String getTarget() {
        return target;
    }

    public Object getValue() {
        return value;
    }
}
