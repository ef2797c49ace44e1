/*
 * Evaluates an expression string against a target object; style rules use it.
 */
package com.ralvotra.rcp.framework;

public interface ExpressionResolver {
    Object evaluate(Object target, String expression);
}
