package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemStack (class_1799). Only what the mod calls.
 */
public class class_1799 {
    protected class_1799() {
    }
    public static class_1799 field_8037;
    public class_1792 method_7909() {
        return null;
    }
    public int method_7914() {
        return 0;
    }
    public void method_7934(int arg0) {
    }
    public void method_7939(int arg0) {
    }
    public boolean method_7946() {
        return false;
    }
    public int method_7947() {
        return 0;
    }
    public boolean method_7960() {
        return false;
    }
    public class_1799 method_7971(int arg0) {
        return null;
    }
    public class_1799 method_7972() {
        return null;
    }
    public boolean method_31574(class_1792 arg0) {
        return false;
    }
    public class_1799(Void arg0) {
    }
    public class_1799(class_1935 arg0) {
    }
    public class_1799(class_1935 arg0, int arg1) {
    }
    public class_1799(class_6880 arg0) {
    }
    public class_1799(class_6880 arg0, int arg1) {
    }
}
