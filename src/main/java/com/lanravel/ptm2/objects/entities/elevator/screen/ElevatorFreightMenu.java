/*
 * Builds a 90-slot container screen: 54 storage slots in a 6 by 9 grid backed by an item handler,
 * then 27 player inventory slots and 9 hotbar slots. The constructor first reads a block position
 * and, when more bytes follow, an entity id whose inventory replaces the new handler. method_7601
 * moves a clicked stack between index ranges by calling the overridden method_7616, which tops up
 * matching stacks before filling one empty slot. The storage slots are also kept in a map keyed by
 * their index and handed out through get().
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.platform.PlatformItemData;
import com.lanravel.ptm2.platform.inventory.IItemHandler;
import com.lanravel.ptm2.platform.inventory.ItemStackHandler;
import com.lanravel.ptm2.platform.inventory.PlatformInventory;
import com.lanravel.ptm2.platform.inventory.SlotItemHandler;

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

public class ElevatorFreightMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    public static int stacks = 6 * 9;
    public final class_1937 level;
    public final class_1657 entity;
    public int x, y, z;
    /**
     * Starts as a new 54-slot handler and is swapped for the entity's inventory only when the id
     * lookup in the constructor finds an entity.
     */
    private IItemHandler internal;
    /**
     * Maps storage slot index 0 to 53 to the slot object that method_7621 returned when the slot
     * was added.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();

    public ElevatorFreightMenu(int id, class_1661 inv, class_2540 extraData) {
        super(ModMenus.ELEVATOR_FREIGHT_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
        this.internal = new ItemStackHandler(stacks);
        // pos stays null when extraData is null, which leaves x, y and z at 0 and skips the entity
        // lookup below.
        class_2338 pos = null;
        if (extraData != null) {
            pos = extraData.method_10811();
            this.x = pos.method_10263();
            this.y = pos.method_10264();
            this.z = pos.method_10260();
        }
        if (pos != null) {
            // An entity id is read only when more than one byte remains after the position, and
            // one byte is read and discarded before it; if no entity has that id, the menu keeps
            // the handler made above.
            if (extraData.readableBytes() > 1) {
                extraData.readByte();
                class_1297 entity = level.method_8469(extraData.method_10816());
                if (entity != null)
                    this.internal = PlatformInventory.get(entity, internal);
            }
        }
        int slotid = 0;
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Storage slot i*9+j sits at x 8+18j, y 17+18i, so slot 10 (i 1, j 1) lands at 26,
                // 35.
                customSlots.put(slotid, this.method_7621(new SlotItemHandler(internal, slotid, 8 + j * 18, 17 + i * 18)));
                slotid = slotid + 1;
            }
        }
        for (int si = 0; si < 3; ++si)
            for (int sj = 0; sj < 9; ++sj) {
                // Inventory indices sj+(si+1)*9 run from 9 to 35, so these menu slots 54 to 80
                // leave out the first nine, which are added as the bottom row below.
                this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 138 + si * 18));
            }
        for (int si = 0; si < 9; ++si) {
            // Inventory indices 0 to 8 go in their own row at y 196 and become menu slots 81 to
            // 89.
            this.method_7621(new class_1735(inv, si, 8 + si * 18, 196));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Moves the stack in the given slot into another index range and returns a copy of it as it
     * was before the move, or the empty stack. Indices below 25 go to 25 and up, filled from the
     * end; other indices try 0 to 24 first, and if that merge fails the method tries 52 and up or
     * 25 to 51 and then returns empty whatever the result. After a successful move a drained slot
     * is set empty, otherwise method_7668 is called, and method_7667 runs only when the count
     * changed.
     */
    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        class_1799 itemstack = class_1799.field_8037;
        class_1735 slot = (class_1735) this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 itemstack1 = slot.method_7677();
            // The copy keeps the count from before the move, so the comparison further down can
            // tell whether anything left the slot.
            itemstack = itemstack1.method_7972();
            if (index < 25) {
                if (!this.method_7616(itemstack1, 25, this.field_7761.size(), true))
                    return class_1799.field_8037;
                slot.method_7670(itemstack1, itemstack);
            } else if (!this.method_7616(itemstack1, 0, 25, false)) {
                if (index < 52) {
                    if (!this.method_7616(itemstack1, 52, this.field_7761.size(), true)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(itemstack1, 25, 52, false)) {
                    return class_1799.field_8037;
                }
                return class_1799.field_8037;
            }
            if (itemstack1.method_7947() == 0)
                slot.method_7673(class_1799.field_8037);
            else
                slot.method_7668();
            // Equal counts mean no item left the slot, so the empty stack goes back to the caller.
            if (itemstack1.method_7947() == itemstack.method_7947())
                return class_1799.field_8037;
            slot.method_7667(playerIn, itemstack1);
        }
        return itemstack;
    }

    /**
     * Places stack into the slots from startIndex up to endIndex minus one, scanning backwards
     * when reverse is set, and shrinks stack in place by what it placed. Returns true if any slot
     * received items.
     */
    @Override
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverse) {
        boolean flag = false;
        int i = startIndex;
        if (reverse) {
            i = endIndex - 1;
        }
        // First pass, only for stacks passing method_7946: adds to slots that already hold the
        // same item and accept it. With a cap of 64, a slot holding 40 plus 30 incoming gives j
        // 70, over the cap, so 24 go in, the slot reaches 64 and 6 stay in stack.
        if (stack.method_7946()) {
            while (!stack.method_7960() && (reverse ? i >= startIndex : i < endIndex)) {
                class_1735 slot = (class_1735) this.field_7761.get(i);
                class_1799 itemstack = slot.method_7677();
                if (slot.method_7680(itemstack) && !itemstack.method_7960()
                        && PlatformItemData.isSameItem(stack, itemstack)) {
                    int j = itemstack.method_7947() + stack.method_7947();
                    // The cap is the lower of the slot's limit and the stack's own limit.
                    int maxSize = Math.min(slot.method_7675(), stack.method_7914());
                    if (j <= maxSize) {
                        stack.method_7939(0);
                        itemstack.method_7939(j);
                        slot.method_7673(itemstack);
                        flag = true;
                    } else if (itemstack.method_7947() < maxSize) {
                        stack.method_7934(maxSize - itemstack.method_7947());
                        itemstack.method_7939(maxSize);
                        slot.method_7673(itemstack);
                        flag = true;
                    }
                }
                if (reverse) {
                    --i;
                } else {
                    ++i;
                }
            }
        }
        // Second pass: the remainder goes into the first empty slot that accepts it, up to that
        // slot's limit, and the loop stops after that one slot, so any rest stays in stack for the
        // caller.
        if (!stack.method_7960()) {
            i = reverse ? endIndex - 1 : startIndex;
            while (reverse ? i >= startIndex : i < endIndex) {
                class_1735 slot1 = (class_1735) this.field_7761.get(i);
                class_1799 itemstack1 = slot1.method_7677();
                if (itemstack1.method_7960() && slot1.method_7680(stack)) {
                    if (stack.method_7947() > slot1.method_7675()) {
                        slot1.method_7673(stack.method_7971(slot1.method_7675()));
                    } else {
                        slot1.method_7673(stack.method_7971(stack.method_7947()));
                    }
                    slot1.method_7668();
                    flag = true;
                    break;
                }
                if (reverse) {
                    --i;
                } else {
                    ++i;
                }
            }
        }
        return flag;
    }

    /**
     * Returns the storage slot map itself rather than a copy, so changes made through it show up
     * in this menu.
     */
    @Override
    public Map<Integer, class_1735> get() {
        return customSlots;
    }

    @Override
    public void method_7595(class_1657 playerIn) {
        super.method_7595(playerIn);
    }
}
