/*
 * Handles two block events: a player breaking a road marking while holding a traffic or transport
 * point, and an explosion. The break handler reads the point string that VDStorageHandler keeps
 * for that position. On the server it deletes that string and passes the old value to
 * TrafficPointsConnector, and it reports whether a point was found. The explosion handler scans a
 * cube around the blast and swaps each Rail2, Rail3, Rail4 and tram track block for its OLD_
 * counterpart. Both methods are static and keep no state.
 */
package com.lanravel.ptm2.events;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficPointsConnector;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;
import com.lanravel.ptm2.objects.beziers.rail2.Rail2Block;
import com.lanravel.ptm2.objects.beziers.rail3.Rail3Block;
import com.lanravel.ptm2.objects.beziers.rail4.Rail4Block;
import com.lanravel.ptm2.objects.beziers.tram_tracks.TramTracksBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public class BlockEvents {

    private BlockEvents() {
    }

    /** @return {@code true} if a traffic point was found on the road marking and is being removed. */
    public static boolean onBlockBroken(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Only road markings are handled; any other block returns false at once, before storage is
        // read.
        if (!(state.method_26204() instanceof RoadMarking)) {
            return false;
        }

        // Either of the two point items in the main hand is enough; holding neither returns false.
        if (!PTMEntity.itemInMainHand(ModItems.TRAFFIC_POINT.get(), player)
                && !PTMEntity.itemInMainHand(ModItems.TRANSPORT_POINT.get(), player)) {
            return false;
        }

        // The point is stored as a string under the TRAFFIC_POINT key of this exact position.
        String pointData = VDStorageHandler.get(level, pos,
                VDMemoryIDs.TRAFFIC_POINT);

        // A null or empty string both mean no point here, so the break is not claimed.
        if (pointData == null || pointData.isEmpty()) {
            return false;
        }

        // Storage changes only where the level is not client-side; a client still returns true
        // below, so both sides agree that a point was found. The entry is removed before the async
        // call, and the value read above is passed along because storage no longer holds it.
        if (!level.method_8608()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_POINT);
            TrafficPointsConnector.runAsync(level, pos, pointData, true);
        }

        return true;
    }

    public static void onExplode(class_1937 level, class_243 explosionPos) {
        // The bounds are truncated to int, and each loop stops below centre plus radius. For a
        // centre x of 10.5 the loop runs from 4 to 16, which is 13 columns, so about 2197
        // positions are read per blast whatever they contain.
        int radius = 6;

        for (int x = (int) (explosionPos.field_1352 - radius); x < explosionPos.field_1352 + radius; x++) {
            for (int y = (int) (explosionPos.field_1351 - radius); y < explosionPos.field_1351 + radius; y++) {
                for (int z = (int) (explosionPos.field_1350 - radius); z < explosionPos.field_1350 + radius; z++) {
                    class_2680 oldState = PTMBlock.getBlockState(level, x, y, z);

                    class_2248 b = oldState.method_26204();

                    // The first matching type wins. Each replacement starts from the OLD_ block's
                    // default state and copies only SHAPE, HAS_BE and WATERLOGGED, so any other
                    // property takes the default. Reading a property with method_11654 throws if
                    // the block lacks it, so all four types must carry all three properties.
                    if (b instanceof Rail2Block) {
                        class_2680 bs = ModBlocks.OLD_RAIL2.get().method_9564()
                                .method_11657(BezierBaseBlock.SHAPE, oldState.method_11654(BezierBaseBlock.SHAPE))
                                .method_11657(BezierBaseBlock.HAS_BE, oldState.method_11654(BezierBaseBlock.HAS_BE))
                                .method_11657(ProperWaterloggedBlock.WATERLOGGED,
                                        oldState.method_11654(ProperWaterloggedBlock.WATERLOGGED));
                        PTMBlock.setBlock(bs, level, x, y, z);
                    } else if (b instanceof Rail3Block) {
                        class_2680 bs = ModBlocks.OLD_RAIL3.get().method_9564()
                                .method_11657(BezierBaseBlock.SHAPE, oldState.method_11654(BezierBaseBlock.SHAPE))
                                .method_11657(BezierBaseBlock.HAS_BE, oldState.method_11654(BezierBaseBlock.HAS_BE))
                                .method_11657(ProperWaterloggedBlock.WATERLOGGED,
                                        oldState.method_11654(ProperWaterloggedBlock.WATERLOGGED));
                        PTMBlock.setBlock(bs, level, x, y, z);
                    } else if (b instanceof Rail4Block) {
                        class_2680 bs = ModBlocks.OLD_RAIL4.get().method_9564()
                                .method_11657(BezierBaseBlock.SHAPE, oldState.method_11654(BezierBaseBlock.SHAPE))
                                .method_11657(BezierBaseBlock.HAS_BE, oldState.method_11654(BezierBaseBlock.HAS_BE))
                                .method_11657(ProperWaterloggedBlock.WATERLOGGED,
                                        oldState.method_11654(ProperWaterloggedBlock.WATERLOGGED));
                        PTMBlock.setBlock(bs, level, x, y, z);
                    } else if (b instanceof TramTracksBlock) {
                        // Blocks that match none of the four types are left as they are.
                        class_2680 bs = ModBlocks.OLD_TRAM_TRACKS.get().method_9564()
                                .method_11657(BezierBaseBlock.SHAPE, oldState.method_11654(BezierBaseBlock.SHAPE))
                                .method_11657(BezierBaseBlock.HAS_BE, oldState.method_11654(BezierBaseBlock.HAS_BE))
                                .method_11657(ProperWaterloggedBlock.WATERLOGGED,
                                        oldState.method_11654(ProperWaterloggedBlock.WATERLOGGED));
                        PTMBlock.setBlock(bs, level, x, y, z);
                    }
                }
            }
        }
    }
}
