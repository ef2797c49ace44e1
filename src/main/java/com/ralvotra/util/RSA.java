/*
 * Pairs an RSAPrivateKey with an RSAPublicKey, either generated or loaded from base64 strings or
 * raw bytes. Each operation is routed to the key that performs it: encode and verify go to the
 * public key, and decode and sign go to the private key. The class adds no state beyond the two
 * keys, which the getters expose directly.
 */
package com.ralvotra.util;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class RSA {
    
    private RSAPrivateKey privateKey;
    private RSAPublicKey publicKey;
    
    /**
     * Defaults to a 2048-bit key pair.
     */
    public RSA() {
        this(2048);
    }
    
    /**
     * The size is passed to KeyPairGenerator.initialize, which throws InvalidParameterException
     * for sizes the provider does not support.
     */
    public RSA(int size) {
        _init(size);
    }
    
    /**
     * The two keys are parsed independently, with no check here that they belong to the same pair;
     * a mismatch only shows up when decode or verify fails.
     */
    public RSA(String base64_pri_key, String base64_pub_key) {
        privateKey = new RSAPrivateKey(base64_pri_key);
        publicKey = new RSAPublicKey(base64_pub_key);
    }
    
    public RSA(byte[] pri_key, byte[] pub_key) {
        privateKey = new RSAPrivateKey(pri_key);
        publicKey = new RSAPublicKey(pub_key);
    } 
    
    private void _init(int size) {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(size);
            KeyPair keyPair = kpg.genKeyPair();
            this.privateKey = new RSAPrivateKey(keyPair.getPrivate());
            this.publicKey = new RSAPublicKey(keyPair.getPublic());
        } catch(NoSuchAlgorithmException nsae) {
            // A missing RSA provider is reported as an unchecked IllegalArgumentException that
            // keeps the cause.
            throw new IllegalArgumentException(nsae.getMessage(), nsae);
        }
    }
    
    public RSAPrivateKey getPrivateKey() {
        return privateKey;
    }
    
    public RSAPublicKey getPublicKey() {
        return publicKey;
    }
    
    /**
     * Encoding uses the public key, so only the matching private key in decode can reverse it.
     */
    public String encode(String data) {
        return this.publicKey.encode(data);
    }
    
    public String encode(Object data) {
        return this.publicKey.encode(data);
    }
    
    public String encode(byte[] data) {
        return this.publicKey.encode(data);
    }

    public String decode(String data) {
        return this.privateKey.decode(data);
    }
    
    public String decode(byte[] data) {
        return this.privateKey.decode(data);
    }
    
    /**
     * Signing uses the private key, and verify checks the result with the public key.
     */
    public String sign(String data) {
        return this.privateKey.sign(data);
    }
    
    public String sign(Object data) {
        return this.privateKey.sign(data);
    }
    
    public String sign(byte[] data) {
        return this.privateKey.sign(data);
    }
    
    public boolean verify(String data, String signature) {
        return this.publicKey.verify(data, signature);
    }
    
    public boolean verify(byte[] data, byte[] signature) {
        return this.publicKey.verify(data, signature);
    }
    
}
