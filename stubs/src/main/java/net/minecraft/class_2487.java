package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: nbt.NbtCompound (class_2487). Only what the mod calls.
 */
public class class_2487 implements class_2520 {
    protected class_2487() {
    }
    public long method_10537(String arg0) {
        return 0L;
    }
    public class_2487 method_10543(class_2487 arg0) {
        return null;
    }
    public void method_10544(String arg0, long arg1) {
    }
    public boolean method_10545(String arg0) {
        return false;
    }
    public void method_10548(String arg0, float arg1) {
    }
    public void method_10549(String arg0, double arg1) {
    }
    public int method_10550(String arg0) {
        return 0;
    }
    public void method_10556(String arg0, boolean arg1) {
    }
    public String method_10558(String arg0) {
        return null;
    }
    public class_2487 method_10562(String arg0) {
        return null;
    }
    public class_2520 method_10566(String arg0, class_2520 arg1) {
        return null;
    }
    public void method_10569(String arg0, int arg1) {
    }
    public double method_10574(String arg0) {
        return 0.0D;
    }
    public boolean method_10577(String arg0) {
        return false;
    }
    public class_2520 method_10580(String arg0) {
        return null;
    }
    public void method_10582(String arg0, String arg1) {
    }
    public float method_10583(String arg0) {
        return 0.0F;
    }
    public boolean method_33133() {
        return false;
    }
    public class_2487(java.util.Map arg0) {
    }
}
