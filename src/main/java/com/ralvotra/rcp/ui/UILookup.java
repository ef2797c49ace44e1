/*
 * Declares a UIControl subtype that accepts a value of any object type.
 */
package com.ralvotra.rcp.ui;

import com.ralvotra.rcp.framework.UIControl;

public interface UILookup extends UIControl{ 
    /**
     * The parameter is untyped, so implementations must check what they receive.
     */
    void setValue(Object value); 
}
