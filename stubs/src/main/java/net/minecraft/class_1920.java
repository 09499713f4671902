package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.BlockRenderView (class_1920). Only what the mod calls.
 */
public interface class_1920 extends class_1922 {
    default int method_8314(class_1944 arg0, class_2338 arg1) {
        return 0;
    }
}
