package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.HorizontalConnectingBlock (class_2310). Only what the mod calls.
 */
public abstract class class_2310 extends class_2248 {
    protected class_2310() {
    }
    public static class_2746 field_10903;
    public static class_2746 field_10904;
    public static class_2746 field_10905;
    public static class_2746 field_10907;
    public class_2310(float arg0, float arg1, float arg2, float arg3, float arg4, class_4970.class_2251 arg5) {
    }
}
