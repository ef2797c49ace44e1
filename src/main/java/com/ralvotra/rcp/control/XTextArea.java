/*
 * Wraps a Swing JTextArea in a scroll pane as a framework input control. getComponent builds the
 * document, the area and the scroll pane on its first call, so it must run before load, setValue,
 * setStyle or any setter, since those use textArea or document directly. load then attaches the
 * shared focus listener, this control as key listener, and an input verifier that defers to
 * verifyInput. Values are written as Strings and read back from the area's live text.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.constant.TrimSpaceOption;
import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.framework.ActiveControlFocusListener;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.support.TextDocument;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** 
 *
 * Entry point for the multiple line text area.
 *
 */
public class XTextArea extends AbstractUIInput {
    
    private JScrollPane scrollPane;
    private JTextArea textArea;
    private Object value;
    private TextDocument document;
    
    public JComponent getComponent() {
        if ( textArea == null ) {
            // Case and trim options are both set to NONE here, while the single-line field leaves
            // its document's defaults in place.
            document = new TextDocument();
            document.setTextCase(TextCase.NONE);
            document.setTrimSpaceOption(TrimSpaceOption.NONE);
            textArea = new JTextArea();
            textArea.setDocument( document );
            scrollPane = new JScrollPane(textArea);
            // The scroll pane is kept out of focus traversal so that focus lands on the text area
            // itself.
            scrollPane.setFocusable( false );
            textArea.setBorder( BorderFactory.createEmptyBorder(10,10,1,1) );
            // The client property keyed by UIActiveControl.class lets code that holds only the
            // JTextArea find this control.
            textArea.putClientProperty(UIActiveControl.class, this);
        }
        
        // Callers get the scroll pane rather than the area, so placing the result in a layout
        // brings scrolling with it.
        return scrollPane;
    }

    public void setValue(Object value) {
        // The value is cast to String, so any other type throws ClassCastException before the
        // stored value changes.
        textArea.setText((String)value);
        this.value = value;
    }
    
    public Object getValue() {
        // The result comes from the area's current text, not the stored value, so typed edits are
        // seen and text that isEmpty accepts is returned as null.
        if (isEmpty(textArea.getText())) return null;
        
        return textArea.getText();
    }
    
    public void load() {
        renderComponent();
        initValidators();
        textArea.addFocusListener(ActiveControlFocusListener.INSTANCE);
        textArea.addKeyListener( this );
        // The verifier's result is the result of verifyInput, and Swing keeps focus in the area
        // while it returns false.
        textArea.setInputVerifier( new TextAreaInputVerifier() );
    }
    
    public void setStyle(Map props) {
        super.setStyle(props);
        ControlSupport.setStyles(props, textArea);
    }
    
    public class TextAreaInputVerifier extends InputVerifier {
        
        public TextAreaInputVerifier() {}
        
        public boolean verify(JComponent jComponent) {
            return verifyInput();
        }    
    }
    
    public void requestFocus() {
        textArea.requestFocus();
    }
    
    public void grabFocus() {
        textArea.grabFocus();
    }
    
    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
        textArea.setFocusAccelerator(mnemonic);
    }
    
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
        // Disabling and removing focusability together make a read-only area both uneditable and
        // skipped during focus traversal.
        textArea.setEnabled(!readonly);
        textArea.setFocusable(!readonly);
    }
    
    public void setName(String name) {
        super.setName(name);
        textArea.setName(name);
    }
    
    public int getMaxLength() {
        // Max length and text case live on the document, so these accessors need getComponent to
        // have run first.
        return document.getMaxlength();
    }
    public void setMaxLength(int maxlength) {
        document.setMaxlength(maxlength);
    }
    
    public TextCase getTextCase() {
        return document.getTextCase();
    }

    public void setTextCase(TextCase textcase) {
        document.setTextCase(textcase);
    }

    public void setLineWrap(boolean lineWrap) {
        textArea.setLineWrap(lineWrap);
        // Word-boundary wrapping is switched together with line wrapping, so wrapped lines never
        // split in the middle of a word.
        textArea.setWrapStyleWord(lineWrap);
    }
}
