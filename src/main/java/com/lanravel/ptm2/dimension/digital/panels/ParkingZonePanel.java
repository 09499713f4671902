/*
 * Side-panel editor for one stored parking zone. Four integer boxes hold the two corner
 * coordinates (sbX/sbZ and fbX/fbZ), and two multi-select boxes hold the active days and active
 * times. Each widget's change callback compares its value with the cached parkingZone and writes
 * that one field through VDStorageHandler.updateVal, under its own slot number, only when the two
 * differ. refreshData reloads the zone from storage and pushes the stored values back into the
 * widgets, skipping any widget for which method_25370 or method_25405 at the mouse position
 * returns true. delete removes the zone and every child zone listed in it.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingZone;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class ParkingZonePanel extends SidePanel {

    /**
     * Cached copy of the stored zone, replaced on every refreshData, so the change callbacks
     * compare against the most recently loaded values rather than those passed to the constructor.
     */
    private VDParkingZone parkingZone;

    private final int id;

    public ParkingZonePanel(class_1937 l, class_1657 e, int x, int y, int w, int h, VDParkingZone entry, int id) {
        super(l, e, x, y, w, h);
        parkingZone = entry;
        this.id = id;
        setTitle(Translation.get("ptm2.editor.parking")+" "+id);
        ScaledLabel lX = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        // Each X/Z pair is built the same way: the first element's Fragment uses
        // widthModifier(0.5f) chained with appendNext, and the second uses widthModifier(0.5f)
        // alone.
        addWidget(lX, new Fragment(lX).widthModifier(0.5f).appendNext());
        ScaledLabel lZ = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lZ, new Fragment(lZ).widthModifier(0.5f));
        // The callback reads the value back from the box and writes slot 1 only if it differs from
        // the cached sbX, so an unchanged value causes no storage write.
        SPX = new IntNumericBox(0, 0, 100, 20, parkingZone.sbX, b -> {
            int val = SPX.getValueI();
            if(parkingZone.sbX != val)
                VDStorageHandler.updateVal(l, VDMemoryIDs.PARKING_ZONE, id, 1, val);
        });
        addWidget(SPX, new Fragment(SPX).widthModifier(0.5f).appendNext());
        SPZ = new IntNumericBox(0, 0, 100, 20, parkingZone.sbZ, b -> {
            int val = SPZ.getValueI();
            if(parkingZone.sbZ != val)
                VDStorageHandler.updateVal(l, VDMemoryIDs.PARKING_ZONE, id, 2, val);
        });
        addWidget(SPZ, new Fragment(SPZ).widthModifier(0.5f));
        // The second corner, fbX and fbZ, goes to slots 3 and 4 with the same compare-then-write
        // pattern.
        SPX2 = new IntNumericBox(0, 0, 100, 20, parkingZone.fbX, b -> {
            int val = SPX2.getValueI();
            if(parkingZone.fbX != val)
                VDStorageHandler.updateVal(l, VDMemoryIDs.PARKING_ZONE, id, 3, val);
        });
        addWidget(SPX2, new Fragment(SPX2).widthModifier(0.5f).appendNext());
        SPZ2 = new IntNumericBox(0, 0, 100, 20, parkingZone.fbZ, b -> {
            int val = SPZ2.getValueI();
            if(parkingZone.fbZ != val)
                VDStorageHandler.updateVal(l, VDMemoryIDs.PARKING_ZONE, id, 4, val);
        });
        addWidget(SPZ2, new Fragment(SPZ2).widthModifier(0.5f));
        ScaledLabel lActive = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.schedule.active"), Colors.text(), true, false, false);
        addWidget(lActive, new Fragment(lActive));
        // Selected day indices are stored as a '#'-joined string. For example, selections [0, 2,
        // 5] become "0#2#5" and an empty selection becomes an empty string. The list equality
        // check against activeDays avoids rewriting an unchanged selection.
        CBDays = new CheckComboBox(0, 0, 100, 20, Translation.getList("ptm2.schedule.interval_options"), b -> {
            List<Integer> val = CBDays.getSelectedIndices();
            if(!Objects.equals(parkingZone.activeDays, val))
                VDStorageHandler.updateVal(l, VDMemoryIDs.PARKING_ZONE, id, 10, String.join("#", val.stream().map(String::valueOf).toList()));
        });
        // The initial selection is applied after the box and its callback exist, taken from the
        // cached zone's stored days.
        CBDays.setSelectedIndices(parkingZone.activeDays);
        addWidget(CBDays, new Fragment(CBDays));
        // Active times use the same '#' encoding as the days and are written to slot 11.
        CBTimes = new CheckComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.parking.active_times"), b -> {
            List<Integer> val = CBTimes.getSelectedIndices();
            if(!Objects.equals(parkingZone.activeTimes, val))
                VDStorageHandler.updateVal(l, VDMemoryIDs.PARKING_ZONE, id, 11, String.join("#", val.stream().map(String::valueOf).toList()));
        });
        CBTimes.setSelectedIndices(parkingZone.activeTimes);
        addWidget(CBTimes, new Fragment(CBTimes));
    }

    private IntNumericBox SPX;
    private IntNumericBox SPZ;
    private IntNumericBox SPX2;
    private IntNumericBox SPZ2;
    private CheckComboBox CBDays;
    private CheckComboBox CBTimes;

    @Override
    public void refreshData() {
        // A deleted panel stops reading storage, because its zone entry has already been removed.
        if(deleted)
            return;
        // Reloads the whole zone by its id, and the VDParkingZone constructor parses the stored
        // string.
        parkingZone = new VDParkingZone(VDStorageHandler.get(level, id, VDMemoryIDs.PARKING_ZONE));
        // The mouse position is read once and used for both multi-select boxes below.
        int mx = PTMScreen.mouseX();
        int my = PTMScreen.mouseY();
        // A numeric box keeps its displayed value while its method_25370 returns true; otherwise
        // it takes the stored coordinate.
        if(!SPX.method_25370()) SPX.setValue(parkingZone.sbX);
        if(!SPZ.method_25370()) SPZ.setValue(parkingZone.sbZ);
        if(!SPX2.method_25370()) SPX2.setValue(parkingZone.fbX);
        if(!SPZ2.method_25370()) SPZ2.setValue(parkingZone.fbZ);
        // Multi-select boxes take the stored selection only when method_25405 is false for the
        // current mouse position.
        if(!CBDays.method_25405(mx, my)) CBDays.setSelectedIndices(parkingZone.activeDays);
        if(!CBTimes.method_25405(mx, my)) CBTimes.setSelectedIndices(parkingZone.activeTimes);
    }

    @Override
    public void delete() {
        // The zone itself is removed under the map id derived from its string form, not under
        // PARKING_ZONE directly.
        VDStorageHandler.remove(level, id, VDStorageHandler.getMapID(parkingZone.toString()));
        // Children are iterated from a copy of childrenIDs, so the loop does not walk the zone's
        // own list while removals run. Each child is removed under PARKING_ZONE.
        List<Integer> copy = new ArrayList<>(parkingZone.childrenIDs);
        for(int sub : copy) {
            VDStorageHandler.remove(level, sub, VDMemoryIDs.PARKING_ZONE);
        }
        // The parent's delete runs last, after the storage entries are removed.
        super.delete();
    }
}
