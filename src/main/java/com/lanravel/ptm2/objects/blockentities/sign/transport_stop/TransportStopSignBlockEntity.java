package com.lanravel.ptm2.objects.blockentities.sign.transport_stop;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The name of the station a bus, trolleybus or tram stop sign stands in. The server looks it up in
 * the virtual storage; the clients get it through the update tag.
 */
public class TransportStopSignBlockEntity extends PlatformBlockEntity {
    private String stationName = "";

    public TransportStopSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRANSPORT_STOP_SIGN_ENTITY.get(), pos, state);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        this.stationName = nbt.method_10558("StationName");
        this.getPersistentData().method_10582("StationName", stationName);
    }

    @Override
    public void saveAdditional(class_2487 nbt) {
        super.saveAdditional(nbt);
        nbt.method_10582("StationName", stationName);
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("StationName", stationName);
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

    @Override
    public void onLoad() {
        super.onLoad();
        class_1937 level = method_10997();
        if (level != null && !level.field_9236) refreshStationName();
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Reads the name of the station around the sign again and sends it to the clients. A sign
     * outside every station keeps the name it had.
     */
    public void refreshStationName() {
        class_1937 level = method_10997();
        if (level == null || level.field_9236) return;

        String name = VDUtils.getStationName(level, field_11867);
        if (name != null && !name.isEmpty()) this.stationName = name;
        this.getPersistentData().method_10582("StationName", stationName);
        method_5431();
        level.method_8413(field_11867, method_11010(), method_11010(), 3);
    }
}
