package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: structure.StructurePlacementData (class_3492). Only what the mod calls.
 * How a template is placed: turned, mirrored, with or without its entities. The stand-in's
 * templates are blank, so it keeps none of it.
 */
public class class_3492 {
    public class_3492() {
    }

    public class_3492 method_15123(class_2470 rotation) {
        return this;
    }

    public class_3492 method_15125(class_2415 mirror) {
        return this;
    }

    public class_3492 method_15133(boolean ignoreEntities) {
        return this;
    }
}
