package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.goal.GoalSelector (class_1355). Only what the mod calls.
 */
public class class_1355 {
    protected class_1355() {
    }
    public void method_6277(int arg0, class_1352 arg1) {
    }
    public class_1355(java.util.function.Supplier arg0) {
    }
}
