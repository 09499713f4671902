package net.minecraft;

import com.lanravel.ptm2.platform.BlockExtensions;

import com.mojang.serialization.MapCodec;

/**
 * Stand-in for Minecraft 1.21.1: block.Block (class_2248). Only what the mod calls.
 * Making a block builds its state manager from the properties its appendProperties hook adds and
 * takes the manager's first state as the default; the block's constructor may then set another.
 */
public class class_2248 extends class_4970 implements class_1935, BlockExtensions {
    public static final MapCodec<class_2248> field_46280 = method_54094(class_2248::new);

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 field_10646;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        this.method_9590(this.field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    public final class_2680 method_9564() {
        return field_10646;
    }

    protected final void method_9590(class_2680 state) {
        this.field_10646 = state;
    }

    /** A box in sixteenths of a block. */
    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    /** Whether a shape fills the whole block, and no more. */
    public static boolean method_9614(class_265 shape) {
        if (shape == null || shape.method_1110()) {
            return false;
        }
        class_238 box = shape.method_1107();
        return box.field_1323 >= 0.0 && box.field_1322 >= 0.0 && box.field_1321 >= 0.0
                && box.field_1320 <= 1.0 && box.field_1325 <= 1.0 && box.field_1324 <= 1.0
                && class_259.method_1072(class_259.method_1077(), shape, class_247.field_16886).method_1110();
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        return new class_1799(this);
    }

    /** The block's name: its translation key, translated. */
    public class_5250 method_9518() {
        return class_2561.method_43471(this.method_9539());
    }

    /** On a server, drops the stack as an item in the middle of the block at pos. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) {
            return;
        }
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        world.method_8649(item);
    }

    public String method_9539() {
        class_2960 id = registeredId();
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    @Override
    public String toString() {
        class_2960 id = registeredId();
        return "Block{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
    }

    /** The id this block is registered under, or null when it is not registered. */
    private class_2960 registeredId() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id != null && class_7923.field_41175.method_10223(id) == this ? id : null;
    }
}
