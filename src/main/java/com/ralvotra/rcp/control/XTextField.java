/*
 * Single-line text input built on a JTextField whose model is a TextDocument, paired with a
 * ReadOnlyTextLabel that shows the value while the control is read-only. getComponent creates both
 * on its first call and must run before load or any setter. load registers one TextEditorSupport
 * with the binding's focus and key managers under the control's name. It then validates either
 * after every key release when immediate is set, or through an InputVerifier when focus tries to
 * leave.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.support.ReadOnlyTextLabel;
import com.ralvotra.rcp.support.TextDocument;
import com.ralvotra.rcp.support.TextEditorSupport;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class XTextField extends AbstractUIInput {
    
    private TextDocument document;
    /**
     * Created once per control and registered by name in load as both focus listener and key
     * handler.
     */
    private TextEditorSupport tsupport = new TextEditorSupport();
    private JTextField field;
    private Object value;
    private ReadOnlyTextLabel readLabel;
    
    public XTextField() {
    }
    
    public JComponent getComponent() {
        if (field == null) {
            document = new TextDocument();
            field = new JTextField();
            field.setDocument(document);
            
            // The label is built around the field, so it exists from the moment the field does.
            readLabel = new ReadOnlyTextLabel(field);
        }
        return field;
    }

    public void load() {
        super.load();
        
        // Registration is keyed by getName, so the binding and the name must both be set before
        // load runs.
        binding.getFocusManager().addFocusListener(getName(), tsupport);
        binding.getKeyManager().addKeyHandler(getName(), tsupport);
        
        // The two modes exclude each other: an immediate field gets key-release validation and no
        // InputVerifier, so focus is never held back by a failed check.
        if(immediate) {
            binding.getKeyManager().addKeyHandler(getName(), new ImmediateNotification());
        } else {
            field.setInputVerifier(new TextInputVerifier());
        }
    }
    
    public void setValue(Object value) {
        this.value = value;
        // In read-only mode only the label is updated and the field keeps its old text; in both
        // branches null becomes "" and other values use their string form, so 5 shows as "5".
        if (readonly && readLabel != null)
            readLabel.setText(value==null? "" : value + "");
        else
            field.setText(value==null? "" : value + "");
    }

    public Object getValue() {
        // Null is returned only when the text is empty and no value was stored; after
        // setValue("abc") and the user clearing the field, the result is "" rather than null.
        if (isEmpty(field.getText()) && value == null) {
            return null;
        }
        return field.getText();
    }

    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        field.setFocusAccelerator(mnemonic);
    }

    public TextCase getTextCase() {
        return document.getTextCase();
    }

    public void setTextCase(TextCase textcase) {
        document.setTextCase(textcase);
    }

    public void setSpaceChar(char spaceChar) {
        document.setSpaceChar(spaceChar);
    }

    public void addActionListener(ActionListener l) {
        field.addActionListener(l);
    }
    
    private class TextInputVerifier extends InputVerifier {
        public boolean verify(JComponent jComponent) {
            return verifyInput();
        }
    }

    private class ImmediateNotification implements KeyListener {
        
        public void keyTyped(KeyEvent keyEvent) {
        }
        
        public void keyPressed(KeyEvent keyEvent) {
        }
        
        public void keyReleased(final KeyEvent keyEvent) {
            // Verification is posted to the event dispatch thread, so it runs after the current
            // key event has finished.
            SwingUtilities.invokeLater(new Runnable() {
                
                public void run() {
                    JTextComponent t = (JTextComponent) keyEvent.getComponent();
                    verifyInput();
                }
            });
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Getters/Setters">
    public int getMaxLength() {
        return document.getMaxlength();
    }
    public void setMaxLength(int maxlength) {
        document.setMaxlength(maxlength);
    }
    
    public Component getReadOnlyRenderer() {
        // The label is rendered again before it is returned, so it reflects the latest value.
        readLabel.render();
        return readLabel;
    }
    // </editor-fold>
}
