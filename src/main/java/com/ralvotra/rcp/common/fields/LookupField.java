/*
 * Field definition that builds an XLookupField and hands it the handler and expression strings,
 * which are passed even when null.
 */
package com.ralvotra.rcp.common.fields;

import com.ralvotra.rcp.control.XLookupField;
import com.ralvotra.rcp.framework.AbstractUIInput;

public class LookupField extends AbstractField {
    
    private String handler;
    private String expr;

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }
    
    /**
     * Each call creates a new control, so later handler or expr changes affect only controls built
     * afterwards.
     */
    public AbstractUIInput getControl() {
        XLookupField lookup = new XLookupField();
        lookup.setHandler(handler);
        lookup.setExpression(expr);
        return lookup;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }
}
