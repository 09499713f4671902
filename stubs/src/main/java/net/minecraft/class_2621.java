package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.LootableContainerBlockEntity (class_2621). Only what
 * the mod calls. A container that may hold a loot table; the stand-in has no loot tables, so it
 * never holds one and its stacks are what was put in.
 */
public abstract class class_2621 extends class_2624 {
    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public boolean method_54871(class_2487 nbt) {
        return false;
    }

    public boolean method_54872(class_2487 nbt) {
        return false;
    }
}
