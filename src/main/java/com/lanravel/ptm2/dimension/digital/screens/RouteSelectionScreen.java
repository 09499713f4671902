/*
 * Lets the player set a transport's company, vehicle type, line and route, or a custom display
 * text, and toggle its outside and inside displays. The constructor reads the vehicle ID from the
 * screen title. The init method copies the vehicle's current values into fields, then builds
 * chained combo boxes whose callbacks cascade: company, then type, then line, then route, with
 * updateLines and updateRoutes refilling the lists below. All selections live in the int and
 * String fields, where -1 means nothing chosen. save sends those fields to the server and also
 * applies them locally.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.menus.RouteSelectionMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.packets.sync.RouteSelectionServerboundPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * RouteSelectionScreen lets the player choose a vehicle's company, vehicle type, line and route,
 * or a custom display text, and toggle its outside and inside displays.
 * */
public class RouteSelectionScreen extends SimpleScreen<RouteSelectionMenu> {
    /**
     * Horizontal offset of the label and widgets, added to field_2776 for every widget.
     */
    private static final int C = 53;
    /**
     * Vertical base offset; widget rows sit at R plus 11, 38, 65, 91 and 118 below field_2800.
     */
    private static final int R = 50;
    /**
     * -1 means no vehicle was parsed from the title, and then save sends nothing.
     */
    private int vehicleID = -1;
    private int companyID = -1;
    private int lineID = -1;
    private int routeID = -1;
    /**
     * Free text shown instead of a route; it is only set when the line box is on its first entry,
     * the customized one.
     */
    private String customDisplayText = "";
    /**
     * 0 means no custom text; 1 to 3 record which route-box row the text came from, as set in the
     * CBRoute callback.
     */
    private int customDisplayType = 0;
    private boolean outsideDisplays = true;
    private boolean insideDisplays = true;
    ComboBox CBCompany;
    ComboBox CBType;
    ComboBox CBLine;
    ComboBox CBRoute;
    CheckBox TOutsideDisplays;
    CheckBox TInsideDisplays;

