package com.ralvotra.rcp.common;

/**
 * A read-only column that shows its value as it is.
 */
public class LabelColumnHandler extends ColumnHandler {

    public LabelColumnHandler() {
        super(Object.class, null);
    }
}
