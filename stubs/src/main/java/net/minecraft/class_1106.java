package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.EntityTrackingSoundInstance (class_1106). Only what
 * the mod calls. A sound that follows an entity; nothing is heard here, so it keeps nothing.
 */
public class class_1106 implements class_1113 {
    public class_1106(class_3414 sound, class_3419 category, float volume, float pitch, class_1297 entity, long seed) {
    }
}
