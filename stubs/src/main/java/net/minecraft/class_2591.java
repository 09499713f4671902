package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.BlockEntityType (class_2591). Only what the mod calls.
 */
public class class_2591<T extends class_2586> {
    protected class_2591() {
    }
    public class_2586 method_11032(class_2338 arg0, class_2680 arg1) {
        return null;
    }
    public class_2591(class_2591.class_5559 arg0, java.util.Set arg1, com.mojang.datafixers.types.Type arg2) {
    }

    public static class class_2592<T extends class_2586> {
        protected class_2592() {
        }
        public class_2591 method_11034(com.mojang.datafixers.types.Type arg0) {
            return null;
        }
        public static class_2591.class_2592 method_20528(class_2591.class_5559 arg0, class_2248[] arg1) {
            return null;
        }
        public class_2592(class_2591.class_5559 arg0, java.util.Set arg1) {
        }
    }

    public static class class_5559 {
        protected class_5559() {
        }
    }
}
