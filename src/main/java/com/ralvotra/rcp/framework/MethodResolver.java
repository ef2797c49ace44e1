/*
 * Calls a named method on a target with the given parameter types and arguments.
 */
package com.ralvotra.rcp.framework;

public interface MethodResolver {
    Object invoke(Object target, String methodName, Class[] params, Object[] args) throws Exception;
}
