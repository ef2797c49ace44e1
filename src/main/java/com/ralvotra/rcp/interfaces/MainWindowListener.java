/*
 * Declares two callbacks: one for named events that carry a source object, and one for closing.
 */
package com.ralvotra.rcp.interfaces;

public interface MainWindowListener {

    Object onEvent(String index, Object source);

    boolean onClose();
}
