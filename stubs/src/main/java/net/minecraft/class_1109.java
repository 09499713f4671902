package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.PositionedSoundInstance (class_1109). Only what the mod calls.
 * A sound event at a place, or a "master" sound (no place, no category) as menus play it;
 * nothing is heard here, so it keeps nothing.
 */
public class class_1109 implements class_1113 {
    private class_1109() {
    }

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109();
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109();
    }
}
