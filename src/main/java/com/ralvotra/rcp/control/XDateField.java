/*
 * A date input control that keeps a Date and shows it in two patterns. While the field is idle it
 * uses the output format, which defaults to yyyy-MM-dd. While the field has focus it uses the
 * fixed yyyy-MM-dd input pattern. getComponent creates the text field, its verifier and the
 * read-only label, so it must run before setValue, getValue or getReadOnlyRenderer. load registers
 * a DateHandler with the binding's key and focus managers, and that handler swaps the two
 * renderings as focus changes. getValue turns the text back into a Date, and returns the stored
 * Date unchanged when the text still shows it in the output format.
 */
package com.ralvotra.rcp.control;

import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.support.ReadOnlyTextLabel;
import com.ralvotra.rcp.support.TextEditorSupport;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

public class XDateField extends AbstractUIInput {
    
    private JFormattedTextField field;
    private boolean dateTime;
    private String outputFormat;
    private SimpleDateFormat outputFormatter;
    /**
     * The pattern the user types and edits in. It stays the same whatever setOutputFormat is
     * given.
     */
    private SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The last value given through setValue. Both renderings are made from it.
     */
    private Date date;
    private ReadOnlyTextLabel readLabel;
    
    public XDateField() {
        setOutputFormat("yyyy-MM-dd");
    }
    
    public JComponent getComponent() {
        if( field == null ) {
            field = new JFormattedTextField();
            field.setInputVerifier(new DateInputVerifier());
            readLabel = new ReadOnlyTextLabel(field);
        }
        return field;
    }
    
    public void load() {
        super.load();
        
        DateHandler support = new DateHandler();
        binding.getKeyManager().addKeyHandler(getName(), support);
        binding.getFocusManager().addFocusListener(getName(), support);
    }
    
    
    public String getOutputFormat() {
        return outputFormat;
    }
    
    /**
     * A null or blank pattern clears outputFormatter, and the field then always shows the input
     * pattern. If SimpleDateFormat rejects the pattern and throws, outputFormat has already been
     * changed.
     */
    public void setOutputFormat(String format) {
        this.outputFormat = format;
        if( outputFormat != null && outputFormat.trim().length()>0 )
            this.outputFormatter = new SimpleDateFormat(format);
        else
            outputFormatter = null;
    }

    
    /**
     * Any value that is not a Date fails the cast.
     */
    public void setValue(Object value) {
        date = (Date)value;
        showFormattedValue(true);
    }
    
    
    public Object getValue() {
        if( isEmpty(field.getText()) ) return null;
        return getFormattedDate();
    }


    private class DateHandler extends TextEditorSupport {

        public void focusGained(FocusEvent focusEvent) {
            showFormattedValue(false);
            super.focusGained(focusEvent);
        }

        public void focusLost(FocusEvent focusEvent) {
            super.focusLost(focusEvent);
            showFormattedValue(true);
        }
    }
    
    /**
     * true asks for the output format, which is used only when both a formatter and a date exist.
     * A null date always clears the text. In every other case the input pattern is shown.
     */
    private final void showFormattedValue(boolean showFormattedValue) {
        if(showFormattedValue && outputFormatter != null && date!=null )
            field.setText( outputFormatter.format(date) );
        else if( date == null ) 
            field.setText("");
        else
            field.setText( inputFormatter.format(date) );
    }     

    
    private Date getFormattedDate() {
        if(field.getText()!=null && field.getText().trim().length()!=0){
            try {
                // Text still showing the date in the output format stands for that date.
                if(date != null && outputFormatter != null && field.getText().equals(outputFormatter.format(date)))
                    return date;
                // Any other text is read with the input pattern. A parse failure is rethrown as an
                // IllegalStateException that wraps the ParseException.
                return inputFormatter.parse(field.getText());
            } catch(Exception e) {
                throw new IllegalStateException(e);
            }
        }else{
            return date;
        }
    }
    
    
    private class DateInputVerifier extends InputVerifier {

        public boolean verify(JComponent jComponent) {
            try {
                // Any exception from verifyInput counts as invalid input, so the verifier answers
                // false and the focus stays in the field.
                return verifyInput();
            } catch(Exception ign){ 
                return false; 
            }
        }
    } 

    /**
     * readLabel exists only after getComponent has run.
     */
    public Component getReadOnlyRenderer() {
        readLabel.render();
        return readLabel;
    }
}
