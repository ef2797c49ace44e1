package com.ralvotra.util;

/**
 * Base of the JWT handlers: one handler per signing algorithm.
 */
abstract class JWTHandler {

    public abstract String encode(Object payload, String key);

    public abstract boolean verifySignature(JWTToken token, String key);

}
