package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: recipe.Ingredient (class_1856). Only what the mod calls.
 * The mod asks for the empty ingredient alone (armour that nothing repairs).
 */
public final class class_1856 {
    private static final class_1856 EMPTY = new class_1856();

    private class_1856() {
    }

    public static class_1856 method_35226() {
        return EMPTY;
    }
}
