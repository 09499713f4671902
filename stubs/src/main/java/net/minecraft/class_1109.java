package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.PositionedSoundInstance (class_1109). Only what the mod calls.
 * A sound event at a place, or a "master" sound (no place, no category) as menus play it. The
 * event is kept as given: a sound event, or the registry entry that holds one.
 */
public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final class_6880<class_3414> soundEntry;
    private final class_3419 category;
    private final float volume;
    private final float pitch;
    private final double x;
    private final double y;
    private final double z;

    private class_1109(class_3414 sound, class_6880<class_3414> soundEntry, class_3419 category, float volume, float pitch, double x, double y, double z) {
        this.sound = sound;
        this.soundEntry = soundEntry;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
        this(sound, null, category, volume, pitch, x, y, z);
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, null, null, 0.25F, pitch, 0.0, 0.0, 0.0);
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(null, sound, null, 0.25F, pitch, 0.0, 0.0, 0.0);
    }
}
