package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: structure.StructureTemplate (class_3499). Only what the mod calls.
 * A template of blocks to place; the stand-in's templates are blank.
 */
public class class_3499 {
    public class_3499() {
    }

    /** Places the template's blocks; a blank template places nothing and reports false. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random,
                                int flags) {
        return false;
    }
}
