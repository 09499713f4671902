/*
 * Lets a player keep and edit a list of waiting-pavilion templates, each held as a string in
 * per-player data under WAITING_PAILION_TEMPLATES, with currentTemplate as the index being edited
 * (-1 when none exists). A template is chosen either from CBTemplates or from LBTemplates,
 * depending on which widgets the layout shows. loadData copies the chosen template into the
 * widgets, and every widget callback calls save(). save rebuilds the template string, sends it to
 * the server and runs the same packet handler locally. The loaded flag gates both methods, so
 * refreshes and setup don't write half-built or stale widget values into the list.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WaitingPavilionMenu;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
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
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionTemplate;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class WaitingPavilionScreen extends AdaptableScreen<WaitingPavilionMenu> {

    /**
     * Index into WAITING_PAILION_TEMPLATES of the template being edited, or -1 when the list is
     * empty. Each change is mirrored into CURRENT_WAITING_PAVILION_TEMPLATE_ID so the choice
     * survives reopening.
     */
    private int currentTemplate = -1;

    /**
     * Holds the current template's name; its callback renames the template in place.
     */
    TextBox TBTemplate;
    ListBox LBTemplates;

    IconButton BAddTemplate;
    IconButton BDeleteTemplate;

    SlotBox SBBackMaterial;
    SlotBox SBRoofMaterial;
    SlotBox SBSideMaterial;
    SlotBox SBFrameMaterial;
    SlotBox SBFloorMaterial;

    SlotBox SBBench;
    SlotBox SBLamps;
    SlotBox SBBin;

    /**
     * Template picker whose fragment is shown only in the side-panel layout; LBTemplates does the
     * same job elsewhere. Both are filled by updateWaitingPavilionTemplates.
     */
    ComboBox CBTemplates;
    ComboBox CBBinLocation;
    /**
     * Entry 0 is the "no streetpost" label and entry n is streetlamp template n-1. save and
     * loadData convert between the two indexes.
     */
    ComboBox CBStreetpostTemplate;

    CheckBox TDepartureBoard;
    CheckBox TBusStopSign;
    CheckBox TPlatformLinesSign;
    CheckBox TPlatformDestinationsSign;
    CheckBox TScheduleSign;

    IntNumericBox NHeight;
    IntNumericBox NWidth;
    IntNumericBox NDepth;

    public WaitingPavilionScreen(WaitingPavilionMenu container, class_1661 playerInventory, class_2561 title) {
        // The layout type comes from OpSystemUtil.getLayout on the title, and it drives the
        // hideIn/visibleIf rules set in method_25426. columns is an inherited field given two
        // entries of 2.
        super(container, playerInventory, OpSystemUtil.getLayout(title), title);
        columns = new ArrayList<>();
        columns.add(2);
        columns.add(2);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Tooltips are drawn after the superclass pass, for the widgets returned by method_25396.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        PTMScreen.renderTooltips(method_25396(), guiGraphics, mouseX, mouseY);
    }

    @Override
    public void method_25426() {
        // Creates every widget, wires its callbacks and then loads the stored template. The loaded
        // flag stays false until all widgets exist, because save and loadData touch every widget
        // field.
        super.method_25426();

        // Screen
        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;
        int th = 10;

        // HEADING
        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.waiting_pavilions"), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1)
                .spaceAfter(4)
                .alwaysVisible()
        );

        // A stored id of -1 is raised to 0 so the lookup below tries the first template. If the
        // list turns out empty, the index drops back to -1.
        this.currentTemplate = Math.max(0, PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID);

        // Fallback shown when no stored template can be read. It is built from DEFAULT's string
        // form, so edits apply to a new object.
        WaitingPavilionTemplate template = new WaitingPavilionTemplate(WaitingPavilionTemplate.DEFAULT.toString());

        try {
            List<String> savedTemplates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;
            if (savedTemplates == null || savedTemplates.isEmpty()) {

                this.currentTemplate = -1;
            } else {
                // Throws when the stored id is past the end, for example id 5 with 3 templates.
                // The catch then resets the index to 0 and persists it, and the default template
                // stays loaded.
                template = new WaitingPavilionTemplate(savedTemplates.get(this.currentTemplate));
            }
        } catch (Exception e) {

            this.currentTemplate = 0;

            PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID = 0;
            // Marks player data dirty so the corrected id of 0 is written out.
            PTM.PLAYER_DATA.setDirty();
        }

        // Templates
        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2)
                .alwaysVisible()
                .hideInSidePanel()
        );

        ScaledLabel lbl2b = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        // Side-panel copy of the template label, shown only while a template exists. lbl2 above
        // covers the other layouts.
        addWidget(lbl2b, new Fragment(lbl2b)
                .alwaysVisible()
                .firstPageOnlyInSidePanel()
                .hideInComputer()
                .hideInSmartphone()
                .visibleIf(() -> this.currentTemplate >= 0)
        );

        // Shared by the side-panel and normal delete buttons. It does nothing unless
        // currentTemplate is a valid index.
        ScreenComponent.Clicked deleteTemplate = click -> {
            if (this.currentTemplate >= 0 && this.currentTemplate < PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.size()) {
                List<String> templates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;

                ModNetwork.sendToServer(new WaitingPavilionRemoveServerboundPacket(templates, this.currentTemplate));
                // The same handler the server runs is applied locally, so the client list changes
                // at once. The next line then reads back whatever current id that handler left.
                WaitingPavilionRemoveServerboundPacket.handle(entity, templates, this.currentTemplate);

                this.currentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID;

                boolean wasLoaded = this.loaded;
                // loaded is cleared while the lists are refreshed. Otherwise selection callbacks
                // fired by the refresh would call save() and write the deleted template's widget
                // values over the entry now at that index.
                this.loaded = false;
                updateWaitingPavilionTemplates();
                this.loaded = wasLoaded;

                // With templates left, the new current one is loaded into the widgets. Otherwise
                // only the name box is cleared, and the other widgets keep their values.
                if (this.currentTemplate >= 0) {
                    loadData(new WaitingPavilionTemplate(templates.get(this.currentTemplate)));
                } else {
                    TBTemplate.setValueSilently("");
                }
            }
        };
        // Appends a default template with a unique name and makes it current. Because select is
        // the list size, the new entry always lands at the end.
        ScreenComponent.Clicked addTemplate = click -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;

            int select = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.size();

            WaitingPavilionTemplate tmp = new WaitingPavilionTemplate(WaitingPavilionTemplate.DEFAULT.toString());

            String baseName = Translation.get("ptm2.editor.new_template");
            String name = baseName;
            int i = 1;
            boolean nameExists = true;

            // Rescans from the start after each clash until no template has the name. For example,
            // if base and "base 2" exist, the first pass moves to "base 2", the second to "base
            // 3", and the third pass finds no match.
            while (nameExists) {
                nameExists = false;
                for (String templateData : templates) {
                    WaitingPavilionTemplate rt = new WaitingPavilionTemplate(templateData);
                    if (rt.name.equals(name)) {
                        i++;
                        name = baseName + " " + i;
                        nameExists = true;
                        break;
                    }
                }
            }
            tmp.name = name;
            if (select == templates.size()) {
                templates.add(tmp.toString());

            } else if (select >= 0 && select < templates.size()) {
                templates.set(select, tmp.toString());

            }

            PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES = templates;
            this.currentTemplate = select;
            PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID = this.currentTemplate;

            // Sent to the server and applied locally with the same arguments, so both sides hold
            // the new entry at index select.
            ModNetwork.sendToServer(new WaitingPavilionUpdateServerboundPacket(templates, select, tmp.toString()));
            WaitingPavilionUpdateServerboundPacket.handle(entity, templates, select, tmp.toString());

            boolean wasLoaded = this.loaded;
            // Both pickers are moved to the new index with loaded off. Their callbacks would
            // otherwise save() the previous template's widget values into the new slot, because
            // currentTemplate already points there.
            this.loaded = false;

            updateWaitingPavilionTemplates();
            LBTemplates.setSelectedIndex(select);
            CBTemplates.setSelectedIndex(select);

            this.loaded = wasLoaded;

            // Runs after loaded is restored, since loadData returns early while it is false.
            loadData(tmp);
        };

        CBTemplates = new ComboBox(left, top, w, h, new ArrayList(), 6, click -> {
            int selected = CBTemplates.getSelectedIndex();
            if (selected < 0) {
                return;
            }

            // Saves before currentTemplate changes, because save() writes to the current index;
            // this keeps edits to the old template. It is skipped during setup and refreshes, when
            // loaded is false.
            if (this.loaded) {
                save();
            }

            List<String> templates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;
            if (templates != null && selected < templates.size()) {
                this.currentTemplate = selected;
                PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID = this.currentTemplate;
                // Unlike the list-box path, this also stores the chosen id through the inherited
                // save(key, value).
                save("CURRENT_WAITING_PAVILION_TEMPLATE_ID", this.currentTemplate);
                WaitingPavilionTemplate rt = new WaitingPavilionTemplate(templates.get(this.currentTemplate));
                loadData(rt);
            } else {
                // An index past the end of the stored list means the picker is stale, so its
                // entries are rebuilt.
                updateWaitingPavilionTemplates();
            }
        });
        // Runs before TBTemplate and LBTemplates exist; the refresh null-checks those two but not
        // CBTemplates. It must therefore follow CBTemplates' creation.
        updateWaitingPavilionTemplates();
        CBTemplates.setSelectedIndex(this.currentTemplate);

        // --- No templates info (multi page) ---
        ScaledLabel noTemplates = new ScaledLabel(
                left, top, w, th,
                Translation.get("ptm2.builders.no_templates"),
                Colors.RED1, true,
                false, false);

        // Shown only in the side panel while no template exists, taking the place of the picker
        // row.
        addWidget(noTemplates, new Fragment(noTemplates)
                .alwaysVisible()
                .firstPageOnlyInSidePanel()
                .hideInComputer()
                .hideInSmartphone()
                .visibleIf(() -> currentTemplate < 0)
        );

        // --- Combo box with template names (multi page) ---
        addWidget(CBTemplates, new Fragment(CBTemplates)
                .alwaysVisible()
                .firstPageOnlyInSidePanel()
                .widthModifier(0.67F)
                .appendNext()
                .hideInSmartphone()
                .hideInComputer()
                .visibleIf(() -> currentTemplate >= 0)
        );

        // --- Delete button (multi page) ---
        IconButton sideDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(sideDeleteTemplate, new Fragment(sideDeleteTemplate)
                .alwaysVisible()
                .firstPageOnlyInSidePanel()
                .appendNext()
                .hideInComputer()
                .hideInSmartphone()
                .visibleIf(() -> currentTemplate >= 0)
        );

        // --- Add button (multi page) ---
        IconButton sideAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(sideAddTemplate, new Fragment(sideAddTemplate)
                .alwaysVisible()
                .firstPageOnlyInSidePanel()
                .hideInComputer()
                .hideInSmartphone()
        );

        // --- TemplateBox ---
        this.TBTemplate = new TextBox(left, top, w, h, "", click -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;
            if (this.currentTemplate >= 0
                    && templates != null && !templates.isEmpty()
                    && this.currentTemplate < templates.size()) {
                String templateData = templates.get(this.currentTemplate);
                WaitingPavilionTemplate rt1 = new WaitingPavilionTemplate(templateData);

                String newName = TBTemplate.getValue();

                for (int i = 0; i < templates.size(); i++) {
                    if (i != this.currentTemplate) {
                        WaitingPavilionTemplate rt2 = new WaitingPavilionTemplate(templates.get(i));
                        if (Objects.equals(rt2.name, newName)) {
                            setError(Translation.get("ptm2.error.duplicate_name"));
                            return;
                        }
                    }
                }

                if (Objects.equals(rt1.name, newName))
                    return;

                rt1.name = newName;

                templates.set(this.currentTemplate, rt1.toString());
                PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.set(this.currentTemplate, rt1.toString());
                // The rename is stored in local player data and marked dirty. Only save() sends
                // packets, and the widget callbacks call it.
                PTM.PLAYER_DATA.setDirty();

                updateWaitingPavilionTemplates();
            }
        });

        addWidget(this.TBTemplate, new Fragment(this.TBTemplate)
                .alwaysVisible()
                .pageBreakInSidePanel()
                .visibleIf(() -> layout != LayoutType.SIDE_PANEL || this.currentTemplate >= 0)
        );

        // --- TemplateList ---
        this.LBTemplates = new ListBox(left, top, w, 4, new ArrayList<>(), false, click -> {
            int selected = LBTemplates.getSelectedIndex();
            if (selected < 0) {
                return;
            }

            if (this.loaded) {
                save();
            }

            List<String> templates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;
            if (templates != null && selected < templates.size()) {
                this.currentTemplate = selected;
                PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID = this.currentTemplate;

                WaitingPavilionTemplate rt = new WaitingPavilionTemplate(templates.get(this.currentTemplate));
                loadData(rt);
            } else {
                updateWaitingPavilionTemplates();
            }
        });

        // Second refresh, now that LBTemplates exists, so it gets the names and the selection too.
        updateWaitingPavilionTemplates();
        LBTemplates.setSelectedIndex(currentTemplate);

        addWidget(LBTemplates, new Fragment(LBTemplates)
                .alwaysVisible()
                .hideInSidePanel()
        );

        // Reuses the delete and add lambdas, so both layouts change the list the same way.
        this.BDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(this.BDeleteTemplate, new Fragment(this.BDeleteTemplate)
                .alwaysVisible()
                .appendNext()
                .hideInSidePanel()
        );

        this.BAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(this.BAddTemplate, new Fragment(this.BAddTemplate)
                .alwaysVisible()
                .pageBreak()
                .hideInSidePanel()
        );

        // Materials
        ScaledLabel lbl10 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.material"), Colors.text(), true, false, false);
        addWidget(lbl10, new Fragment(lbl10)
                .spaceBefore(14)
        );

        // Blocks offered for each part. Back choices are the frame blocks plus the side blocks,
        // floor choices are the frame blocks plus five sidewalk blocks, and roof choices are the
        // slab list.
        List<class_2248> frameMaterials = new ArrayList<>(List.of(class_2246.field_10161, class_2246.field_10148, class_2246.field_9975, class_2246.field_10334, class_2246.field_10218, class_2246.field_10075, class_2246.field_10093, class_2246.field_10346, class_2246.field_10289, class_2246.field_10445, class_2246.field_10360, class_2246.field_10056, class_2246.field_10107, class_2246.field_10172, class_2246.field_10038, class_2246.field_10058, class_2246.field_10210, class_2246.field_10542, class_2246.field_10421, class_2246.field_10367, class_2246.field_10308, class_2246.field_10242, class_2246.field_10011, class_2246.field_10206, class_2246.field_10585, class_2246.field_10434, class_2246.field_10458));
        List<class_2248> slabMaterials = new ArrayList<>(List.of(class_2246.field_10119, class_2246.field_10257, class_2246.field_10071, class_2246.field_10617, class_2246.field_10031, class_2246.field_10500, class_2246.field_10322, class_2246.field_10412, class_2246.field_10329, class_2246.field_10351, class_2246.field_10136, class_2246.field_10131, ModBlocks.WHITE_CONCRETE_SLAB.get(), ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(), ModBlocks.GRAY_CONCRETE_SLAB.get(), ModBlocks.RED_CONCRETE_SLAB.get(), ModBlocks.ORANGE_CONCRETE_SLAB.get(), ModBlocks.YELLOW_CONCRETE_SLAB.get(), ModBlocks.LIME_CONCRETE_SLAB.get(), ModBlocks.GREEN_CONCRETE_SLAB.get(), ModBlocks.CYAN_CONCRETE_SLAB.get(), ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.get(), ModBlocks.BLUE_CONCRETE_SLAB.get(), ModBlocks.PURPLE_CONCRETE_SLAB.get(), ModBlocks.MAGENTA_CONCRETE_SLAB.get(), ModBlocks.PINK_CONCRETE_SLAB.get(), ModBlocks.BLACK_CONCRETE_SLAB.get()));
        List<class_2248> sideMaterials = new ArrayList<>(List.of(class_2246.field_10033, class_2246.field_10285, class_2246.field_10576));
        List<class_2248> backMaterials = new ArrayList<>(frameMaterials);
        backMaterials.addAll(sideMaterials);

        List<class_2248> roofMaterials = new ArrayList<>(slabMaterials);

        List<class_2248> floorMaterials = new ArrayList<>(frameMaterials);
        floorMaterials.addAll(List.of(
                ModBlocks.FRESH_ASPHALT_SIDEWALK.get(),
                ModBlocks.FRESH_BRICK_SIDEWALK.get(),
                ModBlocks.FRESH_STONE_SIDEWALK.get(),
                ModBlocks.FRESH_PANEL_SIDEWALK.get(),
                ModBlocks.FRESH_QUARTZ_SIDEWALK.get()
        ));

        // Every slot box, numeric box, combo box and check box below calls save() on change. Each
        // edit therefore goes straight into the stored template.
        this.SBFrameMaterial = new SlotBox(left, top, h, Alignment.LEFT, 6, 5, frameMaterials, class_2246.field_10038, click -> save());
        addWidget(this.SBFrameMaterial, new Fragment(this.SBFrameMaterial)
                .appendNext()
        );
        this.SBFrameMaterial.setTip(Translation.get("ptm2.builders.frame"));

        this.SBRoofMaterial = new SlotBox(left, top, h, Alignment.LEFT, 6, 5, roofMaterials, ModBlocks.GRAY_CONCRETE_SLAB.get(), click -> save());
        addWidget(this.SBRoofMaterial, new Fragment(this.SBRoofMaterial)
                .appendNext()
        );
        this.SBRoofMaterial.setTip(Translation.get("ptm2.builders.roof"));

        this.SBSideMaterial = new SlotBox(left, top, h, Alignment.LEFT, 3, 1, sideMaterials, class_2246.field_10033, click -> save());
        addWidget(this.SBSideMaterial, new Fragment(this.SBSideMaterial)
                .appendNext()
        );
        this.SBSideMaterial.setTip(Translation.get("ptm2.builders.side"));

        List<class_2248> lamps = new ArrayList<>(List.of(ModBlocks.LAMP_ON.get(), class_2246.field_16541, class_2246.field_10499));

        this.SBLamps = new SlotBox(left, top, h, Alignment.LEFT, 3, 1, lamps, ModBlocks.LAMP_ON.get(), click -> save());
        addWidget(this.SBLamps, new Fragment(this.SBLamps));
        this.SBLamps.setTip(Translation.get("ptm2.builders.lamp"));

        this.SBBackMaterial = new SlotBox(left, top, h, Alignment.LEFT, 6, 5, backMaterials, class_2246.field_10038, click -> save());
        addWidget(this.SBBackMaterial, new Fragment(this.SBBackMaterial)
                .appendNext()
        );
        this.SBBackMaterial.setTip(Translation.get("ptm2.builders.back"));

        this.SBFloorMaterial = new SlotBox(left, top, h, Alignment.LEFT, 6, 6, floorMaterials, ModBlocks.FRESH_BRICK_SIDEWALK.get(), click -> save());
        addWidget(this.SBFloorMaterial, new Fragment(this.SBFloorMaterial)
                .appendNext()
        );
        this.SBFloorMaterial.setTip(Translation.get("ptm2.builders.floor"));

        List<class_2248> benches = new ArrayList<>(List.of(ModBlocks.BUS_STOP_BENCH.get(), ModBlocks.WOODEN_BENCH.get(), ModBlocks.METAL_BENCH.get(), class_2246.field_10563, class_2246.field_10408, class_2246.field_10569, class_2246.field_10122, class_2246.field_10256, class_2246.field_10616, class_2246.field_10596, class_2246.field_10440, class_2246.field_9994, class_2246.field_10392, class_2246.field_10499));
        this.SBBench = new SlotBox(left, top, h, Alignment.LEFT, 5, 3, benches, ModBlocks.BUS_STOP_BENCH.get(), click -> save());
        addWidget(this.SBBench, new Fragment(this.SBBench).appendNext());
        this.SBBench.setTip(Translation.get("ptm2.builders.bench"));

        List<class_2248> bins = new ArrayList<>(List.of(ModBlocks.OLD_BIN.get(), ModBlocks.MODERN_DARK_BIN.get(), ModBlocks.MODERN_LIGHT_BIN.get(), class_2246.field_10499));
        this.SBBin = new SlotBox(left, top, h, Alignment.LEFT, 4, 1, bins, class_2246.field_10499, click -> save());
        addWidget(this.SBBin, new Fragment(this.SBBin));
        this.SBBin.setTip(Translation.get("ptm2.builders.bin"));

        // Dimensions
        ScaledLabel lbl3a = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
        addWidget(lbl3a, new Fragment(lbl3a).appendNext().widthModifier(0.333f));

        ScaledLabel lbl3b = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.height"), Colors.text(), true, false, false);
        addWidget(lbl3b, new Fragment(lbl3b).appendNext().widthModifier(0.333f));

        ScaledLabel lbl3c = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.depth"), Colors.text(), true, false, false);
        addWidget(lbl3c, new Fragment(lbl3c).widthModifier(0.333f));

        this.NWidth = new IntNumericBox(left, top, w, h, 10, 10, 6, 20, click -> save());
        addWidget(this.NWidth, new Fragment(this.NWidth).appendNext().widthModifier(0.32f));

        this.NHeight = new IntNumericBox(left, top, w, h, 4, 4, 3, 5, click -> save());
        addWidget(this.NHeight, new Fragment(this.NHeight).appendNext().widthModifier(0.32f));

        this.NDepth = new IntNumericBox(left, top, w, h, 3, 3, 2, 4, click -> save());
        addWidget(this.NDepth, new Fragment(this.NDepth).widthModifier(0.32f));

        // Bin location
        ScaledLabel lbl14 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.bin_location"), Colors.text(), true, false, false);
        addWidget(lbl14, new Fragment(lbl14));

        // The selected position in this translated option list is stored as binLocation as-is.
        this.CBBinLocation = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.bin_location_options"), 4, click -> save());
        addWidget(this.CBBinLocation, new Fragment(this.CBBinLocation).pageBreak());

        // Space holder
        SpaceHolder spacer = new SpaceHolder(left, top, w, h, click -> {
        });
        addWidget(spacer, new Fragment(spacer).pageBreak());

        // Streetpost
        ScaledLabel lblStreetpost = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetpost"), Colors.text(), true, false, false);
        addWidget(lblStreetpost, new Fragment(lblStreetpost)
                .spaceBefore(14)
        );

        // Labels are built in the same order as STREETLAMP_TEMPLATES, behind the "no streetpost"
        // entry. For example, combo index 3 means streetlamp template 2.
        ArrayList<String> streetpostTemplates = new ArrayList<>();
        streetpostTemplates.add(Translation.get("ptm2.builders.no_streetpost"));
        for (String entry : PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES) {
            streetpostTemplates.add(new StreetlampTemplate(entry).name);
        }

        this.CBStreetpostTemplate = new ComboBox(left, top, w, h, streetpostTemplates, 6, click -> save());
        addWidget(this.CBStreetpostTemplate, new Fragment(this.CBStreetpostTemplate));

        this.TDepartureBoard = new CheckBox(left, top, w, Translation.get(ModBlocks.DEPARTURE_BOARD.get()), false, click -> save());
        // The five sign check boxes appear only once a streetpost is chosen, i.e. a combo index
        // above 0.
        addWidget(this.TDepartureBoard, new Fragment(this.TDepartureBoard)
                .visibleIf(() -> this.CBStreetpostTemplate.getSelectedIndex() > 0)
        );

        this.TBusStopSign = new CheckBox(left, top, w, Translation.get(ModBlocks.BUS_STOP_SIGN.get()), false, click -> save());
        addWidget(this.TBusStopSign, new Fragment(this.TBusStopSign)
                .visibleIf(() -> this.CBStreetpostTemplate.getSelectedIndex() > 0)
        );

        this.TPlatformLinesSign = new CheckBox(left, top, w, Translation.get(ModBlocks.PLATFORM_LINES_SIGN.get()), false, click -> save());
        addWidget(this.TPlatformLinesSign, new Fragment(this.TPlatformLinesSign)
                .visibleIf(() -> this.CBStreetpostTemplate.getSelectedIndex() > 0)
        );

        this.TPlatformDestinationsSign = new CheckBox(left, top, w, Translation.get(ModBlocks.PLATFORM_DESTINATIONS_SIGN.get()), false, click -> save());
        addWidget(this.TPlatformDestinationsSign, new Fragment(this.TPlatformDestinationsSign)
                .visibleIf(() -> this.CBStreetpostTemplate.getSelectedIndex() > 0)
        );

        this.TScheduleSign = new CheckBox(left, top, w, Translation.get(ModBlocks.PLATFORM_SCHEDULE_SIGN.get()), false, click -> save());
        addWidget(this.TScheduleSign, new Fragment(this.TScheduleSign)
                .visibleIf(() -> this.CBStreetpostTemplate.getSelectedIndex() > 0)
        );


        this.updateGetters();

        // From here on, save and loadData act, since every widget field is now set.
        this.loaded = true;

        // Load data
        if (!this.LBTemplates.getValues().isEmpty()) {
            loadData(template);
        }
    }

    @Override
    public void closeAction() {
        // Stores the current id on every close, including the list-box path, which only changed it
        // in player data.
        save("CURRENT_WAITING_PAVILION_TEMPLATE_ID", this.currentTemplate);

        if (layout != LayoutType.SIDE_PANEL) {
            // Outside the side panel, closing sends a ScreenServerboundPacket with code 634 and
            // this layout instead of running the inherited close.
            ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, ""));
        } else {
            super.closeAction();
        }
    }

    public void save() {
        // Does nothing before setup finishes, when no template exists, or when the index is past
        // the stored list.
        if (this.currentTemplate < 0 || !this.loaded ||
                PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.size() <= this.currentTemplate) {
            return;
        }

        List<String> templates = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES;
        String newName = TBTemplate.getValue();

        // A name held by another template blocks the whole save with an error. No other field
        // changes go out until the name is made unique.
        for (int i = 0; i < templates.size(); i++) {
            if (i != this.currentTemplate) {
                WaitingPavilionTemplate rt = new WaitingPavilionTemplate(templates.get(i));
                if (Objects.equals(rt.name, newName)) {
                    setError(Translation.get("ptm2.error.duplicate_name"));
                    return;
                }
            }
        }

        WaitingPavilionTemplate template = new WaitingPavilionTemplate(WaitingPavilionTemplate.DEFAULT.toString());

        try {
            // Starts from the stored entry, so any template fields this screen does not edit keep
            // their stored values.
            String templateData = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.get(currentTemplate);

            template = new WaitingPavilionTemplate(templateData);

            template.name = TBTemplate.getValue();

            template.backMaterial = SBBackMaterial.getValue();
            template.roofMaterial = SBRoofMaterial.getValue();
            template.sideMaterial = SBSideMaterial.getValue();
            template.frameMaterial = SBFrameMaterial.getValue();
            template.floorMaterial = SBFloorMaterial.getValue();

            template.bench = SBBench.getValue();
            template.lamp = SBLamps.getValue();
            template.bin = SBBin.getValue();

            template.height = NHeight.getValueI();
            template.width = NWidth.getValueI();
            template.depth = NDepth.getValueI();

            template.binLocation = CBBinLocation.getSelectedIndex();

            int streetpostIndex = this.CBStreetpostTemplate.getSelectedIndex();
            // Converts combo index to streetlamp template id: 0 ("no streetpost") gives -1, and 3
            // gives 2.
            template.streetpostTemplateID = streetpostIndex <= 0 ? -1 : streetpostIndex - 1;

            template.departureBoard = TDepartureBoard.getValue();
            template.busStopSign = TBusStopSign.getValue();
            template.platformLinesSign = TPlatformLinesSign.getValue();
            template.platformDestinationsSign = TPlatformDestinationsSign.getValue();
            template.scheduleSign = TScheduleSign.getValue();
        } catch (Exception e) {
            // On an exception the error is logged and the template as filled so far is still sent
            // below.
            PTMLogger.error(e);
        }

        ModNetwork.sendToServer(new WaitingPavilionUpdateServerboundPacket(templates, currentTemplate, template.toString()));
        // The server gets the packet and the local handler applies the same update, keeping the
        // client list in step without waiting for a sync.
        WaitingPavilionUpdateServerboundPacket.handle(entity, templates, currentTemplate, template.toString());
    }

    /**
     * Rebuilds the name lists of both pickers from player data and brings currentTemplate back
     * into range. Selections and the name box are set silently, so no callbacks run. Any exception
     * is logged and the widgets keep their old contents.
     */
    private void updateWaitingPavilionTemplates() {
        try {
            List<String> templates = new ArrayList<>();

            for (String templateData : PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES) {
                WaitingPavilionTemplate rt = new WaitingPavilionTemplate(templateData);
                if (rt.name == null) {
                    // A missing name is only replaced for display; the stored string is left
                    // unchanged.
                    rt.name = Translation.get("ptm2.editor.new_template");
                }
                templates.add(rt.name);
            }

            // Keeps the index valid after removals: an empty list gives -1, and an index of 4 with
            // 3 templates becomes 2. Either change is persisted.
            if (templates.isEmpty()) {
                this.currentTemplate = -1;
                PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID = -1;
                PTM.PLAYER_DATA.setDirty();
            } else if (currentTemplate >= templates.size()) {
                this.currentTemplate = templates.size() - 1;
                PTM.PLAYER_DATA.get(entity).CURRENT_WAITING_PAVILION_TEMPLATE_ID = this.currentTemplate;
                PTM.PLAYER_DATA.setDirty();
            }

            CBTemplates.setValues(new ArrayList<>(templates));
            if (!templates.isEmpty() && currentTemplate >= 0) {
                CBTemplates.setSelectedIndex(currentTemplate);
                if (TBTemplate != null) {
                    // The name box follows CBTemplates here, then LBTemplates below when it
                    // exists; the later setting is the one that stays.
                    TBTemplate.setValueSilently(CBTemplates.getValue());
                }
            } else {
                CBTemplates.setSelectedIndex(-1);
                if (TBTemplate != null) {
                    TBTemplate.setValueSilently("");
                }
            }

            if (LBTemplates != null) {
                LBTemplates.setValues(new ArrayList<>(templates));
                if (!templates.isEmpty() && currentTemplate >= 0) {
                    LBTemplates.setIndexSilently(currentTemplate);
                    if (TBTemplate != null) {
                        TBTemplate.setValueSilently(LBTemplates.getValue());
                    }
                } else {
                    LBTemplates.clearSelection();
                    if (TBTemplate != null) {
                        TBTemplate.setValueSilently("");
                    }
                }
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    @Override
    public boolean hideFragments() {
        // True while no template is selected or the stored list is empty; the same conditions that
        // show the "no templates" label in the side panel.
        return this.currentTemplate < 0 || PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.isEmpty();
    }

    private void loadData(WaitingPavilionTemplate template) {
        // Returns early until setup has finished and after loaded is cleared, so a refresh cannot
        // load values over the widgets.
        if (template == null || !this.loaded) {
            return;
        }

        TBTemplate.setValueSilently(template.name);

        SBBackMaterial.setValue(template.backMaterial);
        SBRoofMaterial.setValue(template.roofMaterial);
        SBSideMaterial.setValue(template.sideMaterial);
        SBFrameMaterial.setValue(template.frameMaterial);
        SBFloorMaterial.setValue(template.floorMaterial);

        SBBench.setValue(template.bench);
        SBLamps.setValue(template.lamp);
        SBBin.setValue(template.bin);

        NWidth.setValue(template.width);
        NHeight.setValue(template.height);
        NDepth.setValue(template.depth);

        CBBinLocation.setSelectedIndex(template.binLocation);

        // Inverse of the mapping in save: id -1 selects entry 0, and id 2 selects entry 3.
        CBStreetpostTemplate.setSelectedIndex(template.streetpostTemplateID < 0 ? 0 : template.streetpostTemplateID + 1);

        // Check boxes and the name are set silently, so loading a template does not trigger their
        // save callbacks.
        TDepartureBoard.setValueSilently(template.departureBoard);
        TBusStopSign.setValueSilently(template.busStopSign);
        TPlatformLinesSign.setValueSilently(template.platformLinesSign);
        TPlatformDestinationsSign.setValueSilently(template.platformDestinationsSign);
        TScheduleSign.setValueSilently(template.scheduleSign);
    }
}
