/*
 * Builds the input control for a table column: always a caption-less XTextField whose name is the
 * column name.
 */
package com.ralvotra.rcp.support;

import com.ralvotra.rcp.common.Column;
import com.ralvotra.rcp.control.XTextField;
import com.ralvotra.rcp.framework.UIActiveControl;

public final class UIControlProvider {
    
    public static final UIActiveControl getUIControl(Column col) {
        XTextField tf = new XTextField();
        tf.setShowCaption(false);
        tf.setName(col.getName());
        return tf;
    }
    
}
