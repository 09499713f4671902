package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.HorizontalFacingBlock (class_2383). Only what the mod calls.
 * A block turned to one of the four horizontal directions.
 */
public abstract class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = class_2753.method_11843("facing",
            java.util.List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039));

    protected class_2383(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_28498(field_11177) ? state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177))) : state;
    }
}
