/*
 * Right-aligned numeric text field that keeps the bound value apart from its text. The value shows
 * formatted by a DecimalFormat pattern when the field is idle, and as plain text while it has
 * focus. Typing is limited to digits and '.'. getValue either returns the stored value untouched
 * or parses the text into the field type, taken from fieldType or from the bean property's type.
 * getComponent creates the key and focus handler and load registers it, so getComponent must run
 * before load.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.support.ReadOnlyTextLabel;
import com.ralvotra.rcp.support.TextEditorSupport;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class XNumberField extends AbstractUIInput {
    
    private String pattern;
    protected JTextField field;
    private DecimalFormat formatter;
    private Object value;    
    private Class fieldType;
    private ReadOnlyTextLabel readLabel;
        
    public JComponent getComponent() {
        if( field == null ) {
            field = new JTextField();
            field.setHorizontalAlignment(JTextField.RIGHT);
            field.setInputVerifier(new NumberInputVerifier());
            readLabel = new ReadOnlyTextLabel(field);
            tsupport = new NumberHandlerSupport();
        }
        return field;
    }
    
    public void load() {
        super.load();
        binding.getKeyManager().addKeyHandler(getName(), tsupport);
        binding.getFocusManager().addFocusListener(getName(), tsupport);
    }
    
    private NumberHandlerSupport tsupport;
    
    /**
     * An explicit fieldType is returned as set. Otherwise the bean property's type is looked up on
     * each call and is not stored. If no pattern exists, one is chosen: BigDecimal and Double get
     * grouping and two decimals (1234.5 shows as 1,234.50), and other types get "#" (42 shows as
     * 42).
     */
    private Class _getFieldType() {
        if( fieldType == null ) {
            Class fType = getValueType( getName() );
            if( fType == null ) 
                return null;
            
            if( pattern == null || pattern.trim().length() == 0 ) {
                if( fType == BigDecimal.class || fType == Double.class )
                    setPattern("#,###,###,##0.00");
                else
                    setPattern("#");
            }
            return fType;
        }
        else
            return fieldType;
    }
    
    public void setValue( Object value ) { 
        this.value = value;
        showFormattedValue(true);
    }
    
    /**
     * Parses the current text rather than returning the stored value, unless the text is still
     * that value as formatted for display.
     */
    public Object getValue() {
        // Null only when the text is empty and no value is stored.
        if( isEmpty(field.getText()) && value == null )
            return null;
        // Text that matches the formatted stored value returns the value itself. So "1,234.50",
        // which would not parse as a BigDecimal, still yields 1234.5.
        if( formatter != null && value != null && field.getText().equals(formatter.format(value)) )
            return value;
 
        return convertValue(field.getText());
    }
    
    public void setPattern( String pattern ) { 
        this.pattern = pattern;
        // A blank pattern drops the formatter, so values are shown in their toString form.
        if( pattern != null && pattern.trim().length() > 0 )
            formatter = new DecimalFormat(pattern);
        else
            formatter = null;
    }
    
    public String getPattern() { return pattern; }
    
    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        field.setFocusAccelerator(mnemonic);
    }
    
    public class NumberHandlerSupport extends TextEditorSupport {
        
        public void focusGained(FocusEvent focusEvent) {
            // While focused, the raw form (for example 1234.5) replaces the formatted one, so
            // editing starts without grouping commas; on focus loss super.focusLost runs first,
            // then the stored value is shown formatted again.
            showFormattedValue(false);
            super.focusGained(focusEvent);
        }
        
        public void focusLost(FocusEvent focusEvent) {
            super.focusLost(focusEvent);
            showFormattedValue(true);
        }
        
        public void keyTyped(KeyEvent keyEvent) {
            // Only digits and '.' reach the editor; every other typed character, including '-' and
            // ',', is consumed.
            char k = keyEvent.getKeyChar();
            boolean acceptable = false;
            switch(k) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case '.':
                    acceptable = true;
            }
            if( acceptable )
                super.keyTyped(keyEvent);
            else
                keyEvent.consume();
        }
    };
    
    private final void showFormattedValue( boolean formatted ) {
        // Formatting needs both a formatter and a value; otherwise null shows as empty text and
        // any other value as its string form.
        if( formatted && formatter != null && value != null ) {
            field.setText( formatter.format( value ) );
        }
        else {
            if( value == null ) 
                field.setText("");
            else
                field.setText( value + "" );
        }
    }
    
    private class NumberInputVerifier extends InputVerifier {
        
        public boolean verify(JComponent jComponent) {
            // Any exception from verifyInput counts as invalid, and an InputVerifier that returns
            // false keeps focus in the field.
            try {
                return verifyInput();
            }
            catch(Exception ign) {
                return false;
            }
        }
    }
    
    public Object convertValue(String fieldText) {
        //handle checks for null values
        if(fieldText.trim().length() == 0) {
            // Blank text gives null whatever the type.
            return null;
        }
        //check class types
        if(_getFieldType() == BigDecimal.class) {
            return new BigDecimal(fieldText);
            
        }
        else if(_getFieldType() == Integer.class) {
            return new Integer(fieldText);
            
        }
        else if(_getFieldType() == Double.class) {
            return new Double(fieldText);
        }
        else if(_getFieldType() == int.class) {
            return Integer.parseInt(fieldText);
            
        }
        else if(_getFieldType() == Long.class) {
            return new Long(fieldText);
            
        }
        else if(_getFieldType() == long.class) {
            return Long.parseLong(fieldText);
            
        }
        else if(_getFieldType() == double.class) {
            return Double.parseDouble(fieldText);
        }
        else {
            return fieldText;
        }
    }

    public Class getFieldType() {
        return fieldType;
    }

    public void setFieldType(Class fieldType) {
        this.fieldType = fieldType;
    }
    
    public Component getReadOnlyRenderer() {
        readLabel.render();
        return readLabel;
    }


    /**
     * Off, the value shows but cannot be typed over.
     */
    public void setEditable(boolean editable) {
        field.setEditable(editable);
    }
}
