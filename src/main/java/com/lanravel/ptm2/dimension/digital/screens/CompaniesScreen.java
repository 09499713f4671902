/*
 * Shows the transport companies held in the level's virtual storage under TRANSPORT_COMPANY, each
 * stored as a string that VDTransportCompany parses, and lets the player pick, add, delete or open
 * one for editing. The init method builds the name list, three icon buttons and six detail labels.
 * Picking a list entry sets company and companyIndex and sends the list index to the server as
 * player data. The periodic method re-reads the chosen record and rebuilds the list after storage
 * changes, and update rebuilds it on a background task. updateGetters and hideFragments both read
 * company.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.ModCommonConfig;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.CompaniesMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class CompaniesScreen extends AdaptableScreen<CompaniesMenu> {

    /**
     * Parsed record of the chosen company, or null when none is chosen.
     */
    private VDTransportCompany company = null;
    /**
     * Storage key of the chosen company in the TRANSPORT_COMPANY map, -1 when none; the edit
     * button sends this key.
     */
    private int companyIndex = -1;
    /**
     * Millisecond time of the last rebuild caused by a storage change, so such rebuilds happen at
     * most once per 1000 ms.
     */
    private long lastCheck = 0;

    IconButton BDelete;
    IconButton BEdit;
    IconButton BAdd;
    ListBox LBCompanies;
    ScaledLabel LOwner;
    ScaledLabel LCoOwners;
    ScaledLabel LEstablished;
    ScaledLabel LVehicles;
    ScaledLabel LJourneys;
    ScaledLabel LBalance;

    public CompaniesScreen(CompaniesMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);

        columns = new ArrayList<>();
        columns.add(2);
    }

    /**
     * On each call, re-parses the chosen record, rebuilds the list after recent storage writes,
     * and fills in a missing co-owner value.
     */
    @Override
    protected void method_37432() {
        super.method_37432();

        // If the stored entry for the key is gone (null), the list is rebuilt with no preferred
        // name, so selection falls back to the last company.
        if(companyIndex != -1 && LBCompanies.getSelectedIndex() != -1) {
            String v = VDStorageHandler.get(level, companyIndex, VDMemoryIDs.TRANSPORT_COMPANY);
            if(v == null) {
                update(null, false);
            }else {
                company = new VDTransportCompany(v);
            }
        }

        // Storage reports writes within the last second; the lastCheck gap limits rebuilds, e.g. a
        // write at t=0 rebuilds on the first call, and calls 200 or 900 ms later return early.
        if(VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRANSPORT_COMPANY, TimeHelper.seconds(1))) {
            // This return leaves the whole method, so the co-owner step below is also skipped on
            // that call.
            if (TimeHelper.now() - lastCheck < 1000)
                return;
            update(company == null ? null : company.name, false);
            lastCheck = TimeHelper.now();
        }

        // A record parsed with null co-owners gets "-" written at position 3 of its stored entry,
        // which the next re-read picks up; if the key no longer exists, the list is rebuilt
        // instead.
        if(company != null && company.coOwners == null) {
            if(VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).containsKey(companyIndex)) {
                VDStorageHandler.updateVal(level, VDMemoryIDs.TRANSPORT_COMPANY, companyIndex, 3, "-");
            }else {
                update(null, false);
            }
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int left = 0;
        int top = 0;
        int w = 150;
        int th = 10;
        // These six config colours are used only as the defaults of a newly added company.
        int busColor = Colors.rgb(ModCommonConfig.BUS_COLOR_R.get(), ModCommonConfig.BUS_COLOR_G.get(), ModCommonConfig.BUS_COLOR_B.get());
        int trolleybusColor = Colors.rgb(ModCommonConfig.TROLLEYBUS_COLOR_R.get(), ModCommonConfig.TROLLEYBUS_COLOR_G.get(), ModCommonConfig.TROLLEYBUS_COLOR_B.get());
        int tramColor = Colors.rgb(ModCommonConfig.TRAM_COLOR_R.get(), ModCommonConfig.TRAM_COLOR_G.get(), ModCommonConfig.TRAM_COLOR_B.get());
        int overgroundColor = Colors.rgb(ModCommonConfig.OVERGROUND_COLOR_R.get(), ModCommonConfig.OVERGROUND_COLOR_G.get(), ModCommonConfig.OVERGROUND_COLOR_B.get());
        int undergroundColor = Colors.rgb(ModCommonConfig.UNDERGROUND_COLOR_R.get(), ModCommonConfig.UNDERGROUND_COLOR_G.get(), ModCommonConfig.UNDERGROUND_COLOR_B.get());
        int skywayColor = Colors.rgb(ModCommonConfig.SKYWAY_COLOR_R.get(), ModCommonConfig.SKYWAY_COLOR_G.get(), ModCommonConfig.SKYWAY_COLOR_B.get());

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.company"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4).alwaysVisible());

        // The list follows the storage map's iteration order; list entries are matched back to
        // records by name, not by position.
        List<String> companyNames = new ArrayList<>();
        for(Map.Entry<Integer, String> e : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
            VDTransportCompany c = new VDTransportCompany(e.getValue());
            companyNames.add(c.name);
        }
        // On selection, takes the first record whose name equals the selected text, stores it and
        // its key, and saves the list index to player data; with duplicate names the first match
        // in map order wins.
        LBCompanies = new ListBox(left, top, w, 6, companyNames, true, e -> {
            for(Map.Entry<Integer, String> e2 : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
                VDTransportCompany c = new VDTransportCompany(e2.getValue());
                if(c.name.equals(LBCompanies.getValue())) {
                    company = c;
                    companyIndex = e2.getKey();
                    new ScreenPlayerDataServerboundPacket("COMPUTER_COMPANY_SELECTED", LBCompanies.getSelectedIndex()).sendToServer();
                    break;
                }
            }
        });
        addWidget(LBCompanies, new Fragment(LBCompanies).alwaysVisible());
        // Restores the index saved with the player's data; when there is exactly one company, it
        // is selected whatever was saved.
        LBCompanies.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_COMPANY_SELECTED);

        if(LBCompanies.count() == 1) {
            LBCompanies.setSelectedIndex(0);
        }

        // Looks up the selected company by name and scans every TRANSPORT_LINE record; if any
        // line's companyID equals its key, deletion is refused with an error; otherwise the record
        // is removed and the list rebuilt.
        BDelete = new IconButton(left, top, "icon_delete", e -> {
            if(LBCompanies.getSelectedIndex() == -1)
                return;
            for(Map.Entry<Integer, String> e2 : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
                VDTransportCompany c = new VDTransportCompany(e2.getValue());
                if(c.name.equals(LBCompanies.getValue())) {
                    boolean linesConnected = false;
                    for(Map.Entry<Integer, String> e3 : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE).entrySet()) {
                        VDTransportLine l = new VDTransportLine(e3.getValue());
                        if(l.companyID == e2.getKey()) {
                            linesConnected = true;
                            break;
                        }
                    }
                    if(linesConnected) {
                        setError(Translation.get("ptm2.company.delete_error"));
                        return;
                    }
                    VDStorageHandler.remove(level, e2.getKey(), VDMemoryIDs.TRANSPORT_COMPANY);
                    update(null, false);
                    return;
                }
            }
        });
        addWidget(BDelete, new Fragment(BDelete).appendNext());

        // Gathers the existing names so OpSystemUtil.newName can choose a new one, and records the
        // player as owner and the current date as the establishing date, formatted with the
        // level's date format and time zone.
        BAdd = new IconButton(left, top, "icon_add", e -> {
            List<String> companies = new ArrayList<>(VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).values());
            List<String> names = new ArrayList<>();
            List<String> copy = new ArrayList<>(companies);
            for(String c : copy) {
                VDTransportCompany cmp = new VDTransportCompany(c);
                names.add(cmp.name);
            }
            String name = OpSystemUtil.newName("ptm2.company.new", names);
            String owner = PTMEntity.getName(entity);
            SimpleDateFormat sdf = new SimpleDateFormat(PTM.DATA.get(level).DATE_FORMAT);
            sdf.setTimeZone(TimeHelper.timeZone(level));
            String established = sdf.format(new Date());
            String depot = Translation.get("ptm2.company.to_depot");
            String route = Translation.get("ptm2.company.to_route");
            // The new record starts with zero balance and counters, both flags false, six "to
            // route" texts, six "to depot" texts and the six config colours.
            VDStorageHandler.add(level, new VDTransportCompany(name, "", owner, "", established, 0.0, 0, 0, false, false, route, route, route, route, route, route, depot, depot, depot, depot, depot, depot, busColor, trolleybusColor, tramColor, overgroundColor, undergroundColor, skywayColor).toString());
            // clear drops the old selection first, then update selects the new company by name.
            clear();
            update(name, false);
        });
        addWidget(BAdd, new Fragment(BAdd).alwaysVisible().appendNext());

        // Does nothing until a company key is set; the key is sent as text together with the
        // current layout.
        BEdit = new IconButton(left, top, "icon_edit", e -> {
            if(companyIndex != -1)
                ModNetwork.sendToServer(new ScreenServerboundPacket(645, layout, String.valueOf(companyIndex)));
        });
        addWidget(BEdit, new Fragment(BEdit).pageBreak());

        LOwner = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.owner"), Colors.text(), true, false, false);
        addWidget(LOwner, new Fragment(LOwner).spaceBefore(12));

        LCoOwners = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.co_owners"), Colors.text(), true, false, false);
        addWidget(LCoOwners, new Fragment(LCoOwners));

        LEstablished = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.established"), Colors.text(), true, false, false);
        addWidget(LEstablished, new Fragment(LEstablished));

        LVehicles = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.vehicles"), Colors.text(), true, false, false);
        addWidget(LVehicles, new Fragment(LVehicles));

        LJourneys = new ScaledLabel(left, top, w, th, Translation.get("ptm2.company.journeys"), Colors.text(), true, false, false);
        addWidget(LJourneys, new Fragment(LJourneys));

        LBalance = new ScaledLabel(left, top, w, th, Translation.get("ptm2.banking.balance"), Colors.text(), true, false, false);
        addWidget(LBalance, new Fragment(LBalance));

        updateGetters();
        loaded = true;
    }

    /**
     * Resets the selection on screen and in the player's saved data (-1), and reloads the names on
     * the calling thread.
     */
    private void clear() {
        this.company = null;
        companyIndex = -1;
        List<String> companies = new ArrayList<>();
        List<String> companyDataList = new ArrayList<>(VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).values());
        for(String companyData : companyDataList) {
            VDTransportCompany c = new VDTransportCompany(companyData);
            companies.add(c.name);
        }
        LBCompanies.setValues(companies);
        LBCompanies.clearSelection();
        new ScreenPlayerDataServerboundPacket("COMPUTER_COMPANY_SELECTED", -1).sendToServer();
    }

    /**
     * Rebuilds the list on a CompletableFuture task, so these widget and field changes happen off
     * the calling thread; delayed adds a 400 ms wait. A given name is selected; if nothing ends up
     * selected, the last company is chosen, e.g. index 2 of three. Empty storage clears company,
     * companyIndex and the saved selection.
     */
    private void update(@Nullable String name, boolean delayed) {
        CompletableFuture.runAsync(() -> {
            TimeHelper.wait(delayed ? 400 : 0);
            List<String> companyNames = new ArrayList<>();
            List<String> companyDataList = new ArrayList<>(VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).values());
            for(String companyData : companyDataList) {
                VDTransportCompany c = new VDTransportCompany(companyData);
                companyNames.add(c.name);
            }
            LBCompanies.setValues(companyNames);
            if(name != null)
                LBCompanies.setValue(name);

            if(LBCompanies.getSelectedIndex() == -1 && !companyNames.isEmpty()) {
                LBCompanies.setSelectedIndex(companyNames.size() - 1);
            }

            if(companyNames.isEmpty()) {
                company = null;
                companyIndex = -1;
                new ScreenPlayerDataServerboundPacket("COMPUTER_COMPANY_SELECTED", -1).sendToServer();
            }
        });
    }

    /**
     * Rebuilds each label's text as its caption plus the company's value; with no company, no
     * pairs are added.
     */
    @Override
    public void updateGetters() {
        getters.clear();

        if(company == null)
            return;

        getters.add(Pair.of(LOwner, Translation.get("ptm2.company.owner") + ": " + company.owner));
        getters.add(Pair.of(LCoOwners, Translation.get("ptm2.company.co_owners") + ": " + company.coOwners));
        getters.add(Pair.of(LEstablished, Translation.get("ptm2.company.established") + ": " + company.established));
        getters.add(Pair.of(LVehicles, Translation.get("ptm2.company.vehicles") + ": " + company.totalVehicles));
        getters.add(Pair.of(LJourneys, Translation.get("ptm2.company.journeys") + ": " + company.totalJourneys));
        getters.add(Pair.of(LBalance, Translation.get("ptm2.banking.balance") + ": " + company.balance));
    }

    /**
     * True while no company is chosen; the heading, the list and the add button are the fragments
     * marked alwaysVisible.
     */
    @Override
    public boolean hideFragments() {
        return company == null;
    }
}
