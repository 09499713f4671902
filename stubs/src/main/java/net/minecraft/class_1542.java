package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ItemEntity (class_1542). Only what the mod calls.
 * A stack lying in the level.
 */
public class class_1542 extends class_1297 {
    private static final class_1299<class_1542> TYPE =
            class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_5905("item");

    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(TYPE, world);
        this.method_5814(x, y, z);
        this.method_36456(world != null && world.field_9229 != null ? world.field_9229.method_43057() * 360.0F : 0.0F);
        // Leaves the motion at zero; the game's constructor also gives a new item entity a small
        // random velocity.
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return this.stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (!this.stack.method_7960()) {
            nbt.method_10566("Item", this.stack.method_57358(null));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.stack = nbt.method_10545("Item") ? class_1799.method_57359(null, nbt.method_10562("Item")) : class_1799.field_8037;
        if (this.stack.method_7960()) {
            this.method_31472();
        }
    }
}
