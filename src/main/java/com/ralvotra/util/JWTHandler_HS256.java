/*
 * Builds and checks HS256 tokens. The signature is an HMAC-SHA256 over the dot-joined base64url
 * header and payload, using the key's bytes as the secret. Verification recomputes that HMAC from
 * the token's raw segments and compares the unpadded base64url strings. Before that, it refuses
 * any key that parses as an RSA or EC public key.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class JWTHandler_HS256 extends JWTHandler {
    
    public static final String ALG = "HS256";

    @Override
    public String encode(Object payload, String key) {
        // Payload comes first because its is_object value decides the header's isObject flag.
        Payload oPayload = new Payload(payload);
        Header oHeader = new Header(oPayload.is_object);
        StringBuilder buff = new StringBuilder();
        buff.append(oHeader.encodedMessage).append(".");
        buff.append(oPayload.encodedMessage).append(".");
        buff.append(buildSignature(oHeader, oPayload, key));
        return buff.toString();
    }
    
    @Override
    public boolean verifySignature(JWTToken token, String key) {
        // A public key is no shared secret: whoever holds it could sign, so it verifies nothing.
        if (isPublicKey(key)) return false;
        // Recomputed from the segments exactly as received, so the key must be the same secret
        // string that encode was given.
        String sig = buildSignature(token.getHeader(), token.getPayload(), key);
        // Both sides are unpadded base64url of the same MAC bytes, so matching MACs give equal
        // strings.
        return sig.equals(token.getSignature());
    }
    
    private class Header {
        final String message;
        final String encodedMessage;
        final boolean is_object;
        
        Header(boolean is_object) {
            StringBuilder buff = new StringBuilder();
            buff.append("{");
            // Gives e.g. {"alg": "HS256", "typ": "JWT", "isObject": false}, the flag JWTToken uses
            // to choose between a JSON or a string payload.
            buff.append("\"alg\": \"").append( ALG ).append("\", ");
            buff.append("\"typ\": \"").append( "JWT" ).append("\", ");
            buff.append("\"isObject\": ").append( is_object );
            buff.append("}");
            message = buff.toString();
            encodedMessage = com.ralvotra.util.Base64.urlEncodeWithoutPadding(message);
            this.is_object = is_object;
        }        
    }   
    
    private String buildSignature(Header oHeader, Payload oPayload, String key) {
        return buildSignature(oHeader.encodedMessage, oPayload.encodedMessage, key);
    }
    
    public String buildSignature(String base64_header, String base64_payload, String key) {
        StringBuilder buff = new StringBuilder();
        buff.append(base64_header).append(".").append(base64_payload);
        
        // A null, empty or whitespace-only key is rejected before any MAC work; a key such as "  "
        // fails even though it is non-empty.
        if ( key == null || key.trim().length() == 0 ) {
            throw new IllegalArgumentException("JWT HS256 requires a key");
        }
                
        String algorithm = "HmacSHA256";
        // getBytes() uses the platform default charset, so signer and verifier must share it for a
        // key with non-ASCII characters.
        SecretKeySpec sks = new SecretKeySpec(key.getBytes(), algorithm);
        try {
            // A fresh Mac on each call means no Mac instance is shared between calls or threads.
            Mac mac = Mac.getInstance(algorithm);
            mac.init(sks);
            byte[] dataBytes = buff.toString().getBytes( StandardCharsets.UTF_8 );
            byte[] hmacBytes = mac.doFinal(dataBytes);            
            return com.ralvotra.util.Base64.urlEncodeWithoutPadding(hmacBytes);
        } catch(NoSuchAlgorithmException nsae) {
            throw new RuntimeException(nsae.getMessage(), nsae);            
        } catch(InvalidKeyException ike) {
            throw new RuntimeException(ike.getMessage(), ike);
        }
    }    
    
    /**
     * Whether the key reads as an RSA or EC public key, as the RS256 and ES256 verifiers take them.
     */
    private static boolean isPublicKey(String key) {
        // RSA parsing is tried first, and any RuntimeException falls through to the EC attempt;
        // only a key that neither parses is treated as a secret, so a secret string that happens
        // to parse as a public key never verifies.
        try {
            new RSAPublicKey(key);
            return true;
        } catch(RuntimeException e) {;}
        try {
            new ESPublicKey(key);
            return true;
        } catch(RuntimeException e) {
            return false;
        }
    }
    
    private class Payload {
        final String message;
        final String encodedMessage;
        final boolean is_object;
        
        Payload(Object data) {
            if (data == null) throw new RuntimeException("JWT payload must be set");
            // A String payload is encoded verbatim with isObject false; anything else goes through
            // JSON and gets isObject true.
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
