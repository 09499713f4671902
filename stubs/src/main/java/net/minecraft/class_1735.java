package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.slot.Slot (class_1735). Only what the mod calls.
 */
public class class_1735 {
    protected class_1735() {
    }
    public int field_7872;
    public int field_7873;
    public void method_7667(class_1657 arg0, class_1799 arg1) {
    }
    public void method_7668() {
    }
    public void method_7670(class_1799 arg0, class_1799 arg1) {
    }
    public void method_7673(class_1799 arg0) {
    }
    public boolean method_7674(class_1657 arg0) {
        return false;
    }
    public int method_7675() {
        return 0;
    }
    public class_1799 method_7677() {
        return null;
    }
    public boolean method_7680(class_1799 arg0) {
        return false;
    }
    public boolean method_7681() {
        return false;
    }
    public class_1735(class_1263 arg0, int arg1, int arg2, int arg3) {
    }
}
