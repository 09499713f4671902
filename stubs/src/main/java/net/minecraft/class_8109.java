package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageSources (class_8109). Only what the mod calls.
 * Makes the damage sources of the common damage types; every level shares the one the stand-in
 * keeps.
 */
public class class_8109 {
    static final class_8109 STAND_IN = new class_8109();

    private final class_1282 generic = new class_1282(class_8111.GENERIC, "generic", null, null);

    private class_8109() {
    }

    public class_1282 method_48830() {
        return this.generic;
    }
}
