/*
 * Check box input that maps selection to two configurable values, Boolean true and false by
 * default. setValue checks the box only when the value equals checkedValue, and any other value,
 * null included, unchecks it. getValue returns whichever of the two values matches the box. The
 * updating flag silences itemStateChanged while setValue changes the box. A change made while the
 * box has focus is reported to the binding, while any other change is overwritten with the bean's
 * value.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIInput;

import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class XCheckBox extends AbstractUIInput
        implements ItemListener {
    
    private JCheckBox checkBox;
    /**
     * Compared with equals, so with checkedValue "Y" a bean value of "Y" checks the box.
     */
    private Object checkedValue = new Boolean(true);
    private Object uncheckedValue = new Boolean(false);
    private boolean loading;
    private boolean updating;
    private String text;
    
    public XCheckBox() {
        // With the caption hidden, renderComponent puts the caption text on the box itself.
        super.setShowCaption(false);
        // Rendering here lets a GUI builder show the box and its caption.
        if( Beans.isDesignTime() ) renderComponent();
    }
    
    public JComponent getComponent() {
        if (checkBox == null) {
            checkBox = new JCheckBox();
            checkBox.setOpaque(false);
        }
        return checkBox;
    }

    public void load() {
        super.load();
        // The listener is attached only in load, so selection changes before load notify nothing.
        checkBox.addItemListener(this);
    }

    public void setValue(Object value) {
        updating = true;
        // The bean value's own equals decides, so Boolean.TRUE against a checkedValue of "true"
        // unchecks the box.
        if (value != null && value.equals(checkedValue)) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
        // Clearing the flag lets later user clicks reach itemStateChanged again.
        updating = false;
    }
    
    public Object getValue() {
        if(checkBox.isSelected()) {
            return checkedValue;
        }
        return uncheckedValue;
    }

    public Object getCheckedValue() {
        return checkedValue;
    }

    public void setCheckedValue(Object checkedValue) {
        this.checkedValue = checkedValue;
    }

    public Object getUncheckedValue() {
        return uncheckedValue;
    }

    public void setUncheckedValue(Object uncheckedValue) {
        this.uncheckedValue = uncheckedValue;
    }

    /**
     * The value written to the bean when checked, the same as checkedValue.
     */
    public void setCheckValue(Object checkValue) {
        setCheckedValue(checkValue);
    }

    public void setUncheckValue(Object uncheckValue) {
        setUncheckedValue(uncheckValue);
    }

    public String getText() {
        return text;
    }

    /**
     * The box's own text, shown in place of the caption.
     */
    public void setText(String text) {
        this.text = text;
        // Needs the box built by getComponent; renderComponent reapplies this text last.
        checkBox.setText(text);
    }

    public void setMargin(Insets margin) {
        checkBox.setMargin(margin);
    }

    //ItemListener implementation...
    public void itemStateChanged(ItemEvent itemEvent) {
        if( !updating ) {
            Object source = itemEvent.getSource();
            // The event source is compared with the current keyboard focus owner.
            if( source.equals(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner())) {
                //the change came from the focused checkBox, so notify the binding
                super.fireValueChanged();
            }
            else {
                //the checkBox is not the focus owner, so restore the value from the bean
                setValue(getBeanValue());                
            }
        }
    }
    //end ItemListener

    protected void renderComponent() {
        super.renderComponent();
        checkBox.setOpaque(false);
        // When the form does not draw a caption, the box carries it along with the mnemonic;
        // otherwise the box text is blanked so the caption does not appear twice.
        if(!super.isShowCaption()) {
            checkBox.setText(getCaption());
            checkBox.setMnemonic(super.getMnemonic());
        }
        else {
            checkBox.setText("");
        }
        // A set text overrides both the caption and the blank.
        if(text != null) checkBox.setText(text);
    }
    
}
