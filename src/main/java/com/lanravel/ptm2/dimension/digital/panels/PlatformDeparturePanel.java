/*
 * Read-only side panel that lists upcoming departures from one platform and offers a button to
 * start journey planning there. The constructor resolves the platform's station and builds the
 * widgets only if that station exists; otherwise initialized stays false and refreshData never
 * touches the unbuilt widgets. refreshData rebuilds up to ten departure rows at most once per 2000
 * of TimeHelper.now(). Each row carries an icon that opens a PlatformSchedulePanel for that route
 * and line. Both buttons act only when the screen read from class_310.method_1551().field_1755 is
 * a MapEditorScreen, whose side panel they replace.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.MapEditorScreen;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.digital.rows.DepartureRowWithScheduleLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.util.Departure;
import com.lanravel.ptm2.dimension.virtual.util.Departures;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataStrServerboundPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class PlatformDeparturePanel extends SidePanel {

    /**
     * Platform storage id. Departures are queried by it, and it is passed on to the schedule
     * panel.
     */
    private final int id;
    /**
     * Starts at zero, so the throttle does not hold back the first refresh.
     */
    private long lastUpdate = 0;

    private boolean initialized;
    /**
     * True when either the platform or its station is closed. It only changes which message is
     * shown for an empty list.
     */
    private boolean closed;

    public PlatformDeparturePanel(class_1937 l, class_1657 e, int x, int y, int w, int h, VDPlatform platform, int id) {
        super(l, e, x, y, w, h);
        this.id = id;
        removeDeleteButton();
        startClock();
        String station = VDStorageHandler.get(l, platform.stationID, VDMemoryIDs.STATION);
        // Missing station data ends construction early: no title, no widgets, and initialized
        // stays false.
        if(station == null || station.isEmpty())
            return;
        VDStation s = new VDStation(station);
        closed = platform.closed || s.closed;
        setTitle(s.name + " (" + platform.name + ")");
        ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.platform.departures"), Colors.text(), true, false, false);
        addWidget(lName, new Fragment(lName));
        // Rows start empty and are filled by refreshData; the selection callback does nothing.
        LBDepartures = new LayoutListBox(0, 0, 100, 10, new ArrayList<>(), b -> {});
        addWidget(LBDepartures, new Fragment(LBDepartures));
        // Text stays empty until refreshData finds no departures.
        LNoDepartures = new ScaledLabel(0, 0, 100, 12, "", Colors.text(), true, false, false);
        addWidget(LNoDepartures, new Fragment(LNoDepartures));
        BStartJourney = new SimpleButton(0, 0, 100, 20, Translation.get("ptm2.platform.start_here"), b -> {
            class_437 screen = class_310.method_1551().field_1755;
            if(screen instanceof MapEditorScreen mes) {
                // The transport mode is sent to the server before the planner opens, and the same
                // TRANSPORT name is passed to the planner.
                new ScreenPlayerDataStrServerboundPacket("MAP_TRANSPORT_MODE", TransportMode.TRANSPORT.name()).sendToServer();
                // The planner starts at the platform's centre, the integer midpoint of the two
                // corners. For example, sbX 10 and fbX 15 give 12. The planner's height follows
                // the editor screen's field_22790.
                mes.setSidePanel(new JourneyPlannerPanel(level, entity, 0, 0, 150, mes.field_22790, (platform.sbX+platform.fbX)/2, (platform.sbZ+platform.fbZ)/2, TransportMode.TRANSPORT.name()));
                mes.switchSidePanel(true);
            }
        });
        addWidget(BStartJourney, new Fragment(BStartJourney));
        // Set last, so refreshData runs only once every widget above exists.
        initialized = true;
    }

    LayoutListBox LBDepartures;
    ScaledLabel LNoDepartures;
    SimpleButton BStartJourney;

    @Override
    public void refreshData() {
        if(!initialized)
            return;
        // Throttle: rows are rebuilt only when at least 2000 has elapsed on TimeHelper.now() since
        // the last completed rebuild.
        if((TimeHelper.now() - lastUpdate) < 2000)
            return;
        List<DepartureRowWithScheduleLayout> rows = new ArrayList<>();
        List<Departure> departures = Departures.get(level, id, "");
        // Only the first ten departures, in the order Departures.get returns them, become rows.
        int count = Math.min(10, departures.size());
        for(int i = 0; i < count; i++) {
            Departure d = departures.get(i);
            // Each icon captures its own departure d, so a click opens the schedule for that row's
            // route and line at this platform.
            IconButton ib = new IconButton(0, 0, 14, "icon_stops_on", b -> {
                class_437 screen = class_310.method_1551().field_1755;
                if(screen instanceof MapEditorScreen mes) {
                    mes.setSidePanel(new PlatformSchedulePanel(level, entity, 0, 0, 150, mes.field_22790, id, d.getRouteID(), d.getLineID()));
                    mes.switchSidePanel(true);
                }
            });
            // Row width is taken from the list box's method_25368 when the row is built.
            rows.add(new DepartureRowWithScheduleLayout(LBDepartures.method_25368(), d.getType(), d.getColor(),
                    d.getNumber(), d.getDestination(), d.getETA(), ib));
        }
        LBDepartures.setRows(rows);
        // With no rows, a closed platform or station shows the no_data text and an open one shows
        // no_departures. With rows, the message is cleared.
        LNoDepartures.setText(rows.isEmpty() ? Translation.get(closed ? "ptm2.departure_board.no_data" : "ptm2.platform.no_departures") : "");
        // Journey start is offered only while departures are listed.
        BStartJourney.setVisible(!rows.isEmpty());
        lastUpdate = TimeHelper.now();
    }
}
