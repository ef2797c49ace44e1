/*
 * Plain-text run: it collects characters up to the next '$'. On updateStyle, it replaces the
 * attributes over that span with a style named after this class.
 */
package com.ralvotra.rcp.support;

import javax.swing.text.Style;

public class DefaultCharacterAttribute extends AbstractCharacterAttribute {
    
    private Style style;
    private StringBuffer buffer;
    
    public void init(char ch) {
        buffer = new StringBuffer();
        buffer.append(ch);
        style = addStyle(getClass().getName(), null);
    }
    
    public boolean append(char ch) {
        if (ch=='$') return false;
        buffer.append(ch);
        return true;
    }
    
    public void updateStyle() {
        setCharacterStyle(getOffset(), buffer.length(), style, true);
    }
    
}
