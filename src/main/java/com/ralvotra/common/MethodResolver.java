package com.ralvotra.common;

import com.ralvotra.rcp.custom.DefaultMethodResolver;

/**
 * Calls a bean's method by name and argument count, as the framework's method resolver does.
 */
public class MethodResolver {

    private static final MethodResolver instance = new MethodResolver();

    private com.ralvotra.rcp.framework.MethodResolver resolver = new DefaultMethodResolver();

    public static MethodResolver getInstance() {
        return instance;
    }

    public Object invoke(Object bean, String name, Object[] args) throws Exception {
        return resolver.invoke(bean, name, null, args);
    }
}
