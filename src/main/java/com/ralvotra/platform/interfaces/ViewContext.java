/*
 * Declares a view that can be displayed and closed, with close returning a boolean.
 */
package com.ralvotra.platform.interfaces;

public interface ViewContext {
    long serialVersionUID = 1L;

    boolean close();
    void display();
}
