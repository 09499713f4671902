/*
 * Default block hooks that return fixed answers or values taken from the block state. They ignore
 * the level, position and entity arguments, and implementers override any hook they need.
 */
package com.lanravel.ptm2.platform;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_4538;

public interface BlockExtensions {
    default boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 level, class_2338 pos, class_3610 fluidState) {
        return false;
    }

    default class_1799 getCloneItemStack(class_2680 state, class_239 target, class_1922 level, class_2338 pos, class_1657 player) {
        // Builds a fresh stack from state.method_26204(); the hit target, level, position and
        // player play no part.
        return new class_1799(state.method_26204());
    }

    default void onBlockStateChange(class_4538 level, class_2338 pos, class_2680 oldState, class_2680 newState) {
    }

    default boolean canConnectRedstone(class_2680 state, class_1922 level, class_2338 pos, class_2350 side) {
        return false;
    }

    default class_2498 getSoundType(class_2680 state, class_4538 level, class_2338 pos, @Nullable class_1297 entity) {
        // Reads the sound from the state alone, so a block placed at different positions or
        // touched by different entities gives the same result.
        return state.method_26231();
    }

    default boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluidState) {
        // Writes fluidState.method_15759() into the position with flag value 3 and reports true
        // whatever that call does.
        level.method_8652(pos, fluidState.method_15759(), 3);
        return true;
    }
}
