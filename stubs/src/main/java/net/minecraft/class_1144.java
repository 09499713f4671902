package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.SoundManager (class_1144). Only what the mod calls.
 * No sound is heard: play keeps the instance among the last PLAYED_KEPT played, for the host to read.
 */
public class class_1144 {
    public static final int PLAYED_KEPT = 64;
    private final Deque<class_1113> played = new ArrayDeque<>();

    public class_1144(class_315 options) {
    }

    public void method_4873(class_1113 sound) {
        synchronized (this.played) {
            if (this.played.size() == PLAYED_KEPT) {
                this.played.removeFirst();
            }
            this.played.addLast(sound);
        }
    }
}
