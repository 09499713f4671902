/*
 * Holds a speed sign's text under the key "Display". Saved tags, update tags and data packets all
 * go through load, which sets the field and mirrors the text into persistent data. Subclasses only
 * pass in their block entity type through the constructor.
 */
package com.lanravel.ptm2.objects.blockentities.sign.speed_sign;

import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The speed shown on a speed sign, kept as text. The speed, end and temporary signs differ only in
 * their block entity type.
 */
public class SpeedSignBlockEntityBase extends PlatformBlockEntity {
    /**
     * Empty until a tag is loaded or the field is set from outside.
     */
    public String display = "";

    public SpeedSignBlockEntityBase(class_2591<?> blockEntity, class_2338 position, class_2680 state) {
        super(blockEntity, position, state);
    }

    @Override
    public void load(class_2487 compound) {
        super.load(compound);
        this.display = compound.method_10558("Display");
        // Persistent data takes the text from the tag, not from the field, though both hold the
        // same value at this point.
        getPersistentData().method_10582("Display", compound.method_10558("Display"));
    }

    @Override
    public void saveAdditional(class_2487 compound) {
        super.saveAdditional(compound);
        // Only "Display" is added beyond what super.saveAdditional writes.
        compound.method_10582("Display", this.display);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        // The update tag carries the text alone, which load on the client reads back into the
        // field.
        tag.method_10582("Display", this.display);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 net, class_2622 pkt) {
        this.load(pkt.method_11290());
    }
}
