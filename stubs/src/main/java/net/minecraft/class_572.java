package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.BipedEntityModel (class_572). Only what the mod calls.
 */
public class class_572<T extends class_1309> extends class_583<T> {
    protected class_572() {
    }
    public class_572(class_630 arg0) {
    }
    public class_572(class_630 arg0, java.util.function.Function arg1) {
    }
}
