package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.DataTracked (class_9221). Only what the mod calls.
 * What owns a class_2945: it hears of each value that changes.
 */
public interface class_9221 {
    void method_5674(class_2940<?> data);
}
