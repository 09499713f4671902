package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: scoreboard.ScoreHolder (class_9015). Only what the mod calls.
 */
public interface class_9015 {
    class_2561 method_5476();
}
