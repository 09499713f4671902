/*
 * Builds the tunneling machine's template editor, where the player creates, renames, selects,
 * deletes and edits tunnel templates. Each template is kept as a serialized string in the player's
 * TUNNEL_TEMPLATES list, and currentTemplate is the index being edited. Each change is turned into
 * a TunnelTemplate and sent to the server in a packet; the same packet's static handle is also run
 * on the client, so the local list changes right away. The loaded flag stays false while widgets
 * are built or lists are refilled, which keeps widget callbacks from writing half-filled values
 * back into a template. The side-panel layout uses a combo box with inline add and delete buttons;
 * other layouts use a list box with separate buttons.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.TunnelingMachineMenu;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SlotBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelTemplate;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

/**
 * Template editor screen. Widget fields are assigned in method_25426, and the helpers below
 * dereference them, so they are only usable after setup.
 */
public class TunnelingMachineScreen extends AdaptableScreen<TunnelingMachineMenu> {
    /**
     * Index into the player's TUNNEL_TEMPLATES list, or -1 when there is no template to edit. Most
     * handlers check it against the list size before using it.
     */
    private int currentTemplate = -1;

    TextBox TBTemplate;

    ListBox LBTemplates;
    IconButton BAddTemplate;
    IconButton BDeleteTemplate;

    ComboBox CBTemplates;

    IntNumericBox NWidth;
    IntNumericBox NHeight;

    ComboBox CBShape;

    SlotBox SBFloorMaterial;
    SlotBox SBCeilingMaterial;
    SlotBox SBWallMaterial;
    SlotBox SBLight;

    CheckBox TBuildFloor;
    CheckBox TBuildCeiling;
    CheckBox TBuildLeftWall;
    CheckBox TBuildRightWall;
    IntNumericBox NLightDistance;

    public TunnelingMachineScreen(TunnelingMachineMenu container, class_1661 inventory, class_2561 title) {
        super(container, inventory, OpSystemUtil.getLayout(title), title);

        columns = new ArrayList<>();
        columns.add(2);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        final int w = 150;
        final int h = 20;
        final int th = 10;

        // The side panel shows the machine item's name as its heading. Other layouts show a
        // generic tunnel-builder heading.
        String headingText = (layout == LayoutType.SIDE_PANEL) ? Translation.get(ModItems.TUNNELLING_MACHINE.get()) : Translation.get("ptm2.builders.tunnel");
        ScaledLabel heading = new ScaledLabel(left, top, w, th, headingText, Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4).alwaysVisible());

        List<String> templates = PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES;
        // The stored selection can be stale, so it is clamped. An empty or null list gives -1.
        // With 3 templates and a stored id of 5, the index becomes 0.
        currentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_TUNNEL_TEMPLATE_ID;

        if (templates == null || templates.isEmpty()) {
            currentTemplate = -1;
        } else if (currentTemplate < 0 || currentTemplate >= templates.size()) {
            currentTemplate = 0;
        }

        ScaledLabel templatesLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(templatesLabel, new Fragment(templatesLabel).alwaysVisible().hideInSidePanel());

