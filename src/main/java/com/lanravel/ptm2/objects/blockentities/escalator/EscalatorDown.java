/*
 * Downward escalator belt block that has a block entity and a horizontal FACING property.
 * Placement sets FACING from the placement context, and rotation and mirroring carry FACING along.
 * Each belt keeps an entry in the virtual storage keyed by its position: arrival writes a
 * VDEscalatorBlock built with -1, and removal discards the matching block entity and deletes the
 * ESCALATOR_BLOCK entry. Pick and drop both yield one ESCALATOR_BELT_DOWN item.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.mojang.serialization.MapCodec;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDEscalatorBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class EscalatorDown extends class_2237 {
    /**
     * Facing is reused from class_2383 rather than defined here; it must also be registered in the
     * state-definition hook below, or setting it on a state would fail.
     */
    public static final class_2753 FACING = class_2383.field_11177;

    public EscalatorDown() {
        // Public preset constructor; two of the chained property calls take lambdas that return
        // false for every state, getter and position.
        this(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
                .method_22488().method_9629(1.0f, 10)
                .method_22488().method_26245((s, g, p) -> false)
                .method_26243((s, g, p) -> false));
    }
    private EscalatorDown(class_4970.class_2251 properties) {
        super(properties);
        // Fixes FACING on the default state so the state every other method starts from already
        // carries a value.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }


    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec rebuilds the block through the private properties constructor, so decoded
        // properties are used instead of the preset chain in the public one.
        return method_54094(EscalatorDown::new);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return 0;
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot)
    {
        // Rotation rewrites only FACING, the single property this block declares.
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirrorIn)
    {
        // Mirroring is turned into the rotation the mirror implies for the current FACING, then
        // applied to the state as a rotation.
        return state.method_26186(mirrorIn.method_10345(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // FACING becomes the reverse of the direction the placement context reports.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each belt gets a new block entity of the ESCALATOR_DOWN_ENTITY type; the removal hook
        // later looks for the matching EscalatorDownBlockEntity class.
        return ModBlockEntities.ESCALATOR_DOWN_ENTITY.get().method_11032(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return new class_1799(ModBlocks.ESCALATOR_BELT_DOWN.get(), 1);
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // The loot builder is ignored, so breaking always gives exactly one down-belt item.
        return Collections.singletonList(new class_1799(ModBlocks.ESCALATOR_BELT_DOWN.get(), 1));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The state's offset for this position shifts the box, so placement variation moves the
        // shape with it.
        final class_243 offset = state.method_26226(level, pos);
        // This shape spans 0.1 to 15.9 on both horizontal axes and the full 0 to 16 height,
        // leaving a 0.1 inset on each side.
        return PTMBlock.box(0.1, 0.0, 0.1, 15.9, 16.0, 15.9, offset);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        final class_243 offset = state.method_26226(level, pos);
        // This shape covers the whole footprint but stops at height 10, unlike the up belt's
        // narrow post from 6 to 10.
        return PTMBlock.box(0, 0, 0, 16, 10, 16, offset);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // A state change that keeps an EscalatorDown here, such as a new FACING, returns early, so
        // the -1 entry is written only when the block first arrives.
        if (oldState.method_26204() instanceof EscalatorDown) return;
        VDStorageHandler.update(level, pos, new VDEscalatorBlock(-1).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // When the replacing block is still an EscalatorDown, both the block entity and the stored
        // entry are kept.
        if (newState.method_26204() instanceof EscalatorDown) return;

        class_2586 blockEntity = level.method_8321(pos);
        // The block entity is removed and the level notified only when it is an
        // EscalatorDownBlockEntity; the storage entry is deleted below either way.
        if (blockEntity instanceof EscalatorDownBlockEntity){
            level.method_8544(pos);
            level.method_8455(pos, this);
        }

        // Keyed by position plus ESCALATOR_BLOCK, the same id the base block removes, so one
        // position holds at most one escalator entry under that id.
        VDStorageHandler.remove(level, pos, VDMemoryIDs.ESCALATOR_BLOCK);
    }
}
