package com.ralvotra.rcp.common;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Counts the items a run has completed against the total its ProgressInfo expects, and tells the
 * listeners on the event thread, in the order the run reported.
 */
public class ProgressModel {

    private final ProgressInfo progressInfo;
    private final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int totalFetchedSize;

    public ProgressModel(ProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
    }

    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the count again from 0.
     */
    public void notifyStart() {
        totalFetchedSize = 0;
        int max = progressInfo.getEstimatedMaxSize();
        fire(l -> l.onStart(0, max));
    }

    public void addCompleted(int size) {
        int total = (totalFetchedSize += size);
        int max = progressInfo.getEstimatedMaxSize();
        fire(l -> l.onProgress(total, max));
    }

    public void notifyStop() {
        fire(ProgressListener::onStop);
    }

    public void notifySuspend() {
        fire(ProgressListener::onSuspend);
    }

    public int getTotalFetchedSize() {
        return totalFetchedSize;
    }

    /**
     * True once the count has reached the expected total; with no expected total, any count.
     */
    public boolean isCompleted() {
        return totalFetchedSize >= progressInfo.getEstimatedMaxSize();
    }

    private void fire(Consumer<ProgressListener> event) {
        EventQueue.invokeLater(() -> {
            for (ProgressListener l : listeners) event.accept(l);
        });
    }
}
