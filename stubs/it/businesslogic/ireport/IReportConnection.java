/*
 * Stand-in for the report designer host's connection type (it.businesslogic.ireport.IReportConnection);
 * that host program is served by no package registry. Only what the project's connection overrides.
 */
package it.businesslogic.ireport;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;

/**
 * A source of report data the designer previews reports with.
 */
public abstract class IReportConnection {
    
    public abstract JRDataSource getJRDataSource();
    
    public abstract Map getSpecialParameters(Map map) throws JRException;
    
    /**
     * Checks the connection and tells the user how it went.
     */
    public abstract void test() throws Exception;
}
