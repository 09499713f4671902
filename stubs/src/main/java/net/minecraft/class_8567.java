package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: loot.context.LootContextParameterSet (class_8567). Only what the mod calls.
 * What a block's drops are worked out from; the stand-in keeps nothing of it.
 */
public class class_8567 {
    public static class class_8568 {
        public class_8568(class_3218 world) {
        }
    }
}
