/*
 * Placement and neighbour updates run the same test, whether the block directly above is solid,
 * and the detector is placed as air or destroyed with drops when it fails. The storage entry is
 * written when a detector appears and deleted when it leaves, with both steps skipped when a
 * detector replaces a detector.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTickableBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

/**
 * A smoke detector under a ceiling. It keeps an entry in the virtual storage, and
 * TickableBlocksManager sounds the alarm of every detector near a fire.
 */
public class SmokeDetector extends class_2248 {

    public SmokeDetector() {
        super(PlatformBlock.properties(class_2246.field_10340)
                .method_9626(class_2498.field_11544)
                .method_9629(1.0F, 10.0F)
                .method_22488());
    }

    /**
     * It hangs under a solid block; anywhere else the placement gives air.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        // The test is on the block at y + 1 only; the clicked face and the blocks at the sides
        // play no part.
        if (!PTMBlock.isSolid(context.method_8045(), pos.method_10263(), pos.method_10264() + 1, pos.method_10260())) {
            return class_2246.field_10124.method_9564();
        }
        return this.method_9564();
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // 5 to 11 across and 14.5 to 16 high gives a box 6 pixels wide and 1.5 deep, moved by the
        // state's offset for this position.
        class_243 offset = state.method_26226(level, pos);
        // A small round box against the ceiling.
        return PTMBlock.box(5, 14.5, 5, 11, 16, 11, offset);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    /**
     * A detector whose ceiling is gone falls off and drops.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        // This runs on any neighbour's change, not just the ceiling's, but it only breaks the
        // detector when the block above is no longer solid.
        if (!PTMBlock.isSolid(level, pos.method_10263(), pos.method_10264() + 1, pos.method_10260())) {
            PTMBlock.destroy(level, pos, true);
        }
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        if (oldState.method_26204() instanceof SmokeDetector) return;
        // The entry is the string form of a tickable record under the smoke detector id.
        VDStorageHandler.update(level, pos, new VDTickableBlock(VDMemoryIDs.SMOKE_DETECTOR, -1, false, 0).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Removal mirrors placement, so a state change within the same block never drops the
        // entry.
        if (newState.method_26204() instanceof SmokeDetector) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.SMOKE_DETECTOR);
    }
}
