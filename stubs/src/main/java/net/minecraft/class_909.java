package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.BipedEntityRenderer (class_909). Only what the mod calls.
 */
public class class_909<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    protected class_909() {
    }
    public class_909(class_5617.class_5618 arg0, class_572 arg1, float arg2) {
    }
    public class_909(class_5617.class_5618 arg0, class_572 arg1, float arg2, float arg3, float arg4, float arg5) {
    }
}
