/*
 * Runs a repeating job on its own thread: start launches run, which calls perform, sleeps getDelay
 * milliseconds and repeats until the stop flag is set or perform returns false. stop, cancel and
 * suspend only set flags, so the loop ends after the current perform or sleep. A suspended run
 * skips onStart and the start notification when it is started again. It also ends with the suspend
 * callbacks instead of the stop callbacks.
 */
package com.ralvotra.rcp.common;

public abstract class AsyncThread implements Runnable, ProgressInfo {
    
    private Thread dataThread;
    protected volatile boolean stopped;
    protected boolean suspended;
    
    private ProgressModel progressModel = new ProgressModel(this);
    private int _retryCounter;
    
    
    public final synchronized void start() {
        // A second start while a thread is running is ignored; run clears dataThread at its end,
        // so a later start can launch a new thread.
        if(dataThread != null) return;
        
        dataThread = new Thread(this);
        stopped = false;
        dataThread.start();
    }
    
    public final synchronized void cancel() {
        stopped = true;
    }
    
    public final synchronized void stop() {
        stopped = true;
    }
    
    public final synchronized void suspend() {
        stopped = true;
        suspended = true;
    }
    
    public int getDelay() {
        return 2000;
    }
    
    public int getEstimatedMaxSize() {
        return 0;
    }
    
    public void onStart() {
    }
    
    public void onStop() {
    }
    
    public void onSuspend() {}
    
    public abstract boolean perform(ProgressModel pm);
    
    public final void run() {
        if(!suspended) {
            onStart();
            progressModel.notifyStart();
        } else {
            suspended = false;
        }
        
        while(!stopped) {
            
            boolean proceed = perform(progressModel);
            if(proceed) _retryCounter = 0;
            else {
                if(_retryCounter >= getRetryCount())
                    stopped = true;
                
                _retryCounter++;
            }
            if(!proceed)
                stopped = true;
            
            if(stopped) break;
            
            try {
                Thread.sleep(getDelay());
            } catch(InterruptedException ex) {
                // An interrupted sleep is logged and the loop goes on to the next perform.
                ex.printStackTrace();
            }
        }
        dataThread = null;
        if(suspended) {
            progressModel.notifySuspend();
            onSuspend();
        } else {
            progressModel.notifyStop();
            onStop();
        }
    }
    
    public int getTotalFetchedSize() {
        return progressModel.getTotalFetchedSize();
    }
    
    public int getRetryCount() {
        return 0;
    }
    
    public ProgressModel getProgress() {
        return progressModel;
    }
    
    public boolean isRunning() {
        return dataThread != null;
    }
    
    public boolean isSuspended() {
        return suspended;
    }
    
}
