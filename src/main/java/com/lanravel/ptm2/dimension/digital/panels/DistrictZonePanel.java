/*
 * Builds an editor side panel for one stored district, keyed by id, and keeps its widgets and
 * storage in step both ways. Each widget's listener compares the new value with the cached
 * VDDistrict and writes it through VDStorageHandler.updateVal under the DISTRICT memory id and a
 * fixed slot number only when the two differ. refreshData swaps the cache for a fresh storage read
 * and pushes its values back into the widgets, passing over any widget whose method_25370 or
 * method_25405 check is true. delete removes the district, then each child district, before the
 * base panel's own deletion.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_339;

public class DistrictZonePanel extends SidePanel {

    /**
     * Storage key of this district, fixed for the panel's life and used for every read, write and
     * removal.
     */
    private final int id;
    /**
     * Snapshot that every listener compares against; refreshData replaces it wholesale, so
     * comparisons always use the latest read.
     */
    private VDDistrict district;

    private IntNumericBox SPX;
    private IntNumericBox SPZ;
    private IntNumericBox SPX2;
    private IntNumericBox SPZ2;
    private ComboBox SPDistrictType;
    private ComboBox SPDistrictUse;
    private TextBox SPName;
    private IntNumericBox SPCityID;
    private ComboBox SPDistrictPedestrians;
    private ComboBox SPDistrictTraffic;
    private TimeBox SPStartTime;
    private TimeBox SPEndTime;

    public DistrictZonePanel(class_1937 world, class_1657 player, int x, int y, int w, int h, VDDistrict data, int id) {
        super(world, player, x, y, w, h);
        this.district = data;
        this.id = id;

        // The title joins the translated label and the id, e.g. id 7 gives the label followed by "
        // 7".
        setTitle(Translation.get("ptm2.editor.district") + " " + this.id);
        // Two pages: the pageBreak on the use combo box ends the first one, and the city, density
        // and time widgets fall on the second.
        setMaxPage(2);

        ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(lName, new Fragment(lName));

        // Starts with empty text rather than district.name, so the name first appears when
        // refreshData calls setValueSilently. Objects.equals lets a null cached name compare
        // without failing.
        SPName = new TextBox(0, 0, 100, 20, "", e -> {
            String val = SPName.getValue();
            if(!Objects.equals(this.district.name, val)) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 8, val);
            }
        });
        addWidget(SPName, new Fragment(SPName));

        ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        // The X and Z labels are half-width fragments chained with appendNext, the same layout as
        // the coordinate boxes below them.
        addWidget(lx, new Fragment(lx).widthModifier(0.5F).appendNext());
        ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lz, new Fragment(lz).widthModifier(0.5F));

        // The coordinate boxes start at the cached values and write only on change. With cached
        // sbX 10, typing 10 sends nothing, while typing 12 sends 12 to slot 1.
        SPX = new IntNumericBox(0, 0, 100, 20, district.sbX, e -> {
            int val = SPX.getValueI();
            if (this.district.sbX != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 1, val);
            }
        });
        addWidget(SPX, new Fragment(SPX).widthModifier(0.5F).appendNext());

        SPZ = new IntNumericBox(0, 0, 100, 20, district.sbZ, e -> {
            int val = SPZ.getValueI();
            if (this.district.sbZ != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 2, val);
            }
        });
        addWidget(SPZ, new Fragment(SPZ).widthModifier(0.5F));

        // The fb pair uses slots 3 and 4; the sb pair above uses 1 and 2.
        SPX2 = new IntNumericBox(0, 0, 100, 20, district.fbX, e -> {
            int val = SPX2.getValueI();
            if (this.district.fbX != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 3, val);
            }
        });
        addWidget(SPX2, new Fragment(SPX2).widthModifier(0.5F).appendNext());

        SPZ2 = new IntNumericBox(0, 0, 100, 20, district.fbZ, e -> {
            int val = SPZ2.getValueI();
            if (this.district.fbZ != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 4, val);
            }
        });
        addWidget(SPZ2, new Fragment(SPZ2).widthModifier(0.5F));

        ScaledLabel lType = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.type"), Colors.text(), true, false, false);
        addWidget(lType, new Fragment(lType));

        // The selected index is stored as is, so the order of the translated list fixes the stored
        // number. Type writes slot 6 and use writes slot 5, which is the reverse of their order on
        // screen.
        SPDistrictType = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.district.types"), e -> {
            int val = SPDistrictType.getSelectedIndex();
            if (this.district.districtType != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 6, val);
            }
        });
        addWidget(SPDistrictType, new Fragment(SPDistrictType));

        SPDistrictUse = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.district.use"), e -> {
            int val = SPDistrictUse.getSelectedIndex();
            if (this.district.useType != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 5, val);
            }
        });
        addWidget(SPDistrictUse, new Fragment(SPDistrictUse).pageBreak());

        ScaledLabel lCity = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.district.city"), Colors.text(), true, false, false);
        addWidget(lCity, new Fragment(lCity).spaceBefore(14));

        // Built from fixed constants rather than district.cityID, so the stored city only shows
        // after refreshData. Changes go to slot 7.
        SPCityID = new IntNumericBox(0, 0, 100, 20, 1, 1, 1, 10, e -> {
            int val = SPCityID.getValueI();
            if (this.district.cityID != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 7, val);
            }
        });
        addWidget(SPCityID, new Fragment(SPCityID));

        ScaledLabel lPedestrians = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.district.pedestrians"), Colors.text(), true, false, false);
        addWidget(lPedestrians, new Fragment(lPedestrians));


        // Both density combo boxes share one translated list, so the same index means the same
        // density in slot 13 (pedestrians) and slot 14 (traffic).
        SPDistrictPedestrians = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.traffic.densities"), e -> {
            int val = SPDistrictPedestrians.getSelectedIndex();
            if (this.district.pedestrians != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 13, val);
            }
        });
        addWidget(SPDistrictPedestrians, new Fragment(SPDistrictPedestrians));

        ScaledLabel lTraffic = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.district.traffic"), Colors.text(), true, false, false);
        addWidget(lTraffic, new Fragment(lTraffic));

        SPDistrictTraffic = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.traffic.densities"), e -> {
            int val = SPDistrictTraffic.getSelectedIndex();
            if (this.district.traffic != val) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 14, val);
            }
        });
        addWidget(SPDistrictTraffic, new Fragment(SPDistrictTraffic));

        ScaledLabel lLights = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.district.lights"), Colors.text(), true, false, false);
        addWidget(lLights, new Fragment(lLights));

        // The cast gives the lambda the SelectionChanged listener type. Slot 9 holds the start
        // time and slot 10 the end time, both compared as strings.
        SPStartTime = new TimeBox(0, 0, 100, 20, world, (ScreenComponent.SelectionChanged) e -> {
            String val = SPStartTime.getValue();
            if (!Objects.equals(this.district.lightsOnTime, val)) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 9, val);
            }
        });
        addWidget(SPStartTime, new Fragment(SPStartTime).widthModifier(0.5F).appendNext());

        SPEndTime = new TimeBox(0, 0, 100, 20, world, (ScreenComponent.SelectionChanged) e -> {
            String val = SPEndTime.getValue();
            if (!Objects.equals(this.district.lightsOffTime, val)) {
                VDStorageHandler.updateVal(world, VDMemoryIDs.DISTRICT, id, 10, val);
            }
        });
        addWidget(SPEndTime, new Fragment(SPEndTime).widthModifier(0.5F));

        // Runs on CompletableFuture's default executor, so the constructor returns without
        // waiting. SPName.method_25365(true) is called only after TimeHelper.wait(400).
        CompletableFuture.runAsync(() -> {
            TimeHelper.wait(400);
            SPName.method_25365(true);
        });
    }

    @Override
    public boolean componentSkipped(class_339 component) {
        // The two time boxes are skipped while either density combo box is both visible and open.
        // With traffic open, both time boxes report true here.
        if(component.equals(SPStartTime) || component.equals(SPEndTime)) {
            return (SPDistrictPedestrians.isVisible() && SPDistrictPedestrians.isOpen())
                    || (SPDistrictTraffic.isVisible() && SPDistrictTraffic.isOpen());
        }
        return super.componentSkipped(component);
    }

    @Override
    public void refreshData() {
        // After delete has set deleted, no storage read or widget update happens.
        if(deleted) return;
        this.district = new VDDistrict(VDStorageHandler.get(level, id, VDMemoryIDs.DISTRICT));

        // The mouse position is read once, so all four combo-box checks use the same point.
        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();
        // Text and numeric boxes keep their contents while their method_25370 is true, so storage
        // values do not overwrite them. Combo boxes instead use method_25405 with the mouse
        // position.
        if(!SPName.method_25370()) {
            SPName.setValueSilently(this.district.name);}
        if(!SPX.method_25370()) {
            SPX.setValue(this.district.sbX);}
        if(!SPZ.method_25370()) {
            SPZ.setValue(this.district.sbZ);}
        if(!SPX2.method_25370()) {
            SPX2.setValue(this.district.fbX);}
        if(!SPZ2.method_25370()) {
            SPZ2.setValue(this.district.fbZ);}
        if(!SPDistrictType.method_25405(mouseX, mouseY)) {
            SPDistrictType.setSelectedIndex(this.district.districtType);}
        if(!SPDistrictUse.method_25405(mouseX, mouseY)) {
            SPDistrictUse.setSelectedIndex(this.district.useType);}
        if(!SPDistrictPedestrians.method_25405(mouseX, mouseY)) {
            SPDistrictPedestrians.setSelectedIndex(this.district.pedestrians);}
        if(!SPDistrictTraffic.method_25405(mouseX, mouseY)) {
            SPDistrictTraffic.setSelectedIndex(this.district.traffic);}
        if(!SPCityID.method_25370()) {
            SPCityID.setValue(this.district.cityID);}
        if(!SPStartTime.method_25370()) {
            SPStartTime.setValue(this.district.lightsOnTime);}
        if(!SPEndTime.method_25370()) {
            SPEndTime.setValue(this.district.lightsOffTime);}
    }

    @Override
    public void delete() {
        // Removes this district's own entry, with the map id derived from district.toString().
        VDStorageHandler.remove(level, id, VDStorageHandler.getMapID(this.district.toString()));
        // Iterating a copy keeps the loop independent of childrenIDs, should a removal change that
        // list.
        List<Integer> copy = new ArrayList<>(this.district.childrenIDs);
        for(int sub : copy) {
            VDStorageHandler.remove(level, sub, VDMemoryIDs.DISTRICT);
        }
        // The base deletion runs last, after the storage removals.
        super.delete();
    }
}
