/*
 * Block entity that holds the sign's display text and saves and loads it under the "Display" key.
 * It copies the text to clients through both the update tag and the block entity data packet, and
 * the renderer reads it from there each frame.
 */
package com.lanravel.ptm2.objects.blockentities.sign.underground_speed;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class UndergroundSpeedBlockEntity extends PlatformBlockEntity {

    /**
     * Public and read directly by UndergroundSpeedRender; it starts empty, so a new sign draws no
     * text.
     */
    public String display = "";

    public UndergroundSpeedBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.UNDERGROUND_SPEED_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        display = compound.method_10558("Display");
        // Also mirrors the text into the persistent data compound under the same key.
        getPersistentData().method_10582("Display", compound.method_10558("Display"));
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        super.saveAdditional(compound);
        compound.method_10582("Display", display);
}

    @Override
    public void handleUpdateTag(class_2487 tag) {
        // Client updates go through load, which reads Display from a tag that getUpdateTag fills
        // with only that key.
        this.load(tag);
    }
    
    @Override
    public class_2487 getUpdateTag() {
        class_2487 nbtTagCompound = new class_2487();
        nbtTagCompound.method_10582("Display", display);
        return nbtTagCompound;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet is built from this entity, and onDataPacket feeds its compound back through
        // load.
        return class_2622.method_38585(this);
    }
    
    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        this.load(pkt.method_11290());
    }
}
