/*
 * Drives TrafficLightManager by hand to check how the lights of automatic intersections change
 * colour, count down and follow night settings and a master intersection. Each test stores an
 * intersection record over a 16 by 16 area, places light blocks on the floor laid at setup, then
 * advances whole seconds with seconds, which calls the manager once and ticks the host twice.
 * Results are read from the block state through color and from the stored light record through
 * record. The tests use separate areas of the floor, so their lights never share an intersection.
 */
package com.lanravel.ptm2.dimension.physical;

import static com.lanravel.ptm2.CityTesting.breakBlock;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static com.lanravel.ptm2.CityTesting.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.IntersectionOperationStyles;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLightServerboundPacket;

import java.nio.file.Path;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;

/**
 * The lights of an intersection as TrafficLightManager switches them, once a second. The virtual
 * dimension is stopped, so only the test calls the manager; between two seconds the host ticks, so
 * the blocks reach the client and what it sends back reaches the server.
 */
class TrafficLightManagerTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        world = host.world();
        // Stopped before any light is placed, so the counts of seconds below start at the test's
        // first call.
        ModExecutors.shutdownVirtualExecutors();
        CityTesting.floor(host, 0, 64, 0, 48, 48);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * An automatic intersection over x and z from x0, z0 to x0 + 15, z0 + 15, stored under id.
     */
    private static VDIntersection intersection(int id, int x0, int z0, IntersectionOperationStyles nightStyle) {
        // The corners x0, z0 and x0 + 15, z0 + 15 give an area 16 blocks on each side.
        VDIntersection intersection = new VDIntersection(x0, z0, x0 + 15, z0 + 15, "", true, true);
        intersection.nightOperationStyle = nightStyle.getID();
        // Stored under the given id, which lights placed inside the area take as their
        // intersectionID, as the tests assert.
        VDStorageHandler.add(world, id, intersection.toString());
        return intersection;
    }

    private static void seconds(int count) {
        for (int i = 0; i < count; i++) {
            // One manager call makes one second; the two ticks after it belong to that second.
            TrafficLightManager.tick(world);
            host.tick();
            host.tick();
        }
    }

    private static TrafficLightColors color(class_2338 pos) {
        return world.method_8320(pos).method_11654(TrafficLight.STATE);
    }

    private static VDTrafficLight record(class_2338 pos) {
        String data = VDStorageHandler.get(world, pos, VDMemoryIDs.TRAFFIC_LIGHT);
        // Returns null when no record is stored, as happens after the block is broken.
        return data == null ? null : new VDTrafficLight(data);
    }

    @Test
    void automaticIntersectionGivesEachRoadGreenInTurn() {
        intersection(1, 0, 0, IntersectionOperationStyles.ALWAYS_ON);
        class_2338 south = new class_2338(4, 65, 2);
        class_2338 north = new class_2338(4, 65, 12);
        class_2338 east = new class_2338(2, 65, 7);
        class_2338 tram = new class_2338(12, 65, 3);
        // Each light is placed on the block below its position; the 180 rotation is stored as rot8
        // 4, one eighth of a turn per 45 degrees.
        placeOn(host, ModBlocks.TRAFFIC_REGULAR3.get(), south.method_10074(), 0);
        placeOn(host, ModBlocks.TRAFFIC_REGULAR3.get(), north.method_10074(), 180);
        placeOn(host, ModBlocks.TRAFFIC_REGULAR3.get(), east.method_10074(), 90);
        placeOn(host, ModBlocks.TRAM_TRAFFIC_LIGHT.get(), tram.method_10074(), 0);
        // This tram light may only show straight on.
        TramTrafficLightServerboundPacket.handle(world, tram, false, true, false);
        // The record is made when the block is placed, already assigned to intersection 1.
        assertEquals(1, record(south).intersectionID);
        assertEquals(4, record(north).rot8);

        // Yellow for three seconds, then green on the z road; the x road waits at red.
        seconds(1);
        assertEquals(TrafficLightColors.YELLOW, color(south));
        seconds(3);
        assertEquals(TrafficLightColors.GREEN, color(south));
        assertEquals(TrafficLightColors.GREEN, color(north));
        assertEquals(TrafficLightColors.RED, color(east));
        assertEquals(TramTrafficLightStates.STRAIGHT, world.method_8320(tram).method_11654(TramTrafficLight.STATE));
        assertEquals(TrafficLightColors.GREEN, record(south).state);
        // The client world shows the same state, carried over by the host ticks.
        assertEquals(TrafficLightColors.GREEN, host.clientWorld().method_8320(south).method_11654(TrafficLight.STATE));

        // Green blinks its last three seconds, yellow follows, then all red before the x road.
        seconds(17);
        assertEquals(TrafficLightColors.BLINKING_GREEN, color(south));
        seconds(3);
        assertEquals(TrafficLightColors.YELLOW, color(south));
        assertEquals(TramTrafficLightStates.STOP, world.method_8320(tram).method_11654(TramTrafficLight.STATE));
        seconds(3);
        assertEquals(TrafficLightColors.RED, color(south));
        assertEquals(TrafficLightColors.RED, color(east));
        seconds(5);
        assertEquals(TrafficLightColors.GREEN, color(east));
        assertEquals(TrafficLightColors.RED, color(south));

        // A removed light leaves the cycle.
        assertEquals(true, breakBlock(host, east));
        assertNull(record(east));
        seconds(1);
        assertNull(record(east));
    }

    @Test
    void pedestrianLightsCountDownToTheirNextChange() {
        // The second intersection's area starts at x 32, clear of the first one's.
        intersection(2, 32, 0, IntersectionOperationStyles.ALWAYS_ON);
        class_2338 car = new class_2338(36, 65, 2);
        class_2338 walk = new class_2338(34, 65, 7);
        placeOn(host, ModBlocks.TRAFFIC_REGULAR3.get(), car.method_10074(), 0);
        // Facing east, on the x road's phase: red until second 31 of the 56.
        placeOn(host, ModBlocks.TRAFFIC_PEDESTRIAN2.get(), walk.method_10074(), 90);

        seconds(1);
        assertEquals(TrafficLightColors.RED, color(walk));
        // The timer holds the seconds left until the light's next change: 31 after the first call
        // and 30 after the second.
        assertEquals(31, record(walk).timer);
        seconds(1);
        assertEquals(30, record(walk).timer);
        assertEquals(-1, record(car).timer, "only pedestrian lights count down");

        // At green, twenty seconds to go.
        seconds(30);
        assertEquals(TrafficLightColors.GREEN, color(walk));
        assertEquals(20, record(walk).timer);
        seconds(2);
        assertEquals(18, record(walk).timer);
    }

    @Test
    void atNightTheLightsBlinkYellowOrGoDarkAndChildZonesFollowTheirMaster() {
        // Game time 0 is 06:00, before these lights start at 07:00.
        VDIntersection master = intersection(3, 0, 32, IntersectionOperationStyles.BLINKING_YELLOW);
        // timeFrom 700 starts the lights after the current time, so the night style applies; the
        // record has to be stored again with update, because changing the object does not change
        // the stored text.
        master.timeFrom = 700;
        VDStorageHandler.update(world, 3, master.toString());
        VDIntersection child = intersection(4, 16, 32, IntersectionOperationStyles.ALWAYS_ON);
        // masterID 3 ties the child to the master, whose night style the child's lights are
        // expected to follow in place of its own ALWAYS_ON.
        child.masterID = 3;
        VDStorageHandler.update(world, 4, child.toString());
        class_2338 car = new class_2338(4, 65, 34);
        class_2338 walk = new class_2338(20, 65, 34);
        placeOn(host, ModBlocks.TRAFFIC_REGULAR3.get(), car.method_10074(), 0);
        placeOn(host, ModBlocks.TRAFFIC_PEDESTRIAN2.get(), walk.method_10074(), 0);
        // The walk light at x 20 falls inside the child's area, from x 16 to 31.
        assertEquals(4, record(walk).intersectionID);

        seconds(1);
        assertEquals(TrafficLightColors.BLINKING_YELLOW, color(car));
        assertEquals(TrafficLightColors.OFF, color(walk), "the child zone runs as its master, dark for pedestrians");

        // Switching the master's night style to OFF turns the car light dark after one more call.
        master.nightOperationStyle = IntersectionOperationStyles.OFF.getID();
        VDStorageHandler.update(world, 3, master.toString());
        seconds(1);
        assertEquals(TrafficLightColors.OFF, color(car));

        // timeFrom 600 is the current game time, so the day cycle runs and begins with yellow, as
        // in the first test.
        master.timeFrom = 600;
        VDStorageHandler.update(world, 3, master.toString());
        seconds(1);
        assertEquals(TrafficLightColors.YELLOW, color(car), "in the day the cycle runs");
    }

    @Test
    void wrenchStepsALightByHandAndItsRecordFollows() {
        // At (40,65,40) the light lies outside every intersection stored here, so it starts OFF
        // with intersectionID -1.
        class_2338 light = new class_2338(40, 65, 40);
        placeOn(host, ModBlocks.TRAFFIC_REGULAR3.get(), light.method_10074(), 0);
        assertEquals(TrafficLightColors.OFF, color(light));
        assertEquals(-1, record(light).intersectionID);

        // Each wrench use steps the light one colour in this order, ending back at OFF, and the
        // stored record must match the block after every step.
        for (TrafficLightColors next : new TrafficLightColors[]{TrafficLightColors.RED, TrafficLightColors.YELLOW,
                TrafficLightColors.BLINKING_YELLOW, TrafficLightColors.GREEN, TrafficLightColors.BLINKING_GREEN,
                TrafficLightColors.OFF}) {
            use(host, ModItems.TECHNICAL_WRENCH.get(), light, class_2350.field_11043, 0);
            assertEquals(next, color(light));
            assertEquals(next, record(light).state);
        }
    }
}
