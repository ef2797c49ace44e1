/*
 * Callbacks a Binding sends to its listeners, passing the binding raising them and the one where
 * the event began.
 */
package com.ralvotra.rcp.framework;

public interface BindingListener {
    void update(Binding binding, Binding caller);
    void validate(ActionMessages messages, Binding binding, Binding caller);
    void fireDependency(String name, Binding binding, Binding caller);
    void updateControls(Binding binding, Binding caller);
}
