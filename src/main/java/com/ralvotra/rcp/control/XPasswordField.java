/*
 * Password input whose text is the bound value; load installs a verifier that delegates to
 * verifyInput, so focus stays in the field while verification fails.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIInput;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPasswordField;

public class XPasswordField extends AbstractUIInput 
{
    private JPasswordField field;
    private Object value;
    
    public JComponent getComponent() {
        if( field == null ) {
            field = new JPasswordField();
        }
        return field;
    }
    
    public void load() {
        super.load();
        field.setInputVerifier(new TextInputVerifier() );
    }
    
    public void setValue(Object value) { 
        this.value = value;
        field.setText( value==null? "" : value+"");
    }
    
    public Object getValue() {
        // Empty text yields null only when the stored value is null; after a non-null setValue,
        // cleared text returns an empty string.
        if( isEmpty(field.getText()) && value == null )  {
            return null;             
        } 
        else {
            return field.getText();
        }        
    }

    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        field.setFocusAccelerator(mnemonic);
    }
    
    private class TextInputVerifier extends InputVerifier {
        
        public boolean verify(JComponent jComponent) {
            return verifyInput();
        }
    }
}
