package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: fluid.FluidState (class_3610). Only what the mod calls.
 */
public class class_3610 {
    protected class_3610() {
    }
    public class_2680 method_15759() {
        return null;
    }
    public boolean method_15769() {
        return false;
    }
    public class_3611 method_15772() {
        return null;
    }
    public class_3610(class_3611 arg0, it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap arg1, com.mojang.serialization.MapCodec arg2) {
    }
}
