/*
 * Runs the container menu for a factory block on both sides: 23 menu-owned slots (slot 0 for the
 * chosen vehicle, slot 1 mirroring the block entity's stack 1, and slots 2 to 22 as a catalogue
 * filled from a vehicle category), then 27 main-inventory and 9 hotbar slots. A four-value data
 * block holds the factory position and progress, and on the server progress is read live from the
 * block entity so the base menu's syncing carries it to the client. Clicking a catalogue slot
 * never takes the item: on the client it copies the vehicle into slot 0 and sends a
 * FactorySlotServerboundPacket. Each broadcast copies the block entity's stacks into slots 0 and
 * 1, and closing may clear the factory's Occupied flag.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.lanravel.ptm2.core.init.ModMenus;
import com.lanravel.ptm2.core.init.ModTabsOrder;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.platform.PlatformItemData;
import com.lanravel.ptm2.platform.inventory.ItemStackHandler;
import com.lanravel.ptm2.platform.inventory.SlotItemHandler;

import java.util.HashMap;
import java.util.List;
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
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3913;

/**
 * The Supplier side hands out customSlots, the 23 menu-owned slots keyed by their menu index.
 */
public class FactoryMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    /**
     * Sizes the item handler and bounds the clearing loop in loadCategory; the constructor builds
     * exactly 23 custom slots, so changing this needs matching slot code.
     */
    public static int stacks = 23;
    public final class_1937 level;
    public final class_1657 entity;
    /**
     * Static and shared by every instance, written only by getServerContainer; the menu itself
     * takes its position from factoryData.
     */
    public static int x;
    public static int y;
    public static int z;

    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    /**
     * Local to this menu, not the block entity's inventory; its contents come from loadCategory,
     * selectVehicle and method_7623.
     */
    private final ItemStackHandler internal;
    private final class_3913 factoryData;

    /**
     * Starts at the origin position; the coordinates in factoryData are then overwritten by synced
     * values through method_17391.
     */
    public FactoryMenu(int id, class_1661 inv) {
        this(id, inv, class_2338.field_10980);
    }

    public FactoryMenu(int id, class_1661 inv, class_2338 pos) {
        super(ModMenus.FACTORY_MENU.get(), id);
        this.entity = inv.field_7546;
        this.level = inv.field_7546.method_37908();
        this.internal = new ItemStackHandler(stacks);
        // Shared by the anonymous data block: indices 0 to 2 are x, y, z and index 3 is progress,
        // starting at 0.
        final int[] factoryValues = new int[]{
                pos.method_10263(),
                pos.method_10264(),
                pos.method_10260(),
                0
        };
        this.factoryData = new class_3913() {

            @Override
            public int method_17390(int index) {
                // Coordinates come straight from the array on both sides.
                if (index < 3) {
                    return factoryValues[index];
                }
                class_2338 blockPos = new class_2338(factoryValues[0], factoryValues[1], factoryValues[2]);
                // On the server progress is fetched from the block entity on every read, so the
                // synced value tracks it without the block entity pushing updates; on the client,
                // or if no FactoryBlockEntity is there, the last stored value is returned.
                if (!FactoryMenu.this.level.method_8608()) {
                    class_2586 tileEntity = FactoryMenu.this.level.method_8321(blockPos);
                    if (tileEntity instanceof FactoryBlockEntity be) {
                        return be.progress;
                    }
                }
                return factoryValues[index];
            }

            @Override
            public void method_17391(int index, int value) {
                // Writes of synced values land here on the client, replacing coordinates and
                // progress.
                factoryValues[index] = value;
            }

            @Override
            public int method_17389() {
                // Must equal the array length of 4, since indices up to count minus one are read
                // and written.
                return 4;
            }
        };

        // Slot 0 refuses both placing and taking; only code (selectVehicle, method_7623) changes
        // it.
        customSlots.put(0, this.method_7621(new SlotItemHandler(internal, 0, 141, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                return false;
            }
        }));

        // Slot 1 refuses placing but allows taking whenever it holds a stack.
        customSlots.put(1, this.method_7621(new SlotItemHandler(internal, 1, 199, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public void method_7667(class_1657 entity, class_1799 stack) {
                // Position comes from factoryData, so on the client it is the synced position.
                class_2338 pos = FactoryMenu.this.getBlockPos();
                // Notifies FactoryEvents before the base take logic runs.
                FactoryEvents.finalItemTaken(FactoryMenu.this.level, pos.method_10263(),
                        pos.method_10264(), pos.method_10260(), entity);
                super.method_7667(entity, stack);
            }

            @Override
            public boolean method_7674(class_1657 entity) {
                return this.method_7681();
            }
        }));

        // Catalogue slot pattern repeated for 2 to 22: the take check is what a click consults, so
        // it fires slotChanged and then returns false, leaving the catalogue stack in place while
        // the click acts as a selection.
        customSlots.put(2, this.method_7621(new SlotItemHandler(internal, 2, 8, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(2);
                return false;
            }

        }));

        customSlots.put(3, this.method_7621(new SlotItemHandler(internal, 3, 26, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(3);
                return false;
            }

        }));

        customSlots.put(4, this.method_7621(new SlotItemHandler(internal, 4, 44, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(4);
                return false;
            }

        }));

        customSlots.put(5, this.method_7621(new SlotItemHandler(internal, 5, 62, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(5);
                return false;
            }

        }));

        customSlots.put(6, this.method_7621(new SlotItemHandler(internal, 6, 80, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(6);
                return false;
            }

        }));

        customSlots.put(7, this.method_7621(new SlotItemHandler(internal, 7, 98, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(7);
                return false;
            }

        }));

        customSlots.put(8, this.method_7621(new SlotItemHandler(internal, 8, 116, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(8);
                return false;
            }

        }));

        // Second catalogue row at y 35 holds slots 9 to 15.
        customSlots.put(9, this.method_7621(new SlotItemHandler(internal, 9, 8, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(9);
                return false;
            }

        }));

        customSlots.put(10, this.method_7621(new SlotItemHandler(internal, 10, 26, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(10);
                return false;
            }

        }));

        customSlots.put(11, this.method_7621(new SlotItemHandler(internal, 11, 44, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(11);
                return false;
            }

        }));

        customSlots.put(12, this.method_7621(new SlotItemHandler(internal, 12, 62, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(12);
                return false;
            }

        }));

        customSlots.put(13, this.method_7621(new SlotItemHandler(internal, 13, 80, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(13);
                return false;
            }

        }));

        customSlots.put(14, this.method_7621(new SlotItemHandler(internal, 14, 98, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(14);
                return false;
            }

        }));

        customSlots.put(15, this.method_7621(new SlotItemHandler(internal, 15, 116, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(15);
                return false;
            }

        }));

        // Slots 16 to 22 sit at -100, -100, outside the panel; they still receive category entries
        // beyond the fourteenth, but selectVehicle ignores them because it accepts only 2 to 15.
        customSlots.put(16, this.method_7621(new SlotItemHandler(internal, 16, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(16);
                return false;
            }

        }));

        customSlots.put(17, this.method_7621(new SlotItemHandler(internal, 17, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(17);
                return false;
            }

        }));

        customSlots.put(18, this.method_7621(new SlotItemHandler(internal, 18, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(18);
                return false;
            }

        }));

        customSlots.put(19, this.method_7621(new SlotItemHandler(internal, 19, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(19);
                return false;
            }

        }));

        customSlots.put(20, this.method_7621(new SlotItemHandler(internal, 20, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(20);
                return false;
            }

        }));

        customSlots.put(21, this.method_7621(new SlotItemHandler(internal, 21, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(21);
                return false;
            }

        }));

        customSlots.put(22, this.method_7621(new SlotItemHandler(internal, 22, -100, -100) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerIn) {
                FactoryMenu.this.slotChanged(22);
                return false;
            }

        }));

        int si;
        int sj;
        // Main inventory indices are (si + 1) * 9 + sj, so si 0, sj 0 gives inventory index 9 at
        // (8, 84); these become menu indices 23 to 49.
        for (si = 0; si < 3; ++si) {
            for (sj = 0; sj < 9; ++sj) {
                this.method_7621(new class_1735(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
            }
        }

        // Hotbar inventory indices 0 to 8 at y 142 become menu indices 50 to 58.
        for (si = 0; si < 9; ++si) {
            this.method_7621(new class_1735(inv, si, 8 + si * 18, 142));
        }

        // Registering the data block makes the base menu send its four values to the client.
        this.method_17360(this.factoryData);
        // Fills the catalogue with category 0 so every new menu starts from the same listing.
        this.loadCategory(0);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Records the position in the static fields and returns a factory that builds a menu bound to
     * that position for each opening.
     */
    public static class_1270 getServerContainer(class_2338 pos) {
        x = pos.method_10263();
        y = pos.method_10264();
        z = pos.method_10260();
        return (id, inv, player) -> new FactoryMenu(id, inv, pos);
    }

    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        class_1799 itemstack = class_1799.field_8037;
        class_1735 slot = (class_1735) this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 itemstack1 = slot.method_7677();
            itemstack = itemstack1.method_7972();
            if (index < 25) {
                // A failed move returns empty, which stops the caller's repeated quick moves.
                if (!this.method_7616(itemstack1, 25, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }

                // Lets the slot react to the amount moved, found by comparing the copy with the
                // remainder.
                slot.method_7670(itemstack1, itemstack);
            } else if (!this.method_7616(itemstack1, 0, 25, false)) {
                if (index < 52) {
                    if (!this.method_7616(itemstack1, 52, this.field_7761.size(), true)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(itemstack1, 25, 52, false)) {
                    return class_1799.field_8037;
                }

                // Both fallback branches end here, so a move that needed the fallback returns
                // empty even if it succeeded.
                return class_1799.field_8037;
            }

            // A fully moved stack empties the slot; a partial move only marks it changed.
            if (itemstack1.method_7947() == 0) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // Nothing moved, so empty is returned to end the quick-move loop.
            if (itemstack1.method_7947() == itemstack.method_7947()) {
                return class_1799.field_8037;
            }

            slot.method_7667(playerIn, itemstack1);
        }

        return itemstack;
    }

    /**
     * Two passes over slots from startIndex to endIndex - 1, backwards when reverse: first merge
     * into matching stacks, then place the rest in the first empty slot; returns whether anything
     * moved.
     */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverse) {
        boolean flag = false;
        int i = startIndex;
        if (reverse) {
            i = endIndex - 1;
        }

        class_1735 slot;
        class_1799 itemstack1;
        if (stack.method_7946()) {
            while (!stack.method_7960() && (reverse ? i >= startIndex : i < endIndex)) {
                slot = (class_1735) this.field_7761.get(i);
                itemstack1 = slot.method_7677();
                // The placement check is asked of the existing stack, so slots that refuse
                // placement (every custom slot) never take a merge.
                if (slot.method_7680(itemstack1) && !itemstack1.method_7960() && PlatformItemData.isSameItem(stack, itemstack1)) {
                    int j = itemstack1.method_7947() + stack.method_7947();
                    int maxSize = Math.min(slot.method_7675(), stack.method_7914());
                    // With max 64, a slot holding 60 and an incoming 3 gives j 63, so all 3 merge;
                    // with an incoming 10, j is 70, so 4 move (leaving 6) and the slot reaches 64.
                    if (j <= maxSize) {
                        stack.method_7939(0);
                        itemstack1.method_7939(j);
                        slot.method_7673(itemstack1);
                        flag = true;
                    } else if (itemstack1.method_7947() < maxSize) {
                        stack.method_7934(maxSize - itemstack1.method_7947());
                        itemstack1.method_7939(maxSize);
                        slot.method_7673(itemstack1);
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

        // Leftovers go to one empty slot only; the loop stops after the first placement.
        if (!stack.method_7960()) {
            if (reverse) {
                i = endIndex - 1;
            } else {
                i = startIndex;
            }

            while (true) {
                if (reverse) {
                    if (i < startIndex) {
                        break;
                    }
                } else if (i >= endIndex) {
                    break;
                }

                slot = (class_1735) this.field_7761.get(i);
                itemstack1 = slot.method_7677();
                if (itemstack1.method_7960() && slot.method_7680(stack)) {
                    // The split is capped by the slot's limit, so a stack larger than that limit
                    // leaves a remainder in the original stack.
                    if (stack.method_7947() > slot.method_7675()) {
                        slot.method_7673(stack.method_7971(slot.method_7675()));
                    } else {
                        slot.method_7673(stack.method_7971(stack.method_7947()));
                    }

                    slot.method_7668();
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
     * Acts only on the client: updates slot 0 locally for immediate feedback, then sends the slot
     * and position to the server.
     */
    private void slotChanged(int slotid) {
        if (this.level != null && this.level.method_8608()) {
            class_2338 pos = this.getBlockPos();
            this.selectVehicle(slotid);
            ModNetwork.sendToServer(new FactorySlotServerboundPacket(slotid, pos));
        }
    }

    /**
     * Clears slots 2 to 22, then writes the category's items from slot 2; a category of 5 vehicles
     * fills slots 2 to 6 and leaves 7 to 22 empty. Slots 0 and 1 are untouched.
     */
    public void loadCategory(int categoryIndex) {
        for (int i = 2; i < stacks; i++) {
            this.internal.setStackInSlot(i, class_1799.field_8037);
        }
        List<class_1792> vehicles = ModTabsOrder.factoryVehicles(categoryIndex);
        for (int i = 0; i < vehicles.size(); i++) {
            this.internal.setStackInSlot(i + 2, new class_1799(vehicles.get(i)));
        }
    }

    public void selectVehicle(int slotID) {
        // Only the visible catalogue slots 2 to 15 holding an item can be chosen.
        if (slotID < 2 || slotID > 15 || this.internal.getStackInSlot(slotID).method_7960()) {
            return;
        }
        class_2338 pos = this.getBlockPos();
        class_2586 tileEntity = this.level.method_8321(pos);
        // No reselection while the factory is working or its stack 1 still holds an item.
        if (tileEntity instanceof FactoryBlockEntity be && (be.is_working || !be.method_5438(1).method_7960())) {
            return;
        }
        // A copy is stored so slot 0 does not share the catalogue stack.
        this.internal.setStackInSlot(0, this.internal.getStackInSlot(slotID).method_7972());
    }

    public class_1799 getSelectedItem() {
        return this.internal.getStackInSlot(0);
    }

    /**
     * Built from the data block, so it reflects synced coordinates on the client.
     */
    public class_2338 getBlockPos() {
        return new class_2338(this.factoryData.method_17390(0), this.factoryData.method_17390(1),
                this.factoryData.method_17390(2));
    }

    public int getProgress() {
        return this.factoryData.method_17390(3);
    }

    @Override
    public void method_7623() {
        class_2338 pos = this.getBlockPos();
        class_2586 blockEntity = this.level.method_8321(pos);
        if (blockEntity instanceof FactoryBlockEntity be) {
            if (be.is_working) {
                this.internal.setStackInSlot(0, be.method_5438(0).method_7972());
            } else if (!be.method_5438(1).method_7960()) {
                this.internal.setStackInSlot(0, class_1799.field_8037);
            }
            this.internal.setStackInSlot(1, be.method_5438(1).method_7972());
        }
        // Runs after the copies above so this broadcast already sends them.
        super.method_7623();
    }

    @Override
    public Map<Integer, class_1735> get() {
        return customSlots;
    }

    @Override
    public void method_7595(class_1657 playerIn) {
        super.method_7595(playerIn);
        class_2338 pos = this.getBlockPos();
        class_2586 blockEntity = this.level.method_8321(pos);
        if (blockEntity instanceof FactoryBlockEntity be
                && (!be.is_working && be.method_5438(1).method_7960())) {
            PTMBlock.setLogicData("Occupied", false, this.level, pos.method_10263(), pos.method_10264(),
                    pos.method_10260());
            be.ordered_by = "";
        }
        // For a server player who is dead or disconnected, the idle check is repeated and Occupied
        // set false again.
        if (playerIn instanceof class_3222 serverPlayer) {
            if (!serverPlayer.method_5805() || serverPlayer.method_14239()) {
                if (this.level.method_8321(pos) instanceof FactoryBlockEntity blockEntity2) {
                    if (!blockEntity2.is_working && blockEntity2.method_5438(1).method_7960()) {
                        PTMBlock.setLogicData("Occupied", false, this.level, pos.method_10263(), pos.method_10264(), pos.method_10260());
                    }
                }
            }
        }
    }
}
