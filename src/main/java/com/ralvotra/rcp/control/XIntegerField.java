package com.ralvotra.rcp.control;

/**
 * Number field whose value is an Integer.
 */
public class XIntegerField extends XNumberField {

    public XIntegerField() {
        setFieldType(Integer.class);
    }
}
