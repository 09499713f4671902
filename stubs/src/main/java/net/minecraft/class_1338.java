package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.FleeEntityGoal (class_1338). Only what the mod calls.
 */
public class class_1338<T extends class_1309> extends class_1352 {
    protected class_1338() {
    }
    public class_1338(class_1314 arg0, Class arg1, float arg2, double arg3, double arg4) {
    }
    public class_1338(class_1314 arg0, Class arg1, float arg2, double arg3, double arg4, java.util.function.Predicate arg5) {
    }
    public class_1338(class_1314 arg0, Class arg1, java.util.function.Predicate arg2, float arg3, double arg4, double arg5, java.util.function.Predicate arg6) {
    }
}
