package com.lanravel.ptm2.platform.inventory;

import com.lanravel.ptm2.platform.PlatformServer;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * A fixed number of item slots held in memory, for menus and entities that keep their own items.
 * serializeNBT and deserializeNBT store the slots under "Items" with the slot count under "Size".
 */
public class ItemStackHandler implements IItemHandler {
    protected class_2371<class_1799> stacks;

    public ItemStackHandler(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public void setSize(int size) {
        // Resizing empties every slot.
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public void setStackInSlot(int slot, class_1799 stack) {
        validateSlotIndex(slot);
        this.stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        // Empty slots are left out; "Slot" in each entry tells where it belongs.
        class_1262.method_5426(tag, this.stacks, registries());
        tag.method_10569("Size", this.stacks.size());
        return tag;
    }

    public void deserializeNBT(class_2487 tag) {
        // A saved size replaces the current one; without it the current size is kept and cleared.
        setSize(tag.method_10545("Size") ? tag.method_10550("Size") : this.stacks.size());
        class_1262.method_5429(tag, this.stacks, registries());
        onLoad();
    }

    /**
     * Called after a slot's contents changed through this handler.
     */
    protected void onContentsChanged(int slot) {
    }

    /**
     * Called after deserializeNBT has filled the slots.
     */
    protected void onLoad() {
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= this.stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + this.stacks.size() + ")");
        }
    }

    /**
     * Item stacks are saved against the running server's registries, or the empty set when no
     * server runs.
     */
    private static class_7225.class_7874 registries() {
        MinecraftServer server = PlatformServer.get();
        return server != null ? server.method_30611() : class_5455.field_40585;
    }

    // class_1263

    public int method_5439() {
        return this.stacks.size();
    }

    public boolean method_5442() {
        for (class_1799 stack : this.stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    public class_1799 method_5438(int slot) {
        validateSlotIndex(slot);
        return this.stacks.get(slot);
    }

    public class_1799 method_5434(int slot, int amount) {
        validateSlotIndex(slot);
        // method_7971 splits the amount off the stack left in the slot.
        class_1799 removed = this.stacks.get(slot).method_7971(amount);
        if (!removed.method_7960()) {
            onContentsChanged(slot);
        }
        return removed;
    }

    public class_1799 method_5441(int slot) {
        validateSlotIndex(slot);
        class_1799 removed = this.stacks.get(slot);
        this.stacks.set(slot, class_1799.field_8037);
        onContentsChanged(slot);
        return removed;
    }

    public void method_5447(int slot, class_1799 stack) {
        setStackInSlot(slot, stack);
    }

    public void method_5431() {
        // The slots live only in this handler; its owner saves them through serializeNBT.
    }

    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        for (int i = 0; i < this.stacks.size(); i++) {
            this.stacks.set(i, class_1799.field_8037);
            onContentsChanged(i);
        }
    }
}
