/*
 * Builds the transport-lines desktop screen: a heading, a company combo box and six buttons, one
 * per vehicle type. Company names are read from virtual-dimension storage, sorted and shown by
 * name. Picking one maps the name back to its storage key in companyID and reports the chosen list
 * index to the server as player data. Each vehicle button does nothing but show an error until
 * companyID is set, then sends a screen packet whose payload joins the vehicle type ID and the
 * company key. On init the stored index is restored, falling back to the first entry, and the
 * matching key is resolved before the screen is marked loaded.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.TransportLinesMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class LinesScreen extends AdaptableScreen<TransportLinesMenu> {

    /**
     * Storage key of the selected company, or -1 while none has been matched; every vehicle button
     * checks this sentinel before sending anything.
     */
    private int companyID = -1;

    ComboBox CBCompany;

    public LinesScreen(TransportLinesMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);

        columns = new ArrayList<>();
        columns.add(2);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;
        int th = 10;

        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.transport"), Colors.heading(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1).spaceAfter(4));

        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.line.company"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2));

        List<String> companies = new ArrayList<>();
        // Each stored value is parsed into a VDTransportCompany only to read its name, so the
        // combo box holds names, not storage keys.
        for(Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
            VDTransportCompany cmp = new VDTransportCompany(entry.getValue());
            companies.add(cmp.name);
        }
        // Sorting makes list order differ from storage order, so a combo index cannot serve as a
        // key; the callback and the init code look the key up by name instead.
        companies.sort(Comparator.naturalOrder());

        CBCompany = new ComboBox(left, top, w, h, companies, e -> {
            String company = CBCompany.getValue();
            // Scans storage afresh for the first company whose name equals the chosen text. With
            // duplicate names the first match in map iteration wins, and with no match companyID
            // keeps its previous value.
            for(Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
                VDTransportCompany cmp = new VDTransportCompany(entry.getValue());
                if(cmp.name.equals(company)) {
                    companyID = entry.getKey();
                    break;
                }
            }

            // The list index, not the company key, is what gets stored, so the restored selection
            // follows the name's position in the sorted list.
            new ScreenPlayerDataServerboundPacket("COMPUTER_LINES_COMPANY_SELECTED", CBCompany.getSelectedIndex()).sendToServer();
        });
        CBCompany.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_LINES_COMPANY_SELECTED);
        addWidget(CBCompany, new Fragment(CBCompany));


        //BUTTONS

        ScreenComponent b1 = new SimpleButton(left, top, w, h, Translation.get("ptm2.lines.bus"), e -> {
            // The payload is the vehicle type ID, a '#' separator and the company key, for example
            // "<typeID>#5" when the company stored under key 5 is selected. The five buttons below
            // repeat this pattern with their own vehicle type.
            if(companyID == -1) {
                setError(Translation.get("ptm2.error.company_not_selected"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(636, layout, VehicleTypes.BUS.getID() + "#" + companyID));
        });
        addWidget(b1, new Fragment(b1).spaceBefore(12).spaceAfter(8));

        ScreenComponent b2 = new SimpleButton(left, top, w, h, Translation.get("ptm2.lines.trolleybus"), e -> {
            if(companyID == -1) {
                setError(Translation.get("ptm2.error.company_not_selected"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(636, layout, VehicleTypes.TROLLEYBUS.getID() + "#" + companyID));
        });
        addWidget(b2, new Fragment(b2).spaceAfter(8));

        ScreenComponent b3 = new SimpleButton(left, top, w, h, Translation.get("ptm2.lines.tram"), e -> {
            if(companyID == -1) {
                setError(Translation.get("ptm2.error.company_not_selected"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(636, layout, VehicleTypes.TRAM.getID() + "#" + companyID));
        });
        // The page break follows the bus, trolleybus and tram buttons, so the three rail-type
        // buttons below are laid out after it.
        addWidget(b3, new Fragment(b3).spaceAfter(8).pageBreak());

        ScreenComponent b4 = new SimpleButton(left, top, w, h, Translation.get("ptm2.lines.overground"), e -> {
            if(companyID == -1) {
                setError(Translation.get("ptm2.error.company_not_selected"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(636, layout, VehicleTypes.RAILWAY_TRAIN.getID() + "#" + companyID));
        });
        addWidget(b4, new Fragment(b4).spaceBefore(59).spaceAfter(8));

        ScreenComponent b5 = new SimpleButton(left, top, w, h, Translation.get("ptm2.lines.underground"), e -> {
            if(companyID == -1) {
                setError(Translation.get("ptm2.error.company_not_selected"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(636, layout, VehicleTypes.METRO_TRAIN.getID() + "#" + companyID));
        });
        addWidget(b5, new Fragment(b5).spaceAfter(8));

        ScreenComponent b6 = new SimpleButton(left, top, w, h, Translation.get("ptm2.lines.skyway"), e -> {
            if(companyID == -1) {
                setError(Translation.get("ptm2.error.company_not_selected"));
                return;
            }
            ModNetwork.sendToServer(new ScreenServerboundPacket(636, layout, VehicleTypes.MONORAIL.getID() + "#" + companyID));
        });
        addWidget(b6, new Fragment(b6).spaceAfter(8));


        CBCompany.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_LINES_COMPANY_SELECTED);
        // A stored index of -1 falls back to the first company when at least one exists. With an
        // empty list the index stays -1 and companyID stays -1, so every button shows the
        // company-not-selected error.
        if(CBCompany.getSelectedIndex() == -1 && CBCompany.count() > 0) CBCompany.setSelectedIndex(0);


        // Resolve the ID of the initially selected company
        String company = CBCompany.getValue();
        for(Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
            VDTransportCompany cmp = new VDTransportCompany(entry.getValue());
            if(cmp.name.equals(company)) {
                companyID = entry.getKey();
                break;
            }
        }


        // Runs once companyID has been resolved, and loaded is set only after all widgets and the
        // selection are in place.
        updateGetters();
        loaded = true;
    }

}
