package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemGroup (class_1761). Only what the mod calls.
 */
public class class_1761 {
    protected class_1761() {
    }
    public static class_1761.class_7913 method_47307(class_1761.class_7915 arg0, int arg1) {
        return null;
    }

    public interface class_7704 {
        default void method_45421(class_1935 arg0) {
        }
    }

    public static class class_7913 {
        protected class_7913() {
        }
        public class_7913(class_1761.class_7915 arg0, int arg1) {
        }
    }

    public enum class_7915 {
        field_41049;
    }
}
