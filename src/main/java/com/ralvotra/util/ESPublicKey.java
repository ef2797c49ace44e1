/*
 * Parses a standard-Base64, X.509-encoded EC public key once and checks raw r||s signatures over
 * the given bytes.
 */
package com.ralvotra.util;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * P-256 public key that verifies ES256 (JWS r||s) signatures.
 */
public class ESPublicKey {

    private final PublicKey key;

    public ESPublicKey(String base64) {
        try {
            byte[] encoded = java.util.Base64.getDecoder().decode(base64);
            this.key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        } catch(GeneralSecurityException gse) {
            throw new IllegalArgumentException(gse.getMessage(), gse);
        }
    }

    public boolean verify(byte[] data, byte[] signature) {
        try {
            // Expects the P1363 layout, so a DER-encoded signature does not verify.
            Signature sig = Signature.getInstance("SHA256withECDSAinP1363Format");
            sig.initVerify(key);
            sig.update(data);
            return sig.verify(signature);
        } catch(GeneralSecurityException gse) {
            // Any failure, such as a signature of the wrong length, gives false instead of an
            // exception.
            return false;
        }
    }
}
