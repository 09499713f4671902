/*
 * Holds the state of one fuel pump and runs its dispensing loop. tickUpdate finds a Vehicle in
 * front of the machine. While the filling flag set by FuelButtonServerboundPacket is on, each run
 * adds 0.3 to both the vehicle's fuel and filledQuantity until the fill limit or the nearest
 * player's balance is reached, then charges that player. It calls method_39279 with 2 beside a
 * vehicle and 20 otherwise. saveAdditional and getUpdateTag write the same eight fields and load
 * reads them, also for onDataPacket, so the keys must match in all three.
 */
package com.lanravel.ptm2.objects.blockentities.fuel_machine;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class FuelMachineBlockEntity extends PlatformBlockEntity {
    /**
     * Time of the last fill sound in TimeHelper.now() units, used to space the sound by at least
     * 1100.
     */
    public long lastSoundTime;
    /**
     * Vehicle fuel as a percent of its maxFuel, refreshed on each filling run.
     */
    public float filledPercentage;
    /**
     * Litres dispensed in the current sale, growing by 0.3 per filling run; the bill is fuelPrice
     * times this.
     */
    public float filledQuantity;
    public double fuelPrice;
    public double total;
    /**
     * Fill limit in percent; 0 until a start or a reset sets it.
     */
    public int maxPercentage;
    /**
     * 0 to 3 index the four prices, in the same order as the FuelScreen rows.
     */
    public int fuelType = 0;
    public boolean filling = false;

    public FuelMachineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FUEL_MACHINE_ENTITY.get(), pos, state);
    }

    public static void tickUpdate(class_1937 world, class_2338 pos, class_2586 blockEntity) {
        if (blockEntity instanceof FuelMachineBlockEntity be) {
            class_1297 ent = null;

            final int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
            final int d = 2, r = 6;
            if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11043 && PTMEntity.exists(Vehicle.class, r, world, x, y, z - d)) {
                ent = PTMEntity.getNearest(Vehicle.class, r, world, x, y, z - d);
            } else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11035 && PTMEntity.exists(Vehicle.class, r, world, x, y, z + d)) {
                ent = PTMEntity.getNearest(Vehicle.class, r, world, x, y, z + d);
            } else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11039 && PTMEntity.exists(Vehicle.class, r, world, x - d, y, z)) {
                ent = PTMEntity.getNearest(Vehicle.class, r, world, x - d, y, z);
            } else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11034 && PTMEntity.exists(Vehicle.class, r, world, x + d, y, z)) {
                ent = PTMEntity.getNearest(Vehicle.class, r, world, x + d, y, z);
            }

            if (ent instanceof Vehicle vehicle) {
                // Any Car beside the machine is flagged while a type other than 0 is selected,
                // whether or not filling is on.
                if (vehicle instanceof Car && be.fuelType != 0) {
                    vehicle.wrongFuelIn = true;
                }

                if (be.filling) {
                    // E.g. last sound at 5000 and now 6000: the gap of 1000 is below 1100, so no
                    // sound this run.
                    if (TimeHelper.now() - be.lastSoundTime >= 1100L) {
                        be.lastSoundTime = TimeHelper.now();
                        PTMWorld.playSoundB(ModSounds.FUEL_MACHINE_FILL.get(), world, x, y, z);
                    }

                    // The nearest player within 10 of the vehicle pays; if there is none, the
                    // method returns before any fuel is added.
                    class_1657 entity = world.method_18460(vehicle, 10);
                    if (entity == null) return;

                    // The bill covers the litres filled before this run, so the balance check
                    // leaves out the 0.3 about to be added.
                    double bill = Math.round(be.fuelPrice * be.filledQuantity * 100.0) / 100.0;
                    be.total = bill;
                    boolean enoughMoney = PaymentUtils.getBalance(entity) >= bill;

                    // E.g. fuel 30 of maxFuel 60 gives 50.
                    be.filledPercentage = (vehicle.fuel / vehicle.maxFuel) * 100;
                    // The limit is tested before adding, so the last step can take the tank a
                    // little past maxPercentage.
                    if (be.filledPercentage < be.maxPercentage && enoughMoney) {
                        be.filledQuantity += 0.3f;
                        vehicle.fuel += 0.3f;
                    } else {
                        // Charging happens once, when the limit or the balance ends the fill;
                        // button 5 charges the same way when stopped by hand.
                        PaymentUtils.pay(entity, bill, Translation.get("ptm2.banking.description.fuel_machine"));
                        if (!enoughMoney)
                            PTMChat.msgNearest(Translation.get("ptm2.atm.not_enough"), "red", world, x, y, z);

                        be.filling = false;
                        PTMWorld.playSoundB(ModSounds.FUEL_MACHINE_STOP.get(), world, x, y, z);
                    }
                }

                world.method_39279(pos, PTMBlock.getBlock(world, pos), 2);
            } else world.method_39279(pos, PTMBlock.getBlock(world, pos), 20);

            blockEntity.method_5431();
        }
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        // Own fields are written before the superclass data.
        tag.method_10544("lastSoundTime", lastSoundTime);
        tag.method_10548("filledQuantity", filledQuantity);
        tag.method_10549("fuelPrice", fuelPrice);
        tag.method_10569("maxPercentage", maxPercentage);
        tag.method_10569("fuelType", fuelType);
        tag.method_10556("filling", filling);
        tag.method_10548("filledPercentage", filledPercentage);
        tag.method_10549("total", total);

        super.saveAdditional(tag);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);

        lastSoundTime = tag.method_10537("lastSoundTime");
        filledQuantity = tag.method_10583("filledQuantity");
        fuelPrice = tag.method_10574("fuelPrice");
        maxPercentage = tag.method_10550("maxPercentage");
        fuelType = tag.method_10550("fuelType");
        filling = tag.method_10577("filling");
        filledPercentage = tag.method_10583("filledPercentage");
        total = tag.method_10574("total");
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();

        tag.method_10544("lastSoundTime", lastSoundTime);
        tag.method_10548("filledQuantity", filledQuantity);
        tag.method_10549("fuelPrice", fuelPrice);
        tag.method_10569("maxPercentage", maxPercentage);
        tag.method_10569("fuelType", fuelType);
        tag.method_10556("filling", filling);
        tag.method_10548("filledPercentage", filledPercentage);
        tag.method_10549("total", total);

        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // Builds the update packet from this block entity; onDataPacket applies its tag on the
        // receiving side.
        return (class_2596<class_2602>) class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 packet) {
        this.load(packet.method_11290());
    }
}
