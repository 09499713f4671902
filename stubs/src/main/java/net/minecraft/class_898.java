package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EntityRenderDispatcher (class_898). Only what the mod calls.
 */
public class class_898 {
    protected class_898() {
    }
    public class_1297 field_4678;
    public boolean method_3958() {
        return false;
    }
    public double method_23168(class_1297 arg0) {
        return 0.0D;
    }
}
