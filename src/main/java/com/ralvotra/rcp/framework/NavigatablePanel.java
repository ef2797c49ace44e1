/*
 * Panel contract: a replaceable stack of controller contexts, view rendering, and keyed property
 * lookup.
 */
package com.ralvotra.rcp.framework;

import java.util.Stack;

public interface NavigatablePanel {
    
    Stack<UIControllerContext> getControllers();
    void setControllers(Stack<UIControllerContext> controllers);
    void renderView();
    Object getClientProperty(Object key);
}
