/*
 * Control that binds to a Binding, loads, unbinds and exposes its binding.
 */
package com.ralvotra.rcp.framework;

public interface UIControl {
    
    public void bind(Binding binding);
    public void load();
    public void unbind();
    
    public Binding getBinding();
}
