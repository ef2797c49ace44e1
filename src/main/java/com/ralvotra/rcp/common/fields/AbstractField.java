/*
 * Describes an input field through its settings and builds a configured control from them.
 * Subclasses only supply a fresh control through getControl. The final getComponent then copies
 * the name, caption, required flag, dependencies and width onto it, so these settings must be set
 * before getComponent is called.
 */
package com.ralvotra.rcp.common.fields;

import com.ralvotra.rcp.framework.AbstractUIInput;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractField {
        
    private String name;
    private String caption;
    private String datatype;
    /**
     * Starts as an empty map and setExt replaces it; getComponent does not apply it, nor the
     * datatype or permission.
     */
    private Map ext = new HashMap();
    private String permission;
    private boolean required;
    private String depends;
    private int width;
    
    public AbstractField() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public Map getExt() {
        return ext;
    }

    public void setExt(Map ext) {
        this.ext = ext;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getDepends() {
        return depends;
    }

    public void setDepends(String depends) {
        this.depends = depends;
    }
    
    public int getWidth() {
        return width;
    }
    
    public void setWidth(int i) {
        width = i;
    }
    
    public final AbstractUIInput getComponent() {
        AbstractUIInput tf = getControl();
        tf.setName(name);
        if(caption !=  null) tf.setCaption(caption);
    
        tf.setRequired(required);
        // A comma list like "a,b" becomes {"a","b"}; surrounding spaces stay part of each name.
        if(depends!=null) tf.setDepends(depends.split(","));
        // Zero means no width was set, so the control keeps its own size; otherwise only the width
        // changes and the current height is kept.
        if(width!=0) {
            tf.setSize(width, tf.getHeight());
        }
        return tf;
    }
    
    public abstract AbstractUIInput getControl();
}
