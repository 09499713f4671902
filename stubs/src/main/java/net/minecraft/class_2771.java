package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.enums.SlabType (class_2771). Only what the mod calls.
 */
public enum class_2771 implements class_3542 {
    field_12679("top"),
    field_12681("bottom"),
    field_12682("double");

    private final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
