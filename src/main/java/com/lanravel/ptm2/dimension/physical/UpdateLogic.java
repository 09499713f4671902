/*
 * Runs two per-level maintenance passes. trackPlayers snapshots every player position, hands the
 * positions keyed by UUID to PlayerTracker and broadcasts the bare positions to all clients.
 * removeOldTaxiOrders drops stored taxi orders whose order date, set to the order's hour and
 * minute plus 20 minutes, lies in the past.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDTaxiOrder;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.packets.sync.PlayerTrackingClientboundPacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class UpdateLogic {
    private UpdateLogic() {}

    public static void trackPlayers(class_1937 level) {
        // Clients receive only a position list with no identities, while the server-side tracker
        // gets a UUID-keyed map. Both are rebuilt on every call, so players no longer returned by
        // getPlayers drop out.
        List<class_243> playerPositions = new ArrayList<>();
        Map<UUID, class_243> trackedPlayers = new HashMap<>();

        for (class_1657 player : PTMWorld.getPlayers(level)) {
            class_243 position = player.method_19538();
            playerPositions.add(position);
            trackedPlayers.put(player.method_5667(), position);
        }

        PlayerTracker.setTrackedPlayerPositions(trackedPlayers);
        new PlayerTrackingClientboundPacket(playerPositions).sendToAllClients();
    }

    public static void removeOldTaxiOrders(class_1937 level) {
        // Iterates over a copy of the entries because matching orders are removed from storage
        // inside the loop.
        List<Map.Entry<Integer, String>> entries = new ArrayList<>(VDStorageHandler.getAll(level, VDMemoryIDs.TAXI_ORDER).entrySet());

        for (Map.Entry<Integer, String> entry : entries) {
            VDTaxiOrder order = new VDTaxiOrder(entry.getValue());
            Date currentTime = new Date();

            SimpleDateFormat dateFormat = new SimpleDateFormat(PTM.DATA.get(level).DATE_FORMAT);
            dateFormat.setTimeZone(TimeHelper.timeZone(level));

            Date orderTime;
            try {
                orderTime = dateFormat.parse(order.DATE);
            } catch (Exception e) {
                // An order date that fails to parse falls back to the current moment, so only the
                // stored hour and minute decide the expiry.
                orderTime = new Date();
            }

            // Uses the level time zone, the same one given to the parser, so the date and the
            // clock fields are read consistently. For example, an order dated today at hour "14"
            // and minute "50" expires at 15:10 and is removed on the first pass after that.
            Calendar cal = Calendar.getInstance(TimeHelper.timeZone(level));
            cal.setTime(orderTime);
            cal.set(Calendar.HOUR_OF_DAY, Converter.toInt(order.hour));
            cal.set(Calendar.MINUTE, Converter.toInt(order.minute));

            cal.add(Calendar.MINUTE, 20);
            orderTime = cal.getTime();

            if (currentTime.after(orderTime)) {
                VDStorageHandler.remove(level, entry.getKey(), VDMemoryIDs.TAXI_ORDER);
            }
        }
    }
}
