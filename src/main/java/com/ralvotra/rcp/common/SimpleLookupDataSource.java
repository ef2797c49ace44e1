/*
 * Contract for lookup data sources: accept a LookupSelector, then show a string value, reporting a
 * boolean result.
 */
package com.ralvotra.rcp.common;

public interface SimpleLookupDataSource {
    
    void setSelector(LookupSelector selector);
    boolean show(String value);
}
