/*
 * Static entry point that encodes an RS256 token using a new handler per call.
 */
package com.ralvotra.util;

public final class JWT_RS256 {
        
    public static synchronized String encode(Object payload, String key) {
        JWTHandler handler = new JWTHandler_RS256();
        return handler.encode(payload, key);
    }
    
    private JWT_RS256() {}
}
