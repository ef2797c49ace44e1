package com.ralvotra.rcp.common;

import com.ralvotra.rcp.framework.ClientContext;

/**
 * Base of a component panel's own bean: the panel hands it its settings by property name.
 */
public class ComponentBean {

    public void setProperty(String name, Object value) {
        ClientContext.getCurrentContext().getValueResolver().setValue(this, name, value);
    }

    public Object getProperty(String name) {
        return ClientContext.getCurrentContext().getValueResolver().getValue(this, name);
    }
}
