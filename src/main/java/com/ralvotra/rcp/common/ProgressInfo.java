package com.ralvotra.rcp.common;

/**
 * What a ProgressModel reads from the run it follows.
 */
public interface ProgressInfo {

    /**
     * The expected total, 0 when it is not known.
     */
    int getEstimatedMaxSize();
}
