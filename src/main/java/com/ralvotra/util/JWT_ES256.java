/*
 * Static entry point that encodes an ES256 token with a fresh handler on each call.
 */
package com.ralvotra.util;

public final class JWT_ES256 {
    
    public static synchronized String encode(Object payload, String base64PrivateKey) {
        JWTHandler handler = new JWTHandler_ES256();
        return handler.encode(payload, base64PrivateKey);
    }
    
    private JWT_ES256() {}
}
