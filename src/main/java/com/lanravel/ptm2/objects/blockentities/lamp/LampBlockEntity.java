/*
 * Holds a lamp's link target and a few values, writing them under the same five NBT keys for
 * saving, for the update tag and for the update packet. load sets the fields and also copies the
 * values into getPersistentData, so both views agree. method_38235 wraps this entity in a
 * class_2622 packet, and incoming data on the receiving side is applied through load.
 */
package com.lanravel.ptm2.objects.blockentities.lamp;

import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class LampBlockEntity extends PlatformBlockEntity {

    public boolean on = false;
    /**
     * Coordinates of the linked LightSwitchBlockEntity; (0, 0, 0) means unlinked, which is also
     * what missing keys read back as in load.
     */
    public int linkX = 0;
    public int linkY = 0;
    public int linkZ = 0;
    public long lastUpdateTime = 0;

    public LampBlockEntity(class_2591<?> blockEntity, class_2338 position, class_2680 state) {
        super(blockEntity, position, state);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);

        on = nbt.method_10577("ON");
        linkX = nbt.method_10550("LinkX");
        linkY = nbt.method_10550("LinkY");
        linkZ = nbt.method_10550("LinkZ");
        lastUpdateTime = nbt.method_10537("LastUpdateTime");

        // Only these five keys are overwritten in the persistent data, so entries such as
        // RedstoneActive written by LampBlock stay as they were.
        getPersistentData().method_10556("ON", nbt.method_10577("ON"));
        getPersistentData().method_10569("LinkX", nbt.method_10550("LinkX"));
        getPersistentData().method_10569("LinkY", nbt.method_10550("LinkY"));
        getPersistentData().method_10569("LinkZ", nbt.method_10550("LinkZ"));
        getPersistentData().method_10544("LastUpdateTime", nbt.method_10537("LastUpdateTime"));
    }

    @Override
    public void saveAdditional(class_2487 nbt) {
        super.saveAdditional(nbt);

        nbt.method_10556("ON", on);
        nbt.method_10569("LinkX", linkX);
        nbt.method_10569("LinkY", linkY);
        nbt.method_10569("LinkZ", linkZ);
        nbt.method_10544("LastUpdateTime", lastUpdateTime);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10556("ON", on);
        tag.method_10569("LinkX", linkX);
        tag.method_10569("LinkY", linkY);
        tag.method_10569("LinkZ", linkZ);
        tag.method_10544("LastUpdateTime", lastUpdateTime);
        return tag;
    }

    public class_2596<class_2602> method_38235() {
        return (class_2596<class_2602>) class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        class_2487 nbt = packet.method_11290();
        load(nbt);
    }
}
