package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BlockEntityProvider (class_2343). Only what the mod calls.
 */
public interface class_2343 {
    default class_2586 method_10123(class_2338 arg0, class_2680 arg1) {
        return null;
    }
}
