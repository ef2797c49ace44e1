/*
 * Holds one received token. init splits it, checks its header, and keeps the three raw segments
 * plus the handler for its alg. verifySignature passes the token itself to that handler, which
 * reads the raw header and payload back through the getters. getPayloadObject decodes the payload
 * on first use and caches it. init must run first: until then the handler is null and verification
 * returns false.
 */
package com.ralvotra.util;

import java.util.Map;

public class JWTToken {
    
    private String s_token;
    private String s_header;
    private String s_payload;
    private String signature;
    private Header header;
    private JWTHelper helper = new JWTHelper();
    private JWTHandler handler;
    
    private Object payloadObject;
    
    public JWTToken() {}
    
    public void init(String encodedString) {
        s_token = encodedString;
        String[] arr = helper.parse(encodedString);
        Map conf = helper.decodeHeader(arr[0]);
        header = new Header(conf);
        // The segments are stored only after the header checks and handler lookup succeed, so a
        // rejected token keeps its earlier segments, though s_token is already replaced.
        handler = helper.getHandler(header.algo);
        
        s_header = arr[0];
        s_payload = arr[1];
        signature = arr[2];
    }
    
    @Override
    public String toString() {
        return (this.getClass().getSimpleName() + ": "  + s_token);
    }  
    
    public final String getHeader() {
        return s_header;
    }
    public final String getPayload() {
        return s_payload;
    }  
    public final String getSignature() {
        return signature;
    }
    
    public boolean verifySignature(String key) {
        if (handler == null) return false;
        
        return handler.verifySignature(this, key);
    }
    
    /**
     * Synchronized so that concurrent first calls decode the payload only once.
     */
    public synchronized Object getPayloadObject() {
        if (payloadObject == null) {
            payloadObject = loadPayloadObject();
        }
        return payloadObject;
    }
    
    private Object loadPayloadObject() {
        String s_data = Base64.urlDecode(this.getPayload());
        // The header's isObject flag decides between a JSON value and the plain decoded string.
        if (header.is_object) {
            return new JSON().decode(s_data);
        }
        return s_data;
    }

    private class Header {
        final String algo;
        final String type;
        final String key;
        final boolean is_object;
        
        Header(Map conf) {
            algo = helper.getProp(conf, JWTHelper.HEADER_ALGO);
            type = helper.getProp(conf, JWTHelper.HEADER_TYPE);
            key = helper.getProp(conf, JWTHelper.HEADER_KEY);
            
            Boolean bool = helper.getPropAsBoolean(conf, JWTHelper.HEADER_IS_OBJECT);
            // A missing isObject defaults to false, so such a payload is returned as a string.
            is_object = (bool == null? false: bool);
        }        
    }
    
}
