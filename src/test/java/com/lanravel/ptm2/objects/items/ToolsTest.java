/*
 * Exercises four tool items against blocks in a shared host: the tunnelling machine and its
 * templates, the tape measure, the linking wire between a lamp and a light switch, and the
 * technical wrench on track. Templates reach the server through ModNetwork.sendToServer with the
 * tunnel packets and are kept in PTM.PLAYER_DATA for the player, where the machine and RAIL2 read
 * them. The floor at y 0 is laid once, and each test builds in its own area because nothing is
 * cleared between tests. Those areas are x 10..30 for the machine, z -20 for the rail tunnel, near
 * -5, -5 for the lamp and z 30 for the track.
 */
package com.lanravel.ptm2.objects.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlock;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlockEntity;
import com.lanravel.ptm2.objects.blockentities.light_switch.LightSwitchBlockEntity;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelTemplate;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.IntegerServerboundPacket;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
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
 * The tunnelling machine, the tape measure, the linking wire and the technical wrench used on
 * blocks.
 */
class ToolsTest {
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
        // The floor is one block thick at y 0 over x and z -30..40. The flag 3 is passed to every
        // block set in this class.
        for (int x = -30; x <= 40; x++)
            for (int z = -30; z <= 40; z++)
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
        host.tick(1);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    private static class_3965 hit(class_2338 pos) {
        return new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
    }

    /**
     * The server's player, facing south, uses the stack on the block at pos.
     */
    private static void useOn(class_1799 stack, class_2338 pos) {
        // The player is moved back to 0.5, 1, 0.5 before every use, so a tool's result does not
        // depend on where an earlier use left the player.
        player.method_5808(.5, 1, .5, 0, 0);
        player.method_6122(class_1268.field_5808, stack);
        player.field_13974.method_14262(player, world, stack, class_1268.field_5808, hit(pos));
    }

    private static class_2248 block(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void theTunnellingMachineCutsASectionOfTheChosenTemplate() throws Exception {
        // A solid cube over x 10..30, y 1..10 and z 10..30 gives the machine something to cut
        // into.
        for (int x = 10; x <= 30; x++)
            for (int y = 1; y <= 10; y++)
                for (int z = 10; z <= 30; z++)
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10340.method_9564(), 3);
        // The machine is used through the client player, who is also placed at 0.5, 1, 0.5 with
        // yaw 0.
        class_1799 machine = new class_1799(ModItems.TUNNELLING_MACHINE.get());
        host.clientPlayer().method_6122(class_1268.field_5808, machine);
        host.clientPlayer().method_5808(.5, 1, .5, 0, 0);
        class_2338 pos = new class_2338(20, 2, 20);

        // Without a template nothing is cut.
        machine.method_7981(new class_1838(host.clientPlayer(), class_1268.field_5808, hit(pos)));
        host.tick(2);
        assertEquals(class_2246.field_10340, block(20, 2, 20));

        // The tunnel screen's packet stores the template: five wide and high, an arch of gray
        // concrete.
        List<String> templates = new ArrayList<>(List.of(TunnelTemplate.DEFAULT.toString()));
        // The list holds one DEFAULT template, index 0 picks it, and the last argument is the
        // chosen template itself.
        ModNetwork.sendToServer(new TunnelUpdateServerboundPacket(templates, 0, templates.get(0)));
        machine.method_7981(new class_1838(host.clientPlayer(), class_1268.field_5808, hit(pos)));
        host.tick(2);
        // The cut is centred on x 20 and is five wide, x 18..22. It has a gray concrete floor at y
        // 1, is cleared from y 2 to 5, has walls at x 17 and 23, and its arch reaches y 7 at the
        // middle and y 6 at x 18. Block 20, 3, 21 is untouched, so one use cuts one section along
        // z.
        for (int x = 18; x <= 22; x++) {
            assertEquals(class_2246.field_10038, block(x, 1, 20), "floor");
            for (int y = 2; y <= 5; y++)
                assertEquals(class_2246.field_10124, block(x, y, 20));
        }
        for (int y = 2; y <= 5; y++) {
            assertEquals(class_2246.field_10038, block(17, y, 20), "wall");
            assertEquals(class_2246.field_10038, block(23, y, 20), "wall");
        }
        assertEquals(class_2246.field_10038, block(20, 7, 20), "the arch's top");
        assertEquals(class_2246.field_10038, block(18, 6, 20), "the arch's side");
        assertEquals(class_2246.field_10340, block(20, 3, 21), "one section deep");
    }

