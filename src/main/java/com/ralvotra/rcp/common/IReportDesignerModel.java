package com.ralvotra.rcp.common;

import com.ralvotra.osiris2.reports.ReportModel;

import java.io.File;
import java.util.List;

/**
 * What the embedded report designer works on: the report files it opens, the data they are
 * previewed with, and the server actions behind its tool bar.
 */
public interface IReportDesignerModel {
    
    List<File> getFiles();
    
    ReportModel getReportModel();
    
    /**
     * Sends the saved files to the server; true when they were accepted.
     */
    boolean upload();
    
    void download();
    
    void showImageList();
    
}
