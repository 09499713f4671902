/*
 * Tests the tram traffic light from placement on the floor through wrench uses sent from the
 * client. wrench() uses the technical wrench through the client, ticks twice and returns the
 * block's STATE, while record() parses the TRAFFIC_LIGHT record, which the test checks alongside
 * it. The single test relies on order: it steps through the full cycle, opens the settings with
 * ALT held, turns straight off, and checks that the cycle then skips it.
 */
package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

import static com.lanravel.ptm2.CityTesting.click;
import static com.lanravel.ptm2.CityTesting.floor;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static com.lanravel.ptm2.CityTesting.useOnClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;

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
 * The tram traffic light stepped by hand with the wrench from the client, and its record, which
 * the traffic reads as a two-light transport signal.
 */
class TramTrafficLightTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = CityTesting.start(runDir);
        world = host.world();
        floor(host, 0, 64, 0, 8, 8);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    private static TramTrafficLightStates wrench(class_2338 pos) throws InterruptedException {
        useOnClient(host, ModItems.TECHNICAL_WRENCH.get(), pos, class_2350.field_11043, 0);
        // Two ticks let the client's use reach the server; the state is then read from the server
        // world.
        host.tick(2);
        return world.method_8320(pos).method_11654(TramTrafficLight.STATE);
    }

    private static VDTrafficLight record(class_2338 pos) {
        // Parses without a null check, so a record must exist at pos.
        return new VDTrafficLight(VDStorageHandler.get(world, pos, VDMemoryIDs.TRAFFIC_LIGHT));
    }

    @Test
    void wrenchStepsTheSignalAndTheSettingsLeaveOutADirection() throws Exception {
        class_2338 light = new class_2338(3, 65, 3);
        placeOn(host, ModBlocks.TRAM_TRAFFIC_LIGHT.get(), light.method_10074(), 0);
        host.tick(2);
        // Placing the light alone already writes its record, with two lights.
        assertEquals(TrafficLightColors.OFF, record(light).state);
        assertEquals(2, record(light).lightCount);

        // From OFF the cycle runs STOP, LEFT, STRAIGHT, RIGHT and back to OFF; STOP shows as RED
        // in the record, and a direction shows as GREEN with its direction type.
        assertEquals(TramTrafficLightStates.STOP, wrench(light));
        assertEquals(TrafficLightColors.RED, record(light).state);
        assertEquals(TramTrafficLightStates.LEFT, wrench(light));
        assertEquals(TrafficLightColors.GREEN, record(light).state);
        assertEquals(TrafficLightTypes.LEFT, record(light).direction);
        assertEquals(TramTrafficLightStates.STRAIGHT, wrench(light));
        assertEquals(TramTrafficLightStates.RIGHT, wrench(light));
        assertEquals(TramTrafficLightStates.OFF, wrench(light));

        // With ALT the wrench opens the settings; straight on is left out there.
        host.client().field_1774.method_1466(0L, 342, 0, 1, 0);
        wrench(light);
        host.client().field_1774.method_1466(0L, 342, 0, 0, 0);
        // With ALT held, the wrench opens this screen instead of stepping the light.
        TramTrafficLightScreen screen = assertInstanceOf(TramTrafficLightScreen.class, host.client().field_1755);
        // Presses the straight toggle 2 pixels inside its corner, then the button labelled X
        // closes the screen.
        screen.method_25402(screen.TStraight.method_46426() + 2, screen.TStraight.method_46427() + 2, 0);
        click(host, "X");
        host.tick(2);
        assertNull(host.client().field_1755);

        // Stepping continues from OFF, and the cycle now goes STOP, LEFT, RIGHT, with STRAIGHT
        // left out.
        assertEquals(TramTrafficLightStates.STOP, wrench(light));
        assertEquals(TramTrafficLightStates.LEFT, wrench(light));
        assertEquals(TramTrafficLightStates.RIGHT, wrench(light));
        assertEquals(TrafficLightTypes.RIGHT, record(light).direction);
    }
}
