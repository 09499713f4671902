package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: structure.StructureTemplate (class_3499). Only what the mod calls.
 */
public class class_3499 {
    protected class_3499() {
    }
    public boolean method_15172(class_5425 arg0, class_2338 arg1, class_2338 arg2, class_3492 arg3, class_5819 arg4, int arg5) {
        return false;
    }
}
