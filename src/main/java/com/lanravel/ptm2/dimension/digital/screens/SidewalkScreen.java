/*
 * Edits a player's list of sidewalk templates, each kept as a string in PTM.PLAYER_DATA for the
 * screen's entity and parsed into a SidewalkTemplate whenever it is read. method_25426 builds the
 * widgets: a template picker (a combo box in the side panel, a list box elsewhere), add and delete
 * buttons, a name box, and fields for material, state, width, slabs, tunnel height, tunnel
 * material, tunnel lamp and bridge material. The shared field currentTemplate says which list
 * entry the widgets show, and the loaded flag decides whether widget callbacks may write back.
 * Most edits go through save(), which rebuilds the current entry from the widgets, sends an update
 * packet to the server and applies the same handler locally so the client copy matches.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.SidewalkMenu;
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
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkTemplate;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public class SidewalkScreen extends AdaptableScreen<SidewalkMenu> {
    /**
     * Index into SIDEWALK_TEMPLATES of the template shown in the widgets, or -1 when the player
     * has none; visibleIf lambdas and hideFragments read it to hide template-dependent widgets.
     */
    private int currentTemplate = -1;

    TextBox TBTemplate;
    ListBox LBTemplates;
    IconButton BAddTemplate;
    IconButton BDeleteTemplate;
    SlotBox SBMaterial;
    SlotBox SBTunnelMaterial;
    SlotBox SBBridgeMaterial;
    SlotBox SBTunnelLamp;
    ComboBox CBState;
    ComboBox CBTemplates;
    IntNumericBox NWidth;
    IntNumericBox NTunnelHeight;
    CheckBox TRealisticWidth;
    CheckBox TSlabs;


    /**
     * The layout comes from the title text through OpSystemUtil.getLayout, and columns is replaced
     * with a fresh list holding two entries of 2.
     */
    public SidewalkScreen(SidewalkMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();

        columns.add(2);
        columns.add(2);
    }

    @Override
    public void method_25426() {
        // super.method_25426 runs first, and loaded stays false until the end of this method, so
        // save() and loadData() do nothing while the widgets below are created and first selected.
        super.method_25426();
        int LEFT = 0;
        int TOP = 0;
        int WIDTH = 150;
        int HEIGHT = 20;
        int TEXTHEIGHT = 10;

        int DEFAULT_WIDTH = 3;
        int MIN_WIDTH = 2;
        int MAX_WIDTH = 7;

        ScaledLabel lbl1 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.sidewalks"), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

        // A stored id of -1 is raised to 0 so the get below still tries the first template. If the
        // id is past the end, for example id 5 with 2 templates, get throws, the catch resets both
        // the field and the stored id to 0, and template keeps the default copy.
        currentTemplate = Math.max(0, PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID);
        // A new template is parsed from DEFAULT's string form so that edits go to a separate
        // object; it stays in use when no stored template can be read.
        SidewalkTemplate template = new SidewalkTemplate(SidewalkTemplate.DEFAULT.toString());

        try {
            List<String> playerTemplates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;
            if (playerTemplates != null && !playerTemplates.isEmpty()) {
                template = new SidewalkTemplate(playerTemplates.get(currentTemplate));
            } else {
                // With a null or empty list there is nothing to edit, so -1 marks the no-template
                // state.
                currentTemplate = -1;
            }
        } catch (Exception e) {
            currentTemplate = 0;
            PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.setDirty();
        }

        // Template
        ScaledLabel lbl2 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        // Two copies of the same label: this one is shown outside the side panel, and the next one
        // only on the side panel's first page, and only while a template exists.
        addWidget(lbl2, new Fragment(lbl2).alwaysVisible().hideInSidePanel());
        ScaledLabel lbl2b = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(lbl2b, new Fragment(lbl2b).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));

        // Deletes the current entry by sending the remove packet and running the same handler
        // locally on the same list. It then reads CURRENT_SIDEWALK_TEMPLATE_ID back, because the
        // handler decides which index is current afterwards.
        ScreenComponent.Clicked deleteTemplate = w -> {
            if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES.size()) {
                return;
            }
            List<String> templates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;
            ModNetwork.sendToServer(new SidewalkRemoveServerboundPacket(templates, currentTemplate));
            SidewalkRemoveServerboundPacket.handle(this.entity, templates, currentTemplate);
            currentTemplate = PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID;
            // loaded is cleared while the lists are refreshed, so a selection callback fired by
            // the refresh skips save() instead of writing widget values for the removed entry into
            // whatever index is now current.
            boolean wasLoaded = loaded;
            loaded = false;
            updateSidewalkTemplates();
            loaded = wasLoaded;

            if (currentTemplate >= 0) {
                loadData(new SidewalkTemplate(templates.get(currentTemplate)));
            } else {
                TBTemplate.setValueSilently("");
            }
        };
        // Appends a new default template at index size(), selects it and loads it into the
        // widgets.
        ScreenComponent.Clicked addTemplate = w -> {
            List<String> templates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;

            int select = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES.size();
            SidewalkTemplate newTemplate = new SidewalkTemplate(SidewalkTemplate.DEFAULT.toString());

            String baseName = Translation.get("ptm2.editor.new_template");
            String name = baseName;
            int i = 1;
            boolean nameExists = true;

            // Find the first free "<base> N" name
            while (nameExists) {
                nameExists = false;
                for (String templateText : templates) {
                    SidewalkTemplate sidewalk = new SidewalkTemplate(templateText);
                    if (Objects.equals(sidewalk.name, name)) {
                        i++;
                        name = baseName + " " + i;
                        nameExists = true;
                        break;
                    }
                }
            }

            newTemplate.name = name;

            if (select == templates.size()) {
                templates.add(newTemplate.toString());
            } else if (select >= 0 && select < templates.size()) {
                templates.set(select, newTemplate.toString());
            }

            PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES = templates;
            this.currentTemplate = select;
            PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID = currentTemplate;
            // The server gets the update packet and the local handler applies the same change, the
            // same pattern that delete and save() use.
            ModNetwork.sendToServer(new SidewalkUpdateServerboundPacket(templates, select, newTemplate.toString()));
            SidewalkUpdateServerboundPacket.handle(this.entity, templates, select, newTemplate.toString());
            // With loaded false, the selection set on both pickers cannot call save(), which would
            // otherwise copy the previous template's widget values over the new entry before
            // loadData fills the widgets.
            boolean wasLoaded = loaded;
            loaded = false;
            updateSidewalkTemplates();
            LBTemplates.setSelectedIndex(select);
            CBTemplates.setSelectedIndex(select);
            loaded = wasLoaded;
            loadData(newTemplate);
        };

        // Combo box picker used in the side panel. If loaded is true, it saves the outgoing
        // template before switching, because save() still writes to the old currentTemplate. An
        // index past the list only triggers a refresh, and a valid one also stores the id through
        // save(key, value).
        CBTemplates = new ComboBox(LEFT, TOP, WIDTH, HEIGHT, new ArrayList(), 6, w -> {
            int selected = CBTemplates.getSelectedIndex();
            if (selected < 0) {
                return;
            }
            if (this.loaded) {
                this.save();
            }
            List<String> templates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;
            if (templates == null || selected >= templates.size()) {
                updateSidewalkTemplates();
                return;
            }
            this.currentTemplate = selected;
            PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID = currentTemplate;
            save("CURRENT_SIDEWALK_TEMPLATE_ID", currentTemplate);
            SidewalkTemplate sidewalk = new SidewalkTemplate(templates.get(currentTemplate));
            loadData(sidewalk);
        });
        // LBTemplates and TBTemplate are still null here, so updateSidewalkTemplates fills only
        // the combo box; its null checks are there for this call.
        updateSidewalkTemplates();
        CBTemplates.setSelectedIndex(currentTemplate);
        ScaledLabel noTemplates = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.no_templates"), Colors.RED1, true, false, false);
        // Shown in place of the combo box and its delete button while currentTemplate is -1.
        addWidget(noTemplates, new Fragment(noTemplates).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate < 0));
        // The combo box takes 0.67 of the width and is chained with appendNext to the delete and
        // add buttons that follow.
        addWidget(CBTemplates, new Fragment(CBTemplates).alwaysVisible().firstPageOnlyInSidePanel().widthModifier(0.67f).appendNext().hideInSmartphone().hideInComputer().visibleIf(() -> currentTemplate >= 0));

        IconButton sideDeleteTemplate = new IconButton(LEFT, TOP, HEIGHT, "icon_delete", deleteTemplate);
        addWidget(sideDeleteTemplate, new Fragment(sideDeleteTemplate).alwaysVisible().firstPageOnlyInSidePanel().appendNext().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));
        IconButton sideAddTemplate = new IconButton(LEFT, TOP, HEIGHT, "icon_add", addTemplate);
        // Unlike the delete button, the side-panel add button has no visibleIf, so a first
        // template can still be created when none exist.
        addWidget(sideAddTemplate, new Fragment(sideAddTemplate).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone());

        // Renames the current template. A name held by any other entry is rejected with
        // duplicate_name, and an unchanged name does nothing. Example: with "A" and "B" stored and
        // index 0 current, typing "B" shows the error and the entry stays "A". This callback only
        // marks the data dirty; save() sends TBTemplate's value on the next field edit.
        TBTemplate = new TextBox(LEFT, TOP, WIDTH, HEIGHT, "", w -> {
            List<String> templates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;
            if (currentTemplate < 0 || templates == null || templates.isEmpty() ||
                    currentTemplate >= templates.size()) {
                return;
            }
            String templateText = templates.get(currentTemplate);
            SidewalkTemplate current = new SidewalkTemplate(templateText);
            String newName = TBTemplate.getValue();
            for (int i = 0; i < templates.size(); i++) {
                if (i == currentTemplate) {
                    continue;
                }
                SidewalkTemplate sidewalk = new SidewalkTemplate(templates.get(i));
                if (!Objects.equals(sidewalk.name, newName)) {
                    continue;
                }
                this.setError(Translation.get("ptm2.error.duplicate_name"));
                return;
            }
            if (Objects.equals(current.name, newName)) {
                return;
            }
            current.name = newName;
            templates.set(currentTemplate, current.toString());
            PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES.set(currentTemplate, current.toString());
            PTM.PLAYER_DATA.setDirty();

            updateSidewalkTemplates();
        });
        // Always shown outside the side panel; in the side panel it needs a selected template and
        // starts a new page.
        addWidget(TBTemplate, new Fragment(TBTemplate).alwaysVisible().pageBreakInSidePanel().visibleIf(() -> layout != LayoutType.SIDE_PANEL || currentTemplate >= 0));
        // List box picker used outside the side panel. It follows the combo box callback, but it
        // does not send CURRENT_SIDEWALK_TEMPLATE_ID through save(key, value); closeAction sends
        // it later.
        LBTemplates = new ListBox(LEFT, TOP, WIDTH, 4, new ArrayList<>(), false, w -> {
            int selected = LBTemplates.getSelectedIndex();
            if (selected < 0) {
                return;
            }
            if (this.loaded) {
                this.save();
            }
            List<String> templates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;
            if (templates == null || selected >= templates.size()) {
                updateSidewalkTemplates();
                return;
            }
            this.currentTemplate = selected;
            PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID = currentTemplate;
            SidewalkTemplate sidewalk = new SidewalkTemplate(templates.get(currentTemplate));
            loadData(sidewalk);
        });
        // Called again now that LBTemplates and TBTemplate exist, so the list box and the name box
        // are filled too.
        updateSidewalkTemplates();
        LBTemplates.setSelectedIndex(currentTemplate);
        addWidget(LBTemplates, new Fragment(LBTemplates).alwaysVisible().hideInSidePanel());
        BDeleteTemplate = new IconButton(LEFT, TOP, HEIGHT, "icon_delete", deleteTemplate);
        addWidget(BDeleteTemplate, new Fragment(BDeleteTemplate).alwaysVisible().appendNext().hideInSidePanel());
        BAddTemplate = new IconButton(LEFT, TOP, HEIGHT, "icon_add", addTemplate);
        addWidget(BAddTemplate, new Fragment(BAddTemplate).alwaysVisible().hideInSidePanel());

        // Realistic width is read from and saved to the level's PTM.DATA under its own key, not to
        // the template, and it is hidden in the side panel.
        TRealisticWidth = new CheckBox(LEFT, TOP, WIDTH, Translation.get("ptm2.builders.realistic_width"), PTM.DATA.get(level).SIDEWALK_REALISTIC_WIDTH, w -> {
            save("SIDEWALK_REALISTIC_WIDTH", TRealisticWidth.getValue());
        });
        addWidget(TRealisticWidth, new Fragment(TRealisticWidth).alwaysVisible().pageBreak().hideInSidePanel());

        // Sidewalk
        ScaledLabel lbl10 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.material"), Colors.text(), true, false, false);
        addWidget(lbl10, new Fragment(lbl10).spaceBefore(14));

        // The five sidewalk blocks offered for the template's material, with FRESH_BRICK_SIDEWALK
        // as the slot box default.
        List<class_2248> materials = new ArrayList<>(List.of(
                (class_2248) ModBlocks.FRESH_ASPHALT_SIDEWALK.get(),
                (class_2248) ModBlocks.FRESH_BRICK_SIDEWALK.get(),
                (class_2248) ModBlocks.FRESH_STONE_SIDEWALK.get(),
                (class_2248) ModBlocks.FRESH_PANEL_SIDEWALK.get(),
                (class_2248) ModBlocks.FRESH_QUARTZ_SIDEWALK.get()
        ));

        SBMaterial = new SlotBox(LEFT, TOP, HEIGHT, Alignment.SIDE, 5, 1, materials, ModBlocks.FRESH_BRICK_SIDEWALK.get(), w -> {
            save();
        });
        addWidget(SBMaterial, new Fragment(SBMaterial));

        ScaledLabel lbl11 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.state"), Colors.text(), true, false, false);
        addWidget(lbl11, new Fragment(lbl11));

        // The state options come from a translated list, and save() stores the chosen index, not
        // the text.
        CBState = new ComboBox(LEFT, TOP, WIDTH, HEIGHT, Translation.getList("ptm2.builders.states"), 4, w -> {
            save();
        });
        addWidget(CBState, new Fragment(CBState));

        ScaledLabel lbl12 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
        addWidget(lbl12, new Fragment(lbl12));

        // Sidewalk width defaults to 3 and is limited to the range 2 to 7.
        NWidth = new IntNumericBox(LEFT, TOP, WIDTH, HEIGHT, DEFAULT_WIDTH, DEFAULT_WIDTH, MIN_WIDTH, MAX_WIDTH, w -> {
            save();
        });
        addWidget(NWidth, new Fragment(NWidth));

        TSlabs = new CheckBox(LEFT, TOP, WIDTH, Translation.get("ptm2.builders.slab"), false, w -> {
            save();
        });
        addWidget(TSlabs, new Fragment(TSlabs).pageBreak());

        // The empty callback is intentional: this widget only holds space in the layout and forces
        // a page break before the tunnel section.
        SpaceHolder spaceHolder = new SpaceHolder(LEFT, TOP, WIDTH, HEIGHT, w -> {
        });
        addWidget(spaceHolder, new Fragment(spaceHolder).pageBreak());

        // Tunnel
        ScaledLabel lbl6 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.tunnel_height"), Colors.text(), true, false, false);
        addWidget(lbl6, new Fragment(lbl6).spaceBefore(14));
        // Tunnel height defaults to 3 and is limited to 3 to 10.
        NTunnelHeight = new IntNumericBox(LEFT, TOP, WIDTH, HEIGHT, 3, 3, 3, 10, w -> {
            save();
        });
        addWidget(NTunnelHeight, new Fragment(NTunnelHeight));

        ScaledLabel lbl5 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.tunnel"), Colors.text(), true, false, false);
        addWidget(lbl5, new Fragment(lbl5));

        List<class_2248> tunnels = new ArrayList<>(List.of(
                class_2246.field_10499,
                class_2246.field_10340,
                class_2246.field_10360,
                class_2246.field_10093,
                class_2246.field_10172,
                class_2246.field_10038
        ));

        // The tunnel and bridge slot boxes share the same block list and the same default.
        SBTunnelMaterial = new SlotBox(LEFT, TOP, HEIGHT, Alignment.SIDE, 6, 1, tunnels, class_2246.field_10340, w -> {
            save();
        });
        addWidget(SBTunnelMaterial, new Fragment(SBTunnelMaterial));

        List<class_2248> lamps = new ArrayList<>(List.of(
                class_2246.field_10499,
                (class_2248) ModBlocks.OLD_TUNNEL_LIGHT.get(),
                (class_2248) ModBlocks.TUNNEL_LIGHT.get(),
                (class_2248) ModBlocks.LAMP_ON.get()
        ));
        SBTunnelLamp = new SlotBox(LEFT, TOP, HEIGHT, Alignment.SIDE, 4, 1, lamps, ModBlocks.TUNNEL_LIGHT.get(), w -> {
            save();
        });
        addWidget(SBTunnelLamp, new Fragment(SBTunnelLamp));

        // Bridge
        ScaledLabel lbl8 = new ScaledLabel(LEFT, TOP, WIDTH, TEXTHEIGHT, Translation.get("ptm2.builders.bridge"), Colors.text(), true, false, false);
        addWidget(lbl8, new Fragment(lbl8));
        SBBridgeMaterial = new SlotBox(LEFT, TOP, HEIGHT, Alignment.SIDE, 6, 1, tunnels, class_2246.field_10340, w -> {
            save();
        });
        addWidget(SBBridgeMaterial, new Fragment(SBBridgeMaterial));

        // Fills getters before loaded is set.
        updateGetters();

        // From here on, widget callbacks may save and loadData may fill the widgets.
        loaded = true;

        // Loads the template read at the start, or the default copy, only when the refresh found
        // at least one entry.
        if (!LBTemplates.getValues().isEmpty()) {
            loadData(template);
        }
    }

    @Override
    public void closeAction() {
        // Sends the current index to be stored when the screen closes, since the list box callback
        // only changes it locally.
        save("CURRENT_SIDEWALK_TEMPLATE_ID", currentTemplate);

        if (layout != LayoutType.SIDE_PANEL) {
            // Outside the side panel, closing sends a ScreenServerboundPacket with id 634 and the
            // layout instead of running the parent close action.
            ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, ""));
        } else {
            super.closeAction();
        }
    }

    public void save() {
        // Returns early with no template, before loaded is set, or when the index is past the
        // stored list.
        if (currentTemplate < 0 || !loaded || PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES.size() <= currentTemplate) {
            return;
        }
        List<String> templates = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES;
        String newName = TBTemplate.getValue();
        // A name clash with any other entry cancels the whole save, so no field change is sent
        // until the name is unique.
        for (int i = 0; i < templates.size(); i++) {
            if (i == currentTemplate) {
                continue;
            }
            SidewalkTemplate sidewalk = new SidewalkTemplate(templates.get(i));
            if (!Objects.equals(sidewalk.name, newName)) {
                continue;
            }
            this.setError(Translation.get("ptm2.error.duplicate_name"));
            return;
        }
        SidewalkTemplate template = new SidewalkTemplate(SidewalkTemplate.DEFAULT.toString());
        try {
            // Starts from the stored entry, so any fields this screen does not edit keep their
            // values, and then overwrites every field the widgets show.
            String templateText = PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES.get(currentTemplate);
            template = new SidewalkTemplate(templateText);
            template.name = TBTemplate.getValue();
            template.material = SBMaterial.getValue();
            template.state = CBState.getSelectedIndex();
            template.width = NWidth.getValueI();
            template.slabs = TSlabs.getValue();
            template.tunnelHeight = NTunnelHeight.getValueI();
            template.tunnelMaterial = SBTunnelMaterial.getValue();
            template.bridgeMaterial = SBBridgeMaterial.getValue();
            template.tunnelLamp = SBTunnelLamp.getValue();
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        ModNetwork.sendToServer(new SidewalkUpdateServerboundPacket(templates, currentTemplate, template.toString()));
        SidewalkUpdateServerboundPacket.handle(this.entity, templates, currentTemplate, template.toString());
    }

    @Override
    public void updateGetters() {
        // getters is cleared first so repeated calls don't stack pairs; the only pair links the
        // realistic width check box to its level value.
        getters.clear();
        getters.add(Pair.of(TRealisticWidth, PTM.DATA.get(level).SIDEWALK_REALISTIC_WIDTH));
    }

    /**
     * Rebuilds the display names in both pickers from the stored strings and keeps currentTemplate
     * within range. The fallback name for a null name is used only for display; the stored strings
     * are not changed. An exception is logged and ends the refresh.
     */
    private void updateSidewalkTemplates() {
        try {
            List<String> templates = new ArrayList<>();
            for (String templateText : PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES) {
                SidewalkTemplate sidewalk = new SidewalkTemplate(templateText);
                if (sidewalk.name == null) {
                    sidewalk.name = Translation.get("ptm2.editor.new_template");
                }
                templates.add(sidewalk.name);
            }

            // An empty list forces -1 both here and in the stored id, which makes hideFragments
            // and the visibleIf checks hide the template widgets.
            if (templates.isEmpty()) {
                currentTemplate = -1;
                PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID = -1;
                PTM.PLAYER_DATA.setDirty();
            } else if (currentTemplate >= templates.size()) {
                currentTemplate = templates.size() - 1;
                PTM.PLAYER_DATA.get(this.entity).CURRENT_SIDEWALK_TEMPLATE_ID = currentTemplate;
                PTM.PLAYER_DATA.setDirty();
            }

            // The combo box gets a copy of the names, and the name box then shows the selected
            // entry's name, or empty text when nothing is selected.
            CBTemplates.setValues(new ArrayList<>(templates));
            if (templates.isEmpty() || currentTemplate < 0) {
                CBTemplates.setSelectedIndex(-1);
                if (this.TBTemplate != null) {
                    this.TBTemplate.setValueSilently("");
                }
            } else {
                CBTemplates.setSelectedIndex(currentTemplate);
                if (this.TBTemplate != null) {
                    this.TBTemplate.setValueSilently(CBTemplates.getValue());
                }
            }

            // The list box gets its own copy, and the name box is set again from it, so it shows
            // the same name as the combo box.
            if (this.LBTemplates != null) {
                this.LBTemplates.setValues(new ArrayList<>(templates));
                if (templates.isEmpty() || currentTemplate < 0) {
                    this.LBTemplates.clearSelection();
                    if (this.TBTemplate != null) {
                        this.TBTemplate.setValueSilently("");
                    }
                } else {
                    this.LBTemplates.setIndexSilently(currentTemplate);
                    if (this.TBTemplate != null) {
                        this.TBTemplate.setValueSilently(LBTemplates.getValue());
                    }
                }
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    @Override
    public boolean hideFragments() {
        return currentTemplate < 0 || PTM.PLAYER_DATA.get(this.entity).SIDEWALK_TEMPLATES.isEmpty();
    }

    /**
     * Copies each template field into its widget, the same fields that save() reads back; it does
     * nothing before loaded is set or for a null template.
     */
    private void loadData(SidewalkTemplate template) {
        if (template == null || !loaded) {
            return;
        }
        TBTemplate.setValueSilently(template.name);
        SBMaterial.setValue(template.material);
        CBState.setSelectedIndex(template.state);
        NWidth.setValue(template.width);
        TSlabs.setValueSilently(template.slabs);
        NTunnelHeight.setValue(template.tunnelHeight);
        SBTunnelMaterial.setValue(template.tunnelMaterial);
        SBBridgeMaterial.setValue(template.bridgeMaterial);
        SBTunnelLamp.setValue(template.tunnelLamp);
    }
}
