package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.effect.StatusEffectInstance (class_1293). Only what the mod calls.
 * One effect on an entity: its kind, the ticks left and its level (amplifier 0 is level I).
 */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }

    public class_6880<class_1291> method_5579() {
        return this.type;
    }

    public int method_5584() {
        return this.duration;
    }

    public int method_5578() {
        return this.amplifier;
    }

    /**
     * Takes the other's level and time where they are stronger or longer. Whether anything changed.
     */
    public boolean method_5590(class_1293 other) {
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && other.duration > this.duration) {
            this.duration = other.duration;
            changed = true;
        }
        if (other.ambient != this.ambient || other.showParticles != this.showParticles) {
            this.ambient = other.ambient;
            this.showParticles = other.showParticles;
            changed = true;
        }
        return changed;
    }

    /**
     * Counts one tick down; whether the effect still lasts.
     */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (this.duration > 0) {
            this.duration--;
        }
        return this.duration > 0;
    }

    @Override
    public String toString() {
        return this.type.comp_349() + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
    }
}
