/*
 * Control that exposes an expression string.
 */
package com.ralvotra.rcp.framework;

public interface UIOutput {
    public String getExpression();
}
