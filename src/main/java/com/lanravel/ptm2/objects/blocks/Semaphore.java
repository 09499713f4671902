package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.SemaphoreStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2754;

/**
 * Base of the semaphores: a signal head that hangs on a street post or a solid block. TYPE tells
 * where the support is, seen from the front: on the left, on the right, straight behind (POST) or
 * diagonally behind on the right (POST45). The light states live in the subclasses.
 */
public class Semaphore extends BBDirectional {
    public static final class_2754<SemaphoreStates> TYPE = SemaphoreStates.TYPE;

    public Semaphore() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0F, 10.0F));
    }

    /**
     * The head faces the player, so the support it needs lies the way the player looks. Street
     * posts are looked for first, behind, left, right, then diagonally behind on the right (only
     * for a diagonal look); solid blocks after them. With nothing to hang on, the placement gives
     * air.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1922 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2350 facing = context.method_8042().method_10153();
        boolean diagonal = Rotation8.diagonal(Rotation8.get(PTMEntity.getYaw(context.method_8036())));
        SemaphoreStates type = support(level, pos, facing, diagonal);
        if (type == null) return class_2246.field_10124.method_9564();
        return this.method_9564().method_11657(FACING, facing).method_11657(TYPE, type);
    }

    /**
     * A semaphore whose support is gone breaks and drops itself.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        class_2350 facing = state.method_11654(FACING);
        if (!supported(level, pos, facing, state.method_11654(TYPE))) {
            PTMBlock.destroy(level, pos, true);
        }
    }

    private static SemaphoreStates support(class_1922 level, class_2338 pos, class_2350 facing, boolean diagonal) {
        class_2338 behind = pos.method_10093(facing.method_10153());
        class_2338 left = pos.method_10093(facing.method_10170());
        class_2338 right = pos.method_10093(facing.method_10160());
        class_2338 behindRight = behind.method_10093(facing.method_10160());
        if (isPost(level, behind)) return SemaphoreStates.POST;
        if (isPost(level, left)) return SemaphoreStates.LEFT;
        if (isPost(level, right)) return SemaphoreStates.RIGHT;
        if (diagonal && isPost(level, behindRight)) return SemaphoreStates.POST45;
        if (PTMBlock.isSolid(PTMBlock.getBlockState(level, left))) return SemaphoreStates.LEFT;
        if (PTMBlock.isSolid(PTMBlock.getBlockState(level, right))) return SemaphoreStates.RIGHT;
        if (PTMBlock.isSolid(PTMBlock.getBlockState(level, behind))) return SemaphoreStates.POST;
        return null;
    }

    private static boolean supported(class_1922 level, class_2338 pos, class_2350 facing, SemaphoreStates type) {
        class_2338 support;
        if (type == SemaphoreStates.LEFT) support = pos.method_10093(facing.method_10170());
        else if (type == SemaphoreStates.RIGHT) support = pos.method_10093(facing.method_10160());
        else if (type == SemaphoreStates.POST45) support = pos.method_10093(facing.method_10153()).method_10093(facing.method_10160());
        else support = pos.method_10093(facing.method_10153());
        return isPost(level, support) || PTMBlock.isSolid(PTMBlock.getBlockState(level, support));
    }

    private static boolean isPost(class_1922 level, class_2338 pos) {
        return PTMBlock.getBlock(level, pos) instanceof Streetpost;
    }
}
