/*
 * Drives one elevator car in a host world started once for the whole class. start lays the rails,
 * places the car through the client-side item use so it takes the player's facing, and builds two
 * landings. Every test calls settle first, because the car and its requests carry over from the
 * previous test and it may stand at either floor. Tests work the car as players would: by using
 * button blocks through the server interaction manager or by handling panel packets. They then
 * check its position, speed, door flag, button lights and the requestedFloors string, which holds
 * each requested floor as "#y,".
 */
package com.lanravel.ptm2.objects.entities.elevator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.entities.elevator.button.ElevatorButtonBlock;
import com.lanravel.ptm2.objects.entities.elevator.door.ElevatorDoorBlock;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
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
 * An elevator placed on its rails, called to a floor and riding there, in the stand-in host. The
 * shaft has its rails on the north wall at x 0 and 1, the car faces south, and the landings have
 * their doors at x 1, z 1 on floors 64 and 70, each with a call button beside it on a wall block;
 * the lower landing has a double button as well.
 */
class ElevatorTest {
    /**
     * The y values of the two doors become the floors' yLevel entries, 64 and 70, numbered "1" and
     * "2" in that order.
     */
    static final class_2338 LOWER_DOOR = new class_2338(1, 64, 1);
    static final class_2338 UPPER_DOOR = new class_2338(1, 70, 1);
    static final class_2338 LOWER_BUTTON = new class_2338(2, 65, 2);
    static final class_2338 UPPER_BUTTON = new class_2338(2, 71, 2);
    static final class_2338 DOUBLE_BUTTON = new class_2338(0, 65, 2);

    @TempDir
    static Path runDir;
    static Host host;
    static class_3218 world;
    static class_3222 player;
    static Elevator elevator;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        world = host.world();
        player = host.player();
        class_2680 rails = ModBlocks.ELEVATOR_RAILS.get().method_9564().method_11657(BBDirectional.FACING, class_2350.field_11039);
        // Rails in both columns from y 63 to 74 span both landings, with one block to spare below
        // the lower floor and more above the upper one.
        for (int y = 63; y <= 74; y++) {
            world.method_8501(new class_2338(0, y, 0), rails);
            world.method_8501(new class_2338(1, y, 0), rails);
        }

        // The car is placed from the client, facing as the player does.
        host.tick();
        host.clientPlayer().method_5808(1.5, 64, 3.5, 0, 0);
        // The client and server players are moved to the same position with yaw 0, so the car's
        // facing does not depend on which side is asked.
        player.method_5808(1.5, 64, 3.5, 0, 0);
        class_1799 item = new class_1799(ModItems.MODERN_ELEVATOR.get());
        host.clientPlayer().method_6122(class_1268.field_5808, item);
        // The use aims at the rail at (0, 64, 0). A successful placement consumes the single item,
        // which is what the next assertion checks.
        item.method_7981(new class_1838(host.clientPlayer(), class_1268.field_5808, new class_3965(new class_243(0.5, 64.5, 0.5), class_2350.field_11035, new class_2338(0, 64, 0), false)));
        assertTrue(item.method_7960());
        // The car is looked for on the server only after this tick, and exactly one must exist.
        host.tick();
        List<Elevator> elevators = world.entityList().stream().filter(e -> e instanceof Elevator).map(e -> (Elevator) e).toList();
        assertEquals(1, elevators.size());
        elevator = elevators.get(0);

        // The landings: their doors make the floors, and their buttons call the car.
        world.method_8501(LOWER_DOOR, ModBlocks.MODERN_ELEVATOR_DOOR.get().method_9564());
        world.method_8501(UPPER_DOOR, ModBlocks.MODERN_ELEVATOR_DOOR.get().method_9564());
        // Each call button is set with a stone block beside it at button.method_10095(), the same
        // arrangement used for the double button below.
        for (class_2338 button : List.of(LOWER_BUTTON, UPPER_BUTTON)) {
            world.method_8501(button.method_10095(), class_2246.field_10340.method_9564());
            world.method_8501(button, ModBlocks.SINGLE_ELEVATOR_BUTTON.get().method_9564().method_11657(ElevatorButtonBlock.FACING, class_2350.field_11035));
        }
        world.method_8501(DOUBLE_BUTTON.method_10095(), class_2246.field_10340.method_9564());
        world.method_8501(DOUBLE_BUTTON, ModBlocks.DOUBLE_ELEVATOR_BUTTON.get().method_9564().method_11657(ElevatorButtonBlock.FACING, class_2350.field_11035));
        host.tick();
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    private static boolean open(class_2338 door) {
        return world.method_8320(door).method_11654(ElevatorDoorBlock.OPEN);
    }

    private static boolean lit(class_2338 button) {
        return world.method_8320(button).method_11654(ElevatorButtonBlock.TOP_LIT);
    }

    private static void press(class_2338 button) {
        press(button, 0.5);
    }

    /**
     * Builds a hit at the button's x centre, height above its base and 0.1 into z, and uses the
     * player's main-hand stack on it through the interaction manager, so the block handles an
     * ordinary player use. For the double button, 0.75 hits the top half and 0.25 the bottom half.
     */
    private static void press(class_2338 button, double height) {
        class_3965 hit = new class_3965(new class_243(button.method_10263() + 0.5, button.method_10264() + height, button.method_10260() + 0.1), class_2350.field_11035, button, false);
        player.field_13974.method_14262(player, world, player.method_6047(), class_1268.field_5808, hit);
    }

