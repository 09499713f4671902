package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.BlockMirror (class_2415). Only what the mod calls.
 */
public enum class_2415 {
    // none, left-right (mirrors along z), front-back (mirrors along x)
    field_11302, field_11300, field_11301;

    /**
     * The rotation that takes a facing to its mirror image: a half turn for a facing along the
     * mirrored axis, none otherwise.
     */
    public class_2470 method_10345(class_2350 arg0) {
        class_2350.class_2351 axis = arg0.method_10166();
        if (this == field_11300 && axis == class_2350.class_2351.field_11051
                || this == field_11301 && axis == class_2350.class_2351.field_11048) {
            return class_2470.field_11464;
        }
        return class_2470.field_11467;
    }
}
