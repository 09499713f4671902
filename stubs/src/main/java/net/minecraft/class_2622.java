package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.packet.s2c.play.BlockEntityUpdateS2CPacket (class_2622).
 * Only what the mod calls. Carries a block entity's position and its update data to the client.
 */
public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final class_2487 nbt;

    public class_2622(class_2338 arg0, class_2591<?> arg1, class_2487 arg2) {
        this.pos = arg0;
        this.blockEntityType = arg1;
        this.nbt = arg2;
    }

    /**
     * The packet of the block entity's update data (method_16887), read with the registries of its
     * level, for the block entity of that type at its position.
     */
    public static class_2622 method_38585(class_2586 arg0) {
        class_1937 level = arg0.method_10997();
        class_7225.class_7874 registries = level != null ? level.method_30349() : class_5455.field_40585;
        return new class_2622(arg0.method_11016(), arg0.method_11017(), arg0.method_16887(registries));
    }

    public class_2338 method_11293() {
        return this.pos;
    }

    public class_2591<?> method_11291() {
        return this.blockEntityType;
    }

    public class_2487 method_11290() {
        return this.nbt;
    }
}
