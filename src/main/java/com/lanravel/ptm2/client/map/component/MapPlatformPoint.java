/*
 * Map marker for a platform whose icon reflects a closed, low-popularity or open state. At zoom 7
 * or more it also draws a "Station (Platform)" label above the icon. The station name is read
 * once, in the constructor, from virtual-dimension storage using the platform's stationID.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.client.map.engine.MapUtil;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_1937;
import net.minecraft.class_332;

public class MapPlatformPoint extends MapWidget {
    public VDPlatform platform;
    private String name = "";

    public MapPlatformPoint(int x, int y, int zoom, int id, VDPlatform platform, class_1937 level) {
        super(x, y, "station_open", true, zoom, id);
        this.platform = platform;
        // If the station record is null or empty, name stays empty and the label is never drawn.
        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        if (stationData != null && !stationData.isEmpty()) {
            VDStation station = new VDStation(stationData);
            this.name = station.name + " (" + platform.name + ")";
        }
    }

    public void renderMapWidget(class_332 ps, int mouseX, int mouseY, float partialTick) {
        // closed takes priority over popularity: popularity below 2 shows as inactive and anything
        // else as open. This per-render choice is used instead of the texture passed to the
        // superclass.
        String texture = "station_open";
        if(platform.closed) texture = "station_closed";
        else if(platform.popularity < 2) texture = "station_inactive";

        MapUtil.drawTexture(ps, method_46426() + 2, method_46427(), "textures/map/" + texture + ".png",
                zoom, field_22765 * 1f);

        if(zoom >= 7 && !name.isEmpty()) {
            // Label geometry grows with zoom. At zoom 10, width is 40, height 4 and the lift adj
            // is 0.5 + 1.5 + 8 = 10; at zoom 20, width is 80, height 6 and adj is 2 + 3 + 8 = 13.
            int width = (int)(4 * zoom);
            int height = (int)(0.2d * zoom + 2);
            int adj = (int)(0.005d * zoom * zoom + 0.15d * zoom + 8);

            ScaledLabel lbl = new ScaledLabel(method_46426() - width / 2 + 4, method_46427() - adj, width,
                    height, this.name, Colors.WHITE, true, false, true, Colors.BLACK);
            // The label is given a black secondary color and has its full background disabled
            // before it is drawn.
            lbl.disableFullBackground();
            lbl.method_25394(ps, mouseX, mouseY, partialTick);
        }
    }
}
