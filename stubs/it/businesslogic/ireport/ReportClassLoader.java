/*
 * Stand-in for the report designer host's report class loader (it.businesslogic.ireport.ReportClassLoader);
 * that host program is served by no package registry.
 */
package it.businesslogic.ireport;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads the classes and resources reports use; the stand-in adds no folders of its own.
 */
public class ReportClassLoader extends URLClassLoader {
    
    public ReportClassLoader() {
        super(new URL[0]);
    }
    
    public ReportClassLoader(ClassLoader parent) {
        super(new URL[0], parent);
    }
}
