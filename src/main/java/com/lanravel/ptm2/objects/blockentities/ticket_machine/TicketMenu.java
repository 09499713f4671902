/*
 * Container menu for the ticket machine. It holds two machine slots, a card input at index 0 and
 * an output at index 1, followed by the player's 27 main inventory slots and 9 hotbar slots. The
 * machine slots use the block entity's item handler when one exists at the position read from the
 * buffer; otherwise they use a private two-slot handler. A change to either machine slot triggers
 * TicketSlotServerboundPacket. The price method gives the fare that the screen shows and the
 * button handler charges. On close, the menu empties the machine slots back to the player and
 * clears the block's Occupied flag.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class TicketMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    /**
     * Size of the fallback handler, used when the block offers no item handler.
     */
    public static int stacks = 2;

    public final Level level;
    public final Player entity;
    /**
     * Position of the machine block taken from the buffer. It is used for the slot-change packet
     * and for clearing the Occupied flag.
     */
    public int x, y, z;
    /**
     * Replaced by the block entity's item handler when the block has one, so the slot items are
     * kept in the block rather than in the menu.
     */
    private IItemHandler internal;
    /**
     * Holds the two machine slots under keys 0 and 1, returned by get().
     */
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    public TicketMenu(int id, Inventory inv) {
        // The constructor without extra data writes the position BlockPos.f_121853_ into a new
        // buffer, so the full constructor can always read a position.
        this(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(BlockPos.f_121853_));
    }

    public TicketMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenus.TICKET_MENU.get(), id);

        this.entity = inv.f_35978_;
        this.level = inv.f_35978_.m_9236_();

        this.internal = new ItemStackHandler(stacks);
        BlockPos pos = null;
        if (extraData != null) {
            pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }
        if (pos != null) {
            // Looks up the capability with a null side. If the block has no handler, the two-slot
            // ItemStackHandler stays in use.
            BlockEntity ent = inv.f_35978_.m_9236_().m_7702_(pos);
            if (ent != null) {
                ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> this.internal = capability);
            }
        }

        // Slot 0 accepts only transport cards.
        this.customSlots.put(0, this.m_38897_(new SlotItemHandler(this.internal, 0, 152, 43) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                // A change reported by either slot runs slotChanged, which acts only on the
                // client.
                slotChanged();
            }

            @Override
            public boolean m_5857_(ItemStack stack) {
                if (ModItems.TRANSPORT_CARD.get() == stack.m_41720_()) return true;
                return false;
            }
        }));
        // Slot 1 accepts nothing the player puts in. It is filled only by the purchase handler,
        // and the player can only take items out of it.
        this.customSlots.put(1, this.m_38897_(new SlotItemHandler(this.internal, 1, 152, 71) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                slotChanged();
            }

            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        }));

        int si;
        // Adds the three main inventory rows, using inventory indices 9 to 35; for example, row 0,
        // column 0 is index 9 at x 8, y 108. They become menu slots 2 to 28.
        for(si = 0; si < 3; ++si) {
            for(int sj = 0; sj < 9; ++sj) {
                this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 108 + si * 18));
            }
        }

        // Adds the hotbar, using inventory indices 0 to 8 at y 166, as menu slots 29 to 37.
        for(si = 0; si < 9; ++si) {
            this.m_38897_(new Slot(inv, si, 8 + si * 18, 166));
        }

    }

    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * Used when the menu is opened on the server. It writes the machine position into a new
     * buffer, so the menu binds to that block's handler.
     */
    public static MenuConstructor getServerContainer(BlockPos pos) {
        return (id, inv, player) -> {
            return new TicketMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
        };
    }

    /**
     * Shift-click: a stack taken from index below 3 is moved to the later slots, last slot first.
     * Any other stack is first offered to indices 0 to 3. If that fails, it is moved between the
     * two player sections, and the method returns an empty stack whether or not that move
     * succeeds.
     */
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = (Slot)this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            if (index < 3) {
                if (!this.m_38903_(itemstack1, 3, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }

                slot.m_40234_(itemstack1, itemstack);
            } else if (!this.m_38903_(itemstack1, 0, 3, false)) {
                if (index < 30) {
                    if (!this.m_38903_(itemstack1, 30, this.f_38839_.size(), true)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(itemstack1, 3, 30, false)) {
                    return ItemStack.f_41583_;
                }

                return ItemStack.f_41583_;
            }

            // Clears the slot if the whole stack was moved; otherwise it marks the slot as
            // changed.
            if (itemstack1.m_41613_() == 0) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // Returns empty when no item moved, so the caller stops repeating the shift-click.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(playerIn, itemstack1);
        }

        return itemstack;
    }

    /**
     * Acts only on the client. It sends the slot packet, so the server plays the entry sound, and
     * also runs the handler locally to play the sound on this side.
     */
    private void slotChanged() {
        if (this.level != null && !PTMWorld.isServer(this.level)) {
            ModNetwork.sendToServer(new TicketSlotServerboundPacket(new BlockPos(this.x, this.y, this.z)));
            TicketSlotServerboundPacket.handle(this.entity, this.x, this.y, this.z);
        }
    }

    /**
     * Moves a stack into the index range in two passes. The first pass merges into matching stacks
     * that are not empty; the second puts any rest into the first empty slot that accepts the
     * stack. Slot 1 rejects every stack, so this move never places items into it.
     */
    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        boolean flag = false;
        int slotIndex = startIndex;
        if (reverse) {
            slotIndex = endIndex - 1;
        }

        Slot slot;
        ItemStack itemstack;
        if (stack.m_41753_()) {
            while(!stack.m_41619_() && (reverse ? slotIndex >= startIndex : slotIndex < endIndex)) {
                slot = (Slot)this.f_38839_.get(slotIndex);
                itemstack = slot.m_7993_();
                // Merges only where the slot accepts the stack already in it and the items and
                // their data match.
                if (slot.m_5857_(itemstack) && !itemstack.m_41619_() && ItemStack.m_150942_(stack, itemstack)) {
                    int total = itemstack.m_41613_() + stack.m_41613_();
                    // The limit is the lower of the slot limit and the item's maximum stack size.
                    int maxSize = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= maxSize) {
                        stack.m_41764_(0);
                        itemstack.m_41764_(total);
                        slot.m_5852_(itemstack);
                        flag = true;
                    } else if (itemstack.m_41613_() < maxSize) {
                        // Partial merge. For example, with 60 already in the slot, 10 incoming and
                        // a limit of 64, the incoming stack shrinks to 6 and the slot holds 64.
                        stack.m_41774_(maxSize - itemstack.m_41613_());
                        itemstack.m_41764_(maxSize);
                        slot.m_5852_(itemstack);
                        flag = true;
                    }
                }

                if (reverse) {
                    --slotIndex;
                } else {
                    ++slotIndex;
                }
            }
        }

        if (!stack.m_41619_()) {
            if (reverse) {
                slotIndex = endIndex - 1;
            } else {
                slotIndex = startIndex;
            }

            while(reverse ? slotIndex >= startIndex : slotIndex < endIndex) {
                slot = (Slot)this.f_38839_.get(slotIndex);
                itemstack = slot.m_7993_();
                if (itemstack.m_41619_() && slot.m_5857_(stack)) {
                    // Puts at most the slot limit into the first empty slot found, then stops.
                    if (stack.m_41613_() > slot.m_6641_()) {
                        slot.m_5852_(stack.m_41620_(slot.m_6641_()));
                    } else {
                        slot.m_5852_(stack.m_41620_(stack.m_41613_()));
                    }

                    slot.m_6654_();
                    flag = true;
                    break;
                }

                if (reverse) {
                    --slotIndex;
                } else {
                    ++slotIndex;
                }
            }
        }

        return flag;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Clears the block's Occupied flag as soon as the menu closes.
        PTMBlock.setLogicData("Occupied", false, this.level, this.x, this.y, this.z);
        if (player instanceof ServerPlayer serverPlayer) {
            // A living server player who is still connected gets the machine items back into the
            // inventory. Otherwise the items are dropped at the player.
            if (serverPlayer.m_6084_() && !serverPlayer.m_9232_()) {
                for(int i = 0; i < this.internal.getSlots(); ++i) {
                    // Extracts through the handler in use, which may be the block's own, so
                    // closing the menu always leaves the machine slots empty.
                    player.m_150109_().m_150079_(this.internal.extractItem(i, this.internal.getStackInSlot(i).m_41613_(), false));
                }
            } else {
                for(int i = 0; i < this.internal.getSlots(); ++i) {
                    player.m_36176_(this.internal.extractItem(i, this.internal.getStackInSlot(i).m_41613_(), false), false);
                }
            }
        }

    }

    @Override
    public Map<Integer, Slot> get() {
        return this.customSlots;
    }

    /**
     * If a card is in slot 0, the cycle number 0 to 4 picks a card fare. Otherwise the item in
     * slot 1 is priced as a new card or a single ticket. The result is 0 when both slots are empty
     * or when no case matches.
     */
    public static int price(Level level, Player player, int cycle) {
        int price = 0;
        if (!PTMScreen.isSlotEmpty(0, player)) {
            if (cycle == 0)
                price = PTM.DATA.get(level).PRC_TICKET10;
            else if (cycle == 1)
                price = PTM.DATA.get(level).PRC_TICKET24_H;
            else if (cycle == 2)
                price = PTM.DATA.get(level).PRC_TICKET72_H;
            else if (cycle == 3)
                price = PTM.DATA.get(level).PRC_TICKET_WEEK;
            else if (cycle == 4)
                price = PTM.DATA.get(level).PRC_TICKET_MONTH;
        } else if (!PTMScreen.isSlotEmpty(1, player)) {
            Item item = PTMScreen.getItemFromSlot(1, player);
            if (item == ModItems.TRANSPORT_CARD.get())
                price = PTM.DATA.get(level).PRC_CARD;
            else if (item == ModItems.TICKET_VALID.get())
                price = PTM.DATA.get(level).PRC_TICKET;
        }
        return price;
    }
}
