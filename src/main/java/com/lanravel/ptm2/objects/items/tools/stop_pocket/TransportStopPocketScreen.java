/*
 * A client-side editor for the player's transport stop pocket templates. Each template is kept as
 * a string in the player's data and is parsed into a TransportStopPocketTemplate each time it is
 * read. method_25426 builds the template pickers, the rename box, the add and delete buttons and
 * the setting widgets. Every setting change calls save, which rebuilds the selected template from
 * the widgets, sends it in an update packet and applies the same update locally. The
 * currentTemplate index ties the selection, the widgets and the player data together, and the
 * loaded flag stops save and loadData from acting while widgets are being built or refilled.
 */
package com.lanravel.ptm2.objects.items.tools.stop_pocket;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.base.PTMLogger;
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
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkTemplate;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionTemplate;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public class TransportStopPocketScreen extends AdaptableScreen<TransportStopPocketMenu> {
    /**
     * Index into TRANSPORT_STOP_POCKET_TEMPLATES of the template being edited, or -1 when there
     * are none. The add, delete and select handlers and updateTransportStopPocketTemplates copy it
     * into CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID in the player data.
     */
    private int currentTemplate = -1;

    TextBox TBTemplate;
    ListBox LBTemplates;
    IconButton BAddTemplate;
    IconButton BDeleteTemplate;
    ComboBox CBTemplates;
    ComboBox CBSidewalkTemplate;
    ComboBox CBWaitingPavilionTemplate;
    IntNumericBox NWidth;
    IntNumericBox NTunnelHeight;
    SlotBox SBTunnelMaterial;
    SlotBox SBTunnelLamp;
    CheckBox TWaitingPavilion;

    public TransportStopPocketScreen(TransportStopPocketMenu container, class_1661 playerInventory, class_2561 title) {
        // The layout comes from the title before columns is filled. The columns list inherited
        // from AdaptableScreen gets two entries, both 2.
        super(container, playerInventory, OpSystemUtil.getLayout(title), title);

        columns = new ArrayList<>();
        columns.add(2);
        columns.add(2);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left, top, w, h, th;
        left = top = 0;
        w = 150;
        h = 20;
        th = 10;

        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.transport_stop_pockets"),
                Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());

        // A stored -1 is clamped to 0, so the first template is read whenever any exist. For
        // example, a stored -1 with three templates reads index 0.
        currentTemplate = Math.max(0, PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID);
        TransportStopPocketTemplate template = defaultTemplate();
        // If the stored index is past the end of the list, get throws. The catch then resets the
        // index to 0 in both the screen and the player data, marks the data dirty and keeps the
        // default template.
        try {
            List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
            if (templates != null && !templates.isEmpty()) {
                template = new TransportStopPocketTemplate(templates.get(currentTemplate));
            } else {
                // -1 shows the no-templates label, hides the side-panel pickers and makes
                // hideFragments return true.
                currentTemplate = -1;
            }
        } catch (Exception e) {
            currentTemplate = 0;
            PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.setDirty();
        }

        ScaledLabel lblTemplates = new ScaledLabel(0, 0, 150, 10, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        // This label appears outside the side panel; the copy below appears in the side panel only
        // while a template exists.
        addWidget(lblTemplates, new Fragment(lblTemplates).alwaysVisible().hideInSidePanel());
        ScaledLabel lblTemplatesPanel = new ScaledLabel(0, 0, 150, 10, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(lblTemplatesPanel, new Fragment(lblTemplatesPanel).alwaysVisible().firstPageOnlyInSidePanel().
                hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));

        // Shared by the side-panel and main delete buttons. The removal is sent to the server and
        // then applied locally through handle, so the lists on screen change at once. The
        // selection is then read back from CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID after the
        // removal.
        ScreenComponent.Clicked deleteTemplate = b -> {
            if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES.size())
                return;

            List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
            ModNetwork.sendToServer(new TransportStopPocketRemoveServerboundPacket(templates, currentTemplate));
            TransportStopPocketRemoveServerboundPacket.handle(entity, templates, currentTemplate);

            currentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID;

            // Prevent saving data after clicking the delete button
            boolean wasLoaded = loaded;
            // While loaded is false, picker callbacks fired by refilling the lists skip save and
            // loadData. Without this, the widget values would be written into whatever template
            // now sits at the old index.
            loaded = false;
            updateTransportStopPocketTemplates();
            loaded = wasLoaded;

            if (currentTemplate >= 0) {
                // Fills the widgets from the template that is now selected; with none left, only
                // the name box is cleared.
                loadData(new TransportStopPocketTemplate(templates.get(currentTemplate)));
            } else
                TBTemplate.setValueSilently("");
        };

        // Shared by both add buttons. The new template takes the defaults from defaultTemplate and
        // goes at the end of the list, so select equals the current size.
        ScreenComponent.Clicked addTemplate = b -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
            int select = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES.size();

            TransportStopPocketTemplate tmp = defaultTemplate();
            String baseName = Translation.get("ptm2.editor.new_template");
            String name = baseName;
            int i = 1;

            boolean nameExists = true;
            // The scan restarts after each clash until the name is unused. The first suffix is 2
            // because i starts at 1. If "New" and "New 2" both exist, the first pass moves to "New
            // 2", the second moves to "New 3", and the third finds no clash.
            while (nameExists) {
                nameExists = false;
                for (String str : templates) {
                    TransportStopPocketTemplate rt = new TransportStopPocketTemplate(str);
                    if (rt.name.equals(name)) {
                        i++;
                        name = baseName + " " + i;
                        nameExists = true;
                        break;
                    }
                }
            }

            tmp.name = name;

            // select was taken from the list size just above, so this appends the new template
            // string.
            if (select == templates.size()) templates.add(tmp.toString());
            else if (select >= 0 && select < templates.size()) templates.set(select, tmp.toString());

            PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES = templates;
            // The new template becomes the selection in both the screen and the player data.
            currentTemplate = select;
            PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = currentTemplate;

            ModNetwork.sendToServer(new TransportStopPocketUpdateServerboundPacket(templates, select, tmp.toString()));
            // As with delete, the update goes to the server and is also applied locally through
            // handle.
            TransportStopPocketUpdateServerboundPacket.handle(entity, templates, select, tmp.toString());

            // Prevent saving data after clicking the add button
            boolean wasLoaded = loaded;
            // Guarded like delete, so moving both pickers to the new index does not save the
            // widget values into the new entry. loadData then runs with loaded restored and fills
            // the widgets from tmp.
            loaded = false;
            updateTransportStopPocketTemplates();
            LBTemplates.setSelectedIndex(select);
            CBTemplates.setSelectedIndex(select);
            loaded = wasLoaded;

            loadData(tmp);
        };

        // Side-panel picker. save runs while currentTemplate still holds the old index, so edits
        // go into the template being left before the switch. The new index is also saved under its
        // player-data key. An index past the end of the list only triggers a list refresh.
        CBTemplates = new ComboBox(left, top, w, h, new ArrayList<String>(), 6, b -> {
            int selected = CBTemplates.getSelectedIndex();
            if (selected < 0)
                return;

            if (loaded)
                save();

            List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
            if (templates != null && selected < templates.size()) {
                currentTemplate = selected;
                PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = currentTemplate;
                save("CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID", currentTemplate);

                TransportStopPocketTemplate rt = new TransportStopPocketTemplate(templates.get(currentTemplate));
                loadData(rt);
            } else {
                updateTransportStopPocketTemplates();
            }
        });

        // Fills CBTemplates before TBTemplate and LBTemplates exist; the null checks in the
        // refresh method allow this.
        updateTransportStopPocketTemplates();
        CBTemplates.setSelectedIndex(currentTemplate);

        ScaledLabel noTemplates = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.no_templates"), Colors.RED1, true, false, false);
        // Side panel only, and shown only while no template exists.
        addWidget(noTemplates, new Fragment(noTemplates).alwaysVisible().firstPageOnlyInSidePanel().
                hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate < 0));
        // This combo box, the delete button and the add button form the side-panel picker row; the
        // combo box and the delete button are hidden when no template exists.
        addWidget(CBTemplates, new Fragment(CBTemplates).alwaysVisible().firstPageOnlyInSidePanel().
                widthModifier(0.67f).appendNext().hideInSmartphone().hideInComputer().visibleIf(() -> currentTemplate >= 0));

        IconButton sideDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(sideDeleteTemplate, new Fragment(sideDeleteTemplate).alwaysVisible().firstPageOnlyInSidePanel().appendNext().hideInComputer().hideInSmartphone().
                visibleIf(() -> currentTemplate >= 0));

        IconButton sideAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(sideAddTemplate, new Fragment(sideAddTemplate).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone());

        // Rename callback. A name used by another template is refused with an error. An unchanged
        // name does nothing. Otherwise only the name field of the stored string is rewritten, the
        // player data is marked dirty and the picker names are refreshed.
        TBTemplate = new TextBox(left, top, w, h, "", b -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
            if (currentTemplate < 0 || templates == null || templates.isEmpty() || currentTemplate >= templates.size())
                return;

            String str = templates.get(currentTemplate);
            TransportStopPocketTemplate rt = new TransportStopPocketTemplate(str);
            String newName = TBTemplate.getValue();

            for (int i = 0; i < templates.size(); ++i) {
                if (i == currentTemplate)
                    continue;
                TransportStopPocketTemplate rt2 = new TransportStopPocketTemplate(templates.get(i));
                if (Objects.equals(rt2.name, newName)) {
                    setError(Translation.get("ptm2.error.duplicate_name"));
                    return;
                }
            }

            if (Objects.equals(rt.name, newName))
                return;

            rt.name = newName;
            templates.set(currentTemplate, rt.toString());
            PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES.set(currentTemplate, rt.toString());
            PTM.PLAYER_DATA.setDirty();
            updateTransportStopPocketTemplates();
        });

        // Always visible outside the side panel; in the side panel only while a template is
        // selected.
        addWidget(TBTemplate, new Fragment(TBTemplate).alwaysVisible().pageBreakInSidePanel().visibleIf(
                () -> layout != LayoutType.SIDE_PANEL || currentTemplate >= 0));

        // Main-layout picker. It works like the combo box, but it does not save the index under
        // its player-data key; closeAction saves it when the screen closes.
        LBTemplates = new ListBox(left, top, w, 4, new ArrayList<>(), false, b -> {
            int selected = LBTemplates.getSelectedIndex();
            if (selected < 0)
                return;

            if (loaded)
                save();

            List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
            if (templates != null && selected < templates.size()) {
                currentTemplate = selected;
                PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = currentTemplate;

                TransportStopPocketTemplate rt = new TransportStopPocketTemplate(templates.get(currentTemplate));
                loadData(rt);
            } else {
                updateTransportStopPocketTemplates();
            }
        });

        // Refreshes again now that LBTemplates exists, so both pickers receive the names and the
        // selection.
        updateTransportStopPocketTemplates();
        LBTemplates.setSelectedIndex(currentTemplate);

        addWidget(LBTemplates, new Fragment(LBTemplates).alwaysVisible().hideInSidePanel());

        BDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(BDeleteTemplate, new Fragment(BDeleteTemplate).alwaysVisible().appendNext().hideInSidePanel());

        BAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(BAddTemplate, new Fragment(BAddTemplate).alwaysVisible().pageBreak().hideInSidePanel());

        ScaledLabel lblWidth = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
        addWidget(lblWidth, new Fragment(lblWidth).spaceBefore(14));
        // Each setting widget below calls save on every change, and save rewrites the whole
        // selected template.
        NWidth = new IntNumericBox(left, top, w, h, 3, 3, 0, 7, b -> save());
        addWidget(NWidth, new Fragment(NWidth));

        ScaledLabel lblSidewalk = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.sidewalk"), Colors.text(), true, false, false);
        addWidget(lblSidewalk, new Fragment(lblSidewalk));
        CBSidewalkTemplate = new ComboBox(left, top, w, h, new ArrayList<>(), 6, b -> save());
        // The combo box index is the value stored in sidewalkTemplateID, so the names come in the
        // order of SIDEWALK_TEMPLATES.
        updateSidewalkTemplates();
        addWidget(CBSidewalkTemplate, new Fragment(CBSidewalkTemplate));

        TWaitingPavilion = new CheckBox(left, top, w, Translation.get(ModItems.WAITING_PAVILION.get()), false, b -> save());
        addWidget(TWaitingPavilion, new Fragment(TWaitingPavilion));
        CBWaitingPavilionTemplate = new ComboBox(left, top, w, h, new ArrayList<>(), 6, b -> save());
        updateWaitingPavilionTemplates();
        // The pavilion template picker is shown only while the checkbox is ticked.
        addWidget(CBWaitingPavilionTemplate, new Fragment(CBWaitingPavilionTemplate).visibleIf(() -> TWaitingPavilion.getValue()).pageBreak());

        SpaceHolder spacer = new SpaceHolder(left, top, w, h, b -> {});
        addWidget(spacer, new Fragment(spacer).pageBreak());

        ScaledLabel lblHeight = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.tunnel_height"), Colors.text(), true, false, false);
        addWidget(lblHeight, new Fragment(lblHeight).spaceBefore(14));
        NTunnelHeight = new IntNumericBox(left, top, w, h, 7, 7, 3, 10, b -> save());
        addWidget(NTunnelHeight, new Fragment(NTunnelHeight));

        ScaledLabel lblMaterial = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.tunnel"), Colors.text(), true, false, false);
        addWidget(lblMaterial, new Fragment(lblMaterial));
        List<class_2248> tunnels = new ArrayList<>(
                List.of(class_2246.field_10499, class_2246.field_10340, class_2246.field_10360, class_2246.field_10093, class_2246.field_10172, class_2246.field_10038));
        // The block passed after the list is the value the slot box starts with.
        SBTunnelMaterial = new SlotBox(left, top, h, Alignment.SIDE, 6, 1, tunnels, class_2246.field_10340, b -> save());
        addWidget(SBTunnelMaterial, new Fragment(SBTunnelMaterial));

        List<class_2248> lamps = new ArrayList<>(
                List.of(class_2246.field_10499, ModBlocks.OLD_TUNNEL_LIGHT.get(), ModBlocks.TUNNEL_LIGHT.get(), ModBlocks.LAMP_ON.get()));
        SBTunnelLamp = new SlotBox(left, top, h, Alignment.SIDE, 4, 1, lamps, class_2246.field_10499, b -> save());
        addWidget(SBTunnelLamp, new Fragment(SBTunnelLamp));

        updateGetters();
        // Widgets built, so save and loadData may act from here on. The first loadData runs only
        // when the list box holds at least one template name.
        loaded = true;
        if (!LBTemplates.getValues().isEmpty()) loadData(template);
    }

    @Override
    public void closeAction() {
        // Saves the selected index under its player-data key because the list box handler does
        // not.
        save("CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID", currentTemplate);
        if (layout != LayoutType.SIDE_PANEL)
            ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, ""));
        else
            super.closeAction();
    }

    /**
     * Returns early when nothing is selected, the widgets are not loaded, or the index is past the
     * list end. A name clash aborts the whole save, so no setting changes are stored until the
     * name is unique.
     */
    public void save() {
        if (currentTemplate < 0 || !loaded || PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES.size() <= currentTemplate)
            return;

        List<String> templates = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES;
        String newName = TBTemplate.getValue();

        for (int i = 0; i < templates.size(); ++i) {
            if (i == currentTemplate)
                continue;
            TransportStopPocketTemplate rt = new TransportStopPocketTemplate(templates.get(i));
            if (Objects.equals(rt.name, newName)) {
                setError(Translation.get("ptm2.error.duplicate_name"));
                return;
            }
        }

        TransportStopPocketTemplate template = defaultTemplate();
        try {
            String str = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES.get(currentTemplate);
            // The template is parsed from its stored string first, so any fields without a widget
            // keep their values, and then the fields with widgets are overwritten.
            template = new TransportStopPocketTemplate(str);
            template.name = TBTemplate.getValue();
            template.width = NWidth.getValueI();
            template.tunnelHeight = NTunnelHeight.getValueI();
            template.tunnelMaterial = SBTunnelMaterial.getValue();
            template.tunnelLamp = SBTunnelLamp.getValue();
            // The combo box indices index into the sidewalk and pavilion template lists.
            template.sidewalkTemplateID = CBSidewalkTemplate.getSelectedIndex();
            template.waitingPavilion = TWaitingPavilion.getValue();
            template.waitingPavilionTemplateID = CBWaitingPavilionTemplate.getSelectedIndex();
        } catch (Exception e) {
            PTMLogger.error(e);
        }

        ModNetwork.sendToServer(new TransportStopPocketUpdateServerboundPacket(templates, currentTemplate, template.toString()));
        TransportStopPocketUpdateServerboundPacket.handle(entity, templates, currentTemplate, template.toString());
    }

    @Override
    public void updateGetters() {
        // No getters are registered for this screen.
        getters.clear();
    }

    /**
     * Rebuilds the picker entries from the stored templates; a template with a null name is shown
     * with the new-template label. An index past the end is clamped to the last entry, for example
     * 4 with two templates becomes 1, and is written to the player data. On an exception, the
     * error is logged and the widgets are left unchanged.
     */
    private void updateTransportStopPocketTemplates() {
        try {
            List<String> templates = new ArrayList<>();
            for (String str : PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES) {
                TransportStopPocketTemplate rt = new TransportStopPocketTemplate(str);
                if (rt.name == null)
                    rt.name = Translation.get("ptm2.editor.new_template");
                templates.add(rt.name);
            }

            if (templates.isEmpty()) {
                currentTemplate = -1;
                PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = -1;
                PTM.PLAYER_DATA.setDirty();
            } else if (currentTemplate >= templates.size()) {
                currentTemplate = templates.size() - 1;
                PTM.PLAYER_DATA.get(entity).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = currentTemplate;
                PTM.PLAYER_DATA.setDirty();
            }

            CBTemplates.setValues(new ArrayList<>(templates));
            if (!templates.isEmpty() && currentTemplate >= 0) {
                CBTemplates.setSelectedIndex(currentTemplate);
                // The name box copies the selected picker entry silently, so the rename callback
                // does not run.
                if (TBTemplate != null) TBTemplate.setValueSilently(CBTemplates.getValue());
            } else {
                CBTemplates.setSelectedIndex(-1);
                if (TBTemplate != null) TBTemplate.setValueSilently("");
            }

            if (LBTemplates != null) {
                LBTemplates.setValues(new ArrayList<>(templates));
                if (!templates.isEmpty() && currentTemplate >= 0) {
                    // setIndexSilently moves the list box selection without running its select
                    // handler.
                    LBTemplates.setIndexSilently(currentTemplate);
                    if (TBTemplate != null)
                        TBTemplate.setValueSilently(LBTemplates.getValue());
                } else {
                    LBTemplates.clearSelection();
                    if (TBTemplate != null)
                        TBTemplate.setValueSilently("");
                }
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    /**
     * The positions in this list match the sidewalkTemplateID values that save stores and loadData
     * selects.
     */
    private void updateSidewalkTemplates() {
        try {
            List<String> templates = new ArrayList<>();
            for (String str : PTM.PLAYER_DATA.get(entity).SIDEWALK_TEMPLATES) {
                SidewalkTemplate rt = new SidewalkTemplate(str);
                if (rt.name == null)
                    rt.name = Translation.get("ptm2.editor.new_template");
                templates.add(rt.name);
            }
            CBSidewalkTemplate.setValues(new ArrayList<>(templates));
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    /**
     * Same pattern as the sidewalk list, using WAITING_PAILION_TEMPLATES for
     * waitingPavilionTemplateID.
     */
    private void updateWaitingPavilionTemplates() {
        try {
            List<String> templates = new ArrayList<>();
            for (String str : PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES) {
                WaitingPavilionTemplate rt = new WaitingPavilionTemplate(str);
                if (rt.name == null)
                    rt.name = Translation.get("ptm2.editor.new_template");
                templates.add(rt.name);
            }
            CBWaitingPavilionTemplate.setValues(new ArrayList<>(templates));
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    @Override
    public boolean hideFragments() {
        return (currentTemplate < 0 || PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TEMPLATES.isEmpty());
    }

    private void loadData(TransportStopPocketTemplate template) {
        // Does nothing until method_25426 has finished, so calls made during setup or during a
        // guarded refresh are skipped.
        if (template == null || !loaded) {
            return;
        }

        // The name box and the checkbox are set silently, so their change callbacks do not run
        // during the load.
        TBTemplate.setValueSilently(template.name);
        NWidth.setValue(template.width);
        NTunnelHeight.setValue(template.tunnelHeight);
        SBTunnelMaterial.setValue(template.tunnelMaterial);
        SBTunnelLamp.setValue(template.tunnelLamp);
        CBSidewalkTemplate.setSelectedIndex(template.sidewalkTemplateID);
        TWaitingPavilion.setValueSilently(template.waitingPavilion);
        CBWaitingPavilionTemplate.setSelectedIndex(template.waitingPavilionTemplateID);
    }

    private TransportStopPocketTemplate defaultTemplate() {
        // DEFAULT is copied by a round-trip through its string, so changes to the copy leave
        // DEFAULT unchanged.
        TransportStopPocketTemplate template = new TransportStopPocketTemplate(TransportStopPocketTemplate.DEFAULT.toString());

        template.width = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_WIDTH;
        template.tunnelHeight = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TUNNEL_HEIGHT;
        // Points at the first sidewalk template when any exist and at -1 when none do; the
        // pavilion ID below follows the same rule.
        template.sidewalkTemplateID = PTM.PLAYER_DATA.get(entity).SIDEWALK_TEMPLATES.isEmpty() ? -1 : 0;
        template.waitingPavilionTemplateID = PTM.PLAYER_DATA.get(entity).WAITING_PAILION_TEMPLATES.isEmpty() ? -1 : 0;

        try {
            String materialStr = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TUNNEL_MATERIAL;
            // The material and lamp are replaced only by non-empty stored strings. If a conversion
            // throws, the catch silently keeps the block from DEFAULT for that field and for any
            // field not yet reached.
            if (materialStr != null && !materialStr.isEmpty()) template.tunnelMaterial = Converter.toBlock(materialStr);
            String lampStr = PTM.PLAYER_DATA.get(entity).TRANSPORT_STOP_POCKET_TUNNEL_LAMP;
            if (lampStr != null && !lampStr.isEmpty()) template.tunnelLamp = Converter.toBlock(lampStr);
        } catch (Exception ignored) {}

        return template;
    }
}
