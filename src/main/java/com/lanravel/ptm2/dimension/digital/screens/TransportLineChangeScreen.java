/*
 * Lets the user assign a company, vehicle type, line and route, or a free custom display text, to
 * the vehicle whose ID is parsed from the screen title. On init the vehicle's current values are
 * loaded and four combo boxes are built in cascade order. Each selection callback resets the IDs
 * below it and refills the next list through updateLines and then updateRoutes. The four IDs and
 * customDisplayText are shared state between all callbacks and save(). save() runs on Enter, on
 * the Done button and on close, and sends nothing while vehicleID is -1.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.menus.TransportLineChangeMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.packets.sync.TransportLineChangeServerboundPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class TransportLineChangeScreen extends SimpleScreen<TransportLineChangeMenu> {
    /**
     * C is added to every x position and R to every y position; R plus the fixed steps 11, 38, 65,
     * 91 and 118 stacks the controls in one column.
     */
    private static final int C = 53;
    private static final int R = 50;
    /**
     * A value of -1 means nothing is chosen, and save() sends these values exactly as they stand.
     */
    private int vehicleID = -1;
    private int companyID = -1;
    private int lineID = -1;
    private int routeID = -1;
    /**
     * Filled only by the route callback while the "customized" line entry is selected; every other
     * selection change clears it to empty.
     */
    private String customDisplayText = "";
    /**
     * Built in this order in method_25426, so callbacks on earlier boxes may run while later boxes
     * are still null.
     */
    ComboBox CBCompany, CBType, CBLine, CBRoute;

    public TransportLineChangeScreen(TransportLineChangeMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 256, 256, false);
        String s = text.getString();
        if (s.contains("vehicleID=")) {
            // The offset 10 is the length of "vehicleID=". For a title "…vehicleID=42#x", sub is
            // "42#x", the first '#'-separated part is "42", and the result is 42.
            String sub = s.substring(s.indexOf("vehicleID=") + 10);
            try {
                vehicleID = Integer.parseInt(Converter.split(sub, '#')[0]);
            } catch (Exception ignored) {
                PTMLogger.error(ignored);
            }
        }
    }

    @Override
    protected void method_2388(class_332 ps, int mouseX, int mouseY) {
        ps.method_25303(this.field_22793, Translation.get("ptm2.vehicles.line_selection"), C, R, Colors.WHITE);
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Either of these two key codes saves and closes the screen instead of passing the key on.
        if (key == 257 || key == 335) {
            save();
            PTMScreen.close(entity);
            return true;
        }
        return super.method_25404(key, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        save();
        super.method_25419();
    }

    @Override
    public void method_25426() {
        super.method_25426();

        String model = null;

        // Only a Transport entity supplies starting values; any other case leaves the IDs at -1
        // and model null.
        if (vehicleID != -1 && level.method_8469(vehicleID) instanceof Transport transport) {
            companyID = transport.getCompanyID();
            lineID = transport.getLineID();
            routeID = transport.getRouteID();
            customDisplayText = transport.customDisplayText;
            // For example, "PTM2_Bus" becomes "ptm2_bus", then "2_bus", then "2bus", and its first
            // character "2" later preselects type index 1.
            model = transport.model.toLowerCase().replace("ptm", "").replace("_", "");
        }

        List<String> companies = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
            VDTransportCompany cmp = new VDTransportCompany(entry.getValue());
            companies.add(cmp.name);
        }
        companies.sort(Comparator.naturalOrder());
        // Lookup is by name, so if two companies share a name, the first one in storage iteration
        // order wins.
        CBCompany = new ComboBox(field_2776 + C, field_2800 + R + 11, 150, 20, companies, 3, e -> {
            String name = CBCompany.getValue();
            int previousCompanyID = companyID;
            companyID = -1;
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
                VDTransportCompany cmp = new VDTransportCompany(entry.getValue());
                if (cmp.name.equals(name)) {
                    companyID = entry.getKey();
                    break;
                }
            }
            // Line, route and custom text are kept only if the same company is chosen again, which
            // keeps the vehicle's loaded values when its own company is selected.
            if (companyID != previousCompanyID) {
                lineID = -1;
                routeID = -1;
                customDisplayText = "";
            }
            updateLines();
        });

        // A single company is selected automatically. Its callback runs updateLines while CBLine
        // is still null, so the lists are filled later at the call below.
        if (companies.size() == 1) {
            CBCompany.setSelectedIndex(0);
            CBCompany.selectionChanged();
        }

        method_25429(CBCompany);

        CBType = new ComboBox(field_2776 + C, field_2800 + R + 38, 150, 20, Translation.getList("ptm2.vehicles.types"), e -> {
            lineID = -1;
            routeID = -1;
            customDisplayText = "";
            updateLines();
        });

        // Without a loaded vehicle model no type is preselected
        String typePrefix = (model == null || model.isEmpty()) ? "" : model.substring(0, 1);
        // Only the prefixes 1 to 4 map to type indices 0 to 3; any other prefix leaves the type
        // unselected.
        switch (typePrefix) {
            case "1" -> CBType.setSelectedIndex(0);
            case "2" -> CBType.setSelectedIndex(1);
            case "3" -> CBType.setSelectedIndex(2);
            case "4" -> CBType.setSelectedIndex(3);
            default -> CBType.setSelectedIndex(-1);
        }
        method_25429(CBType);

        List<String> lines = new ArrayList<>();
        CBLine = new ComboBox(field_2776 + C, field_2800 + R + 65, 150, 20, lines, e -> {
            lineID = -1;
            routeID = -1;
            customDisplayText = "";
            String val = CBLine.getValue();
            // Index 0 is the "customized" entry that updateLines inserts, so choosing it leaves
            // lineID at -1. A real line is matched by its full display name within the chosen
            // company and type.
            if (CBLine.getSelectedIndex() != 0 && companyID != -1 && CBType.getSelectedIndex() != -1) {
                for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE).entrySet()) {
                    VDTransportLine line = new VDTransportLine(entry.getValue());
                    if (line.companyID == companyID && line.type == getVehicleTypeID(CBType.getSelectedIndex())) {
                        if (line.getFullDisplayName(level, entry.getKey()).equals(val)) {
                            lineID = entry.getKey();
                            break;
                        }
                    }
                }
            }
            updateRoutes();
        });
        method_25429(CBLine);

        List<String> routes = new ArrayList<>();
        CBRoute = new ComboBox(field_2776 + C, field_2800 + R + 91, 150, 20, routes, 4, e -> {
            routeID = -1;
            customDisplayText = "";
            String val = CBRoute.getValue();
            // With a real line, the route is matched by display name, and Objects.equals tolerates
            // a null name. Otherwise a text picked under the "customized" line becomes the custom
            // display text.
            if (lineID != -1) {
                for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
                    VDRoute route = new VDRoute(entry.getValue());
                    if (route.lineID == lineID) {
                        if (Objects.equals(route.getDisplayName(level), val)) {
                            routeID = entry.getKey();
                            break;
                        }
                    }
                }
            } else {
                if (CBLine.getSelectedIndex() == 0) {
                    customDisplayText = val;
                }
            }
        });
        method_25429(CBRoute);

        // Now that all boxes exist, this fills the line list for the loaded company and type. It
        // also resets the line and route selections, which are restored below from the loaded IDs.
        updateLines();

        if (companyID != -1) {
            String data = VDStorageHandler.get(level, companyID, VDMemoryIDs.TRANSPORT_COMPANY);
            if (data != null) {
                CBCompany.setValue(new VDTransportCompany(data).name);
            }
        }

        if (lineID != -1) {
            String ld = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
            if (ld != null) {
                VDTransportLine line = new VDTransportLine(ld);
                CBLine.setValue(line.getFullDisplayName(level, lineID));
            }
        }

        if (routeID != -1) {
            String rd = VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE);
            if (rd != null) {
                CBRoute.setValue(new VDRoute(rd).getDisplayName(level));
            }
        } else {
            if (!customDisplayText.isEmpty()) {
                CBLine.setValue(Translation.get("ptm2.vehicles.customized"));
                // The route list is rebuilt after the line box is set so it matches the
                // "customized" entry, before the saved custom text is shown.
                updateRoutes();
                CBRoute.setValue(customDisplayText);
            }
        }

        // Clears the line, route and custom text but keeps the company and type, and leaves the
        // current list contents as they are.
        method_37063(new SimpleButton(field_2776 + C, field_2800 + R + 118, 72, 20, Translation.get("ptm2.editor.clear"), e -> {
            lineID = -1;
            routeID = -1;
            customDisplayText = "";
            CBLine.setSelectedIndex(-1);
            CBRoute.setSelectedIndex(-1);
        }));

        method_37063(new SimpleButton(field_2776 + C + 78, field_2800 + R + 118, 72, 20, Translation.get("gui.done"), e -> {
            save();
            PTMScreen.close(entity);
        }));
    }

    private int getVehicleTypeID(int typeIndex) {
        // Maps the type box index to a VehicleTypes ID. Any index outside 0 to 5, including -1 for
        // no selection, yields -1, which no line type is compared against successfully unless a
        // line stores -1.
        return switch (typeIndex) {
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
        // Guards against calls made during init before the line box exists.
        if (CBLine == null) return;

        List<String> lns = new ArrayList<>();
        if (companyID != -1 && CBType.getSelectedIndex() != -1) {
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE).entrySet()) {
                VDTransportLine line = new VDTransportLine(entry.getValue());
                if (line.companyID == companyID && line.type == getVehicleTypeID(CBType.getSelectedIndex())) {
                    lns.add(line.getFullDisplayName(level, entry.getKey()));
                }
            }
            lns.sort(ListBox::naturalCompare);
        }
        // The "customized" entry is always placed first, even when no company or type is chosen,
        // so the line list is never empty.
        lns.add(0, Translation.get("ptm2.vehicles.customized"));
        CBLine.setValues(lns);
        // The line selection is cleared, and routes are refilled using the current lineID.
        CBLine.setSelectedIndex(-1);
        updateRoutes();
    }

    private void updateRoutes() {
        if (CBRoute == null) return;

        List<String> rts = new ArrayList<>();
        // Real lines list their routes sorted by plain string order. Without a line, the route
        // list offers the company's non-empty custom texts only when the "customized" entry is
        // selected; otherwise the list stays empty.
        if (lineID != -1) {
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
                VDRoute r = new VDRoute(entry.getValue());
                if (r.lineID == lineID) {
                    rts.add(r.getDisplayName(level));
                }
            }
            rts.sort(String::compareTo);
        } else {
            if (companyID != -1 && CBLine.getSelectedIndex() == 0) {
                String companyData = VDStorageHandler.get(level, companyID, VDMemoryIDs.TRANSPORT_COMPANY);
                if (companyData != null && !companyData.isEmpty()) {
                    VDTransportCompany company = new VDTransportCompany(companyData);
                    for (String text : company.customDisplayTexts) {
                        if (!text.isEmpty()) {
                            rts.add(text);
                        }
                    }
                }
            }
        }
        CBRoute.setValues(rts);
        CBRoute.setSelectedIndex(-1);
    }

    @Override
    public void save() {
        if (vehicleID != -1) {
            // Sends the values to the server and also runs the packet's handler directly against
            // this screen's level with the same arguments.
            ModNetwork.sendToServer(new TransportLineChangeServerboundPacket(vehicleID, lineID, routeID, companyID, customDisplayText));
            TransportLineChangeServerboundPacket.handle(level, vehicleID, lineID, routeID, companyID, customDisplayText);
        }
    }
}
