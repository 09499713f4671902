/*
 * Builds the ATM's container: two restricted input slots backed by an item handler, followed by
 * the player's 27 inventory slots and 9 hotbar slots. The constructor picks the backing handler
 * from what follows the position in the extra-data buffer. The quick-move and merge methods route
 * stacks between the input slots and the player. Closing the menu clears the block's Occupied flag
 * and hands whatever is in the two slots back to a server player. getTotatlValue prices the two
 * input slots from PTM.DATA, using counts read through PTMScreen.
 */
package com.lanravel.ptm2.objects.blockentities.atm;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.objects.blockentities.ticket_machine.TicketMachineSlotServerboundPacket;
import com.lanravel.ptm2.platform.PlatformItemData;
import com.lanravel.ptm2.platform.inventory.IItemHandler;
import com.lanravel.ptm2.platform.inventory.ItemStackHandler;
import com.lanravel.ptm2.platform.inventory.PlatformInventory;
import com.lanravel.ptm2.platform.inventory.SlotItemHandler;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1270;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class ATMMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {

    /**
     * Sets the size of both this menu's handler and ATMBlockEntity's list; the slot indices 0 and
     * 1 used below assume it is 2.
     */
    public static int stacks = 2;

    ////////  Общие переменные \\\\\\\\\
    public final class_1937 level;
    public final class_1657 entity;
    /**
     * Position read from the extra data; it stays 0,0,0 when extraData is null, and the close
     * action and slotChanged use it to reach the block.
     */
    public int x, y, z;
    /**
     * Starts as a standalone two-slot handler and is replaced according to the extra data; the
     * current handler is passed into PlatformInventory.get along with the chosen source.
     */
    private IItemHandler internal;
    /**
     * Holds only the two ATM slots, keyed 0 and 1, and get() returns it to outside code.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();

    public ATMMenu(int id, class_1661 inv) {
        // Without extra data the menu opens at class_2338.field_10980 with no trailing bytes, so
        // it takes the block-entity branch at that position.
        this(id, inv, new class_2540(Unpooled.buffer()).method_10807(class_2338.field_10980));
    }

    public ATMMenu(int id, class_1661 inv, class_2540 extraData) {
        super(ModMenus.ATM_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
        this.internal = new ItemStackHandler(stacks);
        class_2338 pos = null;
        if (extraData != null) {
            pos = extraData.method_10811();
            x = pos.method_10263();
            y = pos.method_10264();
            z = pos.method_10260();
        }
        if (pos != null) {
            // After the position, the count of remaining bytes picks the source. Exactly one byte
            // selects a held item: 0 gives method_6047 and any other value gives method_6079. More
            // than one byte means a marker byte followed by an entity id. None means the block
            // entity at pos.
            if (extraData.readableBytes() == 1) {
                byte hand = extraData.readByte();
                class_1799 itemstack;
                if (hand == 0)
                    itemstack = this.entity.method_6047();
                else
                    itemstack = this.entity.method_6079();
                this.internal = PlatformInventory.get(itemstack, internal);
            } else if (extraData.readableBytes() > 1) {
                // This first byte only marks the entity form and is discarded before the id is
                // read.
                extraData.readByte();
                class_1297 entity = level.method_8469(extraData.method_10816());
                if (entity != null)
                    this.internal = PlatformInventory.get(entity, internal);
            } else {
                // If no ATMBlockEntity sits at pos, internal stays the standalone handler.
                if (inv.field_7546 != null && inv.field_7546.method_37908().method_8321(pos) instanceof ATMBlockEntity ent)
                    this.internal = PlatformInventory.get(ent, null, internal);
            }
        }

        // Slot 0, drawn at 13,24, accepts only the nine listed block items; getTotatlValue prices
        // each of them in the PRC_SAND, PRC_WOOD or PRC_STONE group.
        this.customSlots.put(0, this.method_7621(new SlotItemHandler(internal, 0, 13, 24) {
            @Override
            public void method_7668() {
                // Overriding method_7668 makes every change to this slot also run slotChanged
                // after the normal handling.
                super.method_7668();
                slotChanged();
            }

            @Override
            public boolean method_7680(class_1799 stack) {
                return class_2246.field_10115.method_8389() == stack.method_7909()
                        || class_2246.field_10508.method_8389() == stack.method_7909()
                        || class_2246.field_10474.method_8389() == stack.method_7909()
                        || class_2246.field_10431.method_8389() == stack.method_7909()
                        || class_2246.field_10037.method_8389() == stack.method_7909()
                        || class_2246.field_10511.method_8389() == stack.method_7909()
                        || class_2246.field_10010.method_8389() == stack.method_7909()
                        || class_2246.field_10102.method_8389() == stack.method_7909()
                        || class_2246.field_10445.method_8389() == stack.method_7909();
            }
        }));

        // Slot 1, drawn at 13,48, accepts eight listed items; getTotatlValue prices each one with
        // PRC_COAL, PRC_IRON, PRC_GOLD, PRC_LAPIS, PRC_REDSTONE, PRC_EMERALD or PRC_DIAMOND.
        this.customSlots.put(1, this.method_7621(new SlotItemHandler(internal, 1, 13, 48) {
            @Override
            public void method_7668() {
                super.method_7668();
                slotChanged();
            }

            @Override
            public boolean method_7680(class_1799 stack) {
                return class_1802.field_8477 == stack.method_7909()
                        || class_1802.field_8687 == stack.method_7909()
                        || class_1802.field_8620 == stack.method_7909()
                        || class_1802.field_8713 == stack.method_7909()
                        || class_1802.field_8665 == stack.method_7909()
                        || class_1802.field_8695 == stack.method_7909()
                        || class_1802.field_8759 == stack.method_7909()
                        || class_1802.field_8725 == stack.method_7909();

            }
        }));

        // Row si and column sj map to inventory index sj + (si+1)*9, so si=2, sj=8 gives 35. The
        // resulting indices 9 to 35 sit on an 18-pixel grid from 8,84 and become menu slots 2 to
        // 28.
        for(int si = 0; si < 3; ++si)
            for(int sj = 0; sj < 9; ++sj)
                this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
        // Hotbar indices 0 to 8 along y 142 become menu slots 29 to 37.
        for(int si = 0; si < 9; ++si)
            this.method_7621(new class_1735(inv, si, 8 + si * 18, 142));
    }

    /**
     * Accepts every player, so this check never invalidates the menu.
     */
    public boolean method_7597(class_1657 player) { return true; }

    public static class_1270 getServerContainer(class_2338 pos) {
        // The factory writes only the position, so the menu looks up the ATMBlockEntity found
        // there.
        return (id, inv, player) -> new ATMMenu(id, inv, new class_2540(Unpooled.buffer()).method_10807(pos));
    }

    /**
     * Returns a copy of the clicked slot's original stack, or an empty stack when nothing moved.
     * From an ATM slot, the stack fills player slots starting from the last one. From a player
     * slot, it first tries the two ATM slots, and each of those applies its method_7680 filter.
     */
    public class_1799 method_7601(class_1657 playerIn, int index) { //shift+ЛКМ
        class_1799 itemstack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            itemstack = stack.method_7972();
            // Slots 0 and 1 are the ATM's; the inventory starts at 2 and the hotbar at 29.
            if (index < 2) {
                if (!this.method_7616(stack, 2, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(stack, itemstack);
            } else if (!this.method_7616(stack, 0, 2, false)) {
                if (index < 29) {
                    if (!this.method_7616(stack, 29, this.field_7761.size(), true)) {
                        return class_1799.field_8037;
                    }
                } else {
                    if (!this.method_7616(stack, 2, 29, false)) {
                        return class_1799.field_8037;
                    }
                }
                return class_1799.field_8037;
            }
            // A fully moved stack leaves its source slot set to empty; otherwise the slot is
            // marked changed with what remains.
            if (stack.method_7947() == 0) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // An unchanged count means nothing moved: 64 before and 64 after returns empty.
            if (stack.method_7947() == itemstack.method_7947()) {
                return class_1799.field_8037;
            }
            slot.method_7667(playerIn, stack);
        }
        return itemstack;
    }

    private void slotChanged() {
        // Runs only when the level's method_8608 returns true. It sends the player's block
        // position to the server and also calls the packet's handle directly with the menu's
        // stored x, y, z.
        if (this.level != null && this.level.method_8608()) {
            class_2338 pos = this.entity.method_24515();
            ModNetwork.sendToServer(new TicketMachineSlotServerboundPacket(pos));
            TicketMachineSlotServerboundPacket.handle(this.entity, x, y, z);
            slotItemChanged();
        }
    }

    public static void slotItemChanged() {
        // Currently does nothing
    }

    /**
     * Sums count times price over both slots. For example, 10 of a PRC_WOOD-group block in slot 0
     * plus 3 of the PRC_DIAMOND item in slot 1 gives 10*PRC_WOOD + 3*PRC_DIAMOND. An empty slot or
     * an unlisted item adds 0.
     */
    public static double getTotatlValue (class_1297 entity) {
        class_1937 level = entity.method_37908();
        int count1 = PTMScreen.getItemsCountForSlot(0, entity);
        int count2 = PTMScreen.getItemsCountForSlot(1, entity);
        class_1792 item1 = PTMScreen.getItemFromSlot(0, entity);
        class_1792 item2 = PTMScreen.getItemFromSlot(1, entity);
        double result = 0;

        if (count1 != 0) { // Считаем результат из 1 слота (камни и блоки)
            if (item1 == class_2246.field_10102.method_8389())
                result += count1 * PTM.DATA.get(level).PRC_SAND;
            else if (item1 == class_2246.field_10431.method_8389() ||
                    item1 == class_2246.field_10037.method_8389() ||
                    item1 == class_2246.field_10511.method_8389() ||
                    item1 == class_2246.field_10010.method_8389())
                result += count1 * PTM.DATA.get(level).PRC_WOOD;
            else if (item1 == class_2246.field_10115.method_8389() ||
                    item1 == class_2246.field_10508.method_8389() ||
                    item1 == class_2246.field_10474.method_8389() ||
                    item1 == class_2246.field_10445.method_8389())
                result += count1 * PTM.DATA.get(level).PRC_STONE;
        } if (count2 != 0) { // Считаем результат из 2 слота (руда)
            if (item2 == class_1802.field_8713 ||
                    item2 == class_1802.field_8665)
                result += count2 * PTM.DATA.get(level).PRC_COAL;
            else if (item2 == class_1802.field_8620)
                result += count2 * PTM.DATA.get(level).PRC_IRON;
            else if (item2 == class_1802.field_8695)
                result += count2 * PTM.DATA.get(level).PRC_GOLD;
            else if (item2 == class_1802.field_8759)
                result += count2 * PTM.DATA.get(level).PRC_LAPIS;
             else if (item2 == class_1802.field_8725)
                result += count2 * PTM.DATA.get(level).PRC_REDSTONE;
            else if (item2 == class_1802.field_8687)
                result += count2 * PTM.DATA.get(level).PRC_EMERALD;
            else if (item2 == class_1802.field_8477)
                result += count2 * PTM.DATA.get(level).PRC_DIAMOND;
        } return result;
    }

    /**
     * Places stack into slots startIndex to endIndex-1, walking backwards when reverseDirection is
     * set, and returns true if any part moved. The first pass runs only when stack.method_7946()
     * is true and tops up matching non-empty slots whose own stack passes method_7680. The second
     * pass puts the remainder into a single empty slot that accepts it.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean flag = false;
        int i = startIndex;
        if (reverseDirection) {
            i = endIndex - 1;
        } if (stack.method_7946()) {
            while(!stack.method_7960() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 slotStack = slot.method_7677();
                if (slot.method_7680(slotStack) && !slotStack.method_7960() && PlatformItemData.isSameItem(stack, slotStack)) {
                    int newCount = slotStack.method_7947() + stack.method_7947();
                    // The cap is the smaller of the slot limit and the stack limit. For a slot
                    // holding 40, 30 incoming and a cap of 64, newCount is 70, so the slot becomes
                    // 64 and the incoming stack is reduced by 24 to 6, and the walk goes on.
                    int maxSize = Math.min(slot.method_7675(), stack.method_7914());
                    if (newCount <= maxSize) {
                        stack.method_7939(0);
                        slotStack.method_7939(newCount);
                        slot.method_7673(slotStack);
                        flag = true;
                    } else if (slotStack.method_7947() < maxSize) {
                        stack.method_7934(maxSize - slotStack.method_7947());
                        slotStack.method_7939(maxSize);
                        slot.method_7673(slotStack);
                        flag = true;
                    }
                } if (reverseDirection) {
                    --i;
                } else {
                    ++i;
                }
            }
        } if (!stack.method_7960()) {
            if (reverseDirection) {
                i = endIndex - 1;
            } else {
                i = startIndex;
            }
            while(reverseDirection ? i >= startIndex : i < endIndex) {
                class_1735 emptySlot = this.field_7761.get(i);
                class_1799 emptySlotStack = emptySlot.method_7677();
                // Only the first accepting empty slot is filled, taking at most the slot's limit;
                // anything left stays in stack for the caller.
                if (emptySlotStack.method_7960() && emptySlot.method_7680(stack)) {
                    if (stack.method_7947() > emptySlot.method_7675()) {
                        emptySlot.method_7673(stack.method_7971(emptySlot.method_7675()));
                    } else {
                        emptySlot.method_7673(stack.method_7971(stack.method_7947()));
                    } emptySlot.method_7668();
                    flag = true;
                    break;
                } if (reverseDirection) {
                    --i;
                } else {
                    ++i;
                }
            }
        } return flag;
    }

    @Override public void method_7595(class_1657 playerIn) { //Действие закрытие меню
        super.method_7595(playerIn);
        PTMBlock.setLogicData("Occupied", false, level, x, y, z); //Делаем автомат снова свободным
        // Only class_3222 players get the two slots back; for any other player the items stay in
        // the handler.
        if (playerIn instanceof class_3222 serverPlayer) {
            // When method_5805 is true and method_14239 is false, each slot's full count is
            // extracted into the player's inventory via method_7398; otherwise each slot's
            // contents go to method_7328.
            if (serverPlayer.method_5805() && !serverPlayer.method_14239()) {
                for (int i = 0; i < internal.getSlots(); ++i) {
                    playerIn.method_31548().method_7398(internal.extractItem(i, internal.getStackInSlot(i).method_7947(), false));
                } return;
            } for (int i = 0; i < internal.getSlots(); ++i) {
                playerIn.method_7328(internal.extractItem(i, internal.getStackInSlot(i).method_7947(), false), false);
            }
        }
    }

    @Override
    public Map<Integer, class_1735> get() {
        return customSlots;
    }
}
