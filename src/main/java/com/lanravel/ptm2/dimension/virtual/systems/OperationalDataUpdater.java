/*
 * Builds, per dimension, a list of operational warnings and errors for every transport company and
 * stores it under OPERATIONAL_DATA. run() first claims the dimension in a shared static set. It
 * then does nothing unless dataChanged() sees a recent update in one of six storage categories, or
 * the 30_000 interval since lastRun has passed. For each company, in ascending id order,
 * collectEntries() checks routes, platforms, stations and lines and adds company-wide warnings,
 * and addEntry() drops duplicates. The entries are numbered from 1 and written only when they
 * differ from what is stored, and the next id is set to follow them.
 */
package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDOperationalData;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDErrors;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.OperationalSeverity;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Holds per-instance state in lastRun, so the rate limit only spans calls made on the same
 * instance.
 */
public class OperationalDataUpdater implements Runnable {
    // Dimensions with an update in progress; prevents overlapping runs per dimension
    private static final Set<class_5321<class_1937>> runningUpdates = ConcurrentHashMap.newKeySet();
    private final class_1937 level;
    /**
     * Compared with differences of TimeHelper.now(); it forces a rebuild at least this often even
     * when no storage category reports a change.
     */
    private static final long MIN_UNCHANGED_UPDATE_INTERVAL = 30_000L;
    /**
     * Starts at 0, so the first run passes the interval check unless now() is below 30_000.
     */
    private long lastRun;

    public OperationalDataUpdater(class_1937 level) {
        this.level = level;
    }

