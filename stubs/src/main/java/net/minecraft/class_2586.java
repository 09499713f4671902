package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.BlockEntity (class_2586). Only what the mod calls.
 */
public abstract class class_2586 {
    protected class_2586() {
    }
    public class_1937 field_11863;
    public class_2338 field_11867;
    public void method_5431() {
    }
    public class_1937 method_10997() {
        return null;
    }
    public boolean method_11004(int arg0, int arg1) {
        return false;
    }
    public void method_11007(class_2487 arg0, class_7225.class_7874 arg1) {
    }
    public class_2680 method_11010() {
        return null;
    }
    public void method_11012() {
    }
    public void method_11014(class_2487 arg0, class_7225.class_7874 arg1) {
    }
    public class_2338 method_11016() {
        return null;
    }
    public class_2487 method_16887(class_7225.class_7874 arg0) {
        return null;
    }
    public class_2596 method_38235() {
        return null;
    }
    public class_2487 method_38242(class_7225.class_7874 arg0) {
        return null;
    }
    public void method_58690(class_2487 arg0, class_7225.class_7874 arg1) {
    }
    public class_2586(class_2591 arg0, class_2338 arg1, class_2680 arg2) {
    }
}