    @Test
    void aTrackLaidWithItsTunnelTemplateCutsItsTunnelAndRemovedTemplatesShiftTheChoice() throws Exception {
        // Two copies of DEFAULT are sent with index 1 chosen, and the track's template id is set
        // to 1 by its own packet.
        List<String> templates = new ArrayList<>(List.of(TunnelTemplate.DEFAULT.toString(), TunnelTemplate.DEFAULT.toString()));
        ModNetwork.sendToServer(new TunnelUpdateServerboundPacket(templates, 1, templates.get(1)));
        ModNetwork.sendToServer(new IntegerServerboundPacket("RAIL2_TUNNEL_TEMPLATE_ID", 1));
        host.tick(1);
        // The first template goes: the track's choice moves down with the second.
        ModNetwork.sendToServer(new TunnelRemoveServerboundPacket(new ArrayList<>(PTM.PLAYER_DATA.get(player).TUNNEL_TEMPLATES), 0));
        host.tick(1);
        assertEquals(1, PTM.PLAYER_DATA.get(player).TUNNEL_TEMPLATES.size());
        assertEquals(0, PTM.PLAYER_DATA.get(player).RAIL2_TUNNEL_TEMPLATE_ID);

        // A wall over x -4..4 and y 2..12 at z -20 gives the track's tunnel something to cut. Four
        // RAIL2 items are then used on the floor at 0, 0, -20.
        for (int x = -4; x <= 4; x++)
            for (int y = 2; y <= 12; y++)
                world.method_8652(new class_2338(x, y, -20), class_2246.field_10340.method_9564(), 3);
        useOn(new class_1799(ModItems.RAIL2.get(), 4), new class_2338(0, 0, -20));
        // Rail tunnels are nine high whatever the template's height; only the track's overhead
        // wire stays inside.
        assertEquals(ModBlocks.RAIL2.get(), block(0, 1, -20));
        for (int y = 2; y <= 9; y++)
            assertTrue(block(0, y, -20) == class_2246.field_10124 || block(0, y, -20) == ModBlocks.OVERHEAD_AC_WIRE.get());
        assertEquals(class_2246.field_10038, block(0, 10, -20));
        assertEquals(class_2246.field_10038, block(-3, 4, -20));
        assertEquals(class_2246.field_10038, block(3, 4, -20));

        // The track's own template removed, it has none.
        ModNetwork.sendToServer(new TunnelRemoveServerboundPacket(new ArrayList<>(PTM.PLAYER_DATA.get(player).TUNNEL_TEMPLATES), 0));
        host.tick(1);
        assertEquals(-1, PTM.PLAYER_DATA.get(player).RAIL2_TUNNEL_TEMPLATE_ID);
        assertEquals(-1, PTM.PLAYER_DATA.get(player).CURRENT_TUNNEL_TEMPLATE_ID);
    }

    @Test
    void theTapeMeasureTakesThePointsClickedUntilRolledIn() throws Exception {
        class_1799 tape = new class_1799(ModItems.TAPE_MEASURE.get());
        // Clicking 4, 0, 5 twice keeps only one entry, because the repeated point is not added
        // again.
        useOn(tape, new class_2338(1, 0, 1));
        useOn(tape, new class_2338(4, 0, 5));
        useOn(tape, new class_2338(4, 0, 5));
        assertEquals(List.of(new class_2338(1, 0, 1), new class_2338(4, 0, 5)), TapeMeasure.measurePositions(tape));
        assertTrue(TapeMeasure.isMeasuring(tape));
        // This is the same call the linking-wire test describes as a use in the air, and it ends
        // measuring.
        player.field_13974.method_14256(player, world, tape, class_1268.field_5808);
        assertFalse(TapeMeasure.isMeasuring(tape));
    }