    @Override
    public void run() {
        class_5321<class_1937> dimension = level.method_27983();
        // add returns false when another run already holds this dimension, so this call ends at
        // once without touching lastRun.
        if (!runningUpdates.add(dimension)) {
            return;
        }

        try {
            boolean changed = dataChanged();
            final long now = TimeHelper.now();

            // Example: with no change, now 40_000 and lastRun 20_000, the gap of 20_000 is under
            // 30_000, so the run ends here and the finally block still releases the dimension.
            if (!changed && now - lastRun < MIN_UNCHANGED_UPDATE_INTERVAL) {
                return;
            }

            lastRun = now;
            Map<Integer, String> companyData = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_COMPANY);
            List<Map.Entry<Integer, String>> companies = new ArrayList<>(companyData.entrySet());
            // Sorting by company id keeps the numbering stable between runs, so an unchanged set
            // of diagnostics yields an equal map and no write.
            companies.sort(Comparator.comparingInt(Map.Entry::getKey));

            LinkedHashMap<Integer, String> serialized = new LinkedHashMap<>();
            // Ids run across all companies: two companies with 2 and 1 entries get ids 1, 2 and 3,
            // and the next id becomes 4.
            int idCounter = 1;

            for (Map.Entry<Integer, String> entry : companies) {
                int companyId = entry.getKey();
                List<VDOperationalData> entries = collectEntries(companyId);
                for (VDOperationalData dataEntry : entries) {
                    serialized.put(idCounter, dataEntry.toString());
                    idCounter++;
                }
            }

            HashMap<Integer, String> payload = new HashMap<>(serialized);
            HashMap<Integer, String> existing = new HashMap<>(PTM.VD_STORAGE.get(level).OPERATIONAL_DATA);

            // Map.equals compares entries regardless of ordering, so only content differences
            // trigger a write; an empty payload replaces non-empty stored data.
            if (!existing.equals(payload)) {
                VDStorageHandler.set(level, payload, VDMemoryIDs.OPERATIONAL_DATA);
            }

            // Runs even when the write is skipped; with no entries at all, idCounter stays at 1.
            VDStorageHandler.setNextID(level, VDMemoryIDs.OPERATIONAL_DATA, idCounter);
        } finally {
            // In finally so that an exception or early return still frees the dimension for later
            // runs.
            runningUpdates.remove(dimension);
        }
    }

    /**
     * All six categories are queried, with no short-circuit, each against the window
     * TimeHelper.seconds(5); any single reported update counts as a change.
     */
    private boolean dataChanged() {
        int gap = 5;
        boolean c1 = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRANSPORT_COMPANY, TimeHelper.seconds(gap));
        boolean c2 = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRANSPORT_LINE, TimeHelper.seconds(gap));
        boolean c3 = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.ROUTE, TimeHelper.seconds(gap));
        boolean c4 = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.PLATFORM, TimeHelper.seconds(gap));
        boolean c5 = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.STATION, TimeHelper.seconds(gap));
        boolean c6 = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRAFFIC_LANE, TimeHelper.seconds(gap));
        return c1 || c2 || c3 || c4 || c5 || c6;
    }

    /**
     * Produces one company's diagnostics in a fixed order: route checks first, then per-line
     * checks, then company-wide warnings.
     */
    private List<VDOperationalData> collectEntries(int companyID) {
        List<VDOperationalData> entries = new ArrayList<>();
        Map<Integer, VDTransportLine> lines = VDUtils.loadLinesForCompany(level, companyID);
        Map<Integer, String> routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);
        Map<Integer, List<VDRoute>> routesByLine = new HashMap<>();

        for (Map.Entry<Integer, VDTransportLine> entry : lines.entrySet()) {
            VDTransportLine line = entry.getValue();
            // Lines whose type id is below BUS are deleted from storage here, but they stay in the
            // local map, so this pass still checks them and their routes.
            if (line.type < VehicleTypes.BUS.getID()) {
                VDStorageHandler.remove(level, entry.getKey(), VDMemoryIDs.TRANSPORT_LINE);
            }
        }

        // Every stored route is scanned, and routes whose lineID is not one of this company's
        // lines are skipped; that is how routes are tied to the company.
        for (Map.Entry<Integer, String> entry : routes.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if (!lines.containsKey(route.lineID)) continue;

            // Recorded before the checks, so a line whose routes have errors still counts as
            // having routes in the line loop below.
            routesByLine.computeIfAbsent(route.lineID, k -> new ArrayList<>()).add(route);

            if (VDErrors.routeHasNoStops(route)) {
                addEntry(entries, routeEntry(companyID, lines, route, "ptm2.error.route_no_stops", null));
            }

            List<Integer> stops = Converter.toIntList(route.stops);
            if (!stops.isEmpty()) {
                int firstPlatformID = stops.get(0);
                int lastPlatformID = stops.get(stops.size() - 1);

                // Flags the route when its first platform is closed, or when its last is closed
                // with no continuation; e.g. stops [4, 9] with 9 closed pass only if another
                // non-service route of the line starts at 9 with at least two stops.
                if (isPlatformClosed(firstPlatformID)
                        || (isPlatformClosed(lastPlatformID) && !hasContinuationRoute(entry.getKey(), route.lineID, lastPlatformID))) {
                    addEntry(entries, routeEntry(companyID, lines, route, "ptm2.error.route_closed_platform", null));
                }
            }

            // Each returned message becomes its own entry, with that message appended in
            // parentheses.
            List<String> missingPaths = VDErrors.hasPathBetweenStops(level, entry.getKey(), route);
            if (!missingPaths.isEmpty()) {
                for (String msg : missingPaths) {
                    addEntry(entries, routeEntry(companyID, lines, route, "ptm2.error.no_path_between_stops", msg));
                }
            }
        }

        for (Map.Entry<Integer, VDTransportLine> entry : lines.entrySet()) {
            int lineId = entry.getKey();
            VDTransportLine line = entry.getValue();
            List<VDRoute> associatedRoutes = routesByLine.get(lineId);

            // Null means the route scan above found no route referencing this line.
            if (associatedRoutes == null || associatedRoutes.isEmpty()) {
                addEntry(entries, lineEntry(companyID, lineId, line, OperationalSeverity.ERROR, "ptm2.error.line_no_routes"));
            }
            if (line.number.isEmpty()) {
                addEntry(entries, lineEntry(companyID, lineId, line, OperationalSeverity.WARNING, "ptm2.warning.line_no_number"));
            }
            // Only lines with scheduleType 1 are checked for a depot; -1 means no depot is set.
            if (line.depotID == -1 && line.scheduleType == 1) {
                addEntry(entries, lineEntry(companyID, lineId, line, OperationalSeverity.ERROR, "ptm2.error.line_no_depot"));
            }
            if (VDErrors.duplicateRouteNames(level, lineId)) {
                addEntry(entries, lineEntry(companyID, lineId, line, OperationalSeverity.WARNING, "ptm2.warning.route_duplicate_name"));
            }
        }

        // These four warnings are added per company, so every company gets its own copy of the
        // world-level warnings about time, daylight and transport spawning.
        if (lines.isEmpty()) {
            addEntry(entries, new VDOperationalData(companyID, OperationalSeverity.WARNING, Translation.get("ptm2.error.no_lines")));
        }

        if (TimeHelper.isTimeStopped(level)) {
            addEntry(entries, new VDOperationalData(companyID, OperationalSeverity.WARNING, Translation.get("ptm2.warning.time_stopped")));
        }

        if (!PTM.DATA.get(level).REAL_DAYLIGHT) {
            addEntry(entries, new VDOperationalData(companyID, OperationalSeverity.WARNING, Translation.get("ptm2.warning.real_time_disabled")));
        }

        if (!PTM.DATA.get(level).SPAWN_TRANSPORT) {
            addEntry(entries, new VDOperationalData(companyID, OperationalSeverity.WARNING, Translation.get("ptm2.warning.spawn_transport_disabled")));
        }

        return entries;
    }

    /**
     * Duplicates are found with List.contains, so they depend on VDOperationalData's equals; the
     * first occurrence keeps its position.
     */
    private void addEntry(List<VDOperationalData> entries, VDOperationalData entry) {
        if (entries.contains(entry)) return;
        entries.add(entry);
    }

    /**
     * The message is the line's full display name, a colon, then the translated text.
     */
    private VDOperationalData lineEntry(int companyID, int lineID, VDTransportLine line, OperationalSeverity severity, String translationID) {
        return new VDOperationalData(companyID, severity, line.getFullDisplayName(level, lineID) + ": " + Translation.get(translationID));
    }

    /**
     * Formats "number route (letter): text (msg)"; e.g. number "12", route "A - B", letter "x" and
     * msg "m" give "12 A - B (x): <text> (m)". A null, empty or "null" number becomes "?", an
     * empty route name becomes "? - ?", and an empty letter or msg is left out. Severity is always
     * ERROR. The route's line is found in lines because the caller skips routes of other lines.
     */
    private VDOperationalData routeEntry(int companyID, Map<Integer, VDTransportLine> lines, VDRoute route, String translationID, String msg) {
        StringBuilder builder = new StringBuilder();
        VDTransportLine line = lines.get(route.lineID);
        String number = (line.number != null && !line.number.isEmpty() && !line.number.equals("null")) ? line.number : "?";
        String routeDisplay = route.getDisplayName(level);
        if (routeDisplay.isEmpty()) routeDisplay = "? - ?";
        builder.append(number).append(" ").append(routeDisplay);
        String descriptor = route.letter;
        if (!descriptor.isEmpty()) {
            builder.append(" (").append(descriptor).append(")");
        }
        builder.append(": ").append(Translation.get(translationID));
        if (msg != null && !msg.isEmpty()) {
            builder.append(" (").append(msg).append(")");
        }
        return new VDOperationalData(companyID, OperationalSeverity.ERROR, builder.toString());
    }

    /**
     * Reloads all routes on each call and returns true if some other non-service route of the same
     * line has at least two stops and begins at platformID.
     */
    private boolean hasContinuationRoute(int routeID, int lineID, int platformID) {
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            if (entry.getKey() == routeID) continue;
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if (route.lineID != lineID || route.serviceRoute) continue;

            List<Integer> stops = Converter.toIntList(route.stops);
            if (stops.size() > 1 && stops.get(0) == platformID) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unknown platforms count as open; otherwise a platform is closed by its own flag, or by its
     * station's flag when stationID is not -1 and the station's stored data is non-empty.
     */
    private boolean isPlatformClosed(int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return false;
        if (platform.closed) return true;
        if (platform.stationID == -1) return false;

        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        return stationData != null && !stationData.isEmpty() && new VDStation(stationData).closed;
    }
}
