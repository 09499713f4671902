package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EntityRenderer (class_897). Only what the mod calls.
 */
public abstract class class_897<T extends class_1297> {
    protected class_897() {
    }
    public float field_4673;
    public class_898 field_4676;
    public boolean method_3921(class_1297 arg0) {
        return false;
    }
    public class_2960 method_3931(class_1297 arg0) {
        return null;
    }
    public boolean method_3933(class_1297 arg0, class_4604 arg1, double arg2, double arg3, double arg4) {
        return false;
    }
    public void method_3936(class_1297 arg0, float arg1, float arg2, class_4587 arg3, class_4597 arg4, int arg5) {
    }
    public class_243 method_23169(class_1297 arg0, float arg1) {
        return null;
    }
    public float method_55831(class_1297 arg0) {
        return 0.0F;
    }
    public class_897(class_5617.class_5618 arg0) {
    }
}
