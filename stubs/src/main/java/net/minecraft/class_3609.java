package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: fluid.FlowableFluid (class_3609). Only what the mod calls.
 * The still and the flowing kind of a fluid are one fluid each; both show as the fluid's block.
 */
public class class_3609 extends class_3611 {
    private final boolean still;
    private final int tickRate;
    private class_3609 other;

    protected class_3609(java.util.function.Supplier<class_2680> blockState, boolean still, int tickRate) {
        super(blockState);
        this.still = still;
        this.tickRate = tickRate;
    }

    static void pair(class_3609 still, class_3609 flowing) {
        still.other = flowing;
        flowing.other = still;
    }

    public class_3611 method_15751() {
        return still ? this : other;
    }

    public class_3610 method_15729(boolean falling) {
        return method_15751().method_15785();
    }

    public int method_15789(class_4538 world) {
        return tickRate;
    }
}
