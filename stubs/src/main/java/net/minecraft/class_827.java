package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.block.entity.BlockEntityRenderer (class_827). Only what the mod calls.
 */
public interface class_827<T extends class_2586> {
    default void method_3569(class_2586 arg0, float arg1, class_4587 arg2, class_4597 arg3, int arg4, int arg5) {
    }
    default int method_33893() {
        return 0;
    }
}
