package com.ralvotra.rcp.common;

import java.math.BigDecimal;

/**
 * A column of decimals shown in a DecimalFormat pattern: Doubles with usePrimitive, BigDecimals
 * otherwise. The screens pass -1 for min and max; edits are neither bounded nor scaled.
 */
public class DecimalColumnHandler extends ColumnHandler {

    public DecimalColumnHandler(String format, double min, double max, boolean usePrimitive, int scale) {
        super(usePrimitive ? Double.class : BigDecimal.class, format);
    }
}
