/*
 * Gets the type of, reads and writes a named property on a bean object.
 */
package com.ralvotra.rcp.framework;

public interface ValueResolver {
    
    public Class getType(Object bean, String name);
    public Object getValue(Object bean, String name);
    public void setValue(Object bean, String name, Object value);
    
}
