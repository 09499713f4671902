/*
 * Static helpers over blocks, block states and block entities; the private constructor prevents
 * instances.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2506;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5555;

public class PlatformBlock {
    private PlatformBlock() {
    }

    public static boolean isGlass(class_2248 block) {
        // True for the single class_2246.field_10033 instance, compared by identity, or for any
        // block that is a class_2506 or class_5555.
        return block == class_2246.field_10033 || block instanceof class_2506 || block instanceof class_5555;
    }

    public static class_4970.class_2251 properties(class_2248 block) {
        return class_4970.class_2251.method_9630(block);
    }

    public static class_2487 data(class_2586 blockEntity) {
        // Casts to PersistentDataHolder, so a block entity that does not implement it throws
        // ClassCastException. The tag returned is the one stored in the shared map, so changes to
        // it persist.
        return ((PersistentDataHolder) blockEntity).getPersistentData();
    }

    public static void use(class_2680 state, class_1937 level, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Passes the stack from player.method_5998(hand) to state.method_55780; the result of that
        // call is dropped.
        state.method_55780(player.method_5998(hand), level, player, hand, hitResult);
    }
}
