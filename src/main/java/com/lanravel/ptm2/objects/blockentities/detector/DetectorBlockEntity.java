/*
 * Keeps three filter strings on the detector's block entity. saveAdditional writes them to disk
 * and getUpdateTag writes them for the client. They are read back by load, which both client sync
 * paths, handleUpdateTag and onDataPacket, also go through. So each load refreshes the
 * persistent-data copy as well.
 */
package com.lanravel.ptm2.objects.blockentities.detector;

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
 * Holds the detector's filters: the lines and the two type lists set from DetectorScreen. They are
 * saved under the same keys the screen reads from the persistent data.
 */
public class DetectorBlockEntity extends PlatformBlockEntity {
    public String lines = "";
    public String types1 = "";
    public String types2 = "";

    public DetectorBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.DETECTOR_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // Each field is replaced outright from the tag, so a sync overwrites whatever the client
        // held before.
        lines = tag.method_10558("Lines");
        types1 = tag.method_10558("Types1");
        types2 = tag.method_10558("Types2");
        // Mirrored into the persistent data, where the screen reads them.
        getPersistentData().method_10582("Lines", lines);
        getPersistentData().method_10582("Types1", types1);
        getPersistentData().method_10582("Types2", types2);
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10582("Lines", lines);
        tag.method_10582("Types1", types1);
        tag.method_10582("Types2", types2);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        // Only the three filter keys go into this tag and nothing from the superclass, yet they
        // are the same keys load reads.
        class_2487 tag = new class_2487();
        tag.method_10582("Lines", lines);
        tag.method_10582("Types1", types1);
        tag.method_10582("Types2", types2);
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet is built from this block entity, and onDataPacket hands its tag back to load.
        return class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        this.load(packet.method_11290());
    }
}
