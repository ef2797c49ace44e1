/*
 * Field definition that builds an XNumberField and sets its field type from the stored class,
 * which is passed even when null.
 */
package com.ralvotra.rcp.common.fields;

import com.ralvotra.rcp.control.XNumberField;
import com.ralvotra.rcp.framework.AbstractUIInput;

public class NumberField extends AbstractField {
    
    private Class type;
    
    public NumberField() {
    }

    public AbstractUIInput getControl() {
        XNumberField nf = new XNumberField();
        nf.setFieldType(type);
        return nf;
    }

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }
}
