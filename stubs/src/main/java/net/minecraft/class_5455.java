package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.DynamicRegistryManager (class_5455). Only what the mod calls.
 */
public interface class_5455 extends class_7225.class_7874 {
    class_5455.class_6890 field_40585 = new class_5455.class_6890() {
    };

    /**
     * A registry manager that no longer changes.
     */
    public interface class_6890 extends class_5455 {
    }
}
