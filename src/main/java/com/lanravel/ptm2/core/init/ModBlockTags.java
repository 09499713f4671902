/*
 * Generates three block tags during the data run. Each tag key is built once as a public static
 * field. The method_10514 override then fills each key through the builder that method_10512
 * returns, adding one block per method_46829 call. Only these explicit lists decide membership, so
 * a new block joins a tag only if it is appended here. Other code can use the same static keys to
 * check blocks against the tags the generated files define.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraft.class_7924;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTags extends BlockTagsProvider {
    /**
     * The "ptm2" id passed up here is the same one the item tag and item model providers pass, so
     * all three write into one namespace; existingFileHelper may be null, as its annotation
     * allows.
     */
    public ModBlockTags(class_7784 output, CompletableFuture<class_7225.class_7874> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "ptm2", existingFileHelper);
    }

    /**
     * Each key pairs the registry key class_7924.field_41254 with the id PTM.asResource builds
     * from a bare path; ModItemTags uses a different registry key and the class_1792 element type,
     * so its keys cannot stand in for these even when the path matches.
     */
    public static final class_6862<class_2248> RAILS = class_6862.method_40092(class_7924.field_41254, PTM.asResource("rails"));
    public static final class_6862<class_2248> TRAFFIC_LIGHTS = class_6862.method_40092(class_7924.field_41254, PTM.asResource("traffic_lights"));
    public static final class_6862<class_2248> SEMAPHORES = class_6862.method_40092(class_7924.field_41254, PTM.asResource("semaphores"));

    /**
     * Every ModBlocks entry below is resolved with get() when this override runs, not when the
     * class loads, so the registry objects are read only at generation time.
     */
    @Override
    protected void method_10514(class_7225.class_7874 pProvider) {
        // The rails tag holds 28 blocks in 14 pairs, each block next to its _MARKER counterpart.
        // Overhead DC and AC wires, trolleybus wire and support wire are grouped here with the
        // track types, so any check of this tag matches them too.
        method_10512(RAILS)
                .method_46829(ModBlocks.RAIL2.get())
                .method_46829(ModBlocks.RAIL2_MARKER.get())
                .method_46829(ModBlocks.RAIL3.get())
                .method_46829(ModBlocks.RAIL3_MARKER.get())
                .method_46829(ModBlocks.RAIL4.get())
                .method_46829(ModBlocks.RAIL4_MARKER.get())
                .method_46829(ModBlocks.OLD_RAIL2.get())
                .method_46829(ModBlocks.OLD_RAIL2_MARKER.get())
                .method_46829(ModBlocks.OLD_RAIL3.get())
                .method_46829(ModBlocks.OLD_RAIL3_MARKER.get())
                .method_46829(ModBlocks.OLD_RAIL4.get())
                .method_46829(ModBlocks.OLD_RAIL4_MARKER.get())
                .method_46829(ModBlocks.TRAM_TRACKS.get())
                .method_46829(ModBlocks.TRAM_TRACKS_MARKER.get())
                .method_46829(ModBlocks.OLD_TRAM_TRACKS.get())
                .method_46829(ModBlocks.OLD_TRAM_TRACKS_MARKER.get())
                .method_46829(ModBlocks.SKYWAY_AIR_RAIL.get())
                .method_46829(ModBlocks.SKYWAY_AIR_RAIL_MARKER.get())
                .method_46829(ModBlocks.SKYWAY_GROUND_RAIL.get())
                .method_46829(ModBlocks.SKYWAY_GROUND_RAIL_MARKER.get())
                .method_46829(ModBlocks.OVERHEAD_DC_WIRE.get())
                .method_46829(ModBlocks.OVERHEAD_DC_WIRE_MARKER.get())
                .method_46829(ModBlocks.OVERHEAD_AC_WIRE.get())
                .method_46829(ModBlocks.OVERHEAD_AC_WIRE_MARKER.get())
                .method_46829(ModBlocks.TROLLEYBUS_WIRE.get())
                .method_46829(ModBlocks.TROLLEYBUS_WIRE_MARKER.get())
                .method_46829(ModBlocks.SUPPORT_WIRE.get())
                .method_46829(ModBlocks.SUPPORT_WIRE_MARKER.get());

        // 26 lights, including the left and right tram junction switch lights and the pedestrian,
        // cycle and timer variants; a new light reaches this tag only by being appended to this
        // chain.
        method_10512(TRAFFIC_LIGHTS)
                .method_46829(ModBlocks.TRAFFIC_LEFT4.get())
                .method_46829(ModBlocks.TRAFFIC_RIGHT4.get())
                .method_46829(ModBlocks.TRAFFIC_LEFT31.get())
                .method_46829(ModBlocks.TRAFFIC_RIGHT31.get())
                .method_46829(ModBlocks.TRAFFIC_LEFT32.get())
                .method_46829(ModBlocks.TRAFFIC_RIGHT32.get())
                .method_46829(ModBlocks.TRAFFIC_REGULAR_LEFT.get())
                .method_46829(ModBlocks.TRAFFIC_REGULAR_RIGHT.get())
                .method_46829(ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get())
                .method_46829(ModBlocks.TRAFFIC_REGULAR3.get())
                .method_46829(ModBlocks.TRAFFIC_TEMPORARY.get())
                .method_46829(ModBlocks.TRAFFIC_TRANSPORT3.get())
                .method_46829(ModBlocks.TRAFFIC_TRANSPORT32.get())
                .method_46829(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get())
                .method_46829(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get())
                .method_46829(ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get())
                .method_46829(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get())
                .method_46829(ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get())
                .method_46829(ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get())
                .method_46829(ModBlocks.TRAFFIC_PEDESTRIAN2.get())
                .method_46829(ModBlocks.TRAFFIC_CYCLE3.get())
                .method_46829(ModBlocks.TRAFFIC_CYCLE2.get())
                .method_46829(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get())
                .method_46829(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get())
                .method_46829(ModBlocks.TRAFFIC_TIMER_CYCLE3.get())
                .method_46829(ModBlocks.TRAFFIC_TIMER_CYCLE2.get());

        // Ten blocks; SIMPLE_TRAFFIC_LIGHT is placed in this tag rather than in TRAFFIC_LIGHTS, so
        // membership follows these lists and not the block names.
        method_10512(SEMAPHORES)
                .method_46829(ModBlocks.SEMAPHORE_AUTO.get())
                .method_46829(ModBlocks.SEMAPHORE_STANDARD2.get())
                .method_46829(ModBlocks.SIMPLE_TRAFFIC_LIGHT.get())
                .method_46829(ModBlocks.SEMAPHORE_CAUTION.get())
                .method_46829(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get())
                .method_46829(ModBlocks.SEMAPHORE_JUNCTION.get())
                .method_46829(ModBlocks.SEMAPHORE_REGULAR.get())
                .method_46829(ModBlocks.SEMAPHORE_STANDARD3.get())
                .method_46829(ModBlocks.SEMAPHORE_FULL.get())
                .method_46829(ModBlocks.SEMAPHORE_REPEATER.get());
    }
}
