/*
 * Keeps a sign's display text in the display field and syncs it through NBT under the key Display.
 * Saving writes the field, and loading reads it back into both the field and persistent data. The
 * update tag and the data packet both feed load.
 */
package com.lanravel.ptm2.objects.blockentities.sign.width_limit_sign;

import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class WidthLimitSignBlockEntityBase extends PlatformBlockEntity {
    public String display = "";

    public WidthLimitSignBlockEntityBase(class_2591<?> blockEntity, class_2338 position, class_2680 state) {
        super(blockEntity, position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // The persistent data copy is refreshed along with the field, so after every load the two
        // match, just as the packet handlers set both.
        display = tag.method_10558("Display");
        getPersistentData().method_10582("Display", tag.method_10558("Display"));
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10582("Display", display);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        load(tag);
    }

    /**
     * The update tag carries only Display, not whatever super.saveAdditional writes.
     */
    @Override
    public class_2487 getUpdateTag() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Display", display);
        return nbt;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // class_2622.method_38585 builds the packet from this entity, and onDataPacket runs its
        // tag back through load.
        return (class_2596<class_2602>) class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        load(pkt.method_11290());
    }
}
