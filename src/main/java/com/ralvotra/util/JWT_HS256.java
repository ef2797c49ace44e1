/*
 * Static entry point that encodes an HS256 token using a new handler per call.
 */
package com.ralvotra.util;

public final class JWT_HS256 {
    
    public static synchronized String encode(Object payload, String key) {
        JWTHandler handler = new JWTHandler_HS256();
        return handler.encode(payload, key);
    }
    
    private JWT_HS256() {}
}
