package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.EntityView (class_1924). Only what the mod calls.
 */
public interface class_1924 {
    default java.util.List method_8390(Class arg0, class_238 arg1, java.util.function.Predicate arg2) {
        return null;
    }
    default java.util.List method_18023(class_5575 arg0, class_238 arg1, java.util.function.Predicate arg2) {
        return null;
    }
    default java.util.List method_18456() {
        return null;
    }
    default class_1657 method_18459(double arg0, double arg1, double arg2, double arg3, boolean arg4) {
        return null;
    }
    default class_1657 method_18460(class_1297 arg0, double arg1) {
        return null;
    }
    default java.util.List method_18467(Class arg0, class_238 arg1) {
        return null;
    }
}
