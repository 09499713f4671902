package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.item.ItemRenderer (class_918). Only what the mod calls.
 */
public class class_918 {
    protected class_918() {
    }
    public void method_23178(class_1799 arg0, class_811 arg1, int arg2, int arg3, class_4587 arg4, class_4597 arg5, class_1937 arg6, int arg7) {
    }
}
