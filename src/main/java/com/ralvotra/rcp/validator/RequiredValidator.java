/*
 * Reports a required-field error when a value is null or a blank String. The message is built once
 * in the constructor, and getName returns the control's name.
 */
package com.ralvotra.rcp.validator;

import com.ralvotra.rcp.framework.AbstractUIInput;
import com.ralvotra.rcp.framework.UIActiveControl;
import com.ralvotra.rcp.framework.Validator;

public class RequiredValidator implements Validator {
    
    private String fieldName;
    private String message;
    private UIActiveControl source;
    
    public RequiredValidator(UIActiveControl control) {
        fieldName = control.getName();
        source = control;
        
        // The message uses the caption when the control is an AbstractUIInput with a non-blank
        // caption, otherwise the control name.
        String name = fieldName;
        if(control instanceof AbstractUIInput) {
            String cap = ((AbstractUIInput) control).getCaption();
            if(cap != null && cap.trim().length() > 0)
                name = cap;
        }
        
        message = name + " is required";
    }

    /**
     * A String of spaces such as "  " fails just like null, while any non-String value, even 0,
     * passes and gives null.
     */
    public String validate(String name, Object value) {
        if(value == null) return message;
        if(value instanceof String) {
            if(((String) value).trim().length() == 0) 
                return message;
        }
        return null;
    }

    public String getName() {
        return fieldName;
    }
    
}
