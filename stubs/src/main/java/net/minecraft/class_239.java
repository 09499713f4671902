package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.hit.HitResult (class_239). Only what the mod calls.
 */
public abstract class class_239 {
    protected class_239() {
    }
    public class_239.class_240 method_17783() {
        return null;
    }
    public class_243 method_17784() {
        return null;
    }
    public class_239(class_243 arg0) {
    }

    public enum class_240 {
        field_1332;
    }
}
