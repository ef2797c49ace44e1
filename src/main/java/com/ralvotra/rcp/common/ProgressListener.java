package com.ralvotra.rcp.common;

/**
 * Told by a ProgressModel when a run starts, gains items, stops or is suspended.
 */
public interface ProgressListener {

    void onStart(int min, int max);

    void onProgress(int totalFetched, int maxSize);

    void onStop();

    void onSuspend();
}
