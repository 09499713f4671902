package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.item.ClampedModelPredicateProvider (class_6395). Only what the mod calls.
 */
public class class_6395 {
    protected class_6395() {
    }
}
