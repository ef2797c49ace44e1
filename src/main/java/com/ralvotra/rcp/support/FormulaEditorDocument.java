/*
 * Styled document for a formula editor that restyles all of its text after every insert or remove.
 * Each change rescans the full text and splits it into AbstractCharacterAttribute runs. A '$'
 * starts a PropertyCharacterAttribute run, and any character the current run refuses starts a new
 * run. Each run's style is then applied.
 */
package com.ralvotra.rcp.support;

import java.util.Stack;

import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;

public class FormulaEditorDocument extends DefaultStyledDocument {
    
    private JTextPane component;
    private Style style;
    
    public FormulaEditorDocument(JTextPane textPane){
        component = textPane;
        component.addCaretListener(new CaretListener(){
            public void caretUpdate(CaretEvent e) {
                caretUpdate0(e);
            }
        });
        style = addStyle("Default-Style", null);
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Ignores the caller's attributes, so inserted text starts in the default style before the
        // runs are reapplied.
        super.insertString(offs, str, style);
        updateCharacterAttributes();
    }

    private void updateCharacterAttributes() throws BadLocationException {
        // Rebuilt on every call, so runs and offsets always match the current text.
        Stack<AbstractCharacterAttribute> stack = new Stack();
        
        try {
            StringBuffer sb = new StringBuffer(getText(0, getLength()));
            for (int i=0; i<sb.length(); i++) {
                char ch = sb.charAt(i);
                if (stack.isEmpty()) {
                    stack.push(createCharacterAttribute(ch, i));
                }
                else {
                    AbstractCharacterAttribute attr = stack.peek();
                    // Example: in "ab$c", 'a' opens a plain run at 0 and 'b' joins it. '$' is
                    // refused, so a new run starts at offset 2.
                    if (!attr.append(ch)) {
                        stack.push(createCharacterAttribute(ch, i));
                    }
                }
            }
            
            // Pops from the last run created back to the first, applying each run's style.
            while (!stack.isEmpty()) {
                AbstractCharacterAttribute attr = stack.pop();
                attr.updateStyle();
            }
        }
        catch(BadLocationException ble) {
            throw ble;
        }
        finally {
            while (!stack.isEmpty())
                stack.pop();
        }
    }

    private AbstractCharacterAttribute createCharacterAttribute(char ch, int index){
        AbstractCharacterAttribute attr = null;

        if (ch=='$') {
            attr = new PropertyCharacterAttribute();
        }
        else {
            attr = new DefaultCharacterAttribute();
        }
        attr.esd = this;
        attr.offset = index;
        attr.init(ch);
        
        CaretListener caretListener = attr.getCaretListener();
        // A listener is added for each run that offers one, on every rescan;
        // DefaultCharacterAttribute offers none.
        if (caretListener!=null) component.addCaretListener(caretListener);
            
        return attr;
    }

    public void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);
        updateCharacterAttributes();
    }
    
    private void caretUpdate0(CaretEvent e){
    
    }

}
