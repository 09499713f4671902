package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.NamedThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The mod's background threads, each a named executor. The seven VD cores run the virtual
 * dimension's repeating tasks; the others take one kind of work each, in order: saving files,
 * changes to stored data, traffic updates, city sounds and, on the client, map drawing. Their
 * threads are daemons, so none keeps the game from closing.
 */
public class ModExecutors {
    public static ScheduledExecutorService VD_CORE1;
    public static ScheduledExecutorService VD_CORE2;
    public static ScheduledExecutorService VD_CORE3;
    public static ScheduledExecutorService VD_CORE4;
    public static ScheduledExecutorService VD_CORE5;
    public static ScheduledExecutorService VD_CORE6;
    public static ScheduledExecutorService VD_CORE7;
    public static ScheduledExecutorService SOUND_EXECUTOR;
    /**
     * Replaced with a new executor by whoever finds it shut down.
     */
    public static ExecutorService MAP_EXECUTOR;
    private static ExecutorService SAVE_EXECUTOR;
    private static ExecutorService DATA_EXECUTOR;
    private static ScheduledExecutorService TRAFFIC_EXECUTOR;

    private ModExecutors() {
    }

    /**
     * Creates every executor that is missing or shut down; running ones are kept, so it can be
     * called at each start.
     */
    public static synchronized void initialize() {
        VD_CORE1 = scheduled(VD_CORE1, "vd-core1");
        VD_CORE2 = scheduled(VD_CORE2, "vd-core2");
        VD_CORE3 = scheduled(VD_CORE3, "vd-core3");
        VD_CORE4 = scheduled(VD_CORE4, "vd-core4");
        VD_CORE5 = scheduled(VD_CORE5, "vd-core5");
        VD_CORE6 = scheduled(VD_CORE6, "vd-core6");
        VD_CORE7 = scheduled(VD_CORE7, "vd-core7");
        SOUND_EXECUTOR = scheduled(SOUND_EXECUTOR, "sound-core");
        TRAFFIC_EXECUTOR = scheduled(TRAFFIC_EXECUTOR, "traffic-core");
        MAP_EXECUTOR = single(MAP_EXECUTOR, "map-core");
        SAVE_EXECUTOR = single(SAVE_EXECUTOR, "save-core");
        DATA_EXECUTOR = single(DATA_EXECUTOR, "data-core");
    }

    /**
     * The map executor is the client's; a new session gets a running one back.
     */
    public static synchronized void restartClientExecutors() {
        MAP_EXECUTOR = single(MAP_EXECUTOR, "map-core");
    }

    // work

    /**
     * Writes happen one after another. Once the save executor has been shut down, the write runs
     * at once on the calling thread, so nothing is lost while the game stops.
     */
    public static void runSaveOp(Runnable operation) {
        ExecutorService executor = SAVE_EXECUTOR;
        if (isStopped(executor)) {
            operation.run();
            return;
        }
        executor.execute(operation);
    }

    /**
     * Data and traffic work is taken whenever it comes: an executor found shut down is started
     * again first.
     */
    public static void runDataOp(Runnable operation) {
        dataExecutor().execute(guarded(operation, "data"));
    }

    public static void runTrafficOp(Runnable operation) {
        trafficExecutor().execute(guarded(operation, "traffic"));
    }

    /**
     * Runs the operation on the traffic thread after the delay in milliseconds.
     */
    public static ScheduledFuture<?> runDelayedTrafficOp(Runnable operation, long delay) {
        return trafficExecutor().schedule(guarded(operation, "traffic"), delay, TimeUnit.MILLISECONDS);
    }

    // shutting down

    /**
     * Stops taking work and waits up to 5 seconds for running work, then interrupts it.
     */
    public static void shutdown(ExecutorService executor) {
        if (executor == null) {
            return;
        }
        executor.shutdown();
        try {
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Lets every queued write finish within the time, then interrupts what is left.
     */
    public static void shutdownSaveExecutor(long timeout, TimeUnit unit) {
        ExecutorService executor = SAVE_EXECUTOR;
        if (executor == null) {
            return;
        }
        executor.shutdown();
        try {
            if (!executor.awaitTermination(timeout, unit)) {
                PTMLogger.error("PTM ModExecutors: saving did not finish in " + timeout + " " + unit.name().toLowerCase() + ", stopping it");
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shuts down the VD cores and the data and traffic executors and waits up to the time for all
     * of them together. True when all have finished.
     */
    public static boolean shutdownExecutors(long timeout, TimeUnit unit) {
        List<ExecutorService> executors = workExecutors();
        executors.forEach(ExecutorService::shutdown);
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        try {
            for (ExecutorService executor : executors) {
                long left = deadline - System.nanoTime();
                if (left <= 0 || !executor.awaitTermination(left, TimeUnit.NANOSECONDS)) {
                    return false;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return true;
    }

    /**
     * Interrupts the VD cores and the data and traffic executors and drops their queued work.
     */
    public static void forceShutdownExecutors() {
        for (ExecutorService executor : workExecutors()) {
            List<Runnable> dropped = executor.shutdownNow();
            if (!dropped.isEmpty()) {
                PTMLogger.error("PTM ModExecutors: " + dropped.size() + " queued tasks were dropped");
            }
        }
    }

    /**
     * Stops the virtual dimension: its seven cores end their repeating tasks at once.
     */
    public static synchronized void shutdownVirtualExecutors() {
        for (ScheduledExecutorService core : new ScheduledExecutorService[] {VD_CORE1, VD_CORE2, VD_CORE3, VD_CORE4, VD_CORE5, VD_CORE6, VD_CORE7}) {
            if (core != null) {
                core.shutdownNow();
            }
        }
    }

    // helpers

    private static List<ExecutorService> workExecutors() {
        List<ExecutorService> executors = new ArrayList<>();
        for (ExecutorService executor : new ExecutorService[] {VD_CORE1, VD_CORE2, VD_CORE3, VD_CORE4, VD_CORE5, VD_CORE6, VD_CORE7, DATA_EXECUTOR, TRAFFIC_EXECUTOR}) {
            if (executor != null) {
                executors.add(executor);
            }
        }
        return executors;
    }

    private static ScheduledExecutorService scheduled(ScheduledExecutorService current, String name) {
        return isStopped(current) ? Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(name)) : current;
    }

    private static ExecutorService single(ExecutorService current, String name) {
        return isStopped(current) ? Executors.newSingleThreadExecutor(new NamedThreadFactory(name)) : current;
    }

    private static boolean isStopped(ExecutorService executor) {
        return executor == null || executor.isShutdown();
    }

    private static synchronized ExecutorService dataExecutor() {
        DATA_EXECUTOR = single(DATA_EXECUTOR, "data-core");
        return DATA_EXECUTOR;
    }

    private static synchronized ScheduledExecutorService trafficExecutor() {
        TRAFFIC_EXECUTOR = scheduled(TRAFFIC_EXECUTOR, "traffic-core");
        return TRAFFIC_EXECUTOR;
    }

    /**
     * An operation that fails is logged, so one failure does not end the thread's later work
     * unnoticed.
     */
    private static Runnable guarded(Runnable operation, String kind) {
        return () -> {
            try {
                operation.run();
            } catch (RuntimeException e) {
                PTMLogger.error("PTM ModExecutors: a " + kind + " operation failed");
                PTMLogger.error(e);
            }
        };
    }
}
