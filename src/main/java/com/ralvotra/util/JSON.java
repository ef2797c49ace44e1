/*
 * One shared Jackson ObjectMapper handles both directions, and its checked errors are rethrown
 * unchecked with the same message.
 */
package com.ralvotra.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON text to and from maps, lists, strings, numbers, booleans and null.
 */
public class JSON {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public String encode(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch(JsonProcessingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public Object decode(String text) {
        try {
            // Jackson maps objects to LinkedHashMap, arrays to ArrayList, and numbers to Integer,
            // Long or Double as they fit.
            return MAPPER.readValue(text, Object.class);
        } catch(JsonProcessingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
