/*
 * Declares a single method, close, which returns a boolean result.
 */
package com.ralvotra.rcp.interfaces;

public interface ViewContext {
    boolean close();
}
