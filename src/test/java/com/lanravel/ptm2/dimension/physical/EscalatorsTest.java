/*
 * Builds two four-block escalators with the escalator tool before the tests, then checks the
 * direction each block records and how the belts move entities. The up test starts a player just
 * before the lower end and follows their height tick by tick; the down test does the same for a
 * pedestrian, then checks that a walking player is only pushed along. Block directions are read
 * through type, which parses the tp value of the block's stored escalator record. The tests share
 * one world and player, and the down test clears the walking flag it sets.
 */
package com.lanravel.ptm2.dimension.physical;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorBuilder;
import com.lanravel.ptm2.packets.sync.PlayerMovementServerboundPacket;

import java.nio.file.Path;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Escalators carrying players and pedestrians in the stand-in host. Both escalators are built
 * southward by the escalator tool over four blocks: the one going up from y 64 at x 0, the one
 * going down from y 68 at x 10. Their landings stand before and after the belts.
 */
class EscalatorsTest {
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
        // From (0,64,0) to (0,68,4) rises 4 blocks over 4 blocks southward; the second call runs
        // the other way at x 10, from y 68 down to 64.
        EscalatorBuilder.pave(world, player, new class_2338(0, 64, 0), new class_2338(0, 68, 4), 0);
        EscalatorBuilder.pave(world, player, new class_2338(10, 68, 0), new class_2338(10, 64, 4), 0);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    private static int type(class_2338 pos) {
        // Parses the tp value of the escalator record stored at pos; parseInt fails the test if
        // that value is not a whole number.
        return Integer.parseInt(VDUtils.getValue(VDStorageHandler.get(world, pos, VDMemoryIDs.ESCALATOR_BLOCK), "tp"));
    }

    @Test
    void theBlocksRecordWhichWayTheyGo() {
        assertEquals(ModBlocks.ESCALATOR_BELT_UP.get(), world.method_8320(new class_2338(0, 66, 2)).method_26204());
        // Belt blocks record 1 going up and -1 going down, while the lower end of the down
        // escalator at (10,64,4) records 0.
        assertEquals(1, type(new class_2338(0, 66, 2)));
        assertEquals(ModBlocks.ESCALATOR_BELT_DOWN.get(), world.method_8320(new class_2338(10, 66, 2)).method_26204());
        assertEquals(-1, type(new class_2338(10, 66, 2)));
        assertEquals(0, type(new class_2338(10, 64, 4)));
    }

    @Test
    void theUpEscalatorCarriesAStandingPlayerFromTheLowerLandingToTheUpperOne() throws Exception {
        // Starts half a block north of the first block at y 65, facing 180.
        player.method_5808(0.5, 65, -0.5, 180, 0);
        double lastY = 65;
        for (int tick = 0; tick < 100; tick++) {
            host.tick();
            // On every tick the height may only stay the same or rise.
            assertTrue(player.method_23318() >= lastY, "never carried down");
            lastY = player.method_23318();
            // On the belts, past the first step, the player stands on their slope, a block up for
            // each block along.
            if (player.method_23321() > 1.2 && player.method_23321() < 5) {
                assertEquals(64 + player.method_23321(), player.method_23318(), 1e-6);
            }
        }
        // Ends at 64 + 5 = 69, carried to a z between 7 and 7.2.
        assertEquals(69, player.method_23318(), 1e-6);
        assertTrue(player.method_23321() > 7 && player.method_23321() < 7.2, "left on the upper landing: " + player.method_23321());
    }

    @Test
    void theDownEscalatorCarriesAStandingPedestrianAndAWalkingPlayerDown() throws Exception {
        Pedestrian pedestrian = ModEntities.PEDESTRIAN.get().method_5883(world);
        // The pedestrian starts at y 69, a block and a half north of the down escalator's first
        // block.
        pedestrian.method_5808(10.5, 69, -1.5, 0, 0);
        world.method_8649(pedestrian);
        // The player waits at z 30.5, away from both escalators, while the pedestrian rides.
        player.method_5808(10.5, 64, 30.5, 0, 0);
        for (int tick = 0; tick < 100; tick++) {
            host.tick();
            if (pedestrian.method_23321() > 0 && pedestrian.method_23321() < 4) {
                // Going down, the height is 69 - z, so at z 2 the pedestrian is at y 67.
                assertEquals(69 - pedestrian.method_23321(), pedestrian.method_23318(), 1e-6);
            }
        }
        assertEquals(65, pedestrian.method_23318(), 1e-6);
        assertTrue(pedestrian.method_23321() > 6 && pedestrian.method_23321() < 6.2, "left on the lower landing: " + pedestrian.method_23321());

        // Someone walking is pushed along the belt but keeps their own height.
        new PlayerMovementServerboundPacket(true).handle(player);
        player.method_5808(10.5, 67.5, 1.5, 0, 0);
        host.tick(5);
        // Five ticks at 0.1 each: 1.5 + 0.5 = 2.0 along z.
        assertEquals(1.5 + 5 * 0.1, player.method_23321(), 1e-6);
        assertEquals(67.5, player.method_23318());
        new PlayerMovementServerboundPacket(false).handle(player);
    }
}
