package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.SidedInventory (class_1278). Only what the mod calls.
 * An inventory that says which slots each side reaches and what may go in or out there.
 */
public interface class_1278 extends class_1263 {
    int[] method_5494(class_2350 side);

    boolean method_5492(int slot, class_1799 stack, class_2350 side);

    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}
