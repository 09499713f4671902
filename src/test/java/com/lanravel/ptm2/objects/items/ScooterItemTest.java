/*
 * Places a scooter by using its item as the client player, checks that it appears in the server's
 * world, and then removes it with the vehicle remover used by the server player. The whole host
 * lives inside the single test and is stopped at its end.
 */
package com.lanravel.ptm2.objects.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.entities.vehicle.scooter.Scooter;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * Places a scooter from the client and takes it away with the vehicle remover, in the stand-in host.
 */
class ScooterItemTest {
    @Test
    void theClientPlacesAScooterOnTheServerAndTheRemoverTakesItAway(@TempDir Path runDir) throws Exception {
        Host host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        class_2338 pos = new class_2338(5, 63, 5);
        host.world().method_8501(pos, class_2246.field_10340.method_9564());
        class_746 clientPlayer = host.clientPlayer();
        class_1799 stack = new class_1799(ModItems.SCOOTER.get());
        clientPlayer.method_6122(class_1268.field_5808, stack);

        class_3965 hit = new class_3965(new class_243(5.5, 64, 5.5), class_2350.field_11036, pos, false);
        // The use is made on the client player's stack. It must succeed and empty the stack, and
        // the scooter is looked for on the server only after a tick.
        assertEquals(class_1269.field_5812, stack.method_7981(new class_1838(clientPlayer, class_1268.field_5808, hit)));
        assertTrue(stack.method_7960());
        host.tick();

        List<Scooter> scooters = host.world().entityList().stream().filter(e -> e instanceof Scooter).map(e -> (Scooter) e).toList();
        assertEquals(1, scooters.size());
        Scooter scooter = scooters.get(0);
        // The scooter stands at the hit position, the centre of the top of block 5, 63, 5.
        assertEquals(new class_243(5.5, 64, 5.5), scooter.method_19538());

        host.player().method_6122(class_1268.field_5808, new class_1799(ModItems.VEHICLE_REMOVER.get()));
        // Removal is checked in two stages: method_5805 must be false right after the interaction,
        // and method_31481 is checked after 20 more ticks.
        scooter.method_5688(host.player(), class_1268.field_5808);
        assertFalse(scooter.method_5805());
        host.tick(20);
        assertTrue(scooter.method_31481());

        host.stop();
    }
}
