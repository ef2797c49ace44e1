/*
 * Holds two distinct int constants, 1 and 2, naming selection modes.
 */
package com.ralvotra.rcp.common;

public interface MultiSelectionMode {
 
    static final int INTERVAL = 1;
    static final int CONTINUOUS = 2;
}
