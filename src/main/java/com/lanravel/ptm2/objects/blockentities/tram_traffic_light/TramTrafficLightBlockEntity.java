package com.lanravel.ptm2.objects.blockentities.tram_traffic_light;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The settings of a tram traffic light, full size or compact: the directions it may show, set in
 * TramTrafficLightScreen, and the direction it showed last.
 */
public class TramTrafficLightBlockEntity extends PlatformBlockEntity {
    public boolean left = true;
    public boolean straight = true;
    public boolean right = true;
    /**
     * The last go signal shown, LEFT, STRAIGHT or RIGHT.
     */
    public TramTrafficLightStates lastState = TramTrafficLightStates.STRAIGHT;

    public TramTrafficLightBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.TRAM_TRAFFIC_LIGHT_ENTITY.get(), position, state);
        // A new light opens its screen with every direction allowed.
        writeSettings();
    }

    private void writeSettings() {
        getPersistentData().method_10556("Left", left);
        getPersistentData().method_10556("Straight", straight);
        getPersistentData().method_10556("Right", right);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        // A light saved before it had settings allows every direction.
        left = !tag.method_10545("Left") || tag.method_10577("Left");
        straight = !tag.method_10545("Straight") || tag.method_10577("Straight");
        right = !tag.method_10545("Right") || tag.method_10577("Right");
        TramTrafficLightStates last = TramTrafficLightStates.fromStr(tag.method_10558("LastState"));
        lastState = last != null ? last : TramTrafficLightStates.STRAIGHT;
        writeSettings();
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        writeTag(tag);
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

    private void writeTag(class_2487 tag) {
        tag.method_10556("Left", left);
        tag.method_10556("Straight", straight);
        tag.method_10556("Right", right);
        tag.method_10582("LastState", lastState.toString());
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
