/*
 * Text input that, when its action fires, calls a method named by the action property on the bean.
 * getComponent lazily builds the ActionTextField, a TextDocument with no case change and no
 * trimming, and a read-only label. load, setValue, setTextCase and the read-only renderer all use
 * those objects, so getComponent must have run first. load adds the text editor focus and key
 * handlers plus an input verifier. actionPerformed verifies input, then invokes the method, and
 * any failure is shown in an error box.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.common.MsgBox;
import com.ralvotra.rcp.component.ActionTextField;
import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.constant.TrimSpaceOption;
import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.support.ReadOnlyTextLabel;
import com.ralvotra.rcp.support.TextDocument;
import com.ralvotra.rcp.support.TextEditorSupport;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class XActionField extends AbstractUIInput implements ActionListener
{
    private ActionTextField field;
    private ReadOnlyTextLabel readLabel;
    private TextDocument document;
    private String action;
    
    public JComponent getComponent() {
        if( field == null ) {
            document = new TextDocument();
            document.setTextCase(TextCase.NONE);
            document.setTrimSpaceOption(TrimSpaceOption.NONE);
            field = new ActionTextField(this);
            field.setDocument(document);
            readLabel = new ReadOnlyTextLabel(field);
        }
        return field;
    }

    public void load() {
        super.load();
        
        TextEditorSupport tsupport = new TextEditorSupport();
        // Both handlers are registered under this control's name with the binding's managers.
        binding.getFocusManager().addFocusListener(getName(), tsupport);
        binding.getKeyManager().addKeyHandler(getName(), tsupport);
        // The field is dereferenced here, so getComponent must already have built it.
        field.setInputVerifier(new TextInputVerifier());
    }
    
    public void setValue(Object value) {
        // Null shows as an empty string, and any other value is concatenated to text, so 42 shows
        // as "42".
        field.setText(value == null? "": value + "");
    }
    
    public Object getValue() {
        // The text comes back as a String with no conversion to the bean property's type.
        return field.getText();    
    }

    //ActionListener implementation....
    public void actionPerformed(ActionEvent actionEvent) {
        try {
            // Throwing here sends a missing action to the same error box as a failed call.
            if( action == null ) throw new Exception("Action is not specified");

            verifyInput();
            Object ctrl = binding.getBean();
            // The bean is the target, and the method is invoked with null arguments.
            ClientContext.getCurrentContext().getMethodResolver().invoke(ctrl, action, null, null );
        }
        catch(Exception e) {
            MsgBox.err(e);
        }
    }
    //end ActionListener

    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        // The focus accelerator lets the mnemonic key move focus straight into the text field.
        field.setFocusAccelerator(mnemonic);
    }
    
    public TextCase getTextCase() { return document.getTextCase(); }
    public void setTextCase(TextCase textcase) { document.setTextCase(textcase); }
    
    public Component getReadOnlyRenderer() {
        readLabel.render();
        return readLabel;
    }

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    
    private class TextInputVerifier extends InputVerifier {
        public boolean verify(JComponent inputComponent) {
            // When this returns false, Swing keeps focus in the field.
            return verifyInput();
        }
    }
}
