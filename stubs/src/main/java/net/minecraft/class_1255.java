package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Stand-in for Minecraft 1.21.1: util.thread.ThreadExecutor (class_1255). Only what the mod calls.
 * A task given from another thread waits in a queue until the owner's thread runs the queue
 * (method_5383, once a tick); on the owner's thread it runs at once.
 */
public abstract class class_1255<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread thread = Thread.currentThread();

    public class_1255(String arg0) {
        this.name = arg0;
    }

    /**
     * The thread that runs the tasks: the one that made the executor, unless the owner says
     * another.
     */
    protected Thread method_3777() {
        return this.thread;
    }

    public boolean method_18854() {
        return Thread.currentThread() == this.method_3777();
    }

    @Override
    public void execute(Runnable command) {
        if (this.method_18854()) {
            command.run();
        } else {
            this.tasks.add(command);
        }
    }

    /**
     * Runs the waiting tasks, including any they add.
     */
    public void method_5383() {
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
