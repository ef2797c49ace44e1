/*
 * Document for a text field that holds a date, or a date and time, as a fixed mask such as
 * "____-__-__". The text always mirrors an array of MaskChar slots: MaskDigit slots hold a digit
 * or '_', and MaskLiteral slots hold separators. setValue and setDatetime rebuild the mask from a
 * formatted date or from the empty pattern. insertString writes typed digits into slots and moves
 * the caret of the bound component. remove turns slots back into placeholders instead of
 * shortening the text.
 */
package com.ralvotra.rcp.support;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class DateFieldMask extends PlainDocument {
    
    private String pattern; 
    private boolean datetime;
    private MaskChar[] mask;
    JTextComponent comp;
     
    public DateFieldMask(){
    }
            
    /**
     * Courier is monospaced, so every slot takes the same width. setDatetime then builds the mask,
     * and because date is still null here, the field starts as the empty pattern.
     */
    public DateFieldMask(JTextComponent comp, boolean datetime){
        this.comp = comp;
        this.datetime = datetime;
         //set font style
        comp.setFont(new Font("courier",Font.PLAIN,11));
        setDatetime( datetime );
    }
    
     public void setDatetime(boolean datetime) {
         this.datetime = datetime;
         // Rebuilds the mask from the current date in the new mode, so switching keeps the value
         // but changes its layout.
         setValue(date);
    }

   public void displayEmpty(){    
        try{                    
            // The datetime pattern has 19 slots, 14 of them digits; the date pattern has 10 slots,
            // 8 of them digits.
            pattern = (datetime)? "____-__-__ __:__:__" : "____-__-__";
            populateMask(pattern);                       
            // Callers must clear the text first, as setValue does.
            super.insertString(0,toString(mask),null);                             
        }catch(javax.swing.text.BadLocationException err){err.printStackTrace();}
    }
   
    private Date date;
    
   public void populateMask(String value) {
        mask = new MaskChar[value.length()];
        for(int i=0; i<value.length(); i++){            
            char ch = value.charAt(i);
            // A formatted digit becomes a MaskDigit holding that digit; its placeholder stays '_'
            // because MaskDigit ignores setOrig.
            if (ch == '_' || Character.isDigit(ch))
                mask[i] = new MaskDigit();
            else
                mask[i] = new MaskLiteral();
            
            mask[i].setOrig(ch);
            mask[i].setChar(ch);
        }    
    }
    
   
   /**
    * True when every digit slot is empty, whereas hasEmptyMask is true when at least one is.
    */
   public boolean isEmptyMask(){
       for (int i=0; i<mask.length; i++){
           if ( !(mask[i] instanceof MaskLiteral) ){
               if (!mask[i].isEmpty()) return false;
           }
       }
       return true;
   }
   
     public void setValue(Date value) {    
        try {
            // Calls super so the slot-resetting remove below doesn't run on the old text.
            super.remove(0,getLength());
            
            date = value;
                
            if (date == null) {
                displayEmpty();  
                return;
            }
            
            // Uses the same layout as the patterns, so digits and separators fall into the same
            // slots.
            String format = (datetime)? "yyyy-MM-dd HH:mm:ss":"yyyy-MM-dd";
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            String strdate = formatter.format(date);
            populateMask(strdate);                        
            super.insertString( 0, toString(mask), null);            
        } catch (BadLocationException err){
            err.printStackTrace();
        }   
    }
 
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                              
        //get 1st caret position that is not used in field
        if (hasEmptyMask()) {
            // While any digit slot is empty, input goes to the first empty slot rather than the
            // caret position. For example, typing into a blank field at offset 5 writes to slot 0.
            offs = getCaretPositionOfFirstAvailable();
        }
        
        //insert string         
        for (int i = 0 ; i < str.length(); i++) {
            int offset = offs + i;
            if (offset >= mask.length) {
                return;
            }
            
            MaskChar m = mask[offset];
           // A literal is not overwritten. The input character at this step is not stored, and the
           // caret moves past the separator.
           if (m instanceof MaskLiteral ){
               comp.setCaretPosition(offset+1);
               continue;
            }
            
            m.setChar(str.charAt(i));
            // isValid resets a non-digit slot to '_', and the caret is left on that slot.
            if (!m.isValid()) {
                comp.setCaretPosition(offset);
                continue;
            }            
            
            String s = String.valueOf(m.getChar());            
            // The super calls replace one character in place, bypassing this class's own remove
            // and insertString.
            super.remove(offset,1);
            super.insertString(offset,s,a);
        }
        
        if( hasEmptyMask() ) {
            offs = getCaretPositionOfFirstAvailable();
            comp.setCaretPosition(offs);
        }
        else {
            // Once every slot is filled, the caret skips a separator right after offs: with '-' at
            // offs+1, the caret goes to offs+2.
            MaskChar maskch = getNext(offs);
            if (maskch != null && maskch instanceof MaskLiteral) {
                comp.setCaretPosition(offs + 2);
            }
        }
    } 
    
    public MaskChar getNext(int offs) {
        // Returns null at the last slot.
        if( offs + 1 >= mask.length ) return null; 
        
        return mask[offs+1];
    }
    
    public boolean hasEmptyMask() {
        for (int i=0; i<mask.length; i++){
            if ( mask[i] instanceof MaskLiteral ) continue;

            if ( mask[i].isEmpty() ) return true;
        }
        return false;
    }
    
     //get empty position 
    public int getCaretPositionOfFirstAvailable(){               
        for ( int i=0; i<mask.length; i++){
            if ( mask[i] instanceof MaskLiteral ) continue;

            if ( mask[i].isEmpty() ) return i; 
        }      
        // no mask available      
        return mask.length;
    }
     
    public void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);  
        // Each removed position is refilled with its slot's placeholder, so the text length always
        // equals the mask length.
        for (int i=offs; i<offs+len; i++) {
            mask[i].reset();
            super.insertString(i,mask[i].getChar()+"",null);
        }
        comp.setCaretPosition(offs);
    }

    //convert mask to string
    public String toString(MaskChar[] mask){          
         StringBuffer buf = new StringBuffer();
         for(int i=0; i<mask.length; i++) buf.append(mask[i].getChar());                                
         return buf.toString();                              
    }    
    
    
    private abstract class MaskChar {
        private char ch;
        public abstract void setChar(char ch);
        public abstract void setOrig(char ch);
        public abstract char getChar();
        public abstract boolean isValid();
        public abstract boolean isEmpty();
        public abstract void reset();
    }
    
    private class MaskDigit extends MaskChar {
        /**
         * A digit slot counts as empty while its character is '_'.
         */
        private char orig = '_';
        private char ch;
        
        public void setOrig(char ch) {}
        
        public void setChar(char ch) { 
            this.ch = ch;
        }

        public char getChar() {
            if (Character.isDigit(ch)) return ch;
            return '_';
        }

        /**
         * Has a side effect: a non-digit is replaced by '_'.
         */
        public boolean isValid() {
            if (Character.isDigit(ch)) {
                return true;
            }
            ch = orig;
            return false;
        }

        public void reset() {
            ch = orig;
        }

        public boolean isEmpty() {
            return (ch == orig);
        }
    }
    
    private class MaskLiteral extends MaskChar {
        private char orig;
        private char ch;
        
        public void setOrig(char ch) { this.orig = ch; }

        public void setChar(char ch) { this.ch = ch; }

        public char getChar() { return ch; }

        public boolean isValid() { return (ch == orig); }

        public void reset() { ch = orig; }

        public boolean isEmpty() { return (ch == orig); }
    }
    
}
