/*
 * Declares the host window's contract. Callers register a MainWindowListener, add, look up, check
 * and remove named SubWindows, and invoke an action on a window by name with a parameter map. The
 * window's menu bar, title and content can be set, and components can be added or removed
 * directly.
 */
package com.ralvotra.rcp.interfaces;

import java.awt.Component;
import java.awt.Container;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public interface MainWindow {
    
    public final static long serialVersionUID = 1L;
    
    void setListener(MainWindowListener listener);
    
    void invoke(String name, String action, Map params);
    
    boolean isWindowExist(String name);
    
    SubWindow addWindow(String name, JComponent caller, Map params);
    
    SubWindow getWindow(String name);
    
    void removeWindow(String name);
    
    void setMenuBar(JMenuBar MenuBar);
    
    void setTitle(String title);
    
    void setContent(Container content);
    
    void close();
    
    Component getComponent();
    
    void add(Component comp, Object constraints);
    
    void remove(Object component);
}
