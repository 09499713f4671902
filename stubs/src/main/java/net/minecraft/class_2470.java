package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.BlockRotation (class_2470). Only what the mod calls.
 */
public enum class_2470 {
    // none, clockwise 90, clockwise 180, counterclockwise 90
    field_11467, field_11463, field_11464, field_11465;

    /**
     * Turns a horizontal direction by this rotation about the vertical axis; up and down stay.
     */
    public class_2350 method_10503(class_2350 arg0) {
        if (arg0.method_10166() == class_2350.class_2351.field_11052) {
            return arg0;
        }
        return switch (this) {
            case field_11463 -> arg0.method_10170();
            case field_11464 -> arg0.method_10153();
            case field_11465 -> arg0.method_10160();
            default -> arg0;
        };
    }
}
