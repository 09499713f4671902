package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageType (class_8110). Only what the mod calls.
 * A kind of damage: its key and the name that death messages are built from.
 */
public final class class_8110 {
    final class_5321<class_8110> key;
    final String msgId;

    class_8110(class_5321<class_8110> key, String msgId) {
        this.key = key;
        this.msgId = msgId;
    }
}
