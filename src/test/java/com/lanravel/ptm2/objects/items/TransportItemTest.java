/*
 * Uses a transport item on a block through the server player's interaction call and checks the
 * vehicles that appear, in one world shared by all tests. The class setup lays a floor at y 63 and
 * keeps the player tracked near the origin; use() then puts a stack in the main hand and clicks
 * the top face of a block. vehicles() reads every Vehicle back in section order, and the
 * after-each step removes them all so each test starts with none.
 */
package com.lanravel.ptm2.objects.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.UpdateLogic;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1350.PTM1350;
import com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172.PTM3172m1;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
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
 * Places buses, trolleybuses and trams with their items on a block in the stand-in host.
 */
class TransportItemTest {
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
        for (int x = -30; x <= 30; x++) {
            for (int z = -40; z <= 30; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            }
        }
        // The player stands 12 blocks from the origin, close enough that the tracking below keeps
        // vehicles placed there in this world.
        player.method_5808(0.5, 64, -12, 0, 0);
        // A transport vehicle far from every tracked player leaves for the virtual dimension.
        UpdateLogic.trackPlayers(world);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void removeVehicles() {
        vehicles().forEach(Vehicle::method_31472);
        // The tick lets the removals take effect, so the next test's vehicles() count starts from
        // zero.
        host.tick();
    }

    private static List<Vehicle> vehicles() {
        // Sorting by sectionID makes the list index equal the section number, so index 0 is a
        // tram's lead or a bus's only vehicle.
        return world.entityList().stream().filter(e -> e instanceof Vehicle).map(e -> (Vehicle) e)
                .sorted(Comparator.comparingInt(v -> v.sectionID)).toList();
    }

    private static class_1269 use(class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        // The hit lands at the centre of the top face: pos (0, 63, 0) gives the point (0.5, 64,
        // 0.5) on the upward side of that block.
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        return player.field_13974.method_14262(player, world, stack, class_1268.field_5808, hit);
    }

    @Test
    void placesTheBusOnTheBlockAboveFacingThePlayersEighthAndUsesTheItem() {
        // A yaw of 100 must come out as 90, the nearer of the 45-degree steps 90 and 135.
        player.method_36456(100);
        class_1799 stack = new class_1799(ModItems.PTM_1350.get());

        assertEquals(class_1269.field_5812, use(stack, new class_2338(0, 63, 0)));

        List<Vehicle> vehicles = vehicles();
        assertEquals(1, vehicles.size());
        Vehicle bus = vehicles.get(0);
        assertTrue(bus instanceof PTM1350);
        assertEquals(new class_243(0.5, 64, 0.5), bus.method_19538());
        assertEquals(90, bus.method_36454());
        // A single bus is its own main vehicle, so its mainUUID equals its own UUID.
        assertEquals(bus.method_5667(), bus.mainUUID);
        assertTrue(stack.method_7960());
    }

    @Test
    void placesEverySectionOfAnArticulatedTramAndTheSectionsHangOnTheOneBefore() {
        player.method_36456(0);
        assertEquals(class_1269.field_5812, use(new class_1799(ModItems.PTM_3172.get()), new class_2338(0, 63, 0)));
        // The sections are read only after one tick, while the bus is checked straight after use.
        host.tick();

        List<Vehicle> sections = vehicles();
        assertEquals(3, sections.size());
        Vehicle lead = sections.get(0);
        assertTrue(lead instanceof PTM3172m1);
        for (int i = 0; i < 3; i++) {
            assertEquals(i, sections.get(i).sectionID);
            assertEquals(lead.method_5667(), sections.get(i).mainUUID);
            assertSame(sections.get(i), lead.getSection(i));
        }
        assertHangsBehind(sections.get(0), sections.get(1));
        assertHangsBehind(sections.get(1), sections.get(2));

        // The lead moves on and the sections follow it.
        lead.method_5808(0.5, 64, 4.5, 0, 0);
        host.tick();
        assertHangsBehind(sections.get(0), sections.get(1));
        assertHangsBehind(sections.get(1), sections.get(2));
    }

    /**
     * The section's front edge meets the back connection of the section before it.
     */
    private static void assertHangsBehind(Vehicle front, Vehicle section) {
        // Only x and z are compared, so the check fits sections facing along z at yaw 0; for
        // example a front at z 0.5 with back offset -3 and a section front edge of 2 puts the
        // section at z -4.5.
        double hinge = front.method_23321() + front.getBackConnection().getForwardOffset();
        assertEquals(front.method_23317(), section.method_23317(), 1e-6);
        assertEquals(hinge - section.frontEdgeDistance, section.method_23321(), 1e-6);
        // floorMod also accepts yaws such as -360 or 720 as facing 0.
        assertEquals(0, Math.floorMod((int) section.method_36454(), 360));
    }

    @Test
    void keepsTheItemWhereNoVehicleIsPlaced() {
        player.method_36456(0);
        // The first bus stands on (0, 63, 0), so the next click one block on in z meets it.
        use(new class_1799(ModItems.PTM_1350.get()), new class_2338(0, 63, 0));
        class_1799 stack = new class_1799(ModItems.PTM_1350.get());

        // Another bus already stands there.
        assertEquals(class_1269.field_5811, use(stack, new class_2338(0, 63, 1)));
        // A machine takes the click.
        world.method_8501(new class_2338(10, 64, 10), ModBlocks.ATM.get().method_9564());
        // The click on the ATM returns field_5812 yet must neither place a bus nor take the item.
        assertEquals(class_1269.field_5812, use(stack, new class_2338(10, 64, 10)));

        assertEquals(1, stack.method_7947());
        assertEquals(1, vehicles().size());
    }
}
