package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.LivingEntity (class_1309). Only what the mod calls.
 */
public abstract class class_1309 extends class_1297 implements class_9460 {
    protected class_1309() {
    }
    public float field_6212;
    public int field_6213;
    public float field_6217;
    public float field_6220;
    public float field_6233;
    public int field_6235;
    public float field_6241;
    public float field_6250;
    public float field_6259;
    public float field_6283;
    public class_1799 method_5998(class_1268 arg0) {
        return null;
    }
    public class_3414 method_6002() {
        return null;
    }
    public void method_6007() {
    }
    public class_3414 method_6011(class_1282 arg0) {
        return null;
    }
    public class_1799 method_6047() {
        return null;
    }
    public void method_6070() {
    }
    public class_1799 method_6079() {
        return null;
    }
    public void method_6087(class_1297 arg0) {
    }
    public void method_6091(class_243 arg0) {
    }
    public boolean method_6092(class_1293 arg0) {
        return false;
    }
    public boolean method_6109() {
        return false;
    }
    public class_1293 method_6112(class_6880 arg0) {
        return null;
    }
    public class_1799 method_6118(class_1304 arg0) {
        return null;
    }
    public void method_6122(class_1268 arg0, class_1799 arg1) {
    }
    public boolean method_6123() {
        return false;
    }
    public void method_6125(float arg0) {
    }
    public void method_16078() {
    }
}
