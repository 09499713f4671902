package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.screen.ingame.HandledScreen (class_465). Only what the mod calls.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected class_465() {
    }
    public int field_2776;
    public int field_2779;
    public int field_2792;
    public class_1703 field_2797;
    public int field_2800;
    public void method_2380(class_332 arg0, int arg1, int arg2) {
    }
    public void method_2388(class_332 arg0, int arg1, int arg2) {
    }
    public void method_2389(class_332 arg0, float arg1, int arg2, int arg3) {
    }
    public void method_37432() {
    }
    public class_465(class_1703 arg0, class_1661 arg1, class_2561 arg2) {
    }
}
