package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.WanderAroundGoal (class_1379). Only what the mod calls.
 */
public class class_1379 extends class_1352 {
    protected class_1379() {
    }
    public class_1314 field_6566;
    public class_243 method_6302() {
        return null;
    }
    public void method_6303(int arg0) {
    }
    public class_1379(class_1314 arg0, double arg1) {
    }
    public class_1379(class_1314 arg0, double arg1, int arg2) {
    }
    public class_1379(class_1314 arg0, double arg1, int arg2, boolean arg3) {
    }
}
