package com.lanravel.ptm2.objects.blockentities.sign.platform_schedule;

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
 * Which timetable a platform schedule sign shows: the platform it stands on, found when it is
 * placed, and the line (with the route of that line stopping here) chosen in
 * PlatformScheduleSignSelectScreen. -1 means none yet.
 */
public class PlatformScheduleSignBlockEntity extends PlatformBlockEntity {
    public int platformID = -1;
    public int lineID = -1;
    public int routeID = -1;

    public PlatformScheduleSignBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.PLATFORM_SCHEDULE_SIGN_ENTITY.get(), position, state);
        writeTag(getPersistentData());
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        platformID = tag.method_10545("PlatformID") ? tag.method_10550("PlatformID") : -1;
        lineID = tag.method_10545("LineID") ? tag.method_10550("LineID") : -1;
        routeID = tag.method_10545("RouteID") ? tag.method_10550("RouteID") : -1;
        // The screens read these back from the persistent data.
        writeTag(getPersistentData());
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writeTag(tag);
    }

    private void writeTag(class_2487 tag) {
        tag.method_10569("PlatformID", platformID);
        tag.method_10569("LineID", lineID);
        tag.method_10569("RouteID", routeID);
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
