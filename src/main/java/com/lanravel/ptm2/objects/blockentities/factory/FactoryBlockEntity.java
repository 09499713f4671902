/*
 * Holds the factory's 23 item slots together with its work state: progress, sound timer, full and
 * remaining time, a working flag and the ordering player's id. All of it is kept in one compound
 * under fixed keys. load and saveAdditional must stay symmetric, and getUpdateTag, handleUpdateTag
 * and onDataPacket all reuse them, so the client copy is rebuilt from the same data. Every slot is
 * open from every side, with no item restrictions.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformRandomizableContainerBlockEntity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.class_1278;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class FactoryBlockEntity extends PlatformRandomizableContainerBlockEntity implements class_1278 {
    public static final class_2561 TITLE = class_2561.method_43470("factory");

    /**
     * Package-private so FactoryBlock, in this package, reads and sets ordered_by directly.
     */
    int progress = 0;
    int snd_timer = 0;
    int full_time = 0;
    int remaining_time = 0;
    boolean is_working = false;
    String ordered_by = "";

    /**
     * Starts with 23 slots, each holding class_1799.field_8037.
     */
    private class_2371<class_1799> stacks = class_2371.method_10213(23, class_1799.field_8037);

    public FactoryBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.FACTORY_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        // When method_54871 returns false, the list is replaced by a fresh one of the current size
        // before loadItems fills it, so stacks from before this load are not kept.
        if (!this.method_54871(compound))
            this.stacks = class_2371.method_10213(this.stacks.size(), class_1799.field_8037);

        this.loadItems(compound, this.stacks);
        this.progress = compound.method_10550("Progress");
        this.snd_timer = compound.method_10550("SoundTimer");
        this.full_time = compound.method_10550("FullTime");
        this.remaining_time = compound.method_10550("RemainingTime");
        this.is_working = compound.method_10577("IsWorking");
        this.ordered_by = compound.method_10558("OrderedBy");
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        // Key names here must match those read in load; renaming a key on one side only loses that
        // value on reload.
        if (!this.method_54872(compound)) this.saveItems(compound, this.stacks);
        compound.method_10569("Progress", this.progress);
        compound.method_10569("SoundTimer", this.snd_timer);
        compound.method_10569("FullTime", this.full_time);
        compound.method_10569("RemainingTime", this.remaining_time);
        compound.method_10556("IsWorking", this.is_working);
        compound.method_10582("OrderedBy", this.ordered_by);
        super.saveAdditional(compound);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 getUpdateTag() {
        // Sends the full saved data, slots included, which handleUpdateTag passes straight back
        // through load.
        return saveWithFullMetadata();
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        load(tag);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        this.load(pkt.method_11290());
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        // Returns false at the first slot that fails method_7960; true only when all slots pass.
        for (class_1799 itemstack : this.stacks) {
            if (!itemstack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    public class_2561 method_17823() {
        return class_2561.method_43470("factory");
    }

    public int method_5444() {
        return 64;
    }

    public class_1703 method_5465(int id, class_1661 player) {
        return new FactoryMenu(id, player);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470("factory");
    }

    protected class_2371<class_1799> method_11282() {
        return this.stacks;
    }

    protected void method_11281(class_2371<class_1799> stacks) {
        // Replaces the list reference, so method_5439 then reports the new list's size rather than
        // 23.
        this.stacks = stacks;
    }

    @Override
    public boolean method_5437(int index, class_1799 stack) {
        return true;
    }

    /**
     * Every side gets all indices, e.g. 0 to 22 for the default 23 slots.
     */
    public int[] method_5494(class_2350 side) {
        return IntStream.range(0, this.stacks.size()).toArray();
    }

    public boolean method_5492(int index, class_1799 stack, @Nullable class_2350 direction) {
        // Delegates to method_5437, so its answer of true for every index and stack governs both
        // methods.
        return this.method_5437(index, stack);
    }

    public boolean method_5493(int index, class_1799 stack, class_2350 direction) {
        return true;
    }

    @Override
    public void method_11012() {
        super.method_11012();
    }

    public class_2596 method_38235() {
        return (class_2596) getUpdatePacket();
    }
}
