/*
 * Forwards validate, dependency and control-refresh events to the binding given through
 * setBinding. Nothing is sent when that binding is the caller, so two bindings linked to each
 * other don't bounce an event back. update does nothing, and if no binding is set nothing is
 * forwarded.
 */
package com.ralvotra.rcp.framework;

public class DefaultBindingListener implements BindingListener {

    private Binding binding;
    
    public void setBinding(Binding binding) {
        this.binding = binding;
    }
    
    public void update(Binding source, Binding caller) {
    }

    public void validate(ActionMessages messages, Binding source, Binding caller) {
        if (binding!=null && !binding.equals(caller)) {
            binding.validate(messages, source);
        }
    }

    public void fireDependency(String fieldname, Binding source, Binding caller) {
        if (binding!=null && !binding.equals(caller)) {
            binding.getActiveControlManager().notifyDependents(fieldname, source);
        }
    }

    public void updateControls(Binding source, Binding caller) {
        if (binding!=null && !binding.equals(caller)) {
            binding.updateControls(source);
        }
    }

}
