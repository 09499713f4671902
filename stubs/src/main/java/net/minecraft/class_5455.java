package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.DynamicRegistryManager (class_5455). Only what the mod calls.
 */
public interface class_5455 extends class_7225.class_7874 {
    class_5455.class_6890 field_40585 = null;

    public class class_6890 {
        protected class_6890() {
        }
    }
}
