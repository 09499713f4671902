package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.shape.VoxelShape (class_265). Only what the mod calls.
 */
public abstract class class_265 {
    protected class_265() {
    }
    public class_265 method_1096(double arg0, double arg1, double arg2) {
        return null;
    }
    public class_265 method_1097() {
        return null;
    }
    public double method_1105(class_2350.class_2351 arg0) {
        return 0.0D;
    }
    public class_238 method_1107() {
        return null;
    }
    public boolean method_1110() {
        return false;
    }
}
