package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Data generator for this mod's block tags. Membership is listed by hand, so a new block is in
 * none of these tags until it is added below.
 */
public class ModBlockTags extends BlockTagsProvider {
    public ModBlockTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The "ptm2" string passed here must match the namespace the tag keys below resolve to, or
        // the output files land under a different folder than the keys look up.
        super(output, lookupProvider, "ptm2", existingFileHelper);
    }

    /**
     * These keys are public and static so gameplay code can test blocks against the same tags this
     * provider writes.
     */
    public static final TagKey<Block> RAILS = BlockTags.create(PTM.asResource("rails"));
    public static final TagKey<Block> TRAFFIC_LIGHTS = BlockTags.create(PTM.asResource("traffic_lights"));
    public static final TagKey<Block> SEMAPHORES = BlockTags.create(PTM.asResource("semaphores"));

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Every track or wire block is listed together with its _MARKER variant. A new rail or
        // wire type should add both, or code testing this tag will see only one of the pair.
        m_206424_(RAILS)
                .m_255245_(ModBlocks.RAIL2.get())
                .m_255245_(ModBlocks.RAIL2_MARKER.get())
                .m_255245_(ModBlocks.RAIL3.get())
                .m_255245_(ModBlocks.RAIL3_MARKER.get())
                .m_255245_(ModBlocks.RAIL4.get())
                .m_255245_(ModBlocks.RAIL4_MARKER.get())
                .m_255245_(ModBlocks.OLD_RAIL2.get())
                .m_255245_(ModBlocks.OLD_RAIL2_MARKER.get())
                .m_255245_(ModBlocks.OLD_RAIL3.get())
                .m_255245_(ModBlocks.OLD_RAIL3_MARKER.get())
                .m_255245_(ModBlocks.OLD_RAIL4.get())
                .m_255245_(ModBlocks.OLD_RAIL4_MARKER.get())
                .m_255245_(ModBlocks.TRAM_TRACKS.get())
                .m_255245_(ModBlocks.TRAM_TRACKS_MARKER.get())
                .m_255245_(ModBlocks.OLD_TRAM_TRACKS.get())
                .m_255245_(ModBlocks.OLD_TRAM_TRACKS_MARKER.get())
                .m_255245_(ModBlocks.SKYWAY_AIR_RAIL.get())
                .m_255245_(ModBlocks.SKYWAY_AIR_RAIL_MARKER.get())
                .m_255245_(ModBlocks.SKYWAY_GROUND_RAIL.get())
                .m_255245_(ModBlocks.SKYWAY_GROUND_RAIL_MARKER.get())
                .m_255245_(ModBlocks.OVERHEAD_DC_WIRE.get())
                .m_255245_(ModBlocks.OVERHEAD_DC_WIRE_MARKER.get())
                .m_255245_(ModBlocks.OVERHEAD_AC_WIRE.get())
                .m_255245_(ModBlocks.OVERHEAD_AC_WIRE_MARKER.get())
                .m_255245_(ModBlocks.TROLLEYBUS_WIRE.get())
                .m_255245_(ModBlocks.TROLLEYBUS_WIRE_MARKER.get())
                .m_255245_(ModBlocks.SUPPORT_WIRE.get())
                .m_255245_(ModBlocks.SUPPORT_WIRE_MARKER.get());

        // Traffic light blocks, kept separate from SEMAPHORES. A block in only one of the two
        // lists is not matched by checks on the other tag.
        m_206424_(TRAFFIC_LIGHTS)
                .m_255245_(ModBlocks.TRAFFIC_LEFT4.get())
                .m_255245_(ModBlocks.TRAFFIC_RIGHT4.get())
                .m_255245_(ModBlocks.TRAFFIC_LEFT31.get())
                .m_255245_(ModBlocks.TRAFFIC_RIGHT31.get())
                .m_255245_(ModBlocks.TRAFFIC_LEFT32.get())
                .m_255245_(ModBlocks.TRAFFIC_RIGHT32.get())
                .m_255245_(ModBlocks.TRAFFIC_REGULAR_LEFT.get())
                .m_255245_(ModBlocks.TRAFFIC_REGULAR_RIGHT.get())
                .m_255245_(ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get())
                .m_255245_(ModBlocks.TRAFFIC_REGULAR3.get())
                .m_255245_(ModBlocks.TRAFFIC_TEMPORARY.get())
                .m_255245_(ModBlocks.TRAFFIC_TRANSPORT3.get())
                .m_255245_(ModBlocks.TRAFFIC_TRANSPORT32.get())
                .m_255245_(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get())
                .m_255245_(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get())
                .m_255245_(ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get())
                .m_255245_(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get())
                .m_255245_(ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get())
                .m_255245_(ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get())
                .m_255245_(ModBlocks.TRAFFIC_PEDESTRIAN2.get())
                .m_255245_(ModBlocks.TRAFFIC_CYCLE3.get())
                .m_255245_(ModBlocks.TRAFFIC_CYCLE2.get())
                .m_255245_(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get())
                .m_255245_(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get())
                .m_255245_(ModBlocks.TRAFFIC_TIMER_CYCLE3.get())
                .m_255245_(ModBlocks.TRAFFIC_TIMER_CYCLE2.get());

        // SIMPLE_TRAFFIC_LIGHT belongs to this tag, not to TRAFFIC_LIGHTS, despite its name.
        m_206424_(SEMAPHORES)
                .m_255245_(ModBlocks.SEMAPHORE_AUTO.get())
                .m_255245_(ModBlocks.SEMAPHORE_STANDARD2.get())
                .m_255245_(ModBlocks.SIMPLE_TRAFFIC_LIGHT.get())
                .m_255245_(ModBlocks.SEMAPHORE_CAUTION.get())
                .m_255245_(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get())
                .m_255245_(ModBlocks.SEMAPHORE_JUNCTION.get())
                .m_255245_(ModBlocks.SEMAPHORE_REGULAR.get())
                .m_255245_(ModBlocks.SEMAPHORE_STANDARD3.get())
                .m_255245_(ModBlocks.SEMAPHORE_FULL.get())
                .m_255245_(ModBlocks.SEMAPHORE_REPEATER.get());
    }
}
