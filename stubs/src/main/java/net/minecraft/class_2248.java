package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.Block (class_2248). Only what the mod calls.
 */
public class class_2248 extends class_4970 implements class_1935 {
    protected class_2248() {
    }
    public class_2689<class_2248, class_2680> method_9595() {
        return this.field_10647;
    }
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public class_2689 field_10647;
    public void method_9515(class_2689.class_2690 arg0) {
    }
    public static class_265 method_9541(double arg0, double arg1, double arg2, double arg3, double arg4, double arg5) {
        return null;
    }
    public class_2680 method_9564() {
        return null;
    }
    public void method_9567(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_1309 arg3, class_1799 arg4) {
    }
    public class_1799 method_9574(class_4538 arg0, class_2338 arg1, class_2680 arg2) {
        return null;
    }
    public class_2680 method_9576(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_1657 arg3) {
        return null;
    }
    public void method_9590(class_2680 arg0) {
    }
    public class_2680 method_9605(class_1750 arg0) {
        return null;
    }
}
