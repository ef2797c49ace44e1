package com.ralvotra.rcp.control;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * Number field whose value is a BigDecimal, shown with two decimals.
 */
public class XDecimalField extends XNumberField {

    public XDecimalField() {
        setFieldType(BigDecimal.class);
        setPattern("#,##0.00");
    }

    public void setDisabledTextColor(Color c) {
        field.setDisabledTextColor(c);
    }
}
