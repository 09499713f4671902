/*
 * Detector block that checks for matches over and over and signals the result by replacing a block
 * beneath it. At placement it picks a SHAPE variant from the block below and sets WATERLOGGED from
 * the fluid at its own position. method_9615 starts a loop in which method_9588 runs first after
 * 10 and then every 20. Each run asks VDUtils.detect using the lines and type settings held on the
 * DetectorBlockEntity, then writes field_10002 or field_10340 two or three positions below. Using
 * the block with the technical wrench opens DetectorMenu with the position in the title.
 */
package com.lanravel.ptm2.objects.blockentities.detector;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.DetectorStates;
import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

public class Detector extends class_2248 implements class_2343 {

    /**
     * Variant chosen at placement. It decides both how far below the output block is written and
     * which outline box is used.
     */
    public static final class_2754<DetectorStates> SHAPE =
            class_2754.method_11850("variant", DetectorStates.class);
    public static final class_2746 WATERLOGGED =
            class_2741.field_12508;

    public Detector() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11544)
                .method_22488()
                .method_9634()
                .method_9629(1.0F, 10.0F));

        // Default state: REGULAR variant, not waterlogged.
        this.method_9590((class_2680) ((class_2680) ((class_2680)this.field_10647.method_11664())
                        .method_11657(SHAPE, DetectorStates.REGULAR))
                .method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Starts the self-repeating update when the block is added; the first run of method_9588
        // comes after 10.
        level.method_39279(pos, this, 10);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        if (level.method_8321(pos) instanceof DetectorBlockEntity be) {
            // Output depth is 2 below for most variants and 3 for RAIL and SLABRAIL. A RAIL
            // detector at y=64 writes at y=61; a REGULAR one writes at y=62.
            int h = 2;
            DetectorStates shape = state.method_11654(SHAPE);
            if (shape == DetectorStates.RAIL || shape == DetectorStates.SLABRAIL) {h = 3;}
            // The block below is overwritten on every run, whether or not the detection result
            // changed.
            if (VDUtils.detect(level, x, y, z, be.lines, be.types1, be.types2)) {
                PTMBlock.setBlock(class_2246.field_10002, level, x, y - h, z);
            } else {
                PTMBlock.setBlock(class_2246.field_10340, level, x, y - h, z);
            }
        }
        // Rescheduled even when no DetectorBlockEntity is present, so the loop keeps running.
        level.method_39279(new class_2338(x, y, z), this, 20);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Item-use entry point; it converts the result of use through PlatformInteraction.item.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Only the technical wrench in the main hand opens the menu, with id 623 and a title such
        // as "#pos=x,y,z". Any other use returns field_5814.
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity)) {
            PTMScreen.open(new DetectorMenu(623, entity.method_31548()), entity, x, y, z, "#pos=" + x + "," + y + "," + z);
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        // Offers the block entity as the menu provider only if it implements class_3908; otherwise
        // returns null.
        class_2586 tileEntity = levelIn.method_8321(pos);
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DetectorBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Runs only when a different block replaces this one, not on a mere property change such
        // as WATERLOGGED. In that case, and if a DetectorBlockEntity is present, method_8544 and
        // method_8455 are called for pos.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof DetectorBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // Falls back to one item of this block when the loot result is empty, so breaking it
        // always yields at least the detector.
        List<class_1799> dropsOriginal = super.method_9560(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new class_1799(this, 1));
    }


    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return state.method_26227().method_15769();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SHAPE, WATERLOGGED});
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // WATERLOGGED is true only when the fluid at the placement position is field_15910.
        return (class_2680) ((class_2680) this.method_9564().method_11657(SHAPE, this.getPlacementShape(context)))
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910);
    }

    /**
     * Matches on the lowercase state string of the block below. It returns SLAB when the string
     * contains "_slab" and "type=bottom", or "skw_rail" and "slab=false" (&& binds tighter than
     * ||). It returns RAIL for "rail" or "tracks" without "skw_rail". Any class_2482 below forces
     * SLAB even when the string checks fail, and SLAB takes priority over RAIL. This method never
     * yields SLABRAIL.
     */
    public DetectorStates getPlacementShape(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_2680 bs = PTMBlock.getBlockState(context.method_8045(), pos.method_10263(), pos.method_10264() - 1, pos.method_10260());
        class_2248 b = bs.method_26204();
        String s = PTMBlock.getBlockState(context.method_8045(), pos.method_10263(), pos.method_10264() - 1,
                pos.method_10260()).toString().toLowerCase();

        boolean slab = s.contains("_slab") && s.contains("type=bottom") ||
                s.contains("skw_rail") && s.contains("slab=false");
        boolean rail = (s.contains("rail") || s.contains("tracks")) && !s.contains("skw_rail");

        if (b instanceof class_2482) {slab = true;}
        if (slab) {return DetectorStates.SLAB;
        } else if (rail) {return DetectorStates.RAIL;}
        return DetectorStates.REGULAR;
    }

    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 level, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // REGULAR is a thin plate from 0 to 1 spanning 6 to 10, and SLAB is the same plate shifted
        // down by 0.5. RAIL and SLABRAIL return a post below the block, from -16 or -23 up to -8,
        // with no shift.
        double y = 0.0;
        if (DetectorStates.is(state, state.method_11657(SHAPE, DetectorStates.SLAB))) {y = -0.5;}
        else if (DetectorStates.is(state, state.method_11657(SHAPE, DetectorStates.RAIL))) {
            return PTMBlock.box(6.0, -16.0, 6.0, 10.0, -8.0, 10.0, new class_243(0.0, 0.0, 0.0));
        } else if (DetectorStates.is(state, state.method_11657(SHAPE, DetectorStates.SLABRAIL))) {
            return PTMBlock.box(6.0, -23.0, 6.0, 10.0, -8.0, 10.0, new class_243(0.0, 0.0, 0.0));
        }
        return PTMBlock.box(6.0, 0.0, 6.0, 10.0, 1.0, 10.0, new class_243(0.0, y, 0.0));
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // Any neighbour change reruns PlacementChecks.below for this position.
        PlacementChecks.below(level, pos);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // A detector placed directly on top of another detector is destroyed at once, so detectors
        // cannot be stacked.
        if (PTMBlock.getBlock(level, x, y - 1, z) == PTMBlock.getBlock(level, x, y, z)) {
            PTMBlock.destroy(level, x, y, z, true);
        }
    }

}
