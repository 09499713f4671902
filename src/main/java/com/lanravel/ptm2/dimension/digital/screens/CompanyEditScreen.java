/*
 * Shows and edits one transport company record kept in virtual storage, identified by an index
 * parsed from the screen's text. The constructor reads that index, and method_25426 builds every
 * widget, where each change callback writes one numbered slot of the record through
 * VDStorageHandler.updateVal. While no text or number box has focus, method_37432 reparses the
 * stored record into the shared company field on each call. updateGetters pairs each widget with
 * the company's current value, and hideFragments reports whether any company is loaded. Callbacks
 * and method_37432 rely on the loaded flag and the company field, both set during method_25426.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.CompanyEditMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ColorPicker;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class CompanyEditScreen extends AdaptableScreen<CompanyEditMenu> {

    /**
     * Parsed copy of the stored record. It stays null when companyIndex is -1 or storage returns
     * null, and every callback checks it before writing anything.
     */
    private VDTransportCompany company = null;
    /**
     * -1 when the screen text carries no data. That sentinel makes method_25426 skip the storage
     * read and method_37432 skip reloading.
     */
    private final int companyIndex;

    /**
     * Widget fields are assigned only in method_25426. Until then they are null, which is why
     * method_37432 waits for the loaded flag before touching them.
     */
    TextBox TBName, TBDepot, TBRoute;
    ComboBox CBRoute, CBDepot;
    CheckBox TBoardThroughFirst, TDisplayPlatforms;
    ComboBox CBDoorOperation;
    ColorPicker CPBus, CPTrolleybus, CPTram, CPOverground, CPUnderground, CPSkyway;
    ScaledLabel LBus, LTrolleybus, LTram, LOverground, LUnderground, LSkyway;
    TextBox TBRegistration;
    IntNumericBox NBusMin, NBusMax;
    IntNumericBox NTrolleybusMin, NTrolleybusMax;
    IntNumericBox NTramMin, NTramMax;
    IntNumericBox NUndergroundMin, NUndergroundMax;
    IntNumericBox NOvergroundMin, NOvergroundMax;
    IntNumericBox NSkywayMin, NSkywayMax;
    /**
     * Ten custom display text boxes. Box i writes record slot 42 + i, so the slots run from 42 to
     * 51.
     */
    TextBox[] TBCustomDisplayTexts = new TextBox[10];

    /**
     * Builds the layout from the screen text through OpSystemUtil.getLayout, then sets the
     * inherited columns list to three entries, each with the value 2.
     */
    public CompanyEditScreen(CompanyEditMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(2);
        columns.add(2);
        columns.add(2);

        String data = OpSystemUtil.getData(text);
        // An empty data string maps to -1. Any other string goes through Converter.toInt and
        // becomes the record index used in every storage call.
        companyIndex = data.isEmpty() ? -1 : Converter.toInt(data);
    }

    /**
     * Runs the base update first, then returns early until method_25426 has finished, since the
     * focus checks below would dereference widget fields that are still null.
     */
    @Override
    protected void method_37432() {
        super.method_37432();
        if (!loaded) return;

        // Do not update the company if an inputbox is currently being edited
        if (companyIndex != -1 && !TBName.method_25370()
                && !TBDepot.method_25370()
                && !TBRoute.method_25370()
                && !TBRegistration.method_25370()
                && !NBusMin.method_25370()
                && !NBusMax.method_25370()
                && !NTrolleybusMin.method_25370()
                && !NTrolleybusMax.method_25370()
                && !NTramMin.method_25370()
                && !NTramMax.method_25370()
                && !NUndergroundMin.method_25370()
                && !NUndergroundMax.method_25370()
                && !NOvergroundMin.method_25370()
                && !NOvergroundMax.method_25370()
                && !NSkywayMin.method_25370()
                && !NSkywayMax.method_25370()
                && !Arrays.stream(TBCustomDisplayTexts).anyMatch(ScreenComponent::method_25370))
        {
            // Only text and numeric boxes are part of the focus check; checkboxes, combo boxes and
            // colour pickers never block the reload. A null result means the record no longer
            // exists, so company becomes null, which hides the fragments and turns every callback
            // into a no-op.
            String data = VDStorageHandler.get(level, companyIndex, VDMemoryIDs.TRANSPORT_COMPANY);

            if (data == null) {
                company = null;
                return;
            }

            // A fresh object replaces the cached one, so any local edits made by callbacks (name,
            // custom texts) are superseded by whatever storage now holds.
            company = new VDTransportCompany(data);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;
        int th = 10; // text height
        // Default per-mode colours come from the common config's RGB parts. They seed the colour
        // pickers and tint the labels until updateGetters supplies the company's stored colours.
        int clr1 = Colors.rgb(ModCommonConfig.BUS_COLOR_R.get(), ModCommonConfig.BUS_COLOR_G.get(), ModCommonConfig.BUS_COLOR_B.get());
        int clr2 = Colors.rgb(ModCommonConfig.TROLLEYBUS_COLOR_R.get(), ModCommonConfig.TROLLEYBUS_COLOR_G.get(), ModCommonConfig.TROLLEYBUS_COLOR_B.get());
        int clr3 = Colors.rgb(ModCommonConfig.TRAM_COLOR_R.get(), ModCommonConfig.TRAM_COLOR_G.get(), ModCommonConfig.TRAM_COLOR_B.get());
        int clr4 = Colors.rgb(ModCommonConfig.OVERGROUND_COLOR_R.get(), ModCommonConfig.OVERGROUND_COLOR_G.get(), ModCommonConfig.OVERGROUND_COLOR_B.get());
        int clr5 = Colors.rgb(ModCommonConfig.UNDERGROUND_COLOR_R.get(), ModCommonConfig.UNDERGROUND_COLOR_G.get(), ModCommonConfig.UNDERGROUND_COLOR_B.get());
        int clr6 = Colors.rgb(ModCommonConfig.SKYWAY_COLOR_R.get(), ModCommonConfig.SKYWAY_COLOR_G.get(), ModCommonConfig.SKYWAY_COLOR_B.get());

        // The index check short-circuits the storage read for index -1. If the read returns null,
        // company keeps whatever value it already had.
        String data = companyIndex == -1 ? null : VDStorageHandler.get(level, companyIndex, VDMemoryIDs.TRANSPORT_COMPANY);

        if (data != null) {
            company = new VDTransportCompany(data);
        }

        // company params
        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.company"), Colors.heading(), true, false, false);
        // The heading is the only fragment in this method marked alwaysVisible.
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4).alwaysVisible());
        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2));
        // Writes slot 1 only when the text differs from the cached name. The cached copy is
        // updated afterwards, so repeated events with the same text cause no further writes.
        TBName = new TextBox(left, top, w, h, "", e -> {
            if (company != null) {
                String value = TBName.getValue();
                if (!Objects.equals(value, company.name)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 1, value);
                    company.name = value;
                }
            }
        });
        addWidget(TBName, new Fragment(TBName));

        // validate the registration plate
        ScaledLabel lbl10 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.traffic.registration_format"), Colors.text(), true, false, false);
        addWidget(lbl10, new Fragment(lbl10));

        TBRegistration = new TextBox(left, top, w, h,  PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT, "###&&&,##&&&&", e -> {
            // Sanitises the format: upper case, then drop everything except A–Z, digits, space,
            // '#', '&' and ','. Double spaces are then collapsed in a single non-overlapping pass.
            // For example "ab-1  2" becomes "AB1 2", but three spaces only shrink to two.
            String value = TBRegistration.getValue().toUpperCase()
                    .replaceAll("[^A-Z0-9 #&,]", "")
                    .replace("  ", " ");
            // The box is rewritten only when sanitising changed the text. Slot 29 is written on
            // every event, with no comparison against the cached company.
            if (!value.equals(TBRegistration.getValue()))
                TBRegistration.setValueSilently(value);
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 29, value);
            }
        });
        addWidget(TBRegistration, new Fragment(TBRegistration).spaceAfter(0));
        // Hint text built from translations: '#' stands for a number and '&' for a letter,
        // followed by the translated variation note.
        String txt11
                = "# - " + Translation.get("ptm2.traffic.registration_number").toLowerCase()
                + ", & - " + Translation.get("ptm2.traffic.registration_letter").toLowerCase()
                + ". " + Translation.get("ptm2.traffic.registration_variation");
        ScaledLabel lbl11 = new ScaledLabel(left, top, w, th, txt11, Colors.text(), true, false, false);
        addWidget(lbl11, new Fragment(lbl11));

        // togglable component
        TBoardThroughFirst = new CheckBox(left, top, w, Translation.get("ptm2.company.board_through_first"), false, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 8, TBoardThroughFirst.getValue());
            }
        });
        addWidget(TBoardThroughFirst, new Fragment(TBoardThroughFirst));

        // Display-platforms flag goes to slot 28.
        TDisplayPlatforms = new CheckBox(left, top, w, Translation.get("ptm2.company.display_platforms"), false, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 28, TDisplayPlatforms.getValue());
            }
        });
        addWidget(TDisplayPlatforms, new Fragment(TDisplayPlatforms));

        ScaledLabel lbl12 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.door_operation"), Colors.text(), true, false, false);
        addWidget(lbl12, new Fragment(lbl12));
        // Slot 52 stores a boolean that is true only when option index 1 is selected; every other
        // index stores false. updateGetters maps it back to index 1 or 0.
        CBDoorOperation = new ComboBox(left, top, w, h, Translation.getList("ptm2.company.door_operators"), e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 52, CBDoorOperation.getSelectedIndex() == 1);
            }
        });
        addWidget(CBDoorOperation, new Fragment(CBDoorOperation).pageBreak());

        // route params
        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.to_route"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3).spaceBefore(12));
        // Chooses which of the six route fields TBRoute edits. The empty callback means switching
        // the type writes nothing; TBRoute shows the newly chosen field only when updateGetters
        // next runs.
        CBRoute = new ComboBox(left, top, w, h, Translation.getList("ptm2.company.types"), e -> {});
        CBRoute.setSelectedIndex(0);
        addWidget(CBRoute, new Fragment(CBRoute));
        // Selected type index 0–5 becomes idx 1–6 and slot 9 + idx. For example, index 2 gives idx
        // 3 and writes slot 12, compared against toRoute3. A value equal to the cached field is
        // not written, and the cached field is not updated here, so the next reload supplies it.
        TBRoute = new TextBox(left, top, w, h, "", e -> {
            if (company != null) {
                int idx = CBRoute.getSelectedIndex() + 1;
                String value = TBRoute.getValue();

                if (idx == 1 && !Objects.equals(value, company.toRoute1)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 10, value);
                } else if (idx == 2 && !Objects.equals(value, company.toRoute2)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 11, value);
                } else if (idx == 3 && !Objects.equals(value, company.toRoute3)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 12, value);
                } else if (idx == 4 && !Objects.equals(value, company.toRoute4)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 13, value);
                } else if (idx == 5 && !Objects.equals(value, company.toRoute5)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 14, value);
                } else if (idx == 6 && !Objects.equals(value, company.toRoute6)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 15, value);
                }
            }
        });
        addWidget(TBRoute, new Fragment(TBRoute));

        // depot params
        ScaledLabel lbl4 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.to_depot"), Colors.text(), true, false, false);
        addWidget(lbl4, new Fragment(lbl4));
        // Same type list as the route selector, chosen independently, for the depot text box
        // below.
        CBDepot = new ComboBox(left, top, w, h, Translation.getList("ptm2.company.types"), e -> {});
        CBDepot.setSelectedIndex(0);
        addWidget(CBDepot, new Fragment(CBDepot));
        // Depot mapping mirrors the route one: index 1–6 writes slot 15 + index, that is slots
        // 16–21, compared with toDepot1–toDepot6.
        TBDepot = new TextBox(left, top, w, h, "", e -> {
            if (company != null) {
                int index = CBDepot.getSelectedIndex() + 1;
                String value = TBDepot.getValue();

                if (index == 1 && !Objects.equals(value, company.toDepot1)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 16, value);
                } else if (index == 2 && !Objects.equals(value, company.toDepot2)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 17, value);
                } else if (index == 3 && !Objects.equals(value, company.toDepot3)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 18, value);
                } else if (index == 4 && !Objects.equals(value, company.toDepot4)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 19, value);
                } else if (index == 5 && !Objects.equals(value, company.toDepot5)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 20, value);
                } else if (index == 6 && !Objects.equals(value, company.toDepot6)) {
                    VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 21, value);
                }
            }
        });
        addWidget(TBDepot, new Fragment(TBDepot).pageBreak());

        // colors params
        int height = 4;
        // Each mode label starts in the config colour. Its pair in updateGetters later gives it
        // the company's stored colour, the same value as its picker.
        LBus = new ScaledLabel(left, top, w, th, Translation.get("ptm2.lines.bus"), clr1, true, false, false, Colors.rgb(110));
        addWidget(LBus, new Fragment(LBus).spaceBefore(12));
        // Picker slots are 22 bus, 23 trolleybus, 24 tram, 25 overground, 26 underground and 27
        // skyway. Underground is added to the screen before overground, but its slot number is
        // higher.
        CPBus = new ColorPicker(left, top, height, clr1, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 22, CPBus.getValue());
            }
        });
        addWidget(CPBus, new Fragment(CPBus));

        LTrolleybus = new ScaledLabel(left, top, w, th, Translation.get("ptm2.lines.trolleybus"), clr2, true, false, false, Colors.rgb(110));
        addWidget(LTrolleybus, new Fragment(LTrolleybus));
        CPTrolleybus = new ColorPicker(left, top, height, clr2, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 23, CPTrolleybus.getValue());
            }
        });
        addWidget(CPTrolleybus, new Fragment(CPTrolleybus));

        LTram = new ScaledLabel(left, top, w, th, Translation.get("ptm2.lines.tram"), clr3, true, false, false, Colors.rgb(110));
        addWidget(LTram, new Fragment(LTram));
        CPTram = new ColorPicker(left, top, height, clr3, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 24, CPTram.getValue());
            }
        });
        addWidget(CPTram, new Fragment(CPTram));

        LUnderground = new ScaledLabel(left, top, w, th, Translation.get("ptm2.lines.underground"), clr5, true, false, false, Colors.rgb(110));
        addWidget(LUnderground, new Fragment(LUnderground));
        CPUnderground = new ColorPicker(left, top, height, clr5, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 26, CPUnderground.getValue());
            }
        });
        addWidget(CPUnderground, new Fragment(CPUnderground));

        LOverground = new ScaledLabel(left, top, w, th, Translation.get("ptm2.lines.overground"), clr4, true, false, false, Colors.rgb(110));
        addWidget(LOverground, new Fragment(LOverground));
        CPOverground = new ColorPicker(left, top, height, clr4, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 25, CPOverground.getValue());
            }
        });
        addWidget(CPOverground, new Fragment(CPOverground));

        LSkyway = new ScaledLabel(left, top, w, th, Translation.get("ptm2.lines.skyway"), clr6, true, false, false, Colors.rgb(110));
        addWidget(LSkyway, new Fragment(LSkyway));
        CPSkyway = new ColorPicker(left, top, height, clr6, e -> {
            if (company != null) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 27, CPSkyway.getValue());
            }
        });
        addWidget(CPSkyway, new Fragment(CPSkyway).pageBreak());

        // Numeric boxes are built 16 high instead of 20. The custom text boxes further down pass a
        // literal 20 and are unaffected.
        h -= 4;

        // garage numbers
        ScaledLabel lBusGarage = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.bus_garage_numbers"), Colors.text(), true, false, false);
        addWidget(lBusGarage, new Fragment(lBusGarage).spaceBefore(12));
        // Each min box clamps itself to its max box before writing. For example, with max 1999 and
        // 2500 typed into min, the box is reset to 1999 and 1999 is written to slot 30.
        NBusMin = new IntNumericBox(left, top, w, h, 1000, 1000, 1, 999999, e -> {
            if (company != null) {
                int value = NBusMin.getValueI();
                if (value > NBusMax.getValueI()) {
                    value = NBusMax.getValueI();
                    NBusMin.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 30, value);
            }
        });
        // appendNext on each min fragment, with both boxes at 0.48 width, places a min box and its
        // max box one after the other in the layout.
        addWidget(NBusMin, new Fragment(NBusMin).widthModifier(0.48f).appendNext());
        // Mirror clamp for the max box: with min 1000 and 500 typed, the box becomes 1000 and 1000
        // is written to slot 31.
        NBusMax = new IntNumericBox(left, top, w, h, 1999, 1999, 1, 999999, e -> {
            if (company != null) {
                int value = NBusMax.getValueI();
                if (value < NBusMin.getValueI()) {
                    value = NBusMin.getValueI();
                    NBusMax.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 31, value);
            }
        });
        addWidget(NBusMax, new Fragment(NBusMax).widthModifier(0.48f));

        // The remaining pairs repeat the same clamping. Slots are 32/33 trolleybus, 34/35 tram,
        // 36/37 underground, 38/39 overground and 40/41 skyway, with starting ranges 2000–2999 up
        // to 6000–6999.
        ScaledLabel lTrolleybusGarage = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.trolleybus_garage_numbers"), Colors.text(), true, false, false);
        addWidget(lTrolleybusGarage, new Fragment(lTrolleybusGarage));
        NTrolleybusMin = new IntNumericBox(left, top, w, h, 2000, 2000, 1, 999999, e -> {
            if (company != null) {
                int value = NTrolleybusMin.getValueI();
                if (value > NTrolleybusMax.getValueI()) {
                    value = NTrolleybusMax.getValueI();
                    NTrolleybusMin.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 32, value);
            }
        });
        addWidget(NTrolleybusMin, new Fragment(NTrolleybusMin).widthModifier(0.48f).appendNext());
        NTrolleybusMax = new IntNumericBox(left, top, w, h, 2999, 2999, 1, 999999, e -> {
            if (company != null) {
                int value = NTrolleybusMax.getValueI();
                if (value < NTrolleybusMin.getValueI()) {
                    value = NTrolleybusMin.getValueI();
                    NTrolleybusMax.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 33, value);
            }
        });
        addWidget(NTrolleybusMax, new Fragment(NTrolleybusMax).widthModifier(0.48f));

        ScaledLabel lTramGarage = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.tram_garage_numbers"), Colors.text(), true, false, false);
        addWidget(lTramGarage, new Fragment(lTramGarage));
        NTramMin = new IntNumericBox(left, top, w, h, 3000, 3000, 1, 999999, e -> {
            if (company != null) {
                int value = NTramMin.getValueI();
                if (value > NTramMax.getValueI()) {
                    value = NTramMax.getValueI();
                    NTramMin.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 34, value);
            }
        });
        addWidget(NTramMin, new Fragment(NTramMin).widthModifier(0.48f).appendNext());
        NTramMax = new IntNumericBox(left, top, w, h, 3999, 3999, 1, 999999, e -> {
            if (company != null) {
                int value = NTramMax.getValueI();
                if (value < NTramMin.getValueI()) {
                    value = NTramMin.getValueI();
                    NTramMax.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 35, value);
            }
        });
        addWidget(NTramMax, new Fragment(NTramMax).widthModifier(0.48f));

        ScaledLabel lUndergroundGarage = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.underground_garage_numbers"), Colors.text(), true, false, false);
        addWidget(lUndergroundGarage, new Fragment(lUndergroundGarage));
        NUndergroundMin = new IntNumericBox(left, top, w, h, 4000, 4000, 1, 999999, e -> {
            if (company != null) {
                int value = NUndergroundMin.getValueI();
                if (value > NUndergroundMax.getValueI()) {
                    value = NUndergroundMax.getValueI();
                    NUndergroundMin.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 36, value);
            }
        });
        addWidget(NUndergroundMin, new Fragment(NUndergroundMin).widthModifier(0.48f).appendNext());
        NUndergroundMax = new IntNumericBox(left, top, w, h, 4999, 4999, 1, 999999, e -> {
            if (company != null) {
                int value = NUndergroundMax.getValueI();
                if (value < NUndergroundMin.getValueI()) {
                    value = NUndergroundMin.getValueI();
                    NUndergroundMax.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 37, value);
            }
        });
        addWidget(NUndergroundMax, new Fragment(NUndergroundMax).widthModifier(0.48f));

        ScaledLabel lOvergroundGarage = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.overground_garage_numbers"), Colors.text(), true, false, false);
        addWidget(lOvergroundGarage, new Fragment(lOvergroundGarage));
        NOvergroundMin = new IntNumericBox(left, top, w, h, 5000, 5000, 1, 999999, e -> {
            if (company != null) {
                int value = NOvergroundMin.getValueI();
                if (value > NOvergroundMax.getValueI()) {
                    value = NOvergroundMax.getValueI();
                    NOvergroundMin.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 38, value);
            }
        });
        addWidget(NOvergroundMin, new Fragment(NOvergroundMin).widthModifier(0.48f).appendNext());
        NOvergroundMax = new IntNumericBox(left, top, w, h, 5999, 5999, 1, 999999, e -> {
            if (company != null) {
                int value = NOvergroundMax.getValueI();
                if (value < NOvergroundMin.getValueI()) {
                    value = NOvergroundMin.getValueI();
                    NOvergroundMax.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 39, value);
            }
        });
        addWidget(NOvergroundMax, new Fragment(NOvergroundMax).widthModifier(0.48f));

        ScaledLabel lSkywayGarage = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.skyway_garage_numbers"), Colors.text(), true, false, false);
        addWidget(lSkywayGarage, new Fragment(lSkywayGarage));
        NSkywayMin = new IntNumericBox(left, top, w, h, 6000, 6000, 1, 999999, e -> {
            if (company != null) {
                int value = NSkywayMin.getValueI();
                if (value > NSkywayMax.getValueI()) {
                    value = NSkywayMax.getValueI();
                    NSkywayMin.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 40, value);
            }
        });
        addWidget(NSkywayMin, new Fragment(NSkywayMin).widthModifier(0.48f).appendNext());
        NSkywayMax = new IntNumericBox(left, top, w, h, 6999, 6999, 1, 999999, e -> {
            if (company != null) {
                int value = NSkywayMax.getValueI();
                if (value < NSkywayMin.getValueI()) {
                    value = NSkywayMin.getValueI();
                    NSkywayMax.setValue(value);
                }

                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 41, value);
            }
        });
        addWidget(NSkywayMax, new Fragment(NSkywayMax).widthModifier(0.48f).pageBreak());

        // custom display texts
        ScaledLabel customDisplayTextLabel = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.custom_display_text"), Colors.text(), true, false, false);
        addWidget(customDisplayTextLabel, new Fragment(customDisplayTextLabel).spaceBefore(12));

        for (int i = 0; i < TBCustomDisplayTexts.length; i++) {
            // Copies the loop counter into an effectively final local, because the lambdas below
            // capture it.
            int index = i;
            TBCustomDisplayTexts[i] = new TextBox(left, top, w, 20, "", e -> {
                if (company != null) {
                    // The text is trimmed before comparing and storing, so leading or trailing
                    // spaces never reach slot 42 + index. The cached entry is updated so identical
                    // follow-up events skip the write.
                    String value = TBCustomDisplayTexts[index].getValue().trim();
                    if (!Objects.equals(value, company.customDisplayTexts[index])) {
                        VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 42 + index, value);
                        company.customDisplayTexts[index] = value;
                    }
                }
            });
            // Box i is visible only when i is 0 or the previous box holds non-blank text. Clearing
            // box 2 therefore hides boxes 3 to 9 even if they still hold stored text.
            Fragment fragment = new Fragment(TBCustomDisplayTexts[i]).visibleIf(() -> index == 0 || !TBCustomDisplayTexts[index - 1].getValue().trim().isEmpty());
            // Puts a page break after the fifth box and spacing before the sixth, splitting the
            // ten boxes into two groups of five.
            if (i == 4) {
                fragment.pageBreak();
            } else if (i == 5) {
                fragment.spaceBefore(23);
            }
            addWidget(TBCustomDisplayTexts[i], fragment);
        }

        // loaded is set only after every widget field is assigned and the getters are built, so
        // method_37432 never sees a half-built screen.
        updateGetters();
        loaded = true;
    }

    @Override
    public void updateGetters() {
        getters.clear();

        if (company == null) {
            return;
        }

        // Maps selector index 0–5 to toDepot1–toDepot6, the same mapping TBDepot's callback uses
        // for writing.
        int index = CBDepot.getSelectedIndex() + 1;

        // The depot box is refreshed only while it lacks focus, so text being typed is never
        // overwritten by the stored value.
        if (!TBDepot.method_25370())
        {
            if (index == 1) TBDepot.setValueSilently(company.toDepot1);
            else if (index == 2) TBDepot.setValueSilently(company.toDepot2);
            else if (index == 3) TBDepot.setValueSilently(company.toDepot3);
            else if (index == 4) TBDepot.setValueSilently(company.toDepot4);
            else if (index == 5) TBDepot.setValueSilently(company.toDepot5);
            else if (index == 6) TBDepot.setValueSilently(company.toDepot6);

            // An empty stored value or the literal text "null" is replaced by the translated "to
            // depot" caption, set silently rather than through the change callback.
            if (TBDepot.getValue().isEmpty() || TBDepot.getValue().equals("null"))
                TBDepot.setValueSilently(Translation.get("ptm2.company.to_depot"));
        }

        // Same refresh rule for the route box: skipped while focused, otherwise filled from
        // toRoute1–toRoute6 by the selected type, with the translated caption for empty or "null".
        if (!TBRoute.method_25370()) {
            int rIndex = CBRoute.getSelectedIndex() + 1;
            if (rIndex == 1) TBRoute.setValueSilently(company.toRoute1);
            else if (rIndex == 2) TBRoute.setValueSilently(company.toRoute2);
            else if (rIndex == 3) TBRoute.setValueSilently(company.toRoute3);
            else if (rIndex == 4) TBRoute.setValueSilently(company.toRoute4);
            else if (rIndex == 5) TBRoute.setValueSilently(company.toRoute5);
            else if (rIndex == 6) TBRoute.setValueSilently(company.toRoute6);

            if (TBRoute.getValue().isEmpty() || TBRoute.getValue().equals("null"))
                TBRoute.setValueSilently(Translation.get("ptm2.company.to_route"));
        }

        // Labels and pickers are both paired with the same stored colour, so a label's tint
        // follows its picker's saved value.
        getters.add(Pair.of(TBName, company.name));
        getters.add(Pair.of(CPBus, company.busColor));
        getters.add(Pair.of(CPTrolleybus, company.trolleybusColor));
        getters.add(Pair.of(CPTram, company.tramColor));
        getters.add(Pair.of(CPOverground, company.overgroundColor));
        getters.add(Pair.of(CPUnderground, company.undergroundColor));
        getters.add(Pair.of(CPSkyway, company.skywayColor));
        getters.add(Pair.of(LBus, company.busColor));
        getters.add(Pair.of(LTrolleybus, company.trolleybusColor));
        getters.add(Pair.of(LTram, company.tramColor));
        getters.add(Pair.of(LOverground, company.overgroundColor));
        getters.add(Pair.of(LUnderground, company.undergroundColor));
        getters.add(Pair.of(LSkyway, company.skywayColor));
        getters.add(Pair.of(TBoardThroughFirst, company.boardOnlyThroughFirst));
        getters.add(Pair.of(TDisplayPlatforms, company.displayPlatforms));
        // Converts the stored boolean back to a combo index, matching the selectedIndex == 1 test
        // in the door-operation callback.
        getters.add(Pair.of(CBDoorOperation, company.doorButtons ? 1 : 0));
        getters.add(Pair.of(TBRegistration, company.regPlateFormat));
        getters.add(Pair.of(NBusMin, company.busGarageMin));
        getters.add(Pair.of(NBusMax, company.busGarageMax));
        getters.add(Pair.of(NTrolleybusMin, company.trolleybusGarageMin));
        getters.add(Pair.of(NTrolleybusMax, company.trolleybusGarageMax));
        getters.add(Pair.of(NTramMin, company.tramGarageMin));
        getters.add(Pair.of(NTramMax, company.tramGarageMax));
        getters.add(Pair.of(NUndergroundMin, company.undergroundGarageMin));
        getters.add(Pair.of(NUndergroundMax, company.undergroundGarageMax));
        getters.add(Pair.of(NOvergroundMin, company.overgroundGarageMin));
        getters.add(Pair.of(NOvergroundMax, company.overgroundGarageMax));
        getters.add(Pair.of(NSkywayMin, company.skywayGarageMin));
        getters.add(Pair.of(NSkywayMax, company.skywayGarageMax));
        // Pairs indices 0–9 with the parsed array, so company.customDisplayTexts must hold at
        // least ten entries.
        for (int i = 0; i < TBCustomDisplayTexts.length; i ++) {
            getters.add(Pair.of(TBCustomDisplayTexts[i], company.customDisplayTexts[i]));
        }
    }

    @Override
    public boolean hideFragments() {
        return company == null;
    }
}
