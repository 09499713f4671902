package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.ActionResult (class_1269). Only what the mod calls.
 */
public enum class_1269 {
    // success, consume, consume partial, pass, fail
    field_5812, field_21466, field_33562, field_5811, field_5814;

    /**
     * Success that swings the hand, or consume where the hand does not swing.
     */
    public static class_1269 method_29236(boolean arg0) {
        return arg0 ? field_5812 : field_21466;
    }
}
