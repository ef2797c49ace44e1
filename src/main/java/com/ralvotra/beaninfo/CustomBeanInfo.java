package com.ralvotra.beaninfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info whose properties a subclass lists for its bean class.
 */
public abstract class CustomBeanInfo extends SimpleBeanInfo {

    protected abstract Class getBeanClass();

    protected abstract PropertyDescriptor[] createPropertyDescriptors() throws IntrospectionException;

    /** The subclass's descriptors; an IntrospectionException is rethrown unchecked. */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return createPropertyDescriptors();
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }
}
