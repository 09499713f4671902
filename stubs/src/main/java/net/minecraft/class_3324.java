package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.PlayerManager (class_3324). Only what the mod calls.
 */
public class class_3324 {
    protected class_3324() {
    }
    private final java.util.List<class_3222> field_14351 = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * The host's player list. method_14571 gives the live list, where the host adds a joining player.
     */
    public class_3324(net.minecraft.server.MinecraftServer server) {
    }
    public java.util.List<class_3222> method_14571() {
        return field_14351;
    }
    public class_3222 method_14602(java.util.UUID arg0) {
        return null;
    }
}
