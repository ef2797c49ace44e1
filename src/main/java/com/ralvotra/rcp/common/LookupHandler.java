/*
 * Declares a single-method contract for exposing some handler object.
 */
package com.ralvotra.rcp.common;

public interface LookupHandler {
    /**
     * Returns an untyped Object, so callers must cast the result.
     */
    public Object getHandler();
}
