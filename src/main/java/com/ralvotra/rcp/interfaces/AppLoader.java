/*
 * Declares how an application is loaded, given a class loader, parameter map and main window.
 */
package com.ralvotra.rcp.interfaces;

import java.util.Map;

public interface AppLoader {
    
    public final static long serialVersionUID = 1L;
   
    void load(ClassLoader classLoader, Map map, MainWindow mainWindow);
    
}
