package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.util.InputUtil (class_3675). Only what the mod calls.
 */
public class class_3675 {
    protected class_3675() {
    }

    public static class class_306 {
        protected class_306() {
        }
        public class_2561 method_27445() {
            return null;
        }
        public class_306(String arg0, class_3675.class_307 arg1, int arg2) {
        }
    }

    public enum class_307 {
        ;
    }
}
