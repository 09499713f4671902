package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.AirBlock (class_2189). Only what the mod calls.
 * Empty space: no shape, drawn as nothing, replaced by anything placed.
 */
public class class_2189 extends class_2248 {
    public class_2189(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }
}
