/*
 * Builds an editor side panel for one stored emergency station and keeps its widgets and storage
 * in step, the same way the district panel does. Each widget's listener writes to the
 * EMERGENCY_STATION memory id through VDStorageHandler.updateVal, and only when the new value
 * differs from the cached VDEmergencyStation. refreshData re-reads the station and refreshes the
 * widgets that are not in use. The capacity row appears only for station type index 2.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDEmergencyStation;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_339;

public class EmergencyStationZonePanel extends SidePanel {

    private final int id;
    /**
     * Snapshot that the listeners compare against; each refreshData replaces it with a fresh read.
     */
    private VDEmergencyStation station;

    private IntNumericBox SPX;
    private IntNumericBox SPZ;
    private IntNumericBox SPX2;
    private IntNumericBox SPZ2;
    private TextBox SPName;
    private ComboBox SPStationType;
    private IntNumericBox SPCapacity;

    /**
     * Kept as a field so that componentSkipped can recognise the label and hide it together with
     * its box.
     */
    private final ScaledLabel LCapacity;

    public EmergencyStationZonePanel(class_1937 world, class_1657 player, int x, int y, int w, int h, VDEmergencyStation data, int id) {
        super(world, player, x, y, w, h);
        this.station = data;
        this.id = id;

        setTitle(Translation.get("ptm2.editor.emergency_station") + " " + id);

        ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(lName, new Fragment(lName));

        // Starts empty; the stored name arrives through setValueSilently in refreshData. Changes
        // go to slot 8.
        SPName = new TextBox(0, 0, 100, 20, "", e -> {
            String val = SPName.getValue();
            if(!Objects.equals(this.station.name, val)) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 8, val);
            }
        });
        addWidget(SPName, new Fragment(SPName));

        ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        addWidget(lx, new Fragment(lx).widthModifier(0.5F).appendNext());
        ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lz, new Fragment(lz).widthModifier(0.5F));

        // The coordinate slots are 1 to 4 in the order sbX, sbZ, fbX, fbZ, the same numbering the
        // district panel uses.
        SPX = new IntNumericBox(0, 0, 100, 20, station.sbX, e -> {
            int val = SPX.getValueI();
            if(this.station.sbX != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 1, val);
            }
        });
        addWidget(SPX, new Fragment(SPX).widthModifier(0.5F).appendNext());

        SPZ = new IntNumericBox(0, 0, 100, 20, station.sbZ, e -> {
            int val = SPZ.getValueI();
            if(this.station.sbZ != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 2, val);
            }
        });
        addWidget(SPZ, new Fragment(SPZ).widthModifier(0.5F));

        SPX2 = new IntNumericBox(0, 0, 100, 20, station.fbX, e -> {
            int val = SPX2.getValueI();
            if(this.station.fbX != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 3, val);
            }
        });
        addWidget(SPX2, new Fragment(SPX2).widthModifier(0.5F).appendNext());

        SPZ2 = new IntNumericBox(0, 0, 100, 20, station.fbZ, e -> {
            int val = SPZ2.getValueI();
            if(this.station.fbZ != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 4, val);
            }
        });
        addWidget(SPZ2, new Fragment(SPZ2).widthModifier(0.5F));

        ScaledLabel lType = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.type"), Colors.text(), true, false, false);
        addWidget(lType, new Fragment(lType));

        // The selected index goes straight to slot 5, so the order of the translated list decides
        // the stored type.
        SPStationType = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.emergency_station.types"), e -> {
            int val = SPStationType.getSelectedIndex();
            if(this.station.type != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 5, val);
            }
        });
        addWidget(SPStationType, new Fragment(SPStationType));

        LCapacity = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.capacity"), Colors.text(), true, false, false);
        addWidget(LCapacity, new Fragment(LCapacity));

        // Seeded twice from station.maxCapacity, plus the constants 1 and 1000. Writes go to slot
        // 7 only on change.
        SPCapacity = new IntNumericBox(0, 0, 100, 20, station.maxCapacity, station.maxCapacity, 1, 1000, e -> {
            int val = SPCapacity.getValueI();
            if(this.station.maxCapacity != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.EMERGENCY_STATION, id, 7, val);
            }
        });
        addWidget(SPCapacity, new Fragment(SPCapacity));

        CompletableFuture.runAsync(() -> {
            TimeHelper.wait(400);
            SPName.method_25365(true);
        });
    }

    @Override
    public boolean componentSkipped(class_339 component) {
        if(component.equals(SPCapacity) || component.equals(LCapacity)) {
            // Capacity is shown only for type index 2 with its combo box closed. Index 2 and
            // closed returns false, so the row shows; index 0, or index 2 while open, returns
            // true, so it is hidden.
            return SPStationType.getSelectedIndex() != 2 || SPStationType.isOpen();
        }
        return super.componentSkipped(component);
    }

    @Override
    public void refreshData() {
        // Skips the storage read once delete has set deleted.
        if(deleted) return;
        this.station = new VDEmergencyStation(VDStorageHandler.get(level, id, VDMemoryIDs.EMERGENCY_STATION));

        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();
        if(!SPName.method_25370()) {
            SPName.setValueSilently(this.station.name);}
        if(!SPX.method_25370()) {
            SPX.setValue(this.station.sbX);}
        if(!SPZ.method_25370()) {
            SPZ.setValue(this.station.sbZ);}
        if(!SPX2.method_25370()) {
            SPX2.setValue(this.station.fbX);}
        if(!SPZ2.method_25370()) {
            SPZ2.setValue(this.station.fbZ);}
        // The type combo box is left unchanged while method_25405 is true for the current mouse
        // position.
        if(!SPStationType.method_25405(mouseX, mouseY)) {
            SPStationType.setSelectedIndex(this.station.type);}
        if(!SPCapacity.method_25370()) {
            SPCapacity.setValue(this.station.maxCapacity);}
    }

    @Override
    public void delete() {
        // Removes only the station's own entry, keyed by the map id from station.toString(). A
        // station has no children to remove.
        VDStorageHandler.remove(level, id, VDStorageHandler.getMapID(this.station.toString()));
        super.delete();
    }
}
