package com.lanravel.ptm2.objects.blockentities.sign.platform_lines;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

/**
 * The numbers of the lines that stop at the platform the sign stands on, which
 * PlatformLinesSignRender lays out in a grid. The server looks them up in the virtual storage; the
 * clients get them through the update tag.
 */
public class PlatformLinesSignBlockEntity extends PlatformBlockEntity {
    private final List<String> lineNumbers = new ArrayList<>();

    public PlatformLinesSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PLATFORM_LINES_SIGN_ENTITY.get(), pos, state);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        this.lineNumbers.clear();
        String linesStr = nbt.method_10558("Lines");
        // The numbers travel as one newline-joined string; empty pieces are dropped.
        for (String line : linesStr.split("\n")) {
            if (!line.isEmpty()) this.lineNumbers.add(line);
        }
        this.getPersistentData().method_10582("Lines", linesStr);
    }

    @Override
    public void saveAdditional(class_2487 nbt) {
        super.saveAdditional(nbt);
        nbt.method_10582("Lines", String.join("\n", lineNumbers));
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("Lines", String.join("\n", lineNumbers));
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
        // Only the server reads the virtual storage.
        if (level != null && !level.field_9236) refreshLineNumbers();
    }

    /**
     * A copy, so the renderer cannot change the stored list.
     */
    public List<String> getLineNumbers() {
        return new ArrayList<>(lineNumbers);
    }

    /**
     * Reads the lines stopping at this platform again, in the order VDUtils sorts them, each number
     * once, and sends them to the clients.
     */
    public void refreshLineNumbers() {
        class_1937 level = method_10997();
        if (level == null || level.field_9236) return;

        int platformID = VDUtils.getPlatformID(level, field_11867);
        Set<String> numbers = new LinkedHashSet<>();
        for (Integer lineID : VDUtils.getStoppingLineIDs(level, platformID)) {
            String data = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
            if (data == null || data.isEmpty()) continue;
            VDTransportLine line = new VDTransportLine(data);
            if (line.number != null && !line.number.isEmpty()) numbers.add(line.number);
        }

        this.lineNumbers.clear();
        this.lineNumbers.addAll(numbers);
        this.getPersistentData().method_10582("Lines", String.join("\n", lineNumbers));
        method_5431();
        level.method_8413(field_11867, method_11010(), method_11010(), 3);
    }
}
