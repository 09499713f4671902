package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: loot.context.LootContextParameterSet (class_8567). Only what the mod calls.
 */
public class class_8567 {
    protected class_8567() {
    }
    public class_8567(class_3218 arg0, java.util.Map arg1, java.util.Map arg2, float arg3) {
    }

    public static class class_8568 {
        protected class_8568() {
        }
        public class_8568(class_3218 arg0) {
        }
    }
}