        ScaledLabel sideTemplatesLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        // This side-panel label only appears when a template exists. Otherwise the red "no
        // templates" label takes its place.
        addWidget(sideTemplatesLabel, new Fragment(sideTemplatesLabel).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));

        // Shared by the side-panel and list-layout delete buttons. It returns without action when
        // the index is out of range, so an empty list is a no-op.
        ScreenComponent.Clicked deleteTemplate = e -> {
            if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.size()) {
                return;
            }
            List<String> values = PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES;
            ModNetwork.sendToServer(new TunnelRemoveServerboundPacket(values, currentTemplate));
            // Runs the removal locally with the same arguments as the packet, so the client list
            // matches the server without a round trip.
            TunnelRemoveServerboundPacket.handle(entity, values, currentTemplate);

            // The new selection is read back from player data instead of being computed here.
            currentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_TUNNEL_TEMPLATE_ID;
            var wasLoaded = loaded;
            // With loaded false, the selection changes made by updateTemplates can't trigger the
            // picker callbacks. Those callbacks would otherwise save the old widget values into
            // whatever index is now selected.
            loaded = false;
            updateTemplates();
            loaded = wasLoaded;

            // values is the same list that handle just changed. Reading it at the new index loads
            // the template that is now selected. With nothing left, only the name box is cleared.
            if (currentTemplate >= 0) {
                loadData(new TunnelTemplate(values.get(currentTemplate)));
            } else {
                TBTemplate.setValueSilently("");
            }
        };

        // Appends a copy of the default template, made by round-tripping TunnelTemplate.DEFAULT
        // through its string form, and gives it a unique name.
        ScreenComponent.Clicked addTemplate = e -> {
            List<String> values = PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES;
            TunnelTemplate template = new TunnelTemplate(TunnelTemplate.DEFAULT.toString());
            String baseName = Translation.get("ptm2.editor.new_template");
            String name = baseName;
            int suffix = 1;
            boolean exists = true;
            // Append an increasing number until the name is unique
            while (exists) {
                exists = false;
                for (String value : values) {
                    if (new TunnelTemplate(value).name.equals(name)) {
                        suffix++;
                        name = baseName + " " + suffix;
                        exists = true;
                        break;
                    }
                }
            }
            template.name = name;
            // The new index is one past the last entry, and the update packet and local handle
            // write the template to that slot.
            currentTemplate = values.size();
            ModNetwork.sendToServer(new TunnelUpdateServerboundPacket(values, currentTemplate, template.toString()));
            TunnelUpdateServerboundPacket.handle(entity, values, currentTemplate, template.toString());
            var wasLoaded = loaded;
            loaded = false;
            updateTemplates();
            // Both pickers are pointed at the new entry while loaded is still false, so their
            // callbacks do not save or reload.
            LBTemplates.setSelectedIndex(currentTemplate);
            CBTemplates.setSelectedIndex(currentTemplate);
            loaded = wasLoaded;
            loadData(template);
        };

        // Side-panel template picker. It ignores changes during setup and when nothing is
        // selected.
        CBTemplates = new ComboBox(left, top, w, h, new ArrayList(), 6, e -> {
            if (!loaded) return;
            int selected = CBTemplates.getSelectedIndex();
            if (selected < 0) return;
            // The widgets still hold the previous template here, so saving before currentTemplate
            // changes stores them at the old index. If the order were swapped, the old values
            // would overwrite the newly chosen template.
            saveTemplate();
            currentTemplate = selected;
            PTM.PLAYER_DATA.get(entity).CURRENT_TUNNEL_TEMPLATE_ID = currentTemplate;
            // The new selection is stored both in the in-memory player data and through save, so
            // closing or reopening the screen returns to it.
            save("CURRENT_TUNNEL_TEMPLATE_ID", currentTemplate);
            loadData(new TunnelTemplate(PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.get(currentTemplate)));
        });
        // At this point LBTemplates and TBTemplate are still null. updateTemplates skips them and
        // fills only the combo box.
        updateTemplates();
        CBTemplates.setSelectedIndex(currentTemplate);

        ScaledLabel noTemplates = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.no_templates"), Colors.RED1, true, false, false);
        addWidget(noTemplates, new Fragment(noTemplates).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate < 0));
        // The combo box takes two thirds of the row and shares it with the delete button that
        // follows (appendNext). It is hidden when no template exists.
        addWidget(CBTemplates, new Fragment(CBTemplates).alwaysVisible().firstPageOnlyInSidePanel().widthModifier(0.67f).appendNext().hideInSmartphone().hideInComputer().visibleIf(() -> currentTemplate >= 0));

        IconButton sideDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(sideDeleteTemplate, new Fragment(sideDeleteTemplate).alwaysVisible().firstPageOnlyInSidePanel().appendNext().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));

        IconButton sideAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(sideAddTemplate, new Fragment(sideAddTemplate).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone());

        // Renames the current template. A name already used by a different index shows an error
        // and is not saved. The template's own index is skipped, so an unchanged name passes.
        TBTemplate = new TextBox(left, top, w, h, "", e -> {
            if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.size()) {
                return;
            }
            List<String> values = PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES;
            for (int i = 0; i < values.size(); i++) {
                if (i != currentTemplate && new TunnelTemplate(values.get(i)).name.equals(TBTemplate.getValue())) {
                    setError(Translation.get("ptm2.error.duplicate_name"));
                    return;
                }
            }
            // Only the name is changed. The other fields come from the stored string, not from the
            // widgets.
            TunnelTemplate template = new TunnelTemplate(values.get(currentTemplate));
            template.name = TBTemplate.getValue();
            ModNetwork.sendToServer(new TunnelUpdateServerboundPacket(values, currentTemplate, template.toString()));
            TunnelUpdateServerboundPacket.handle(entity, values, currentTemplate, template.toString());
            // Refreshes the names shown in both pickers after the rename.
            updateTemplates();
        });
        // In the side panel, the name box is hidden until a template exists. Other layouts always
        // show it.
        addWidget(TBTemplate, new Fragment(TBTemplate).alwaysVisible().pageBreakInSidePanel().visibleIf(() -> layout != LayoutType.SIDE_PANEL || currentTemplate >= 0));

        // Non-side-panel picker. It follows the same save-then-switch order as the combo box
        // callback.
        LBTemplates = new ListBox(left, top, w, 4, new ArrayList<>(), false, e -> {
            if (!loaded) return;
            int selected = LBTemplates.getSelectedIndex();
            if (selected < 0) return;
            saveTemplate();
            currentTemplate = selected;
            PTM.PLAYER_DATA.get(entity).CURRENT_TUNNEL_TEMPLATE_ID = currentTemplate;
            save("CURRENT_TUNNEL_TEMPLATE_ID", currentTemplate);
            loadData(new TunnelTemplate(PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.get(currentTemplate)));
        });
        // Called again now that the list box exists, so both pickers are filled and point at the
        // current index.
        updateTemplates();
        LBTemplates.setSelectedIndex(currentTemplate);
        addWidget(LBTemplates, new Fragment(LBTemplates).alwaysVisible().hideInSidePanel());

        BDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(BDeleteTemplate, new Fragment(BDeleteTemplate).alwaysVisible().appendNext().hideInSidePanel());

        BAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(BAddTemplate, new Fragment(BAddTemplate).alwaysVisible().hideInSidePanel().pageBreak());

        ScaledLabel widthLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
        addWidget(widthLabel, new Fragment(widthLabel).spaceBefore(14).widthModifier(0.5f).appendNext());

        ScaledLabel heightLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.height"), Colors.text(), true, false, false);
        addWidget(heightLabel, new Fragment(heightLabel).widthModifier(0.5f));

        // Every value widget below calls saveTemplate on change. saveTemplate does nothing until
        // loaded is set at the end of setup.
        NWidth = new IntNumericBox(left, top, w, h, 5, 5, 3, 15, e -> {saveTemplate();});
        addWidget(NWidth, new Fragment(NWidth).widthModifier(0.5f).appendNext());

        NHeight = new IntNumericBox(left, top, w, h, 5, 5, 3, 15, e -> {saveTemplate();});
        addWidget(NHeight, new Fragment(NHeight).widthModifier(0.5f));

        ScaledLabel shapeLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.tunnel_shape"), Colors.text(), true, false, false);
        addWidget(shapeLabel, new Fragment(shapeLabel));

        CBShape = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.tunnel_shapes"), 3, e -> {saveTemplate();});
        addWidget(CBShape, new Fragment(CBShape));

        // The floor, ceiling and wall slot boxes all offer this list of blocks. The lamp slot
        // offers the lights list.
        List<class_2248> materials = new ArrayList<>(List.of(class_2246.field_10340, class_2246.field_10360, class_2246.field_10093, class_2246.field_10172, class_2246.field_10038));
        List<class_2248> lights = new ArrayList<>(List.of(class_2246.field_10499, ModBlocks.OLD_TUNNEL_LIGHT.get(), ModBlocks.TUNNEL_LIGHT.get(), ModBlocks.LAMP_ON.get()));

        ScaledLabel ceilingLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.ceiling"), Colors.text(), true, false, false);
        addWidget(ceilingLabel, new Fragment(ceilingLabel).widthModifier(0.5f).appendNext());

        ScaledLabel lightLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.lamp"), Colors.text(), true, false, false);
        addWidget(lightLabel, new Fragment(lightLabel).widthModifier(0.5f));

        // The checkbox sits on the same row as the ceiling material slot (appendNext). Its tooltip
        // explains what it toggles, since it has no label text.
        TBuildCeiling = new CheckBox(left, top, 20, "", true, e -> {saveTemplate();});
        TBuildCeiling.setTip(Translation.get("ptm2.builders.build_ceiling"));
        addWidget(TBuildCeiling, new Fragment(TBuildCeiling).fixedWidth(h).appendNext());

        SBCeilingMaterial = new SlotBox(left, top, h, Alignment.LEFT, 3, 2, materials, class_2246.field_10038, e -> {saveTemplate();});
        SBCeilingMaterial.setTip(Translation.get("ptm2.builders.ceiling"));
        addWidget(SBCeilingMaterial, new Fragment(SBCeilingMaterial).appendNext());

        // secondHalf puts the lamp slot in the right half of the row, under the lamp label.
        SBLight = new SlotBox(left, top, h, Alignment.RIGHT, 4, 1, lights, class_2246.field_10499, e -> {saveTemplate();});
        SBLight.setTip(Translation.get("ptm2.builders.lamp"));
        addWidget(SBLight, new Fragment(SBLight).secondHalf());

        ScaledLabel floorLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.floor"), Colors.text(), true, false, false);
        addWidget(floorLabel, new Fragment(floorLabel).widthModifier(0.5f).appendNext());

        ScaledLabel wallLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.wall"), Colors.text(), true, false, false);
        addWidget(wallLabel, new Fragment(wallLabel).widthModifier(0.5f));

        TBuildFloor = new CheckBox(left, top, 20, "", true, e -> {saveTemplate();});
        TBuildFloor.setTip(Translation.get("ptm2.builders.build_floor"));
        addWidget(TBuildFloor, new Fragment(TBuildFloor).fixedWidth(h).appendNext());

        SBFloorMaterial = new SlotBox(left, top, h, Alignment.LEFT, 3, 2, materials, class_2246.field_10038, e -> {saveTemplate();});
        SBFloorMaterial.setTip(Translation.get("ptm2.builders.floor"));
        addWidget(SBFloorMaterial, new Fragment(SBFloorMaterial).appendNext());

        TBuildLeftWall = new CheckBox(left, top, 20, "", true, e -> {saveTemplate();});
        TBuildLeftWall.setTip(Translation.get("ptm2.builders.build_left_wall"));
        // The left-wall toggle starts the right half of the row and shares it with the wall
        // material slot and the right-wall toggle.
        addWidget(TBuildLeftWall, new Fragment(TBuildLeftWall).fixedWidth(h).secondHalf().appendNext());

        SBWallMaterial = new SlotBox(left, top, h, Alignment.RIGHT, 3, 2, materials, class_2246.field_10038, e -> {saveTemplate();});
        SBWallMaterial.setTip(Translation.get("ptm2.builders.wall"));
        addWidget(SBWallMaterial, new Fragment(SBWallMaterial).appendNext());

        TBuildRightWall = new CheckBox(left, top, 20, "", true, e -> {saveTemplate();});
        TBuildRightWall.setTip(Translation.get("ptm2.builders.build_right_wall"));
        addWidget(TBuildRightWall, new Fragment(TBuildRightWall).fixedWidth(h));

        ScaledLabel lightDistanceLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.lamp_distance"), Colors.text(), true, false, false);
        addWidget(lightDistanceLabel, new Fragment(lightDistanceLabel));

        NLightDistance = new IntNumericBox(left, top, w, h, 8, 8,  1, 64, e -> {saveTemplate();});
        addWidget(NLightDistance, new Fragment(NLightDistance));

        // Fills the widgets from the stored template while loaded is still false, so value changes
        // here are not saved back.
        if (currentTemplate >= 0 && currentTemplate < PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.size()) {
            loadData(new TunnelTemplate(PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.get(currentTemplate)));
        }

        // Rebuilt after widgets and selection exist, because it pairs widget fields with values
        // from the current template.
        updateGetters();

        // Set last. From here on, widget and picker callbacks write changes back.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // The current selection is stored when the screen closes. Outside the side-panel layout, a
        // screen packet is sent in place of the inherited close behaviour.
        save("CURRENT_TUNNEL_TEMPLATE_ID", currentTemplate);
        if (layout != LayoutType.SIDE_PANEL) {
            ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, ""));
        } else {
            super.closeAction();
        }
    }

    /**
     * Rebuilds the template at currentTemplate from the widgets, including the name box. It does
     * nothing during setup or refills, or when the index is out of range.
     */
    private void saveTemplate() {
        if (!loaded) { return; }
        if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.size()) {
            return;
        }
        TunnelTemplate template = new TunnelTemplate(
                TBTemplate.getValue(),
                NWidth.getValueI(), NHeight.getValueI(), CBShape.getSelectedIndex(),
                SBFloorMaterial.getValue(), SBCeilingMaterial.getValue(), SBWallMaterial.getValue(), SBLight.getValue(), NLightDistance.getValueI(),
                TBuildFloor.getValue(), TBuildCeiling.getValue(), TBuildLeftWall.getValue(), TBuildRightWall.getValue());
        List<String> templates = PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES;

        ModNetwork.sendToServer(new TunnelUpdateServerboundPacket(templates, currentTemplate, template.toString()));
        // Applies the same update locally that the packet asks the server to make.
        TunnelUpdateServerboundPacket.handle(entity, templates, currentTemplate, template.toString());
    }

    /**
     * Parses each stored string only to get its name, and copies those names into both pickers and
     * the name box. The null checks are needed because setup calls this before all three widgets
     * exist.
     */
    private void updateTemplates() {
        List<String> names = new ArrayList<>();
        for (String template : PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES) {
            names.add(new TunnelTemplate(template).name);
        }
        if (CBTemplates != null) {
            // Each picker gets its own copy of the name list.
            CBTemplates.setValues(new ArrayList<>(names));
            CBTemplates.setSelectedIndex(currentTemplate);
        }
        if (LBTemplates != null) {
            LBTemplates.setValues(new ArrayList<>(names));
            LBTemplates.setSelectedIndex(currentTemplate);
        }
        // The name box is only set when the index is in range. With -1 it keeps its current text.
        if (TBTemplate != null && currentTemplate >= 0 && currentTemplate < names.size()) {
            TBTemplate.setValueSilently(names.get(currentTemplate));
        }
    }

    /**
     * Copies a template's fields into the widgets. The name and the checkboxes use the silent
     * setters. A null template leaves the widgets unchanged.
     */
    private void loadData(TunnelTemplate template) {
        if (template == null) {
            return;
        }
        TBTemplate.setValueSilently(template.name);
        NWidth.setValue(template.width);
        NHeight.setValue(template.height);
        CBShape.setSelectedIndex(template.shape);
        SBFloorMaterial.setValue(template.floorMaterial);
        SBCeilingMaterial.setValue(template.ceilingMaterial);
        SBWallMaterial.setValue(template.wallMaterial);
        SBLight.setValue(template.light);
        NLightDistance.setValue(template.lightDistance);
        TBuildFloor.setValueSilently(template.buildFloor);
        TBuildCeiling.setValueSilently(template.buildCeiling);
        TBuildLeftWall.setValueSilently(template.buildLeftWall);
        TBuildRightWall.setValueSilently(template.buildRightWall);
    }

    /**
     * Rebuilds the widget-to-value pairs from the stored template. If the index is invalid the
     * list is left empty. The name is not included.
     */
    @Override
    public void updateGetters() {
        getters.clear();
        if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.size()) {
            return;
        }
        TunnelTemplate template = new TunnelTemplate(PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.get(currentTemplate));
        getters.add(Pair.of(NWidth, template.width));
        getters.add(Pair.of(NHeight, template.height));
        getters.add(Pair.of(CBShape, template.shape));
        getters.add(Pair.of(SBFloorMaterial, template.floorMaterial));
        getters.add(Pair.of(SBCeilingMaterial, template.ceilingMaterial));
        getters.add(Pair.of(SBWallMaterial, template.wallMaterial));
        getters.add(Pair.of(SBLight, template.light));
        getters.add(Pair.of(NLightDistance, template.lightDistance));
        getters.add(Pair.of(TBuildFloor, template.buildFloor));
        getters.add(Pair.of(TBuildCeiling, template.buildCeiling));
        getters.add(Pair.of(TBuildLeftWall, template.buildLeftWall));
        getters.add(Pair.of(TBuildRightWall, template.buildRightWall));
    }

    /**
     * Returns true when no template is selected or the stored list is empty.
     */
    @Override
    public boolean hideFragments() {
        return currentTemplate < 0 || PTM.PLAYER_DATA.get(entity).TUNNEL_TEMPLATES.isEmpty();
    }
}
