package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.ActionResult (class_1269). Only what the mod calls.
 */
public enum class_1269 {
    field_5811, field_5812, field_5814, field_21466, field_33562;
    public static class_1269 method_29236(boolean arg0) {
        return null;
    }
}
