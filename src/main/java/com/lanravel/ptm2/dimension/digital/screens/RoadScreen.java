/*
 * Lets the player edit a list of road templates, each kept as a string in `PTM.PLAYER_DATA` and
 * parsed into a `RoadTemplate` when needed. `method_25426` builds the widgets and picks the
 * template to show. `loadData` copies a template into the widgets. Every settings widget calls
 * `save()`, which reads all widgets back into a template, sends it to the server and applies the
 * same update locally. The `loaded` flag and the shared index `currentTemplate` control when
 * reading and writing happen, and `updateRoadTemplates` keeps the name lists and that index in
 * step with the stored list.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.MarkingLineTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.RoadMenu;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SlotBox;
import com.lanravel.ptm2.engine.component.SpaceHolder;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.tools.road.RoadBuilder;
import com.lanravel.ptm2.objects.items.tools.road.RoadRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.road.RoadTemplate;
import com.lanravel.ptm2.objects.items.tools.road.RoadUpdateServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

/**
 * Template add, delete, rename and select all go through `currentTemplate` and the `PLAYER_DATA`
 * template list. While `loaded` is false, both `save()` and `loadData` return without doing
 * anything.
 */
public class RoadScreen extends AdaptableScreen<RoadMenu> {
    /**
     * Index into `ROAD_TEMPLATES` of the template the widgets show. The value -1 means no
     * template, which hides the widgets whose `visibleIf` lambdas test it and makes
     * `hideFragments` return true.
     */
    private int currentTemplate = -1;

    /**
     * These widgets are assigned in `method_25426`. `save()` reads each of them into a template
     * field, and `loadData` writes each field back.
     */
    TextBox TBTemplate;
    ListBox LBTemplates;
    IconButton BAddTemplate, BDeleteTemplate;
    ComboBox CBTrafficPointConnecting;
    SlotBox SBRoadMaterial;
    SlotBox SBTunnelMaterial;
    SlotBox SBBridgeMaterial;
    SlotBox SBTunnelLamp;
    SlotBox SBNoiseCancellingWalls;
    ComboBox CBState, CBTemplates;
    IntNumericBox NLaneWidth, NLeftLanes, NRightLanes, NLeftHardShoulder, NRightHardShoulder, NTunnelHeight;
    ComboBox CBCenterLine, CBLaneLine, CBBarriers, CBNoiseCancellingWalls;
    CheckBox TRoadMarkings;
    IntNumericBox NDivider;
    SlotBox SBDividerMaterial;
    ComboBox CBLampsLocation, CBLampsTemplate;
    IntNumericBox NStreetlampInterval;
    ComboBox CBTrackWireLocation;
    SlotBox SBTrackWire;
    IntNumericBox NTrackWireDistance;
    CheckBox TSlabs;

