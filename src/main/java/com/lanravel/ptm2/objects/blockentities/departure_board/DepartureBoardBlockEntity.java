package com.lanravel.ptm2.objects.blockentities.departure_board;

import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.dimension.virtual.util.DepartureCollector;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.platform.PlatformBlockEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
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
 * The left half of a departure board keeps the settings from DepartureBoardScreen and the rows it
 * shows. refresh rebuilds the rows on the server from the departures of the platform the board
 * stands on; the client gets them through the update tag and DepartureBoardRender draws them.
 *
 * A row in data reads "minutes>line>destination>icon", rows are joined by ';'.
 */
public class DepartureBoardBlockEntity extends PlatformBlockEntity {
    /**
     * The board icon of each entry of the screen's transport list (buses, trolleybuses, trams,
     * overground trains, underground trains, monorail). The monorail has no icon, so it shows
     * nothing.
     */
    private static final int[] TYPE_ICONS = {1, 2, 3, 5, 4, -1};

    public String lines = "";
    public String types = "";
    public int rows = 3;
    public boolean showStationName = true;
    public boolean showClock = true;
    public String data = "";
    public String stationName = "";

    public DepartureBoardBlockEntity(class_2338 position, class_2680 state) {
        super(ModBlockEntities.DEPARTURE_BOARD_ENTITY.get(), position, state);
        // A new board opens its screen with these values until it is configured.
        writeSettings(getPersistentData());
    }

    /**
     * Rebuilds the rows and the station name. Nothing is sent when they did not change.
     */
    public void refresh(class_1937 level, class_2338 pos, class_2680 state) {
        int platformID = VDUtils.getPlatformID(level, pos);
        String name = VDUtils.getStationName(level, pos);
        if (name == null) name = "";

        List<String> shown = new ArrayList<>();
        if (platformID >= 0 && !VDUtils.isPlatformClosed(level, platformID)) {
            List<DepartureCollector.DepartureInfo> departures = new ArrayList<>(DepartureCollector.collect(level, platformID, allowedIcons()));
            departures.sort(Comparator.comparingInt(DepartureCollector.DepartureInfo::getMinutes));
            Set<String> wanted = wantedLines();
            int max = Math.max(3, Math.min(rows, 8));
            for (DepartureCollector.DepartureInfo departure : departures) {
                String line = clean(departure.getLine());
                if (!wanted.isEmpty() && !wanted.contains(line.toLowerCase())) continue;
                shown.add(departure.getMinutes() + ">" + line + ">" + clean(departure.getDestination()) + ">" + departure.getIcon());
                if (shown.size() >= max) break;
            }
        }

        String newData = String.join(";", shown);
        if (newData.equals(data) && name.equals(stationName)) return;
        data = newData;
        stationName = name;
        method_5431();
        level.method_8413(pos, state, state, 2);
    }

    /**
     * The icon numbers of the types ticked on the screen, e.g. "0,2" gives "13". An empty text lets
     * every type through.
     */
    private String allowedIcons() {
        if (types == null || types.isEmpty()) return "";
        StringBuilder icons = new StringBuilder();
        for (String type : Converter.split(types, ',')) {
            int index = Converter.toInt(type.trim());
            if (index >= 0 && index < TYPE_ICONS.length && TYPE_ICONS[index] > 0) icons.append(TYPE_ICONS[index]);
        }
        // Only types without an icon were ticked, which no departure matches.
        return icons.length() == 0 ? "-" : icons.toString();
    }

    /**
     * The line numbers typed on the screen, split at commas, semicolons and spaces. Empty means
     * every line.
     */
    private Set<String> wantedLines() {
        Set<String> wanted = new HashSet<>();
        if (lines == null) return wanted;
        for (String line : lines.split("[,;\\s]+")) {
            if (!line.isEmpty()) wanted.add(line.toLowerCase());
        }
        return wanted;
    }

    /**
     * The row separators may not appear inside a field.
     */
    private static String clean(String text) {
        return text == null ? "" : text.replace(';', ' ').replace('>', ' ');
    }

    /**
     * The settings the screen edits; the persistent data keeps them for the screen to read.
     */
    private void writeSettings(class_2487 tag) {
        tag.method_10582("Lines", lines);
        tag.method_10582("Types", types);
        tag.method_10569("Rows", rows);
        tag.method_10556("ShowStationName", showStationName);
        tag.method_10556("ShowClock", showClock);
    }

    @Override
    public void load(class_2487 tag) {
        super.load(tag);
        lines = tag.method_10558("Lines");
        types = tag.method_10558("Types");
        rows = tag.method_10545("Rows") ? tag.method_10550("Rows") : 3;
        showStationName = !tag.method_10545("ShowStationName") || tag.method_10577("ShowStationName");
        showClock = !tag.method_10545("ShowClock") || tag.method_10577("ShowClock");
        data = tag.method_10558("Data");
        stationName = tag.method_10558("StationName");
        writeSettings(getPersistentData());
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
        writeSettings(tag);
        tag.method_10582("Data", data);
        tag.method_10582("StationName", stationName);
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
