/*
 * Checks pedestrian behaviour on sidewalks laid once for the class in a shared host: a 13-block
 * strip, a lone block and a strip three blocks wide. Pedestrians are hatched by using the spawn
 * egg through the server interaction manager, or spawned directly. They are then ticked while
 * their position, yaw, vehicle and removal flag are watched. removePedestrians clears pedestrians
 * and scooters and restores SPAWN_PEDESTRIANS after each test. Each test therefore starts with no
 * pedestrians, and pedestrians().get(0) is the one it just made.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.Scooter;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Pedestrians hatched from their egg walking the sidewalks of the stand-in host.
 */
class PedestrianTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        world = host.world();
        player = host.player();
        // A sidewalk 13 blocks long, and a lone sidewalk block.
        for (int z = 0; z <= 12; z++) {
            world.method_8501(new class_2338(0, 63, z), ModBlocks.FRESH_ASPHALT_SIDEWALK.get().method_9564());
        }
        // The lone block at (20, 63, 20) has no sidewalk around it.
        world.method_8501(new class_2338(20, 63, 20), ModBlocks.FRESH_ASPHALT_SIDEWALK.get().method_9564());
        // A sidewalk three blocks wide, from z 30 to 90.
        for (int x = -1; x <= 1; x++) {
            for (int z = 30; z <= 90; z++) {
                world.method_8501(new class_2338(x, 63, z), ModBlocks.FRESH_ASPHALT_SIDEWALK.get().method_9564());
            }
        }
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void removePedestrians() {
        // The tick after removal lets the removed entities leave entityList before the next test
        // looks for pedestrians.
        pedestrians().forEach(Pedestrian::method_31472);
        world.entityList().stream().filter(e -> e instanceof Scooter).forEach(e -> e.method_31472());
        // One test turns spawning off, and leaving it off would have pedestrians removed in every
        // later test.
        PTM.DATA.get(world).SPAWN_PEDESTRIANS = true;
        host.tick();
    }

    private static List<Pedestrian> pedestrians() {
        return world.entityList().stream().filter(e -> e instanceof Pedestrian).map(e -> (Pedestrian) e).toList();
    }

    /**
     * Puts egg in the main hand and uses it on the top face of pos, hit at the block's centre,
     * returning the interaction result. The pedestrian appears on top of pos.
     */
    private static class_1269 hatch(class_1799 egg, class_2338 pos) {
        player.method_6122(class_1268.field_5808, egg);
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        return player.field_13974.method_14262(player, world, egg, class_1268.field_5808, hit);
    }

    @Test
    void hatchesFacingAsTheNearestPlayerAndWalksTheSidewalkToItsEndAndBack() throws Exception {
        // The player stands at yaw 0 beside the strip before hatching, and the pedestrian is then
        // asserted to face yaw 0 too.
        player.method_5808(0.5, 64, 0.5, 0, 0);
        class_1799 egg = new class_1799(ModItems.PEDESTRIAN_SPAWN_EGG.get());

        hatch(egg, new class_2338(0, 63, 2));

        // One use consumes the egg, and the pedestrian stands at the block centre one above the
        // sidewalk, at (0.5, 64, 2.5).
        assertTrue(egg.method_7960());
        List<Pedestrian> pedestrians = pedestrians();
        assertEquals(1, pedestrians.size());
        Pedestrian pedestrian = pedestrians.get(0);
        assertEquals(new class_243(0.5, 64, 2.5), pedestrian.method_19538());
        assertEquals(0, pedestrian.method_36454());
        assertTrue(pedestrian.method_5752().contains("pedestrian"));
        // A hatched pedestrian gets a style from 1 to 50.
        assertTrue(pedestrian.getCurrentStyle() >= 1 && pedestrian.getCurrentStyle() <= 50);

        // A style that walks at the plain pace: slower or faster ones are elsewhere on the
        // sidewalk after the 200 ticks below.
        pedestrian.setCurrentStyle(10);
        // Before the walk the player is moved to x 30.5, off the strip.
        player.method_5808(30.5, 64, 0.5, 0, 0);
        double farthest = 0;
        // x is checked on every tick, so any sideways step fails at once, while farthest keeps the
        // largest z reached.
        for (int tick = 0; tick < 200; tick++) {
            host.tick();
            farthest = Math.max(farthest, pedestrian.method_23321());
            assertEquals(0.5, pedestrian.method_23317(), 1e-6);
        }

        assertFalse(pedestrian.method_31481());
        // The strip's last block spans z 12 to 13, so a turn between 10 and 12 comes before the
        // end. After turning, the yaw is 180 and the pedestrian is more than 2 blocks back from
        // farthest.
        assertTrue(farthest > 10 && farthest < 12, "turned before the end of the sidewalk: " + farthest);
        assertEquals(180, pedestrian.method_36454());
        assertTrue(pedestrian.method_23321() < farthest - 2);
    }

    @Test
    void leavesWhereNoWayIsLeftAndWhenPedestriansAreSwitchedOff() throws Exception {
        player.method_5808(20.5, 64, 18.5, 0, 0);
        hatch(new class_1799(ModItems.PEDESTRIAN_SPAWN_EGG.get()), new class_2338(20, 63, 20));
        Pedestrian stuck = pedestrians().get(0);
        // Two ticks are enough for the pedestrian on the lone block to be removed.
        host.tick(2);
        assertTrue(stuck.method_31481());

        player.method_5808(0.5, 64, 0.5, 0, 0);
        // With spawning off, even a pedestrian hatched on the long strip is removed after one
        // tick.
        PTM.DATA.get(world).SPAWN_PEDESTRIANS = false;
        hatch(new class_1799(ModItems.PEDESTRIAN_SPAWN_EGG.get()), new class_2338(0, 63, 2));
        Pedestrian walker = pedestrians().get(0);
        host.tick();
        assertTrue(walker.method_31481());
    }

    @Test
    void aWalkingPedestrianTakesAFreeScooterRidesItAndLeavesItAfterItsRide() throws Exception {
        player.method_5808(20.5, 64, 0.5, 0, 0);
        // Scooters are looked for every two seconds; this one is where the pedestrian is by then.
        Scooter scooter = ModEntities.SCOOTER.get().method_5883(world);
        // The scooter stands at z 39.5 and the pedestrian starts at z 32.5, both on the wide
        // strip. The loop below waits up to 60 ticks for the pedestrian to mount.
        scooter.method_5808(0.5, 64, 39.5, 0, 0);
        world.method_8649(scooter);
        Pedestrian pedestrian = ModEntities.PEDESTRIAN.get().method_5883(world);
        // A style that walks at the plain pace.
        pedestrian.setCurrentStyle(10);
        pedestrian.method_5808(0.5, 64, 32.5, 0, 0);
        world.method_8649(pedestrian);

        for (int tick = 0; tick < 60 && pedestrian.method_5854() == null; tick++) {
            host.tick();
        }
        assertSame(scooter, pedestrian.method_5854());
        // The scooter turns at random at the sidewalk's edges, stopping as it turns.
        boolean moved = false;
        // speed is sampled over 20 ticks because the scooter may stand still while it turns.
        for (int tick = 0; tick < 20; tick++) {
            host.tick();
            moved |= scooter.speed > 0;
        }
        assertEquals(Pedestrian.State.SCOOTER, pedestrian.currentState);
        assertTrue(moved, "the scooter moves off");

        for (int tick = 0; tick < 1500 && pedestrian.method_5854() != null; tick++) {
            host.tick();
            // The wide strip covers x -1 to 2, so the bounds allow half a block either side.
            assertTrue(scooter.method_23317() > -1.5 && scooter.method_23317() < 2.5, "kept to the sidewalk");
        }
        // After the ride the pedestrian is off the scooter, flagged droppedOff and still alive,
        // and the scooter has stopped.
        assertNull(pedestrian.method_5854());
        assertTrue(pedestrian.droppedOff);
        assertEquals(0, scooter.speed);
        assertFalse(pedestrian.method_31481());
    }
}
