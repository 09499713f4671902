package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: loot.context.LootContextParameterSet (class_8567). Only what the mod calls.
 * What a block's drops are worked out from: the stand-in keeps the level only.
 */
public class class_8567 {
    public static class class_8568 {
        private final class_3218 world;

        public class_8568(class_3218 world) {
            this.world = world;
        }
    }
}
