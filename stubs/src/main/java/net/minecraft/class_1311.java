package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.SpawnGroup (class_1311). Only what the mod calls.
 */
public enum class_1311 {
    field_6302("monster"),
    field_6294("creature"),
    field_6303("ambient"),
    field_17715("misc");

    private final String name;

    class_1311(String name) {
        this.name = name;
    }
}
