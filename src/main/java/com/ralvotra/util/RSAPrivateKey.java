/*
 * Holds an RSA private key built from standard Base64, from PKCS#8 bytes, or from an existing key.
 * It decrypts PKCS#1 v1.5 ciphertext into UTF-8 text. Every sign overload ends in the private
 * signToBytes(byte[]) using SHA256withRSA, and sign returns standard padded Base64.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA private key: decrypts what the public key encrypted and signs with SHA256withRSA.
 */
public class RSAPrivateKey {

    private final PrivateKey key;

    public RSAPrivateKey(String base64) {
        // Standard, not URL-safe, Base64 is expected, and invalid text fails in the decoder with
        // IllegalArgumentException.
        this(java.util.Base64.getDecoder().decode(base64));
    }

    public RSAPrivateKey(byte[] encoded) {
        try {
            this.key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch(GeneralSecurityException gse) {
            throw new IllegalArgumentException(gse.getMessage(), gse);
        }
    }

    public RSAPrivateKey(PrivateKey key) {
        this.key = key;
    }

    public String decode(String data) {
        return decode(java.util.Base64.getDecoder().decode(data));
    }

    public String decode(byte[] data) {
        try {
            // The ciphertext must be exactly one block of the modulus length, for example 256
            // bytes for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch(GeneralSecurityException gse) {
            throw new RuntimeException(gse.getMessage(), gse);
        }
    }

    public String sign(String data) {
        return sign(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Overloads are chosen by static type, so a String held in an Object variable comes here and
     * gets JSON-quoted, which changes the signature.
     */
    public String sign(Object data) {
        return sign(new JSON().encode(data));
    }

    public String sign(byte[] data) {
        // Unlike com.ralvotra.util.Base64, this output uses the standard alphabet with "="
        // padding.
        return java.util.Base64.getEncoder().encodeToString(signToBytes(data));
    }

    public byte[] signToBytes(String data) {
        return signToBytes(data.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] signToBytes(byte[] data) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(key);
            sig.update(data);
            return sig.sign();
        } catch(GeneralSecurityException gse) {
            throw new RuntimeException(gse.getMessage(), gse);
        }
    }
}
