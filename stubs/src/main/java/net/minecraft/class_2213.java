package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BarrierBlock (class_2213). Only what the mod calls.
 * A solid block drawn as nothing.
 */
public class class_2213 extends class_2248 {
    public class_2213(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }
}
