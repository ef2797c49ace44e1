/*
 * Wraps the JDK's URL-safe Base64 codec with no padding on encode, and treats strings as UTF-8 on
 * both sides.
 */
package com.ralvotra.util;

import java.nio.charset.StandardCharsets;

/**
 * URL-safe, unpadded Base64 as the JWT parts use it.
 */
public final class Base64 {

    public static String urlEncodeWithoutPadding(String value) {
        return urlEncodeWithoutPadding(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String urlEncodeWithoutPadding(byte[] bytes) {
        // Two bytes become three characters with no trailing "=".
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public static byte[] urlDecodeToBytes(String value) {
        return java.util.Base64.getUrlDecoder().decode(value);
    }

    public static String urlDecode(String value) {
        return new String(urlDecodeToBytes(value), StandardCharsets.UTF_8);
    }

    /**
     * Same as urlDecode, so the standard alphabet's "+" and "/" are rejected as illegal
     * characters.
     */
    public static String decode(String value) {
        return urlDecode(value);
    }

    private Base64() {}
}
