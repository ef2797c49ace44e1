/*
 * Declares a public class with no fields or methods.
 */
package com.ralvotra.rcp.support;

public class NumberDocument {
}
