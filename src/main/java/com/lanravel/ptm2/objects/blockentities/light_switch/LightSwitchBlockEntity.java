package com.lanravel.ptm2.objects.blockentities.light_switch;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The lamps a light switch turns on and off. A lamp joins when it is linked to the switch with the
 * linking wire, from either end, and leaves when it is removed.
 */
public class LightSwitchBlockEntity extends PlatformBlockEntity {
    /**
     * A set, so linking the same lamp twice keeps one entry.
     */
    public final Set<class_2338> linkedBlocks = new LinkedHashSet<>();

    public LightSwitchBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.LIGHT_SWITCH_ENTITY.get(), position, state);
    }

    /**
     * The linked positions as "x,y,z" joined by ';'.
     */
    private String linkedToString() {
        List<String> parts = new ArrayList<>();
        for (class_2338 pos : linkedBlocks) {
            parts.add(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
        }
        return String.join(";", parts);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        linkedBlocks.clear();
        for (String part : Converter.toList(tag.method_10558("LinkedBlocks"), ';')) {
            if (!part.isEmpty()) linkedBlocks.add(Converter.toPos(part));
        }
    }

    @Override
    public void saveAdditional(class_2487 tag) {
        super.saveAdditional(tag);
        tag.method_10582("LinkedBlocks", linkedToString());
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("LinkedBlocks", linkedToString());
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
