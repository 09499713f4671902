package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.StainedGlassBlock (class_2506). Only what the mod calls.
 */
public class class_2506 extends class_2248 {
    public class_2506(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }
}
