package com.lanravel.ptm2.objects.entities.vehicle.car;

import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.platform.inventory.IItemHandler;
import com.lanravel.ptm2.platform.inventory.ItemStackHandler;
import com.lanravel.ptm2.platform.inventory.PlatformInventory;
import com.lanravel.ptm2.platform.inventory.SlotItemHandler;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * The trunk of a car: its slots above the player's inventory. The opening data carries the
 * player's position, a zero byte and the car's id, as Vehicle writes them; the slots are the car's
 * own, so what is put in stays in the car.
 */
public class CarTrunkMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    /**
     * One row of nine, the size of a car's inventory. It is used when the car cannot be found.
     */
    private static final int DEFAULT_SLOTS = 9;

    public final class_1937 level;
    public final class_1657 entity;
    public int x, y, z;
    /**
     * The car, or null when the opening data named none that this side knows.
     */
    public final class_1297 vehicle;
    /**
     * Top left corners of the trunk's slots and of the player's inventory, where the screen puts
     * their labels.
     */
    public final Point freightInventory = new Point(8, 17);
    public final Point playerInventory;
    private final IItemHandler internal;
    private final int trunkSlots;
    private final Map<Integer, class_1735> customSlots = new HashMap<>();

    public CarTrunkMenu(int id, class_1661 inv, class_2540 extraData) {
        super(ModMenus.CAR_TRUNK_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();

        IItemHandler handler = new ItemStackHandler(DEFAULT_SLOTS);
        class_1297 car = null;
        if (extraData != null) {
            class_2338 pos = extraData.method_10811();
            this.x = pos.method_10263();
            this.y = pos.method_10264();
            this.z = pos.method_10260();
            // After the position: one byte to skip, then the car's id.
            if (extraData.readableBytes() > 1) {
                extraData.readByte();
                car = level.method_8469(extraData.method_10816());
                if (car != null) handler = PlatformInventory.get(car, handler);
            }
        }
        this.vehicle = car;
        this.internal = handler;
        this.trunkSlots = handler.getSlots();

        // The trunk's slots in rows of nine, 18 pixels apart.
        int rows = (trunkSlots + 8) / 9;
        for (int slotid = 0; slotid < trunkSlots; slotid++) {
            customSlots.put(slotid, this.method_7621(new SlotItemHandler(internal, slotid,
                    freightInventory.x + (slotid % 9) * 18, freightInventory.y + (slotid / 9) * 18)));
        }

        // The player's inventory below, with a gap for its label: slots 9 to 35, then the hotbar.
        this.playerInventory = new Point(8, freightInventory.y + rows * 18 + 13);
        for (int si = 0; si < 3; ++si)
            for (int sj = 0; sj < 9; ++sj)
                this.method_7621(new class_1735(inv, sj + (si + 1) * 9, playerInventory.x + sj * 18, playerInventory.y + si * 18));
        for (int si = 0; si < 9; ++si)
            this.method_7621(new class_1735(inv, si, playerInventory.x + si * 18, playerInventory.y + 58));
    }

    /**
     * Usable while the car is there and within reach, eight blocks.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return vehicle == null || vehicle.method_5805() && player.method_5858(vehicle) <= 64.0D;
    }

    /**
     * Shift-click moves a stack from the trunk into the player's inventory, or from the player's
     * inventory into the trunk.
     */
    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        class_1799 itemstack = class_1799.field_8037;
        class_1735 slot = (class_1735) this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return itemstack;
        class_1799 itemstack1 = slot.method_7677();
        itemstack = itemstack1.method_7972();
        if (index < trunkSlots) {
            if (!this.method_7616(itemstack1, trunkSlots, this.field_7761.size(), true)) return class_1799.field_8037;
            slot.method_7670(itemstack1, itemstack);
        } else if (!this.method_7616(itemstack1, 0, trunkSlots, false)) {
            return class_1799.field_8037;
        }
        if (itemstack1.method_7947() == 0)
            slot.method_7673(class_1799.field_8037);
        else
            slot.method_7668();
        // Nothing moved ends the repeated shift-click transfer.
        if (itemstack1.method_7947() == itemstack.method_7947()) return class_1799.field_8037;
        slot.method_7667(playerIn, itemstack1);
        return itemstack;
    }

    @Override
    public Map<Integer, class_1735> get() {
        return customSlots;
    }
}
