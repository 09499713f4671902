package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.world.ServerWorld (class_3218). Only what the mod calls.
 */
public class class_3218 extends class_1937 implements class_5425 {
    protected class_3218() {
    }
    /**
     * The host's level: the server it belongs to and its dimension key.
     */
    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> worldKey) {
    }
    /**
     * Called by the host's server once per tick, before END_WORLD_TICK.
     */
    public void method_18765(java.util.function.BooleanSupplier shouldKeepTicking) {
    }
    /**
     * Called by the host when a player joins into this level.
     */
    public void method_18213(class_3222 player) {
    }
    public class_3485 method_14183() {
        return null;
    }
    public class_1297 method_14190(java.util.UUID arg0) {
        return null;
    }
    public int method_14199(class_2394 arg0, double arg1, double arg2, double arg3, int arg4, double arg5, double arg6, double arg7, double arg8) {
        return 0;
    }
    public Iterable method_27909() {
        return null;
    }
    public boolean method_28125() {
        return false;
    }
    public void method_29199(long arg0) {
    }
}
