package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.item.ClampedModelPredicateProvider (class_6395). Only what the mod calls.
 * A value of an item stack that its model reads (e.g. 1 while building, 0 otherwise).
 */
@FunctionalInterface
public interface class_6395 {
    float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);
}
