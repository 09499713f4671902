package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.DataTracker (class_2945). Only what the mod calls.
 */
public class class_2945 {
    protected class_2945() {
    }
    public void method_12778(class_2940 arg0, Object arg1) {
    }
    public Object method_12789(class_2940 arg0) {
        return null;
    }
    public static class_2940 method_12791(Class arg0, class_2941 arg1) {
        return null;
    }

    public static class class_9222 {
        protected class_9222() {
        }
    }
}
