/*
 * Read-only contract exposing two strings, an integer and raw image bytes.
 */
package com.ralvotra.rcp.common;

public interface SigIdResult {
    
    public String getSigString();
    public String getKeyString();
    public int getKeyReceipt();
    public byte[] getImageData();
    
}
