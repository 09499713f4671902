/*
 * Applies one press on the fuel machine screen to the FuelMachineBlockEntity at the carried
 * position. The instance handle is the server entry and passes its fields to the static handle,
 * which FuelScreen also calls directly so the client copy changes at once. Buttons 0 to 3 pick a
 * fuel type and copy its price from PTM.DATA. Button 4 looks for a vehicle in front of the machine
 * and starts filling, and 5 stops and bills or, when idle, clears the counters. The filling flag
 * gates buttons 0 to 4, and FuelMachineBlockEntity.tickUpdate does the dispensing afterwards.
 */
package com.lanravel.ptm2.objects.blockentities.fuel_machine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMChat;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_3222;

public class FuelButtonServerboundPacket implements ServerSideHandler {
    /**
     * 0 to 3 choose B95, D, LPG or CNG, 4 starts and 5 stops or resets; any other value only
     * reaches the method_5431 call.
     */
    private final int buttonID;
    /**
     * Requested fill limit in percent, clamped to 0..100 only when button 4 starts a fill.
     */
    private final int maxPrecentage;
    private final int x;
    private final int y;
    private final int z;

    public FuelButtonServerboundPacket(int buttonID, int maxPrecentage, int x, int y, int z) {
        this.buttonID = buttonID;
        this.maxPrecentage = maxPrecentage;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void handle(class_3222 player) {
        handle(player, buttonID, maxPrecentage, x, y, z);
    }

    public static void handle(class_1657 entity, int buttonID, int maxPrecentage, int x, int y, int z) {
        class_1937 world = entity.method_37908();
        class_1297 ent = null;
        class_2586 blockEntity = world.method_8321(new class_2338(x, y, z));

        if (blockEntity instanceof FuelMachineBlockEntity fmbe) {
            // Selection is refused while filling, so the price behind the running bill stays
            // fixed.
            if (buttonID >= 0 && buttonID <= 3 && !fmbe.filling) {
                fmbe.fuelType = buttonID;
                if (buttonID == 0) fmbe.fuelPrice = PTM.DATA.get(world).PRC_FUEL_B95;
                else if (buttonID == 1) fmbe.fuelPrice = PTM.DATA.get(world).PRC_FUEL_D;
                else if (buttonID == 2) fmbe.fuelPrice = PTM.DATA.get(world).PRC_FUEL_LPG;
                else if (buttonID == 3) fmbe.fuelPrice = PTM.DATA.get(world).PRC_FUEL_CNG;
            } else if (buttonID == 4 && !fmbe.filling) {
                // The search centre is d blocks ahead of the machine on its facing axis, with
                // radius r; e.g. facing field_11043 at z=10 searches around z=8.
                final int d = 2, r = 6;
                if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11043 && PTMEntity.exists(
                    Vehicle.class, r, world, x, y, z - d)) {
                    ent = PTMEntity.getNearest(Vehicle.class, r, world, x, y, z - d);
                } else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11035 && PTMEntity.exists(
                    Vehicle.class, r, world, x, y, z + d)) {
                    ent = PTMEntity.getNearest(Vehicle.class, r, world, x, y, z + d);
                } else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11039 && PTMEntity.exists(Vehicle.class, r, world, x - d, y, z)) {
                    ent = PTMEntity.getNearest(Vehicle.class, r, world, x - d, y, z);
                } else if (PTMBlock.getDirection(world, x, y, z) == class_2350.field_11034 && PTMEntity.exists(Vehicle.class, r, world, x + d, y, z)) {
                    ent = PTMEntity.getNearest(Vehicle.class, r, world, x + d, y, z);
                }

                if (ent != null) {
                    fmbe.maxPercentage = Math.max(0, Math.min(100, maxPrecentage));
                    // An unset type of -1 falls back to 0. The recursive call reruns the 0..3
                    // branch to refresh fuelPrice for the stored type, which works only because
                    // filling is still false at this point.
                    if (fmbe.fuelType == -1) fmbe.fuelType = 0;
                    handle(entity, fmbe.fuelType, maxPrecentage, x, y, z);

                    fmbe.filling = true;
                    PTMWorld.playSoundB(ModSounds.FUEL_MACHINE_START.get(), world, x, y, z);
                } else {
                    PTMChat.msgNearest(Translation.get("ptm2.fuel_machine.no_vehicle"), "red", world, x, y, z);
                    // The fail sound plays only when the handler runs on the client; the chat
                    // message and the screen close happen on both sides.
                    if (!PTMWorld.isServer(world)) PTMWorld.playSoundB(ModSounds.TICKET_MACHINE_FAIL.get(), world, x, y, z);

                    PTMScreen.close(entity);
                }
            } else if (buttonID == 5) {
                if (fmbe.filling) {
                    fmbe.filling = false;
                    PTMWorld.playSoundB(ModSounds.FUEL_MACHINE_STOP.get(), world, x, y, z);

                    // Bill rounded to cents: price 2.0 and 3.333 litres give 666.6, rounded to
                    // 667, so 6.67.
                    double bill = Math.round(fmbe.fuelPrice * fmbe.filledQuantity * 100.0) / 100.0;
                    fmbe.total = bill;
                    PaymentUtils.pay(entity, bill, Translation.get("ptm2.banking.description.fuel_machine"));
                } else {
                    // Pressing X while idle clears the last sale and restores the limit to 100.
                    fmbe.filledQuantity = 0;
                    fmbe.filledPercentage = 0;
                    fmbe.maxPercentage = 100;
                    fmbe.fuelPrice = 0;
                    fmbe.total = 0;
                }
            }

            fmbe.method_5431();
        }
    }
}
