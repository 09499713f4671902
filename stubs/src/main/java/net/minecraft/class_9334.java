package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: component.DataComponentTypes (class_9334). Only what the mod calls.
 */
public final class class_9334 {
    /** The free-form data of a stack (class_9279). */
    public static final class_9331<class_9279> field_49628 = class_9331.<class_9279>method_57873().method_57880();

    private class_9334() {
    }
}
