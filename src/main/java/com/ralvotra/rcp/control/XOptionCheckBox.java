/*
 * Check box that stands for one item, checkedValue, inside a list held by the bean. setValue
 * checks the box when that list contains the item. A user toggle adds the item to or removes it
 * from that same list in place, then notifies the binding. The updating flag keeps the item
 * listener quiet while setValue changes the selection.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.common.ValueChangeEvent;
import com.ralvotra.rcp.framework.AbstractUIInput;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class XOptionCheckBox extends AbstractUIInput
    implements ItemListener 
{
    private JCheckBox checkBox;
    private Object checkedValue;
    private boolean loading;
    private boolean updating;
    
    public XOptionCheckBox() {
        // The caption is hidden by default and used as the box's own text in renderComponent; at
        // design time the box is rendered right away.
        super.setShowCaption(false);
        if(Beans.isDesignTime()) renderComponent();
    }
    
    public JComponent getComponent() {
        if( checkBox == null ) {
            checkBox = new JCheckBox();
        }
        return checkBox;
    }
    
    public void load() {
        super.load();
        checkBox.addItemListener(this);
    }
    
    public void setValue(Object value) {
        updating = true;
        // The value must be a List or null; a null value, or a list that does not contain
        // checkedValue by equals, leaves the box unchecked.
        List list = (List) value;
        if( value != null && list.indexOf(checkedValue) >= 0 ) 
            checkBox.setSelected(true);
        else
            checkBox.setSelected(false);
        updating = false;           
    }

    public Object getValue() {
        if( checkBox.isSelected() ) {
            return checkedValue;
        }
        else
            return null;
    }

    public Object getCheckedValue() {
        return checkedValue;
    }
    
    public void setCheckedValue(Object checkedValue) {
        this.checkedValue = checkedValue;
    }
    
    public void itemStateChanged(ItemEvent itemEvent) {
        if(updating) return;
        
        try {
            // The bean's list is changed in place rather than replaced, so it must be non-null and
            // modifiable; any failure is shown to the user.
            List beanValue =(List) getBeanValue();
            Object value = getValue();
            if(value == null) {
                beanValue.remove(checkedValue);
            }
            else {
                beanValue.add(value);
            }
            
            // The event carries only the name, with no old or new value.
            binding.getValueChangeManager().
                    fireValueChange(
                    getName(), 
                    new ValueChangeEvent(this,getName()));
            
            binding.getActiveControlManager().notifyDependents(getName());
            refresh(getName());
            binding.getActiveControlManager().applyStyle(this);
        }
        catch(Exception ex) {
            MsgBox.err(ex);
        }
    }
    
    protected void renderComponent() {
        super.renderComponent();
        checkBox.setOpaque(false);
        // When the framework caption is hidden, the caption becomes the box's text; otherwise the
        // box has no text, so the caption does not appear twice.
        if(super.isShowCaption() == false) {
            checkBox.setText(getCaption());
        }
        else {
            checkBox.setText("");
        }
    }
}
