package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.WorldSavePath (class_5218). Only what the mod calls.
 */
public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    public class_5218(String arg0) {
    }
}
