/*
 * Tests the trolleybus junction switch light with one placed block and one test whose steps depend
 * on each other. The wrench is used through the client and given two ticks; state() reads the
 * block's STATE, and the VDJunctionLight record holds the state by its ID. The test checks that an
 * unlinked light stays OFF and then turns left off in the settings screen opened with ALT. It then
 * sets the block entity's link field directly on the server and steps the light, expecting it to
 * alternate between STRAIGHT and RIGHT.
 */
package com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light;

import static com.lanravel.ptm2.CityTesting.click;
import static com.lanravel.ptm2.CityTesting.floor;
import static com.lanravel.ptm2.CityTesting.placeOn;
import static com.lanravel.ptm2.CityTesting.useOnClient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.CityTesting;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;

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
 * The trolleybus junction light: the wrench from the client steps it, with ALT it opens the choice
 * of directions, and its record tells the junction which way to set.
 */
class TrolleybusJunctionLightTest {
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

    private static JunctionLightStates state(class_2338 pos) {
        return world.method_8320(pos).method_11654(TrolleybusJunctionLight.STATE);
    }

    private static void wrench(class_2338 pos) throws InterruptedException {
        useOnClient(host, ModItems.TECHNICAL_WRENCH.get(), pos, class_2350.field_11043, 0);
        // Two ticks let the client's use reach the server before the state is read.
        host.tick(2);
    }

    @Test
    void wrenchStepsTheLightThroughTheDirectionsItMayShow() throws Exception {
        class_2338 light = new class_2338(3, 65, 3);
        placeOn(host, ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(), light.method_10074(), 0);
        host.tick(2);
        // The record stores the state's numeric ID and not the enum, so it is compared with
        // getID().
        assertEquals(JunctionLightStates.OFF.getID(), new VDJunctionLight(VDStorageHandler.get(world, light, VDMemoryIDs.JUNCTION_LIGHT)).state);

        // Not linked to a junction yet, the light stays dark.
        wrench(light);
        // With link unset, the wrench leaves the light OFF.
        assertEquals(JunctionLightStates.OFF, state(light));

        // With ALT the wrench opens the settings; left is switched off there.
        host.client().field_1774.method_1466(0L, 342, 0, 1, 0);
        wrench(light);
        host.client().field_1774.method_1466(0L, 342, 0, 0, 0);
        TrolleybusJunctionLightScreen screen = assertInstanceOf(TrolleybusJunctionLightScreen.class, host.client().field_1755);
        // Left starts enabled, so the click below turns it off.
        assertTrue(screen.TLeft.getValue());
        screen.method_25402(screen.TLeft.method_46426() + 2, screen.TLeft.method_46427() + 2, 0);
        click(host, "X");
        host.tick(2);
        assertNull(host.client().field_1755);
        // Read from the server world after the screen has closed, so the toggle must have reached
        // the server.
        TrolleybusJunctionLightBlockEntity be = (TrolleybusJunctionLightBlockEntity) world.method_8321(light);
        assertFalse(be.left);
        assertTrue(be.straight && be.right);

        // Linked (the linking wire joins it to a wire junction), it steps over left.
        be.link = new class_2338(3, 70, 3);
        wrench(light);
        // With left off, stepping goes STRAIGHT, RIGHT and then STRAIGHT again, without passing
        // through OFF or LEFT.
        assertEquals(JunctionLightStates.STRAIGHT, state(light));
        wrench(light);
        assertEquals(JunctionLightStates.RIGHT, state(light));
        wrench(light);
        assertEquals(JunctionLightStates.STRAIGHT, state(light));
        // The record follows the block state and holds STRAIGHT's ID after the last step.
        VDJunctionLight record = new VDJunctionLight(VDStorageHandler.get(world, light, VDMemoryIDs.JUNCTION_LIGHT));
        assertEquals(JunctionLightStates.STRAIGHT.getID(), record.state);
    }
}
