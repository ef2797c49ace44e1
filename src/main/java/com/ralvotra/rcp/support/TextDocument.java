package com.ralvotra.rcp.support;

import com.ralvotra.rcp.constant.TextCase;
import com.ralvotra.rcp.constant.TrimSpaceOption;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that upper-cases what is typed, drops spaces typed at the start and keeps
 * to a maximum length, unless told otherwise. A max length of 0 means no limit.
 */
public class TextDocument extends PlainDocument {

    private TextCase textCase = TextCase.UPPER;
    private TrimSpaceOption trimSpaceOption = TrimSpaceOption.LEADING;
    private int maxlength;
    private char spaceChar;

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) return;

        if (textCase == TextCase.UPPER) str = str.toUpperCase();
        if (trimSpaceOption == TrimSpaceOption.LEADING && offs == 0) str = str.replaceAll("^\\s+", "");
        if (spaceChar != 0) str = str.replace(' ', spaceChar);
        if (maxlength > 0 && getLength() + str.length() > maxlength) {
            str = str.substring(0, Math.max(0, maxlength - getLength()));
        }
        if (str.length() > 0) super.insertString(offs, str, a);
    }

    public TextCase getTextCase() {
        return textCase;
    }

    public void setTextCase(TextCase textCase) {
        this.textCase = textCase;
    }

    public void setTrimSpaceOption(TrimSpaceOption trimSpaceOption) {
        this.trimSpaceOption = trimSpaceOption;
    }

    /**
     * The character a typed space becomes; 0 keeps spaces.
     */
    public void setSpaceChar(char spaceChar) {
        this.spaceChar = spaceChar;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }
}
