/*
 * Parses and checks the headers of incoming tokens and picks the handler for their algorithm.
 * parse splits a token into three segments. decodeHeader decodes the first one, JSON-decodes it,
 * and rejects a typ other than JWT or an alg other than the three supported. getHandler maps the
 * alg to a handler. JWTToken.init calls them in that order.
 */
package com.ralvotra.util;

import java.util.Map;

public final class JWTHelper {
    
    public static final String ALGO_RS256 = "RS256";
    public static final String ALGO_HS256 = "HS256";    
    public static final String ALGO_ES256 = "ES256";        
    
    public static final String HEADER_ALGO = "alg";
    public static final String HEADER_TYPE = "typ";
    public static final String HEADER_KEY = "key";
    public static final String HEADER_IS_OBJECT = "isObject";

    JWTHelper() {}
    
    public void validateSupportedType(String type) {
        // A null type becomes "" so the message shows an empty value; the case-insensitive match
        // lets "jwt" pass.
        String s_type = (type == null? "": type);
        if ( !s_type.equalsIgnoreCase( "JWT" )) {
            throw new RuntimeException("Invalid JWT header type (" + s_type + ")");
        }
    }
    
    public void validateSupportedAlgo(String algo) {
        // Appending "" turns null into "null", which falls through to the default branch;
        // upper-casing lets "hs256" pass.
        String s_algo = (algo + "").toUpperCase();
        switch(s_algo) {
            case JWTHelper.ALGO_HS256:
            case JWTHelper.ALGO_RS256:
            case JWTHelper.ALGO_ES256:
                return;
            default:
                throw new RuntimeException("Unsupported JWT header algorithm (" + s_algo + ")");
        }
    }
    
    public String[] parse(String encodedString) {
        if ( encodedString == null ) throw new IllegalArgumentException("Requires an encodedString value");
        
        // split drops trailing empty strings, so "a.b." gives two parts and is rejected, while
        // "a..c" gives three with an empty payload.
        String[] arr = encodedString.split("\\.");
        if ( arr.length != 3 ) throw new IllegalArgumentException("Invalid JWT token format");
        return arr;
    }
    
    public Map decodeHeader(String encodedString) {
        // The text is trimmed before the brace check, so surrounding whitespace is tolerated.
        String str = Base64.decode( encodedString ).trim();
        boolean is_valid_format = str.startsWith("{") && str.endsWith("}");
        if ( !is_valid_format ) throw new RuntimeException("Invalid JWT header format");
        
        Map map = (Map) new JSON().decode(str);
        
        /* validate type */
        String type = getProp(map, HEADER_TYPE);
        validateSupportedType(type); 
        
        String algo = getProp(map, HEADER_ALGO);
        validateSupportedAlgo(algo);
                
        return map;
    }
    
    public String getProp(Map conf, String name) {
        Object val = (conf == null? null: conf.get(name));
        return (val == null? null: val.toString());
    }
    
    public Boolean getPropAsBoolean(Map conf, String name) {
        Object val = (conf == null? null: conf.get(name));
        if (val == null) return null;
        
        // Only "1" or "true", in any case, give true; any other present value such as "yes" gives
        // false, and an absent one gives null so the caller picks the default.
        return val.toString().toLowerCase().matches("1|true");
    }    
    
    JWTHandler getHandler(String algo) {
        // Upper case, as validateSupportedAlgo reads it.
        switch((algo + "").toUpperCase()) {
            case JWTHelper.ALGO_HS256:
                return new JWTHandler_HS256();
            case JWTHelper.ALGO_RS256:
                return new JWTHandler_RS256();
            case JWTHelper.ALGO_ES256:
                return new JWTHandler_ES256();
            default:
                throw new RuntimeException("Unsupported JWT header algorithm (" + algo + ")");
        }
    }
}
