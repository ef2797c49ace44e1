/*
 * Adds a value-editing lifecycle to the labelled control. load runs once to render the caption,
 * attach the shared focus listener and this control as key listener, and set up the value-change
 * action and the required validator. refresh and undo copy the bean value into the editor.
 * verifyInput compares the editor with the bean and, when they differ, fireValueChanged writes the
 * value back, fires change events, logs the change, notifies dependent controls and restyles, or
 * rolls back on any error. validate checks the committed bean value. Subclasses supply getValue,
 * setValue and the editor.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.common.ValueChangeEvent;
import com.ralvotra.rcp.validator.RequiredValidator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractUIInput extends AbstractLabelUIControl implements UIInput {

    protected boolean readonly = false;
    private String valueChangeAction;
    protected boolean required;
    /**
     * Rebuilt by initValidators, so it holds only what the current settings require.
     */
    private List<Validator> validators = new ArrayList();
    protected boolean immediate;
    /**
     * Guards load so that listeners are attached only once.
     */
    private boolean loaded;

    public abstract void setValue(Object value);

    public abstract Object getValue();

    /**
     * Returning null means read-only is shown by disabling the editor instead of swapping in
     * another component.
     */
    public Component getReadOnlyRenderer() {
        return null;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public final String getValueChangeAction() {
        return valueChangeAction;
    }

    public final void setValueChangeAction(String valueChangeAction) {
        this.valueChangeAction = valueChangeAction;
    }

    @Override
    public void unbind() {
        super.unbind();
        validators.clear();
        validators = null;
    }

    public void load() {
        // A repeated load returns here, so the focus and key listeners are never added twice.
        if (loaded) {
            return;
        }

        loaded = true;
        // Outside design time, caption settings first become visible here.
        renderComponent();

        //attach the focus and key listeners
        component.addFocusListener(ActiveControlFocusListener.INSTANCE);
        component.addKeyListener(this);

        //initialize the value change manager
        initValidators();
    }

    protected void initValidators() {
        // The action is registered only when both the action and the name are non-blank, because
        // listeners are keyed by the control's name.
        if (!isEmpty(valueChangeAction) && !isEmpty(getName())) {
            binding.getValueChangeManager().addValueChangeListener(getName(), new ValueChangeActionHandler());
        }

        // Clearing first means repeated calls never stack a second RequiredValidator.
        validators.clear();
        if (required) {
            validators.add(new RequiredValidator(this));
        }
    }

    public void refresh(String name) {
        // The value always comes from the property named by getName(), whatever name is passed in.
        setValue(getBeanValue());
        // A read-only input shows its value through its renderer, which copies the editor's.
        if (readonly) getReadOnlyRenderer();
    }

    public Object getBeanValue() {
        return super.getBeanValue(getName());
    }

    public void updateBeanValue() {
        super.setBeanValue(getName(), getValue());
    }

    public final boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
        // Without a read-only renderer the editor is only disabled and made unfocusable; with one,
        // the two are swapped in the CENTER slot and the value is reloaded from the bean once bound.
        if (getReadOnlyRenderer() == null) {
            component.setEnabled(!readonly);
            component.setFocusable(!readonly);
        } else {
            Component readComp = getReadOnlyRenderer();
            if (readonly) {
                remove(component);
                add(readComp, BorderLayout.CENTER);
            } else {
                remove(readComp);
                add(component, BorderLayout.CENTER);
            }
            // The value is reloaded only once bound, because getBeanValue reads through the
            // binding.
            if (binding != null) this.refresh(getName());
        }
    }

    public boolean isDataChanged() {
        // Compares with equals: both null means unchanged, and exactly one null means changed, so
        // an editor value "" against a bean value null counts as changed.
        Object newValue = getValue();
        Object oldValue = getBeanValue();

        if (oldValue == null && newValue == null) {
            return false;
        }
        if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
            return false;
        }
        return true;
    }

    protected final boolean fireValueChanged() {
        // The old value is captured before the write, both for the change event and for rollback.
        Object oldValue = getBeanValue();
        try {
            updateBeanValue();

            // The new value is read back from the bean, so the event and the change log carry what
            // the bean actually stored.
            Object newValue = getBeanValue();
            binding.getValueChangeManager().fireValueChange(getName(),
                    new ValueChangeEvent(this, getName(), oldValue, newValue));
            binding.getChangeLog().addEntry(binding.getBean(), getName(), oldValue, newValue);
            binding.getActiveControlManager().notifyDependents(getName());

            // The editor is reloaded from the bean so it shows the stored value, not the raw edit.
            setValue(getBeanValue());

            binding.getActiveControlManager().applyStyle(this);
            return true;
        } catch (Exception ex) {
            MsgBox.err(ex);
            setBeanValue(getName(), oldValue);
            setValue(oldValue);

            return false;
        }
    }

    public boolean verifyInput() {
        // An unchanged value returns true without writing to the bean or firing any event.
        if (!isDataChanged()) {
            return true;
        }

        return fireValueChanged();
    }

    public class ValueChangeActionHandler implements ValueChangeListener {

        public void onChange(ValueChangeEvent evt) throws Exception {
            // Calls the configured action through the binding, with the change event as its only
            // argument.
            ControlSupport.invoke(binding, valueChangeAction, new Object[]{evt});
        }
    }

    @Override
    public void setStyle(Map props) {
        super.setStyle(props);
        // Read-only state is applied again after the style map, so styling does not leave a
        // read-only editor active.
        if (readonly == true) {
            setReadonly(readonly);
        }
    }

    public void undo() {
        // Drops unsaved edits by reloading the editor from the bean.
        setValue(getBeanValue());
    }

    public void validate(ActionMessages actionMessages) {
        // Validation is skipped when there is no bean, the control is read-only, the editor is
        // disabled or a visibleWhen hides it.
        if (binding.getBean() == null) {
            return;
        }
        if (isReadonly()) {
            return;
        }
        if (!component.isEnabled()) {
            return;
        }
        if (ControlProperty.isHidden(this)) {
            return;
        }

        // The list is null after unbind, so the loop is skipped then.
        if (validators != null) {
            for (Validator v : validators) {
                // Validators check the value already committed to the bean, not the editor's text,
                // and every failing validator adds its own message.
                Object value = getBeanValue();
                String msg = v.validate(getName(), value);
                if (msg != null) {
                    actionMessages.addMessage(binding, getName(), msg);
                }
            }
        }
    }

    public String getLabelCaption() {
        if (required) {
            // For example, "Name" becomes "<html>Name : <font color=red>*</font></html>", which
            // shows a red asterisk after the caption.
            return "<html>" + getCaption() + " : <font color=red>*</font></html>";
        } else {
            return getCaption() + " : ";
        }
    }

    public final boolean isRequired() {
        return required;
    }

    public final void setRequired(boolean required) {
        this.required = required;
        if (Beans.isDesignTime()) {
            renderComponent();
        }
    }

    public Font getEditorFont() {
        return getComponent().getFont();
    }

    public void setEditorFont(Font font) {
        getComponent().setFont(font);
    }

    public java.awt.Color getEditorColor() {
        return getComponent().getForeground();
    }

    public void setEditorColor(java.awt.Color c) {
        getComponent().setForeground(c);
    }

    public java.awt.Color getEditorBackground() {
        return getComponent().getBackground();
    }

    public void setEditorBackground(java.awt.Color c) {
        getComponent().setBackground(c);
    }

    public void setRequestFocus(boolean b) {
        // Focus is requested only when b is true and the control is editable.
        if (!isReadonly() && b) {
            this.getComponent().requestFocus();
        }
    }

}
