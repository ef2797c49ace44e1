/*
 * Declares one shared string constant, a name for closing a window.
 */
package com.ralvotra.rcp.constant;

public interface WindowConstants {
    String WINDOW_CLOSE = "_close";
}
