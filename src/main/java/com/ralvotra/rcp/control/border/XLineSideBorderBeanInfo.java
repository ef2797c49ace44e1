/*
 * Describes XLineSideBorder to JavaBeans introspection, supplying the bean class and its three
 * exposed properties to CustomBeanInfo's overridable hooks.
 */
package com.ralvotra.rcp.control.border;

import com.ralvotra.beaninfo.CustomBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class XLineSideBorderBeanInfo extends CustomBeanInfo {
    
    private Class beanClass = XLineSideBorder.class;
    
    @Override
    protected Class getBeanClass() {
        return beanClass;
    }
    
     @Override
     protected PropertyDescriptor[] createPropertyDescriptors()throws IntrospectionException {
        // Each descriptor needs a matching getter and setter on the bean class, such as getColor
        // and setColor, or it throws IntrospectionException.
        return new PropertyDescriptor[]{
            new PropertyDescriptor("color", getBeanClass()),
            new PropertyDescriptor("thickness", getBeanClass()),
            new PropertyDescriptor("style", getBeanClass()),
           
        };
  
    }
    
    
}
