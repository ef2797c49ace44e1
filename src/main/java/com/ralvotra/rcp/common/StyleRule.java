package com.ralvotra.rcp.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties set on the controls whose name matches the pattern while the expression holds.
 */
public class StyleRule {

    private String pattern;
    private String expression;
    private Map properties = new HashMap();

    public StyleRule(String pattern, String expression) {
        this.pattern = pattern;
        this.expression = expression;
    }

    public StyleRule add(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public String getPattern() {
        return pattern;
    }

    public String getExpression() {
        return expression;
    }

    public Map getProperties() {
        return properties;
    }
}
