package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.LootableInventory (class_8934). Only what the mod calls.
 * An inventory that may be filled from a loot table when first opened. The stand-in keeps no
 * loot tables: reading and writing find none.
 */
public interface class_8934 extends class_1263 {
    default boolean method_54871(class_2487 nbt) {
        return false;
    }

    default boolean method_54872(class_2487 nbt) {
        return false;
    }
}
