/*
 * Edits one stored station record through a side panel. The constructor builds a name box, two X/Z
 * number pairs and three checkboxes, each with a callback that writes a changed value back through
 * VDStorageHandler.updateVal under this station's id. refreshData reloads the record into the
 * station field and copies its values into the widgets. delete first clears the station link on
 * every platform that points at this station, then removes the station record itself. The station
 * field is the snapshot that the callbacks compare against, so only values that differ from the
 * last load are written.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class StationZonePanel extends SidePanel {

    /**
     * Storage key of the edited station, shared by every updateVal, get and remove call in this
     * panel.
     */
    private final int id;
    /**
     * Last snapshot read from storage; refreshData replaces it, and the widget callbacks read it
     * so that unchanged values cause no write.
     */
    private VDStation station;

    private IntNumericBox SPX;
    private IntNumericBox SPZ;

    private IntNumericBox SPX2;
    private IntNumericBox SPZ2;

    private TextBox SPName;

    private CheckBox SPBig;
    private CheckBox SPPublic;
    private CheckBox SPClosed;

    public StationZonePanel(class_1937 level, class_1657 player, int x, int y, int w, int h, VDStation entry, int id)
    {
        super(level, player, x, y, w, h);
        this.station = entry;
        this.id = id;

        setTitle(Translation.get("ptm2.editor.station") + " " + id);

        ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(lName, new Fragment(lName));
        // The name box starts empty, not with station.name, so it shows the stored name only after
        // refreshData runs; the callback writes slot 5 only when the text differs from the
        // snapshot.
        SPName = new TextBox(0, 0, 100, 20, "", e -> {
            String value = SPName.getValue();
            if(!Objects.equals(station.name, value))
            {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 5, value);
            }
        });
        addWidget(SPName, new Fragment(SPName));

        ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        // The X and Z labels each take half the width and are chained with appendNext, and the
        // number boxes below follow the same pattern.
        addWidget(lx, new Fragment(lx).widthModifier(0.5f).appendNext());
        ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lz, new Fragment(lz).widthModifier(0.5f));
        // First coordinate pair: sbX and sbZ, written to slots 1 and 2 when they differ from the
        // snapshot.
        SPX = new IntNumericBox(0, 0, 100, 20, station.sbX, e -> {
            int value = SPX.getValueI();
            if(station.sbX != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 1, value);
            }
        });
        addWidget(SPX, new Fragment(SPX).widthModifier(0.5f).appendNext());
        SPZ = new IntNumericBox(0, 0, 100, 20, station.sbZ, e -> {
            int value = SPZ.getValueI();
            if(station.sbZ != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 2, value);
            }
        });
        addWidget(SPZ, new Fragment(SPZ).widthModifier(0.5f));

        // Second coordinate pair (fbX, fbZ, slots 3 and 4) has no labels of its own and sits under
        // the X/Z headers of the first pair.
        SPX2 = new IntNumericBox(0, 0, 100, 20, station.fbX, e -> {
            int value = SPX2.getValueI();
            if(station.fbX != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 3, value);
            }
        });
        addWidget(SPX2, new Fragment(SPX2).widthModifier(0.5f).appendNext());
        SPZ2 = new IntNumericBox(0, 0, 100, 20, station.fbZ, e -> {
            int value = SPZ2.getValueI();
            if(station.fbZ != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 4, value);
            }
        });
        addWidget(SPZ2, new Fragment(SPZ2).widthModifier(0.5f));

        // The checkboxes start with fixed values (public true, the others false) rather than the
        // station's flags; refreshData brings them in line with the record.
        SPPublic = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.station.public"), true, e -> {
            boolean value = SPPublic.getValue();
            if (station.publicStation != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 9, value);
            }
        });
        addWidget(SPPublic, new Fragment(SPPublic));

        SPBig = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.station.big"), false, e -> {
            boolean value = SPBig.getValue();
            if (station.big != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 7, value);
            }
        });
        addWidget(SPBig, new Fragment(SPBig));
        SPClosed = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.closed"), false, e -> {
            boolean value = SPClosed.getValue();
            if (station.closed != value) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.STATION, id, 6, value);
            }
        });
        addWidget(SPClosed, new Fragment(SPClosed));

        // Runs on a pool thread so the constructor returns at once; after TimeHelper.wait(400) it
        // calls method_25365(true) on the name box.
        CompletableFuture.runAsync(() -> {
            TimeHelper.wait(400);
            SPName.method_25365(true);
        });
    }

    @Override
    public void refreshData()
    {
        // After delete the record no longer exists, so reloading it is skipped.
        if (deleted) return;
        this.station = new VDStation(VDStorageHandler.get(level, id, VDMemoryIDs.STATION));

        // The mouse position is read once and used for all three checkbox checks below.
        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();

        // Each box is overwritten only when its method_25370 returns false, and each checkbox only
        // when method_25405 at the mouse position returns false, so a widget in that state keeps
        // what the user entered.
        if(!SPName.method_25370()) SPName.setValueSilently(station.name);
        if(!SPX.method_25370()) SPX.setValue(station.sbX);
        if(!SPZ.method_25370()) SPZ.setValue(station.sbZ);
        if(!SPX2.method_25370()) SPX2.setValue(station.fbX);
        if(!SPZ2.method_25370()) SPZ2.setValue(station.fbZ);
        if(!SPBig.method_25405(mouseX, mouseY)) SPBig.setValueSilently(station.big);
        if(!SPPublic.method_25405(mouseX, mouseY)) SPPublic.setValueSilently(station.publicStation);
        if(!SPClosed.method_25405(mouseX, mouseY)) SPClosed.setValueSilently(station.closed);
    }

    @Override
    public void delete()
    {
        // Every platform whose stationID equals this id gets slot 6 set to 0 before the station is
        // removed, so no platform keeps pointing at a missing station.
        Map<Integer, String> platforms = VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM);
        for(Map.Entry<Integer, String> entry : platforms.entrySet())
        {
            VDPlatform data = new VDPlatform(entry.getValue());
            if(data.stationID == id)
            {
                VDStorageHandler.updateVal(level, VDMemoryIDs.PLATFORM, entry.getKey(), 6, 0);
            }
        }
        // The storage map is found from the snapshot's toString form, so this relies on station
        // holding a loaded record; the base class delete runs only after storage is updated.
        VDStorageHandler.remove(level, id, VDStorageHandler.getMapID(station.toString()));
        super.delete();
    }
}
