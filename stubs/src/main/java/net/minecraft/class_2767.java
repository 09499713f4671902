package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.packet.s2c.play.PlaySoundS2CPacket (class_2767). Only what
 * the mod calls. A sound the server has one client play at a place.
 */
public class class_2767 implements class_2596<class_2602> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    private final double x;
    private final double y;
    private final double z;
    private final float volume;
    private final float pitch;

    /**
     * The seed is dropped here, while Minecraft's packet keeps it and sends it to the client with
     * the other fields.
     */
    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
        this.sound = sound;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    public class_6880<class_3414> method_11894() {
        return this.sound;
    }

    public class_3419 method_11888() {
        return this.category;
    }

    public double method_11890() {
        return this.x;
    }

    public double method_11889() {
        return this.y;
    }

    public double method_11893() {
        return this.z;
    }

    public float method_11891() {
        return this.volume;
    }

    public float method_11892() {
        return this.pitch;
    }
}
