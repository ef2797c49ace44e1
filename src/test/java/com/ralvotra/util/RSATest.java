/*
 * Checks the RSA helper with the keys it holds after the no-argument constructor and with keys
 * rebuilt from Base64 text. It covers encrypting and decrypting, encoding a map payload, and
 * signing and verifying.
 */
package com.ralvotra.util;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RSATest {

    @Test
    void encryptsDecryptsSignsAndVerifies() {
        RSA rsa = new RSA();
        String cipher = rsa.encode("hello world");
        assertNotEquals("hello world", cipher);
        assertEquals("hello world", rsa.decode(cipher));
        // A Map is encoded as JSON text, so decoding gives back {"a":1}.
        assertEquals("{\"a\":1}", rsa.decode(rsa.encode((Object) Map.of("a", 1))));

        String sig = rsa.sign("document");
        assertTrue(rsa.verify("document", sig));
        assertFalse(rsa.verify("document2", sig));
        byte[] tampered = Base64.getDecoder().decode(sig);
        // Flipping one bit of the first signature byte must make verification fail.
        tampered[0] ^= 1;
        assertFalse(rsa.verify("document", Base64.getEncoder().encodeToString(tampered)));
    }

    @Test
    void rebuildsKeysFromBase64Text() throws Exception {
        KeyPair kp = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Base64.Encoder enc = Base64.getEncoder();
        RSA rsa = new RSA(enc.encodeToString(kp.getPrivate().getEncoded()), enc.encodeToString(kp.getPublic().getEncoded()));
        assertEquals("text", rsa.decode(rsa.encode("text")));
        assertTrue(rsa.verify("text", rsa.sign("text")));
        // The test expects a new RSA() to hold different keys, so it rejects this signature.
        assertFalse(new RSA().verify("text", rsa.sign("text")));
    }
}
