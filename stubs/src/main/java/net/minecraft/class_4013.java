package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.SynchronousResourceReloader (class_4013). Only what the
 * mod calls. Reloads at once, on the thread that reloads the resources.
 */
public interface class_4013 extends class_3302 {
    void method_14491(class_3300 manager);
}
