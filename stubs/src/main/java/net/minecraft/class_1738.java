package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ArmorItem (class_1738). Only what the mod calls.
 */
public class class_1738 extends class_1792 {
    protected class_1738() {
    }
    public class_1738(class_6880 arg0, class_1738.class_8051 arg1, class_1792.class_1793 arg2) {
    }

    public enum class_8051 {
        field_41934, field_41935, field_41936, field_41937;
    }
}
