package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.thread.ThreadExecutor (class_1255). Only what the mod calls.
 */
public abstract class class_1255<R extends Runnable> {
    protected class_1255() {
    }
    public boolean method_18854() {
        return false;
    }
    public class_1255(String arg0) {
    }
}
