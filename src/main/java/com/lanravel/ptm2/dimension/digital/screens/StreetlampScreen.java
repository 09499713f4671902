/*
 * Builds the streetlamp template editor: a list of named templates kept in the player's data as
 * serialized strings, plus controls for post materials, lamp, shape, curve, height, width and lamp
 * distance. Selecting a template parses its string into a StreetlampTemplate, and loadData copies
 * its fields into the controls. Each material and shape control calls save on change, which reads
 * the controls back into that template, sends it to the server and applies the same update
 * locally. currentTemplate is the shared index into STREETLAMP_TEMPLATES, where -1 means none, and
 * it is mirrored into CURRENT_STREETLAMP_TEMPLATE_ID. The loaded flag gates both directions, so
 * controls are written and templates saved only after method_25426 has built every widget.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.StreetlampMenu;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SlotBox;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.ToggleIconButton3;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampRemoveServerboundPacket;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampUpdateServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2561;

public class StreetlampScreen extends AdaptableScreen<StreetlampMenu> {

    /**
     * Index into the player's STREETLAMP_TEMPLATES list of the template being edited. -1 means no
     * template exists or is selected, and hideFragments then hides the editing fragments.
     */
    private int currentTemplate = -1;

    TextBox TBTemplate;
    /**
     * Template names shown outside the side panel. CBTemplates shows the same names in the side
     * panel, and updateStreetlampTemplates keeps both in step with currentTemplate.
     */
    ListBox LBTemplates;

    IconButton BAddTemplate;
    IconButton BDeleteTemplate;

    SlotBox SBMaterial1;
    SlotBox SBMaterial2;
    SlotBox SBLamp;

    ComboBox CBTemplates;
    ComboBox CBQuadrant;
    IntNumericBox NHeight;
    IntNumericBox NWidth;
    IntNumericBox NLampDistance;
    ToggleIconButton3 BCurve;

    public StreetlampScreen(StreetlampMenu container, class_1661 inventory, class_2561 text) {
        // The layout is derived from the title text by OpSystemUtil.getLayout before the base
        // screen is set up.
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(2);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left;
        int top;
        int w;
        int h = 20; // standard height
        int th = 10; // text height

        left = 0;
        top = 0;
        w = 150;
        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamps"), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());
        // A stored negative index is raised to 0 so a saved list can still be opened. If the list
        // turns out to be empty, the else branch below sets it back to -1.
        currentTemplate = Math.max(0, PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID);
        StreetlampTemplate template = new StreetlampTemplate(StreetlampTemplate.DEFAULT.toString());
        // An index past the end of the list throws from get. The catch resets the stored index to
        // 0, marks player data dirty and keeps the default template.
        try {
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            if (templates != null && !templates.isEmpty())
                template = new StreetlampTemplate(templates.get(currentTemplate));
            else
                currentTemplate = -1;
        } catch (Exception e) {
            currentTemplate = 0;
            PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.setDirty();
        }

        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2).alwaysVisible().hideInSidePanel());

        ScaledLabel lbl2b = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.template"), Colors.text(), true, false, false);
        addWidget(lbl2b, new Fragment(lbl2b).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));

        // Shared by the side panel and main delete buttons. Does nothing without a valid
        // selection. Otherwise it sends the removal to the server, applies it locally with the
        // same arguments, and then takes the new current index from player data as the local
        // handler left it.
        ScreenComponent.Clicked deleteTemplate = e -> {
            if (currentTemplate < 0 || currentTemplate >= PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES.size())
                return;
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            ModNetwork.sendToServer(new StreetlampRemoveServerboundPacket(templates, currentTemplate));
            StreetlampRemoveServerboundPacket.handle(entity, templates, currentTemplate);
            currentTemplate = PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID;
            // loaded is cleared while the lists refresh, so any save or loadData reached from that
            // refresh returns without effect. It is then restored to its former value.
            boolean wasLoaded = loaded;
            loaded = false;
            updateStreetlampTemplates();
            loaded = wasLoaded;
            // If a template is left, its fields are shown. If none is left, only the name box is
            // cleared and the other controls keep their values.
            if (currentTemplate >= 0)
                loadData(new StreetlampTemplate(templates.get(currentTemplate)));
            else
                TBTemplate.setValueSilently("");
        };

        // Shared by both add buttons. Appends a default template with a unique name, selects it,
        // and pushes it to the server and to the local copy in the same way save does.
        ScreenComponent.Clicked addTemplate = e -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            // The new index is the current size, so the template lands at the end. For example,
            // with 3 templates select is 3 and the add branch below is taken.
            int select = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES.size();
            StreetlampTemplate tmp = new StreetlampTemplate(StreetlampTemplate.DEFAULT.toString());
            String baseName = Translation.get("ptm2.editor.new_template");
            String name = baseName;
            int i = 1;
            boolean nameExists = true;
            // Rescans the whole list after every rename until no template has the candidate name.
            // With base name B and existing templates B and B 2, the first pass moves to B 2, the
            // second to B 3, and the third finds no match.
            while (nameExists) {
                nameExists = false;
                for (String str : templates) {
                    StreetlampTemplate rt = new StreetlampTemplate(str);
                    if (rt.name.equals(name)) {
                        i++;
                        name = baseName + " " + i;
                        nameExists = true;
                        break;
                    }
                }
            }
            tmp.name = name;
            if (select == templates.size())
                templates.add(tmp.toString());
            else if (select >= 0 && select < templates.size())
                templates.set(select, tmp.toString());
            PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES = templates;
            currentTemplate = select;
            PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID = currentTemplate;
            ModNetwork.sendToServer(new StreetlampUpdateServerboundPacket(templates, select, tmp.toString()));
            StreetlampUpdateServerboundPacket.handle(entity, templates, select, tmp.toString());
            // Both selectors are set to the new index while loaded is cleared. loadData then shows
            // the new template once loaded is restored.
            boolean wasLoaded = loaded;
            loaded = false;
            updateStreetlampTemplates();
            LBTemplates.setSelectedIndex(select);
            CBTemplates.setSelectedIndex(select);
            loaded = wasLoaded;
            loadData(tmp);
        };

        // Side panel selector. It saves the template being left before switching, so those edits
        // are kept. It then stores the new index in player data and through the keyed save call,
        // and loads the chosen template. An index beyond the list rebuilds the names instead.
        CBTemplates = new ComboBox(left, top, w, h, new ArrayList<>(), 6, e -> {
            int selected = CBTemplates.getSelectedIndex();
            if (selected < 0)
                return;
            if (loaded)
                save();
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            if (templates != null && selected < templates.size()) {
                currentTemplate = selected;
                PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID = currentTemplate;
                save("CURRENT_STREETLAMP_TEMPLATE_ID", currentTemplate);
                StreetlampTemplate rt = new StreetlampTemplate(templates.get(currentTemplate));
                loadData(rt);
            } else {
                updateStreetlampTemplates();
            }
        });
        // Runs before TBTemplate and LBTemplates are assigned in this method, which is why
        // updateStreetlampTemplates checks them for null.
        updateStreetlampTemplates();
        CBTemplates.setSelectedIndex(currentTemplate);
        ScaledLabel noTemplates = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.no_templates"), Colors.RED1, true, false, false);
        // On the side panel's first page, this warning shows only when currentTemplate is
        // negative, while the combo box and its delete button show only when it is not, so the two
        // states never overlap.
        addWidget(noTemplates, new Fragment(noTemplates).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate < 0));
        addWidget(CBTemplates, new Fragment(CBTemplates).alwaysVisible().firstPageOnlyInSidePanel().widthModifier(0.67f).appendNext().hideInSmartphone().hideInComputer().visibleIf(() -> currentTemplate >= 0));

        IconButton sideDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(sideDeleteTemplate, new Fragment(sideDeleteTemplate).alwaysVisible().firstPageOnlyInSidePanel().appendNext().hideInComputer().hideInSmartphone().visibleIf(() -> currentTemplate >= 0));
        IconButton sideAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(sideAddTemplate, new Fragment(sideAddTemplate).alwaysVisible().firstPageOnlyInSidePanel().hideInComputer().hideInSmartphone());

        // Renames the current template when the name box changes. A name already used by another
        // template raises an error, and an unchanged name is ignored. Otherwise the serialized
        // string in player data is rewritten, player data is marked dirty, and both name lists are
        // refreshed.
        TBTemplate = new TextBox(left, top, w, h, "", e -> {
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            if (currentTemplate < 0 || templates == null || templates.isEmpty() || currentTemplate >= templates.size())
                return;
            String str = templates.get(currentTemplate);
            StreetlampTemplate rt = new StreetlampTemplate(str);
            String newName = TBTemplate.getValue();
            for (int i = 0; i < templates.size(); i++) {
                if (i == currentTemplate)
                    continue;
                StreetlampTemplate rt2 = new StreetlampTemplate(templates.get(i));
                if (Objects.equals(rt2.name, newName)) {
                    setError(Translation.get("ptm2.error.duplicate_name"));
                    return;
                }
            }
            if (Objects.equals(rt.name, newName))
                return;
            rt.name = newName;
            templates.set(currentTemplate, rt.toString());
            PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES.set(currentTemplate, rt.toString());
            PTM.PLAYER_DATA.setDirty();
            updateStreetlampTemplates();
        });
        // Outside the side panel the name box is always shown. In the side panel it shows only
        // while a template is selected, and it starts a new page there.
        addWidget(TBTemplate, new Fragment(TBTemplate).alwaysVisible().pageBreakInSidePanel().visibleIf(() -> layout != LayoutType.SIDE_PANEL || currentTemplate >= 0));

        // Main layout selector. It saves the template being left, records the new index in player
        // data and loads the chosen template. An out-of-range index rebuilds the name lists
        // instead.
        LBTemplates = new ListBox(left, top, w, 4, new ArrayList<>(), false, e -> {
            int selected = LBTemplates.getSelectedIndex();
            if (selected < 0)
                return;
            if (loaded)
                save();
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            if (templates != null && selected < templates.size()) {
                currentTemplate = selected;
                PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID = currentTemplate;
                StreetlampTemplate rt = new StreetlampTemplate(templates.get(currentTemplate));
                loadData(rt);
            } else {
                updateStreetlampTemplates();
            }
        });
        // Called again now that LBTemplates exists, so its names and selection are filled.
        updateStreetlampTemplates();
        LBTemplates.setSelectedIndex(currentTemplate);
        addWidget(LBTemplates, new Fragment(LBTemplates).alwaysVisible().hideInSidePanel());

        BDeleteTemplate = new IconButton(left, top, h, "icon_delete", deleteTemplate);
        addWidget(BDeleteTemplate, new Fragment(BDeleteTemplate).alwaysVisible().appendNext().hideInSidePanel());

        BAddTemplate = new IconButton(left, top, h, "icon_add", addTemplate);
        addWidget(BAddTemplate, new Fragment(BAddTemplate).alwaysVisible().pageBreak().hideInSidePanel());


        ScaledLabel lbl10 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamp_post"), Colors.text(), true, false, false);
        addWidget(lbl10, new Fragment(lbl10).spaceBefore(14));

        List<class_2248> materials1 = new ArrayList<>(List.of((class_2248) ModBlocks.STREETPOST.get(),
                class_2246.field_10489, class_2246.field_10252, class_2246.field_10360));
        // All three slot boxes save the template on every change. updateGetters ties the curve
        // toggle to the second material.
        SBMaterial1 = new SlotBox(left, top, h, Alignment.LEFT, 4, 1, materials1, ModBlocks.STREETPOST.get(), e -> save());
        addWidget(SBMaterial1, new Fragment(SBMaterial1).appendNext());

        List<class_2248> materials2 = new ArrayList<>(List.of((class_2248) ModBlocks.STREETPOST.get(),
                class_2246.field_10489, class_2246.field_10252, class_2246.field_10360, class_2246.field_10136, class_2246.field_10237));
        SBMaterial2 = new SlotBox(left, top, h, Alignment.LEFT, 4, 2, materials2, ModBlocks.STREETPOST.get(), e -> save());
        addWidget(SBMaterial2, new Fragment(SBMaterial2).appendNext());

        List<class_2248> lamps = new ArrayList<>(List.of(class_2246.field_10499, (class_2248) ModBlocks.STREET_LAMP.get(), (class_2248) ModBlocks.LAMP_ON.get(), class_2246.field_10524));
        SBLamp = new SlotBox(left, top, h, Alignment.LEFT, 4, 1, lamps, ModBlocks.STREET_LAMP.get(), e -> save());
        addWidget(SBLamp, new Fragment(SBLamp));

        ScaledLabel lbl11 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.streetlamp_shape"), Colors.text(), true, false, false);
        addWidget(lbl11, new Fragment(lbl11));
        CBQuadrant = new ComboBox(left, top, w, h, Translation.getList("ptm2.builders.streetlamp_shapes"), 4, e -> save());
        addWidget(CBQuadrant, new Fragment(CBQuadrant).appendNext().widthModifier(0.82f));
        BCurve = new ToggleIconButton3(left, top, "icon_streetlamp", 0, e -> save());
        addWidget(BCurve, new Fragment(BCurve));

        ScaledLabel lbl12 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.height"), Colors.text(), true, false, false);
        addWidget(lbl12, new Fragment(lbl12));
        NHeight = new IntNumericBox(left, top, w, h, 6, 6, 4, 20, e -> save());
        addWidget(NHeight, new Fragment(NHeight));
        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.width"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3));
        // Changing the width also copies it into lamp distance before saving. For example,
        // changing width from 3 to 5 stores 5 as the lamp distance. NLampDistance is assigned
        // below, and the lambda reads it only when the width changes.
        NWidth = new IntNumericBox(left, top, w, h, 3, 3, 1, 10, e -> {
            NLampDistance.setValue(NWidth.getValue());
            save();
        });
        addWidget(NWidth, new Fragment(NWidth));
        ScaledLabel lbl4 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.builders.lamp_distance"), Colors.text(), true, false, false);
        // The lamp distance label and box are hidden while the lamp slot holds
        // class_2246.field_10499.
        addWidget(lbl4, new Fragment(lbl4).visibleIf(() -> !SBLamp.getValue().equals(class_2246.field_10499)));
        NLampDistance = new IntNumericBox(left, top, w, h, 3, 3, 1, 6, e -> save());
        addWidget(NLampDistance, new Fragment(NLampDistance).visibleIf(() -> !SBLamp.getValue().equals(class_2246.field_10499)));


        // Applies the curve and lamp distance rules to the default control values before any
        // template is loaded.
        updateGetters();

        // loaded must be set before loadData, which returns early otherwise. With no templates,
        // the controls keep their defaults.
        loaded = true;
        if (!LBTemplates.getValues().isEmpty())
            loadData(template);
    }

    @Override
    public void closeAction() {
        // The selected index is persisted before either close path runs, so reopening starts on
        // the same template.
        save("CURRENT_STREETLAMP_TEMPLATE_ID", currentTemplate);
        if (layout != LayoutType.SIDE_PANEL) { // outside the side panel, request screen 634 from the server
            ModNetwork.sendToServer(new ScreenServerboundPacket(634, layout, ""));
        } else {
            super.closeAction();
        }
    }

    /**
     * Writes the controls back into the current template, sends it to the server and applies it
     * locally. Does nothing unless a valid template is selected and the screen has finished
     * building.
     */
    public void save() {
        if (currentTemplate >= 0 && loaded && PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES.size() > currentTemplate) {
            List<String> templates = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES;
            String newName = TBTemplate.getValue();
            // A name clash with any other template shows an error and aborts the whole save, so no
            // other edits are stored until the name is unique.
            for (int i = 0; i < templates.size(); i++) {
                if (i == currentTemplate)
                    continue;
                StreetlampTemplate rt = new StreetlampTemplate(templates.get(i));
                if (Objects.equals(rt.name, newName)) {
                    setError(Translation.get("ptm2.error.duplicate_name"));
                    return;
                }
            }
            StreetlampTemplate template = new StreetlampTemplate(StreetlampTemplate.DEFAULT.toString());
            try {
                // The stored string is parsed first, so any template fields not set below keep
                // their saved values.
                String str = PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES.get(currentTemplate);
                template = new StreetlampTemplate(str);
                template.name = TBTemplate.getValue();
                template.material1 = SBMaterial1.getValue();
                template.material2 = SBMaterial2.getValue();
                template.lamp = SBLamp.getValue();
                template.height = NHeight.getValueI();
                template.width = NWidth.getValueI();
                template.curve = BCurve.getValue();
                // quadrant stores the combo box index into the translated shape list, not its
                // text.
                template.quadrant = CBQuadrant.getSelectedIndex();
                template.lampDistance = NLampDistance.getValueI();
            } catch (Exception e) {
                PTMLogger.error(e);
            }
            ModNetwork.sendToServer(new StreetlampUpdateServerboundPacket(templates, currentTemplate, template.toString()));
            StreetlampUpdateServerboundPacket.handle(entity, templates, currentTemplate, template.toString());
        }
    }

    @Override
    public void updateGetters() {
        getters.clear();
        // Curve value 0 is tied to STREETPOST as the second material: STREETPOST forces 0, and any
        // other material turns 0 into 1. Value 2 needs a second material of type class_2482.
        // Because of the else chain, that check runs only when neither earlier rule fired; for
        // example, a non-STREETPOST material that is not a class_2482 drops curve 2 to 1.
        if (SBMaterial2.getValue() == ModBlocks.STREETPOST.get() && BCurve.getValue() != 0)
            BCurve.setValue(0);
        else if (SBMaterial2.getValue() != ModBlocks.STREETPOST.get() && BCurve.getValue() == 0)
            BCurve.setValue(1);
        else if (!(SBMaterial2.getValue() instanceof class_2482) && BCurve.getValue() == 2)
            BCurve.setValue(1);

        // After this step lamp distance never exceeds width. For example, width 3 with distance 5
        // becomes 3.
        if (NLampDistance.getValueI() > NWidth.getValueI())
            NLampDistance.setValue(NWidth.getValueI());
    }

    /**
     * Rebuilds both selectors' name lists from the stored template strings and clamps
     * currentTemplate to them. Any exception is logged rather than thrown.
     */
    private void updateStreetlampTemplates() {
        try {
            List<String> templates = new ArrayList<>();
            for (String str : PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES) {
                StreetlampTemplate rt = new StreetlampTemplate(str);
                // Unnamed templates are listed under the new template label, so list positions
                // still match the STREETLAMP_TEMPLATES indexes.
                if (rt.name == null)
                    rt.name = Translation.get("ptm2.editor.new_template");
                templates.add(rt.name);
            }

            // An empty list sets the index to -1. An index past the end moves to the last
            // template, so 5 with 3 templates becomes 2. Both results are written to player data
            // and marked dirty.
            if (templates.isEmpty()) {
                currentTemplate = -1;
                PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID = -1;
                PTM.PLAYER_DATA.setDirty();
            } else if (currentTemplate >= templates.size()) {
                currentTemplate = templates.size() - 1;
                PTM.PLAYER_DATA.get(entity).CURRENT_STREETLAMP_TEMPLATE_ID = currentTemplate;
                PTM.PLAYER_DATA.setDirty();
            }

            CBTemplates.setValues(new ArrayList<>(templates));
            if (!templates.isEmpty() && currentTemplate >= 0) {
                CBTemplates.setSelectedIndex(currentTemplate);
                // TBTemplate and LBTemplates may still be null during the build in method_25426.
                if (TBTemplate != null)
                    TBTemplate.setValueSilently(CBTemplates.getValue());
            } else {
                CBTemplates.setSelectedIndex(-1);
                if (TBTemplate != null)
                    TBTemplate.setValueSilently("");
            }

            if (LBTemplates != null) {
                LBTemplates.setValues(new ArrayList<>(templates));
                if (!templates.isEmpty() && currentTemplate >= 0) {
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

    @Override
    public boolean hideFragments() {
        // Editing fragments are hidden while no template is selected or the stored list is empty.
        return currentTemplate < 0 || PTM.PLAYER_DATA.get(entity).STREETLAMP_TEMPLATES.isEmpty();
    }

    /**
     * Copies a parsed template into every editing control. Does nothing for a null template or
     * before loaded is set at the end of method_25426.
     */
    private void loadData(StreetlampTemplate template) {
        if (template == null || !loaded)
            return;
        TBTemplate.setValueSilently(template.name);
        SBMaterial1.setValue(template.material1);
        SBMaterial2.setValue(template.material2);
        SBLamp.setValue(template.lamp);
        NWidth.setValue(template.width);
        NHeight.setValue(template.height);
        BCurve.setValue(template.curve);
        CBQuadrant.setSelectedIndex(template.quadrant);
        NLampDistance.setValue(template.lampDistance);
    }
}
