package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: structure.StructurePlacementData (class_3492). Only what the mod calls.
 */
public class class_3492 {
    protected class_3492() {
    }
    public class_3492 method_15123(class_2470 arg0) {
        return null;
    }
    public class_3492 method_15125(class_2415 arg0) {
        return null;
    }
    public class_3492 method_15133(boolean arg0) {
        return null;
    }
}
