/*
 * Keeps the same VDStorageHandler records as WalkableFloor, but for a slab block. A
 * VDSidewalkBlock record is written when method_9615 runs and removed in method_9536, and its
 * topLayer flag is recomputed on neighbour changes. The first record field is true only when the
 * slab's field_11501 value equals class_2771.field_12681.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2771;

public class WalkableFloorSlab extends class_2482 {

    public WalkableFloorSlab(class_2248 block, class_2498 soundType) {
        // Built from another block's properties with the given sound and the strengths 1.0 and
        // 10.0, like WalkableFloor.
        super(PlatformBlock.properties(block).method_9626(soundType).method_9629(1.0F, 10.0F));
    }
	
	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		class_2680 aboveState = level.method_8320(pos.method_10084());
		class_2248 aboveBlock = aboveState.method_26204();
		// Uses the same topLayer rule as WalkableFloor. The four-type list appears in four places
		// across both classes and must match in all of them, or floors and slabs would disagree
		// about what counts as stacked.
		boolean topLayer = !(aboveBlock instanceof SidewalkBlock)
				&& !(aboveBlock instanceof SidewalkSlab)
				&& !(aboveBlock instanceof WalkableFloor)
				&& !(aboveBlock instanceof WalkableFloorSlab)
				&& (aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474());
		// field_11501 is inherited from class_2482 and is read from the state being added.
		VDStorageHandler.update(level, pos, new VDSidewalkBlock(state.method_11654(field_11501) == class_2771.field_12681, topLayer).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Removes the record unconditionally, matching WalkableFloor.
        VDStorageHandler.remove(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        class_2680 aboveState = level.method_8320(pos.method_10084());
        class_2248 aboveBlock = aboveState.method_26204();
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
        // Only topLayer is recomputed; the first field parsed from the stored data is kept, so it
        // reflects the slab state as of the last method_9615 call.
        if (data != null && !data.isEmpty()) {
            VDSidewalkBlock sidewalkBlock = new VDSidewalkBlock(data);
            boolean topLayer = !(aboveBlock instanceof SidewalkBlock)
                    && !(aboveBlock instanceof SidewalkSlab)
                    && !(aboveBlock instanceof WalkableFloor)
                    && !(aboveBlock instanceof WalkableFloorSlab)
                    && (aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474());
            // Skips the write when topLayer is unchanged.
            if (sidewalkBlock.topLayer != topLayer) {
                sidewalkBlock.topLayer = topLayer;
                VDStorageHandler.update(level, pos, sidewalkBlock.toString());
            }
        }
    }
}
