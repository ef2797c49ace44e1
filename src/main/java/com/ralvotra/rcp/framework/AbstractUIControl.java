/*
 * Provides the base panel for controls bound to a bean through a Binding. Key events are forwarded
 * to the binding's key manager under the control's name. Bean properties are read, typed and
 * written through the current context's ValueResolver, and expressions are evaluated through its
 * ExpressionResolver. Controls are ordered by index for tab order. bind must come before any key
 * event or any bean method that takes no bean argument, because these read the binding field.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.MsgBox;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

public abstract class AbstractUIControl extends JPanel implements UIActiveControl, KeyListener, Comparable,
        LayoutControl {

    /**
     * Set by bind and cleared by unbind; the key handlers and the single-argument bean methods
     * dereference it without a null check.
     */
    protected Binding binding;
    private String[] depends;
    private ControlProperty controlProperty = new ControlProperty();

    public AbstractUIControl() {
        super.setFocusable(false);
    }

    public void bind(Binding binding) {
        this.binding = binding;
        // Registers this control with the binding so that the binding knows about it; unbind only
        // clears this reference.
        this.binding.register(this);
    }

    public void unbind() {
        this.binding = null;
    }

    public Binding getBinding() {
        return binding;
    }

    public String[] getDepends() {
        return depends;
    }

    public ControlProperty getControlProperty() {
        return controlProperty;
    }

    public void setDepends(String[] depends) {
        this.depends = depends;
    }

    public void keyTyped(KeyEvent keyEvent) {
        // Each key event is tagged with the control's name, so handlers registered for that name
        // receive it.
        binding.getKeyManager().fireKeyTyped(getName(), keyEvent);
    }

    public void keyPressed(KeyEvent keyEvent) {
        binding.getKeyManager().fireKeyPressed(getName(), keyEvent);
    }

    public void keyReleased(KeyEvent keyEvent) {
        binding.getKeyManager().fireKeyReleased(getName(), keyEvent);
    }

    public final Object getBeanValue(String name) {
        // With no bean the resolver is never consulted, and the result is null.
        if (binding.getBean() == null) {
            return null;
        }

        return getBeanValue(binding.getBean(), name);
    }

    public final Object getBeanValue(Object bean, String name) {
        // A null or blank name gives null; with DefaultValueResolver, an unresolvable name also
        // comes back as null.
        if (name == null || name.trim().length() <= 0) {
            return null;
        }

        return ClientContext.getCurrentContext().getValueResolver().getValue(bean, name);
    }

    public final java.lang.Class getValueType(String name) {
        if (binding.getBean() == null) {
            return null;
        }
        if (name == null || name.trim().length() <= 0) {
            return null;
        }

        Object bean = binding.getBean();
        try {
            return ClientContext.getCurrentContext().getValueResolver().getType(bean, name);
        } catch (Exception ign) {
            return null;
        }
    }

    public final java.lang.Class getValueType(Object bean, String name) {
        if (name == null || name.trim().length() <= 0) {
            return null;
        }
        return ClientContext.getCurrentContext().getValueResolver().getType(bean, name);
    }

    public final void setBeanValue(String name, Object value) {
        Object bean = binding.getBean();
        // With no bean the write is dropped without an error.
        if (bean != null) {
            ClientContext.getCurrentContext().getValueResolver().setValue(bean, name, value);
        }
    }

    public Object getExpressionValue(String expr) {
        return getExpressionValue(binding.getBean(), expr);
    }

    public Object getExpressionValue(Object bean, String expr) {
        if (bean == null) {
            return null;
        }
        if (expr == null) {
            return null;
        }

        // An evaluation error is shown in a message box owned by this control and turned into
        // null, so callers see the same result as for a missing bean.
        try {
            return ClientContext.getCurrentContext().getExpressionResolver().evaluate(bean, expr);
        } catch (Exception ex) {
            MsgBox.err(ex, this);
            return null;
        }
    }

    public boolean getBooleanExpression(String expr) {
        return getBooleanExpression(binding.getBean(), expr);
    }

    /**
     * Null gives false, a Boolean gives its own value, and any other non-null result counts as
     * true, including the String "false".
     */
    public boolean getBooleanExpression(Object bean, String expr) {
        Object o = getExpressionValue(bean, expr);
        if (o == null) {
            return false;
        }
        if (o instanceof Boolean) {
            return ((Boolean) o).booleanValue();
        }

        return true;
    }

    /**
     * Only null and whitespace-only strings count as empty; any other object, such as 0 or an
     * empty list, does not.
     */
    protected boolean isEmpty(Object obj){
        if( obj == null ) return true;
        if( obj instanceof String ) {
            return ((obj +"").trim().length()<=0);
        }
        else {
            return false;
        }
    }
    
    
    
    //for tab order
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    
    /**
     * Sorts by ascending index; the argument must be a UIActiveControl. For example, index 2
     * compared with index 5 gives -1, and equal indexes give 0.
     */
    public int compareTo(Object o) {
        UIActiveControl u = (UIActiveControl) o;
        if (this.getIndex() > u.getIndex()) {
            return 1;
        } else if (this.getIndex() < u.getIndex()) {
            return -1;
        } else {
            return 0;
        }
    }
}
