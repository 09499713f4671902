package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.network.ServerCommonNetworkHandler (class_8609). Only what
 * the mod calls: a connection of the server that packets are sent over.
 */
public abstract class class_8609 {
    public abstract void method_14364(class_2596<?> packet);
}
