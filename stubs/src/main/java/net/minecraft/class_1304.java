package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EquipmentSlot (class_1304). Only what the mod calls.
 * The armour slots, each with its place in the armour list (feet first).
 */
public enum class_1304 {
    field_6166(0), field_6172(1), field_6174(2), field_6169(3);

    private final int entityId;

    class_1304(int entityId) {
        this.entityId = entityId;
    }

    public int method_5927() {
        return this.entityId;
    }
}
