package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.EntityTrackingSoundInstance (class_1106). Only what
 * the mod calls. A sound that follows an entity: its place is the entity's, read when asked.
 */
public class class_1106 implements class_1113 {
    private final class_3414 sound;
    private final class_3419 category;
    private final float volume;
    private final float pitch;
    private final class_1297 entity;

    public class_1106(class_3414 sound, class_3419 category, float volume, float pitch, class_1297 entity, long seed) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.entity = entity;
    }
}
