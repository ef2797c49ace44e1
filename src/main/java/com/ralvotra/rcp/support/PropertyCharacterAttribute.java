/*
 * Tracks one run of text that starts with the char given to init and grows through append while it
 * can still become $F{name}, $P{name} or $V{name}. updateStyle then paints that run, bold red
 * while incomplete, or in the field, parameter or variable color once complete. init must run
 * first because it creates the buffer and styles.
 */
package com.ralvotra.rcp.support;

import java.awt.Color;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public class PropertyCharacterAttribute extends AbstractCharacterAttribute {
    
    private Style style;
    private Style fieldStyle;
    private Style paramStyle;
    private Style varStyle;
    private Style preferredStyle;
    
    private StringBuffer buffer;
    private boolean done;
    
    /**
     * The three derived styles pass the base style as their parent and only override the color, so
     * they stay bold.
     */
    public void init(char ch) {
        buffer = new StringBuffer();
        buffer.append(ch);
        
        style = addStyle(this.getClass().getSimpleName(), null);
        StyleConstants.setBold(style, true);
        StyleConstants.setForeground(style, Color.RED);
        preferredStyle = style;
        
        fieldStyle = addStyle(this.getClass().getSimpleName()+"-Field", style);
        StyleConstants.setForeground(fieldStyle, new Color(0x0033cc));
        
        paramStyle = addStyle(this.getClass().getSimpleName()+"-Parameter", style);
        StyleConstants.setForeground(paramStyle, new Color(0x990033));
        
        varStyle = addStyle(this.getClass().getSimpleName()+"-Variable", style);
        StyleConstants.setForeground(varStyle, new Color(0x006633));
    }

    
    /**
     * Returns false when this run takes no more chars, either after a full token or when the char
     * breaks the pattern.
     */
    public boolean append(char ch) {
        if(done) return false;
        // A char that can no longer lead to a token ends the run, so the text after it is styled
        // on its own.
        if(!(buffer.toString() + ch).matches("\\$([FPV](\\{[a-zA-Z0-9_]*\\}?)?)?")) return false;
        
        buffer.append(ch);
        String token = buffer.toString();
        // For example, "$F{id" plus '}' gives "$F{id}", which matches here, so the run closes with
        // the field color. "$F{}" passes the prefix check but fails all three token patterns
        // because a name needs at least one char, so it keeps the base style.
        if(token.matches("\\$F\\{[a-zA-Z0-9_]{1,}\\}")) {
            done = true;
            preferredStyle = fieldStyle;
        }
        else if(token.matches("\\$P\\{[a-zA-Z0-9_]{1,}\\}")) {
            done = true;
            preferredStyle = paramStyle;
        }
        else if(token.matches("\\$V\\{[a-zA-Z0-9_]{1,}\\}")) {
            done = true;
            preferredStyle = varStyle;
        }
        else {
            done = false;
            preferredStyle = style;
        }
        
        return true;
    }

    /**
     * Covers every char buffered so far from this attribute's offset, using whichever style the
     * last accepted char chose.
     */
    public void updateStyle() {
        setCharacterStyle(this.getOffset(), buffer.length(), preferredStyle, true);
    }
    
}
