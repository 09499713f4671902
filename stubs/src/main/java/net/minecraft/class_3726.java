package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.ShapeContext (class_3726). Only what the mod calls.
 * What a shape is asked for: nothing (absent) or an entity, which may hold an item.
 */
public interface class_3726 {
    class_3726 ABSENT = item -> false;

    boolean method_17785(class_1792 item);

    static class_3726 method_16194() {
        return ABSENT;
    }
}
