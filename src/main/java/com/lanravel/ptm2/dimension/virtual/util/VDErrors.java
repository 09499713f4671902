/*
 * Validates stored routes: it flags route letters repeated within one transport line, routes with
 * fewer than two stops, and consecutive stop pairs that no traffic path connects. Routes are read
 * by parsing every stored ROUTE entry and skipping empty ones. hasPathBetweenStops walks the stops
 * in order and carries the direction of each found segment's last lane into the next search. When
 * it meets a platform ID that no longer resolves, it rewrites the route's stop list in storage.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_243;

public class VDErrors {
    private VDErrors() {}

    /**
     * The route being checked is itself stored, so one match is normal and a count above one means
     * a duplicate; letters are compared case-insensitively.
     */
    public static boolean duplicateRouteNames(class_1937 level, int lineID, String routeName) {
        int count = 0;

        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;
            VDRoute route = new VDRoute(data);

            if (route.lineID == lineID && route.letter.equalsIgnoreCase(routeName)) {
                count++;
            }
        }

        return count > 1;
    }

    /**
     * Checks each route of the line against all routes of the line and returns true at the first
     * letter that appears twice; the rescan makes this quadratic in the number of stored routes.
     */
    public static boolean duplicateRouteNames(class_1937 level, int lineID) {
        Set<Map.Entry<Integer, String>> routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet();

        for (Map.Entry<Integer, String> entry : routes) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;
            VDRoute route = new VDRoute(data);

            if (route.lineID == lineID) {
                String routeName = route.letter;
                int count = 0;

                for (Map.Entry<Integer, String> entry2 : routes) {
                    String data2 = entry2.getValue();
                    if (data2 == null || data2.isEmpty()) continue;
                    VDRoute route2 = new VDRoute(data2);

                    if (route2.lineID == lineID && route2.letter.equalsIgnoreCase(routeName)) {
                        count++;
                    }
                }

                if (count > 1) return true;
            }
        }

        return false;
    }

    /**
     * A null route reports false; otherwise fewer than two stops leaves no segment to travel.
     */
    public static boolean routeHasNoStops(VDRoute route) {
        if (route == null) return false;

        List<Integer> stops = Converter.toIntList(route.stops);
        return stops.size() < 2;
    }

    public static List<String> hasPathBetweenStops(class_1937 level, int routeID, VDRoute route) {
        List<String> errors = new ArrayList<>();
        if (route == null) return errors;

        // Falls back to BUS when the route's line has no stored data.
        VehicleTypes vehicleType = VehicleTypes.BUS;
        String lineData = VDStorageHandler.get(level, route.lineID, VDMemoryIDs.TRANSPORT_LINE);
        if (lineData != null && !lineData.isEmpty()) {
            vehicleType = VehicleTypes.fromID(new VDTransportLine(lineData).type);
        }

        List<Integer> stops = Converter.toIntList(route.stops);
        class_243 currentDirection = null;
        for (int i = 1; i < stops.size(); i++) {
            int previousId = stops.get(i - 1);
            int currentId = stops.get(i);

            VDPlatform previous = VDUtils.getPlatform(level, previousId);
            VDPlatform current = VDUtils.getPlatform(level, currentId);

            if (previous != null && current != null) {
                List<Pair<VDTrafficLane, Integer>> path = VDUtils.createRouteSegmentTransportPath(level, previous, current, vehicleType, route, i - 1, currentDirection);
                VDTrafficLane firstLane = path.isEmpty() ? null : path.get(0).getFirst();
                VDTrafficLane lastLane = path.isEmpty() ? null : path.get(path.size() - 1).getFirst();
                // A segment fails when no path is found, or when the path does not begin inside
                // the previous platform and end inside the current one, compared on x and z only.
                if (path.isEmpty() || firstLane == null || firstLane.start == null || !previous.isInside(firstLane.start.field_1352, firstLane.start.field_1350)
                        || lastLane == null || lastLane.end == null || !current.isInside(lastLane.end.field_1352, lastLane.end.field_1350)) {
                    String previousName = previous == null ? String.valueOf(previousId) : VDUtils.stationNameWithPlatform(level, previous);
                    String currentName = current == null ? String.valueOf(currentId) : VDUtils.stationNameWithPlatform(level, current);
                    errors.add(previousName + " -> " + currentName);
                } else if (lastLane.getStart() != null && lastLane.getEnd() != null) {
                    // The last lane's direction is passed to the next segment's search; a failed
                    // segment leaves the earlier direction in place.
                    currentDirection = lastLane.getEnd().method_1020(lastLane.getStart());
                }
            } else {
                int invalidId = previous == null ? previousId : currentId;
                PTMLogger.error("Route has invalid platform ID: " + invalidId);
                // Drops each stop whose platform no longer exists, writes the cleaned list to
                // field 4 of the stored route and stops checking, so only errors found before this
                // point are returned.
                List<Integer> cleaned = stops.stream().filter(id -> VDUtils.getPlatform(level, id) != null).toList();

                route.stops = Converter.toStrArray(cleaned);
                VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops);
                break;
            }
        }

        return errors;
    }
}
