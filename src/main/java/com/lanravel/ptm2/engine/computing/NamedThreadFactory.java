package com.lanravel.ptm2.engine.computing;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named after their pool, "name-1", "name-2" and on, so they show up by name
 * in logs and thread dumps and never keep the game from closing. An error that escapes a task is
 * logged.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler((t, e) -> PTMLogger.error("Uncaught error in thread " + t.getName() + ": " + e));
        return thread;
    }
}
