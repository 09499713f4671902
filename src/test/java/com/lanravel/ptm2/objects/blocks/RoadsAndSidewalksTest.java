/*
 * Checks two things in one host world shared by the class: road blocks take a surface condition
 * from the weather, and sidewalk blocks keep a record in virtual storage. Weather is driven two
 * ways. One is setting the world's weather and calling updateRaining; the other is writing
 * saved-data fields directly, so elapsed times can be faked without ticking for minutes. Since the
 * world and the saved data persist across tests, clearWeather puts every weather field back after
 * each test. Conditions are read either from a placed road's CONDITION property or straight from
 * WeatherTracker.getCurrentRoadCondition, which needs no road block and no ticking.
 */
package com.lanravel.ptm2.objects.blocks;

import static com.lanravel.ptm2.CityTesting.breakBlock;
import static com.lanravel.ptm2.CityTesting.floor;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;

/**
 * Road and sidewalk blocks as the player places them: their surface follows the weather, and
 * sidewalks keep their record in the virtual storage.
 */
class RoadsAndSidewalksTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        world = host.world();
        floor(host, 0, 64, 0, 16, 16);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * Without this reset, rain, faked times or the road switches set by one test would change the
     * conditions the next test sees. WET_ROADS on and SNOWY_ROADS off are the values the tests
     * start from.
     */
    @AfterEach
    void clearWeather() {
        world.setWeather(false, false);
        WorldSavedData data = PTM.DATA.get(world);
        data.RAINING = false;
        data.LAST_RAIN_START = 0;
        data.LAST_RAIN_END = 0;
        data.WET_ROADS = true;
        data.SNOWY_ROADS = false;
    }

    /**
     * Reads the property stored on the block state, so the value only changes once the road's own
     * check or a neighbour update has run.
     */
    private static RoadConditions condition(class_2338 pos) {
        return world.method_8320(pos).method_11654(RoadBlock.CONDITION);
    }

    @Test
    void placedRoadGetsWetInTheRainAndSnowyUnderSnow() throws Exception {
        class_2338 road = new class_2338(2, 65, 2);
        placeOn(host, ModBlocks.FRESH_ASPHALT_ROAD.get(), road.method_10074(), 0);
        // Straight after placing, before any check has run, the road is DRY even in an empty
        // world.
        assertEquals(RoadConditions.DRY, condition(road));

        world.setWeather(true, false);
        WeatherTracker.updateRaining(world);
        // The first check comes 100 ticks after placing.
        host.tick(101);
        assertEquals(RoadConditions.WET, condition(road));

        // Snow on the road makes it snowy at once, through the neighbour update.
        world.method_8501(road.method_10084(), class_2246.field_10477.method_9564());
        assertEquals(RoadConditions.SNOWY, condition(road));
    }

    @Test
    void weatherTrackerFloodsDriesCoversAndFreezes() {
        WorldSavedData data = PTM.DATA.get(world);
        // open and covered sit at the same level, but covered gets a stone block set at
        // covered.method_10086(3). The assertions below show the tracker treats it as a roof.
        class_2338 open = new class_2338(12, 64, 2);
        class_2338 covered = new class_2338(12, 64, 6);
        world.method_8501(covered.method_10086(3), class_2246.field_10340.method_9564());

        world.setWeather(true, false);
        WeatherTracker.updateRaining(world);
        // These calls work out the condition for a position from the current weather and saved
        // data alone, so they answer at once without ticks.
        assertEquals(RoadConditions.WET, WeatherTracker.getCurrentRoadCondition(world, open));
        assertEquals(RoadConditions.DRY, WeatherTracker.getCurrentRoadCondition(world, covered), "a roof keeps it dry");

        // Ten minutes of rain, or a storm, flood the road.
        data.LAST_RAIN_START = TimeHelper.now() - TimeHelper.minutes(11);
        // Eleven minutes back puts the rain start past the ten-minute limit. Resetting it to now
        // afterwards shows that a storm floods the road on its own.
        assertEquals(RoadConditions.FLOODED, WeatherTracker.getCurrentRoadCondition(world, open));
        data.LAST_RAIN_START = TimeHelper.now();
        world.setWeather(true, true);
        assertEquals(RoadConditions.FLOODED, WeatherTracker.getCurrentRoadCondition(world, open));

        // It dries five minutes after the rain stops.
        world.setWeather(false, false);
        WeatherTracker.updateRaining(world);
        // updateRaining with clear weather clears the saved RAINING flag. The road stays WET until
        // the rain end lies more than five minutes back.
        assertFalse(data.RAINING);
        assertEquals(RoadConditions.WET, WeatherTracker.getCurrentRoadCondition(world, open));
        data.LAST_RAIN_END = TimeHelper.now() - TimeHelper.minutes(6);
        assertEquals(RoadConditions.DRY, WeatherTracker.getCurrentRoadCondition(world, open));

        // Snow nearby counts only with snowy roads on: snowy while it falls, icy after.
        world.method_8501(open.method_10069(2, 1, 0), class_2246.field_10477.method_9564());
        // With rain stopped and SNOWY_ROADS off, the snow is ignored. Once SNOWY_ROADS is on, the
        // same snow gives ICY while dry and SNOWY while it rains, so the weather decides between
        // the two.
        assertEquals(RoadConditions.DRY, WeatherTracker.getCurrentRoadCondition(world, open));
        data.SNOWY_ROADS = true;
        assertEquals(RoadConditions.ICY, WeatherTracker.getCurrentRoadCondition(world, open));
        world.setWeather(true, false);
        WeatherTracker.updateRaining(world);
        assertEquals(RoadConditions.SNOWY, WeatherTracker.getCurrentRoadCondition(world, open));

        data.WET_ROADS = false;
        data.SNOWY_ROADS = false;
        // With both switches off the result is DRY even while it rains and snow is near, so these
        // flags take precedence over the weather.
        assertEquals(RoadConditions.DRY, WeatherTracker.getCurrentRoadCondition(world, open));
    }

    /**
     * Parses the SIDEWALK_BLOCK entry stored for pos; null means no record is kept at that
     * position.
     */
    private static VDSidewalkBlock sidewalkRecord(class_2338 pos) {
        String data = VDStorageHandler.get(world, pos, VDMemoryIDs.SIDEWALK_BLOCK);
        return data == null ? null : new VDSidewalkBlock(data);
    }

    @Test
    void sidewalksKeepTheirRecordTheirTopLayerAndTheirEdges() {
        // Looking west, the sidewalk faces east.
        class_2338 a = new class_2338(8, 65, 8);
        // The first sidewalk fills a, and its record starts as the top layer and not a slab.
        placeOn(host, ModBlocks.FRESH_STONE_SIDEWALK.get(), a.method_10074(), 90);
        VDSidewalkBlock record = sidewalkRecord(a);
        assertTrue(record != null && record.topLayer && !record.slab);

        // Placing against a stacks a second sidewalk on it. That clears topLayer on a's record and
        // sets it on the new block, so the stack's records are updated together.
        placeOn(host, ModBlocks.FRESH_STONE_SIDEWALK.get(), a, 90);
        assertFalse(sidewalkRecord(a).topLayer, "another sidewalk lies on it");
        assertTrue(sidewalkRecord(a.method_10084()).topLayer);
        // Breaking the upper block drops its record and gives the top layer back to a, so topLayer
        // is kept in step in both directions.
        assertTrue(breakBlock(host, a.method_10084()));
        assertNull(sidewalkRecord(a.method_10084()));
        assertTrue(sidewalkRecord(a).topLayer, "the sidewalk on it is gone");

        // Sidewalks beside it east and south make its corner edge; the change of shape keeps the
        // record.
        placeOn(host, ModBlocks.FRESH_STONE_SIDEWALK.get(), a.method_10069(1, -1, 0), 90);
        placeOn(host, ModBlocks.FRESH_STONE_SIDEWALK.get(), a.method_10069(0, -1, 1), 90);
        // 6 is the SHAPE value asserted for the east-and-south corner. The record must still be
        // there after the state change that sets it.
        assertEquals(6, world.method_8320(a).method_11654(SidewalkBlock.SHAPE));
        assertTrue(sidewalkRecord(a) != null);

        class_2338 slab = a.method_10069(4, 0, 0);
        placeOn(host, ModBlocks.FRESH_STONE_SIDEWALK_SLAB.get(), slab.method_10074(), 90);
        // The slab variant is told apart from the full block in storage by the slab flag.
        assertTrue(sidewalkRecord(slab).slab);

        // Panels stay flat whatever lies around them.
        class_2338 panel = a.method_10069(1, 0, 1);
        placeOn(host, ModBlocks.FRESH_PANEL_SIDEWALK.get(), panel.method_10074(), 90);
        // SHAPE stays 0 for the panel although other sidewalks lie close by.
        assertEquals(0, world.method_8320(panel).method_11654(SidewalkBlock.SHAPE));

        // Breaking a removes its record, while the neighbours placed around it stay.
        assertTrue(breakBlock(host, a));
        assertNull(sidewalkRecord(a));
    }
}
