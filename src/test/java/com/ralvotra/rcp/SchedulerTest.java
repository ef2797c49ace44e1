/*
 * Checks the static Scheduler. A task added with a cycle of 1 runs repeatedly, and a task that
 * throws does not keep a task added later from running. Each test cancels its tasks in finally,
 * because the scheduler outlives the test.
 */
package com.ralvotra.rcp;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvotra.rcp.framework.Scheduler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SchedulerTest {

    @Test
    void aTaskRunsEveryCycle() throws Exception {
        CountDownLatch runs = new CountDownLatch(2);
        Scheduler.Task task = new Scheduler.Task() {
            protected void execute() {
                runs.countDown();
            }
        };
        long begin = System.nanoTime();
        Scheduler.addTask(task, 1);
        try {
            assertTrue(runs.await(4, TimeUnit.SECONDS));
            // Two runs must not arrive within 1900 ms of addTask, yet must arrive within the 4 s
            // wait.
            assertTrue(System.nanoTime() - begin >= TimeUnit.MILLISECONDS.toNanos(1900));
        } finally {
            task.cancel();
        }
    }

    @Test
    void aTaskThatThrowsStopsNeitherTheOthersNorTheScheduler() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        CountDownLatch runs = new CountDownLatch(1);
        Scheduler.Task failing = new Scheduler.Task() {
            protected void execute() {
                failed.countDown();
                throw new IllegalStateException("fails");
            }
        };
        Scheduler.Task other = new Scheduler.Task() {
            protected void execute() {
                runs.countDown();
            }
        };
        Scheduler.addTask(failing, 1);
        try {
            assertTrue(failed.await(4, TimeUnit.SECONDS));
            // Added only after the failing task has thrown once, so it runs on a scheduler that
            // has already met an exception.
            Scheduler.addTask(other, 1);
            assertTrue(runs.await(4, TimeUnit.SECONDS));
        } finally {
            failing.cancel();
            other.cancel();
        }
    }
}