    @Override
    public void closeAction() {
        // Records the index under the same key that `method_25426` reads back as
        // `CURRENT_ROAD_TEMPLATE_ID` when the screen is opened.
        save("CURRENT_ROAD_TEMPLATE_ID", currentTemplate);
        // Outside the side-panel layout, closing sends a screen packet carrying the layout instead
        // of running the superclass close action.
        if (layout != LayoutType.SIDE_PANEL)
            ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, ""));
        else
            super.closeAction();
    }

    public RoadScreen(RoadMenu container, class_1661 playerInventory, class_2561 title) {
        // The layout type is derived from the title by `OpSystemUtil` and passed to the superclass
        // together with the title.
        super(container, playerInventory, OpSystemUtil.getLayout(title),title);
        // Four column entries, each with the value 2, are handed to the adaptable layout.
        columns = new ArrayList<>();
        columns.add(2);
        columns.add(2);
        columns.add(2);
        columns.add(2);
    }

    @Override
    public void method_25426() {
        // The superclass setup runs before any widget of this screen is added.
        super.method_25426();
        // Every widget is built at 0,0 with these sizes: `w` is the width, `h` the row height, and
        // `th` the label height. Placement comes from the `Fragment` passed to `addWidget`.
        int left = 0, top = 0, w = 150, h = 20, th = 10;
        // Bounds for the lane-width box: at least 3, at most 7, starting at 3.
        int minWidth = 3;
        int defWidth = 3;
        int maxWidth = 7;

        // ── Heading ───────────────────────────────────────────────────────────

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.roads"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4).alwaysVisible());

        // The stored index is clamped to at least 0, so a stored -1 with three templates becomes 0
        // and shows the first one. It is set back to -1 below if the list is empty.
        currentTemplate = Math.max(0, PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID);
        // Fallback template made by round-tripping `DEFAULT` through its string form. It is used
        // when no stored template can be read, and it supplies the initial values of the divider,
        // streetlamp-interval and wire-distance boxes.
        RoadTemplate template = new RoadTemplate(RoadTemplate.DEFAULT.toString());

        // An index past the end throws from `get`; for example, a stored 5 with three templates.
        // The handler then resets the index to 0 in both the field and player data and marks the
        // data dirty, while `template` keeps the default values.
        try {
            List<String> templatesStrings = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
            // A null or empty list means there is no template to select.
            if (templatesStrings == null || templatesStrings.isEmpty()) {
                currentTemplate = -1;
            } else {
                template = new RoadTemplate(templatesStrings.get(currentTemplate));
            }
        } catch (Exception ignored) {
            currentTemplate = 0;
            PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.setDirty();
        }

        // ── Template section ──────────────────────────────────────────────────

        ScaledLabel lblTemplate = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(lblTemplate, new Fragment(lblTemplate).alwaysVisible().hideInSidePanel());

        ScaledLabel lblTemplateSP = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        // This side-panel copy of the label appears only while a template is selected.
        addWidget(lblTemplateSP, new Fragment(lblTemplateSP).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));

        // The delete action is shared by the side-panel and the normal delete buttons. It does
        // nothing unless `currentTemplate` is a valid index. The removal is sent to the server and
        // also applied locally through `handle`, and the new index is then read back from player
        // data.
        ScreenComponent.Clicked deleteClick = (button) -> {
            if (currentTemplate >= 0 && currentTemplate < PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.size()) {
                List<String> templates = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
                ModNetwork.sendToServer(new RoadRemoveServerboundPacket(templates, currentTemplate));
                RoadRemoveServerboundPacket.handle(entity, templates, currentTemplate);
                currentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID;
                // `loaded` is false while the name lists are refreshed. Selection callbacks fired
                // by the refresh therefore cannot save the widgets' current values over whichever
                // template now sits at that index. The flag is restored before the explicit
                // `loadData`.
                boolean loadedOld = loaded;
                loaded = false;
                updateRoadTemplates();
                loaded = loadedOld;
                // `templates` is the list reference taken before the removal. It is indexed with
                // the new current index, or the name box is cleared when none remains.
                if (currentTemplate >= 0) loadData(new RoadTemplate(templates.get(currentTemplate)));
                else TBTemplate.setValueSilently("");
            }
        };

        // Creates a default template with a unique name, appends it, selects it, and syncs it the
        // same way as `save()`.
        ScreenComponent.Clicked addClick = (button) -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
            // The new template will sit at the end of the list, so `select` equals its size.
            int select = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.size();
            RoadTemplate tmp = new RoadTemplate(RoadTemplate.DEFAULT.toString());
            String baseName = Translation.get("ptm2.editor.new_template");
            String nameToCheck = baseName;
            int i = 1;
            boolean exists = true;
            // The whole list is rescanned after each clash. With the base name and "base 2" both
            // taken, the first pass moves to "base 2" and the second to "base 3", which is free.
            // The first suffix tried is 2, because `i` starts at 1.
            while (exists) {
                exists = false;
                for (String templateString : templates) {
                    RoadTemplate templateCheck = new RoadTemplate(templateString);
                    if (templateCheck.name.equals(nameToCheck)) {
                        exists = true;
                        i++;
                        nameToCheck = baseName + " " + i;
                        break;
                    }
                }
            }
            tmp.name = nameToCheck;
            if (select == templates.size()) templates.add(tmp.toString());
            else if (select >= 0 && select < templates.size()) templates.set(select, tmp.toString());
            // Assigns the list back to the player data after adding the new entry.
            PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES = templates;
            currentTemplate = select;
            PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID = currentTemplate;
            // The server gets the update, and the same update is applied locally so the client
            // list matches at once.
            ModNetwork.sendToServer(new RoadUpdateServerboundPacket(templates, select, tmp.toString()));
            RoadUpdateServerboundPacket.handle(entity, templates, select, tmp.toString());
            // `loaded` is off while both selectors are refreshed and pointed at the new entry, so
            // their callbacks do not save stale widget values. `loadData(tmp)` then fills the
            // widgets with the defaults and the new name.
            boolean loadedOld = loaded;
            loaded = false;
            updateRoadTemplates();
            LBTemplates.setSelectedIndex(select);
            CBTemplates.setSelectedIndex(select);
            loaded = loadedOld;
            loadData(tmp);
        };

        // Side-panel template selector. A negative selection is ignored. If `loaded` is true, the
        // widgets are saved first, so edits land on the template shown before the switch. An index
        // the list no longer has just triggers a refresh.
        CBTemplates = new ComboBox(left, top, w, h, new ArrayList<>(), 6, (button) -> {
            int selectedTemplate = CBTemplates.getSelectedIndex();
            if (selectedTemplate < 0) return;
            if (loaded) save();
            List<String> templates = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
            if (templates == null || selectedTemplate >= templates.size()) {
                updateRoadTemplates();
                return;
            }
            currentTemplate = selectedTemplate;
            PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID = currentTemplate;
            // Unlike the list-box callback, this selector also records the index under its key.
            save("CURRENT_ROAD_TEMPLATE_ID", currentTemplate);
            RoadTemplate tmp = new RoadTemplate(templates.get(currentTemplate));
            loadData(tmp);
        });
        // `TBTemplate` and `LBTemplates` do not exist yet at this point, which is why
        // `updateRoadTemplates` checks them for null.
        updateRoadTemplates();
        CBTemplates.setSelectedIndex(currentTemplate);

        ScaledLabel lblNoTemplates = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.no_templates"), Colors.RED1, true, false, false);
        // Shown only in the side panel, and only when no template is selected.
        addWidget(lblNoTemplates, new Fragment(lblNoTemplates).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate < 0));
        addWidget(CBTemplates, new Fragment(CBTemplates).alwaysVisible().firstPageOnlyInSidePanel().widthModifier(0.67f).appendNext().hideInSmartphone().hideInComputer().visibleIf(() -> currentTemplate >= 0));
        IconButton BDeleteTemplateSP = new IconButton(left, top, h, "icon_delete", deleteClick);
        addWidget(BDeleteTemplateSP, new Fragment(BDeleteTemplateSP).alwaysVisible().firstPageOnlyInSidePanel().appendNext().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));
        IconButton BAddTemplateSP = new IconButton(left, top, h, "icon_add", addClick);
        addWidget(BAddTemplateSP, new Fragment(BAddTemplateSP).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone());

        // Rename action. It does nothing without a valid current template. It rejects a name
        // already used by another template, and it returns early if the name is unchanged. Unlike
        // `save()`, it sends no packet: it updates the stored string, marks player data dirty and
        // refreshes the name lists.
        TBTemplate = new TextBox(left, top, w, h, "", (button) -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
            if (currentTemplate < 0 || templates == null || templates.isEmpty() || currentTemplate >= templates.size())
                return;
            String strTemplate = templates.get(currentTemplate);
            RoadTemplate tmp = new RoadTemplate(strTemplate);
            String combinedName = TBTemplate.getValue();
            // The current template is skipped, so keeping its own name never counts as a
            // duplicate.
            for (int i = 0; i < templates.size(); i++) {
                if (i != currentTemplate) {
                    RoadTemplate check = new RoadTemplate(templates.get(i));
                    if (Objects.equals(check.name, combinedName)) {
                        setError(Translation.get("ptm2.error.duplicate_name"));
                        return;
                    }
                }
            }
            if (Objects.equals(tmp.name, combinedName)) return;
            tmp.name = combinedName;
            templates.set(currentTemplate, tmp.toString());
            PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.set(currentTemplate, tmp.toString());
            PTM.PLAYER_DATA.setDirty();
            updateRoadTemplates();
        });
        // The name box is visible in every layout except the side panel, where it appears only
        // while a template is selected.
        addWidget(TBTemplate, new Fragment(TBTemplate).alwaysVisible().pageBreakInSidePanel().visibleIf(() -> layout != LayoutType.SIDE_PANEL || currentTemplate >= 0));

        // Same flow as the combo-box selector above, but the index is not stored under a key here.
        LBTemplates = new ListBox(left, top, w, 4, new ArrayList<>(), false, (button) -> {
            int selectedTemplate = LBTemplates.getSelectedIndex();
            if (selectedTemplate < 0) return;
            if (loaded) save();
            List<String> templates = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
            if (templates == null || selectedTemplate >= templates.size()) {
                updateRoadTemplates();
                return;
            }
            currentTemplate = selectedTemplate;
            PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID = currentTemplate;
            RoadTemplate tmp = new RoadTemplate(templates.get(currentTemplate));
            loadData(tmp);
        });
        // Second refresh, now that `LBTemplates` exists, so the list box receives the names as
        // well.
        updateRoadTemplates();
        LBTemplates.setSelectedIndex(currentTemplate);
        addWidget(LBTemplates, new Fragment(LBTemplates).alwaysVisible().hideInSidePanel());
        BDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteClick);
        addWidget(BDeleteTemplate, new Fragment(BDeleteTemplate).alwaysVisible().appendNext().hideInSidePanel());
        BAddTemplate = new IconButton(left, top, h, "icon_add", addClick);
        addWidget(BAddTemplate, new Fragment(BAddTemplate).alwaysVisible().hideInSidePanel());

        // ── Traffic points ────────────────────────────────────────────────────

        ScaledLabel lblTrafficPoints = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.traffic_points"), Colors.text(), true, false, false);
        addWidget(lblTrafficPoints, new Fragment(lblTrafficPoints).spaceBefore(4).hideInSidePanel().alwaysVisible());

        // Option index 2 is refused: the selection goes back to 1 and an in-development error is
        // shown. The resulting index is saved under its key.
        CBTrafficPointConnecting = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.traffic_points_options"), (button) -> {
            if (CBTrafficPointConnecting.getSelectedIndex() == 2) {
                CBTrafficPointConnecting.setSelectedIndex(1);
                setError(Translation.get("ptm2.desktop.indev"));
            }
            save("TRAFFIC_POINTS_CONNECTING", CBTrafficPointConnecting.getSelectedIndex());
        });
        // The stored level value is capped at 1, so a stored 2 is shown as option 1.
        CBTrafficPointConnecting.setSelectedIndex(Math.min(PTM.DATA.get(level).TRAFFIC_POINTS_CONNECTING, 1));
        addWidget(CBTrafficPointConnecting, new Fragment(CBTrafficPointConnecting).alwaysVisible().hideInSidePanel().pageBreak());

        // ── Road settings ─────────────────────────────────────────────────────

        ScaledLabel lblRoadSurface = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.material"), Colors.text(), true, false, false);
        // From here on, the fragments are not marked `alwaysVisible`, unlike the heading, template
        // and traffic-point controls above.
        addWidget(lblRoadSurface, new Fragment(lblRoadSurface).spaceBefore(14));

        // Six road surfaces; asphalt is the preselected one.
        List<class_2248> surfaces = new ArrayList<>(List.of(
                ModBlocks.FRESH_ASPHALT_ROAD.get(),
                ModBlocks.FRESH_BRICK_ROAD.get(),
                ModBlocks.FRESH_COBBLESTONE_ROAD.get(),
                ModBlocks.FRESH_GRAVEL_ROAD.get(),
                ModBlocks.FRESH_DIRT_ROAD.get(),
                ModBlocks.FRESH_SAND_ROAD.get()
        ));
        // Every settings widget calls `save()` on change, so each edit is written at once.
        // `save()` ignores these calls until `loaded` is true and a template is selected.
        SBRoadMaterial = new SlotBox(left, top, h, Alignment.SIDE, 6, 1, surfaces, ModBlocks.FRESH_ASPHALT_ROAD.get(), (button) -> save());
        addWidget(SBRoadMaterial, new Fragment(SBRoadMaterial).appendNext());
        TSlabs = new CheckBox(left, top, w, Translation.get("ptm2.builders.slab"), false, (button) -> save());
        addWidget(TSlabs, new Fragment(TSlabs).widthModifier(0.7f));

        ScaledLabel lblState = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.state"), Colors.text(), true, false, false);
        addWidget(lblState, new Fragment(lblState));
        CBState = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.states"), 4, (button) -> save());
        addWidget(CBState, new Fragment(CBState));

        ScaledLabel lblLaneWidth = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.lane_width"), Colors.text(), true, false, false);
        addWidget(lblLaneWidth, new Fragment(lblLaneWidth));
        NLaneWidth = new IntNumericBox(left, top, w, h, defWidth, defWidth, minWidth, maxWidth, (button) -> save());
        addWidget(NLaneWidth, new Fragment(NLaneWidth));

        ScaledLabel lblLanes = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.lane_formation"), Colors.text(), true, false, false);
        addWidget(lblLanes, new Fragment(lblLanes));
        // Each side's lane count ranges from 0 to 4 and starts at 1.
        NLeftLanes = new IntNumericBox(left, top, w, h, 1, 1, 0, 4, (button) -> save());
        addWidget(NLeftLanes, new Fragment(NLeftLanes).appendNext().widthModifier(0.5f).spaceAfter(1));
        NRightLanes = new IntNumericBox(left, top, w, h, 1, 1, 0, 4, (button) -> save());
        addWidget(NRightLanes, new Fragment(NRightLanes).widthModifier(0.5f));

        ScaledLabel lblHardShoulder = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.hard_shoulder"), Colors.text(), true, false, false);
        addWidget(lblHardShoulder, new Fragment(lblHardShoulder));
        // Hard-shoulder widths range from 0 to 32 on each side and start at 0.
        NLeftHardShoulder = new IntNumericBox(left, top, w, h, 0, 0, 0, 32, (button) -> save());
        addWidget(NLeftHardShoulder, new Fragment(NLeftHardShoulder).appendNext().widthModifier(0.5f).spaceAfter(1));
        NRightHardShoulder = new IntNumericBox(left, top, w, h, 0, 0, 0, 32, (button) -> save());
        addWidget(NRightHardShoulder, new Fragment(NRightHardShoulder).widthModifier(0.5f).pageBreak());
        // A filler widget with an empty callback, placed between two page breaks.
        SpaceHolder holderSingle = new SpaceHolder(left, top, w, h, (button) -> {});
        addWidget(holderSingle, new Fragment(holderSingle).pageBreak());

        // ── Road markings & barriers ──────────────────────────────────────────

        TRoadMarkings = new CheckBox(left, top, w, Translation.get("ptm2.builders.markings"), true, (button) -> save());
        addWidget(TRoadMarkings, new Fragment(TRoadMarkings).spaceBefore(14));

        ScaledLabel lblCenterLine = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.center_line"), Colors.text(), true, false, false);
        addWidget(lblCenterLine, new Fragment(lblCenterLine));
        // The selected index is the `MarkingLineTypes` ID: `save()` converts it with `fromID`, and
        // `loadData` converts back with `getID`.
        CBCenterLine = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.line_types"), 4, (button) -> save());
        addWidget(CBCenterLine, new Fragment(CBCenterLine));

        ScaledLabel lblLaneLine = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.lane_line"), Colors.text(), true, false, false);
        addWidget(lblLaneLine, new Fragment(lblLaneLine));
        CBLaneLine = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.line_types"), 4, (button) -> save());
        addWidget(CBLaneLine, new Fragment(CBLaneLine));

        ScaledLabel lblGuardrails = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.barrier"), Colors.text(), true, false, false);
        addWidget(lblGuardrails, new Fragment(lblGuardrails));
        CBBarriers = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.barrier_options"), 4, (button) -> save());
        addWidget(CBBarriers, new Fragment(CBBarriers));

        ScaledLabel lblNoiseCancellingWalls = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.noise_wall"), Colors.text(), true, false, false);
        addWidget(lblNoiseCancellingWalls, new Fragment(lblNoiseCancellingWalls));
        CBNoiseCancellingWalls = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.noise_wall_options"), 4, (button) -> save());

        // This combo shares its row setup with the wall-material slot box built next.
        addWidget(CBNoiseCancellingWalls, new Fragment(CBNoiseCancellingWalls).appendNext().widthModifier(0.84f).spaceAfter(0));
        List<class_2248> walls = new ArrayList<>(List.of(
                ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(),
                ModBlocks.GREEN_NOISE_CANCELLING_WALL.get(),
                ModBlocks.GLASS_NOISE_CANCELLING_WALL.get()
        ));
        SBNoiseCancellingWalls = new SlotBox(left, top, h, Alignment.RIGHT, 3, 1, walls, ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), (button) -> save());

        addWidget(SBNoiseCancellingWalls, new Fragment(SBNoiseCancellingWalls).pageBreak());
        SpaceHolder holder1 = new SpaceHolder(left, top, w, h, (button) -> {});
        addWidget(holder1, new Fragment(holder1).pageBreak());

        // ── Divider ───────────────────────────────────────────────────────────

        ScaledLabel lblDivider = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.center_divider"), Colors.text(), true, false, false);
        addWidget(lblDivider, new Fragment(lblDivider).spaceBefore(14));
        // Starts from the template resolved above, with a range of 0 to 16. `loadData` later sets
        // the value again.
        NDivider = new IntNumericBox(left, top, w, h, template.divider, 0, 0, 16, (button) -> save());
        addWidget(NDivider, new Fragment(NDivider).appendNext().widthModifier(0.84f).spaceAfter(0));
        List<class_2248> dividers = new ArrayList<>(List.of(
                class_2246.field_10219,
                class_2246.field_10340,
                class_2246.field_10360,
                class_2246.field_10093,
                class_2246.field_10172,
                class_2246.field_10038
        ));
        // The divider material starts at the first entry of the list; `loadData` also falls back
        // to it.
        SBDividerMaterial = new SlotBox(left, top, h, Alignment.RIGHT, 4, 2, dividers, class_2246.field_10219, (button) -> save());
        addWidget(SBDividerMaterial, new Fragment(SBDividerMaterial));

        // ── Tunnels and bridges ───────────────────────────────────────────────

        ScaledLabel lblTunnelHeight = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.tunnel_height"), Colors.text(), true, false, false);
        addWidget(lblTunnelHeight, new Fragment(lblTunnelHeight));
        // Tunnel height ranges from 3 to 10 and starts at 3.
        NTunnelHeight = new IntNumericBox(left, top, w, h, 3, 3, 3, 10, (button) -> save());
        addWidget(NTunnelHeight, new Fragment(NTunnelHeight));

        ScaledLabel lblTunnelMaterial = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.tunnel"), Colors.text(), true, false, false);
        addWidget(lblTunnelMaterial, new Fragment(lblTunnelMaterial));
        // The same block list is used by both the tunnel and the bridge slot boxes.
        List<class_2248> tunnelBlocks = new ArrayList<>(List.of(
                class_2246.field_10499,
                class_2246.field_10340,
                class_2246.field_10360,
                class_2246.field_10093,
                class_2246.field_10172,
                class_2246.field_10038
        ));
        SBTunnelMaterial = new SlotBox(left, top, h, Alignment.SIDE, 6, 1, tunnelBlocks, class_2246.field_10340, (button) -> save());
        addWidget(SBTunnelMaterial, new Fragment(SBTunnelMaterial).appendNext());

        List<class_2248> tunnelLights = new ArrayList<>(List.of(
                class_2246.field_10499,
                ModBlocks.OLD_TUNNEL_LIGHT.get(),
                ModBlocks.TUNNEL_LIGHT.get(),
                ModBlocks.LAMP_ON.get()
        ));
        SBTunnelLamp = new SlotBox(left, top, h, Alignment.LEFT, 4, 1, tunnelLights, ModBlocks.TUNNEL_LIGHT.get(), (button) -> save());
        addWidget(SBTunnelLamp, new Fragment(SBTunnelLamp).spaceAfter(6));

        ScaledLabel lblBridgeBlock = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.bridge"), Colors.text(), true, false, false);
        addWidget(lblBridgeBlock, new Fragment(lblBridgeBlock));
        // The bridge material reuses the tunnel block list, with the same preselected block.
        SBBridgeMaterial = new SlotBox(left, top, h, Alignment.SIDE, 6, 1, tunnelBlocks, class_2246.field_10340, (button) -> save());
        addWidget(SBBridgeMaterial, new Fragment(SBBridgeMaterial).pageBreak());
        SpaceHolder holder2 = new SpaceHolder(left, top, w, h, (button) -> {});
        addWidget(holder2, new Fragment(holder2).pageBreak());

        // ── Streetlamps ───────────────────────────────────────────────────────

        ScaledLabel lblStreetlamps = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamps"), Colors.text(), true, false, false);
        addWidget(lblStreetlamps, new Fragment(lblStreetlamps).spaceBefore(14));

        // Location index 0 hides the lamp-template combo, the interval label and the interval box,
        // because their `visibleIf` lambdas require an index above 0.
        CBLampsLocation = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.lamps_options"), 4, (button) -> save());
        addWidget(CBLampsLocation, new Fragment(CBLampsLocation));

        // Each streetlamp template string is parsed for its name. The combo's selected index is
        // saved as `streetlampTemplateID`, so it is a position in `STREETLAMP_TEMPLATES`.
        List<String> dropdownTemplatesList = new ArrayList<>();
        for (String templateString : PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES)
            dropdownTemplatesList.add(new StreetlampTemplate(templateString).name);
        CBLampsTemplate = new ComboBox(left, top, w, h, dropdownTemplatesList, 4, (button) -> save());
        addWidget(CBLampsTemplate, new Fragment(CBLampsTemplate).visibleIf(() -> CBLampsLocation.getSelectedIndex() > 0));

        ScaledLabel lblInterval = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamp_interval"), Colors.text(), true, false, false);
        addWidget(lblInterval, new Fragment(lblInterval).visibleIf(() -> CBLampsLocation.getSelectedIndex() > 0));
        // Starts from the template's interval, with a range of 3 to 64.
        NStreetlampInterval = new IntNumericBox(left, top, w, h, template.streetlampInterval, 10, 3, 64, (button) -> save());
        addWidget(NStreetlampInterval, new Fragment(NStreetlampInterval).visibleIf(() -> CBLampsLocation.getSelectedIndex() > 0));

        // ── Trolleybus wires and tram tracks ──────────────────────────────────

        ScaledLabel lblRail = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.trolleybus_wires_tram_tracks"), Colors.text(), true, false, false);
        addWidget(lblRail, new Fragment(lblRail));

        CBTrackWireLocation = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.track_wire_location_options"), 4, (button) -> save());
        addWidget(CBTrackWireLocation, new Fragment(CBTrackWireLocation).widthModifier(0.8f).appendNext());

        List<class_2248> railBlocks = new ArrayList<>(List.of(
                class_2246.field_10499,
                ModBlocks.TROLLEYBUS_WIRE.get(),
                ModBlocks.OLD_TRAM_TRACKS.get(),
                ModBlocks.TRAM_TRACKS.get()
        ));
        SBTrackWire = new SlotBox(left, top, h, Alignment.RIGHT, 4, 1, railBlocks, class_2246.field_10499, (button) -> save());
        addWidget(SBTrackWire, new Fragment(SBTrackWire));

        ScaledLabel lblWireDist = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.distance_from_side"), Colors.text(), true, false, false);
        addWidget(lblWireDist, new Fragment(lblWireDist));
        // The upper limit is the smaller lane count times the lane width, but at least 1. For
        // example, 2 left lanes, 1 right lane and width 3 give 1 × 3 = 3, while zero lanes on one
        // side give 0, which becomes 1. `save()` and `loadData` apply the same formula.
        int minSide = Math.max(1, Math.min(template.leftLanes, template.rightLanes) * template.laneWidth);
        NTrackWireDistance = new IntNumericBox(left, top, w, h, template.trackWireDistance, 1, 1, minSide, (button) -> save());
        addWidget(NTrackWireDistance, new Fragment(NTrackWireDistance));

        // Runs only after the marking-line combos exist, because it reads and adjusts them.
        updateGetters();

        // From here on, `save()` and `loadData` take effect. The template is loaded only if the
        // list box has at least one name.
        loaded = true;
        if (!LBTemplates.getValues().isEmpty())
            loadData(template);
    }

    /**
     * Rebuilds the getter pairs. It then passes the center-line and lane-line selections to
     * `RoadBuilder` and writes the returned combination back into both combos. An invalid ID or a
     * null is logged, and the selections stay as they were.
     */
    @Override
    public void updateGetters() {
        getters.clear();

        getters.add(Pair.of(CBTrafficPointConnecting, PTM.DATA.get(level).TRAFFIC_POINTS_CONNECTING));

        try {
            MarkingLineTypes centerLine = MarkingLineTypes.fromID(CBCenterLine.getSelectedIndex());
            MarkingLineTypes laneLine = MarkingLineTypes.fromID(CBLaneLine.getSelectedIndex());

            CBCenterLine.setSelectedIndex(RoadBuilder.fixedCenterLineType(centerLine, laneLine));

            CBLaneLine.setSelectedIndex(RoadBuilder.fixedLaneLineType(laneLine, centerLine));
        } catch (IllegalArgumentException | NullPointerException E) {
            PTMLogger.error(E);
        }
    }

    /**
     * Writes the widget values into the current template. It returns early without a loaded, valid
     * current template.
     */
    public void save() {
        if (currentTemplate < 0 || !loaded || PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.size() <= currentTemplate)
            return;
        List<String> templates = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES;
        String combinedName = TBTemplate.getValue();
        // A duplicate name blocks the whole save. While the name clashes, no other change to this
        // template is stored.
        for (int i = 0; i < templates.size(); i++) {
            if (i != currentTemplate) {
                RoadTemplate t = new RoadTemplate(templates.get(i));
                if (Objects.equals(t.name, combinedName)) {
                    setError(Translation.get("ptm2.error.duplicate_name"));
                    return;
                }
            }
        }
        String strTemplate;
        // If reading a widget throws partway through, the error is logged. The template still
        // holds the fields assigned before the failure, and it is sent below.
        RoadTemplate template = new RoadTemplate(RoadTemplate.DEFAULT.toString());
        try {
            strTemplate = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.get(currentTemplate);
            template = new RoadTemplate(strTemplate);
            template.name = TBTemplate.getValue();
            template.material = SBRoadMaterial.getValue();
            template.state = CBState.getSelectedIndex();
            template.laneWidth = NLaneWidth.getValueI();
            template.leftLanes = NLeftLanes.getValueI();
            template.rightLanes = NRightLanes.getValueI();
            template.centerLine = MarkingLineTypes.fromID(CBCenterLine.getSelectedIndex());
            template.laneLine = MarkingLineTypes.fromID(CBLaneLine.getSelectedIndex());
            template.leftHardShoulder = NLeftHardShoulder.getValueI();
            template.rightHardShoulder = NRightHardShoulder.getValueI();
            template.barriers = CBBarriers.getSelectedIndex();
            template.markings = TRoadMarkings.getValue();
            template.divider = NDivider.getValueI();
            template.dividerMaterial = SBDividerMaterial.getValue();
            template.slabs = TSlabs.getValue();
            template.noiseCancellingWalls = CBNoiseCancellingWalls.getSelectedIndex();
            template.noiseCancellingWallMaterial = SBNoiseCancellingWalls.getValue();
            template.tunnelHeight = NTunnelHeight.getValueI();
            template.tunnelMaterial = SBTunnelMaterial.getValue();
            template.bridgeMaterial = SBBridgeMaterial.getValue();
            template.tunnelLamp = SBTunnelLamp.getValue();
            template.streetlampsLocation = CBLampsLocation.getSelectedIndex();
            template.streetlampTemplateID = CBLampsTemplate.getSelectedIndex();
            template.streetlampInterval = NStreetlampInterval.getValueI();
            template.trackWireBlock = SBTrackWire.getValue();
            template.trackWireLocation = CBTrackWireLocation.getSelectedIndex();
            // The maximum of the distance box is updated from the new lane values before its value
            // is read, using the same formula as in `method_25426`.
            int maxWireDist = Math.max(1, Math.min(template.leftLanes, template.rightLanes) * template.laneWidth);
            NTrackWireDistance.setMaxValue(maxWireDist);
            template.trackWireDistance = NTrackWireDistance.getValueI();
        } catch (Exception ignored) {
            PTMLogger.error(ignored);
        }
        // As in the add action, the update is sent to the server and then applied locally so the
        // stored list changes immediately.
        ModNetwork.sendToServer(new RoadUpdateServerboundPacket(templates, currentTemplate, template.toString()));
        RoadUpdateServerboundPacket.handle(entity, templates, currentTemplate, template.toString());
    }

    /**
     * Rebuilds the name lists from the stored templates and shows a null name as the new-template
     * text. It clamps the index: an empty list gives -1, and an index past the end moves to the
     * last entry. For example, three templates with the index at 3 give 2. Both corrections are
     * written to player data and marked dirty.
     */
    private void updateRoadTemplates(){
        try {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.size(); i++) {
                String strTemplate = PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.get(i);
                RoadTemplate template = new RoadTemplate(strTemplate);
                String name = template.name;
                if (name == null)
                    name = Translation.get("ptm2.editor.new_template");
                list.add(name);
            }
            if (list.isEmpty()) {
                currentTemplate = -1;
                PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID = -1;
                PTM.PLAYER_DATA.setDirty();
            } else if (currentTemplate >= list.size()) {
                currentTemplate = list.size() - 1;
                PTM.PLAYER_DATA.get(entity).CURRENT_ROAD_TEMPLATE_ID = currentTemplate;
                PTM.PLAYER_DATA.setDirty();
            }
            // The combo gets its own copy of the names, and so does the list box below.
            CBTemplates.setValues(new ArrayList<>(list));
            if (list.isEmpty() || currentTemplate < 0) {
                CBTemplates.setSelectedIndex(-1);
                // The name text is set silently, so the rename callback does not fire during a
                // refresh. The null check covers the first call from `method_25426`.
                if (TBTemplate != null) TBTemplate.setValueSilently("");
            } else {
                CBTemplates.setSelectedIndex(currentTemplate);
                if (TBTemplate != null) TBTemplate.setValueSilently(CBTemplates.getValue());
            }
            // `LBTemplates` is null during the first refresh in `method_25426`.
            if (LBTemplates != null) {
                LBTemplates.setValues(new ArrayList<>(list));
                if (list.isEmpty() || currentTemplate < 0) {
                    LBTemplates.clearSelection();
                    if (TBTemplate != null) TBTemplate.setValueSilently("");
                } else {
                    LBTemplates.setIndexSilently(currentTemplate);
                    if (TBTemplate != null) TBTemplate.setValueSilently(LBTemplates.getValue());
                }
            }
        }catch (Exception ignored){PTMLogger.error(ignored);}
    }

    /**
     * Returns true when no template is selected or the stored list is empty.
     */
    @Override
    public boolean hideFragments() {
        return currentTemplate < 0 || PTM.PLAYER_DATA.get(entity).ROAD_TEMPLATES.isEmpty();
    }

    /**
     * Copies every template field into its widget. It does nothing before `loaded` is set or for a
     * null template. The name box and the two checkboxes use silent setters.
     */
    private void loadData(RoadTemplate template){
        if (template == null || !loaded) return;
        TBTemplate.setValueSilently(template.name);
        SBRoadMaterial.setValue(template.material);
        CBState.setSelectedIndex(template.state);
        NLaneWidth.setValue(template.laneWidth);
        NLeftLanes.setValue(template.leftLanes);
        NRightLanes.setValue(template.rightLanes);
        CBCenterLine.setSelectedIndex(template.centerLine.getID());
        CBLaneLine.setSelectedIndex(template.laneLine.getID());
        NLeftHardShoulder.setValue(template.leftHardShoulder);
        NRightHardShoulder.setValue(template.rightHardShoulder);
        CBBarriers.setSelectedIndex(template.barriers);
        TRoadMarkings.setValueSilently(template.markings);
        NDivider.setValue(template.divider);
        SBDividerMaterial.setValue(template.dividerMaterial);
        TSlabs.setValueSilently(template.slabs);
        CBNoiseCancellingWalls.setSelectedIndex(template.noiseCancellingWalls);
        SBNoiseCancellingWalls.setValue(template.noiseCancellingWallMaterial);
        NTunnelHeight.setValue(template.tunnelHeight);
        SBTunnelMaterial.setValue(template.tunnelMaterial);
        SBBridgeMaterial.setValue(template.bridgeMaterial);
        SBTunnelLamp.setValue(template.tunnelLamp);
        CBLampsLocation.setSelectedIndex(template.streetlampsLocation);
        CBLampsTemplate.setSelectedIndex(template.streetlampTemplateID);
        NStreetlampInterval.setValue(template.streetlampInterval);
        SBTrackWire.setValue(template.trackWireBlock);
        CBTrackWireLocation.setSelectedIndex(template.trackWireLocation);
        // The lane values are set above, so the cap is computed from this template before the
        // value is applied.
        int maxSideDist = Math.max(1, Math.min(template.leftLanes, template.rightLanes) * template.laneWidth);
        NTrackWireDistance.setMaxValue(maxSideDist);
        NTrackWireDistance.setValue(template.trackWireDistance);
        // A divider material equal to `class_2246.field_10124` is shown as
        // `class_2246.field_10219`, the first entry of the divider list.
        if (((Object) template.dividerMaterial).equals(class_2246.field_10124)) SBDividerMaterial.setValue(class_2246.field_10219);
    }
}
