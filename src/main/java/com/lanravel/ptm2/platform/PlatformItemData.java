package com.lanravel.ptm2.platform;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * The free-form tag of an item stack, kept in its custom data component.
 */
public class PlatformItemData {
    private PlatformItemData() {
    }

    /**
     * True when both stacks hold the same item, whatever their counts and data.
     */
    public static boolean isSameItem(class_1799 first, class_1799 second) {
        return class_1799.method_7984(first, second);
    }

    public static boolean hasTag(class_1799 stack) {
        return stack.method_57826(class_9334.field_49628);
    }

    /**
     * The stack's tag, or null when it has none. It is meant for reading.
     */
    public static class_2487 getTag(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        return data == null ? null : data.method_57463();
    }

    /**
     * The stack's tag, given one first when it has none. The stack receives its own copy of the
     * tag here, so writes into the returned tag reach this stack and no stack copied from it.
     */
    public static class_2487 getOrCreateTag(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        class_2487 tag = data == null ? new class_2487() : data.method_57461();
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        return stack.method_57824(class_9334.field_49628).method_57463();
    }
}
