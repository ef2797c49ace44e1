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
    /**
     * Runs the task's execute() every cycle seconds, the first run one cycle from now.
     */
    public static void addTask(Task task, long cycle) {
        instance.timer.schedule(task, cycle * 1000, cycle * 1000);
    }
    
    private Scheduler() {
        // A daemon thread, so the timer never keeps the JVM running on its own.
        timer = new Timer(true);
    }
    
    protected void finalize() throws Throwable {
        System.out.println("Shutting down scheduler...");
        // Each step has its own try, so a failure in one still lets the later ones run.
        try { timer.cancel(); }catch(Exception e){;}
        try { timer.purge(); }catch(Exception e){;}
        try { timer = null; }catch(Exception e){;}
    }
    

    /**
     * run() is final, so subclasses supply their work only through execute(). A failing run is
     * printed and stops neither this task nor the shared timer.
     */
    public abstract static class Task extends TimerTask {
        public final void run() {
            try {
                execute();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        protected abstract void execute();
    }

}
