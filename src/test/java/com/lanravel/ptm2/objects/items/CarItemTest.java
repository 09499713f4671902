/*
 * Uses car items on a floor in a shared host and checks what each use leaves behind: the result of
 * the use, the vehicles in the world, the stack, the keys in the inventory, the player's list of
 * plates and a claimed parking space. use() puts the stack in the main hand and applies it to the
 * top of a block, and vehicles() lists every Vehicle in the world. removeVehicles runs after each
 * test, so each test starts with no vehicles. A model that is not ready must be refused with its
 * stack untouched.
 */
package com.lanravel.ptm2.objects.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingSpace;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.ptm0201.PTM0201;

import java.nio.file.Path;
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
 * Places cars with their items on a block in the stand-in host.
 */
class CarItemTest {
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
        // The floor spans x -20..20 and z -20..20 at y 63. The player stands at 0.5, 64, -10,
        // clear of the cars placed at z 0 and z 10.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            }
        }
        player.method_5808(0.5, 64, -10, 0, 0);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @AfterEach
    void removeVehicles() {
        vehicles().forEach(Vehicle::method_31472);
        host.tick();
    }

    private static List<Vehicle> vehicles() {
        return world.entityList().stream().filter(e -> e instanceof Vehicle).map(e -> (Vehicle) e).toList();
    }

    private static class_1269 use(class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        // The hit is at the centre of the block's top, one above pos. For example, pos 0, 63, 0
        // gives 0.5, 64, 0.5, which is the position the placed car reports.
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        return player.field_13974.method_14262(player, world, stack, class_1268.field_5808, hit);
    }

    private static boolean hasInInventory(class_1799 wanted) {
        // Checks every slot by item alone, ignoring the count.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_7909() == wanted.method_7909()) return true;
        }
        return false;
    }

    @Test
    void placesAnOwnedLockedCarWithItsColourGearboxPlateFuelAndKeys() {
        class_1799 stack = new class_1799(ModItems.PTM_0201_RED_M.get());

        assertEquals(class_1269.field_5812, use(stack, new class_2338(0, 63, 0)));

        List<Vehicle> vehicles = vehicles();
        assertEquals(1, vehicles.size());
        Vehicle car = vehicles.get(0);
        assertTrue(car instanceof PTM0201);
        assertEquals(new class_243(0.5, 64, 0.5), car.method_19538());
        assertEquals("red", car.variant);
        assertFalse(car.automatic);
        // The plate is three digits followed by three capital letters.
        assertTrue(car.registrationPlate.matches("[0-9]{3}[A-Z]{3}"), car.registrationPlate);
        // Fuel starts at START_FUEL_PERCENTAGE percent of maxFuel. For example, a percentage of 90
        // with a maxFuel of 50 gives 45.
        assertEquals(PTM.DATA.get(world).START_FUEL_PERCENTAGE / 100f * car.maxFuel, car.fuel, 1e-6);
        assertTrue(car.locked);
        assertTrue(car.handBrake);
        // Placing the car uses up the one item in the stack, and the keys go into the inventory.
        assertTrue(stack.method_7960());
        assertTrue(hasInInventory(new class_1799(ModItems.CAR_KEYS.get())));

        // The plates of the player's cars add up in the player's data.
        use(new class_1799(ModItems.PTM_0201_WHITE_A.get()), new class_2338(10, 63, 0));
        Vehicle second = vehicles().stream().filter(v -> v != car).findFirst().orElseThrow();
        assertTrue(second.automatic);
        String myVehicles = PTMEntity.getTextNBT("MyVehicles", player);
        // Each plate is appended after a ";" in placement order, so two cars end the text as
        // ";A;B". endsWith is used because the shared player may already hold plates from other
        // tests.
        assertTrue(myVehicles.endsWith(";" + car.registrationPlate + ";" + second.registrationPlate), myVehicles);
    }

    @Test
    void claimsTheParkingSpaceItIsPlacedIn() {
        class_2338 space = new class_2338(0, 64, 10);
        // A parking space block sits at y 64 on the floor, and the item is used on
        // space.method_10074().
        world.method_8501(space, ModBlocks.PARKING_SPACE.get().method_9564());

        use(new class_1799(ModItems.PTM_0201_BLUE_A.get()), space.method_10074());

        // The space's record is read from VDStorageHandler at the block's position under the
        // PARKING_SPACE id. It must name the placed car by its method_5845 value, and that car is
        // the only vehicle in the world.
        VDParkingSpace parking = new VDParkingSpace(VDStorageHandler.get(world, space, VDMemoryIDs.PARKING_SPACE));
        assertTrue(parking.occupied);
        assertEquals(vehicles().get(0).method_5845(), parking.vehicleUUID);
    }

    @Test
    void neverPlacesTheModelThatIsNotReady() {
        class_1799 stack = new class_1799(ModItems.PTM_0203_BLUE_A.get());

        // The model that is not ready returns field_5814 instead, keeps its single item and puts
        // no vehicle in the world.
        assertEquals(class_1269.field_5814, use(stack, new class_2338(0, 63, 0)));

        assertEquals(1, stack.method_7947());
        assertTrue(vehicles().isEmpty());
    }
}
