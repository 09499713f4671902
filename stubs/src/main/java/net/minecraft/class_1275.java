package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Nameable (class_1275). Only what the mod calls.
 */
public interface class_1275 {
    default class_2561 method_5477() {
        return null;
    }

    /**
     * The name shown for the thing: its name unless the implementer says otherwise.
     */
    default class_2561 method_5476() {
        return this.method_5477();
    }

    default boolean method_16914() {
        return false;
    }
}
