/*
 * Checks that a vehicle written to an entity tag and read into a new entity comes back with its
 * state, using a host started and stopped within the one test. An articulated PTM_1360 is placed
 * from its item and its sections are ordered by sectionID. The lead section is given a seated
 * pedestrian, switches, a plate, a variant, fuel, an open door and line data, and then each
 * section is written into a new tag and read by a fresh entity of its own type. A tag holding only
 * a position, read by a new bus, checks that keys absent from the tag keep the defaults.
 */
package com.lanravel.ptm2.objects.entities.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.dimension.physical.UpdateLogic;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * A vehicle saved to NBT and loaded into a new entity, in the stand-in host.
 */
class VehicleSaveTest {
    @Test
    void anArticulatedBusComesBackAsItWasSaved(@TempDir Path runDir) throws Exception {
        Host host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        class_3218 world = host.world();
        class_3222 player = host.player();
        // The floor spans x -5..5 and z -30..15 at y 63. It reaches back to the player at z -25
        // and ahead of the bus placed at 0, 0.
        for (int x = -5; x <= 5; x++) {
            for (int z = -30; z <= 15; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            }
        }
        player.method_5808(0.5, 64, -25, 0, 0);
        UpdateLogic.trackPlayers(world);
        class_1799 stack = new class_1799(ModItems.PTM_1360.get());
        player.method_6122(class_1268.field_5808, stack);
        player.field_13974.method_14262(player, world, stack, class_1268.field_5808, new class_3965(new class_243(0.5, 64, 0.5), class_2350.field_11036, new class_2338(0, 63, 0), false));
        host.tick();
        // Sorting by sectionID makes the lead section 0 and the trailing part section 1, as
        // trailingCopy's sectionID confirms below.
        List<Vehicle> sections = world.entityList().stream().filter(e -> e instanceof Vehicle).map(e -> (Vehicle) e)
                .sorted(Comparator.comparingInt(v -> v.sectionID)).toList();
        Transport lead = (Transport) sections.get(0);
        Vehicle trailing = sections.get(1);

        // A pedestrian takes seat 3, the driver's switches are set and the back door opens.
        SeatLocation seat = lead.getSeats().get(3);
        Pedestrian pedestrian = ModEntities.PEDESTRIAN.get().method_5883(world);
        pedestrian.method_5808(seat.getX(), seat.getY(), seat.getZ(), 0, 0);
        world.method_8649(pedestrian);
        // Seat 3 is used both here and in passengerSeatIndex below, after the pedestrian has been
        // moved to that seat and added to the world.
        lead.startRiding(pedestrian, 3);
        assertSame(lead, pedestrian.method_5854());
        lead.ignition = true;
        lead.handBrake = false;
        lead.gear = 1;
        lead.setIndicators(-2);
        lead.setFrontLights(true);
        lead.highBeam = true;
        lead.registrationPlate = "123ABC";
        lead.variant = "blue";
        lead.fuel = 42.5f;
        lead.getDoors().get(1).setStatus(DoorStatus.OPEN);
        // The display text is given with spaces on both sides, and the copy's customDisplayText
        // comes back trimmed to "Depot".
        lead.setLineData(-1, -1, -1, " Depot ", 3, true, false);

        // Each copy is made from its own entity type, the lead from PTM_1360_1 and the trailing
        // part from PTM_1360_3. Each reads the tag its original wrote into a new compound.
        Transport leadCopy = (Transport) ModEntities.PTM_1360_1.get().method_5883(world);
        leadCopy.method_5651(lead.method_5647(new class_2487()));
        Vehicle trailingCopy = ModEntities.PTM_1360_3.get().method_5883(world);
        trailingCopy.method_5651(trailing.method_5647(new class_2487()));

        assertEquals(lead.method_5667(), leadCopy.method_5667());
        assertEquals(lead.method_19538(), leadCopy.method_19538());
        assertTrue(leadCopy.ignition && leadCopy.frontLights && leadCopy.highBeam);
        assertFalse(leadCopy.handBrake);
        assertEquals(1, leadCopy.gear);
        assertEquals(-2, leadCopy.getIndicators());
        assertEquals("123ABC", leadCopy.registrationPlate);
        assertEquals("blue", leadCopy.getVariant());
        assertEquals(42.5f, leadCopy.fuel);
        // Door 0 was not changed and still reads CLOSED; only door 1 was opened.
        assertEquals(DoorStatus.CLOSED, leadCopy.getDoors().get(0).getStatus());
        assertEquals(DoorStatus.OPEN, leadCopy.getDoors().get(1).getStatus());
        // The pedestrian rides the original lead, yet the copy reports seat 3 for it, so the seat
        // assignment is read from the tag.
        assertEquals(3, leadCopy.passengerSeatIndex(pedestrian));
        assertEquals("Depot", leadCopy.customDisplayText);
        assertFalse(leadCopy.insideDisplays);
        // The trailing copy links back to the lead by UUID and keeps its place as section 1 of 2.
        assertEquals(lead.method_5667(), trailingCopy.mainUUID);
        assertEquals(1, trailingCopy.sectionID);
        assertEquals(2, trailingCopy.totalSections);

        // An entity tag without the vehicle's own keys leaves a new vehicle as it was made.
        class_2487 bare = new class_2487();
        // Only PosX is set, to 3.5. The new bus keeps its brake on, stays locked and has fuel at
        // 0.9 of maxFuel, while its x reads 3.5.
        bare.method_10549("PosX", 3.5);
        Vehicle fresh = ModEntities.PTM_1350.get().method_5883(world);
        fresh.method_5651(bare);
        assertTrue(fresh.handBrake && fresh.locked);
        assertEquals(fresh.maxFuel * 0.9f, fresh.fuel);
        assertEquals(3.5, fresh.method_23317());
        host.stop();
    }
}
