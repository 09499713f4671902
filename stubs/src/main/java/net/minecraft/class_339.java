package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.widget.ClickableWidget (class_339). Only what the mod calls.
 */
public abstract class class_339 implements class_4068, class_364, class_8021 {
    protected class_339() {
    }
    public int field_22758;
    public int field_22759;
    public boolean field_22762;
    public boolean field_22764;
    public float field_22765;
    public void method_25348(double arg0, double arg1) {
    }
    public void method_25350(float arg0) {
    }
    public void method_25354(class_1144 arg0) {
    }
    public void method_25355(class_2561 arg0) {
    }
    public void method_25358(int arg0) {
    }
    public boolean method_25361(double arg0, double arg1) {
        return false;
    }
    public void method_47399(class_6382 arg0) {
    }
    public void method_48579(class_332 arg0, int arg1, int arg2, float arg3) {
    }
    public void method_53533(int arg0) {
    }
    public class_339(int arg0, int arg1, int arg2, int arg3, class_2561 arg4) {
    }
}
