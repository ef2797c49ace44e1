/*
 * Wraps an RSA public key to encrypt data into base64 text and to check SHA256withRSA signatures.
 * Each constructor ends with one PublicKey, and the String and Object overloads funnel into the
 * byte-array forms.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA public key: encrypts to base64 text and verifies SHA256withRSA signatures.
 */
public class RSAPublicKey {

    private final PublicKey key;

    /**
     * Text that is not valid base64 fails in the decoder with IllegalArgumentException, the same
     * type the byte-array constructor throws for a bad key.
     */
    public RSAPublicKey(String base64) {
        this(java.util.Base64.getDecoder().decode(base64));
    }

    public RSAPublicKey(byte[] encoded) {
        try {
            // Expects X.509 encoded bytes; any parsing error is rethrown as
            // IllegalArgumentException with the original as its cause.
            this.key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch(GeneralSecurityException gse) {
            throw new IllegalArgumentException(gse.getMessage(), gse);
        }
    }

    public RSAPublicKey(PublicKey key) {
        this.key = key;
    }

    public String encode(String data) {
        return encode(data.getBytes(StandardCharsets.UTF_8));
    }

    public String encode(Object data) {
        // The JSON form of the object goes to whichever encode overload matches its type.
        return encode(new JSON().encode(data));
    }

    public String encode(byte[] data) {
        try {
            // With PKCS#1 v1.5 padding the input may be at most the modulus length minus 11 bytes,
            // so 245 bytes for a 2048-bit key, whose 256-byte output becomes 344 base64
            // characters.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(data));
        } catch(GeneralSecurityException gse) {
            throw new RuntimeException(gse.getMessage(), gse);
        }
    }

    public boolean verify(String data, String signature) {
        // Text that is not valid base64 throws IllegalArgumentException from the decoder rather
        // than returning false.
        return verify(data.getBytes(StandardCharsets.UTF_8), java.util.Base64.getDecoder().decode(signature));
    }

    public boolean verify(byte[] data, byte[] signature) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(key);
            sig.update(data);
            return sig.verify(signature);
        } catch(GeneralSecurityException gse) {
            // Any security failure, such as a malformed signature, is reported as a failed check.
            return false;
        }
    }
}
