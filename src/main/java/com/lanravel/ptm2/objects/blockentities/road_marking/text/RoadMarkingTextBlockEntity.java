/*
 * Holds the two text rows of a road marking and keeps them matched across saving and client sync.
 * saveAdditional and getUpdateTag write the rows under Display1 and Display2. Every incoming path
 * (load, handleUpdateTag, onDataPacket) runs through load, which also mirrors the rows into
 * getPersistentData.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking.text;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class RoadMarkingTextBlockEntity extends PlatformBlockEntity {
    /**
     * Both rows start empty, and the renderer treats an empty second row as a one-line marking.
     */
    public String display1 = "";
    public String display2 = "";

    public RoadMarkingTextBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.ROAD_MARKING_TEXT_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        this.display1 = tag.method_10558("Display1");
        this.display2 = tag.method_10558("Display2");
        // The persistent data copy is refreshed from the same tag, so it equals the fields after
        // any load or sync.
        this.getPersistentData().method_10582("Display1", tag.method_10558("Display1"));
        this.getPersistentData().method_10582("Display2", tag.method_10558("Display2"));
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10582("Display1", this.display1);
        tag.method_10582("Display2", this.display2);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        // This tag holds only the two rows and none of what super.saveAdditional writes.
        class_2487 tag = new class_2487();
        tag.method_10582("Display1", this.display1);
        tag.method_10582("Display2", this.display2);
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
