package com.ralvotra.rcp.framework;

/**
 * Named validator. validate receives the field name and its value.
 */
public interface Validator {
    
    String getName();//has to match the client. the name has to pattern-matched
    String validate(String name, Object value);
}
