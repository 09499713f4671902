package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.packet.s2c.play.BlockEntityUpdateS2CPacket (class_2622). Only what the mod calls.
 */
public class class_2622 implements class_2596<class_2602> {
    protected class_2622() {
    }
    public class_2487 method_11290() {
        return null;
    }
    public static class_2622 method_38585(class_2586 arg0) {
        return null;
    }
    public class_2622(class_2338 arg0, class_2591 arg1, class_2487 arg2) {
    }
}
