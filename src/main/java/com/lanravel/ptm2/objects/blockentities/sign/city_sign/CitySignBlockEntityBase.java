package com.lanravel.ptm2.objects.blockentities.sign.city_sign;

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
 * The name of the place on a city sign, set in CitySignScreen. The entry and the exit sign differ
 * only in their block entity type.
 */
public class CitySignBlockEntityBase extends PlatformBlockEntity {
    public String display = "";

    public CitySignBlockEntityBase(class_2591<?> type, class_2338 position, class_2680 state) {
        super(type, position, state);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        display = tag.method_10558("Display");
        // The screen reads these back from the persistent data.
        writeTag(getPersistentData());
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writeTag(tag);
    }

    private void writeTag(class_2487 tag) {
        tag.method_10582("Display", display);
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
