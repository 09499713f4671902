package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.item.ModelPredicateProviderRegistry (class_5272). Only what the mod calls.
 */
public class class_5272 {
    protected class_5272() {
    }
    public static void method_27879(class_1792 arg0, class_2960 arg1, class_6395 arg2) {
    }
}
