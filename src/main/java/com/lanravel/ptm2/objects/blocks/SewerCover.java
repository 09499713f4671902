package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

/**
 * A sewer or drain cover set into the road surface, in place of a road block. Its top is the road's
 * top: a full block's, or a half block's when the road around it is made of slabs (SLAB). It takes
 * the road's weather condition, and the technical wrench lifts it open and shuts it. Each cover
 * keeps an entry in the virtual storage as a drainage cover.
 */
public class SewerCover extends class_2248 {
    public static final class_2754<RoadConditions> CONDITION = class_2754.method_11850("condition", RoadConditions.class);
    public static final class_2746 OPEN = class_2746.method_11825("open");
    public static final class_2746 SLAB = class_2746.method_11825("slab");

    public SewerCover() {
        // Random ticks keep the condition in step with the weather, as on the road blocks.
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F)
                .method_22488()
                .method_9640());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(CONDITION, RoadConditions.DRY)
                .method_11657(OPEN, false)
                .method_11657(SLAB, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(CONDITION, OPEN, SLAB);
    }

    /**
     * The cover sits at slab height when a bottom slab lies beside it on any side.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        class_2338 pos = context.method_8037();
        boolean slab = false;
        for (class_2350 direction : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            if (PTMBlock.isSlab(PTMBlock.getBlockState(level, pos.method_10093(direction)), true)) {
                slab = true;
                break;
            }
        }
        return this.method_9564().method_11657(SLAB, slab);
    }

    /**
     * The plate: the top two pixels, eight lower at slab height. An open cover shows the plate
     * fallen to the bottom of the shaft.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        boolean slab = state.method_11654(SLAB);
        if (state.method_11654(OPEN)) {
            return slab ? PTMBlock.box(0, -8, 0, 16, -6, 16, null) : PTMBlock.box(0, 0, 0, 16, 2, 16, null);
        }
        return slab ? PTMBlock.box(0, 0, 0, 16, 8, 16, null) : PTMBlock.box(0, 0, 0, 16, 16, 16, null);
    }

    /**
     * Closed, it carries whoever walks over it like the road; open, only its fallen plate does.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return method_9530(state, level, pos, context);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        RoadConditions condition = WeatherTracker.getCurrentRoadCondition(level, pos);
        if (condition != state.method_11654(CONDITION)) {
            PTMBlock.setBlock(state.method_11657(CONDITION, condition), level, pos);
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) return class_1269.field_5811;
        PTMBlock.replaceState(state.method_11657(OPEN, !state.method_11654(OPEN)), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        PTMWorld.playSoundB(ModSounds.METAL_HIT.get(), level, pos);
        return class_1269.field_5812;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        if (oldState.method_26204() instanceof SewerCover) return;
        // The entry carries no fields; the position is all the drainage needs.
        VDStorageHandler.update(level, pos, "VD-" + VDMemoryIDs.DRAINAGE_COVER.getID() + "[]");
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        if (newState.method_26204() instanceof SewerCover) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.DRAINAGE_COVER);
    }
}
