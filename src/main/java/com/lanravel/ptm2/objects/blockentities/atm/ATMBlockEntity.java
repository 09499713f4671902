/*
 * Keeps a two-stack item list for the ATM block, sized by ATMMenu.stacks, and saves and loads it
 * through tags. Clients are synced by sending the full saved tag and running it back through load.
 * Opening the block builds an ATMMenu whose extra data holds only this entity's position, so the
 * menu takes the branch that looks up this block entity.
 */
package com.lanravel.ptm2.objects.blockentities.atm;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformRandomizableContainerBlockEntity;

import io.netty.buffer.Unpooled;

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
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class ATMBlockEntity extends PlatformRandomizableContainerBlockEntity implements class_1278 {

    public static final class_2561 TITLE = class_2561.method_43470("ATM"); // <-- Не трогать

    ////////  Общие переменные \\\\\\\\
    //Переменные для хранения данных
    private class_2371<class_1799> stacks = class_2371.method_10213(ATMMenu.stacks, class_1799.field_8037);

    public ATMBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ATM_ENTITY.get(), pos, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // When method_54871 returns false, the list is swapped for fresh empties of the same size
        // before loadItems runs, so slots missing from the tag end up empty instead of keeping
        // their old contents.
        if (!this.method_54871(tag))
            this.stacks = class_2371.method_10213(this.stacks.size(), class_1799.field_8037);
        loadItems(tag, this.stacks);
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        // Items are written only when method_54872 returns false; otherwise the tag carries none
        // of this list.
        if (!this.method_54872(compound)) {
            saveItems(compound, this.stacks);
        }
        super.saveAdditional(compound);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 getUpdateTag() {
        // The update tag is the full saved form and onDataPacket feeds it back through load, so
        // client state follows the same rules as a load from disk.
        return this.saveWithFullMetadata();
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 packet) {
        this.load(packet.method_11290());
    }

    @Override
    public int method_5439() { return stacks.size(); }

    @Override
    public boolean method_5442() {
        for (class_1799 itemstack : this.stacks) {
            if (!itemstack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    public class_2561 method_17823() {
        return class_2561.method_43470("atm");
    }

    /**
     * The buffer holds just this entity's position with no trailing bytes, which makes ATMMenu
     * bind to the block entity rather than to a held item or an entity.
     */
    public class_1703 method_5465(int id, class_1661 player) { return new ATMMenu(id, player, new class_2540(Unpooled.buffer()).method_10807(this.field_11867));
    }

    public class_2561 method_5476() { return class_2561.method_43470("ATM"); }

    protected class_2371<class_1799> method_11282() {
        return this.stacks;
    }

    protected void method_11281(class_2371<class_1799> stacks) {
        this.stacks = stacks;
    }

    public int[] method_5494(class_2350 side) {
        // Any side, null included, gets every index, here [0, 1].
        return IntStream.range(0, this.stacks.size()).toArray();
    }

    /**
     * Insertion from a side defers to method_5437, while extraction below is allowed for any slot,
     * stack and side.
     */
    public boolean method_5492(int index, class_1799 stack, @Nullable class_2350 direction) {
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
        return this.getUpdatePacket();
    }
}