    /**
     * The title is expected to carry "vehicleID=<n>#...", e.g. "...vehicleID=42#x" becomes "42#x",
     * split at '#' gives "42", and vehicleID is 42.
     */
    public RouteSelectionScreen(RouteSelectionMenu container, class_1661 inventory, class_2561 component) {
        super(container, inventory, component, 384, 256, false);
        String tn = component.getString();
        if (tn.contains("vehicleID=")) {
            tn = tn.substring(tn.indexOf("vehicleID=") + 10);
            try {
                vehicleID = Integer.parseInt(Converter.split(tn, '#')[0]);
            } catch (Exception e) {
                // A bad number is only logged; vehicleID stays -1, so the screen can still be used
                // but nothing is saved.
                PTMLogger.error(e);
            }
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int pMouseX, int pMouseY) {
        // Draws the heading at (C, R) without the field_2776 and field_2800 offsets that the
        // widgets add.
        graphics.method_25303(this.field_22793, Translation.get("ptm2.vehicles.line_selection"), C, R, Colors.WHITE);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter saves and closes the screen
        if (keyCode == 257 || keyCode == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        // Every other key goes to the default handling.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Closing by any path saves the current selection before the screen goes away.
        save();
        super.method_25419();
    }

    @Override
    public void method_25426() {
        super.method_25426();
        String vty = null;
        // The vehicle's state is copied in before any widget is built, so the widget setup and the
        // restore block below start from its values.
        if (vehicleID != -1) {
            if (level.method_8469(vehicleID) instanceof Transport transport) {
                companyID = transport.getCompanyID();
                lineID = transport.getLineID();
                routeID = transport.getRouteID();
                customDisplayText = transport.customDisplayText;
                customDisplayType = transport.customDisplayType;
                outsideDisplays = transport.outsideDisplays;
                insideDisplays = transport.insideDisplays;
                // Normalizes the model name for the type guess, e.g. "PTM_3abc" becomes "3abc".
                vty = transport.model.toLowerCase().replace("ptm", "").replace("_", "");
            }
        }
        List<String> companyNames = new ArrayList<>();
        for (Map.Entry<Integer, String> ent : VDStorageHandler.getAll(this.level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
            VDTransportCompany cmp = new VDTransportCompany(ent.getValue());
            companyNames.add(cmp.name);
        }
        companyNames.sort(Comparator.naturalOrder());
        // On a company change, the name is looked up again in storage and the first entry with
        // that name gives companyID; if the ID differs from before, the line, route and custom
        // text are cleared.
        this.CBCompany = new ComboBox(field_2776 + C, field_2800 + R + 11, 150, 20, companyNames, 3, component -> {
            String v = this.CBCompany.getValue();
            int lcid = companyID;
            companyID = -1;

            for (Map.Entry<Integer, String> ent : VDStorageHandler.getAll(this.level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
                VDTransportCompany cmp = new VDTransportCompany(ent.getValue());
                if (cmp.name.equals(v)) {
                    companyID = ent.getKey();
                    break;
                }
            }

            if (companyID != lcid) {
                lineID = -1;
                routeID = -1;
                customDisplayText = "";
                customDisplayType = 0;
            }

            this.updateLines();
        });

        // With a single company it is picked at once; CBLine does not exist yet, so the
        // updateLines call inside the callback returns early.
        if (companyNames.size() == 1) {
            this.CBCompany.setSelectedIndex(0);
            this.CBCompany.selectionChanged();
        }

        method_25429(CBCompany);

        // Changing the type always clears line, route and custom text, since lines are filtered by
        // type.
        this.CBType = new ComboBox(field_2776 + C, field_2800 + R + 38, 150, 20, Translation.getList("ptm2.vehicles.types"), component -> {
            lineID = -1;
            routeID = -1;
            customDisplayText = "";
            customDisplayType = 0;
            this.updateLines();
        });

        // The first digit of the model name selects the vehicle type
        switch (vty == null || vty.isEmpty() ? "" : vty.substring(0, 1)) {
            case "1" -> CBType.setSelectedIndex(0);
            case "2" -> CBType.setSelectedIndex(1);
            case "3" -> CBType.setSelectedIndex(2);
            case "4" -> CBType.setSelectedIndex(3);
            default -> CBType.setSelectedIndex(-1);
        }

        method_25429(CBType);

        List<String> lines = new ArrayList<>();

        // Index 0 is the customized entry that updateLines puts first; it skips the lookup, so
        // lineID stays -1 and updateRoutes offers company texts instead of routes.
        this.CBLine = new ComboBox(field_2776 + C, field_2800 + R + 65, 150, 20, lines, component -> {
            lineID = -1;
            routeID = -1;
            customDisplayText = "";
            customDisplayType = 0;
            String val = CBLine.getValue();

            if (CBLine.getSelectedIndex() != 0) {
                if (companyID != -1) {
                    if (CBType.getSelectedIndex() != -1) {
                        for (Map.Entry<Integer, String> ent : VDStorageHandler.getAll(this.level, VDMemoryIDs.TRANSPORT_LINE).entrySet()) {
                            VDTransportLine l = new VDTransportLine(ent.getValue());
                            // A line matches by company, type and full display name; with
                            // duplicate names the first entry found in storage wins.
                            if (l.companyID == companyID && l.type == getVehicleTypeID(CBType.getSelectedIndex())) {
                                String pnm = l.getFullDisplayName(this.level, ent.getKey());
                                if (pnm.equals(val)) {
                                    lineID = ent.getKey();
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            this.updateRoutes();
        });
        method_25429(CBLine);

        List<String> points = new ArrayList<>();

        // The route list holds either the chosen line's routes or, for the customized entry, the
        // company's display texts.
        this.CBRoute = new ComboBox(field_2776 + C, field_2800 + R + 91, 150, 20, points, 4, component -> {
            routeID = -1;
            customDisplayText = "";
            customDisplayType = 0;
            String val = CBRoute.getValue();

            if (lineID != -1) {
                for (Map.Entry<Integer, String> ent : VDStorageHandler.getAll(this.level, VDMemoryIDs.ROUTE).entrySet()) {
                    VDRoute r = new VDRoute(ent.getValue());
                    if (r.lineID == lineID) {
                        String pnm = r.getDisplayName(this.level);
                        if (Objects.equals(pnm, val)) {
                            routeID = ent.getKey();
                            break;
                        }
                    }
                }
            } else if (CBLine.getSelectedIndex() == 0) {
                customDisplayText = val;
                // Row positions follow the order built in updateRoutes: row 0 is the company text
                // with false, row 1 with true, and later rows are the company's own custom texts.
                customDisplayType = switch (CBRoute.getSelectedIndex()) {
                    case 0 -> 1;
                    case 1 -> 2;
                    default -> 3;
                };
            }
        });
        method_25429(CBRoute);

        this.TOutsideDisplays = new CheckBox(field_2776 + C + 156, field_2800 + R + 11, 150, Translation.get("ptm2.vehicles.outside_displays"), outsideDisplays, component -> outsideDisplays = this.TOutsideDisplays.getValue());
        this.TOutsideDisplays.setColor(Colors.WHITE);
        method_25429(TOutsideDisplays);

        this.TInsideDisplays = new CheckBox(field_2776 + C + 156, field_2800 + R + 38, 150, Translation.get("ptm2.vehicles.inside_displays"), insideDisplays, component -> insideDisplays = this.TInsideDisplays.getValue());
        this.TInsideDisplays.setColor(Colors.WHITE);
        method_25429(TInsideDisplays);

        // Fills the line list, and through it the route list, for the loaded company and type;
        // lineID is kept here, so the loaded line's routes appear.
        this.updateLines();

        // Restores the displayed values from the loaded IDs; an ID with no stored entry leaves its
        // box as it is.
        if (companyID != -1) {
            String s = VDStorageHandler.get(this.level, companyID, VDMemoryIDs.TRANSPORT_COMPANY);
            if (s != null) {
                this.CBCompany.setValue(new VDTransportCompany(s).name);
            }
        }
        if (lineID != -1) {
            String s = VDStorageHandler.get(this.level, lineID, VDMemoryIDs.TRANSPORT_LINE);
            if (s != null) {
                VDTransportLine l = new VDTransportLine(s);
                this.CBLine.setValue(l.getFullDisplayName(this.level, lineID));
            }
        }
        if (routeID != -1) {
            String s = VDStorageHandler.get(this.level, routeID, VDMemoryIDs.ROUTE);
            if (s != null) {
                VDRoute r = new VDRoute(s);
                this.CBRoute.setValue(r.getDisplayName(this.level));
            }
        } else {
            // For a saved custom text, the customized line entry is shown first so that
            // updateRoutes builds the company texts, and the saved text can then be shown.
            if (!this.customDisplayText.isEmpty()) {
                this.CBLine.setValue(Translation.get("ptm2.vehicles.customized"));
                this.updateRoutes();
                this.CBRoute.setValue(customDisplayText);
            }
        }

        // Clear keeps the company, type and display toggles, and resets only the line, route and
        // custom text.
        method_37063(new SimpleButton(field_2776 + C, field_2800 + R + 118, 72, 20, Translation.get("ptm2.editor.clear"), (button) -> {
            lineID = -1;
            routeID = -1;
            customDisplayText = "";
            customDisplayType = 0;
            this.CBLine.setSelectedIndex(-1);
            this.CBRoute.setSelectedIndex(-1);
        }));
        method_37063(new SimpleButton(field_2776 + C + 78, field_2800 + R + 118, 72, 20, Translation.get("gui.done"), (button) -> {
            save();
            PTMScreen.close(entity);
        }));
    }

    /**
     * Maps a type-box index to a vehicle type ID in a fixed order; -1, meaning none, or any index
     * above 5 gives -1.
     */
    private int getVehicleTypeID(int idx) {
        return switch (idx) {
            case 0 -> VehicleTypes.BUS.getID();
            case 1 -> VehicleTypes.TROLLEYBUS.getID();
            case 2 -> VehicleTypes.TRAM.getID();
            case 3 -> VehicleTypes.RAILWAY_TRAIN.getID();
            case 4 -> VehicleTypes.METRO_TRAIN.getID();
            case 5 -> VehicleTypes.MONORAIL.getID();
            default -> -1;
        };
    }

    private void updateLines() {
        // The company callback can run before CBLine is built; see the single-company case in
        // init.
        if (this.CBLine == null) return;

        List<String> lns = new ArrayList<>();

        if (companyID != -1) {
            if (CBType.getSelectedIndex() != -1) {
                for (Map.Entry<Integer, String> ent : VDStorageHandler.getAll(this.level, VDMemoryIDs.TRANSPORT_LINE).entrySet()) {
                    VDTransportLine l = new VDTransportLine(ent.getValue());
                    if (l.companyID == companyID && l.type == getVehicleTypeID(CBType.getSelectedIndex())) {
                        lns.add(l.getFullDisplayName(this.level, ent.getKey()));
                    }
                }
                // Sorted before the customized entry is inserted, so that entry always stays at
                // index 0, even when no company or type is chosen.
                lns.sort(ListBox::naturalCompare);
            }
        }

        lns.add(0, Translation.get("ptm2.vehicles.customized"));

        this.CBLine.setValues(lns);
        // Each refill drops the line selection, but lineID is not touched here.
        this.CBLine.setSelectedIndex(-1);
        this.updateRoutes();
    }

    private void updateRoutes() {
        // Skips the refill while the route box has not been built yet.
        if (this.CBRoute == null) return;

        List<String> rts = new ArrayList<>();

        if (lineID != -1) {
            for (Map.Entry<Integer, String> ent : VDStorageHandler.getAll(this.level, VDMemoryIDs.ROUTE).entrySet()) {
                VDRoute r = new VDRoute(ent.getValue());
                if (r.lineID == lineID) {
                    rts.add(r.getDisplayName(this.level));
                }
            }
            // Routes are sorted by plain string order, unlike lines, which use
            // ListBox::naturalCompare.
            rts.sort(String::compareTo);
        } else if (companyID != -1 && CBLine.getSelectedIndex() == 0) {
            String s = VDStorageHandler.get(this.level, companyID, VDMemoryIDs.TRANSPORT_COMPANY);
            if (s != null && !s.isEmpty()) {
                VDTransportCompany company = new VDTransportCompany(s);
                // The first two rows are the company's display text for the chosen type with false
                // and with true; their positions are what customDisplayType 1 and 2 refer to.
                rts.add(company.getDisplayText(VehicleTypes.fromID(getVehicleTypeID(CBType.getSelectedIndex())), false));
                rts.add(company.getDisplayText(VehicleTypes.fromID(getVehicleTypeID(CBType.getSelectedIndex())), true));
                for (String text : company.customDisplayTexts) {
                    // Empty custom texts are skipped, so row numbers count only non-empty texts.
                    if (!text.isEmpty()) {
                        rts.add(text);
                    }
                }
            }
        }

        this.CBRoute.setValues(rts);
        this.CBRoute.setSelectedIndex(-1);
    }

    @Override
    public void save() {
        // Without a parsed vehicle ID there is nothing to update.
        if (vehicleID != -1) {
            ModNetwork.sendToServer(new RouteSelectionServerboundPacket(vehicleID, lineID, routeID, companyID, customDisplayText, customDisplayType, outsideDisplays, insideDisplays));
            // Besides sending the packet, the same values are applied straight to the client
            // level.
            RouteSelectionServerboundPacket.handle(level, vehicleID, lineID, routeID, companyID, customDisplayText, customDisplayType, outsideDisplays, insideDisplays);
        }
    }
}
