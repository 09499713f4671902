/*
 * Drives buses, trolleybuses and cars end to end by handing the mod's serverbound packets and the
 * vehicle's interactionBy directly to the server player's handlers, ticking the host between steps
 * and then asserting on the vehicle's public fields. One host, world and player are shared by
 * every test in the class, so the floor is laid once and removeVehicles clears the vehicles after
 * each test. The helpers build on each other: place() puts a vehicle down with its item, standAt()
 * moves the player to a seat, rightClick() and key() act as that player, and drive() sends one
 * control packet per tick. The order of steps matters: the player boards before the ignition is
 * turned on, and the parking brake and gear are set before any driving.
 */
package com.lanravel.ptm2.objects.entities.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.KeyNames;
import com.lanravel.ptm2.dimension.physical.UpdateLogic;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.vehicle.car.CarTrunkMenu;
import com.lanravel.ptm2.packets.sync.KeyboardServerboundPacket;
import com.lanravel.ptm2.packets.sync.MouseClickServerboundPacket;
import com.lanravel.ptm2.packets.sync.VehicleControlsServerboundPacket;

import java.nio.file.Path;
import java.util.Comparator;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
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
 * A player drives buses and cars through the mod's own packets in the stand-in host.
 */
class VehicleDrivingTest {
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
        // The floor at y 63 covers x -20..20 and z -20..60. That is wide enough for the cars
        // placed at x 10 and x -10 and for the player standing 12 blocks behind z 0, and long
        // enough for the bus to reach the wall at z 45 in the crash test.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 60; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            }
        }
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void removeVehicles() {
        // The dismount call comes first, as in the switches test, so the player is not left in a
        // vehicle. The tick that follows runs the world once more before the next test places its
        // own vehicle.
        player.method_5848();
        world.entityList().stream().filter(e -> e instanceof Vehicle).forEach(e -> e.method_31472());
        host.tick();
    }

    /**
     * Places the vehicle with its item on the block below x, 64, z, facing +z, and lets it tick
     * once so that its seats and doors take their places.
     */
    private static Vehicle place(class_1792 item, int x, int z) {
        // The player waits 12 blocks behind the spot, at z - 12, with yaw and pitch 0. For
        // place(item, 0, 0) that is 0.5, 64, -12, on the floor. trackPlayers is run for the world
        // before the item is used.
        player.method_5808(x + 0.5, 64, z - 12, 0, 0);
        UpdateLogic.trackPlayers(world);
        class_1799 stack = new class_1799(item);
        player.method_6122(class_1268.field_5808, stack);
        class_2338 pos = new class_2338(x, 63, z);
        // The hit lands at the centre of the top of block x, 63, z. For place(item, 10, 0) that is
        // 10.5, 64, 0.5.
        player.field_13974.method_14262(player, world, stack, class_1268.field_5808, new class_3965(new class_243(x + 0.5, 64, z + 0.5), class_2350.field_11036, pos, false));
        host.tick();
        // Only main sections count, and of those the one with the largest method_5628 value is
        // returned. A vehicle still standing from earlier in the same test, such as the bus in
        // gearsStayWithinTheGearbox, is passed over as long as the newer vehicle has the larger
        // value. orElseThrow fails the test if nothing was placed.
        return world.entityList().stream().filter(e -> e instanceof Vehicle v && v.isMainSection()).map(e -> (Vehicle) e)
                .max(Comparator.comparingInt(Vehicle::method_5628)).orElseThrow();
    }

    private static void standAt(SeatLocation seat) {
        player.method_5808(seat.getX(), seat.getY(), seat.getZ(), 0, 0);
    }

    private static void rightClick(Vehicle vehicle) {
        // The arguments are always the same, and each call is one click. Repeated calls step the
        // vehicle through its states, as start() does with two clicks and boardCar() does with
        // three.
        vehicle.interactionBy(player, 0, 0, 0, 1, false, false);
    }

    private static void key(Vehicle vehicle, KeyNames key) {
        // The packet is built and handled at once as if it came from the player, with no network
        // in between, and it names the vehicle by its method_5628 value.
        new KeyboardServerboundPacket(key, 1, false, vehicle.method_5628()).handle(player);
    }

    private static void drive(Vehicle vehicle, float power, int ticks) {
        // One control packet is sent per tick, so ticks counts both. Power 1 drives, and in these
        // tests -1 brakes a bus in drive down to a stop.
        for (int i = 0; i < ticks; i++) {
            new VehicleControlsServerboundPacket(vehicle.method_5628(), power, 0, vehicle.method_36454()).handle(player);
            host.tick();
        }
    }

    /**
     * Boards the bus at the driver's seat, starts the engine and takes it out of park.
     */
    private static Vehicle startBus() {
        return start(ModItems.PTM_1350.get());
    }

    private static Vehicle start(class_1792 item) {
        // Every vehicle started this way stands at 0, 0, so a test that starts two must clear the
        // first, as the trolleybus test does.
        Vehicle bus = place(item, 0, 0);
        standAt(bus.getSeats().get(0));
        // The first click from the driver's seat boards and the second turns the ignition on. The
        // tick between them matches the first test, which ticks once after boarding before the
        // ignition click.
        rightClick(bus);
        host.tick();
        rightClick(bus);
        // The vehicle is placed with its parking brake on, so this key releases it, and one
        // GEAR_UP then selects D from park.
        key(bus, KeyNames.PARKING_BRAKE);
        key(bus, KeyNames.GEAR_UP);
        return bus;
    }

    /**
     * Places a car with a manual gearbox, unlocks it with its keys, opens the driver's door and
     * gets in.
     */
    private static Vehicle boardCar() {
        Vehicle car = place(ModItems.PTM_0201_RED_M.get(), 10, 0);
        standAt(car.getSeats().get(0));
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.CAR_KEYS.get()));
        // With the keys in hand the click unlocks the car. With an empty hand, the next click
        // opens the driver's door and the one after boards. These are the same steps the owner
        // test checks one at a time.
        rightClick(car);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        rightClick(car);
        rightClick(car);
        return car;
    }

    @Test
    void theDriverBoardsStartsTheEngineReleasesTheBrakeSelectsDriveAndDrivesOff() {
        Vehicle bus = place(ModItems.PTM_1350.get(), 0, 0);
        standAt(bus.getSeats().get(0));

        // A right click from the driver's seat, looking ahead, boards the bus there.
        MouseClickServerboundPacket.handle(player, 1, bus.method_19538(), new class_243(0, 0, 1), false, false);
        assertSame(bus, player.method_5854());
        assertSame(player, bus.driver());
        assertTrue(bus.hasBeenDrivenByPlayer());
        host.tick();

        rightClick(bus);
        assertTrue(bus.ignition);
        key(bus, KeyNames.PARKING_BRAKE);
        assertFalse(bus.handBrake);
        key(bus, KeyNames.GEAR_UP);
        assertEquals("D", bus.currentGear());

        double startZ = bus.method_23321();
        float fuel = bus.fuel;
        // Forty ticks at full power in D. The bus must move more than one block along +z, use
        // fuel, and stay at x 0.5 where it was placed, since the steering argument is 0.
        drive(bus, 1, 40);

        assertTrue(bus.speed > 0);
        assertTrue(bus.fuel < fuel);
        assertTrue(bus.method_23321() > startZ + 1, "moved ahead: " + (bus.method_23321() - startZ));
        assertEquals(0.5, bus.method_23317(), 1e-6);
        assertSame(bus, player.method_5854());
    }

    @Test
    void theHandBrakeHoldsTheBusAndTheBrakeStopsIt() {
        Vehicle bus = startBus();
        // startBus left the brake off, so this key puts it back on.
        key(bus, KeyNames.PARKING_BRAKE);
        assertTrue(bus.handBrake);
        double startZ = bus.method_23321();

        // At full power against the parking brake, speed must stay 0 and z must not change.
        drive(bus, 1, 40);
        assertEquals(0, bus.speed);
        assertEquals(startZ, bus.method_23321(), 1e-6);

        key(bus, KeyNames.PARKING_BRAKE);
        drive(bus, 1, 40);
        assertTrue(bus.speed > 0);
        // In D, power -1 brakes: 60 ticks take the bus from the speed built in the previous 40
        // ticks down to 0, and braking is still set.
        drive(bus, -1, 60);
        assertEquals(0, bus.speed);
        assertTrue(bus.braking);
    }

    @Test
    void inReverseTheBusBacksUpNoFasterThanReverseAllows() {
        Vehicle bus = startBus();
        // From D, two GEAR_DOWN presses reach R.
        key(bus, KeyNames.GEAR_DOWN);
        key(bus, KeyNames.GEAR_DOWN);
        assertEquals("R", bus.currentGear());
        double startZ = bus.method_23321();

        // In R, positive power backs the bus up. After 200 ticks it must be more than 5 blocks
        // behind its start, with its speed held between -19 and -15 rather than still growing.
        drive(bus, 1, 200);

        assertTrue(bus.method_23321() < startZ - 5, "backed up: " + (startZ - bus.method_23321()));
        assertTrue(bus.speed < -15 && bus.speed > -19, "reverse speed: " + bus.speed);
    }

    @Test
    void aTrolleybusWithoutABatteryCannotPullAwayFromTheWires() {
        // start() boards and starts it as it would a bus, and the driver is set, yet 40 ticks at
        // full power leave movePower at 0 and the trolleybus where it was placed.
        Vehicle trolleybus = start(ModItems.PTM_2162.get());
        assertSame(player, trolleybus.driver());
        double startZ = trolleybus.method_23321();
        drive(trolleybus, 1, 40);
        assertEquals(0, trolleybus.movePower);
        assertEquals(startZ, trolleybus.method_23321(), 1e-6);

        player.method_5848();
        // start() places both trolleybuses at 0, 0, so the first must go before the second is
        // placed. startZ from the first still serves as the reference.
        removeVehicles();
        Vehicle withBattery = start(ModItems.PTM_2352.get());
        drive(withBattery, 1, 40);
        assertTrue(withBattery.method_23321() > startZ + 1);
    }

    @Test
    void aBusDrivenIntoAWallCrashesAndStaysThere() {
        // The wall stands far enough for the bus to be a few seconds old when it gets there.
        for (int x = -3; x <= 3; x++) {
            // The wall spans x -3..3 and y 64..68 at z 45, which is 45 blocks ahead of where the
            // bus is placed.
            for (int y = 64; y <= 68; y++) world.method_8501(new class_2338(x, y, 45), class_2246.field_10340.method_9564());
        }
        Vehicle bus = startBus();
        // The loop runs at most 300 ticks at full power and stops on the first tick the bus
        // reports crashed, so a bus that never crashes fails the assertion below.
        for (int tick = 0; tick < 300 && !bus.crashed; tick++) {
            drive(bus, 1, 1);
        }
        // The wall's blocks are reset before any assertion can fail, so the other tests sharing
        // this world never meet the wall.
        for (int x = -3; x <= 3; x++) {
            for (int y = 64; y <= 68; y++) world.method_8501(new class_2338(x, y, 45), class_2246.field_10124.method_9564());
        }

        // A crash leaves the ignition off and the indicators at -2. The bus must have stopped
        // short of z 45, and 20 more ticks at full power must not move it.
        assertTrue(bus.crashed);
        assertFalse(bus.ignition);
        assertEquals(-2, bus.getIndicators());
        double crashedAt = bus.method_23321();
        assertTrue(crashedAt < 45, "stopped at the wall: " + crashedAt);
        drive(bus, 1, 20);
        assertEquals(crashedAt, bus.method_23321(), 1e-6);
    }

    @Test
    void doorsOpenOnlyAtAStandstillAndKeepAModernBusStanding() {
        Vehicle bus = startBus();
        drive(bus, 1, 20);

        // Pressing DOOR1 while the bus is still rolling after 20 ticks leaves door 0 closed.
        key(bus, KeyNames.DOOR1);
        assertEquals(DoorStatus.CLOSED, bus.getDoors().get(0).getStatus());

        // Once the bus is braked to a standstill, the same key opens the door.
        drive(bus, -1, 60);
        key(bus, KeyNames.DOOR1);
        assertTrue(bus.getDoors().get(0).isOpenLike());
        // With a door open, even a full-power control packet leaves movePower at 0. This packet
        // passes 0 as its last argument instead of the bus's method_36454 value.
        new VehicleControlsServerboundPacket(bus.method_5628(), 1, 0, 0).handle(player);
        assertEquals(0, bus.movePower);
    }

    @Test
    void gearsStayWithinTheGearbox() {
        Vehicle bus = place(ModItems.PTM_1350.get(), 0, 0);
        standAt(bus.getSeats().get(0));
        // Only the boarding click is made, so the gears are shifted with the ignition never turned
        // on.
        rightClick(bus);
        // Three GEAR_UP presses from park stop at gear 1, and five GEAR_DOWN presses go back no
        // further than P.
        for (int i = 0; i < 3; i++) key(bus, KeyNames.GEAR_UP);
        assertEquals(1, bus.gear);
        for (int i = 0; i < 5; i++) key(bus, KeyNames.GEAR_DOWN);
        assertEquals("P", bus.currentGear());

        // The bus stays in the world, which is why place() returns the newest main section for the
        // car.
        player.method_5848();
        Vehicle car = boardCar();
        // Eight presses each way are more than the manual car's gearbox needs: up stops at
        // highestGear and down stops at R.
        for (int i = 0; i < 8; i++) key(car, KeyNames.GEAR_UP);
        assertEquals(car.highestGear, car.gear);
        for (int i = 0; i < 8; i++) key(car, KeyNames.GEAR_DOWN);
        assertEquals("R", car.currentGear());
    }

    @Test
    void theDriversSwitchesAndNoOneElses() {
        Vehicle bus = startBus();

        // The indicators read -1 for left and 1 for right, and pressing the key that is already on
        // sets them back to 0.
        key(bus, KeyNames.LEFT_INDICATOR);
        assertEquals(-1, bus.getIndicators());
        key(bus, KeyNames.RIGHT_INDICATOR);
        assertEquals(1, bus.getIndicators());
        key(bus, KeyNames.RIGHT_INDICATOR);
        assertEquals(0, bus.getIndicators());
        // The hazard lights run the animations on both sides, and a second press returns the
        // indicators to 0.
        key(bus, KeyNames.HAZARD_LIGHTS);
        assertTrue(bus.leftIndicatorAnimationON() && bus.rightIndicatorAnimationON());
        key(bus, KeyNames.HAZARD_LIGHTS);
        assertEquals(0, bus.getIndicators());

        // The high beam does nothing while the front lights are off, and switching the front
        // lights off also drops the high beam.
        key(bus, KeyNames.HIGH_BEAM);
        assertFalse(bus.highBeam);
        key(bus, KeyNames.FRONT_LIGHTS);
        key(bus, KeyNames.HIGH_BEAM);
        assertTrue(bus.frontLights && bus.highBeam);
        key(bus, KeyNames.FRONT_LIGHTS);
        assertFalse(bus.frontLights || bus.highBeam);

        // Cooling after heating leaves heating off and cooling at 1, so only one of the two stays
        // on.
        key(bus, KeyNames.HEATING);
        key(bus, KeyNames.COOLING);
        assertFalse(bus.heating);
        assertEquals(1, bus.cooling);

        // A player who is not in the driver's seat switches nothing.
        player.method_5848();
        // Both keys are sent after the player has dismounted. Neither the indicators nor the
        // brake, which startBus released, change.
        key(bus, KeyNames.LEFT_INDICATOR);
        key(bus, KeyNames.PARKING_BRAKE);
        assertEquals(0, bus.getIndicators());
        assertFalse(bus.handBrake);
    }

    @Test
    void theOwnerUnlocksTheCarGetsInAndStartsItWithTheKeys() {
        Vehicle car = place(ModItems.PTM_0201_RED_M.get(), 10, 0);
        standAt(car.getSeats().get(0));
        class_1799 keys = new class_1799(ModItems.CAR_KEYS.get());
        player.method_6122(class_1268.field_5808, keys);

        // The keys in hand unlock the car. The empty hand then opens door 0, and a further click
        // boards and closes that door.
        rightClick(car);
        assertFalse(car.locked);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        rightClick(car);
        assertEquals(DoorStatus.OPEN, car.getDoors().get(0).getStatus());
        rightClick(car);
        assertSame(car, player.method_5854());
        assertEquals(DoorStatus.CLOSED, car.getDoors().get(0).getStatus());

        // The keys are opened first, then turned: the engine starts and they leave the hand.
        player.method_6122(class_1268.field_5808, keys);
        rightClick(car);
        assertFalse(car.ignition);
        rightClick(car);
        assertTrue(car.ignition);
        assertTrue(player.method_6047().method_7960());
        // Without keys in the hand the engine stops, and the same keys come back to the hand.
        rightClick(car);
        assertFalse(car.ignition);
        assertEquals(ModItems.CAR_KEYS.get(), player.method_6047().method_7909());

        // Out of the car again, the last door is the trunk, which opens its inventory.
        player.method_5848();
        // Door index 4 is the trunk. The player stands at its position with an empty hand before
        // clicking.
        class_243 trunk = new class_243(car.getDoors().get(4).getX(), car.getDoors().get(4).getY(), car.getDoors().get(4).getZ());
        player.method_5808(trunk.field_1352, trunk.field_1351, trunk.field_1350, 0, 0);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        rightClick(car);
        assertEquals(DoorStatus.OPEN, car.getDoors().get(4).getStatus());
        assertTrue(player.field_7512 instanceof CarTrunkMenu);
        player.method_7346();

        // Keys do not open a car whose plate is not among the player's cars.
        player.method_5848();
        // The blue car is placed at x -10, clear of the red one at x 10. Placing appends its plate
        // to the player's MyVehicles text, as CarItemTest checks, so that text is set only after
        // place() returns.
        Vehicle other = place(ModItems.PTM_0201_BLUE_M.get(), -10, 0);
        PTMEntity.setTextNBT("MyVehicles", "", player);
        standAt(other.getSeats().get(0));
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.CAR_KEYS.get()));
        rightClick(other);
        assertTrue(other.locked);
    }
}
