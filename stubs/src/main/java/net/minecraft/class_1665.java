package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.projectile.PersistentProjectileEntity (class_1665). Only what the mod calls.
 */
public abstract class class_1665 extends class_1297 {
    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }
}
