/*
 * Stores the on flag and last update time for the short office lamp's glass, writes them to NBT
 * and shares them with clients. load sets both fields and copies them into the persistent-data
 * compound. Chunk update tags and update packets both end up in load, so server and client use the
 * same two keys.
 */
package com.lanravel.ptm2.objects.blockentities.fake_lamp;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class FakeOfficeLampShortGlassBlockEntity extends PlatformBlockEntity {

    /**
     * Both fields keep their defaults, off and zero, until a tag is loaded or outside code sets
     * them.
     */
    public boolean on = false;
    public long lastUpdateTime = 0;

    public FakeOfficeLampShortGlassBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.FAKE_OFFICE_LAMP_SHORT_GLASS_ENTITY.get(), position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // NBT getters give false or 0 for absent keys, so a tag without these entries resets both
        // values.
        this.on = tag.method_10577("ON");
        this.lastUpdateTime = tag.method_10537("LastUpdateTime");
        this.getPersistentData().method_10556("ON", tag.method_10577("ON"));
        this.getPersistentData().method_10544("LastUpdateTime", tag.method_10537("LastUpdateTime"));
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10556("ON", on);
        tag.method_10544("LastUpdateTime", lastUpdateTime);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        // Only ON and LastUpdateTime go into this tag; data written by the superclass save is left
        // out.
        class_2487 tag = new class_2487();
        tag.method_10556("ON", on);
        tag.method_10544("LastUpdateTime", lastUpdateTime);
        return tag;
    }

    public class_2596<class_2602> method_38235() {
        // Wraps this entity in the standard update packet, whose compound onDataPacket passes to
        // load.
        return (class_2596) class_2622.method_38585(this);
    }

    @Override
    public void onDataPacket(class_2535 connection, class_2622 packet) {
        load(packet.method_11290());
    }
}
