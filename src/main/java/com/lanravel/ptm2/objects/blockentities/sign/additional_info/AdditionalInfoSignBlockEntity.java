/*
 * Stores an additional-info sign's row count and up to four text rows, and keeps them consistent
 * across saving and client sync. saveAdditional and getUpdateTag both write Rows and Display1 to
 * Display4. load reads them back and copies them into getPersistentData. handleUpdateTag and
 * onDataPacket both reuse load, so every incoming update takes the same path.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_info;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class AdditionalInfoSignBlockEntity extends PlatformBlockEntity {
    /**
     * The renderer draws this many rows, starting from display1. It defaults to 4, but load
     * overwrites it with the tag's Rows value.
     */
    public int rows = 4;
    public String display1 = "";
    public String display2 = "";
    public String display3 = "";
    public String display4 = "";
    
    public AdditionalInfoSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.ADDITIONAL_INFO_SIGN_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // The renderer loops rows times over only four displays, so a value above 4 draws extra
        // empty labels and a value of 0 or less draws nothing.
        this.rows = tag.method_10550("Rows");
        this.display1 = tag.method_10558("Display1");
        this.display2 = tag.method_10558("Display2");
        this.display3 = tag.method_10558("Display3");
        this.display4 = tag.method_10558("Display4");
        // The persistent data mirror receives the same six values read into the fields.
        this.getPersistentData().method_10569("Rows", tag.method_10550("Rows"));
        this.getPersistentData().method_10582("Display1", tag.method_10558("Display1"));
        this.getPersistentData().method_10582("Display2", tag.method_10558("Display2"));
        this.getPersistentData().method_10582("Display3", tag.method_10558("Display3"));
        this.getPersistentData().method_10582("Display4", tag.method_10558("Display4"));
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10569("Rows", this.rows);
        tag.method_10582("Display1", this.display1);
        tag.method_10582("Display2", this.display2);
        tag.method_10582("Display3", this.display3);
        tag.method_10582("Display4", this.display4);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        // This tag carries only the five sign values, leaving out whatever super.saveAdditional
        // writes.
        class_2487 tag = new class_2487();
        tag.method_10569("Rows", this.rows);
        tag.method_10582("Display1", this.display1);
        tag.method_10582("Display2", this.display2);
        tag.method_10582("Display3", this.display3);
        tag.method_10582("Display4", this.display4);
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
