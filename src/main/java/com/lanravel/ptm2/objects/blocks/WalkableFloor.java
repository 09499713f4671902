/*
 * Mirrors each floor block into VDStorageHandler as a VDSidewalkBlock record keyed by position.
 * method_9615 writes a fresh record, method_9536 deletes it under VDMemoryIDs.SIDEWALK_BLOCK, and
 * method_9612 keeps the record's topLayer flag in step with whatever sits above. The first record
 * field is always false here, whereas WalkableFloorSlab derives it from the slab state.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class WalkableFloor extends class_2248 {

    public WalkableFloor(class_2248 block, class_2498 soundType) {
        // Properties are copied from the given block, with the given sound and the strengths 1.0
        // and 10.0.
        super(PlatformBlock.properties(block).method_9626(soundType).method_9629(1.0F, 10.0F));
    }
	
	@Override
	public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
		class_2680 aboveState = level.method_8320(pos.method_10084());
		class_2248 aboveBlock = aboveState.method_26204();
		// topLayer is true only when the block above is none of the four sidewalk or walkable
		// types and either its shape at that position satisfies method_1110() or the state reports
		// method_45474(). A WalkableFloor stacked under another WalkableFloor therefore gets
		// false.
		boolean topLayer = !(aboveBlock instanceof SidewalkBlock)
				&& !(aboveBlock instanceof SidewalkSlab)
				&& !(aboveBlock instanceof WalkableFloor)
				&& !(aboveBlock instanceof WalkableFloorSlab)
				&& (aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474());
		VDStorageHandler.update(level, pos, new VDSidewalkBlock(false, topLayer).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Drops the record whatever newState is; the key VDMemoryIDs.SIDEWALK_BLOCK matches the
        // one read in method_9612.
        VDStorageHandler.remove(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        class_2680 aboveState = level.method_8320(pos.method_10084());
        class_2248 aboveBlock = aboveState.method_26204();
        String data = VDStorageHandler.get(level, pos, VDMemoryIDs.SIDEWALK_BLOCK);
        // A missing or empty record is left alone, so neighbour updates never create a record that
        // method_9615 did not write.
        if (data != null && !data.isEmpty()) {
            VDSidewalkBlock sidewalkBlock = new VDSidewalkBlock(data);
            boolean topLayer = !(aboveBlock instanceof SidewalkBlock)
                    && !(aboveBlock instanceof SidewalkSlab)
                    && !(aboveBlock instanceof WalkableFloor)
                    && !(aboveBlock instanceof WalkableFloorSlab)
                    && (aboveState.method_26220(level, pos.method_10084()).method_1110() || aboveState.method_45474());
            // Writes back only when the flag changed. For example, when a floor stacked above is
            // removed and the new state above passes the shape test, false becomes true and is
            // stored, while an unchanged flag causes no write.
            if (sidewalkBlock.topLayer != topLayer) {
                sidewalkBlock.topLayer = topLayer;
                VDStorageHandler.update(level, pos, sidewalkBlock.toString());
            }
        }
    }
}
