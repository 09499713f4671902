package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.hit.HitResult (class_239). Only what the mod calls.
 */
public abstract class class_239 {
    protected final class_243 field_1329;

    protected class_239(class_243 arg0) {
        this.field_1329 = arg0;
    }

    public class_243 method_17784() {
        return this.field_1329;
    }

    public enum class_240 {
        field_1333, field_1332;
    }
}
