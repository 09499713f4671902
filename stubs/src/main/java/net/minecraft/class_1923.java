package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.ChunkPos (class_1923). Only what the mod calls.
 */
public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int arg0, int arg1) {
        this.field_9181 = arg0;
        this.field_9180 = arg1;
    }

    public class_1923(class_2338 arg0) {
        this(arg0.method_10263() >> 4, arg0.method_10260() >> 4);
    }

    public long method_8324() {
        return (long) this.field_9181 & 0xFFFFFFFFL | ((long) this.field_9180 & 0xFFFFFFFFL) << 32;
    }

    public int method_8326() {
        return this.field_9181 << 4;
    }

    public int method_8328() {
        return this.field_9180 << 4;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 other && other.field_9181 == this.field_9181 && other.field_9180 == this.field_9180;
    }

    @Override
    public int hashCode() {
        // Hashes as 31 * x + z, unlike Minecraft's ChunkPos, whose hash formula differs.
        return 31 * this.field_9181 + this.field_9180;
    }

    @Override
    public String toString() {
        return "[" + this.field_9181 + ", " + this.field_9180 + "]";
    }
}
