package com.ralvotra.rcp.constant;

/**
 * How a text document changes the case of what is typed.
 */
public enum TextCase {
    NONE,
    UPPER
}
