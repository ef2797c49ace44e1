/*
 * Holds MD5Encoder, which hashes UTF-8 text into a 32-character lowercase hex string.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text digests.
 */
public final class Encoder {

    /** MD5 of a text as lowercase hex. */
    public static class MD5Encoder {

        public String encode(String value) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
                StringBuilder buff = new StringBuilder();
                for (byte b : digest) {
                    // A negative byte is formatted as unsigned, so -1 prints as "ff" and every
                    // byte gives exactly two digits.
                    buff.append(String.format("%02x", b));
                }
                return buff.toString();
            } catch(NoSuchAlgorithmException nsae) {
                throw new RuntimeException(nsae.getMessage(), nsae);
            }
        }
    }

    private Encoder() {}
}
