/*
 * Holds two text lines, display1 and display2, for a stop reason sign under the keys "Display1"
 * and "Display2". load reads both lines from the tag and copies them into the persistent data, and
 * saveAdditional writes them back. getUpdateTag builds a tag with only those two keys.
 * handleUpdateTag and onDataPacket both feed what they receive to load, so the receiving side ends
 * up with the same lines.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_reason;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class StopReasonSignBlockEntity extends PlatformBlockEntity {

    public String display1 = "";
    public String display2 = "";

    /**
     * The type is fixed to STOP_REASON_SIGN_ENTITY here rather than passed in by a subclass.
     */
    public StopReasonSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.STOP_REASON_SIGN_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        this.display1 = compound.method_10558("Display1");
        this.display2 = compound.method_10558("Display2");
        // Copying from the tag on each load keeps the persistent data equal to the fields, whether
        // the tag comes from disk, an update tag or a packet.
        getPersistentData().method_10582("Display1", compound.method_10558("Display1"));
        getPersistentData().method_10582("Display2", compound.method_10558("Display2"));
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        super.saveAdditional(compound);
        compound.method_10582("Display1", this.display1);
        compound.method_10582("Display2", this.display2);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {this.load(tag);}

    @Override
    public class_2487 getUpdateTag() {
        class_2487 nbtTagCompound = new class_2487();
        nbtTagCompound.method_10582("Display1", this.display1);
        nbtTagCompound.method_10582("Display2", this.display2);
        return nbtTagCompound;
    }

    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        class_2487 tag = pkt.method_11290();
        this.load(tag);
    }
}
