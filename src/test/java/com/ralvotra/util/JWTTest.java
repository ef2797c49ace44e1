/*
 * Round-trips tokens through the three encoders, HS256 with a shared secret and RS256 and ES256
 * with freshly generated key pairs. Each token is read back with JWTToken to check its signature
 * and payload. Further tests cover blank keys, the ES256 signature size, an unsupported algorithm
 * and a token with too few segments.
 */
package com.ralvotra.util;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

class JWTTest {

    /**
     * Generates a key pair, on curve secp256r1 for EC, and returns Base64 text of the PKCS#8
     * private key at index 0 and the X.509 public key at index 1.
     */
    private static String[] pair(String algo) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(algo);
        if (algo.equals("EC")) kpg.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair kp = kpg.generateKeyPair();
        Base64.Encoder enc = Base64.getEncoder();
        return new String[]{ enc.encodeToString(kp.getPrivate().getEncoded()), enc.encodeToString(kp.getPublic().getEncoded()) };
    }

    /**
     * init parses the compact token text, so a bad header or format fails right here.
     */
    private static JWTToken read(String token) {
        JWTToken t = new JWTToken();
        t.init(token);
        return t;
    }

    /**
     * verifyKey is what verifySignature takes: the secret itself for HS256, the public key for
     * RS256 and ES256. wrongKey must fail. Both a map payload and a plain string must decode back
     * equal.
     */
    private void roundTrip(BiFunction<Object, String, String> encoder, String signKey, String verifyKey, String wrongKey) {
        Map<String, Object> payload = Map.of("name", "juan", "age", 30, "tags", List.of("a", "b"), "ok", true);
        JWTToken token = read(encoder.apply(payload, signKey));
        assertTrue(token.verifySignature(verifyKey));
        assertFalse(token.verifySignature(wrongKey));
        assertEquals(payload, token.getPayloadObject());

        JWTToken text = read(encoder.apply("plain text", signKey));
        assertTrue(text.verifySignature(verifyKey));
        assertEquals("plain text", text.getPayloadObject());
    }

    @Test
    void encodesAndVerifiesWithEachAlgorithm() throws Exception {
        roundTrip(JWT_HS256::encode, "secret", "secret", "other");
        String[] rsa = pair("RSA"), rsa2 = pair("RSA");
        roundTrip(JWT_RS256::encode, rsa[0], rsa[1], rsa2[1]);
        String[] ec = pair("EC"), ec2 = pair("EC");
        roundTrip(JWT_ES256::encode, ec[0], ec[1], ec2[1]);
    }

    @Test
    void hs256RefusesABlankKey() {
        // An empty key is refused when signing, and a null key is refused when verifying.
        assertThrows(IllegalArgumentException.class, () -> JWT_HS256.encode("data", ""));
        JWTToken token = read(JWT_HS256.encode("data", "k"));
        assertThrows(IllegalArgumentException.class, () -> token.verifySignature(null));
    }

    @Test
    void es256SignatureIsTheJwsForm() throws Exception {
        String[] ec = pair("EC");
        String sig = JWT_ES256.encode("x", ec[0]).split("\\.")[2];
        // The ES256 signature in JWS form is the two 32-byte curve values joined, so it decodes to
        // 64 bytes.
        assertEquals(64, Base64.getUrlDecoder().decode(sig).length);
    }

    @Test
    void refusesOtherAlgorithmsAndMalformedTokens() {
        String[] parts = JWT_HS256.encode("x", "k").split("\\.");
        // The project's Base64 class is named in full because java.util.Base64 is imported; it
        // builds an unpadded URL-safe header that names HS512.
        String header = com.ralvotra.util.Base64.urlEncodeWithoutPadding("{\"alg\": \"HS512\", \"typ\": \"JWT\"}");
        RuntimeException e = assertThrows(RuntimeException.class, () -> read(header + "." + parts[1] + "." + parts[2]));
        assertEquals("Unsupported JWT header algorithm (HS512)", e.getMessage());
        // Only two dot-separated segments are given where three are required.
        e = assertThrows(IllegalArgumentException.class, () -> read(parts[0] + "." + parts[1]));
        assertEquals("Invalid JWT token format", e.getMessage());
    }
}
