/*
 * Moves money between players' worker records, transport companies and no account at all, and
 * records each movement as a transaction. Every method reads the worker through VDUtils.getWorker
 * and rounds the new amount to two decimals. It writes that amount back with
 * VDStorageHandler.updateVal, then stores a serialized VDTransaction with VDStorageHandler.add in
 * the payer's or payee's level. Debits from a player check the balance first and return silently,
 * with no change, when it is short, unless the player has indefinite money.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTransaction;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDWorker;
import com.lanravel.ptm2.engine.base.PTMEntity;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class PaymentUtils {

    private PaymentUtils() {
    }

    /**
     * Searches the level's players one by one, comparing the username with the string of each
     * player's name.
     */
    public static class_1657 getPlayer(class_1937 level, String username) {
        for (class_1657 player : level.method_18456()) {
            if (player.method_5476().getString().equals(username)) {
                return player; // Найден игрок
            }
        }
        return null; // Не найден
    }

    /**
     * Requires both creative mode and the world's INDEFINITE_BANK_ACCOUNT setting.
     */
    public static boolean hasIndefiniteMoney(class_1657 player) {
        return PTMEntity.isInCreativeMode(player) && PTM.DATA.get(player.method_37908()).INDEFINITE_BANK_ACCOUNT;
    }

    public static double getBalance(class_1657 player) {
        // Because such players skip the balance check, their stored money can drop below zero;
        // negative stored values are reported here as 0.
        if (hasIndefiniteMoney(player)) return Double.MAX_VALUE;
        double value = VDUtils.getWorker(player).getSecond().money;
        if (value < 0) value = 0;
        return value;
    }

    /**
     * Looks up a company balance by exact name; the first match wins, and the result is 0 when no
     * company has that name.
     */
    public static double getBalance(class_1937 level, String name) {
        Map<Integer, String> companies = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY);
        for (Map.Entry<Integer, String> company : companies.entrySet()) {
            VDTransportCompany transportCompany = new VDTransportCompany(company.getValue());
            if (!transportCompany.name.equals(name)) continue;
            return transportCompany.balance;
        }
        return 0;
    }

    public static void transactionP2P(class_1657 from, class_1657 to, double amount, String details) {
        VDWorker vdWorker1 = VDUtils.getWorker(from).getSecond();
        // A short balance returns before anything is written or logged.
        if (vdWorker1.money - amount < 0 && !hasIndefiniteMoney(from)) return;

        VDWorker vdWorker2 = VDUtils.getWorker(to).getSecond();

        // Rounds to cents: 5.0 minus 1.234 gives 3.766, times 100 is 376.6, rounded to 377, so
        // 3.77 is stored.
        vdWorker1.money = Math.round((vdWorker1.money - amount) * 100.0D) / 100.0D;
        vdWorker2.money = Math.round((vdWorker2.money + amount) * 100.0D) / 100.0D;
        // The worker is fetched again for the first element of its pair, which updateVal takes as
        // the record to change; the same 2 and 5 arguments go with worker and company updates in
        // every method here.
        VDStorageHandler.updateVal(from.method_37908(), VDMemoryIDs.WORKER, VDUtils.getWorker(from).getFirst(), 2, vdWorker1.money);
        VDStorageHandler.updateVal(to.method_37908(), VDMemoryIDs.WORKER, VDUtils.getWorker(to).getFirst(), 2, vdWorker2.money);

        // The transaction is logged only in the sender's level.
        VDTransaction tr = new VDTransaction(from.method_5476().getString(), to.method_5476().getString(), amount, System.currentTimeMillis(), details);
        VDStorageHandler.add(from.method_37908(), tr.toString());
    }

    /**
     * Credits the company whose name equals to; with no matching company, the player is not
     * charged and nothing is logged.
     */
    public static void transactionP2C(class_1657 from, String to, double amount, String details) {
        VDWorker vdWorker1 = VDUtils.getWorker(from).getSecond();
        if (vdWorker1.money - amount < 0 && !hasIndefiniteMoney(from)) return;

        Map<Integer, String> companies = VDStorageHandler.getAll(from.method_37908(), VDMemoryIDs.TRANSPORT_COMPANY);
        for (Map.Entry<Integer, String> company : companies.entrySet()) {
            VDTransportCompany transportCompany = new VDTransportCompany(company.getValue());
            if (!transportCompany.name.equals(to)) continue;

            vdWorker1.money = Math.round((vdWorker1.money - amount) * 100.0D) / 100.0D;
            transportCompany.balance = Math.round((transportCompany.balance + amount) * 100.0D) / 100.0D;
            VDStorageHandler.updateVal(from.method_37908(), VDMemoryIDs.WORKER, VDUtils.getWorker(from).getFirst(), 2, vdWorker1.money);
            VDStorageHandler.updateVal(from.method_37908(), VDMemoryIDs.TRANSPORT_COMPANY, company.getKey(), 5, transportCompany.balance);

            VDTransaction tr = new VDTransaction(from.method_5476().getString(), transportCompany.name, amount, System.currentTimeMillis(), details);
            VDStorageHandler.add(from.method_37908(), tr.toString());
        }
    }

    /**
     * Pays from a company to a player: the player's stored money is credited and the named
     * company's balance debited; when no company matches, nothing changes.
     */
    public static void transactionC2P(String from, class_1657 to, double amount, String details) {
        VDWorker vdWorker2 = VDUtils.getWorker(to).getSecond();
        Map<Integer, String> companies = VDStorageHandler.getAll(to.method_37908(), VDMemoryIDs.TRANSPORT_COMPANY);
        for (Map.Entry<Integer, String> company : companies.entrySet()) {
            VDTransportCompany transportCompany = new VDTransportCompany(company.getValue());
            if (!transportCompany.name.equals(from)) continue;

            vdWorker2.money = Math.round((vdWorker2.money + amount) * 100.0D) / 100.0D;
            transportCompany.balance = Math.round((transportCompany.balance - amount) * 100.0D) / 100.0D;
            VDStorageHandler.updateVal(to.method_37908(), VDMemoryIDs.WORKER, VDUtils.getWorker(to).getFirst(), 2, vdWorker2.money);
            VDStorageHandler.updateVal(to.method_37908(), VDMemoryIDs.TRANSPORT_COMPANY, company.getKey(), 5, transportCompany.balance);

            VDTransaction tr = new VDTransaction(transportCompany.name, to.method_5476().getString(), amount, System.currentTimeMillis(), details);
            VDStorageHandler.add(to.method_37908(), tr.toString());
        }
    }

    public static void pay(class_1657 pl, double amount, String details) {
        VDWorker vdWorker = VDUtils.getWorker(pl).getSecond();
        if (vdWorker.money - amount < 0 && !hasIndefiniteMoney(pl)) return;

        vdWorker.money = Math.round((vdWorker.money - amount) * 100.0D) / 100.0D;
        VDStorageHandler.updateVal(pl.method_37908(), VDMemoryIDs.WORKER, VDUtils.getWorker(pl).getFirst(), 2, vdWorker.money);
        // The receiver name is empty because the money goes to no worker or company.
        VDTransaction tr = new VDTransaction(pl.method_5476().getString(), "", amount, System.currentTimeMillis(), details);
        VDStorageHandler.add(pl.method_37908(), tr.toString());
    }

    /**
     * Credits a player with no balance check and an empty sender name in the log.
     */
    public static void add(class_1657 pl, double amount, String details) {
        VDWorker vdWorker = VDUtils.getWorker(pl).getSecond();
        vdWorker.money = Math.round((vdWorker.money + amount) * 100.0D) / 100.0D;
        VDStorageHandler.updateVal(pl.method_37908(), VDMemoryIDs.WORKER, VDUtils.getWorker(pl).getFirst(), 2, vdWorker.money);
        VDTransaction tr = new VDTransaction("", pl.method_5476().getString(), amount, System.currentTimeMillis(), details);
        VDStorageHandler.add(pl.method_37908(), tr.toString());
    }
}
