/*
 * Builds and checks ES256 tokens of the form header.payload.signature. encode first wraps the
 * payload in a Payload, which holds either the raw string or its JSON. It then builds a Header
 * whose isObject flag records which one was used, and signs the dot-joined base64url header and
 * payload with an ESPrivateKey. verifySignature rebuilds that same signing input from the token's
 * raw segments and checks it with an ESPublicKey.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;

class JWTHandler_ES256 extends JWTHandler {
    
    public static final String ALG = "ES256";

    @Override
    public String encode(Object payload, String base64PrivateKey) {
        // Payload is built first because its is_object value sets the header's isObject flag.
        Payload oPayload = new Payload(payload);
        Header oHeader = new Header(oPayload.is_object);
        StringBuilder buff = new StringBuilder();
        buff.append(oHeader.encodedMessage).append(".");
        buff.append(oPayload.encodedMessage).append(".");
        buff.append(buildSignature(oHeader, oPayload, base64PrivateKey));
        return buff.toString();
    }
    
    @Override
    public boolean verifySignature(JWTToken token, String base64PublicKey) {
        ESPublicKey pk = new ESPublicKey(base64PublicKey);
        StringBuilder buff = new StringBuilder();
        // The signing input is the two segments exactly as received, not re-encoded, so any change
        // to their text makes verification fail.
        buff.append(token.getHeader()).append(".").append(token.getPayload());  
        byte[] data_bytes = buff.toString().getBytes(StandardCharsets.UTF_8);
        // Reverses the unpadded base64url encoding that buildSignature applied to the raw
        // signature bytes.
        byte[] sig_bytes = com.ralvotra.util.Base64.urlDecodeToBytes(token.getSignature());
        return pk.verify(data_bytes, sig_bytes); 
    }
    
    private class Header {
        final String message;
        final String encodedMessage;
        final boolean is_object;
        
        Header(boolean is_object) {
            StringBuilder buff = new StringBuilder();
            buff.append("{");
            // Yields e.g. {"alg": "ES256", "typ": "JWT", "isObject": true}; JWTToken reads
            // isObject back to decide whether to JSON-decode the payload.
            buff.append("\"alg\": \"").append( ALG ).append("\", ");
            buff.append("\"typ\": \"").append( "JWT" ).append("\", ");
            buff.append("\"isObject\": ").append( is_object );
            buff.append("}");
            message = buff.toString();
            encodedMessage = com.ralvotra.util.Base64.urlEncodeWithoutPadding(message);
            this.is_object = is_object;
        }        
    }
        
    private String buildSignature(Header oHeader, Payload oPayload, String base64PrivateKey) {
        return buildSignature(oHeader.encodedMessage, oPayload.encodedMessage, base64PrivateKey);
    }
        
    /**
     * Public so callers can sign segments that are already encoded; the base64 private key is
     * parsed into a new ESPrivateKey on every call.
     */
    public String buildSignature(String base64_header, String base64_payload, String base64PrivateKey) {
        ESPrivateKey pk = new ESPrivateKey(base64PrivateKey);
        StringBuilder buff = new StringBuilder();
        buff.append(base64_header).append(".").append(base64_payload);
        byte[] sig_bytes = pk.signToBytes(buff.toString());
        return com.ralvotra.util.Base64.urlEncodeWithoutPadding(sig_bytes);
    } 
    
    private class Payload {
        final String message;
        final String encodedMessage;
        final boolean is_object;
        
        Payload(Object data) {
            if (data == null) throw new RuntimeException("JWT payload must be set");
            // A String is kept as-is, so even a String holding JSON gets isObject false and is
            // read back as a String.
            if (data instanceof String) {
                is_object = false;
                message = data.toString();
            } else {
                is_object = true;
                message = new JSON().encode(data);
            }            
            encodedMessage = com.ralvotra.util.Base64.urlEncodeWithoutPadding(message);
        }
    }   
    
}
