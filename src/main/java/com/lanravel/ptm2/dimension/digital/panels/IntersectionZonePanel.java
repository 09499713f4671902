/*
 * Edits one stored intersection record, identified by `id`, through a two-page side panel of
 * coordinate boxes, flags, scheme controls and timing controls. Each widget callback compares its
 * new value with the cached `intersection` snapshot and calls `VDStorageHandler.updateVal` only
 * when they differ. `refreshData` reloads that snapshot from storage and pushes it back into the
 * widgets the user is not working in. `componentSkipped` hides scheme and timing widgets depending
 * on the automatic toggle and the operation combo box. `delete` removes the record, its children
 * and the schemes linked to its `masterID` before the panel itself is deleted.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.IntersectionOperationStyles;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightScheme;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.component.ToggleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.IntersectionUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_339;

public class IntersectionZonePanel extends SidePanel {

    /**
     * Storage key of the record; it appears in the title, in every `updateVal` call, in the lookup
     * in `refreshData`, as the prefix of default scheme names and in the edit-scheme packet data.
     */
    private final int id;
    /**
     * Last known copy of the stored record. Callbacks compare against it, so it is only as fresh
     * as the last `refreshData`, which replaces it.
     */
    private VDIntersection intersection;
    private IntNumericBox SPX;
    private IntNumericBox SPZ;
    private IntNumericBox SPX2;
    private IntNumericBox SPZ2;
    private CheckBox SPRoundabout;
    private CheckBox SPTemporary;
    private ToggleButton SPAutomatic;
    private ComboBox SPIntersectionOperation;
    private TextBox SPName;
    private TimeBox SPStartTime;
    private TimeBox SPEndTime;
    private final IconButton SPEditScheme;
    private final ScaledLabel LCycle;
    private final ScaledLabel LActive;
    private final IconButton SPUpdateTrafficLights;

    public IntersectionZonePanel(class_1937 level, class_1657 entity, int left, int top, int width, int height, VDIntersection entry, int id) {
        super(level, entity, left, top, width, height);
        this.intersection = entry;
        this.id = id;

        setTitle(Translation.get("ptm2.editor.intersection") + " " + id);
        // Two pages are set here; the only `pageBreak` in this constructor is on the
        // update-connections button.
        setMaxPage(2);

        ScaledLabel lx = new ScaledLabel(0, 0, 100, 12, "X", Colors.text(), true, false, false);
        // Each X/Z pair follows the same pattern: the first half-width fragment carries
        // `appendNext` and the second does not.
        addWidget(lx, new Fragment(lx).widthModifier(0.5f).appendNext());

        ScaledLabel lz = new ScaledLabel(0, 0, 100, 12, "Z", Colors.text(), true, false, false);
        addWidget(lz, new Fragment(lz).widthModifier(0.5f));

        // Starts from the entry's value and writes only when the typed value differs from the
        // cached one, so an unchanged value never reaches storage.
        SPX = new IntNumericBox(0, 0, 100, 20, intersection.sbX, e -> {
            int value = SPX.getValueI();
            if (intersection.sbX != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 1, value);
        });
        addWidget(SPX, new Fragment(SPX).widthModifier(0.5f).appendNext());

        SPZ = new IntNumericBox(0, 0, 100, 20, intersection.sbZ, e -> {
            int value = SPZ.getValueI();
            if (intersection.sbZ != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 2, value);
        });
        addWidget(SPZ, new Fragment(SPZ).widthModifier(0.5f));

        SPX2 = new IntNumericBox(0, 0, 100, 20, intersection.fbX, e -> {
            int value = SPX2.getValueI();
            if (intersection.fbX != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 3, value);
        });
        addWidget(SPX2, new Fragment(SPX2).widthModifier(0.5f).appendNext());

        SPZ2 = new IntNumericBox(0, 0, 100, 20, intersection.fbZ, e -> {
            int value = SPZ2.getValueI();
            if (intersection.fbZ != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 4, value);
        });
        addWidget(SPZ2, new Fragment(SPZ2).widthModifier(0.5f));

        // Both checkboxes start unchecked whatever the entry holds; their real state only arrives
        // through `setValueSilently` in `refreshData`.
        SPRoundabout = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.roundabout"), false, e -> {
            boolean value = SPRoundabout.getValue();
            if (intersection.roundabout != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 16, value);
        });
        addWidget(SPRoundabout, new Fragment(SPRoundabout));

        SPTemporary = new CheckBox(0, 0, 100, Translation.get("ptm2.editor.temporary"), false, e -> {
            boolean value = SPTemporary.getValue();
            if (intersection.temporary != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 17, value);
        });
        addWidget(SPTemporary, new Fragment(SPTemporary));

        IconButton spUpdateConnections = new IconButton(0, 0, "icon_arrows_update", "ptm2.editor.intersection.update_connections", e -> {
            // Sends the record's `masterID`, not the panel `id`, together with action code 2.
            new IntersectionUpdateServerboundPacket(intersection.masterID, 2).sendToServer();
        });
        addWidget(spUpdateConnections, new Fragment(spUpdateConnections).pageBreak());

        ScaledLabel lScheme = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.scheme"), Colors.text(), true, false, false);
        addWidget(lScheme, new Fragment(lScheme).spaceBefore(14));

        // Starts off like the checkboxes. Any toggle also resets `currentCycle` and
        // `fullCycleLength` to 0, each with its own guarded write, so a mode change always
        // restarts cycle data that is not already zero.
        SPAutomatic = new ToggleButton(0, 0, 100, 20, Translation.get("ptm2.editor.intersection.automatic"), Translation.get("ptm2.editor.intersection.customized"), false, e -> {
            boolean value = SPAutomatic.getValue();
            if (intersection.automatic != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 11, value);
            if (intersection.currentCycle != 0) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 13, 0);
            if (intersection.fullCycleLength != 0) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 5, 0);
        });
        addWidget(SPAutomatic, new Fragment(SPAutomatic));

        // Holds the scheme name; `Objects.equals` keeps the comparison working when the stored
        // scheme is null.
        SPName = new TextBox(0, 0, 100, 20, "", e -> {
            String value = SPName.getValue();
            if (!Objects.equals(intersection.scheme, value)) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 9, value);
        });
        addWidget(SPName, new Fragment(SPName).widthModifier(0.84f).appendNext());

        // Finds the scheme by parsing every stored traffic-light scheme and taking the first one
        // whose name equals the intersection's scheme. If none matches, it stores a new scheme
        // under `nextID` that carries this panel's id and the current scheme name.
        SPEditScheme = new IconButton(0, 0, "icon_edit", e -> {
            int schemeID = -1;
            boolean exists = false;
            for (Map.Entry<Integer, String> schemeEntry : VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME).entrySet()) {
                VDTrafficLightScheme scheme = new VDTrafficLightScheme(schemeEntry.getValue());
                if (scheme.name.equals(intersection.scheme)) {
                    schemeID = schemeEntry.getKey();
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                VDTrafficLightScheme scheme = new VDTrafficLightScheme(id, intersection.scheme, 1, 3, new ArrayList<>());
                int nextID = VDStorageHandler.nextID(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME);
                VDStorageHandler.add(level, nextID, scheme.toString());
                schemeID = nextID;
            }

            // With id 5 and schemeID 12 the payload is "5;12;", sent with screen number 666 and
            // the COMPUTER layout.
            String data = id + ";" + schemeID + ";";
            ModNetwork.sendToServer(new ScreenServerboundPacket(666, LayoutType.COMPUTER, data));
        });
        addWidget(SPEditScheme, new Fragment(SPEditScheme).widthModifier(0.16f));

        int length = intersection.fullCycleLength;
        // Replaces "#" in the translated text with `fullCycleLength`, so 40 gives that text with
        // 40 in the placeholder; `refreshData` repeats the same formula.
        LCycle = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.intersection.cycle").replace("#", length + ""), Colors.text(), true, false, false);
        addWidget(LCycle, new Fragment(LCycle));

        ScaledLabel lOperation = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.intersection.operation"), Colors.text(), true, false, false);
        addWidget(lOperation, new Fragment(lOperation));

        // The selected index is stored directly as `nightOperationStyle`, and `componentSkipped`
        // compares it with `ALWAYS_ON.getID()`, so list order must match those ids.
        SPIntersectionOperation = new ComboBox(0, 0, 100, 20, Translation.getList("ptm2.editor.intersection.operations"), e -> {
            int value = SPIntersectionOperation.getSelectedIndex();
            if (intersection.nightOperationStyle != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 6, value);
        });
        addWidget(SPIntersectionOperation, new Fragment(SPIntersectionOperation));

        LActive = new ScaledLabel(0, 0, 100, 12, Translation.get("ptm2.editor.active_time"), Colors.text(), true, false, false);
        addWidget(LActive, new Fragment(LActive));

        // The cast picks the `TimeBox` constructor overload that takes a `SelectionChanged`
        // lambda.
        SPStartTime = new TimeBox(0, 0, 100, 20, level, (ScreenComponent.SelectionChanged) e -> {
            int value = SPStartTime.getValueI();
            if (intersection.timeFrom != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 7, value);
        });
        addWidget(SPStartTime, new Fragment(SPStartTime).widthModifier(0.5f).appendNext());

        SPEndTime = new TimeBox(0, 0, 100, 20, level, (ScreenComponent.SelectionChanged) e -> {
            int value = SPEndTime.getValueI();
            if (intersection.timeTo != value) VDStorageHandler.updateVal(level, VDMemoryIDs.INTERSECTION, id, 8, value);
        });
        addWidget(SPEndTime, new Fragment(SPEndTime).widthModifier(0.5f));

        SPUpdateTrafficLights = new IconButton(0, 0, "icon_traffic_lights_red", "ptm2.editor.intersection.switch_red", e -> {
            // Same packet as the connections button, with action code 1.
            new IntersectionUpdateServerboundPacket(intersection.masterID, 1).sendToServer();
        });
        addWidget(SPUpdateTrafficLights, new Fragment(SPUpdateTrafficLights));
    }

    @Override
    public boolean componentSkipped(class_339 component) {
        if (component.equals(SPName) || component.equals(SPEditScheme)) {
            boolean skipped = SPAutomatic.isVisible() && SPAutomatic.getValue();
            if (skipped && SPName.getValue().isEmpty()) {
                // Only an empty box is filled, so the name is not rewritten on every layout check
                // once it has text.
                String base = id + "-";
                for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME).entrySet()) {
                    VDTrafficLightScheme lsc = new VDTrafficLightScheme(entry.getValue());
                    if (lsc.name.startsWith(base)) {
                        base = lsc.name;
                        break;
                    }
                }
                SPName.setValue(base);
                SPName.moveCursorTo(base.length());
                SPName.method_25365(true);
            }
            return skipped;
        } else if (component.equals(LActive)) {
            // The active-time label is hidden only while the combo is visible and set to
            // always-on.
            return SPIntersectionOperation.isVisible() && SPIntersectionOperation.getSelectedIndex() == IntersectionOperationStyles.ALWAYS_ON.getID();
        } else if (component.equals(SPStartTime) || component.equals(SPEndTime)) {
            // The time boxes are also hidden while the combo list is open.
            return SPIntersectionOperation.isVisible() && (SPIntersectionOperation.getSelectedIndex() == IntersectionOperationStyles.ALWAYS_ON.getID() || SPIntersectionOperation.isOpen());
        } else if (component.equals(SPUpdateTrafficLights)) {
            // Depends only on the open state, not on visibility.
            return SPIntersectionOperation.isOpen();
        }
        return super.componentSkipped(component);
    }

    @Override
    public void refreshData() {
        // Once deleted the record is gone from storage, so the reload would have nothing to read.
        if (deleted) return;
        this.intersection = new VDIntersection(VDStorageHandler.get(level, id, VDMemoryIDs.INTERSECTION));
        // The mouse position is read once per refresh. Checkbox, toggle and combo are left alone
        // while `method_25405` is true for it; text, numeric and time boxes are left alone while
        // `method_25370` is true, so in-progress input is not overwritten.
        int mouseX = PTMScreen.mouseX();
        int mouseY = PTMScreen.mouseY();
        if (!SPX.method_25370()) SPX.setValue(intersection.sbX);
        if (!SPZ.method_25370()) SPZ.setValue(intersection.sbZ);
        if (!SPX2.method_25370()) SPX2.setValue(intersection.fbX);
        if (!SPZ2.method_25370()) SPZ2.setValue(intersection.fbZ);
        if (!SPRoundabout.method_25405(mouseX, mouseY)) SPRoundabout.setValueSilently(intersection.roundabout);
        if (!SPTemporary.method_25405(mouseX, mouseY)) SPTemporary.setValueSilently(intersection.temporary);
        if (!SPName.method_25370()) SPName.setValueSilently(intersection.scheme);
        if (!SPAutomatic.method_25405(mouseX, mouseY)) SPAutomatic.setValue(intersection.automatic);
        // `TimeBox.setValue` takes a string, hence the concatenation with "".
        if (!SPStartTime.method_25370()) SPStartTime.setValue(intersection.timeFrom + "");
        if (!SPEndTime.method_25370()) SPEndTime.setValue(intersection.timeTo + "");
        if (!SPIntersectionOperation.method_25405(mouseX, mouseY)) SPIntersectionOperation.setSelectedIndex(intersection.nightOperationStyle);
        int length = intersection.fullCycleLength;
        LCycle.setText(Translation.get("ptm2.editor.intersection.cycle").replace("#", length + ""));
    }

    @Override
    public void delete() {
        // The map id comes from the record's own string form, while the children below are removed
        // from the intersection map directly.
        VDStorageHandler.remove(level, id, VDStorageHandler.getMapID(intersection.toString()));
        // Iterates a copy, so the loop is unaffected if a removal changes the children list.
        for (Integer childId: new ArrayList<>(intersection.childrenIDs)) VDStorageHandler.remove(level, childId, VDMemoryIDs.INTERSECTION);
        // Iterates a copy of the scheme entries while deleting; a scheme goes only when its
        // `intersectionID` equals `masterID`.
        for (Map.Entry<Integer, String> entry : new ArrayList<>(VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME).entrySet())) {
            VDTrafficLightScheme scheme = new VDTrafficLightScheme(entry.getValue());
            if (scheme.intersectionID == intersection.masterID) VDStorageHandler.remove(level, entry.getKey(), VDMemoryIDs.TRAFFIC_LIGHT_SCHEME);
        }
        // Runs last, because the cleanup above still reads the `intersection` field.
        super.delete();
    }
}
