/*
 * Drives builder tools as a player would: use() hands the tool to both the server and client
 * players, stands them at y 1 facing yaw 0, clicks the top of a block from the client and ticks
 * twice so the server side can build. The escalator and stop pocket tools take a start click and
 * an end click, and the tests read isBuilding between clicks to see whether the start is still
 * held after a refused end. The waiting pavilion tool builds on one click. All tests share one
 * world with a floor at y 0, so each works in its own area.
 */
package com.lanravel.ptm2.objects.items.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorTool;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketTool;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The escalator, transport stop pocket and waiting pavilion tools, used on blocks by the player on
 * the client; the server builds what they build.
 */
class BuilderToolsTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        host.tick(2);
        world = host.world();
        // A floor at y 0 across x and z from -30 to 40 gives every test ground to click and build
        // on.
        for (int x = -30; x <= 40; x++)
            for (int z = -30; z <= 40; z++)
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * The player, facing south on both sides, uses the tool on the top of the block at pos.
     */
    private static void use(class_1792 tool, class_2338 pos, boolean sneaking) throws Exception {
        class_1799 stack = new class_1799(tool);
        // The server hand gets method_7972 of the stack, while the client player holds and uses
        // the stack itself.
        host.player().method_6122(class_1268.field_5808, stack.method_7972());
        host.clientPlayer().method_6122(class_1268.field_5808, stack);
        // Keeping x and z but setting y 1 puts both players on the floor's top, with yaw 0 and
        // pitch 0.
        host.player().method_5808(host.player().method_23317(), 1, host.player().method_23321(), 0, 0);
        host.clientPlayer().method_5808(host.clientPlayer().method_23317(), 1, host.clientPlayer().method_23321(), 0, 0);
        // Sneaking is set on the client player only and cleared after the click, so the next call
        // starts without it.
        host.clientPlayer().method_5660(sneaking);
        stack.method_7981(new class_1838(host.clientPlayer(), class_1268.field_5808,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false)));
        host.clientPlayer().method_5660(false);
        host.tick(2);
    }

    private static class_2248 block(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void theEscalatorToolBuildsFromTheBottomToTheTopClicked() throws Exception {
        // One step up for each step on: a slope of 1 in 2 or a turn is refused, the bottom kept.
        use(ModItems.ESCALATOR_TOOL.get(), new class_2338(5, 0, 5), false);
        assertTrue(EscalatorTool.isBuilding(host.player()));
        // This block raises the end click to y 2 four blocks on from the start: a rise of 2 over a
        // run of 4.
        world.method_8652(new class_2338(5, 2, 9), class_2246.field_10340.method_9564(), 3);
        use(ModItems.ESCALATOR_TOOL.get(), new class_2338(5, 2, 9), false);
        assertTrue(EscalatorTool.isBuilding(host.player()), "a slope of 1 in 2 is refused");
        // From (5, 0, 5) to (9, 4, 9) the run is 4 along both x and z.
        use(ModItems.ESCALATOR_TOOL.get(), new class_2338(9, 4, 9), false);
        assertTrue(EscalatorTool.isBuilding(host.player()), "a diagonal is refused");
        // After both refusals nothing has been built at the first step, (5, 1, 6).
        assertEquals(class_2246.field_10124, block(5, 1, 6));

        // From (5, 0, 5) to (5, 4, 9) the rise of 4 matches the run of 4, so the escalator is
        // built.
        use(ModItems.ESCALATOR_TOOL.get(), new class_2338(5, 4, 9), false);
        assertFalse(EscalatorTool.isBuilding(host.player()));
        // A belt three wide climbs one block each block on, between its two sides, from a base.
        for (int k = 0; k < 4; k++) {
            for (int x = 4; x <= 6; x++)
                assertEquals(ModBlocks.ESCALATOR_BELT_UP.get(), block(x, 1 + k, 6 + k));
            assertEquals(ModBlocks.ESCALATOR_SIDE.get(), block(3, 1 + k, 6 + k));
            assertEquals(ModBlocks.ESCALATOR_SIDE.get(), block(7, 1 + k, 6 + k));
        }
        assertEquals(ModBlocks.ESCALATOR_BASE.get(), block(5, 0, 5));
        assertEquals(ModBlocks.ESCALATOR_BASE.get(), block(5, 4, 10));

        // Sneaking drops a started escalator.
        use(ModItems.ESCALATOR_TOOL.get(), new class_2338(20, 0, 20), false);
        use(ModItems.ESCALATOR_TOOL.get(), new class_2338(20, 0, 20), true);
        assertFalse(EscalatorTool.isBuilding(host.player()));
    }

    @Test
    void theStopPocketToolWidensARoadIntoAStop() throws Exception {
        // A road one block wide along x -20 from z -25 to 10.
        for (int z = -25; z <= 10; z++)
            world.method_8652(new class_2338(-20, 0, z), ModBlocks.FRESH_ASPHALT_ROAD.get().method_9564(), 3);
        host.tick(1);

        // The start at x -10 is off the road.
        use(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), new class_2338(-10, 0, -25), false);
        use(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), new class_2338(-10, 0, 6), false);
        assertTrue(TransportStopPocketTool.isBuilding(host.player()), "off the road nothing is built");
        // A sneaking click drops that start before the next try.
        use(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), new class_2338(-10, 0, 6), true);

        use(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), new class_2338(-20, 0, -25), false);
        // From z -25 to -5 the stop is 20 blocks long and refused.
        use(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), new class_2338(-20, 0, -5), false);
        assertTrue(TransportStopPocketTool.isBuilding(host.player()), "20 blocks are too short; the start is kept");
        assertEquals(class_2246.field_10340, block(-22, 0, -10));

        // From z -25 to 6, 31 blocks, the stop is built.
        use(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), new class_2338(-20, 0, 6), false);
        assertFalse(TransportStopPocketTool.isBuilding(host.player()));
        // The road widens by the pocket's width and its stopping lane is marked, between the stop's
        // two transport points.
        for (int z = -19; z <= 0; z++)
            assertEquals(ModBlocks.FRESH_ASPHALT_ROAD.get(), block(-22, 0, z));
        // The marking lies one block up from z -16 to -3, with a transport point just past each
        // end at -17 and -2.
        for (int z = -16; z <= -3; z++)
            assertEquals(ModBlocks.ZIG_ZAG_MARKING.get(), block(-22, 1, z));
        assertEquals(ModBlocks.TRANSPORT_POINT.get(), block(-22, 1, -17));
        assertEquals(ModBlocks.TRANSPORT_POINT.get(), block(-22, 1, -2));
        assertEquals(class_2246.field_10340, block(-22, 0, -25), "the pocket eases in");
    }

    @Test
    void theWaitingPavilionToolBuildsAPavilion() throws Exception {
        // A sneaking click leaves the floor untouched at (20, 0, -9).
        use(ModItems.WAITING_PAVILION.get(), new class_2338(20, 0, -10), true);
        assertEquals(class_2246.field_10340, block(20, 0, -9), "sneaking builds nothing");

        use(ModItems.WAITING_PAVILION.get(), new class_2338(20, 0, -10), false);
        // Ten wide and three deep, open at the front, with a back wall, glass sides, a bench and
        // a roof four up.
        for (int x = 16; x <= 25; x++) {
            assertEquals(ModBlocks.FRESH_BRICK_SIDEWALK.get(), block(x, 0, -9));
            assertEquals(ModBlocks.GRAY_CONCRETE_SLAB.get(), block(x, 4, -9));
            assertEquals(class_2246.field_10038, block(x, 2, -8));
        }
        assertEquals(class_2246.field_10033, block(16, 1, -10));
        assertEquals(class_2246.field_10033, block(25, 2, -9));
        assertEquals(ModBlocks.BUS_STOP_BENCH.get(), block(20, 1, -9));
        // The block at (20, 1, -10), on the clicked row beside the bench, stays field_10124.
        assertEquals(class_2246.field_10124, block(20, 1, -10));
    }
}
