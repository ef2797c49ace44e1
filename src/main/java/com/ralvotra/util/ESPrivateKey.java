/*
 * Parses a standard-Base64, PKCS#8-encoded EC private key once and signs UTF-8 text with SHA-256
 * ECDSA.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * P-256 private key that signs in the ES256 form (r||s, 64 bytes).
 */
public class ESPrivateKey {

    private final PrivateKey key;

    public ESPrivateKey(String base64) {
        try {
            byte[] encoded = java.util.Base64.getDecoder().decode(base64);
            // Bad key bytes surface as IllegalArgumentException, and text that is not valid Base64
            // fails in the decoder before this line.
            this.key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch(GeneralSecurityException gse) {
            throw new IllegalArgumentException(gse.getMessage(), gse);
        }
    }

    public byte[] signToBytes(String data) {
        try {
            // The P1363 format returns the raw fixed-length r and s values instead of DER, and a
            // new Signature is made on each call, so no signing state carries over.
            Signature sig = Signature.getInstance("SHA256withECDSAinP1363Format");
            sig.initSign(key);
            sig.update(data.getBytes(StandardCharsets.UTF_8));
            return sig.sign();
        } catch(GeneralSecurityException gse) {
            throw new RuntimeException(gse.getMessage(), gse);
        }
    }
}
