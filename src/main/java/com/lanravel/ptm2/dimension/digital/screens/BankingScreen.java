/*
 * Builds a one-column account page whose labels start empty and get their text only in
 * loadTransactions, after the list box exists. That method reads every stored transaction record
 * of the level and keeps those that carry the player's name. It sorts them, turns each into a row
 * sized to the list's width, and sums earnings and spendings along the way. The balance comes from
 * PaymentUtils and not from these sums, so earnings minus spendings need not equal it. The order
 * of the addWidget calls, together with each Fragment, decides where a widget lands.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.BankingMenu;
import com.lanravel.ptm2.dimension.digital.rows.TransactionRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransaction;
import com.lanravel.ptm2.dimension.virtual.util.PaymentUtils;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

/**
 * The player's account: balance, what came in and went out, and the transactions the player sent
 * or received, newest first. The transfer button opens the bank transfer screen.
 */
public class BankingScreen extends AdaptableScreen<BankingMenu> {

    /**
     * Created empty in method_25426 and filled in loadTransactions; all three end with the same
     * money label suffix.
     */
    ScaledLabel LBalance, LEarnings, LSpendings;
    LayoutListBox LBTransactions;

    public BankingScreen(BankingMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        // Every widget is built at 0,0 with the same width, so the Fragment given to addWidget and
        // the order of the calls place it.
        int left = 0, top = 0, w = 120, h = 18, th = 10;

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.banking"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(4));

        LBalance = new ScaledLabel(left, top, w, th, "", Colors.text(), true, false, false);
        addWidget(LBalance, new Fragment(LBalance));
        LEarnings = new ScaledLabel(left, top, w, th, "", Colors.text(), true, false, false);
        // Earnings and spendings each take half the width, and appendNext keeps spendings on the
        // same line beside earnings.
        addWidget(LEarnings, new Fragment(LEarnings).widthModifier(0.5F).appendNext());
        LSpendings = new ScaledLabel(left, top, w, th, "", Colors.text(), true, false, false);
        addWidget(LSpendings, new Fragment(LSpendings).widthModifier(0.5F).spaceAfter(4));

        ScaledLabel transactions = new ScaledLabel(left, top, w, th, Translation.get("ptm2.banking.transactions"), Colors.text(), true, false, false);
        addWidget(transactions, new Fragment(transactions));

        // The list only shows the records, so no row is selected.
        LBTransactions = new LayoutListBox(left, top, w, 8, new ArrayList<>(), comp -> {});
        LBTransactions.setSelectionEnabled(false);
        addWidget(LBTransactions, new Fragment(LBTransactions).spaceAfter(4));

        SimpleButton transfer = new SimpleButton(left, top, w, h, Translation.get("ptm2.banking.new_transfer"),
                e -> ModNetwork.sendToServer(new ScreenServerboundPacket(811, layout, "")));
        addWidget(transfer, new Fragment(transfer));

        // The rows take their width from the list, so it must exist first.
        loadTransactions();
        // Set only after the list has its rows and the labels their text.
        loaded = true;
    }

    /**
     * Fills the labels and the list from the stored transactions. A record counts as the player's
     * when the player's name is its sender or receiver; money sent to oneself counts both ways.
     */
    private void loadTransactions() {
        // Records are matched on this name string, not on an id, so records made under a different
        // name are no longer counted as the player's.
        String name = entity.method_5476().getString();
        // An unset label leaves no suffix; a label L becomes " L", so a balance of 12 reads "12
        // L".
        String money = PTM.DATA.get(level).MONEY_LABEL == null ? "" : " " + PTM.DATA.get(level).MONEY_LABEL;

        List<VDTransaction> own = new ArrayList<>();
        // Only the map's values, the serialized records, are read; null or empty entries are
        // skipped before parsing so no empty record is built.
        for (String data : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSACTION).values()) {
            if (data == null || data.isEmpty()) continue;
            VDTransaction tr = new VDTransaction(data);
            if (Objects.equals(tr.sender, name) || Objects.equals(tr.receiver, name)) own.add(tr);
        }
        // Largest timestamp first, so the newest record heads the list; List.sort is stable, so
        // records with equal timestamps keep the map's order.
        own.sort(Comparator.comparingLong((VDTransaction tr) -> tr.timestamp).reversed());

        // The date pattern comes from the level data and is followed by either a 24-hour or a
        // 12-hour time: a date pattern "dd.MM.yyyy" becomes "dd.MM.yyyy HH:mm" or "dd.MM.yyyy
        // hh:mm a".
        String dateFormat = PTM.DATA.get(level).DATE_FORMAT + " " + (PTM.DATA.get(level).TIME_FORMAT24 ? "HH:mm" : "hh:mm a");
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Without the level's time zone the formatter would use the JVM's default zone, and the
        // times would be shifted.
        sdf.setTimeZone(TimeHelper.timeZone(level));

        double earnings = 0, spendings = 0;
        List<TransactionRowLayout> rows = new ArrayList<>();
        for (VDTransaction tr : own) {
            boolean in = Objects.equals(tr.receiver, name);
            boolean out = Objects.equals(tr.sender, name);
            if (in) earnings += tr.amount;
            if (out) spendings += tr.amount;
            // Money moved to oneself changes nothing, so it shows without a sign.
            String sign = in && !out ? "+" : out && !in ? "-" : "";
            String description = tr.description == null ? "" : tr.description;
            // The amount text is the sign plus the rounded amount, so an incoming 3.456 shows as
            // "+3.46" and an outgoing 12.0 as "-12".
            rows.add(new TransactionRowLayout(LBTransactions.method_25368(), sdf.format(new Date(tr.timestamp)), description, sign + amount(tr.amount)));
        }
        // With no own records, a single placeholder row with an empty date and amount stands in,
        // so the list is never blank.
        if (rows.isEmpty())
            rows.add(new TransactionRowLayout(LBTransactions.method_25368(), "", Translation.get("ptm2.banking.no_transactions"), ""));
        LBTransactions.setRows(rows);

        // An indefinite account has no number to show.
        String balance = PaymentUtils.hasIndefiniteMoney(entity) ? "∞" : amount(PaymentUtils.getBalance(entity));
        LBalance.setText(Translation.get("ptm2.banking.balance") + ": " + balance + money);
        // A transfer of 5 to oneself adds 5 to both earnings and spendings.
        LEarnings.setText(Translation.get("ptm2.banking.earnings") + ": " + amount(earnings) + money);
        LSpendings.setText(Translation.get("ptm2.banking.spendings") + ": " + amount(spendings) + money);
    }

    /**
     * Whole amounts without decimals, others with two: 12.0 gives "12" and 3.456 gives "3.46".
     */
    private static String amount(double value) {
        // Rounds to hundredths by scaling: 3.456 becomes 345.6, rounds to 346 and divides back to
        // 3.46.
        double rounded = Math.round(value * 100.0D) / 100.0D;
        // Math.rint equals the value only when it has no fraction; the long cast then drops the
        // ".0" that String.valueOf(double) would print.
        if (rounded == Math.rint(rounded)) return String.valueOf((long) rounded);
        // Locale.ROOT keeps a dot as the decimal mark in any player locale, so 2.5 shows as
        // "2.50", not "2,50".
        return String.format(Locale.ROOT, "%.2f", rounded);
    }
}
