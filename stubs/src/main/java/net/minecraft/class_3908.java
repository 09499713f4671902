package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.NamedScreenHandlerFactory (class_3908). Only what the mod calls.
 */
public interface class_3908 extends class_1270 {
    default class_2561 method_5476() {
        return null;
    }
}
