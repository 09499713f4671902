package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.world.ClientWorld (class_638). Only what the mod calls.
 * The level the client sees; it is a class_1937 like any other.
 */
public class class_638 extends class_1937 {
    public class_638() {
    }
    /**
     * The host's client level, joined through networkHandler.
     */
    public class_638(class_634 networkHandler, class_5321<class_1937> worldKey) {
        this.field_9236 = true;
    }
}
