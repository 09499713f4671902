/*
 * Edits one stored park zone record, identified by `id`: its name, two X/Z coordinate pairs and a
 * square flag. Each widget callback writes only values that differ from the cached `park`
 * snapshot. `refreshData` reloads that snapshot and copies it into widgets the user is not using,
 * and `delete` removes the record and its children. The constructor also schedules a delayed call
 * on the name box from a background task.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDParkZone;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class ParkZonePanel extends SidePanel {

    /**
     * Storage key used in the title, every write, the reload lookup and deletion.
     */
    private final int id;
    /**
     * Cached snapshot that callbacks compare against; `refreshData` replaces it.
     */
    private VDParkZone park;
    private IntNumericBox SPX;
    private IntNumericBox SPZ;
    private IntNumericBox SPX2;
    private IntNumericBox SPZ2;
    private TextBox SPName;
    private CheckBox SPSquare;

    public ParkZonePanel(class_1937 level, class_1657 entity, int left, int top, int width, int height, VDParkZone entry, int id) {
        super(level, entity, left, top, width, height);
        this.park = entry;
        this.id = id;

        setTitle(Translation.get("ptm2.editor.park") + " " + id);

        ScaledLabel lName = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(lName, new Fragment(lName));

        SPName = new TextBox(0, 0, 100, 20, "", e -> {
            String value = SPName.getValue();
            // `Objects.equals` keeps the comparison working when the stored name is null.
            if (!Objects.equals(park.name, value)) VDStorageHandler.updateVal(level, VDMemoryIDs.PARK, id, 5, value);
        });
        addWidget(SPName, new Fragment(SPName));

        ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        addWidget(lx, new Fragment(lx).widthModifier(0.5f).appendNext());

        ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lz, new Fragment(lz).widthModifier(0.5f));

        // Like the other coordinate boxes, it starts from the entry and writes only on change.
        SPX = new IntNumericBox(0, 0, 100, 20, park.sbX, e -> {
            int value = SPX.getValueI();
            if (park.sbX != value) VDStorageHandler.updateVal(level, VDMemoryIDs.PARK, id, 1, value);
        });
        addWidget(SPX, new Fragment(SPX).widthModifier(0.5f).appendNext());

        SPZ = new IntNumericBox(0, 0, 100, 20, park.sbZ, e -> {
            int value = SPZ.getValueI();
            if (park.sbZ != value) VDStorageHandler.updateVal(level, VDMemoryIDs.PARK, id, 2, value);
        });
        addWidget(SPZ, new Fragment(SPZ).widthModifier(0.5f));

        SPX2 = new IntNumericBox(0, 0, 100, 20, park.fbX, e -> {
            int value = SPX2.getValueI();
            if (park.fbX != value) VDStorageHandler.updateVal(level, VDMemoryIDs.PARK, id, 3, value);
        });
        addWidget(SPX2, new Fragment(SPX2).widthModifier(0.5f).appendNext());

        SPZ2 = new IntNumericBox(0, 0, 100, 20, park.fbZ, e -> {
            int value = SPZ2.getValueI();
            if (park.fbZ != value) VDStorageHandler.updateVal(level, VDMemoryIDs.PARK, id, 4, value);
        });
        addWidget(SPZ2, new Fragment(SPZ2).widthModifier(0.5f));

        // Starts unchecked; the stored state only appears after `refreshData`.
        SPSquare = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.park.square"), false, e -> {
            boolean value = SPSquare.getValue();
            if (park.square != value) VDStorageHandler.updateVal(level, VDMemoryIDs.PARK, id, 6, value);
        });
        addWidget(SPSquare, new Fragment(SPSquare));

        // Runs `TimeHelper.wait(400)` and then `SPName.method_25365(true)` on a background task,
        // so the constructor returns without waiting.
        CompletableFuture.runAsync(() -> {TimeHelper.wait(400); SPName.method_25365(true);});
    }

    @Override
    public void refreshData() {
        // A deleted panel has no stored record left to reload.
        if (deleted) return;
        this.park = new VDParkZone(VDStorageHandler.get(level, id, VDMemoryIDs.PARK));
        // Read once; `SPSquare` keeps its state while `method_25405` is true for this position,
        // and the text and numeric boxes keep theirs while `method_25370` is true.
        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();
        if (!SPName.method_25370()) SPName.setValueSilently(park.name);
        if (!SPX.method_25370()) SPX.setValue(park.sbX);
        if (!SPZ.method_25370()) SPZ.setValue(park.sbZ);
        if (!SPX2.method_25370()) SPX2.setValue(park.fbX);
        if (!SPZ2.method_25370()) SPZ2.setValue(park.fbZ);
        if (!SPSquare.method_25405(mouseX, mouseY)) SPSquare.setValueSilently(park.square);
    }

    @Override
    public void delete() {
        // The map id comes from the record's own string form; the children are then removed from
        // the park map, iterating a copy of their id list.
        VDStorageHandler.remove(level, id, VDStorageHandler.getMapID(park.toString()));
        for (Integer childId: new ArrayList<>(park.childrenIDs)) VDStorageHandler.remove(level, childId, VDMemoryIDs.PARK);
        super.delete();
    }

}
