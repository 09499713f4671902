package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.PowderSnowBlock (class_5635). Only what the mod calls.
 * Snow that entities sink into: no collision.
 */
public class class_5635 extends class_2248 {
    public class_5635(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }
}
