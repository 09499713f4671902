/*
 * Runs one end-to-end case in a fresh host. It builds rails, spawns a car through the spawn packet
 * handler, and sets up two landing doors, one call button at the upper floor and a patch of
 * sidewalk beside it; a pedestrian is then set down on that sidewalk. From there the test only
 * ticks and watches, first until the car's request string holds "#70," and then until the
 * pedestrian's vehicle is the car. Caps of 200 and 1000 ticks make a stalled goal fail instead of
 * hanging.
 */
package com.lanravel.ptm2.objects.entities.elevator.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorSpawnServerboundPacket;
import com.lanravel.ptm2.objects.entities.elevator.button.ElevatorButtonBlock;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;

import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * A pedestrian waiting at a landing calls the elevator and gets in, in the stand-in host. The
 * shaft is the one of ElevatorTest: rails on the north wall at x 0 and 1, the car facing south,
 * landing doors at x 1, z 1 on floors 64 and 70, and a call button beside the upper door.
 */
class ElevatorGoalsTest {
    @Test
    void aPedestrianWaitingAtTheLandingPressesTheButtonAndBoardsTheCar(@TempDir Path runDir) throws Exception {
        // The host belongs to this test alone and is stopped at its end.
        Host host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        class_3218 world = host.world();
        class_2680 rails = ModBlocks.ELEVATOR_RAILS.get().method_9564().method_11657(BBDirectional.FACING, class_2350.field_11039);
        for (int y = 63; y <= 74; y++) {
            world.method_8501(new class_2338(0, y, 0), rails);
            world.method_8501(new class_2338(1, y, 0), rails);
        }
        host.player().method_5808(1.5, 64, 3.5, 0, 0);
        // Spawning through the packet handler creates the car at the rails at (0, 64, 0) without
        // any item use.
        ElevatorSpawnServerboundPacket.handle(host.player(), 0, 64, 0, ElevatorTypes.MODERN);
        Elevator elevator = (Elevator) world.entityList().stream().filter(e -> e instanceof Elevator).findFirst().orElseThrow();
        world.method_8501(new class_2338(1, 64, 1), ModBlocks.MODERN_ELEVATOR_DOOR.get().method_9564());
        world.method_8501(new class_2338(1, 70, 1), ModBlocks.MODERN_ELEVATOR_DOOR.get().method_9564());
        class_2338 button = new class_2338(2, 71, 2);
        world.method_8501(button.method_10095(), class_2246.field_10340.method_9564());
        world.method_8501(button, ModBlocks.SINGLE_ELEVATOR_BUTTON.get().method_9564().method_11657(ElevatorButtonBlock.FACING, class_2350.field_11035));
        // A 4 by 4 patch of sidewalk at y 69, x 1 to 4 and z 2 to 5, gives the pedestrian ground
        // beside the upper door and button.
        for (int x = 1; x <= 4; x++) {
            for (int z = 2; z <= 5; z++) {
                world.method_8501(new class_2338(x, 69, z), ModBlocks.FRESH_ASPHALT_SIDEWALK.get().method_9564());
            }
        }
        // Once everything is built, the player is moved to (30.5, 64, 30.5), away from the shaft.
        host.player().method_5808(30.5, 64, 30.5, 0, 0);

        Pedestrian pedestrian = ModEntities.PEDESTRIAN.get().method_5883(world);
        pedestrian.method_5808(3.5, 70, 4.5, 0, 0);
        world.method_8649(pedestrian);

        // The loop stops as soon as the call is registered, so the state and light checked next
        // are those at the moment of calling.
        for (int tick = 0; tick < 200 && !elevator.requestedFloors.contains("#70,"); tick++) {
            host.tick();
        }
        assertEquals(Pedestrian.State.WAIT_FOR_ELEVATOR, pedestrian.currentState);
        assertTrue(elevator.requestedFloors.contains("#70,"), "the pedestrian called the car");
        assertTrue(world.method_8320(button).method_11654(ElevatorButtonBlock.TOP_LIT));

        // Boarding shows as the pedestrian's vehicle being the car, and by then the car must stand
        // at 70.
        for (int tick = 0; tick < 1000 && pedestrian.method_5854() != elevator; tick++) {
            host.tick();
        }
        assertSame(elevator, pedestrian.method_5854());
        assertEquals(70, elevator.method_23318());
        host.stop();
    }
}
