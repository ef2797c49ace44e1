package com.ralvotra.rcp.framework;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 *  Lightweight scheduler.
 *
 */
public class Scheduler {

    private Timer timer;
    private static Scheduler instance = new Scheduler();
    
    public static void addTask(Task task) {
        addTask(task, 5L);
    }
    public static void addTask(Task task, long cycle) {
    
    }
    
    private Scheduler() {
        // new Timer() starts a non-daemon thread, which keeps the JVM running until cancel() is
        // called.
        timer = new Timer();
    }
    
    protected void finalize() throws Throwable {
        System.out.println("Shutting down scheduler...");
        // Each step has its own try, so a failure in one still lets the later ones run.
        try { timer.cancel(); }catch(Exception e){;}
        try { timer.purge(); }catch(Exception e){;}
        try { timer = null; }catch(Exception e){;}
    }
    

    /**
     * run() is final, so subclasses supply their work only through execute().
     */
    public abstract static class Task extends TimerTask {
        public final void run() {
        }
        protected abstract void execute();
    }

}
