package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.attribute.EntityAttributes (class_5134). Only what the mod calls.
 */
public class class_5134 {
    protected class_5134() {
    }
}
