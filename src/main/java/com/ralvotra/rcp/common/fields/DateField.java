/*
 * Field definition whose control is a new XDateField, configured by the shared AbstractField
 * settings.
 */
package com.ralvotra.rcp.common.fields;

import com.ralvotra.rcp.control.XDateField;
import com.ralvotra.rcp.framework.AbstractUIInput;

public class DateField extends AbstractField {
    
    public DateField() {
    }

    public AbstractUIInput getControl() {
        return new XDateField();
    }

}
