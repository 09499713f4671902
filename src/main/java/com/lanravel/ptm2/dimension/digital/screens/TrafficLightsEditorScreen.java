/*
 * Provides a two-page editor for one intersection's traffic light scheme. Page 1 assigns group IDs
 * to kinds of lights and sets the yellow and blinking-green times. Page 2 edits the groups'
 * timeline. The constructor parses "intersectionID;schemeID" from the screen name, and
 * method_25426 loads the scheme and that intersection's stored lights and builds the widgets.
 * Widget callbacks write edits straight into VDStorageHandler by numbered field index.
 * method_37432 re-reads the lights and the scheme from storage, and method_25394 keeps the
 * timeline editor and scheme.groups in step. The chosen page is remembered per player through a
 * serverbound packet.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.component.MapTrafficLight;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficLightTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.TrafficLightsEditorMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightGroup;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLightScheme;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.component.TrafficLightsBox;
import com.lanravel.ptm2.engine.component.TrafficLightsDisplay;
import com.lanravel.ptm2.engine.component.TrafficLightsTimelineEditor;
import com.lanravel.ptm2.engine.computing.BoundedList;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;
import com.lanravel.ptm2.packets.sync.TrafficLightsEditorScreenServerboundPacket;
import com.lanravel.ptm2.platform.PlatformInput;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4068;

public class TrafficLightsEditorScreen extends AdaptableScreen<TrafficLightsEditorMenu> {

    /**
     * Intersection whose lights are listed, taken from the first ';' part of the screen name; -1
     * if parsing or loading failed.
     */
    private int intersectionID;
    /**
     * Number of stored lights of this intersection sharing the selected light's kind; method_25394
     * recomputes it each frame while the group box is unfocused.
     */
    private int lightsCount = 0;
    /**
     * Storage ID of the edited scheme; -1 if the constructor failed, in which case loading in
     * method_25426 is expected to throw and leave the screen uninitialized.
     */
    private int schemeID;
    private String schemeName;
    /**
     * Set only at the end of a successful method_25426; until then method_25394 draws nothing
     * beyond the superclass.
     */
    private boolean initialized = false;

    /**
     * Lights of this intersection keyed by their storage key; the same map instance is handed to
     * trafficLightsDisplay and is replaced, not mutated, on refresh.
     */
    private HashMap<class_2338, VDTrafficLight> trafficLights = new HashMap<>();
    /**
     * In-memory scheme; method_25426 and method_37432 reload it from storage, and several
     * callbacks mutate its fields before writing them back.
     */
    private VDTrafficLightScheme scheme;

    private TrafficLightsBox CBSelectedLight;

    private IntNumericBox NGroupID;
    private IntNumericBox NYellowTime;
    private IntNumericBox NGreenBlinkTime;

    private MapTrafficLight yellowLight;
    private MapTrafficLight blinkingGreenLight;

    private ScaledLabel LLight;
    private ScaledLabel LCount;
    private ScaledLabel LGroup;
    private ScaledLabel LTimeline;

    private TrafficLightsDisplay trafficLightsDisplay;

    private TrafficLightsTimelineEditor timelineEditor;

    private IconButton BZoomOut;
    private IconButton BZoomIn;
    private IconButton BAdd;
    private IconButton BRemove;
    private IconButton BMoveUp;
    private IconButton BMoveDown;

    /**
     * Page mode last sent by save(), so a packet goes out only when the page actually changes.
     */
    private boolean lastGrouping = true;

    /**
     * The scheme parsed here is a local used only for its name; the scheme field is loaded later
     * in method_25426. Any parse or storage failure falls back to IDs of -1 and an empty name.
     */
    public TrafficLightsEditorScreen(TrafficLightsEditorMenu container, class_1661 inv, class_2561 name) {
        super(container, inv, OpSystemUtil.getLayout(name), name);

        try {
            // For a name such as "3;12", part 0 gives intersection 3 and part 1 gives scheme 12.
            intersectionID = Converter.toInt(Converter.split(name.getString(), ';')[0]);
            schemeID = Converter.toInt(Converter.split(name.getString(), ';')[1]);
            String schemeCode = VDStorageHandler.get(level, schemeID, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME);
            VDTrafficLightScheme scheme = new VDTrafficLightScheme(schemeCode);
            schemeName = scheme.name;
        } catch (Exception e) {
            intersectionID = -1;
            schemeID = -1;
            schemeName = "";
        }
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.method_25394(ps, mouseX, mouseY, partialTick);

        // Widget fields are still null before a successful method_25426, so nothing below may run.
        if (!initialized)
            return;

        // Draws the renderables list, which holds the widgets added with method_37063 (heading,
        // scheme name, delete, clear, mode toggle). Widgets added with method_25429 are drawn
        // explicitly below, so their visibility follows the page.
        for (class_4068 w : field_33816)
            w.method_25394(ps, mouseX, mouseY, partialTick);

        // Page 1 is the grouping view and page 2 the timeline view, as toggled by bMode.
        boolean grouping = page == 1;

        LLight.setVisible(grouping);
        LCount.setVisible(grouping);
        LGroup.setVisible(grouping);
        NGroupID.setVisible(grouping);
        NYellowTime.setVisible(grouping);
        NGreenBlinkTime.setVisible(grouping);
        CBSelectedLight.setVisible(grouping);
        trafficLightsDisplay.setVisible(grouping);

        LTimeline.setVisible(!grouping);
        timelineEditor.setVisible(!grouping);
        BZoomOut.setVisible(!grouping);
        BZoomIn.setVisible(!grouping);
        BMoveUp.setVisible(!grouping);
        BMoveDown.setVisible(!grouping);
        BRemove.setVisible(!grouping);
        BAdd.setVisible(!grouping);

        if (grouping) {
            LLight.method_25394(ps, mouseX, mouseY, partialTick);
            LCount.method_25394(ps, mouseX, mouseY, partialTick);
            LGroup.method_25394(ps, mouseX, mouseY, partialTick);
            NGroupID.method_25394(ps, mouseX, mouseY, partialTick);
            NYellowTime.method_25394(ps, mouseX, mouseY, partialTick);
            yellowLight.method_25394(ps, mouseX, mouseY, partialTick);
            NGreenBlinkTime.method_25394(ps, mouseX, mouseY, partialTick);
            blinkingGreenLight.method_25394(ps, mouseX, mouseY, partialTick);
            CBSelectedLight.renderComponent(ps, mouseX, mouseY, partialTick);

            trafficLightsDisplay.method_25394(ps, mouseX, mouseY, partialTick);
        } else {
            LTimeline.method_25394(ps, mouseX, mouseY, partialTick);
            timelineEditor.method_25394(ps, mouseX, mouseY, partialTick);

            BZoomOut.method_25394(ps, mouseX, mouseY, partialTick);
            BZoomIn.method_25394(ps, mouseX, mouseY, partialTick);
            BMoveUp.method_25394(ps, mouseX, mouseY, partialTick);
            BMoveDown.method_25394(ps, mouseX, mouseY, partialTick);
            BRemove.method_25394(ps, mouseX, mouseY, partialTick);
            BAdd.method_25394(ps, mouseX, mouseY, partialTick);

            // Reload the timeline from the scheme unless the user is interacting with it
            if (!timelineEditor.method_25370() &&
                    !timelineEditor.method_25405(mouseX, mouseY) &&
                    !BAdd.method_25405(mouseX, mouseY) &&
                    !BRemove.method_25405(mouseX, mouseY) &&
                    !BMoveUp.method_25405(mouseX, mouseY) &&
                    !BMoveDown.method_25405(mouseX, mouseY)) {
                updateTimeline(scheme.groups);
            }
            else
                scheme.groups = timelineEditor.getTimeline();
        }

        PTMScreen.renderTooltips(method_25396(), ps, mouseX, mouseY);

        VDTrafficLight current = CBSelectedLight.getValue();
        // Skipped while the group box is focused so the count does not change mid-edit; a light
        // "matches" when intersection, light count, direction, transport, pedestrian flag and rot8
        // are all equal, the same test the group callbacks use.
        if (current != null && !NGroupID.method_25370()) {
            lightsCount = 0;
            for (VDTrafficLight v : trafficLights.values()) {
                if (v.intersectionID == intersectionID &&
                        v.lightCount == current.lightCount &&
                        v.direction == current.direction &&
                        v.transport == current.transport &&
                        v.pedestrian == current.pedestrian &&
                        v.rot8 == current.rot8) {
                    lightsCount++;
                }
            }
        }

        // Runs every frame, so the label reflects the last computed count even when no light is
        // selected.
        LCount.setText(Translation.get("ptm2.traffic_lights_editor.count") + ": " + lightsCount);
    }

    /**
     * Persists a page change first, then refreshes cached lights from storage. An entry is
     * replaced when the stored light differs by equals or by state; otherwise the old instance is
     * kept. This also restores the real state after method_25426 forced cached lights to GREEN.
     * The scheme is re-read every call, so edits written to storage by callbacks show up here.
     */
    @Override
    protected void method_37432() {
        super.method_37432();
        save();
        HashMap<class_2338, VDTrafficLight> newTrafficLights = new HashMap<>();
        for (Map.Entry<class_2338, VDTrafficLight> e : trafficLights.entrySet()) {
            String code = VDStorageHandler.get(level, e.getKey(), VDMemoryIDs.TRAFFIC_LIGHT);
            VDTrafficLight v = new VDTrafficLight(code);

            if (!v.equals(e.getValue()) || v.state != e.getValue().state) {
                newTrafficLights.put(e.getKey(), v);
            } else {
                newTrafficLights.put(e.getKey(), e.getValue());
            }
        }

        trafficLights = newTrafficLights;
        trafficLightsDisplay.setTrafficLights(trafficLights);
        scheme = new VDTrafficLightScheme(VDStorageHandler.get(level, schemeID, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME));
    }

    @Override
    public void updateGetters() {
        // Pairs each numeric box with the scheme value it mirrors; left empty while no scheme is
        // loaded.
        getters.clear();
        if (scheme == null) return;
        getters.add(Pair.of(NYellowTime, scheme.yellowTime));
        getters.add(Pair.of(NGreenBlinkTime, scheme.blinkingGreenTime));
    }

    @Override
    public boolean method_25402(double x, double y, int type) {
        if (timelineEditor.isVisible() && timelineEditor.method_25405(x, y)) {
            return timelineEditor.method_25402(x, y, type);
        } else {
            PTMScreen.defocusOthers(method_25396(), x, y, type);
            boolean res = false;
            if (type <= 1) {
                boolean wasAnyClosed = PTMScreen.anyDropdownOpen(method_25396(), x, y, type);
                if (!wasAnyClosed) {
                    res = super.method_25402(x, y, type);
                }

                PTMScreen.adjustComboboxesText(method_25396());
            }
            return res;
        }
    }

    @Override
    public boolean method_25403(double x, double y, int type, double dx, double dy) {
        if (timelineEditor.isVisible() && timelineEditor.method_25405(x, y)) {
            return timelineEditor.method_25403(x, y, type, dx, dy);
        }
        else {
            return super.method_25403(x, y, type, dx, dy);
        }
    }

    @Override
    public boolean method_25406(double x, double y, int type) {
        if (timelineEditor.isVisible() && timelineEditor.method_25405(x, y)) {
            return timelineEditor.method_25406(x, y, type);
        }
        else {
            return super.method_25406(x, y, type);
        }
    }

    @Override
    public boolean method_25401(double x, double y, double v1, double v2) {
        if (timelineEditor.isVisible() && timelineEditor.method_25405(x, y)) {
            return PlatformInput.mouseScrolled(timelineEditor, x, y, v2);
        }
        else if (NYellowTime.isVisible() && NYellowTime.method_25405(x, y)) {
            return PlatformInput.mouseScrolled(NYellowTime, x, y, v2);
        }
        else if (NGreenBlinkTime.isVisible() && NGreenBlinkTime.method_25405(x, y)) {
            return PlatformInput.mouseScrolled(NGreenBlinkTime, x, y, v2);
        }
        else if (NGroupID.isVisible() && NGroupID.method_25405(x, y)) {
            return PlatformInput.mouseScrolled(NGroupID, x, y, v2);
        }
        else {
            return super.method_25401(x, y, 0, v2);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // Zeroes the inherited screen offsets so all positions below are computed from the
        // computer layout's left and top.
        field_2776 = 0;
        field_2800 = 0;

        int left = OpSystemUtil.computerLeft(field_22789);
        int top = OpSystemUtil.computerTop(field_22790);

        int lineHeight = 13;

        int lineOffset = 24;

        int componentHeight = 20;
        int labelHeight = 11;

        // The computer area is split into three columns; components are 10 pixels narrower than a
        // column, and offsetLeft2 starts the second column used by the display.
        int columnWidth = OpSystemUtil.computerColumn(field_22789, 3);
        int componentWidth = columnWidth - 10;
        int offsetLeft = left + 10;

        int offsetLeft2 = offsetLeft + columnWidth;

        int offsetTop = top + 36;

        try {
            // A failure here or anywhere below is caught at the end, leaving initialized false.
            scheme = new VDTrafficLightScheme(VDStorageHandler.get(level, schemeID, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME));

            ScaledLabel heading = new ScaledLabel(offsetLeft, top + 3, componentWidth * 2, componentHeight, Translation.get("ptm2.traffic_lights_editor"), Colors.heading(), true, false, false);
            method_37063(heading);

            ScaledLabel schemeText = new ScaledLabel(offsetLeft, top + 14, componentWidth * 2, componentHeight, Translation.get("ptm2.traffic_lights_editor.scheme") + ": " + schemeName, Colors.text(), true, false, false);
            method_37063(schemeText);

            // Spans nearly three columns, for example componentWidth 90 gives 90*3+38 = 308.
            int timelineWidth = componentWidth * 3 + 38;

            LTimeline = new ScaledLabel(offsetLeft, offsetTop - 10, timelineWidth, labelHeight, Translation.get("ptm2.traffic_lights_editor.timeline"), Colors.text(), true, false, true);
            method_25429(LTimeline);

            // Simplifies to 167 - offsetTop; with top 20, offsetTop is 56 and the editor is 111
            // pixels tall.
            int timelineHeight = 180 - (offsetTop + lineHeight - 10) - 10;
            // On each editor change the editor's timeline becomes scheme.groups and the cycle
            // duration is recomputed. Then only the "gp" value of the serialized scheme is stored
            // as field 5, or an empty string when that key is absent.
            timelineEditor = new TrafficLightsTimelineEditor(offsetLeft + 2, offsetTop - 10 + lineHeight, timelineWidth, timelineHeight, e -> {
                scheme.groups = timelineEditor.getTimeline();
                timelineEditor.setCycleDuration(scheme.cycleDuration());

                String localSchemeData = VDUtils.getValue(scheme.toString(), "gp");
                if (localSchemeData == null) {
                    localSchemeData = "";
                }
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 5, localSchemeData);
            });
            method_25429(timelineEditor);

            // The editor must exist before this call, and before the setYellowTime and
            // setBlinkingGreenTime calls further down.
            updateTimeline(scheme.groups);

            LLight = new ScaledLabel(offsetLeft, offsetTop, componentWidth, labelHeight, Translation.get("ptm2.traffic_lights_editor.light"), Colors.text(), true, false, false);
            method_25429(LLight);

            trafficLights.clear();

            List<VDTrafficLight> selectedLights = new ArrayList<>();
            // Scans every stored traffic light, keeping those of this intersection both in the map
            // and, deduplicated by equals, as palette entries for the selection box.
            for (Map.Entry<class_2338, String> data : VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_LIGHT).entrySet()) {
                VDTrafficLight tempVDTrafficLight = new VDTrafficLight(data.getValue());
                if (tempVDTrafficLight.intersectionID != intersectionID)
                    continue;

                trafficLights.put(data.getKey(), tempVDTrafficLight);

                // The instance stored in trafficLights is the same object, so the cached map also
                // sees state GREEN and group -1 until method_37432 replaces entries whose stored
                // state differs.
                tempVDTrafficLight.state = TrafficLightColors.GREEN;
                tempVDTrafficLight.groupID = -1;

                boolean arrows = tempVDTrafficLight.direction == TrafficLightTypes.SECTION_LEFT ||
                        tempVDTrafficLight.direction == TrafficLightTypes.SECTION_RIGHT;

                if (!selectedLights.contains(tempVDTrafficLight)) {
                    selectedLights.add(tempVDTrafficLight);
                }

                // Left and right section lights get a second palette entry with the arrow flag
                // set, so both variants can be selected and shown.
                if (arrows) {
                    VDTrafficLight tempVDTrafficLight2 = new VDTrafficLight(data.getValue());
                    tempVDTrafficLight2.state = TrafficLightColors.GREEN;
                    tempVDTrafficLight2.groupID = -1;
                    tempVDTrafficLight2.arrow = true;

                    if (!selectedLights.contains(tempVDTrafficLight2)) {
                        selectedLights.add(tempVDTrafficLight2);
                    }
                }
            }

            // Palette order is by type, then by direction.
            selectedLights.sort(Comparator
                    .comparing(VDTrafficLight::type)
                    .thenComparing(VDTrafficLight::getDirection));

            // Five lights per row, so 7 distinct entries give ceil(7/5.0) = 2 rows.
            int rows = (int) Math.ceil(selectedLights.size() / 5.0);
            // On selection the group box shows the group ID of the stored light that the storage
            // map yields first among those matching the selected kind. With no selection it shows
            // 0.
            CBSelectedLight = new TrafficLightsBox(offsetLeft, offsetTop + lineHeight, 16, Alignment.LEFT, 5, rows, selectedLights, null, e -> {
                VDTrafficLight current = CBSelectedLight.getValue();

                if (current == null) {
                    NGroupID.setValue(0);
                    return;
                }

                Map<class_2338, String> trafficLightsData = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_LIGHT);
                for (Map.Entry<class_2338, String> entry : trafficLightsData.entrySet()) {
                    VDTrafficLight tl = new VDTrafficLight(entry.getValue());
                    if (tl.intersectionID != intersectionID || tl.lightCount != current.lightCount || tl.direction != current.direction || tl.transport != current.transport || tl.pedestrian != current.pedestrian || tl.rot8 != current.rot8)
                        continue;

                    NGroupID.setValue(tl.groupID);
                    break;
                }
            });

            method_25429(CBSelectedLight);

            // Preselects the first palette entry when there is one.
            if (!selectedLights.isEmpty())
                CBSelectedLight.setSelectedIndex(0);

            LCount = new ScaledLabel(offsetLeft, offsetTop + lineOffset + lineHeight - 6, componentWidth, labelHeight, Translation.get("ptm2.traffic_lights_editor.count") + ":" + lightsCount, Colors.text(), true, false, false);
            method_25429(LCount);

            LGroup = new ScaledLabel(offsetLeft, offsetTop + lineOffset + lineHeight * 2 - 6, componentWidth, labelHeight, Translation.get("ptm2.traffic_lights_editor.group"), Colors.text(), true, false, false);
            method_25429(LGroup);

            // Applies the chosen ID as field 9 to every stored light of this intersection that
            // matches the selected kind. It then reloads the cached lights and drops scheme lights
            // that no longer exist. Without a selection or loaded groups it resets to 0 and writes
            // nothing.
            NGroupID = new IntNumericBox(offsetLeft, offsetTop + lineOffset + lineHeight * 3 - 6, componentWidth, componentHeight, 0, 0, 0, 32, e -> {
                VDTrafficLight current = CBSelectedLight.getValue();
                if (current == null || scheme == null || scheme.groups == null) {
                    NGroupID.setValue(0);
                    return;
                }

                int id = NGroupID.getValueI();

                Map<class_2338, VDTrafficLight> temp = new HashMap<>(trafficLights);
                for (Map.Entry<class_2338, VDTrafficLight> entry : temp.entrySet()) {
                    VDTrafficLight tl = new VDTrafficLight(entry.getValue().toString());
                    if (current.rot8 == tl.rot8 && current.direction == tl.direction&&
                            current.lightCount == tl.lightCount && current.transport == tl.transport &&
                            current.pedestrian == tl.pedestrian && tl.intersectionID == intersectionID) {
                        VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT, entry.getKey(), 9, id);
                    }
                }

                updateTrafficLights();
                rebuildGroups();
            });
            method_25429(NGroupID);

            // Field 3 of the stored scheme holds the yellow time; the callback keeps the editor,
            // the scheme and storage in step.
            NYellowTime = new IntNumericBox(offsetLeft, offsetTop + lineOffset * 2 + lineHeight * 3 + 9 - 6, componentWidth, componentHeight, scheme.yellowTime, 2, 1, 9, e -> {
                timelineEditor.setYellowTime(NYellowTime.getValueI());
                scheme.yellowTime = NYellowTime.getValueI();

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 3, NYellowTime.getValueI());
            });
            method_25429(NYellowTime);

            timelineEditor.setYellowTime(scheme.yellowTime);

            // Decorative yellow lamp drawn at the right end of the box, 12 pixels in from its edge
            // and 9 down from its top; nonSelectable keeps it from taking input.
            yellowLight = new MapTrafficLight(NYellowTime.method_46426() + NYellowTime.method_25368() - 12, NYellowTime.method_46427() + 9, 0, TrafficLightColors.YELLOW, TrafficLightTypes.NONE, false, false, false, 50);
            yellowLight.nonSelectable();
            method_25429(yellowLight);

            // Same pattern as the yellow time, stored as field 4 of the scheme.
            NGreenBlinkTime = new IntNumericBox(offsetLeft, offsetTop + lineOffset * 3 + lineHeight * 3 + 9 - 6, componentWidth, componentHeight, scheme.blinkingGreenTime, 3, 2, 9, e -> {
                timelineEditor.setBlinkingGreenTime(NGreenBlinkTime.getValueI());
                scheme.blinkingGreenTime = NGreenBlinkTime.getValueI();

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 4, NGreenBlinkTime.getValueI());
            });
            method_25429(NGreenBlinkTime);

            timelineEditor.setBlinkingGreenTime(scheme.blinkingGreenTime);

            blinkingGreenLight = new MapTrafficLight(NGreenBlinkTime.method_46426() + NGreenBlinkTime.method_25368() - 12, NGreenBlinkTime.method_46427() + 9, 0, TrafficLightColors.GREEN, TrafficLightTypes.SECTION_RIGHT, false, false, false, 50);
            blinkingGreenLight.nonSelectable();
            method_25429(blinkingGreenLight);

            // Shows the current light map in the right two columns at a fixed height of 140.
            trafficLightsDisplay = new TrafficLightsDisplay(offsetLeft2, offsetTop, componentWidth * 2 + 30, 140, trafficLights, level);
            method_25429(trafficLightsDisplay);

            int bottomOffset = OpSystemUtil.computerHeight(field_22790);

            // Removes the whole scheme from storage and then closes the screen.
            IconButton BDelete = new IconButton(left + 3, top + bottomOffset - 23, "icon_delete", Translation.get("ptm2.traffic_lights_editor.delete"), e -> {
                VDStorageHandler.remove(level, schemeID, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME);
                closeAction();
            });
            method_37063(BDelete);

            // Keeps every group's ID and lights but gives each an empty timeline, and stores the
            // current times as fields 3 and 4 and the new groups as field 5. The in-memory scheme
            // still holds the old groups until method_37432 reloads it from storage. The selection
            // and group box are reset and the editor's cycle duration is set to 30.
            IconButton BClear = new IconButton(left + 23, top + bottomOffset - 23, "icon_clear", Translation.get("ptm2.traffic_lights_editor.clear"), e -> {
                List<VDTrafficLightGroup> groups = scheme.groups;
                List<VDTrafficLightGroup> newGroups = new ArrayList<>();
                for (VDTrafficLightGroup g : groups) {
                    VDTrafficLightGroup group = new VDTrafficLightGroup(g.groupID, g.lights, new ArrayList<>());
                    newGroups.add(group);
                }
                VDTrafficLightScheme localScheme = new VDTrafficLightScheme(scheme.intersectionID, scheme.name, NYellowTime.getValueI(), NGreenBlinkTime.getValueI(), newGroups);

                String localSchemeData = VDUtils.getValue(localScheme.toString(), "gp");
                if (localSchemeData == null) {
                    localSchemeData = "";
                }
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 3, NYellowTime.getValueI());
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 4, NGreenBlinkTime.getValueI());
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 5, localSchemeData);

                updateTimeline(scheme.groups);
                CBSelectedLight.setSelectedIndex(-1);
                CBSelectedLight.setValue(null);
                NGroupID.setValue(0);

                timelineEditor.setCycleDuration(30);
                timelineEditor.setYellowTime(NYellowTime.getValueI());
                timelineEditor.setBlinkingGreenTime(NGreenBlinkTime.getValueI());
            });
            method_37063(BClear);

            int hCenter = left + OpSystemUtil.computerWidth(field_22789) / 2;

            // Each press divides or multiplies the time scale by 1.1, so one zoom out and one zoom
            // in return to the same scale, for example 1.0 to about 0.909 and back.
            BZoomOut = new IconButton(hCenter - 50, top + bottomOffset - 23, "icon_zoom_out", Translation.get("ptm2.editor.zoom_out"), e -> {
                timelineEditor.setTimeScale(timelineEditor.getTimeScale() / 1.1f);
            });
            method_25429(BZoomOut);

            BZoomIn = new IconButton(hCenter - 30, top + bottomOffset - 23, "icon_zoom_in", Translation.get("ptm2.editor.zoom_in"), e -> {
                timelineEditor.setTimeScale(timelineEditor.getTimeScale() * 1.1f);
            });
            method_25429(BZoomIn);

            // Moves the editor's selected group and stores the scheme's current groups as field 5.
            // The scheme holds the editor's timeline because the render loop copies it while the
            // mouse is over this button.
            BMoveUp = new IconButton(hCenter - 10, top + bottomOffset - 23, 20, 10, "icon_move_up", Translation.get("ptm2.traffic_lights_editor.move_up"), e -> {
                timelineEditor.moveGroup(true);
                String localSchemeData = VDUtils.getValue(scheme.toString(), "gp");
                if (localSchemeData == null)
                    localSchemeData = "";
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 5, localSchemeData);
            });
            method_25429(BMoveUp);

            BMoveDown = new IconButton(hCenter - 10, top + bottomOffset - 23 + 10, 20, 10, "icon_move_down", Translation.get("ptm2.traffic_lights_editor.move_down"), e -> {
                timelineEditor.moveGroup(false);
                String localSchemeData = VDUtils.getValue(scheme.toString(), "gp");
                if (localSchemeData == null)
                    localSchemeData = "";
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 5, localSchemeData);
            });
            method_25429(BMoveDown);

            // Remove and add act only on the timeline editor; scheme.groups picks up the change
            // through the render loop's copy while hovered.
            BRemove = new IconButton(hCenter + 10, top + bottomOffset - 23, "icon_delete", Translation.get("ptm2.traffic_lights_editor.remove"), e -> {
                timelineEditor.removeEntry();
            });
            method_25429(BRemove);

            BAdd = new IconButton(hCenter + 30, top + bottomOffset - 23, "icon_add", Translation.get("ptm2.traffic_lights_editor.add"), e -> {
                timelineEditor.addEntry();
            });
            method_25429(BAdd);

            timelineEditor.setCycleDuration(scheme.cycleDuration());

            // Restores the page the player last used, 1 for grouping and 2 for timeline;
            // lastGrouping is synced so save() sends nothing until the page actually changes.
            page = PTM.PLAYER_DATA.get(entity).EDITOR_LIGHTS_GROUPING? 1 : 2;
            lastGrouping = (page == 1);

            // Each press flips between pages 1 and 2; the toggle's state is the inverse of the
            // grouping flag, so it reads true on the timeline page.
            ToggleIconButton bMode = new ToggleIconButton(left + OpSystemUtil.computerWidth(field_22789) - 43, top + 3, "icon_trfl_editor", false, e -> {
                if (page == 1) {
                    page = 2;
                }
                else {
                    page = 1;
                }
            });
            bMode.setValue(!PTM.PLAYER_DATA.get(entity).EDITOR_LIGHTS_GROUPING);
            method_37063(bMode);

            // Removes scheme lights whose blocks no longer exist before the screen becomes usable.
            rebuildGroups();

            initialized = true;
        }
        catch (Exception e) {
            PTMLogger.error("Error initializing TrafficLightsEditorScreen");
            PTMLogger.error(e);
        }
    }

    /**
     * Sends the grouping flag to the server and applies the same handler locally to this entity,
     * so client and server player data agree without waiting for a reply.
     */
    private void save() {
        boolean grouping = page == 1;
        if (grouping == lastGrouping)
            return;

        lastGrouping = grouping;

        ModNetwork.sendToServer(new TrafficLightsEditorScreenServerboundPacket(page == 1));
        TrafficLightsEditorScreenServerboundPacket.handle(this.entity, page == 1);
    }

    @Override
    public void closeAction() {
        // Asks the server to close this layout through a ScreenServerboundPacket with an empty
        // payload.
        ModNetwork.sendToServer(new ScreenServerboundPacket(804, this.layout, ""));
    }

    @Override
    public void leftAction() {

    }

    /**
     * Re-parses each cached position from storage. Only positions already in the map are
     * refreshed, so lights added elsewhere appear only after method_25426 runs again.
     */
    private void updateTrafficLights() {
        HashMap<class_2338, VDTrafficLight> newMap = new HashMap<>();
        for (Map.Entry<class_2338, VDTrafficLight> e : trafficLights.entrySet()) {
            String code = VDStorageHandler.get(level, e.getKey(), VDMemoryIDs.TRAFFIC_LIGHT);
            VDTrafficLight v = new VDTrafficLight(code);
            newMap.put(e.getKey(), v);
        }

        trafficLights = newMap;
        trafficLightsDisplay.setTrafficLights(trafficLights);
    }

    /**
     * Keeps, in each group, only the lights equal to some cached light when that cached light's
     * arrow flag is taken as false or as true. For example, a group with lights A and B whose B
     * block is gone keeps only A, and a group with no surviving lights is dropped. Each group's
     * timeline is reused, lights are held in a BoundedList of capacity 100, and the result is
     * stored as field 5.
     */
    private void rebuildGroups() {
        if (scheme.groups == null) scheme.groups = new ArrayList<>();
        List<VDTrafficLightGroup> newGroups = new ArrayList<>();
        for (VDTrafficLightGroup g : scheme.groups) {
            BoundedList<VDTrafficLight> newLights = new BoundedList<>(100);
            for (VDTrafficLight v : g.lights) {
                for (Map.Entry<class_2338, VDTrafficLight> e : trafficLights.entrySet()) {
                    VDTrafficLight vLoaded = new VDTrafficLight(e.getValue().toString());
                    VDTrafficLight vLoaded2 = new VDTrafficLight(e.getValue().toString());
                    vLoaded.arrow = false;
                    vLoaded2.arrow = true;
                    if (vLoaded.equals(v) || vLoaded2.equals(v)) {
                        newLights.add(v);
                        break;
                    }
                }
            }

            if (!newLights.isEmpty()) {
                VDTrafficLightGroup newGroup = new VDTrafficLightGroup(g.groupID, newLights, g.getTimeline());
                newGroups.add(newGroup);
            }
        }
        scheme.groups = newGroups;

        String localSchemeData = VDUtils.getValue(scheme.toString(), "gp");
        if (localSchemeData == null) {
            localSchemeData = "";
        }
        VDStorageHandler.updateVal(level, VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, schemeID, 5, localSchemeData);
    }

    /**
     * Pushes the given groups into the editor; callers pass scheme.groups, so the editor shows
     * whatever the scheme currently holds.
     */
    private void updateTimeline(List<VDTrafficLightGroup> timeline) {
        timelineEditor.setTimeline(timeline);
    }
}