    @Test
    void theLinkingWireLinksALampToASwitch() throws Exception {
        class_2338 lightSwitch = new class_2338(-5, 1, -5);
        class_2338 lamp = new class_2338(-5, 3, -8);
        world.method_8652(lightSwitch, ModBlocks.LIGHT_SWITCH.get().method_9564(), 3);
        // A lamp hangs from the block above it.
        world.method_8652(lamp.method_10084(), class_2246.field_10340.method_9564(), 3);
        world.method_8652(lamp, ModBlocks.REGULAR_LAMP.get().method_9564(), 3);
        class_1799 wire = new class_1799(ModItems.LINKING_WIRE.get());

        // Used in the air, a started wire lets go.
        useOn(wire, lightSwitch);
        assertTrue(LinkingWire.isLinked(wire));
        player.field_13974.method_14256(player, world, wire, class_1268.field_5808);
        assertFalse(LinkingWire.isLinked(wire));

        // Linking starts at the lamp and finishes at the switch. The finished link clears the wire
        // and is stored at both ends: the lamp keeps the switch's coordinates and the switch lists
        // the lamp.
        useOn(wire, lamp);
        assertEquals(lamp, LinkingWire.linkedPos(wire));
        useOn(wire, lightSwitch);
        assertFalse(LinkingWire.isLinked(wire));
        LampBlockEntity lampEntity = (LampBlockEntity) world.method_8321(lamp);
        assertEquals(lightSwitch, new class_2338(lampEntity.linkX, lampEntity.linkY, lampEntity.linkZ));
        assertTrue(((LightSwitchBlockEntity) world.method_8321(lightSwitch)).linkedBlocks.contains(lamp));

        // The switch now turns the lamp on and off.
        boolean on = world.method_8320(lamp).method_11654(LampBlock.ON);
        useOn(class_1799.field_8037, lightSwitch);
        host.tick(2);
        assertEquals(!on, world.method_8320(lamp).method_11654(LampBlock.ON));
        useOn(class_1799.field_8037, lightSwitch);
        host.tick(2);
        assertEquals(on, world.method_8320(lamp).method_11654(LampBlock.ON));
    }

    @Test
    void theTechnicalWrenchStraightensTrackBetweenItsNeighbours() {
        // Four rail blocks in a row along x and three on a diagonal, all laid facing south.
        for (int x = 0; x < 4; x++)
            world.method_8652(new class_2338(x, 1, 30), ModBlocks.RAIL2.get().method_9564(), 3);
        for (int d = 0; d < 3; d++)
            world.method_8652(new class_2338(-10 + d, 1, 30 + d), ModBlocks.RAIL2.get().method_9564(), 3);
        assertEquals(BezierShape.SS, world.method_8320(new class_2338(1, 1, 30)).method_11654(BezierBaseBlock.SHAPE));

        // The wrench turns the blocks within four of the one used on.
        useOn(new class_1799(ModItems.TECHNICAL_WRENCH.get()), new class_2338(1, 1, 30));
        assertEquals(BezierShape.SE, world.method_8320(new class_2338(1, 1, 30)).method_11654(BezierBaseBlock.SHAPE));
        assertEquals(BezierShape.SE, world.method_8320(new class_2338(2, 1, 30)).method_11654(BezierBaseBlock.SHAPE));
        assertEquals(BezierShape.SE, world.method_8320(new class_2338(3, 1, 30)).method_11654(BezierBaseBlock.SHAPE), "an end follows its run");
        useOn(new class_1799(ModItems.TECHNICAL_WRENCH.get()), new class_2338(-9, 1, 31));
        assertEquals(BezierShape.D3, world.method_8320(new class_2338(-9, 1, 31)).method_11654(BezierBaseBlock.SHAPE));
        // With an empty hand, using the track does nothing to it.
        useOn(class_1799.field_8037, new class_2338(2, 1, 30));
        assertEquals(BezierShape.SE, world.method_8320(new class_2338(2, 1, 30)).method_11654(BezierBaseBlock.SHAPE));
    }
}
