package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.SoundManager (class_1144). Only what the mod calls.
 */
public class class_1144 {
    protected class_1144() {
    }
    public void method_4873(class_1113 arg0) {
    }
    public class_1144(class_315 arg0) {
    }
}
