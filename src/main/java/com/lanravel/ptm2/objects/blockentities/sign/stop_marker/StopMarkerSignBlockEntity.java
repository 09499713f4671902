/*
 * Keeps the three text rows of a stop marker sign and moves them between NBT tags. writeTag puts
 * them under "Display1" to "Display3" for saving and for the update tag, and load reads them back
 * and copies them into the persistent data. handleUpdateTag and onDataPacket both go through load,
 * so each sync on the client also refreshes that persistent copy.
 */
package com.lanravel.ptm2.objects.blockentities.sign.stop_marker;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The three rows of text on a stop marker sign, set in StopMarkerSignScreen.
 */
public class StopMarkerSignBlockEntity extends PlatformBlockEntity {
    public String display1 = "";
    public String display2 = "";
    public String display3 = "";

    public StopMarkerSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.STOP_MARKER_SIGN_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        display1 = tag.method_10558("Display1");
        display2 = tag.method_10558("Display2");
        display3 = tag.method_10558("Display3");
        // The screen reads these back from the persistent data.
        writeTag(getPersistentData());
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writeTag(tag);
    }

    private void writeTag(class_2487 tag) {
        tag.method_10582("Display1", display1);
        tag.method_10582("Display2", display2);
        tag.method_10582("Display3", display3);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        writeTag(tag);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        this.load(packet.method_11290());
    }
}
