/*
 * Edits one transport line record in virtual storage through a form of widgets. The constructor
 * decodes the vehicle type, company, line and page from the title data. method_25426 loads the
 * line and builds the widgets in layout order. Each value widget's callback writes its value both
 * to the cached line and to one numbered field of the stored record. method_37432 reloads the
 * cached line each time it runs, method_25394 draws warnings and a vehicle detail box, and update
 * refills the route list off the calling thread. Closing writes every field again unless the line
 * was deleted, then resets player data and sends screen 636.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.LineEditMenu;
import com.lanravel.ptm2.dimension.digital.rows.LineRouteRowLayout;
import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDErrors;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.ColorPicker;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ErrorIcon;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.component.ToggleButton;
import com.lanravel.ptm2.engine.computing.Area;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class LineEditScreen extends AdaptableScreen<LineEditMenu> {
    /**
     * Vehicle type ID taken from the first character of the title data; it picks the heading, the
     * vehicle model list and whether the carriage widgets are visible.
     */
    private final int type;
    /**
     * Storage key of the edited line, or -1 when the title data is too short to hold it; every
     * updateVal call in this screen writes to this key.
     */
    private final int lineID;
    private final int companyID;
    /**
     * Cached copy of the stored line, replaced by method_25426 and by each method_37432 call, so
     * widget callbacks always mutate the most recently loaded copy.
     */
    private VDTransportLine line;
    ScaledLabel LHeading;
    TextBox TBNr;
    TextBox TBName;
    ComboBox CBDisplayOnScreens;
    CheckBox TFree;
    CheckBox TSuspended;
    ToggleButton BScheduleType;
    ScaledLabel LLineColor;
    ColorPicker CPLineColor;
    CheckComboBox CBVehicles;
    IntNumericBox NCarraiges;
    ComboBox CBDepot;
    /**
     * Model names in the same order as the CBVehicles entries, so an index in that box is an index
     * into this list; it is empty when the type ID has no VehicleTypes match.
     */
    List<String> vehicleModels = new ArrayList<>();
    IconButton BAdd;
    IconButton BDeleteLine;
    LayoutListBox LBLines;
    /**
     * Set by the delete button before closing; it stops method_37432 from reloading the removed
     * record and stops closeAction and save from writing it back.
     */
    boolean deleted = false;

    /**
     * Title data is '#'-separated: for example "3#12#45#2" gives type 3, companyID 12, lineID 45
     * and page 2; the length checks count characters, and a string of length 2 or less leaves both
     * IDs at -1 and the page at 1.
     */
    public LineEditScreen(LineEditMenu container, class_1661 PlayerInventory, class_2561 title) {
        super(container, PlayerInventory, OpSystemUtil.getLayout(title), title);

        // Two column entries of 2 are set here, before method_25426 runs.
        columns = new ArrayList<>();

        columns.add(2);
        columns.add(2);

        String data = OpSystemUtil.getData(title);

        this.type = Converter.toInt(data.substring(0, 1));
        this.companyID = data.length() > 2 ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        this.lineID = data.length() > 3 ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        this.page = data.length() > 4 ? Converter.toInt(Converter.split(data, '#')[3]) : 1;

    }

    /**
     * Reloads the line from storage when a line ID is known and it has not been deleted, then
     * refreshes the heading so it follows edits to the number box.
     */
    @Override
    protected void method_37432() {
        super.method_37432();

        if (lineID != -1 && !deleted)
            line = new VDTransportLine(VDStorageHandler.get(this.level, this.lineID, VDMemoryIDs.TRANSPORT_LINE));

        updateHeading();
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(ps, mouseX, mouseY, partialTicks);

        (new ErrorIcon(this.TBNr, OperationalSeverity.WARNING, Translation.get("ptm2.warning.line_no_number"))).method_25394(ps, mouseX, mouseY, partialTicks);

        // The scheduled mode is not available yet: it is reverted as soon as the mouse leaves the toggle
        if (this.BScheduleType.getValue()) {
            (new ErrorIcon(this.CBDepot, OperationalSeverity.ERROR, Translation.get("ptm2.error.line_no_depot"))).method_25394(ps, mouseX, mouseY, partialTicks);
            (new ErrorIcon(this.BScheduleType, OperationalSeverity.ERROR, Translation.get("ptm2.error.in_dev"))).method_25394(ps, mouseX, mouseY, partialTicks);

            if (!this.BScheduleType.method_25405(mouseX, mouseY)) {
                this.BScheduleType.setValue(false);
                if (this.line != null) {
                    this.line.scheduleType = 0;
                    // Field 19 is the schedule type slot also written by the toggle callback and
                    // by save, so the reverted value 0 is persisted at once.
                    VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 19, 0);
                }
            }
        }

        // Depot selection is not available yet: it is cleared once the mouse leaves the box and its dropdown
        if (this.CBDepot.getSelectedIndex() != -1) {
            (new ErrorIcon(this.CBDepot, OperationalSeverity.ERROR, Translation.get("ptm2.error.in_dev"))).renderAlways(ps, mouseX, mouseY);

            boolean mouseOverDropdown = false;
            // The dropdown area can be null, in which case only the box itself counts as hovered.
            Area dropdownArea = this.CBDepot.dropdownArea();
            if (dropdownArea != null)
                mouseOverDropdown = dropdownArea.isInside(mouseX, mouseY);

            if (!this.CBDepot.method_25405(mouseX, mouseY) && !mouseOverDropdown) {
                this.CBDepot.setSelectedIndex(-1);
            }
        }

        // The index check keeps hoveredIndex inside vehicleModels, which can only happen because
        // the box's entries were built from that list in the same order.
        if (this.CBVehicles != null && this.CBVehicles.isOpen() && ModKeys.KeyEventListener.shift()
                && this.CBVehicles.hoveredIndex >= 0 && this.CBVehicles.hoveredIndex < this.vehicleModels.size()) {
            String model = this.vehicleModels.get(this.CBVehicles.hoveredIndex);
            VehicleSpecification specification = TransportModelData.specification(model);
            // Returning here only skips the detail box, as it is the last step of rendering.
            if (specification == null)
                return;

            String yes = Translation.get("gui.yes");
            String no = Translation.get("gui.no");
            List<String> details = List.of(
                    "PTM-" + model,
                    Translation.get("item.ptm2.transport.generation") + ": " + TransportModelData.generation(model),
                    Translation.get("item.ptm2.transport.capacity_class") + ": " + Translation.get("item.ptm2.transport.capacity_class.c" + TransportModelData.capacityClass(model)),
                    Translation.get("item.ptm2.transport.engine_type") + ": " + TransportModelData.engineType(specification.engineType),
                    Translation.get("item.ptm2.transport.intercity") + ": " + (TransportModelData.intercity(model) ? yes : no),
                    Translation.get("item.ptm2.transport.sharp_turns") + ": " + (TransportModelData.sharpTurns(model) ? yes : no),
                    Translation.get("ptm2.builders.width") + ": " + specification.width,
                    Translation.get("ptm2.builders.height") + ": " + specification.height,
                    Translation.get("item.ptm2.transport.length") + ": " + specification.length,
                    Translation.get("item.ptm2.transport.capacity") + ": " + specification.seats
            );

            // The box starts just below the combo box's closed height and needs one 10-pixel row
            // per detail line plus 2: ten lines give 102 pixels.
            int infoY = this.CBVehicles.method_46427() + this.CBVehicles.getBoxHeight();
            int infoHeight = details.size() * 10 + 2;
            ps.method_25294(this.CBVehicles.method_46426(), infoY, this.CBVehicles.method_46426() + this.CBVehicles.method_25368(), infoY + infoHeight, Colors.edge());
            // The second fill is inset by one pixel on every side of the first, so the edge colour
            // shows only as a one-pixel frame.
            ps.method_25294(this.CBVehicles.method_46426() + 1, infoY + 1, this.CBVehicles.method_46426() + this.CBVehicles.method_25368() - 1, infoY + infoHeight - 1, Colors.box());

            for (int i = 0; i < details.size(); i++) {
                (new ScaledLabel(this.CBVehicles.method_46426() + 2, infoY + 1 + i * 10, this.CBVehicles.method_25368() - 4, 10,
                        details.get(i), Colors.boxText(), true, false, false)).method_25394(ps, mouseX, mouseY, partialTicks);
            }
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        final int left = 0;
        int top = 0;
        final int w = 150;
        final int h = 20;
        int th = 10;

        // Read fresh here, so the widget initial values below always match storage at the time the
        // screen opens.
        this.line = new VDTransportLine(VDStorageHandler.get(this.level, this.lineID, VDMemoryIDs.TRANSPORT_LINE));

        this.LHeading = new ScaledLabel(left, top, w, th, "", Colors.heading(), true, false, false);
        addWidget(this.LHeading, new Fragment(LHeading).spaceAfter(4).alwaysVisible());

        updateHeading();

        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.nr"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3));

        // Number changes are written to field 5 on every edit; the heading picks them up on the
        // next method_37432 call.
        this.TBNr = new TextBox(left, top, w, h, this.line.number, e -> {
            if (this.line != null) {
                this.line.number = this.TBNr.getValue();
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 5, this.TBNr.getValue());
            }
        });
        this.TBNr.setMaxLength(5);
        addWidget(this.TBNr, new Fragment(this.TBNr));

        ScaledLabel lbl4 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.name"), Colors.text(), true, false, false);
        addWidget(lbl4, new Fragment(lbl4));

        this.TBName = new TextBox(left, top, w, h, this.line.name, e -> {
            if (this.line != null) {
                this.line.name = this.TBName.getValue();
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 18, this.TBName.getValue());
            }
        });
        this.TBName.setMaxLength(100);
        addWidget(this.TBName, new Fragment(this.TBName).spaceAfter(4));

        ScaledLabel lblDisplayOnScreens = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.display_on_screens"), Colors.text(), true, false, false);
        addWidget(lblDisplayOnScreens, new Fragment(lblDisplayOnScreens));

        // Option index 0 means the line name is shown on displays; any other index stores false in
        // field 21.
        this.CBDisplayOnScreens = new ComboBox(left, top, w, h, Translation.getList("ptm2.line.display_options"), e -> {
            if (this.line != null) {
                this.line.displayLineName = this.CBDisplayOnScreens.getSelectedIndex() == 0;
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 21, this.line.displayLineName);
            }
        });
        this.CBDisplayOnScreens.setSelectedIndex(this.line.displayLineName ? 0 : 1);
        this.addWidget(this.CBDisplayOnScreens, new Fragment(this.CBDisplayOnScreens).spaceAfter(4));

        ScaledLabel lbl14 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.depot"), Colors.text(), true, false, false);
        addWidget(lbl14, new Fragment(lbl14));

        // Depot names are listed in the iteration order of the depot map, so the box holds names
        // only and the callback must map a name back to its key.
        List<String> depots = new ArrayList<>();

        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(this.level, VDMemoryIDs.DEPOT).entrySet()) {
            VDDepot dep = new VDDepot(entry.getValue());
            depots.add(dep.name);
        }

        this.CBDepot = new ComboBox(left, top, w, h, depots, 8, e -> {
            if (this.line != null) {
                // The first depot whose name equals the selection wins, so two depots with the
                // same name both resolve to the earlier key; if none match, depotID keeps its
                // previous value.
                for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(this.level, VDMemoryIDs.DEPOT).entrySet()) {
                    VDDepot dep = new VDDepot(entry.getValue());

                    if (dep.name.equals(this.CBDepot.getValue())) {
                        this.line.depotID = entry.getKey();
                        break;
                    }
                }

                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 14, this.line.depotID);
            }
        });
        this.CBDepot.setSelectedIndex(this.line.depotID);
        addWidget(this.CBDepot, new Fragment(this.CBDepot).spaceAfter(4));

        this.BDeleteLine = new IconButton(left, top, 20, "icon_delete", e -> {
            // The record is removed and deleted set before closeAction, so the closing save cannot
            // recreate it.
            VDStorageHandler.remove(this.level, this.lineID, VDMemoryIDs.TRANSPORT_LINE);

            this.deleted = true;

            this.closeAction();
        });
        addWidget(this.BDeleteLine, new Fragment(BDeleteLine).pageBreak());

        ScaledLabel lbl8 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.routes"), Colors.text(), true, false, false);
        addWidget(lbl8, new Fragment(lbl8).spaceBefore(14).appendNext().widthModifier(0.91F));

        this.BAdd = new IconButton(left, top, th, "icon_add", e -> {
            // Nothing happens without a company or once the line already has 20 routes.
            if (this.companyID == -1 || VDUtils.routesCount(this.level, this.lineID) >= 20)
                return;

            int routeID = VDStorageHandler.nextID(this.level, VDMemoryIDs.ROUTE);
            // The new route gets popularity 7, the same constructor slot the duplicate button
            // fills with the source route's popularity, and the next free letter for this line.
            VDRoute route = new VDRoute(this.lineID, 7, VDUtils.nextRouteLetter(this.level, this.lineID));
            VDStorageHandler.add(this.level, routeID, route.toString());

            // The delayed refresh waits 400 ms before reloading routes.
            this.update(true);
        });
        addWidget(this.BAdd, new Fragment(BAdd));

        List<LineRouteRowLayout> rows = new ArrayList<>();

        // Starts empty; update fills the rows asynchronously.
        this.LBLines = new LayoutListBox(left, top, w, 7, rows, comp -> {
        });
        this.LBLines.setSelectionEnabled(false);
        addWidget(this.LBLines, new Fragment(LBLines));

        final List<String> scheduleTypes = Translation.getList("ptm2.line.schedule_types");
        // Index 0 of the translated list labels the off state and index 1 the on state; a missing
        // entry becomes an empty label.
        String lblOFF = !scheduleTypes.isEmpty() ? scheduleTypes.get(0) : "";
        String lblON = scheduleTypes.size() > 1 ? scheduleTypes.get(1) : "";
        this.BScheduleType = new ToggleButton(left, top, w, h, lblON, lblOFF, this.line.scheduleType == 1, e -> {
            if (this.line != null) {
                this.line.scheduleType = this.BScheduleType.getValue() ? 1 : 0;
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 19, this.BScheduleType.getValue() ? 1 : 0);
            }

        });
        this.addWidget(this.BScheduleType, (new Fragment(this.BScheduleType)).widthModifier(0.825F).appendNext());

        IconButton editSchedule = new IconButton(left, top, h, "icon_edit", e -> {
            // Schedule type 0 opens screen 638 and any other value opens 643.
            int type = this.line.scheduleType;
            int scrID = type == 0 ? 638 : 643;


            int scheduleID = -1;

            // Uses the first stored schedule bound to this line; when none exists one is created
            // under the next free schedule ID so the target screen always receives a valid ID.
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(this.level, VDMemoryIDs.SCHEDULE).entrySet()) {
                VDSchedule schedule = new VDSchedule(entry.getValue());
                if (schedule.lineID == this.lineID) {
                    scheduleID = entry.getKey();
                    break;
                }
            }

            if (scheduleID == -1) {
                scheduleID = VDStorageHandler.nextID(this.level, VDMemoryIDs.SCHEDULE);
                VDSchedule newSchedule = new VDSchedule(this.lineID, type);
                VDStorageHandler.add(this.level, scheduleID, newSchedule.toString());
            }

            // The screen data extends this screen's own format with the schedule ID, e.g.
            // "3#12#45#7".
            ModNetwork.sendToServer(new ScreenServerboundPacket(scrID, this.layout, this.type + "#" + this.companyID + "#" + this.lineID + "#" + scheduleID));
        });
        // Shown with two or more routes, or with one route when scheduling is type 0; one route
        // with type 1 hides it.
        addWidget(editSchedule, new Fragment(editSchedule).pageBreak().visibleIf(() -> VDUtils.routesCount(this.level, this.lineID) >= 2 || (VDUtils.routesCount(this.level, this.lineID) >= 1 && this.line.scheduleType == 0)));

        ScaledLabel lbl9 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.vehicle"), Colors.text(), true, false, false);
        addWidget(lbl9, new Fragment(lbl9).spaceBefore(14));

        VehicleTypes vehicleType = VehicleTypes.fromID(this.type);
        this.vehicleModels = vehicleType == null ? new ArrayList<>() : TransportModelData.models(vehicleType);
        List<String> vehicleNames = this.vehicleModels.stream().map(model -> "PTM-" + model).toList();

        this.CBVehicles = new CheckComboBox(left, top, w, h, vehicleNames, 7, e -> {
            if (this.line != null) {
                List<String> selectedModels = new ArrayList<>();
                // Indices outside the model list are skipped; selecting indices 0 and 2 of models
                // A, B, C stores "A;C", and no selection stores an empty string.
                for (int index : this.CBVehicles.getSelectedIndices()) {
                    if (index >= 0 && index < this.vehicleModels.size())
                        selectedModels.add(this.vehicleModels.get(index));
                }

                this.line.vehicles = String.join(";", selectedModels);
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 20, this.line.vehicles);
            }
        });
        // The empty-selection text matches the empty vehicles string, which the label treats as
        // any vehicle.
        this.CBVehicles.emptyValue = Translation.get("ptm2.line.any_vehicle");
        this.CBVehicles.maximumValuesInText = 3;
        this.CBVehicles.multipleValuesText = Translation.get("ptm2.line.vehicles_selected");
        List<Integer> selectedVehicles = new ArrayList<>();
        // Stored model names not present in the current model list are dropped from the initial
        // selection.
        for (String model : Converter.split(this.line.vehicles, ';')) {
            int index = this.vehicleModels.indexOf(model);
            if (index >= 0) {
                selectedVehicles.add(index);
            }
        }
        this.CBVehicles.setSelectedIndices(selectedVehicles);
        addWidget(this.CBVehicles, new Fragment(this.CBVehicles));

        ScaledLabel lbl11 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.carriages"), Colors.text(), true, false, false);
        // The label and the numeric box below share the same condition, so carriages are only
        // offered for railway and metro lines.
        addWidget(lbl11, new Fragment(lbl11).visibleIf(() -> this.type == VehicleTypes.RAILWAY_TRAIN.getID() || this.type == VehicleTypes.METRO_TRAIN.getID()));

        this.NCarraiges = new IntNumericBox(left, top, w, h, this.line.carriages, ModCommonConfig.DEFAULT_TRAIN_CARRAGES.get(), 3, 9, e -> {
            if (this.line != null) {
                this.line.carriages = this.NCarraiges.getValueI();
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 12, this.NCarraiges.getValueI());
            }
        });
        addWidget(this.NCarraiges, new Fragment(this.NCarraiges).pageBreak().visibleIf(() -> this.type == VehicleTypes.RAILWAY_TRAIN.getID() || this.type == VehicleTypes.METRO_TRAIN.getID()));

        this.TSuspended = new CheckBox(left, top, w, Translation.get("ptm2.line.suspended"), this.line.suspended, e -> {
            if (this.line != null) {
                this.line.suspended = this.TSuspended.getValue();
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 2, this.TSuspended.getValue());
            }
        });
        addWidget(this.TSuspended, new Fragment(this.TSuspended).spaceBefore(25).spaceAfter(4));

        this.TFree = new CheckBox(left, top, w, Translation.get("ptm2.line.free"), this.line.free, e -> {
            if (this.line != null) {
                this.line.free = this.TFree.getValue();
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 3, this.TFree.getValue());
            }
        });
        addWidget(this.TFree, new Fragment(this.TFree).spaceAfter(4));

        // The extra final argument is Colors.rgb(110); the label is then coloured with the line
        // colour so it previews the choice.
        this.LLineColor = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.color"), Colors.text(), true, false, false, Colors.rgb(110));
        addWidget(this.LLineColor, new Fragment(this.LLineColor));
        this.LLineColor.setColor(this.line.color);

        this.CPLineColor = new ColorPicker(left, top, 7, this.line.color, (e) -> {
            if (this.line != null) {
                this.line.color = this.CPLineColor.getValue();
                this.LLineColor.setColor(this.line.color);
                VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 13, this.CPLineColor.getValue());
            }
        });
        this.addWidget(this.CPLineColor, new Fragment(this.CPLineColor).appendNext());

        // Resets to the company's default colour for this line's vehicle type, using the type and
        // company stored on the line record rather than the title data.
        IconButton bResetColor = new IconButton(left, top, h, "icon_defaults", e -> {
            if (this.line == null)
                return;

            String companyData = VDStorageHandler.get(this.level, this.line.companyID, VDMemoryIDs.TRANSPORT_COMPANY);
            // A missing or empty company record leaves the colour unchanged.
            if (companyData == null || companyData.isEmpty())
                return;

            VDTransportCompany company = new VDTransportCompany(companyData);
            // Bus colour is the fallback for any type not matched below.
            int color = company.busColor;

            if (this.line.type == VehicleTypes.TROLLEYBUS.getID())
                color = company.trolleybusColor;
            else if (this.line.type == VehicleTypes.TRAM.getID())
                color = company.tramColor;
            else if (this.line.type == VehicleTypes.RAILWAY_TRAIN.getID())
                color = company.overgroundColor;
            else if (this.line.type == VehicleTypes.METRO_TRAIN.getID())
                color = company.undergroundColor;
            else if (this.line.type == VehicleTypes.MONORAIL.getID())
                color = company.skywayColor;

            this.line.color = color;
            // Picker, label, cached line and field 13 are all updated together so they cannot
            // disagree.
            this.CPLineColor.setValue(color);
            this.LLineColor.setColor(color);
            VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 13, color);
        });
        addWidget(bResetColor, new Fragment(bResetColor).pageBreak());

        // An empty number box receives focus so the required number can be typed straight away.
        if (this.TBNr.getValue().isEmpty()) {
            this.method_48265(TBNr);
            this.TBNr.method_25365(true);
        }

        // The first route load runs without delay; updateGetters then snapshots the line values
        // and loaded marks setup as done.
        this.update(false);
        updateGetters();
        this.loaded = true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int type) {
        if (this.TSuspended != null && this.TSuspended.isVisible() && this.TSuspended.method_25405(mouseX, mouseY))
            return this.TSuspended.method_25402(mouseX, mouseY, type);

        return super.method_25402(mouseX, mouseY, type);
    }

    private void updateHeading() {
        // TBNr and LHeading are created in method_25426, so before that this does nothing.
        if (this.TBNr == null)
            return;

        String id;

        VehicleTypes type0 = VehicleTypes.fromID(this.type);

        id = switch (type0) {
            case TROLLEYBUS -> "ptm2.line.trolleybus";
            case TRAM -> "ptm2.line.tram";
            case RAILWAY_TRAIN -> "ptm2.line.overground";
            case METRO_TRAIN -> "ptm2.line.underground";
            case MONORAIL -> "ptm2.line.skyway";
            default -> "ptm2.line.bus";
        };

        // The heading is the translated type name, a space, then the current number text, e.g. the
        // tram key's text followed by " 12".
        this.LHeading.setText(Translation.get(id) + " " + this.TBNr.getValue());
    }

    private void update(boolean delayed) {
        // Runs on the default async executor, so the route rows are built and set on another
        // thread; storage is read after the optional 400 ms wait.
        CompletableFuture.runAsync(() -> {
            TimeHelper.wait(delayed ? 400 : 0);

            // All stored routes are loaded and sorted by letter before filtering; createRow
            // returns null for routes of other lines, and those nulls are then removed.
            List<LineRouteRowLayout> rows = VDStorageHandler.getAll(this.level, VDMemoryIDs.ROUTE).entrySet().stream().map(entry -> Map.entry(entry.getKey(), new VDRoute(entry.getValue())))
                    .sorted((a, b) -> ListBox.naturalCompare(a.getValue().letter, b.getValue().letter))
                    .map(e -> createRow(e.getValue(), e.getKey()))
                    .filter(Objects::nonNull).toList();

            this.LBLines.setRows(rows);
        });
    }

    private LineRouteRowLayout createRow(VDRoute route, int id) {
        // Routes of other lines produce no row.
        if (route.lineID != this.lineID)
            return null;

        IconButton duplicate = new IconButton(0, 0, 12, "icon_duplicate", e -> {
            // Same limits as the add button: a company is required and at most 20 routes per line.
            if (this.companyID == -1 || VDUtils.routesCount(this.level, this.lineID) >= 20)
                return;

            int routeID = VDStorageHandler.nextID(this.level, VDMemoryIDs.ROUTE);
            VDRoute route1 = new VDRoute(this.lineID, route.popularity, VDUtils.nextRouteLetter(this.level, this.lineID));
            // The new route gets the source's stops and popularity but a fresh letter and ID.
            route1.stops = route.stops;
            VDStorageHandler.add(this.level, routeID, route1.toString());

            this.update(true);
        });

        IconButton delete = new IconButton(0, 0, 12, "icon_delete", e -> {
            VDStorageHandler.remove(this.level, id, VDMemoryIDs.ROUTE);
            this.update(true);
        });

        // Opens screen 642 with this screen's data plus the route ID, e.g. "3#12#45#9".
        IconButton edit = new IconButton(0, 0, 12, "icon_edit", b ->
                ModNetwork.sendToServer(new ScreenServerboundPacket(642, this.layout, this.type + "#" + this.companyID + "#" + this.lineID + "#" + id)));

        String errorMessage = getRouteErrorMessage(id, route);

        return new LineRouteRowLayout(LBLines.method_25368(), route.getDisplayName(level), duplicate, delete, edit, errorMessage);
    }

    private String getRouteErrorMessage(int routeID, VDRoute route) {
        // Path gaps are computed first even though the no-stops check below takes priority over
        // them.
        List<String> missingPaths = VDErrors.hasPathBetweenStops(this.level, routeID, route);

        // Only one message is returned, in priority order: no stops, then missing paths, then
        // duplicate letter; a route with none of these gets an empty string.
        if (VDErrors.routeHasNoStops(route))
            return Translation.get("ptm2.error.route_no_stops");
        else if (!missingPaths.isEmpty())
            return Translation.get("ptm2.error.no_path_between_stops");
        else if (VDErrors.duplicateRouteNames(this.level, this.lineID, route.letter))
            return Translation.get("ptm2.warning.route_duplicate_name");
        return "";
    }

    @Override
    public void closeAction() {
        // A deleted line is not written back.
        if (!deleted) {
            this.save();
        }

        // The three computer selection entries are reset to -1 before returning to screen 636 with
        // only type and company.
        new ScreenPlayerDataServerboundPacket("COMPUTER_COMPANY_ID", -1).sendToServer();
        new ScreenPlayerDataServerboundPacket("COMPUTER_LINE_ID", -1).sendToServer();
        new ScreenPlayerDataServerboundPacket("COMPUTER_LINE_TYPE", -1).sendToServer();
        ModNetwork.sendToServer(new ScreenServerboundPacket(636, this.layout, this.type + "#" + this.companyID));
    }

    public void save() {
        // Also skipped while the pointer is over the delete button.
        if (this.line == null || this.deleted || this.BDeleteLine.method_25405(PTMScreen.mouseX(), PTMScreen.mouseY()))
            return;

        // Every widget value is copied into the cached line and then each field is written to
        // storage, so the record matches the form even if some callback did not fire.
        line.number = this.TBNr.getValue();
        line.name = this.TBName.getValue();
        line.displayLineName = this.CBDisplayOnScreens.getSelectedIndex() == 0;
        line.suspended = this.TSuspended.getValue();
        line.free = this.TFree.getValue();
        line.color = this.CPLineColor.getValue();
        line.carriages = this.NCarraiges.getValueI();
        // The depot field receives the selected list index, and -1 when nothing is selected.
        line.depotID = this.CBDepot.getSelectedIndex();
        List<String> selectedModels = new ArrayList<>();
        for (int index : this.CBVehicles.getSelectedIndices()) {
            if (index >= 0 && index < this.vehicleModels.size())
                selectedModels.add(this.vehicleModels.get(index));
        }
        line.vehicles = String.join(";", selectedModels);

        line.scheduleType = this.BScheduleType.getValue() ? 1 : 0;

        // Field numbers match the callbacks: 5 number, 18 name, 21 display flag, 2 suspended, 3
        // free, 13 colour, 12 carriages, 14 depot, 20 vehicles, 19 schedule type.
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 5, this.TBNr.getValue());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 18, this.TBName.getValue());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 21, line.displayLineName);
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 2, this.TSuspended.getValue());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 3, this.TFree.getValue());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 13, this.CPLineColor.getValue());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 12, this.NCarraiges.getValueI());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 14, this.CBDepot.getSelectedIndex());
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 20, line.vehicles);
        VDStorageHandler.updateVal(this.level, VDMemoryIDs.TRANSPORT_LINE, this.lineID, 19, this.BScheduleType.getValue() ? 1 : 0);

    }

    @Override
    public void updateGetters() {
        if (this.line == null)
            return;

        getters.clear();

        getters.add(Pair.of(this.TBNr, this.line.number));
        getters.add(Pair.of(this.TBName, this.line.name));
        // Converted back to the combo index: true gives 0, false gives 1.
        getters.add(Pair.of(this.CBDisplayOnScreens, this.line.displayLineName ? 0 : 1));
        getters.add(Pair.of(this.TSuspended, this.line.suspended));
        getters.add(Pair.of(this.TFree, this.line.free));
        getters.add(Pair.of(this.CPLineColor, this.line.color));
        List<Integer> selectedVehicles = new ArrayList<>();
        // Vehicle names are mapped to box indices the same way as in method_25426, dropping models
        // not in the current list.
        for (String model : Converter.split(this.line.vehicles, ';')) {
            int index = this.vehicleModels.indexOf(model);
            if (index >= 0) {
                selectedVehicles.add(index);
            }
        }
        getters.add(Pair.of(this.CBVehicles, selectedVehicles));
        getters.add(Pair.of(this.NCarraiges, this.line.carriages));
        getters.add(Pair.of(this.CBDepot, this.line.depotID));
        getters.add(Pair.of(this.BScheduleType, this.line.scheduleType));
    }

}
