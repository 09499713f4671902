package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.MinecraftClient (class_310). Only what the mod calls.
 */
public class class_310 extends class_1255<Runnable> {
    protected class_310() {
    }
    private static class_310 field_1700;
    /**
     * The host's client, which becomes the instance method_1551 gives.
     */
    public class_310(java.io.File runDirectory) {
        this.field_1697 = runDirectory;
        field_1700 = this;
    }
    /**
     * Called by the host once per client tick, before END_CLIENT_TICK.
     */
    public void method_1574() {
    }
    public class_638 field_1687;
    public class_315 field_1690;
    public java.io.File field_1697;
    public class_1297 field_1719;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    public class_327 field_1772;
    public class_757 field_1773;
    public class_309 field_1774;
    public class_3300 method_1478() {
        return null;
    }
    public class_918 method_1480() {
        return null;
    }
    public class_1144 method_1483() {
        return null;
    }
    public boolean method_1493() {
        return false;
    }
    public boolean method_1496() {
        return false;
    }
    public static boolean method_1498() {
        return false;
    }
    public class_324 method_1505() {
        return null;
    }
    public void method_1523(boolean arg0) {
    }
    public class_1060 method_1531() {
        return null;
    }
    public class_776 method_1541() {
        return null;
    }
    public static class_310 method_1551() {
        return field_1700;
    }
    public class_1041 method_22683() {
        return null;
    }
    public class_4599 method_22940() {
        return null;
    }
    public class_9779 method_60646() {
        return null;
    }
}
