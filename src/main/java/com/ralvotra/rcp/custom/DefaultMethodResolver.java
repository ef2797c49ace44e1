/*
 * Calls a named method on an object by reflection. invoke first turns a dotted prefix into a
 * nested target through the value resolver. findMethod then searches that target's class and each
 * superclass for a declared method with the name. If the called method throws, its own exception
 * is rethrown rather than the reflection wrapper.
 */
package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.framework.MethodResolver;
import com.ralvotra.rcp.framework.ValueResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method of the target by reflection. A dotted name such as "handler.doSearch" calls
 * doSearch on the target's "handler" property. Null parameter types find the method by name and
 * argument count.
 */
public class DefaultMethodResolver implements MethodResolver {

    private ValueResolver valueResolver = new DefaultValueResolver();

    public Object invoke(Object target, String methodName, Class[] params, Object[] args) throws Exception {
        if (args == null) args = new Object[]{};
        // The last dot splits the name, so "a.b.doIt" reads property path "a.b" and calls doIt;
        // with dot at 0 the whole name stays the method name.
        int dot = methodName.lastIndexOf(".");
        if (dot > 0) {
            target = valueResolver.getValue(target, methodName.substring(0, dot));
            methodName = methodName.substring(dot + 1);
        }
        if (target == null) throw new IllegalStateException("There is no target for method " + methodName);

        Method method = findMethod(target.getClass(), methodName, params, args.length);
        if (method == null) {
            throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
        }
        // Lets private and protected methods be called, including inherited ones.
        method.setAccessible(true);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            // A cause that is neither Exception nor Error leaves the original
            // InvocationTargetException to be thrown.
            if (t instanceof Exception) throw (Exception) t;
            if (t instanceof Error) throw (Error) t;
            throw e;
        }
    }

    private Method findMethod(Class clazz, String name, Class[] params, int argCount) {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) continue;
                // With null types, the first method with that name and argument count wins,
                // subclass before superclass; argument types are not checked. Given types must
                // match exactly, with no widening.
                if (params == null ? m.getParameterTypes().length == argCount
                                   : java.util.Arrays.equals(m.getParameterTypes(), params)) {
                    return m;
                }
            }
        }
        return null;
    }
}
