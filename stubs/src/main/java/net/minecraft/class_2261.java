package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.PlantBlock (class_2261). Only what the mod calls.
 * A plant: no collision.
 */
public abstract class class_2261 extends class_2248 {
    protected class_2261(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 13.0, 14.0);
    }
}
