package com.ralvotra.rcp.common;

/**
 * How a column's cells show and edit their values: the data type that picks the grid's renderer
 * and editor (an edit is turned into that type), and the format numbers are shown in.
 */
public abstract class ColumnHandler {

    private final Class type;
    private final String format;

    protected ColumnHandler(Class type, String format) {
        this.type = type;
        this.format = format;
    }

    public Class getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }
}
