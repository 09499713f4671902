package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.BlockModelRenderer (class_778). Only what the mod calls.
 */
public class class_778 {
    protected class_778() {
    }
    public void method_3367(class_4587.class_4665 arg0, class_4588 arg1, class_2680 arg2, class_1087 arg3, float arg4, float arg5, float arg6, int arg7, int arg8) {
    }
    public class_778(class_324 arg0) {
    }
}
