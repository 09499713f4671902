package com.lanravel.ptm2.platform.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2586;

/**
 * Finds the item handler that a stack, an entity or a block entity offers a menu. Each lookup
 * returns the given fallback when the object offers none.
 */
public class PlatformInventory {
    private PlatformInventory() {
    }

    /**
     * An item offers its stacks' slots when the item is an InventoryProvider.
     */
    public static IItemHandler get(class_1799 stack, IItemHandler fallback) {
        if (stack != null && !stack.method_7960() && stack.method_7909() instanceof InventoryProvider provider) {
            return provider.inventory();
        }
        return fallback;
    }

    /**
     * Entities with their own slots implement InventoryProvider.
     */
    public static IItemHandler get(class_1297 entity, IItemHandler fallback) {
        if (entity instanceof InventoryProvider provider) {
            return provider.inventory();
        }
        return fallback;
    }

    /**
     * A block entity offers its handler, or its container as a whole. The side is accepted for
     * callers that name one; every side reaches the same slots.
     */
    public static IItemHandler get(class_2586 blockEntity, class_2350 side, IItemHandler fallback) {
        if (blockEntity instanceof InventoryProvider provider) {
            return provider.inventory();
        }
        if (blockEntity instanceof IItemHandler handler) {
            return handler;
        }
        if (blockEntity instanceof class_1263 container) {
            return new ContainerHandler(container);
        }
        return fallback;
    }

    /**
     * Presents a container through IItemHandler. Every call goes straight to the container, so
     * menu slots and the block entity always see the same stacks.
     */
    private static class ContainerHandler implements IItemHandler {
        private final class_1263 container;

        private ContainerHandler(class_1263 container) {
            this.container = container;
        }

        public int method_5439() {
            return container.method_5439();
        }

        public boolean method_5442() {
            return container.method_5442();
        }

        public class_1799 method_5438(int slot) {
            return container.method_5438(slot);
        }

        public class_1799 method_5434(int slot, int amount) {
            return container.method_5434(slot, amount);
        }

        public class_1799 method_5441(int slot) {
            return container.method_5441(slot);
        }

        public void method_5447(int slot, class_1799 stack) {
            container.method_5447(slot, stack);
        }

        public void method_5431() {
            container.method_5431();
        }

        public boolean method_5443(class_1657 player) {
            return container.method_5443(player);
        }

        public boolean method_5437(int slot, class_1799 stack) {
            return container.method_5437(slot, stack);
        }

        public int method_5444() {
            return container.method_5444();
        }

        public void method_5448() {
            container.method_5448();
        }
    }
}
