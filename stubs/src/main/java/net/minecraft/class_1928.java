package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.GameRules (class_1928). Only what the mod calls.
 */
public class class_1928 {
    protected class_1928() {
    }
    public static class_1928.class_4313 field_19390;
    public static class_1928.class_4313 field_19391;
    public static class_1928.class_4313 field_19392;
    public boolean method_8355(class_1928.class_4313 arg0) {
        return false;
    }
    public class_1928.class_4315 method_20746(class_1928.class_4313 arg0) {
        return null;
    }
    public class_1928(java.util.Map arg0) {
    }

    public static class class_4310 {
        protected class_4310() {
        }
        public void method_20758(boolean arg0, net.minecraft.server.MinecraftServer arg1) {
        }
    }

    public static class class_4313<T> {
        protected class_4313() {
        }
    }

    public static class class_4315 {
        protected class_4315() {
        }
    }
}
