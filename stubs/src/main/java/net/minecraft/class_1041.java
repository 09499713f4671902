package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.util.Window (class_1041). Only what the mod calls.
 */
public class class_1041 {
    protected class_1041() {
    }
    public int method_4486() {
        return 0;
    }
    public long method_4490() {
        return 0L;
    }
    public double method_4495() {
        return 0.0D;
    }
    public int method_4502() {
        return 0;
    }
    public int method_4506() {
        return 0;
    }
}
