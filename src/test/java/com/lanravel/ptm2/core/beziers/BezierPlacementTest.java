package com.lanravel.ptm2.core.beziers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.packets.sync.BezierExtenderServerboundPacket;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Laying curves between track blocks with the block item, as a player does: the first use picks
 * the start, the second lays the curve.
 */
class BezierPlacementTest {
    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;
    static class_3222 player;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        host.tick(2);
        world = host.world();
        player = host.player();
        for (int x = -30; x <= 40; x++)
            for (int z = -30; z <= 40; z++)
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * The player, facing yaw, holds a fresh stack of count track items.
     */
    private static class_1799 hold(float yaw, int count) {
        player.method_5808(player.method_23317(), 1, player.method_23321(), yaw, 0);
        player.method_31548().method_5448();
        class_1799 stack = new class_1799(ModItems.RAIL2.get(), count);
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    private static class_1269 useOn(class_1799 stack, class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), side, pos, false);
        return player.field_13974.method_14262(player, world, stack, class_1268.field_5808, hit);
    }

    /**
     * A track block placed by hand on the ground at pos, facing the player's way.
     */
    private static void place(class_1799 stack, class_2338 pos) {
        useOn(stack, pos.method_10074(), class_2350.field_11036);
    }

    private static BezierBaseBlockEntity entity(class_2338 pos) {
        return world.method_8321(pos) instanceof BezierBaseBlockEntity entity ? entity : null;
    }

    @Test
    void laysACurveKeptByBothEndsSavedLoadedAndBroken() throws Exception {
        class_2338 a = new class_2338(0, 1, 0);
        class_2338 b = new class_2338(0, 1, 10);
        class_1799 stack = hold(0, 64);
        place(stack, a);
        place(stack, b);
        assertEquals(BezierShape.SS, world.method_8320(a).method_11654(BezierBaseBlock.SHAPE));
        host.tick(2);

        assertEquals(class_1269.field_5812, useOn(stack, a, class_2350.field_11036));
        assertTrue(BezierBase.isConnecting(stack), "the first use picks the start");
        assertEquals(class_1269.field_5812, useOn(stack, b, class_2350.field_11036));
        assertFalse(BezierBase.isConnecting(stack), "laying forgets the start");
        // A straight curve between the block edges facing each other, 9 long, paid with 9 items.
        assertEquals(64 - 2 - 9, stack.method_7947());

        BezierConnection laid = entity(a).getConnections().get(b);
        assertTrue(laid.isPrimary());
        assertEquals(new class_243(.5, 1, 1), laid.starts.getFirst());
        assertEquals(new class_243(.5, 1, 10), laid.starts.getSecond());
        assertEquals(9, laid.getLength(), 1.0E-6);
        assertEquals(laid.starts.getFirst(), laid.getPosition(0));
        assertEquals(laid.starts.getSecond(), laid.getPosition(1));
        BezierConnection back = entity(b).getConnections().get(a);
        assertFalse(back.isPrimary());
        assertTrue(laid.equalsSansMaterial(back));

        host.tick(3);
        // The curve is marked along its way, stored in virtual storage under both ends and sent to
        // the client's block entity.
        for (int z = 1; z < 10; z++)
            assertEquals(ModBlocks.RAIL2_MARKER.get(), world.method_8320(new class_2338(0, 1, z)).method_26204());
        VDBezier stored = new VDBezier(VDStorageHandler.get(world, a, VDMemoryIDs.RAIL2));
        assertEquals(laid.getSegmentCount() + 2, stored.elements.size());
        assertEquals(10, stored.elements.get(stored.elements.size() - 1).getZ(), 1.0E-9);
        assertTrue(new VDBezier(VDStorageHandler.get(world, b, VDMemoryIDs.RAIL2)).isCurve());
        assertInstanceOf(BezierBaseBlockEntity.class, host.clientWorld().method_8321(a));
        assertTrue(((BezierBaseBlockEntity) host.clientWorld().method_8321(a)).getConnections().get(b).equalsSansMaterial(laid));

        // Saved with its chunk and loaded back.
        class_2487 tag = entity(a).method_38242(world.method_30349());
        class_2586 loaded = class_2586.method_11005(a, world.method_8320(a), tag, world.method_30349());
        BezierConnection reloaded = ((BezierBaseBlockEntity) loaded).getConnections().get(b);
        assertTrue(reloaded.equalsSansMaterial(laid));
        assertTrue(reloaded.isPrimary());
        assertEquals(BezierMaterial.RAIL2_MATERIAL, reloaded.getMaterial());
        // A curve of a material this version does not know is kept, as rail2 track.
        tag.method_10562("Connections").method_10562(Long.toString(b.method_10063())).method_10582("Material", "no_such_track");
        loaded = class_2586.method_11005(a, world.method_8320(a), tag, world.method_30349());
        assertEquals(BezierMaterial.RAIL2_MATERIAL, ((BezierBaseBlockEntity) loaded).getConnections().get(b).getMaterial());

        // Breaking one end takes the curve out: its items drop at its middle, the other end loses
        // its block entity, the markers go and storage keeps only the other end's own piece.
        assertTrue(player.field_13974.method_14266(b));
        host.tick(25);
        assertNull(entity(a));
        assertFalse(world.method_8320(a).method_11654(BezierBaseBlock.HAS_BE));
        for (int z = 1; z < 10; z++)
            assertTrue(world.method_8320(new class_2338(0, 1, z)).method_26215());
        int dropped = world.entityList().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983())
                .filter(s -> s.method_7909() == ModItems.RAIL2.get()).mapToInt(class_1799::method_7947).sum();
        assertEquals(9, dropped);
        assertFalse(new VDBezier(VDStorageHandler.get(world, a, VDMemoryIDs.RAIL2)).isCurve());
    }

    /**
     * What tryConnect says of a curve from the start picked on start (facing yaw) to the block at
     * end; the start is dropped afterwards.
     */
    private static String tryFrom(class_2338 start, float yaw, class_2338 end) {
        class_1799 stack = player.method_6047();
        player.method_5808(player.method_23317(), 1, player.method_23321(), yaw, 0);
        useOn(stack, start, class_2350.field_11036);
        String message = BezierPlacement.tryConnect(world, player, stack, end, null).message;
        BezierPlacement.clearStart(stack);
        return message;
    }

    @Test
    void curvesThatBreakTheRulesAreRefused() throws Exception {
        class_1799 stack = hold(0, 64);
        class_2338 a = new class_2338(-20, 1, 0);
        class_2338 far = new class_2338(-15, 1, -30);
        for (class_2338 pos : List.of(a, a.method_10069(0, 0, -8), a.method_10069(0, 0, 10), far, far.method_10069(0, 0, 70)))
            place(stack, pos);
        player.method_5808(player.method_23317(), 1, player.method_23321(), 90, 0);
        class_2338 tight = a.method_10069(2, 0, 2);
        place(stack, tight);
        host.tick(2);

        assertEquals("ptm2.rail.too_sharp", tryFrom(a, 0, a.method_10069(0, 0, -8)), "the end lies behind the start");
        assertEquals("ptm2.rail.too_far", tryFrom(far, 0, far.method_10069(0, 0, 70)), "69 blocks apart");
        assertEquals("ptm2.rail.too_small", tryFrom(a, 0, tight), "a turn tighter than the smallest radius");
        assertEquals("ptm2.rail.possible", tryFrom(a, 0, a.method_10069(0, 0, 10)));

        // Laid against a step, a block climbs onto it; a curve cannot leave it going down.
        class_2338 ramp = new class_2338(-5, 1, -20);
        world.method_8652(ramp.method_10069(0, 0, 1), class_2246.field_10340.method_9564(), 3);
        place(stack, ramp);
        place(stack, ramp.method_10069(0, 0, 10));
        assertEquals(BezierShape.AS, world.method_8320(ramp).method_11654(BezierBaseBlock.SHAPE));
        assertEquals("ptm2.rail.leave_ascending", tryFrom(ramp, 0, ramp.method_10069(0, 0, 10)));

        // Too few items in the inventory: the use fails and nothing is laid.
        stack = hold(0, 5);
        useOn(stack, a, class_2350.field_11036);
        assertEquals(class_1269.field_5814, useOn(stack, a.method_10069(0, 0, 10), class_2350.field_11036));
        assertNull(entity(a));
        assertEquals(5, stack.method_7947());

        // A sneaking use drops the picked start.
        player.method_5660(true);
        assertEquals(class_1269.field_5812, useOn(stack, a, class_2350.field_11036));
        player.method_5660(false);
        assertFalse(BezierBase.isConnecting(stack));

        // Laid once, the same two blocks cannot be joined again; a crossing cannot start a curve.
        stack = hold(0, 64);
        useOn(stack, a, class_2350.field_11036);
        useOn(stack, a.method_10069(0, 0, 10), class_2350.field_11036);
        assertEquals("ptm2.rail.occupied", tryFrom(a, 0, a.method_10069(0, 0, 10)));
        class_2338 crossing = new class_2338(-25, 1, 30);
        world.method_8652(crossing, ModBlocks.RAIL2.get().method_9564().method_11657(BezierBaseBlock.SHAPE, BezierShape.CR_O), 3);
        assertEquals("ptm2.rail.intersection_start", BezierPlacement.pickStart(world, player, stack, crossing));
    }

    @Test
    void aCurveToAnEmptySpotPlacesItsEndAndAQuarterTurnFollowsACircle() throws Exception {
        class_2338 a = new class_2338(10, 1, -20);
        class_1799 stack = hold(0, 64);
        place(stack, a);
        host.tick(2);
        useOn(stack, a, class_2350.field_11036);
        // Aimed at the ground five blocks on and five across, facing east: the new end block turns
        // the curve a quarter round, and costs one item more.
        player.method_5808(player.method_23317(), 1, player.method_23321(), -90, 0);
        class_2338 end = a.method_10069(5, 0, 5);
        assertEquals(class_1269.field_5812, useOn(stack, end.method_10074(), class_2350.field_11036));
        assertEquals(BezierShape.SE, world.method_8320(end).method_11654(BezierBaseBlock.SHAPE));

        BezierConnection curve = entity(a).getConnections().get(end);
        assertEquals(new class_243(10.5, 1, -19), curve.starts.getFirst());
        assertEquals(new class_243(15, 1, -14.5), curve.starts.getSecond());
        // A quarter of a circle of radius 4.5 round (15, -19).
        class_243 centre = new class_243(15, 1, -19);
        assertEquals(Math.PI * 4.5 / 2, curve.getLength(), .05);
        assertEquals(4.5, curve.getPosition(.5).method_1022(centre), .05);
        assertEquals(64 - 1 - (int) Math.ceil(curve.getLength()) - 1, stack.method_7947());
    }

    @Test
    void theExtenderPacketLengthensAStraightRun() throws Exception {
        class_1799 stack = hold(0, 64);
        class_2338 a = new class_2338(25, 1, -25);
        player.method_5808(25.5, 1, -25.5, 0, 0);
        place(stack, a);
        place(stack, a.method_10069(0, 0, 1));
        host.tick(2);
        ModNetwork.sendToServer(new BezierExtenderServerboundPacket(a, true));
        host.tick(2);
        // Past the blocks of the same shape, the first free spot along the run.
        assertEquals(world.method_8320(a), world.method_8320(a.method_10069(0, 0, 2)));
        assertEquals(64 - 3, stack.method_7947());
        // Facing back, the run grows the other way; a run ending in another block is not extended.
        player.method_5808(25.5, 1, -25.5, 180, 0);
        ModNetwork.sendToServer(new BezierExtenderServerboundPacket(a, true));
        host.tick(2);
        assertEquals(world.method_8320(a), world.method_8320(a.method_10069(0, 0, -1)));
        player.method_5808(25.5, 1, -25.5, 0, 0);
        world.method_8652(a.method_10069(0, 0, 3), class_2246.field_10340.method_9564(), 3);
        ModNetwork.sendToServer(new BezierExtenderServerboundPacket(a, true));
        host.tick(2);
        assertEquals(64 - 4, stack.method_7947());
    }

    @Test
    void aClimbingCurveLeansItsEndsAlikeAndBreakingItsMiddleBreaksIt() throws Exception {
        class_2338 a = new class_2338(35, 1, -25);
        class_2338 b = new class_2338(35, 4, -15);
        for (int y = 1; y < 4; y++)
            world.method_8652(new class_2338(35, y, -15), class_2246.field_10340.method_9564(), 3);
        class_1799 stack = hold(0, 64);
        place(stack, a);
        place(stack, b);
        host.tick(2);
        class_2338 steep = new class_2338(35, 10, -5);
        world.method_8652(steep, ModBlocks.RAIL2.get().method_9564(), 3);
        assertEquals("ptm2.rail.too_steep", tryFrom(b, 0, steep), "six up over nine on");

        useOn(stack, a, class_2350.field_11036);
        useOn(stack, b, class_2350.field_11036);
        host.tick(2);
        BezierConnection up = entity(a).getConnections().get(b);
        BezierConnection down = entity(b).getConnections().get(a);
        // Three up over nine on: each end leans by half the gradient, 3/16 up at the bottom and
        // down at the top, and both ends' copies describe one curve.
        assertEquals(3, ((BezierBaseBlock) ModBlocks.RAIL2.get()).getYOffsetAt(world, a, world.method_8320(a), up.starts.getFirst()));
        assertEquals(-3, ((BezierBaseBlock) ModBlocks.RAIL2.get()).getYOffsetAt(world, b, world.method_8320(b), down.starts.getFirst()));
        for (double t : new double[]{0, .25, .5})
            assertTrue(up.getPosition(t).method_1022(down.getPosition(1 - t)) < 1.0E-9);

        // Broken at a marker half way, the curve goes at both ends and its items drop there.
        List<class_2338> markers = entity(a).getMarkerPositions(up);
        class_2338 middle = markers.get(markers.size() / 2);
        host.tick(1);
        assertEquals(ModBlocks.RAIL2_MARKER.get(), world.method_8320(middle).method_26204());
        assertTrue(player.field_13974.method_14266(middle));
        host.tick(2);
        assertNull(entity(a));
        assertNull(entity(b));
        int dropped = world.entityList().stream().filter(e -> e instanceof class_1542 && e.method_19538().method_1022(class_243.method_24953(middle)) < 3)
                .mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum();
        assertEquals((int) Math.ceil(up.getLength()), dropped);
    }
}
