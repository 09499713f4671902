/*
 * Builds the ticket machine container: two machine slots, then 27 player storage slots and 9
 * hotbar slots, with the machine slots backed by the handler of the block entity at the position
 * read from the extra buffer. Slot 0 accepts only the transport card and slot 1 accepts nothing
 * placed. A change to either machine slot calls slotChanged, which on the client sends
 * TicketMachineSlotServerboundPacket with the stored x, y, z and also runs its handle locally.
 * Shift-clicks go through method_7601 and the overridden method_7616. On close, the Occupied flag
 * is cleared and the handler's items go back to the player, and price picks a configured amount
 * from slot contents and cycle.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;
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
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3222;

public class TicketMachineMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    /**
     * Read each time a menu or block entity is built, so changing it affects only objects created
     * afterwards.
     */
    public static int stacks = 2;
    public final class_1937 level;
    public final class_1657 entity;
    /**
     * Copied from extraData; they stay 0, 0, 0 when extraData is null, and slotChanged and
     * method_7595 send or use them as the block position.
     */
    public int x, y, z;
    @SuppressWarnings("CanBeFinal")
    private IItemHandler internal;
    private final Map<Integer, class_1735> customSlots = new HashMap<>();

    public TicketMachineMenu(int id, class_1661 inv) {
        // Writes class_2338.field_10980, which the main constructor reads back like any other
        // position.
        this(id, inv, new class_2540(Unpooled.buffer()).method_10807(class_2338.field_10980));
    }

    public TicketMachineMenu(int id, class_1661 inv, class_2540 extraData) {
        super(ModMenus.TICKET_MACHINE_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
        this.internal = new ItemStackHandler(stacks);
        class_2338 pos = null;
        if (extraData != null) {
            pos = extraData.method_10811();
            this.x = pos.method_10263();
            this.y = pos.method_10264();
            this.z = pos.method_10260();
        }
        if (pos != null) {
            class_2586 ent = inv.field_7546.method_37908().method_8321(pos);
            if (ent != null) this.internal = PlatformInventory.get(ent, null, this.internal);
        }
        // Slot 0 at 152, 43 accepts a stack only when its method_7909 is the TRANSPORT_CARD item.
        customSlots.put(0, method_7621(new SlotItemHandler(this.internal, 0, 152, 43) {
            public void method_7668() {
                super.method_7668();
                TicketMachineMenu.this.slotChanged();
            }
            public boolean method_7680(class_1799 stack) {
                return ModItems.TRANSPORT_CARD.get() == stack.method_7909();
            }
        }));
        // Output slot: items can only be taken out
        customSlots.put(1, method_7621(new SlotItemHandler(this.internal, 1, 152, 71) {
            public void method_7668() {
                super.method_7668();
                TicketMachineMenu.this.slotChanged();
            }
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        }));

        int si, sj;
        for (si = 0; si < 3; ++si) {
            for (sj = 0; sj < 9; ++sj) {
                // Index sj + (si + 1) * 9 covers player indexes 9 to 35 in three rows spaced 18
                // pixels apart; for example, si 1 and sj 2 give index 20 at (44, 126). These
                // become menu slots 2 to 28.
                this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 108 + si * 18));
            }
        }

        for (si = 0; si < 9; ++si) {
            // Player indexes 0 to 8 on one row at y 166 become menu slots 29 to 37.
            this.method_7621(new class_1735(inv, si, 8 + si * 18, 166));
        }

    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    public static class_1270 getServerContainer(class_2338 pos) {
        // Each call writes pos into a new buffer, so the opened menu finds its block entity the
        // same way as one built by method_5465.
        return (id, inv, player) -> new TicketMachineMenu(id, inv, new class_2540(Unpooled.buffer()).method_10807(pos));
    }

    public class_1799 method_7601(class_1657 playerIn, int index) {
        class_1799 itemstack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 itemstack1 = slot.method_7677();
            itemstack = itemstack1.method_7972();
            // Slots 0 and 1 are the machine's; the inventory starts at 2 and the hotbar at 29.
            if (index < 2) {
                // From a machine slot, items merge into menu slots 2 to the end, filling from the
                // last slot backward.
                if (!this.method_7616(itemstack1, 2, this.field_7761.size(), true)) return class_1799.field_8037;
                slot.method_7670(itemstack1, itemstack);
            } else if (!this.method_7616(itemstack1, 0, 2, false)) {
                if (index < 29) {
                    // Storage slots (2 to 28) send items to the hotbar, and hotbar slots send them
                    // to storage.
                    if (!this.method_7616(itemstack1, 29, this.field_7761.size(), true)) return class_1799.field_8037;
                } else if (!this.method_7616(itemstack1, 2, 29, false)) return class_1799.field_8037;
                return class_1799.field_8037;
            }

            // A fully moved stack has count 0, so the slot is cleared; otherwise method_7668 runs,
            // which in the machine slots also calls slotChanged.
            if (itemstack1.method_7947() == 0) slot.method_7673(class_1799.field_8037);
            else slot.method_7668();

            // Compares against the copy taken before merging, so an unchanged count returns
            // field_8037.
            if (itemstack1.method_7947() == itemstack.method_7947()) return class_1799.field_8037;
            slot.method_7667(playerIn, itemstack1);
        }

        return itemstack;
    }

    private void slotChanged() {
        if (this.level != null && !PTMWorld.isServer(this.level)) {
            ModNetwork.sendToServer(new TicketMachineSlotServerboundPacket(new class_2338(x, y, z)));
            TicketMachineSlotServerboundPacket.handle(this.entity, x, y, z);
        }
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverse) {
        boolean flag = false;
        int i = startIndex;

        if (reverse) {
            i = endIndex - 1;
        }
        // Topping up existing stacks runs only when method_7946 holds for the moving stack.
        if (stack.method_7946()) {
            while (!stack.method_7960() && (reverse ? i >= startIndex : i < endIndex)) {
                class_1735 slot = this.field_7761.get(i);
                class_1799 itemstack = slot.method_7677();

                // This also requires the target slot to accept its own contents through
                // method_7680, so slot 1 is never topped up by this pass.
                if (slot.method_7680(itemstack) && !itemstack.method_7960() && PlatformItemData.isSameItem(stack, itemstack)) {
                    int j = itemstack.method_7947() + stack.method_7947();
                    // The cap is the smaller of the slot limit and the stack limit. For example,
                    // with 40 in the slot, 30 moving and a cap of 64, j is 70, so the stack
                    // shrinks by 24 to 6 and the slot is set to 64.
                    int maxSize = Math.min(slot.method_7675(), stack.method_7914());
                    if (j <= maxSize) {
                        stack.method_7939( 0);
                        itemstack.method_7939(j);
                        slot.method_7673(itemstack);
                        flag = true;
                    } else if (itemstack.method_7947() < maxSize) {
                        stack.method_7934( maxSize - itemstack.method_7947());
                        itemstack.method_7939(maxSize);
                        slot.method_7673(itemstack);
                        flag = true;
                    }
                }
                if (reverse) --i;
                else ++i;
            }
        }

        // Any remainder goes into the first empty slot that accepts it, and the loop then stops,
        // so at most one empty slot is used. With 100 items and a slot limit of 64, 64 are placed
        // and 36 stay in the stack.
        if (!stack.method_7960()) {
            if (reverse) {
                i = endIndex - 1;
            } else {
                i = startIndex;
            }

            while (reverse ? i >= startIndex : i < endIndex) {
                class_1735 slot1 = this.field_7761.get(i);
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
                if (reverse) --i;
                else ++i;
            }
        }

        // True if either pass moved any items.
        return flag;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Runs on whichever side closes the menu and clears the Occupied flag at x, y, z.
        PTMBlock.setLogicData("Occupied", false, level, x, y, z);

        if (player instanceof class_3222 serverPlayer) {
            // Each slot's full count is extracted, which empties the handler on every server
            // close, including the block entity's own handler when one was found. If method_5805
            // is false or method_14239 is true, the items are dropped through method_7328;
            // otherwise they are added with method_7398.
            if (!serverPlayer.method_5805() || serverPlayer.method_14239()) {
                for (int j = 0; j < this.internal.getSlots(); ++j) {
                    player.method_7328(this.internal.extractItem(j, this.internal.getStackInSlot(j).method_7947(), false), false);
                }
            } else {
                for (int i = 0; i < this.internal.getSlots(); ++i) {
                    player.method_31548().method_7398(this.internal.extractItem(i, this.internal.getStackInSlot(i).method_7947(), false));
                }
            }

        }
    }

    public Map<Integer, class_1735> get() {
        return customSlots;
    }

    public static double price(class_1937 level, class_1657 player, int cycle) {
        double price = 0D;
        // Slot 0 takes precedence. When it holds something, creative players pay 0, and the others
        // pay the rate for cycle 0 to 4; any other cycle leaves the price at 0.
        if (!PTMScreen.isSlotEmpty(0, player)) {
            if (PTMEntity.isInCreativeMode(player)) price = 0D;
            else if (cycle == 0) {
                price = PTM.DATA.get(level).PRC_TICKET10;
            } else if (cycle == 1) {
                price = PTM.DATA.get(level).PRC_TICKET24_H;
            } else if (cycle == 2) {
                price = PTM.DATA.get(level).PRC_TICKET72_H;
            } else if (cycle == 3) {
                price = PTM.DATA.get(level).PRC_TICKET_WEEK;
            } else if (cycle == 4) {
                price = PTM.DATA.get(level).PRC_TICKET_MONTH;
            }
        } else if (!PTMScreen.isSlotEmpty(1, player)) {
            class_1792 item = PTMScreen.getItemFromSlot(1, player);
            if (item == ModItems.TRANSPORT_CARD.get()) {
                price = PTM.DATA.get(level).PRC_CARD;
            } else if (item == ModItems.TICKET_VALID.get()) {
                price = PTM.DATA.get(level).PRC_TICKET;
            }
        }
        // The result is 0 when both slots are empty.
        return price;
    }

}
