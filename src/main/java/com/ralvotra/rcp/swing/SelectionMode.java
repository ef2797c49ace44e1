/*
 * Declares two string constants that name the single and multiple selection modes.
 */
package com.ralvotra.rcp.swing;

public interface SelectionMode {
    public final static String SINGLE   = "SINGLE";
    public final static String MULTIPLE = "MULTIPLE";
}
