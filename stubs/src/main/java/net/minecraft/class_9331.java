package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: component.ComponentType (class_9331). Only what the mod calls.
 * The key of one kind of data an item stack carries (see class_1799.method_57824).
 */
public interface class_9331<T> {
    static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    class class_9332<T> {
        public class_9331<T> method_57880() {
            return new class_9331<T>() {
            };
        }
    }
}
