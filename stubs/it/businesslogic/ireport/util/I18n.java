/*
 * Stand-in for the report designer host's message catalogue (it.businesslogic.ireport.util.I18n);
 * that host program is served by no package registry.
 */
package it.businesslogic.ireport.util;

/**
 * Localized messages; the stand-in carries no translations, so each key gives its default text.
 */
public class I18n {
    
    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
