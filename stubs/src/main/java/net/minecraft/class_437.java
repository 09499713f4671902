package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.screen.Screen (class_437). Only what the mod calls.
 */
public abstract class class_437 implements class_4069, class_4068 {
    protected class_437() {
    }
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public java.util.List field_33816;
    public void method_25419() {
    }
    public void method_25420(class_332 arg0, int arg1, int arg2, float arg3) {
    }
    public void method_25426() {
    }
    public class_364 method_25429(class_364 arg0) {
        return null;
    }
    public class_2561 method_25440() {
        return null;
    }
    public class_364 method_37063(class_364 arg0) {
        return null;
    }
    public void method_48265(class_364 arg0) {
    }
    public class_437(class_2561 arg0) {
    }
}
