package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.screen.narration.NarrationMessageBuilder (class_6382). Only what the mod calls.
 */
public interface class_6382 {

}