    /**
     * Ticks until the car stands with its doors shut and nothing left to do.
     */
    private static void settle() throws Exception {
        // Keeps ticking while the car moves, has its doors open, waits, finishes, or still has
        // requests. The loop is capped at 1000 ticks, so a car that never settles fails the door
        // assertion instead of hanging.
        for (int i = 0; i < 1000 && (elevator.speed != 0 || elevator.doorsOpen || elevator.waitTimer > 0 || elevator.finishTimer > 0 || !elevator.requestedFloors.isEmpty()); i++) {
            host.tick();
        }
        assertFalse(elevator.doorsOpen);
    }

    @Test
    void theButtonCallsTheCarWhichRidesThereAndOpensItsDoors() throws Exception {
        // Placed against its rails, across the shaft, facing the landings.
        assertEquals(1.0, elevator.method_23317());
        // The placement in start leaves the car at x 1.0 and z 0.55 with yaw 0.
        assertEquals(0.55, elevator.method_23321(), 1e-9);
        assertEquals(0, elevator.method_36454());
        assertEquals(List.of(64, 70), elevator.floorList.stream().map(f -> f.yLevel).toList());
        assertEquals(List.of("1", "2"), elevator.floorList.stream().map(f -> f.number).toList());
        settle();
        // settle may leave the car at either floor, so the test calls it from the other landing:
        // from 70 if it stands at 64, otherwise from 64.
        boolean up = elevator.method_23318() == 64;
        class_2338 button = up ? UPPER_BUTTON : LOWER_BUTTON;
        class_2338 door = up ? UPPER_DOOR : LOWER_DOOR;
        int floor = door.method_10264();

        // With an empty hand the press needs no keycard.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        press(button);
        assertEquals("#" + floor + ",", elevator.requestedFloors);
        assertTrue(lit(button));

        // After 30 ticks the car is under way, at speed 1 going up or -1 going down, and lies
        // strictly between the floors. After 100 more ticks it has stopped level with the called
        // landing.
        host.tick(30);
        assertEquals(up ? 1 : -1, elevator.speed);
        assertTrue(elevator.method_23318() > 64 && elevator.method_23318() < 70);

        host.tick(100);
        assertEquals(0, elevator.speed);
        assertEquals(floor, elevator.method_23318());
        assertTrue(elevator.doorsOpen);
        assertTrue(open(door));
        // Only the arrival landing's door opens, and arrival also clears the button light and the
        // request string.
        assertFalse(open(up ? LOWER_DOOR : UPPER_DOOR));
        assertFalse(lit(button));
        assertEquals("", elevator.requestedFloors);
        assertEquals(up ? "2" : "1", elevator.getFloor());
    }

    @Test
    void aRestrictedFloorAnswersOnlyToTheKeycard() throws Exception {
        settle();
        class_2338 button = elevator.method_23318() == 64 ? UPPER_BUTTON : LOWER_BUTTON;
        // Every floor is restricted for this test and reset before settle, so later tests run with
        // no restrictions.
        elevator.floorList.forEach(f -> f.restricted = true);

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        press(button);
        // Without the keycard the press is refused, leaving no request and no light. With the
        // keycard in hand, the same press is accepted.
        assertEquals("", elevator.requestedFloors);
        assertFalse(lit(button));

        player.method_6122(class_1268.field_5808, new class_1799(ModItems.KEYCARD.get()));
        press(button);
        assertTrue(lit(button));
        assertFalse(elevator.requestedFloors.isEmpty());
        elevator.floorList.forEach(f -> f.restricted = false);
        settle();
    }

    @Test
    void thePanelRequestsEachFloorOnceAndWorksTheDoors() throws Exception {
        settle();
        int other = elevator.method_23318() == 64 ? 70 : 64;
        // The player is moved to the car's x and y and two blocks further along z before the panel
        // packets are handled for it.
        player.method_5808(elevator.method_23317(), elevator.method_23318(), elevator.method_23321() + 2, 0, 0);

        // As the assertions show, action 1 opens the doors, 2 requests the floor given as the last
        // argument, and 0 closes the doors. Requesting the same floor twice leaves a single "#y,"
        // entry.
        ElevatorActionServerboundPacket.handle(player, 1, 0);
        assertTrue(elevator.doorsOpen);
        ElevatorActionServerboundPacket.handle(player, 2, other);
        ElevatorActionServerboundPacket.handle(player, 2, other);
        assertEquals("#" + other + ",", elevator.requestedFloors);
        // The car waits while its doors are open, and leaves once they are closed.
        host.tick(90);
        // 90 ticks with the doors open leave speed at 0. Within 85 ticks of closing, the car is
        // moving.
        assertEquals(0, elevator.speed);
        ElevatorActionServerboundPacket.handle(player, 0, 0);
        assertFalse(elevator.doorsOpen);
        host.tick(85);
        assertTrue(elevator.speed != 0);
        settle();
    }

    @Test
    void eachHalfOfTheDoubleButtonLightsWhenPressedAndCallsTheCar() throws Exception {
        settle();
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        // At 0.75 only the top half lights, and the call for floor 64 comes first in the request
        // string.
        press(DOUBLE_BUTTON, 0.75);
        class_2680 state = world.method_8320(DOUBLE_BUTTON);
        assertTrue(state.method_11654(ElevatorButtonBlock.TOP_LIT));
        assertFalse(state.method_11654(ElevatorButtonBlock.BOTTOM_LIT));
        assertTrue(elevator.requestedFloors.startsWith("#64,"));

        // At 0.25 the bottom half lights; after settling, the car is left at 64.
        press(DOUBLE_BUTTON, 0.25);
        assertTrue(world.method_8320(DOUBLE_BUTTON).method_11654(ElevatorButtonBlock.BOTTOM_LIT));
        settle();
        assertEquals(64, elevator.method_23318());
    }
}
