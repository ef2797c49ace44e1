/*
 * Field definition whose control is a new XTextField, configured by the shared AbstractField
 * settings.
 */
package com.ralvotra.rcp.common.fields;

import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.framework.AbstractUIInput;

public class TextField extends AbstractField {
    
    public TextField() {
    }

    public AbstractUIInput getControl() {
        return new XTextField();
    }
    
}
