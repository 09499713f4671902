package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.EntityModel (class_583). Only what the mod calls.
 */
public abstract class class_583<T extends class_1297> {
    protected class_583() {
    }
    public void method_2819(class_1297 arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
    }
}
