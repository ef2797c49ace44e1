package com.ralvotra.rcp.common;

/**
 * A column of text.
 */
public class TextColumnHandler extends ColumnHandler {

    public TextColumnHandler() {
        super(String.class, null);
    }
}
