package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.framework.ActiveControlFocusListener;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * Selected when the bound value equals optionValue. Radios with the same name share one group
 * value.
 */
public class XRadio extends AbstractUIInput
                    implements ItemListener 
{
    private JRadioButton radio;
    private RadioButtonGroup group;
    private Object optionValue;
    private boolean updating;
    private String text;
    
    public XRadio() {
        super.setShowCaption(false);
    }
    
    public JComponent getComponent() {
        if( radio == null ) {
            radio = new JRadioButton();
            radio.setOpaque(false);
        }
        return radio;
    }
    
    public void load() {
        renderComponent();
        
        radio.addItemListener(this);
        radio.addFocusListener(ActiveControlFocusListener.INSTANCE);

        // radios sharing the same name share one group per binding
        String name = getName();
        if (!isEmpty(name)) {
            // The map sits in the binding properties under the RadioButtonGroup class key and is
            // created by the first radio to load. Later radios join the existing group for their
            // name, so Swing keeps one selected.
            Map<String, RadioButtonGroup> m = 
                    (Map)binding.getProperties().get(RadioButtonGroup.class);
            if (m == null) {
                m = new HashMap<String, RadioButtonGroup>();
                binding.getProperties().put(RadioButtonGroup.class, m);
            }
            if (! m.containsKey(name)) {
                m.put(name, new RadioButtonGroup());
                // The group's first radio carries its valueChangeAction and required, so a pick
                // runs the action once and an empty group is named once.
                initValidators();
            }
            group = m.get(name);
            group.add(radio);
        }
    }

    /**
     * Every radio in a group returns the same shared value, not its own option.
     */
    public Object getValue() {
        return group.getNewValue();
    }
    
    /**
     * updating keeps the listener silent while following the bean. A non-matching value deselects
     * this radio and becomes the group value, so a value matching no radio clears the group.
     */
    public void setValue(Object value) {
        updating = true;
        
        if(value != null && value.equals(optionValue)) {
            radio.setSelected(true);
            group.setNewValue(optionValue);
        }
        else {
            radio.setSelected(false);
            // A group keeps its selected radio through setSelected(false).
            if(radio.isSelected()) group.clearSelection();
            group.setNewValue(value);
        }
        updating = false;
    }

    public Object getOptionValue() {
        return optionValue;
    }
    
    public void setOptionValue(Object optionValue) {
        this.optionValue = optionValue;
    }

    public String getText() {
        return text;
    }

    /**
     * The radio's own text, shown in place of the caption.
     */
    public void setText(String text) {
        this.text = text;
        radio.setText(text);
    }

    public void addActionListener(ActionListener l) {
        radio.addActionListener(l);
    }
    
    /**
     * Only SELECTED acts. The deselect event from the previously chosen radio is ignored, so one
     * change fires per switch.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        if(updating) return;
        
        if(itemEvent.getStateChange() == ItemEvent.SELECTED) {
            try {
                group.setNewValue(optionValue);
                super.fireValueChanged();
            }
            catch(Exception ex) {
                MsgBox.err(ex);
            }
        }
    }

    /**
     * newValue holds the group's current choice. oldValue is only stored here and never read by
     * this class.
     */
    public class RadioButtonGroup extends ButtonGroup {
        private Object oldValue;
        private Object newValue;

        public Object getOldValue() {
            return oldValue;
        }

        public void setOldValue(Object oldValue) {
            this.oldValue = oldValue;
        }

        public Object getNewValue() {
            return newValue;
        }

        public void setNewValue(Object newValue) {
            this.newValue = newValue;
        }
    }

    /**
     * With the separate caption hidden (the constructor default), the caption and mnemonic go on
     * the radio itself.
     */
    protected void renderComponent() {
        super.renderComponent();
        if(super.isShowCaption() == true) {
            radio.setText("");
        } else {
            radio.setText(super.getCaption());
            radio.setMnemonic(super.getMnemonic());
        }
        if(text != null) radio.setText(text);
    }
}
