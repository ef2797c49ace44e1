/*
 * Shows a text field's content as a plain label by copying its text, border, foreground, alignment
 * and font in render; later edits to the field appear only after render is called again.
 */
package com.ralvotra.rcp.support;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ReadOnlyTextLabel extends JLabel {
    
    private JTextField textField;
            
    public ReadOnlyTextLabel(JTextField textField) {
        this.textField = textField;
    }
    
    public void render() {
        setText(textField.getText());
        setBorder(textField.getBorder());
        setForeground(textField.getForeground());
        setHorizontalAlignment(textField.getHorizontalAlignment());
        setFont(textField.getFont());
    }
    
}
