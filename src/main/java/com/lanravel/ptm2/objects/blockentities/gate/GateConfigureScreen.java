/*
 * Client screen that edits a gate's mode, accepted payment types and transport company. The gate
 * position is parsed from the screen title, the widgets are pre-filled from the block state at
 * that position, and save() sends the choices to the server and also applies them to the client
 * level at once. The widgets are created in method_25426 and are read only by save(), so save()
 * depends on init having run.
 */
package com.lanravel.ptm2.objects.blockentities.gate;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ToggleIconButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

@SuppressWarnings("unchecked")
public class GateConfigureScreen extends SimpleScreen<GateConfigureMenu> {
    /**
     * Stays this shared default instance unless a position is parsed from the title. The later
     * checks compare references, so they mean "a position was parsed" rather than comparing
     * coordinates.
     */
    private class_2338 bPos = class_2338.field_10980;

    ToggleIconButton TMode;
    ScaledLabel LHeading;
    CheckBox TPhone;
    CheckBox TBank;
    ComboBox CBCompany;

    public GateConfigureScreen(GateConfigureMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text, 170, 110, true);
        // The title carries the position as text after the first '=', for example "#pos=10,64,-3"
        // gives "10,64,-3" to Converter.toPos.
        if (text.getString().contains("pos=")) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            this.bPos = Converter.toPos(pos);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        boolean exit = false;
        boolean phone = true;
        boolean bank = true;
        int company = 0;

        // Defaults (entry mode, both payment types, company 0) stay in place when no position is
        // known.
        if (bPos != class_2338.field_10980) {
            class_2680 state = level.method_8320(bPos);
            // Reads the payment and company values through GateIn's properties, even when the
            // block at bPos is an exit gate.
            exit = state.method_26204() == ModBlocks.GATE_EXIT.get();
            phone = (boolean) state.method_11654(GateIn.SMARTPHONE);
            bank = (boolean) state.method_11654(GateIn.BANK_CARD);
            company = (int) state.method_11654(GateIn.COMPANY);
        }


        LHeading = new ScaledLabel(this.field_2776 + 4, this.field_2800 + 4, 140, 10, Translation.get("ptm2.gate.configure"), Colors.text(), true, false, false);
        method_25429(LHeading);

        // The toggle starts on for any block that is not GATE_EXIT. Its value is later passed as
        // the packet's exit flag, and true there produces GATE_IN.
        TMode = new ToggleIconButton(this.field_2776 + 146, this.field_2800 + 3, "icon_gate", !exit, e -> { });
        method_25429(TMode);

        List<String> companies = new ArrayList<>();

        // Collects the names of all stored transport companies. They are sorted alphabetically, so
        // a stored index points into this sorted list, not at a storage key.
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).entrySet()) {
            VDTransportCompany cmp = new VDTransportCompany(entry.getValue());
            companies.add(cmp.name);
        }
        companies.sort(Comparator.naturalOrder());

        ScaledLabel lblCompany = new ScaledLabel(this.field_2776 + 10, LHeading.method_46427() + 14, 150, 11, Translation.get("ptm2.gate.company"), Colors.text(), true, false, false);
        method_25429(lblCompany);
        CBCompany = new ComboBox(this.field_2776 + 10, lblCompany.method_46427() + 14, 150, 20, companies, e -> { });
        // The block's company value (0 to 15) is used directly as the selected index in the sorted
        // list.
        CBCompany.setSelectedIndex(company);
        method_25429(CBCompany);

        TBank = new CheckBox(this.field_2776 + 10, this.field_2800 + 55, 150, Translation.get("ptm2.gate.bank_card"), bank);
        method_25429(TBank);

        TPhone = new CheckBox(this.field_2776 + 10, this.field_2800 + 77, 150, Translation.get("ptm2.gate.smartphone"), phone);
        method_25429(TPhone);
    }

    @Override
    public void save() {
        // Without a parsed position nothing is sent or changed.
        if (bPos != class_2338.field_10980) {
            ModNetwork.sendToServer(new GateConfigureServerboundPacket(
                    bPos, TMode.getValue(), TPhone.getValue(), TBank.getValue(), CBCompany.getSelectedIndex()));
            // Applies the same change to the client level right away, so the block updates before
            // the server's copy arrives.
            GateConfigureServerboundPacket.handle(this.level, bPos, TMode.getValue(), TPhone.getValue(), TBank.getValue(), CBCompany.getSelectedIndex());
        }
    }
}
