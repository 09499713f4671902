/*
 * Builds the sorted departure list for one platform from the trackable vehicles kept in virtual
 * storage. get filters vehicles by platform state, section, line type and whether their line stops
 * here, and asks arrivalMinutes for an ETA in whole minutes. It then picks the destination text,
 * swapping in the line's opposite terminus when the plain destination would be this platform's own
 * station. arrivalMinutes sums driving times along the vehicle's upcoming stops. The remaining
 * helpers read platforms, stations and routes from storage, and the class keeps no state of its
 * own.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.TransportManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class Departures {
    private Departures() {
    }

    /**
     * Returns an empty list for a closed platform or a closed station; an unknown platform id is
     * not treated as closed. Results are sorted by ETA, then by line number and destination
     * ignoring case, so at equal ETA line "10" comes before "9A".
     */
    public static List<Departure> get(class_1937 level, int platformID, String allowedTypes) {
        if (isPlatformClosed(level, platformID)) return new ArrayList<>();
        Set<Integer> stoppingLineIDs = VDUtils.getStoppingLineIDs(level, platformID);
        List<Departure> departures = new ArrayList<>();

        Map<String, String> trackableVehicles = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        for (Map.Entry<String, String> vdTrackableVehicleStr : trackableVehicles.entrySet()) {
            String serializedString = vdTrackableVehicleStr.getValue();
            if (serializedString == null || serializedString.isEmpty()) continue;

            VDTrackableVehicle vdTrackableVehicle = new VDTrackableVehicle(serializedString);
            if (vdTrackableVehicle.type == null) continue;
            if (!vdTrackableVehicle.isTransport()) continue;
            // Only entries with sectionID 0 pass; entries with any other section id never produce
            // a departure.
            if (vdTrackableVehicle.sectionID != 0) continue;

            VDTransportLine line = vdTrackableVehicle.getTransportLine(level);
            if (line == null || !typeAllowed(allowedTypes, line.type)) continue;

            int lineID = vdTrackableVehicle.lineID;
            if (!stoppingLineIDs.contains(lineID)) continue;

            int eta = arrivalMinutes(level, vdTrackableVehicle, lineID, platformID);
            // A negative ETA means this platform is not among the vehicle's upcoming stops.
            if (eta < 0) continue;

            String line_n = line.number;
            String displayedDestination = VDUtils.getDestination(level, lineID, platformID);
            VDPlatform platform = VDUtils.getPlatform(level, platformID);
            if (platform != null) {
                String stationStr = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
                VDStation station = (stationStr != null && !stationStr.isEmpty()) ? new VDStation(stationStr) : null;
                // When the destination would name the station this platform belongs to, the board
                // shows the destination of a route of the same line that starts here instead; if
                // no such route exists, the station name stays.
                if (station != null && displayedDestination.equals(station.name)) {
                    String opposite = oppositeDestination(level, lineID, platformID);
                    if (!opposite.isEmpty()) displayedDestination = opposite;
                }
            }
            displayedDestination = line.getTripDisplayName(displayedDestination);
            // getTripDisplayName may return empty text, and such trips are left off the board.
            if (displayedDestination.isEmpty()) continue;

            Departure departure = new Departure(
                    line.type,
                    line.color,
                    line_n,
                    displayedDestination,
                    eta,
                    lineID,
                    vdTrackableVehicle.routeID
            );
            if (!departures.contains(departure)) departures.add(departure);
        }

        departures.sort(Comparator
                .comparingInt(Departure::getETA)
                .thenComparing(Departure::getNumber, String.CASE_INSENSITIVE_ORDER)
                .thenComparing(Departure::getDestination, String.CASE_INSENSITIVE_ORDER));
        return departures;
    }

    /**
     * Returns 0 when the vehicle is already arriving. Otherwise it returns the minutes needed to
     * reach platformID along the stops from TransportManager.upcomingStops, or -1 if platformID is
     * not in that list. Each leg's seconds come from ScheduleUtils.drivingTime under the world's
     * current busyness state.
     */
    private static int arrivalMinutes(class_1937 level, VDTrackableVehicle vehicle, int lineID, int platformID) {
        if (arriving(level, vehicle, platformID)) return 0;

        int totalSeconds = 0;
        List<Integer> stops = TransportManager.upcomingStops(
                TransportManager.stopsForVehicle(level, vehicle.routeID, vehicle.nextPlatformID),
                32
        );
        for (int i = 0; i < stops.size(); i++) {
            int targetPlatformID = stops.get(i);
            VDPlatform targetPlatform = VDUtils.getPlatform(level, targetPlatformID);
            // A stop whose platform is missing adds no time for the leg ending there, and the
            // following leg is skipped as well because its previous platform is missing.
            if (targetPlatform == null) continue;

            if (i == 0) {
                // The first leg runs from the vehicle's current position to the target platform's
                // centre at height 0; later legs run platform to platform.
                class_2338 from = Converter.toPos(vehicle.position);
                class_2338 to = new class_2338(targetPlatform.getCenterX(), 0, targetPlatform.getCenterZ());
                totalSeconds += ScheduleUtils.drivingTime(level, from, to, vehicle.type, TimeHelper.worldBusynessState(level));
            } else {
                int previousPlatformID = stops.get(i - 1);
                VDPlatform previousPlatform = VDUtils.getPlatform(level, previousPlatformID);
                if (previousPlatform == null) continue;
                totalSeconds += ScheduleUtils.drivingTime(level, previousPlatform, targetPlatform, vehicle.type, TimeHelper.worldBusynessState(level));
            }
            if (targetPlatformID == platformID) return roundFromPoint3(totalSeconds / 60.0);
        }
        return -1;
    }

    /**
     * True when the vehicle's position lies inside the platform, or when its destination lies
     * inside the platform and the vehicle is less than 50 units from the platform centre; an
     * unknown platform is never arriving.
     */
    private static boolean arriving(class_1937 level, VDTrackableVehicle vdTrackableVehicle, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return false;

        class_243 platformPosition = platform.getCenter();
        class_243 vehiclePosition = vdTrackableVehicle.position;
        double distance = platformPosition.method_1022(vehiclePosition);
        return (platform.isInside(vdTrackableVehicle.destination.field_1352, vdTrackableVehicle.destination.field_1350) && distance < 50)
                || platform.isInside(vehiclePosition.field_1352, vehiclePosition.field_1350);
    }

    /**
     * Adds 0.7 and truncates, so a fraction of 0.3 or more rounds up: 150 s is 2.5 min, giving 3,
     * while 72 s is 1.2 min, giving 1.
     */
    private static int roundFromPoint3(double value) {
        return (int) (value + 0.7);
    }

    /**
     * Returns the destination of the first route found for this line whose first stop is
     * platformID, or an empty string when none matches.
     */
    private static String oppositeDestination(class_1937 level, int lineID, int platformID) {
        Map<Integer, String> routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);
        for (Map.Entry<Integer, String> vdRouteStr : routes.entrySet()) {
            String serializedString = vdRouteStr.getValue();
            if (serializedString == null || serializedString.isEmpty()) continue;
            VDRoute vdRoute = new VDRoute(serializedString);
            if (vdRoute.lineID != lineID) continue;
            if (firstStopID(vdRoute) == platformID) return vdRoute.getDestination(level);
        }
        return "";
    }

    private static int firstStopID(VDRoute route) {
        // Yields -1 for a route whose stops are null or empty.
        if (route.stops == null || route.stops.length == 0) return -1;
        return Converter.toInt(route.stops[0]);
    }

    /**
     * A null or empty filter allows every type. Otherwise each digit 0 to 5 anywhere in the string
     * enables one vehicle type, so "03" allows buses and railway trains; types other than these
     * six are rejected.
     */
    private static boolean typeAllowed(String allowedTypes, int type) {
        if (allowedTypes == null || allowedTypes.isEmpty()) return true;
        if (type == VehicleTypes.BUS.getID() && allowedTypes.contains("0")) return true;
        if (type == VehicleTypes.TROLLEYBUS.getID() && allowedTypes.contains("1")) return true;
        if (type == VehicleTypes.TRAM.getID() && allowedTypes.contains("2")) return true;
        if (type == VehicleTypes.RAILWAY_TRAIN.getID() && allowedTypes.contains("3")) return true;
        if (type == VehicleTypes.METRO_TRAIN.getID() && allowedTypes.contains("4")) return true;
        return type == VehicleTypes.MONORAIL.getID() && allowedTypes.contains("5");
    }

    private static boolean isPlatformClosed(class_1937 level, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return false;

        if (platform.closed) return true;
        // With stationID -1 no station is looked up, and only the platform's own flag counts.
        if (platform.stationID == -1) return false;

        String stationStr = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        return stationStr != null && !stationStr.isEmpty() && new VDStation(stationStr).closed;
    }
}
