/*
 * Holds the display string of a minimum speed sign and keeps it in step across saving, loading and
 * client syncing. Each incoming path, whether a saved tag, an update tag or a data packet, goes
 * through load. Load sets the field and copies the value into persistent data.
 */
package com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign;

import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class MinimumSpeedSignBlockEntityBase extends PlatformBlockEntity {
    public String display = "";

    public MinimumSpeedSignBlockEntityBase(class_2591 blockEntityType, class_2338 position, class_2680 state) {
        super(blockEntityType, position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        display = tag.method_10558("Display");
        this.getPersistentData().method_10582("Display", tag.method_10558("Display"));
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10582("Display", display);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    /**
     * The update tag carries only the Display key, so load on the receiving side restores just
     * that value.
     */
    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("Display", this.display);
        return tag;
    }

    public class_2596<class_2602> method_38235() {
        return (class_2596<class_2602>) class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        this.load(pkt.method_11290());
    }
}
