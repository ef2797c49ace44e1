/*
 * Combo input whose entries buildList creates, either once in load or on every refresh when the
 * control is dynamic. Values pass through ComboDataField.setValue and getValue. The updating flag
 * suppresses item events while the list or selection changes in code. With immediate, each new
 * selection fires a value change at once; otherwise an input verifier checks the value when focus
 * leaves. When allowNull is false and nothing is selected, setValue picks the first entry and
 * writes it back to the bean. The read-only renderer is a label bordered like a text field.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.component.ComboDataField;
import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.framework.ActiveControlFocusListener;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Combo box filled from an enum type or from a bean list, array or enum, with an optional empty
 * entry. The expression shows each entry through the name "item"; with an itemKey the bean holds
 * that property of the picked item instead of the item.
 */
public class XComboBox extends AbstractUIInput implements ItemListener
{
    private ComboDataField combo;
    private String expression;
    /**
     * Shown for the null entry, and restored to "-" when left blank.
     */
    private String emptyText = "-";
    private boolean allowNull = true;
    private boolean updating;
    private String items;
    private String itemKey;
    private boolean dynamic;
    private JLabel readLabel;
        
    public JComponent getComponent() {
        if (combo == null) {
            combo = new ComboDataField();
            combo.setOpaque(false);
            
            // The text field exists only so the label can borrow its border.
            JTextField dummy = new JTextField();
            readLabel = new JLabel();
            readLabel.setBorder(dummy.getBorder());
        }
        return combo;
    }

    public void setValue(Object value) {
        updating = true;
        
        combo.setValue(value);
        
        //set up the default value...
        if (!allowNull && combo.getSelectedItem() == null) {
            // With entries A and B and a null bean value, the bean becomes A. An empty list gives
            // null here, so nothing is written.
            Object firstElement = combo.getItemAt(0);
            if (firstElement != null) {
                ComboDataField.ComboItem item = (ComboDataField.ComboItem)firstElement;
                setBeanValue(getName(), item.getValue());
                // The first entry's value is set again after it is written to the bean.
                combo.setValue(item.getValue());
            }
        }
        updating = false;
    }

    public Object getValue() {
        return combo.getValue();
    }

    public void load() {
        // load builds the control itself: render, listeners, validators, then the list.
        renderComponent();
        
        component.addFocusListener(ActiveControlFocusListener.INSTANCE);
        component.addKeyListener(this);

        initValidators();
        
        // Immediate mode and the verifier are exclusive, so only one of them reports changes.
        if(immediate) combo.addItemListener(this);
        else combo.setInputVerifier(new ComboInputVerifier());
        
        if(!dynamic){
            buildList();
        }
    }
    
    public void refresh(String callerFldName){
        if(dynamic) {
            buildList();
        }
        // The list is rebuilt before the inherited refresh runs, so that refresh sees the new
        // entries.
        super.refresh(callerFldName);
    }
    
    private void buildList() {
        updating = true;
        
        //clear earlier            
        combo.clear();
    
        // The null entry gets "-" when its text is blank.
        if(allowNull && super.isEmpty(emptyText)) {
            emptyText = "-";
        }
        
        //add data on list
        if(allowNull) {
            // The null entry always sits first, at index 0.
            combo.addItem(null, emptyText);
        }
        
        // The type of the bean property named by this control.
        Class clazz = super.getValueType(getName());
        if(clazz != null && clazz.isEnum()) {
            // For an enum property, a set items reference replaces the full list of constants.
            if(!super.isEmpty(items)) {
                populateItems();
            } else {
                boolean expr = !isEmpty(expression);
                
                Object[] constants = clazz.getEnumConstants();
                for( Object constant : constants ) {
                    // Each constant is offered to the expression as "item", and the result is cast
                    // to String; without an expression the label is toString, so ACTIVE shows as
                    // "ACTIVE".
                    combo.addItem(constant, (expr? (String) super.getExpressionValue(Collections.singletonMap("item", constant), expression): constant.toString()));
                }
            }
        } else {
            populateItems();
        }
            
        updating = false;
    }
    
    private void populateItems() {
        Object itemsValue = getItemsValue();
        // Null items throw rather than leave an empty list.
        if(itemsValue == null) {
            throw new IllegalStateException("Items reference must not be null");
        }
            
        List list = null;
        if(itemsValue instanceof List) {
            list = (List) itemsValue;
        } else if(itemsValue.getClass().isArray()) {
            list = new ArrayList();
            for(Object val: (Object[])itemsValue) {
                list.add(val);
            }
        }
        else if(itemsValue.getClass().isEnum()) {
            list = new ArrayList();
            // Any single constant lists every constant of its enum type.
            for( Object constant : itemsValue.getClass().getEnumConstants() ) {
                list.add( constant );
            }
        }
        
        if(list != null) {
            boolean expr = !isEmpty(expression);
            for( Object data : list ) {
                // With an itemKey, the stored value is that property of the item, while the label
                // still comes from the whole item; for example an itemKey "id" stores each item's
                // id.
                Object value = (isEmpty(itemKey)? data: super.getBeanValue(data, itemKey));
                combo.addItem( value, (expr? (String) super.getExpressionValue(Collections.singletonMap("item", data), expression): data.toString()));
            }
            
        } else {
            // Any other type, such as a Set or a Map, is rejected here.
            throw new IllegalStateException("Items must reference a list or an array");
        }
    }
    
    /**
     * The list, array or enum the entries come from: the bean's value at items.
     */
    protected Object getItemsValue() {
        // Without an items name there is no property to read.
        if(super.isEmpty(items)) {
            throw new IllegalStateException("Items is not defined");
        }
        return super.getBeanValue(items);
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }
    
    //ItemListener implementation
    public void itemStateChanged(ItemEvent itemEvent) {
        // Only SELECTED events count, so the deselect event for the old item does not fire a
        // second change.
        if(!updating && itemEvent.getStateChange() == ItemEvent.SELECTED) {            
            super.fireValueChanged();
        }
    }
    //end ItemListener
    
    private class ComboInputVerifier extends InputVerifier {
        public boolean verify(JComponent inputComponent) {
            // When this returns false, Swing keeps focus in the combo.
            return verifyInput();
        }
    }
    
    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }    

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public boolean isAllowNull() {
        return allowNull;
    }

    public void setAllowNull(boolean allowNull) {
        this.allowNull = allowNull;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean listDynamic) {
        this.dynamic = listDynamic;
    }

    public Component getReadOnlyRenderer() {
        // Shows the selected item's text, or an empty string when nothing is selected.
        readLabel.setText(combo.getSelectedItem() == null? "": combo.getSelectedItem() + "");
        return readLabel;
    }
}
