package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.CarpetBlock (class_2577). Only what the mod calls.
 * A sixteenth of a block high.
 */
public class class_2577 extends class_2248 {
    public class_2577(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
    }
}
