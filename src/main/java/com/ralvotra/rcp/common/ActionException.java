/*
 * Unchecked exception with a message and an optional key; the key stays null when only a message
 * is given.
 */
package com.ralvotra.rcp.common;

public class ActionException extends RuntimeException {
    
    private String key;

    public ActionException(String key, String msg) { 
        super(msg); 
        this.key = key;
    } 
    
    public ActionException(String msg) { 
        super(msg); 
    } 
    
    public String getKey() { return key; } 
}
