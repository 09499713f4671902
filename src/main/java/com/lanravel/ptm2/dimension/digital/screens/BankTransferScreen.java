/*
 * Shows a single-column bank transfer form: a receiver combo box filled from stored workers and
 * transport companies, an amount box and a description box, followed by a send button. Sending
 * checks the description and the player's balance on the client, sends a
 * BankTransferServerboundPacket, and then runs closeAction, which sends a screen request with code
 * 809 carrying the current layout. The preselected receiver comes from the data part of the
 * screen's text.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.BankTransferMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDWorker;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.BankTransferServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class BankTransferScreen extends AdaptableScreen<BankTransferMenu> {

    /**
     * Receiver name taken from the screen text by OpSystemUtil.getData; it is used only to
     * preselect the combo box.
     */
    private final String receiver0;

    ComboBox CBReceiver;
    IntNumericBox NAmount;
    TextBox TBDescription;

    public BankTransferScreen(BankTransferMenu menu, class_1661 inventory, class_2561 text) {
        super(menu, inventory, OpSystemUtil.getLayout(text), text);
        this.receiver0 = OpSystemUtil.getData(text);
        // Replaces the column setup with a single entry of 1 before switching to single-column
        // mode.
        columns = new ArrayList<>();
        columns.add(1);
        useSingleColumn();
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int x = 0;
        int y = 0;
        int w = 120;
        int h = 18;
        int th = 10;

        ScaledLabel lblHeading = new ScaledLabel(x, y, w, th, Translation.get("ptm2.banking.transfer"), Colors.heading(), true, false, false);
        addWidget(lblHeading, new Fragment(lblHeading).spaceBefore(14).spaceAfter(4));

        ScaledLabel lblReceiver = new ScaledLabel(x, y, w, th, Translation.get("ptm2.banking.receiver"), Colors.text(), true, false, false);
        addWidget(lblReceiver, new Fragment(lblReceiver));

        // Null and empty storage entries are ignored, and a worker whose name equals the player
        // entity's own name is skipped, so the player is not offered as a receiver.
        List<String> receiversData = new ArrayList<>();
        for (String data : VDStorageHandler.getAll(level, VDMemoryIDs.WORKER).values()) {
            if (data != null && !data.isEmpty()) {
                VDWorker worker = new VDWorker(data);
                if (worker.name.equals(entity.method_5477().getString())) continue;
                receiversData.add(worker.name);
            }
        }
        for (String data : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY).values()) {
            if (data != null && !data.isEmpty()) {
                receiversData.add(new VDTransportCompany(data).name);
            }
        }
        // Sorted in natural String order, which is case-sensitive. A worker and a company with the
        // same name both appear, and indexOf below picks the first of them.
        Collections.sort(receiversData);
        CBReceiver = new ComboBox(x, y, w, h, receiversData, e -> {});
        // If receiver0 is in the list, its first index is selected; otherwise the first entry is
        // selected. With no receivers at all, no index is set.
        if (!receiver0.isEmpty() && receiversData.contains(receiver0)) {
            CBReceiver.setSelectedIndex(receiversData.indexOf(receiver0));
        } else if (!receiversData.isEmpty()) {
            CBReceiver.setSelectedIndex(0);
        }
        addWidget(CBReceiver, new Fragment(CBReceiver).spaceAfter(4));

        ScaledLabel lblAmount = new ScaledLabel(x, y, w, th, Translation.get("ptm2.banking.amount"), Colors.text(), true, false, false);
        addWidget(lblAmount, new Fragment(lblAmount));
        NAmount = new IntNumericBox(x, y, w, h, 0, 0, 1, 1000000);
        addWidget(NAmount, new Fragment(NAmount).spaceAfter(4));

        ScaledLabel lblDescription = new ScaledLabel(x, y, w, th, Translation.get("ptm2.banking.description"), Colors.text(), true, false, false);
        addWidget(lblDescription, new Fragment(lblDescription));
        TBDescription = new TextBox(x, y, w, h, "");
        addWidget(TBDescription, new Fragment(TBDescription).spaceAfter(4));

        IconButton send = new IconButton(x, y, "icon_right", e -> {
            // A description that is empty after trimming blocks the send with an error and leaves
            // the screen open.
            if (TBDescription.getValue().trim().isEmpty()) {
                setError(Translation.get("ptm2.banking.description_missing"));
                return;
            }
            // The balance check is skipped when the player has indefinite money. With balance 50
            // and amount 80 the not-enough error shows; with balance 80 and amount 80 the check
            // passes, because the comparison is strict.
            if (PaymentUtils.getBalance(entity) < NAmount.getValueI() && !PaymentUtils.hasIndefiniteMoney(entity)) {
                setError(Translation.get("ptm2.atm.not_enough"));
                return;
            }
            // The transfer packet is sent before closeAction, so it goes out ahead of the 809
            // screen request.
            ModNetwork.sendToServer(new BankTransferServerboundPacket(CBReceiver.getValue(), NAmount.getValueI(), TBDescription.getValue()));
            closeAction();
        });
        addWidget(send, new Fragment(send));

        loaded = true;
    }

    @Override
    public void closeAction() {
        ModNetwork.sendToServer(new ScreenServerboundPacket(809, layout, ""));
    }
}
