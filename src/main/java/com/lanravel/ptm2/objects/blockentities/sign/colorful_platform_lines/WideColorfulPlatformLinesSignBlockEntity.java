/*
 * Holds a station-and-platform caption and a list of "number#color" line entries for a platform
 * sign, and keeps both in NBT and in sync with clients. On the server, onLoad calls refreshData,
 * which reads the station name, the platform and the lines stopping there from VD storage. It
 * removes duplicate entries, stores the result, marks the entity changed and sends a block update.
 * saveAdditional and getUpdateTag write the list as one newline-joined "Lines" string, and load
 * splits it back. Both client sync paths, handleUpdateTag and onDataPacket, go through load, so
 * the two formats must stay the same.
 */
package com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class WideColorfulPlatformLinesSignBlockEntity extends PlatformBlockEntity {
    /**
     * Entries are kept in refreshData's iteration order, and each has the form "number#color"; the
     * renderer splits every entry on '#'.
     */
    private final List<String> lineNumbersWithColors = new ArrayList<>();
    /**
     * Empty until refreshData finds both a station name and a platform; if either is missing
     * later, the previous caption is kept.
     */
    private String stationNameWithPlatform = "";

    public WideColorfulPlatformLinesSignBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WIDE_COLORFUL_PLATFORM_LINES_SIGN_ENTITY.get(), pos, state);
    }

    protected WideColorfulPlatformLinesSignBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        // A missing key falls back to an empty caption.
        this.stationNameWithPlatform = nbt.method_10545("StationName") ? nbt.method_10558("StationName") : "";
        // Clearing first means repeated loads from update packets replace the list instead of
        // appending to it.
        this.lineNumbersWithColors.clear();
        String linesStr = nbt.method_10545("Lines") ? nbt.method_10558("Lines") : "";
        if (!linesStr.isEmpty()) {
            // Empty segments are skipped, so "A#1\n\nB#2" loads as two entries.
            for (String line : linesStr.split("\n")) {
                if (!line.isEmpty()) {
                    this.lineNumbersWithColors.add(line);
                }
            }
        }
        // The persistent-data mirror gets the raw "Lines" string, not the filtered list.
        this.getPersistentData().method_10582("StationName", stationNameWithPlatform);
        this.getPersistentData().method_10582("Lines", linesStr);
    }

    @Override
    public void saveAdditional(class_2487 nbt) {
        super.saveAdditional(nbt);
        nbt.method_10582("StationName", stationNameWithPlatform);
        // Same newline join that load splits, so a save and load round trip keeps the list.
        nbt.method_10582("Lines", String.join("\n", lineNumbersWithColors));
    }

    @Override
    public void handleUpdateTag(class_2487 tag) {
        this.load(tag);
    }

    @Override
    public class_2487 getUpdateTag() {
        class_2487 tag = new class_2487();
        tag.method_10582("StationName", stationNameWithPlatform);
        tag.method_10582("Lines", String.join("\n", lineNumbersWithColors));
        return tag;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The data packet is built from this entity's update tag and arrives on the client through
        // onDataPacket.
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
        // Refreshes only on the logical server; clients get their data through the sync paths.
        if (level != null && !level.field_9236) {
            refreshData();
        }
    }

    public List<String> getLineNumbersWithColors() {
        // Returns a copy, so the renderer cannot change the stored list.
        return new ArrayList<>(lineNumbersWithColors);
    }

    public String getStationNameWithPlatform() {
        // Uppercased only when read; the stored caption keeps its original case.
        return stationNameWithPlatform.toUpperCase();
    }

    public void refreshData() {
        class_1937 level = method_10997();
        if (level == null || level.field_9236) return;

        String stationName = VDUtils.getStationName(level, field_11867);
        int platformID = VDUtils.getPlatformID(level, field_11867);
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        // Example: station "Central" and platform name "2" give the caption "Central 2".
        if (!stationName.isEmpty() && platform != null) {
            this.stationNameWithPlatform = stationName + " " + platform.name;
        }

        Set<Integer> lineIDs = VDUtils.getStoppingLineIDs(level, platformID);
        List<String> result = new ArrayList<>();
        Set<String> unique = new HashSet<>();

        for (Integer lineID : lineIDs) {
            // Lines with no stored transport-line data are skipped.
            String data = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
            if (data != null && !data.isEmpty()) {
                VDTransportLine line = new VDTransportLine(data);
                String numberWithColor = line.number + "#" + line.color;
                // Entries with an empty line number are dropped, and an entry that repeats an
                // earlier number and colour is added only once.
                if (!line.number.isEmpty() && unique.add(numberWithColor)) {
                    result.add(numberWithColor);
                }
            }
        }

        // List.equals compares order too, so the same lines in a new order still replace the list.
        if (!this.lineNumbersWithColors.equals(result)) {
            this.lineNumbersWithColors.clear();
            this.lineNumbersWithColors.addAll(result);
        }

        this.getPersistentData().method_10582("Lines", String.join("\n", lineNumbersWithColors));

        // Marks the entity changed for saving; flag 3 on the block update also sends it to
        // clients, which triggers the update-tag sync.
        method_5431();
        level.method_8413(field_11867, method_11010(), method_11010(), 3);
    }
}
