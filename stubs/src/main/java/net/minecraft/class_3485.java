package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: structure.StructureTemplateManager (class_3485). Only what the mod calls.
 */
public class class_3485 {
    protected class_3485() {
    }
    public class_3499 method_15091(class_2960 arg0) {
        return null;
    }
}
