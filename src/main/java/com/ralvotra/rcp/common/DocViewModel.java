package com.ralvotra.rcp.common;

/**
 * Base model of the document views.
 */
public class DocViewModel {

    /**
     * Supplies a document view's content.
     */
    public static interface Provider {
    }
}
