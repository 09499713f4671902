/*
 * Builds a computer screen that lists one transport company's vehicles, filtered by vehicle type,
 * where the user can add or delete vehicles and set a vehicle's model. The type and company combo
 * boxes send their choice to the server and call loadVehicles, which rebuilds the list rows on a
 * background task from the VEHICLE store and tries to reselect the vehicle picked before. Picking
 * a row fills the model combo, and changing the model writes it back to the row and the store.
 * Each tick the list reloads, at most once a second, after the vehicle store reports a recent
 * change.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.VehiclesMenu;
import com.lanravel.ptm2.dimension.digital.rows.VehicleRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.types.VDVehicle;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class VehiclesScreen extends AdaptableScreen<VehiclesMenu>
{
    ComboBox CBCompany, CBType, CBModel;
    LayoutListBox LBVehicles;
    IconButton BAdd;
    private long lastCheck = 0;

    /**
     * Reads public static fields of ModItems whose names start with "PTM_", keeps the first 8
     * characters with underscores turned into hyphens, and lists those containing "-" plus the
     * type ID. For example, a field "PTM_2_AB_X" becomes "PTM-2-AB" and is listed for type 2. A
     * type of 0 or below gives an empty list, and a matching field name under 8 characters makes
     * substring throw.
     */
    private static List<String> getModels(int type)
    {
        List<String> modelNames = new ArrayList<>();
        for(Field f : ModItems.class.getFields()) if(Modifier.isStatic(f.getModifiers()))
        {
            if(f.getName().startsWith("PTM_"))
            {
                String name = f.getName().substring(0, 8).replace("_", "-");
                if(name.contains("-" + type) && type > 0) modelNames.add(name);
            }
        }
        modelNames.sort(Comparator.naturalOrder());
        return modelNames;
    }

    public VehiclesScreen(VehiclesMenu container, class_1661 inventory, class_2561 text)
    {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override public void method_25426()
    {
        super.method_25426();
        int left = 0, top = 0, w = 150, h = 20, th = 10;

        ScaledLabel lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.vehicles"), Colors.heading(), true, false, false);
        addWidget(lbl, new Fragment(lbl).spaceAfter(4));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.editor.type"), Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl).widthModifier(0.472f).spaceAfter(8).appendNext());
        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.company"), Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl).widthModifier(0.5f));

        CBType = new ComboBox(left, top, w, h, Translation.getList("ptm2.vehicles.list"), e ->
        {
            new ScreenPlayerDataServerboundPacket("COMPUTER_VEHICLE_TYPE_SELECTED", CBType.getSelectedIndex()).sendToServer();
            loadVehicles(false);
        });
        CBType.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_VEHICLE_TYPE_SELECTED);
        addWidget(CBType, new Fragment(CBType).widthModifier(0.472f).spaceAfter(8).appendNext());

        List<String> companies = new ArrayList<>();
        for(Map.Entry<Integer, String> i : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet())
        {
            VDTransportCompany cmp = new VDTransportCompany(i.getValue());
            companies.add(cmp.name);
        }
        companies.sort(Comparator.naturalOrder());
        // Company names are sorted for display, so the combo index does not match storage keys,
        // and getSelectedCompanyId maps the name back to an ID.
        CBCompany = new ComboBox(left, top, w, h, companies, e ->
        {
            new ScreenPlayerDataServerboundPacket("COMPUTER_LINES_COMPANY_SELECTED", CBCompany.getSelectedIndex()).sendToServer();
            loadVehicles(false);
        });
        CBCompany.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_LINES_COMPANY_SELECTED);
        addWidget(CBCompany, new Fragment(CBCompany).widthModifier(0.5f));

        // Model choices depend on the current type and are refreshed again in every loadVehicles
        // call.
        CBModel = new ComboBox(left, top, w, h, getModels(selectedVehicleTypeID()), 7, e ->
        {
            // The listener also runs while the dropdown is open, so it returns until a value is
            // settled. It then writes the model to the row object, the row's display and the
            // stored vehicle.
            if(CBModel.isOpen()) return;
            VehicleRowLayout row = (VehicleRowLayout) LBVehicles.getSelectedRow();
            if(row == null) return;
            row.vehicle.model = CBModel.getValue();
            row.updateModel(CBModel.getValue());
            VDStorageHandler.updateVal(level, VDMemoryIDs.VEHICLE, row.vehicleId, 4, CBModel.getValue());
        });
        // No model is shown until a vehicle row is selected.
        CBModel.setSelectedIndex(-1);
        addWidget(CBModel, new Fragment(CBModel).widthModifier(0.472f));

        // Selecting a row copies that vehicle's model into CBModel, and clearing the selection
        // clears the combo.
        LBVehicles = new LayoutListBox(left, top, w, 7, new ArrayList<>(), comp ->
        {
            VehicleRowLayout row = (VehicleRowLayout) LBVehicles.getSelectedRow();
            if(row == null)
            {
                CBModel.setSelectedIndex(-1);
                return;
            }
            CBModel.setValue(row.vehicle.model);
        });
        addWidget(LBVehicles, new Fragment(LBVehicles));

        BAdd = new IconButton(left, top, "icon_add", e ->
        {
            // A vehicle needs a company. If the type index maps to no type, it is created as a
            // bus. It gets the next free ID for its type, empty strings and -1 references, and the
            // reload is delayed so the new entry can be read back.
            int cid = getSelectedCompanyId();
            if(cid == -1) return;
            int t = selectedVehicleTypeID();
            if(t == -1) t = VehicleTypes.BUS.getID();
            int id = VDStorageHandler.nextVehicleID(level, t);
            VDVehicle nv = new VDVehicle(cid, id, "", "", -1, -1, -1, t);
            VDStorageHandler.add(level, id, nv.toString());
            loadVehicles(true);
        });
        // The add button is hidden while type index 0 is selected, because that index maps to no
        // type filter.
        addWidget(BAdd, new Fragment(BAdd).visibleIf(() -> CBType.getSelectedIndex() > 0));

        // With at least one company, the first sorted name is selected before the first load, so a
        // company ID can be resolved.
        if(!companies.isEmpty()) CBCompany.setSelectedIndex(0);
        loadVehicles(false);
        loaded = true;
    }

    private void loadVehicles(boolean delayed)
    {
        // Type index -1 would leave no filter choice, so it falls back to index 0, which shows
        // every type.
        if(CBType.getSelectedIndex() == -1) CBType.setSelectedIndex(0);
        // The selected vehicle ID is captured here, before the rows are cleared on the background
        // task.
        VehicleRowLayout current = (VehicleRowLayout) LBVehicles.getSelectedRow();
        int selectedId = current == null? -1:current.vehicleId;
        CBModel.setValues(getModels(selectedVehicleTypeID()));

        CompletableFuture.runAsync(() ->
        {
            // Delete and add wait 400 ms before rereading storage; other callers reload at once.
            TimeHelper.wait(delayed? 400:0);

            // Reading the company ID inside the task uses the combo value at the time it runs, not
            // at the time of the call.
            int cid = getSelectedCompanyId();
            if(cid == -1) return;

            int selectedType = selectedVehicleTypeID();
            int typeFilter = selectedType;

            // Keeps vehicles of the chosen company and, unless the type filter is -1, of the
            // chosen type. Vehicles whose company record is missing are dropped because createRow
            // returns null for them.
            List<VehicleRowLayout> rows = VDStorageHandler.getAll(level, VDMemoryIDs.VEHICLE).entrySet().stream()
                    .map(e -> Map.entry(e.getKey(), new VDVehicle(e.getValue())))
                    .filter(e -> e.getValue().companyID == cid)
                    .filter(e -> typeFilter < 0 || e.getValue().type == typeFilter)
                    .map(e -> createRow(e.getValue(), e.getKey()))
                    .filter(Objects::nonNull)
                    .toList();

            LBVehicles.clear();
            LBVehicles.setRows(rows);

            // Restore the previous selection if that vehicle is still listed
            if(selectedId != -1)
            {
                for(int i = 0; i < rows.size(); i++)
                {
                    if(rows.get(i).vehicleId == selectedId)
                    {
                        LBVehicles.setSelectedIndex(i);
                        CBModel.setValue(rows.get(i).vehicle.model);
                        return;
                    }
                }
            }

            // Reached when nothing was selected or the old vehicle is no longer listed, so the
            // model combo is cleared as well.
            LBVehicles.clearSelection();
            CBModel.setSelectedIndex(-1);
        });
    }

    @Override protected void method_37432()
    {
        super.method_37432();
        // The "in development" error is set again on every tick.
        setError(Translation.get("ptm2.error.in_dev"));

        if(VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.VEHICLE, TimeHelper.seconds(1.0)))
        {
            // Storage can report an update across several ticks in the same second, so this
            // timestamp check limits reloads to one per 1000 ms.
            if(TimeHelper.now() - lastCheck < 1000) return;
            lastCheck = TimeHelper.now();
            loadVehicles(false);
        }
    }

    /**
     * Matches the selected name against every stored company and returns the first key found, so
     * duplicate names resolve to whichever entry the map gives first. It returns -1 if nothing
     * matches or nothing is selected.
     */
    private int getSelectedCompanyId()
    {
        String company = CBCompany.getValue();
        for(Map.Entry<Integer, String> i : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet())
        {
            VDTransportCompany cmp = new VDTransportCompany(i.getValue());
            if(cmp.name.equals(company)) return i.getKey();
        }
        return -1;
    }

    /**
     * Maps combo indexes 1 to 6 to vehicle type IDs; for example, index 3 gives the tram ID. Index
     * 0 and any other index give -1, which means no type filter.
     */
    private int selectedVehicleTypeID()
    {
        int selected = CBType.getSelectedIndex();
        int id;
        switch(selected)
        {
            case 1:   id = VehicleTypes.BUS.getID();          break;
            case 2:   id = VehicleTypes.TROLLEYBUS.getID();   break;
            case 3:   id = VehicleTypes.TRAM.getID();         break;
            case 4:   id = VehicleTypes.RAILWAY_TRAIN.getID();break;
            case 5:   id = VehicleTypes.METRO_TRAIN.getID();  break;
            case 6:   id = VehicleTypes.MONORAIL.getID();     break;
            default:  id = -1;                                break;
        }
        return id;
    }

    private VehicleRowLayout createRow(VDVehicle v, int id)
    {
        String lineData = VDStorageHandler.get(level, v.lineID, VDMemoryIDs.TRANSPORT_LINE);
        // A missing line or route leaves the number or destination empty instead of failing the
        // row.
        String number = (lineData == null)? "":new VDTransportLine(lineData).number;

        String routeData = VDStorageHandler.get(level, v.routeID, VDMemoryIDs.ROUTE);
        String destination = (routeData == null)? "":new VDRoute(routeData).getDestination(level);

        IconButton del = new IconButton(0, 0, 12, "icon_delete", b ->
        {
            // Deletes by the storage key, then does a delayed reload so the removal is visible
            // before the list is rebuilt.
            VDStorageHandler.remove(level, id, VDMemoryIDs.VEHICLE);
            loadVehicles(true);
        });

        int vehicleType = v.type;
        // Types outside the six known ones keep white; the others use the company's colour for
        // that type.
        int color = Colors.WHITE;

        String companyData = VDStorageHandler.get(level, v.companyID, VDMemoryIDs.TRANSPORT_COMPANY);
        if(companyData == null || companyData.isEmpty())
        {
            // A vehicle without company data cannot be coloured, so it is logged and left out of
            // the list.
            PTMLogger.error("Vehicle with ID " + v.vehicleID + " has no valid company data!");
            return null;
        }
        VDTransportCompany company = new VDTransportCompany(companyData);

        if(vehicleType == VehicleTypes.BUS.getID()) color = company.busColor;
        else if(vehicleType == VehicleTypes.TROLLEYBUS.getID()) color = company.trolleybusColor;
        else if(vehicleType == VehicleTypes.TRAM.getID()) color = company.tramColor;
        else if(vehicleType == VehicleTypes.RAILWAY_TRAIN.getID()) color = company.overgroundColor;
        else if(vehicleType == VehicleTypes.METRO_TRAIN.getID()) color = company.undergroundColor;
        else if(vehicleType == VehicleTypes.MONORAIL.getID()) color = company.skywayColor;

        String depotData = VDStorageHandler.get(level, v.depotID, VDMemoryIDs.DEPOT);
        String depot = (depotData == null || depotData.isEmpty())? "":new VDDepot(depotData).name;

        return new VehicleRowLayout(LBVehicles.method_25368(), vehicleType, color, String.valueOf(v.vehicleID), v.registrationPlate, v.model, depot, number, destination, del, id, v);
    }
}
