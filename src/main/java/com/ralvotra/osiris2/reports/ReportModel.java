package com.ralvotra.osiris2.reports;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * A report's data: each screen that prints or designs a report supplies its rows and parameters.
 */
public abstract class ReportModel {
    
    /**
     * The rows the report is filled from; null when there are none.
     */
    public abstract JRDataSource createDataSource();
    
    /**
     * The parameters the report is filled with.
     */
    public abstract Map buildReportParameters();
    
}
