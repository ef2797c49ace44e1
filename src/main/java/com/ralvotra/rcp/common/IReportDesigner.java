package com.ralvotra.rcp.common;

import java.io.File;

/**
 * Where the embedded report designer keeps its files. Each folder is a system property, so a run
 * points it at folders of its machine, e.g. -Dreport.designer.home=/opt/designer.
 */
public final class IReportDesigner {
    
    /** The designer's home folder; it has no default. */
    public static final String HOME = "report.designer.home";
    /** Folder for the designer's temporary files; defaults to java.io.tmpdir. */
    public static final String TEMP_DIR = "report.designer.temp";
    /** The designer's user folder; defaults to user.home. */
    public static final String USER_DIR = "report.designer.user";
    /** Folder whose resources come before the designer's own; defaults to "custom" in the home folder. */
    public static final String CUSTOM_DIR = "report.designer.custom";
    
    private IReportDesigner() {}
    
    /**
     * The settings as they stand now.
     */
    public static Config getConfig() {
        return new Config();
    }
    
    public static final class Config {
        
        private Config() {}
        
        public String getLocation() {
            return System.getProperty(HOME);
        }
        
        public File getTempDir() {
            return new File(System.getProperty(TEMP_DIR, System.getProperty("java.io.tmpdir")));
        }
        
        public File getUserDir() {
            return new File(System.getProperty(USER_DIR, System.getProperty("user.home")));
        }
        
        public File getCustomDir() {
            String dir = System.getProperty(CUSTOM_DIR);
            return (dir == null ? new File(getLocation(), "custom") : new File(dir));
        }
    }
}
