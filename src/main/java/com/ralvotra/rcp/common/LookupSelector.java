/*
 * Contract for choosing an object for a given entity, or cancelling that choice.
 */
package com.ralvotra.rcp.common;

public interface LookupSelector {

    Object select(Object entity);

    void cancelSelection();
}
