/*
 * Declares a UIControl subtype whose value callers can set.
 */
package com.ralvotra.rcp.ui;

import com.ralvotra.rcp.framework.UIControl;

public interface UISelector extends UIControl{
    /**
     * Accepts any Object, so implementations must handle each type passed.
     */
    void setValue(Object value);
}
