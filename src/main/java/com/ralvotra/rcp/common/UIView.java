/*
 * Pairs a view name with an optional page class; the one-argument constructor leaves the class
 * null, so getViewClass returns null.
 */
package com.ralvotra.rcp.common;

public class UIView {
    
    private String name;
    private Class pageClass;
    
    public UIView(String name) {
        this.name = name;
    }
    
    public UIView(String name, Class pc) {
        this.name = name;
        this.pageClass = pc;
    }
    
    public String getName() {
        return name;
    }
    
    public Class getViewClass() {
        return pageClass;
    }
}
