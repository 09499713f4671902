package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.shape.VoxelShapes (class_259). Only what the mod calls.
 */
public class class_259 {
    protected class_259() {
    }
    public static class_265 method_1072(class_265 arg0, class_265 arg1, class_247 arg2) {
        return null;
    }
    public static class_265 method_1073() {
        return null;
    }
    public static class_265 method_1084(class_265 arg0, class_265 arg1) {
        return null;
    }
    public static class_265 method_17786(class_265 arg0, class_265[] arg1) {
        return null;
    }
}
