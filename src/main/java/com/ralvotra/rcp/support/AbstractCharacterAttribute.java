/*
 * Base for one styled run of formula text. FormulaEditorDocument sets esd and offset, then calls
 * init with the run's first character. It calls append for each following character until append
 * returns false, and finally calls updateStyle.
 */
package com.ralvotra.rcp.support;

import javax.swing.JTextPane;
import javax.swing.event.CaretListener;
import javax.swing.text.Style;

public abstract class AbstractCharacterAttribute {
    
    JTextPane textPane;
    FormulaEditorDocument esd;
    /**
     * Stays -1 until the owning document assigns the run's start index.
     */
    int offset = -1;
    
    public abstract void init(char ch);
    
    public abstract boolean append(char ch);
    
    public abstract void updateStyle();
    
    protected Style addStyle(String name, Style style) {
        return esd.addStyle(name, style);
    }
    
    public int getOffset() {
        return offset;
    }
    
    protected void setCharacterStyle(int offs, int length, Style style, boolean flag) {
        esd.setCharacterAttributes(offs, length, style, flag);
    }
    
    /**
     * Null means the document registers no caret listener for this run.
     */
    public CaretListener getCaretListener() {
        return null;
    }
}
