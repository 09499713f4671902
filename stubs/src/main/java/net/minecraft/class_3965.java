package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.hit.BlockHitResult (class_3965). Only what the mod calls.
 */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 arg0, class_2350 arg1, class_2338 arg2, boolean arg3) {
        this(false, arg0, arg1, arg2, arg3);
    }

    /**
     * The last argument (inside the block) is dropped here; the game keeps it for isInsideBlock.
     */
    public class_3965(boolean arg0, class_243 arg1, class_2350 arg2, class_2338 arg3, boolean arg4) {
        super(arg1);
        this.missed = arg0;
        this.side = arg2;
        this.blockPos = arg3;
    }

    public class_2338 method_17777() {
        return this.blockPos;
    }

    public class_2350 method_17780() {
        return this.side;
    }

    public class_239.class_240 method_17783() {
        return this.missed ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
