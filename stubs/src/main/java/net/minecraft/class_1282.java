package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageSource (class_1282). Only what the mod calls.
 * A hit: its damage type and the entity that dealt it directly.
 */
public class class_1282 {
    private final class_8110 type;
    private final class_1297 source;

    /**
     * The stand-in names the type by its key and message name; the host and class_8109 make
     * sources this way.
     */
    public class_1282(class_5321<class_8110> typeKey, String msgId, class_1297 source, class_1297 attacker) {
        this.type = new class_8110(typeKey, msgId);
        this.source = source;
    }

    public String method_5525() {
        return this.type.msgId;
    }

    public class_1297 method_5526() {
        return this.source;
    }

    public boolean method_49708(class_5321<class_8110> typeKey) {
        return this.type.key.equals(typeKey);
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.type.msgId + ")";
    }
}
