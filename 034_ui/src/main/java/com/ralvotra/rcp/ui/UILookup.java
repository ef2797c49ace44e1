package com.ralvotra.rcp.ui;

/**
 * A UIControl that also accepts a value assigned from outside.
 */
public interface UILookup extends UIControl{ 
    void setValue(Object value); 
}
