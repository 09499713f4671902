package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: fluid.Fluids (class_3612). Only what the mod calls.
 */
public class class_3612 {
    public static final class_3611 field_15906 = new class_3611(() -> class_2246.field_10124.method_9564());
    public static final class_3609 field_15910 = new class_3609(() -> class_2246.field_10382.method_9564(), true, 5);
    public static final class_3609 field_15909 = new class_3609(() -> class_2246.field_10382.method_9564(), false, 5);
    /**
     * Lava ticks every 30 in any world here; Minecraft uses 10 in ultrawarm dimensions.
     */
    public static final class_3609 field_15908 = new class_3609(() -> class_2246.field_10164.method_9564(), true, 30);
    public static final class_3609 field_15907 = new class_3609(() -> class_2246.field_10164.method_9564(), false, 30);

    static {
        class_3609.pair(field_15910, field_15909);
        class_3609.pair(field_15908, field_15907);
    }

    private class_3612() {
    }
}
