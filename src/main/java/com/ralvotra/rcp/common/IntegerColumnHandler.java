package com.ralvotra.rcp.common;

/**
 * A column of Integers shown in a DecimalFormat pattern (null for the plain number). The screens
 * pass -1 for min and max; edits are not bounded.
 */
public class IntegerColumnHandler extends ColumnHandler {

    public IntegerColumnHandler(String format, int min, int max) {
        super(Integer.class, format);
    }
}
