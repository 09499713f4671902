/*
 * Places a bus with its item, lets the world tick until the bus has written its virtual-dimension
 * record, then clicks the bus with the vehicle remover through the mouse-click packet handler. The
 * bus must die at once and its record must stay absent through further ticks and a direct run of
 * VehicleTracker.
 */
package com.lanravel.ptm2.objects.items;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.UpdateLogic;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.VehicleTracker;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.packets.sync.MouseClickServerboundPacket;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The vehicle remover takes a bus and its record of the virtual dimension away, in the stand-in
 * host ticking at the game's pace (a vehicle updates its record twice a second).
 */
class VehicleRemoverWrenchTest {
    @Test
    void aClickWithTheRemoverTakesTheBusAndItsRecordAwayForGood(@TempDir Path runDir) throws Exception {
        // Ticks of 50 ms give 20 a second, so a vehicle updating twice a second writes its record
        // every 10 ticks.
        Host host = HostLauncher.start("--tick-ms", "50", "--run-dir", runDir.toString());
        class_3218 world = host.world();
        class_3222 player = host.player();
        for (int x = -5; x <= 5; x++) {
            for (int z = -15; z <= 15; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            }
        }
        player.method_5808(0.5, 64, -10, 0, 0);
        // Tracking the player, who stands 10 blocks from the bus, keeps the bus in this world.
        UpdateLogic.trackPlayers(world);
        class_1799 stack = new class_1799(ModItems.PTM_1350.get());
        player.method_6122(class_1268.field_5808, stack);
        player.field_13974.method_14262(player, world, stack, class_1268.field_5808, new class_3965(new class_243(0.5, 64, 0.5), class_2350.field_11036, new class_2338(0, 63, 0), false));
        host.tick(2);
        Vehicle bus = (Vehicle) world.entityList().stream().filter(e -> e instanceof Vehicle).findFirst().orElseThrow();
        // The record is looked up by the bus's method_5845 under the trackable-vehicle memory ID.
        assertNotNull(VDStorageHandler.get(world, bus.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE));

        player.method_6122(class_1268.field_5808, new class_1799(ModItems.VEHICLE_REMOVER.get()));
        // The click uses button 0 at the bus's own position with a direction along +z, and handle
        // must report true.
        assertTrue(MouseClickServerboundPacket.handle(player, 0, bus.method_19538(), new class_243(0, 0, 1), false, false));
        assertFalse(bus.method_5805());
        assertNull(VDStorageHandler.get(world, bus.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE));

        // Neither the dying bus nor the virtual dimension's tracker writes the record again.
        host.tick(12);
        new VehicleTracker(world).run();
        host.tick(18);
        assertTrue(bus.method_31481());
        assertNull(VDStorageHandler.get(world, bus.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE));
        host.stop();
    }
}
