package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.ChunkPos (class_1923). Only what the mod calls.
 */
public class class_1923 {
    protected class_1923() {
    }
    public int field_9180;
    public int field_9181;
    public long method_8324() {
        return 0L;
    }
    public int method_8326() {
        return 0;
    }
    public int method_8328() {
        return 0;
    }
    public class_1923(int arg0, int arg1) {
    }
    public class_1923(long arg0) {
    }
    public class_1923(class_2338 arg0) {
    }
}
