/*
 * Exercises road-marking blocks in one host world started once for the whole class. Each test
 * places a road or road slab and puts a marking on it through the same placing helper a player's
 * use would go through. It then checks three things together: the block state, the block entity,
 * and the record read back from virtual storage. The tests build on separate x and z spots of the
 * single floor laid in start, because the world is never reset between them. The record helper is
 * the only read path to the stored data, and a null from it means nothing is stored at that
 * position.
 */
package com.lanravel.ptm2.objects.blocks;

import static com.lanravel.ptm2.CityTesting.breakBlock;
import static com.lanravel.ptm2.CityTesting.floor;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static com.lanravel.ptm2.CityTesting.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.PaintConditions;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.blockentities.road_marking.center_line.RoadMarkingLineBlockEntity;

import java.nio.file.Path;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;

/**
 * Road markings as the player paints them: their record for the traffic, their paint and the
 * surface they lie on.
 */
class RoadMarkingTest {
    /**
     * JUnit fills this static field with a new directory before start runs, and the host is
     * started with it as its run directory.
     */
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        world = host.world();
        // All three tests build inside this floor and nothing removes what they place, so each
        // test must keep to its own positions to avoid disturbing the others.
        floor(host, 0, 64, 0, 16, 16);
    }

    /**
     * Start and stop run once each, so anything one test leaves in the world is still there for
     * the next.
     */
    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * Reads the ROAD_MARKING entry stored for pos and parses it. A null from storage becomes a
     * null record, which the tests use to prove that a record was dropped.
     */
    private static VDRoadMarking record(class_2338 pos) {
        String data = VDStorageHandler.get(world, pos, VDMemoryIDs.ROAD_MARKING);
        return data == null ? null : new VDRoadMarking(data);
    }

    @Test
    void paintedLineIsStoredRepaintedAndGoesWithTheRoad() {
        // road is the spot the marking is placed against, while the marking itself and its record
        // are expected one position further, at line.
        class_2338 road = new class_2338(2, 65, 2);
        placeOn(host, ModBlocks.FRESH_ASPHALT_ROAD.get(), road.method_10074(), 0);
        class_2338 line = road.method_10084();
        // Looking west, rotation 2.
        placeOn(host, ModBlocks.CENTER_LINE_MARKING.get(), road, 90);

        assertEquals(ModBlocks.CENTER_LINE_MARKING.get(), world.method_8320(line).method_26204());
        assertInstanceOf(RoadMarkingLineBlockEntity.class, world.method_8321(line));
        // The record has to agree with the block: LINE type, rotation 2 from the 90-degree look,
        // and not temporary until it is painted.
        VDRoadMarking record = record(line);
        assertEquals(RoadMarkingTypes.LINE, record.type);
        assertEquals(2, record.rotation);
        assertFalse(record.temporary);

        // The item used first turns the marking temporary, in both the TEMPORARY state property
        // and the stored record. The second item turns the record back, so repainting must update
        // storage as well as the block.
        use(host, class_1802.field_8192, line, class_2350.field_11036, 0);
        assertTrue(world.method_8320(line).method_11654(RoadMarking.TEMPORARY));
        assertTrue(record(line).temporary, "yellow paint is temporary");
        use(host, class_1802.field_8446, line, class_2350.field_11036, 0);
        assertFalse(record(line).temporary);

        // Breaking only the road is enough to remove the marking above it and to drop its record
        // from storage.
        assertTrue(breakBlock(host, road));
        assertTrue(world.method_8320(line).method_26215(), "paint without ground goes");
        assertNull(record(line));
    }

    @Test
    void paintFollowsTheRoadUnderItAndNeedsGround() throws Exception {
        class_2338 road = new class_2338(6, 65, 2);
        placeOn(host, ModBlocks.FRESH_ASPHALT_ROAD.get(), road.method_10074(), 0);
        class_2338 paint = road.method_10084();
        // A stop-line marking stores the STOP type, so the stored type follows the block that was
        // placed.
        placeOn(host, ModBlocks.STOP_LINE_MARKING.get(), road, 0);
        assertEquals(RoadMarkingTypes.STOP, record(paint).type);

        // A storm floods the road at its first check and the paint with it; once dry, both dry.
        world.setWeather(true, true);
        // updateRaining copies the world's weather into the saved data that the periodic checks
        // read. Setting the weather alone would leave the check seeing the old state.
        WeatherTracker.updateRaining(world);
        // 101 ticks are enough for the first condition check to have run on both road and paint.
        host.tick(101);
        assertEquals(PaintConditions.FLOODED, world.method_8320(paint).method_11654(RoadMarking.CONDITION));
        world.setWeather(false, false);
        WeatherTracker.updateRaining(world);
        // Moving the rain end six minutes into the past clears the five-minute drying delay
        // without ticking through it.
        PTM.DATA.get(world).LAST_RAIN_END = TimeHelper.now() - TimeHelper.minutes(6);
        // 601 ticks give the periodic check time to run again, and the paint follows the road back
        // to DRY.
        host.tick(601);
        assertEquals(PaintConditions.DRY, world.method_8320(paint).method_11654(RoadMarking.CONDITION));

        // On a bottom slab the paint lies half a block lower.
        class_2338 slab = new class_2338(10, 65, 2);
        placeOn(host, ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get(), slab.method_10074(), 0);
        placeOn(host, ModBlocks.CENTER_LINE_MARKING.get(), slab, 0);
        // The SLAB property on the marking above the slab is what carries the lower position.
        assertTrue(world.method_8320(slab.method_10084()).method_11654(RoadMarking.SLAB));

        // Against the side of a block, with air below, nothing is painted.
        class_2338 wall = new class_2338(12, 66, 6);
        // The stone is set directly rather than placed, so it has no record of its own.
        world.method_8501(wall, class_2246.field_10340.method_9564());
        // Using the marking against a side face aims at the neighbouring spot checked below, which
        // has air under it. Both the block and its record must stay absent there.
        use(host, ModBlocks.CENTER_LINE_MARKING.get(), wall, class_2350.field_11043, 0);
        assertTrue(world.method_8320(wall.method_10095()).method_26215());
        assertNull(record(wall.method_10095()));
    }

    @Test
    void zigZagPiecesAlternateAlongTheirLine() {
        class_2338 first = new class_2338(2, 65, 10);
        // Each piece is placed one step further along the same line as the previous one, so every
        // new piece has the earlier pieces as neighbours.
        placeOn(host, ModBlocks.ZIG_ZAG_MARKING.get(), first.method_10074(), 0);
        placeOn(host, ModBlocks.ZIG_ZAG_MARKING.get(), first.method_10069(0, -1, 1), 0);
        placeOn(host, ModBlocks.ZIG_ZAG_MARKING.get(), first.method_10069(0, -1, 2), 0);
        // The rotations come out 0, 4, 0: the middle piece differs from both neighbours, so the
        // pieces alternate along the line.
        assertEquals(0, world.method_8320(first).method_11654(RoadMarking.ROTATION));
        assertEquals(4, world.method_8320(first.method_10069(0, 0, 1)).method_11654(RoadMarking.ROTATION));
        assertEquals(0, world.method_8320(first.method_10069(0, 0, 2)).method_11654(RoadMarking.ROTATION));
        assertTrue(world.method_8320(first).method_11654(RoadMarking.TEMPORARY), "zigzags are painted yellow");
        assertEquals(RoadMarkingTypes.ZIG_ZAG, record(first).type);
    }
}
