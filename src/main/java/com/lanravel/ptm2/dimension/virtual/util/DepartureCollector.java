/*
 * Builds the departure list for one platform by scanning every stored trackable vehicle and
 * keeping the transport vehicles whose line stops there and whose type passes the filter. collect
 * drives the pass: it parses each vehicle, resolves its line and route, and calls arrivalMinutes.
 * arrivalMinutes sums ScheduleUtils driving times along the upcoming platforms until it reaches
 * the target, then rounds the total with roundFromPoint3. Each result is a DepartureInfo value,
 * and identical values are added only once.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.layering.NamedArrayList;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class DepartureCollector {
    private DepartureCollector() {}
    /**
     * platformID picks both the lines that qualify and the arrival target, and allowedTypes is the
     * icon filter read by typeAllowed. The result is empty when no vehicle qualifies.
     */
    public static List<DepartureInfo> collect(class_1937 level, int platformID, String allowedTypes) {
        Set<Integer> stoppingLineIDs = VDUtils.getStoppingLineIDs(level, platformID);
        List<DepartureInfo> departures = new NamedArrayList<>("departures");
        // Each value is one serialized vehicle, and empty values are skipped before parsing.
        Map<String, String> vehicles = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        for (Map.Entry<String, String> entry : vehicles.entrySet()) {
            String value = entry.getValue();
            if (value == null || value.isEmpty()) continue;
            VDTrackableVehicle vehicle = new VDTrackableVehicle(value);
            if (vehicle.type == null || !vehicle.isTransport()) continue;
            VDTransportLine line = vehicle.getTransportLine(level);
            if (line == null) continue;
            int icon = iconForType(line.type);
            // Both checks are needed: with a null or empty filter typeAllowed admits everything,
            // so only icon == -1 drops line types outside the five mapped ones.
            if (!typeAllowed(allowedTypes, icon) || icon == -1) continue;
            VDRoute route = vehicle.getTransportRoute(level);
            if (route == null) continue;
            int lineID = vehicle.lineID;
            // A vehicle whose line does not stop here is dropped before the costlier arrival
            // estimate.
            if (!stoppingLineIDs.contains(lineID)) continue;
            int minutes = arrivalMinutes(level, vehicle, lineID, platformID);
            if (minutes < 0) continue;
            String lineLabel = line.number;
            String destination = VDUtils.getDestination(level, lineID, platformID);
            // Departures without a destination name are left out of the list.
            if (destination.isEmpty()) continue;
            DepartureInfo departure = new DepartureInfo(
                    icon,
                    line.type,
                    line.color,
                    lineLabel,
                    destination,
                    minutes,
                    lineID,
                    vehicle.routeID
            );
            // contains compares with DepartureInfo.equals over all eight fields, so two vehicles
            // on the same line and route with the same minutes collapse into one entry. Each add
            // costs a linear scan.
            if (!departures.contains(departure)) {
                departures.add(departure);
            }
        }

        return departures;
    }

    private static int arrivalMinutes(class_1937 level, VDTrackableVehicle vehicle, int lineID, int platformID) {
        // A vehicle already at or pulling into the platform shows 0 minutes without any
        // driving-time lookup.
        if (arriving(level, vehicle, platformID)) return 0;

        int timeSeconds = 0;
        List<Integer> linePlatformIDs = VDUtils.getNextPlatformIDs(level, lineID, vehicle.nextPlatformID);
        // Move the last platform to the front so the first segment ends at the vehicle's next platform
        linePlatformIDs.add(0, linePlatformIDs.remove(linePlatformIDs.size() - 1));

        // Segments are summed in list order. A segment with an unknown platform adds nothing, and
        // if platformID never appears, every segment is summed.
        for (int i = 0; i < linePlatformIDs.size() - 1; i++) {
            int platformAID = linePlatformIDs.get(i);
            int platformBID = linePlatformIDs.get(i + 1);
            VDPlatform platformA = VDUtils.getPlatform(level, platformAID);
            VDPlatform platformB = VDUtils.getPlatform(level, platformBID);
            if (platformA == null || platformB == null) continue;
            if (i == 0) {
                // Only the first segment starts at the vehicle's current position instead of a
                // platform. It ends at platform B's center with the height set to 0.
                class_2338 vehiclePos = Converter.toPos(vehicle.position);
                class_2338 end = new class_2338(platformB.getCenterX(), 0, platformB.getCenterZ());
                timeSeconds += ScheduleUtils.drivingTime(level, vehiclePos, end, vehicle.type, TimeHelper.worldBusynessState(level));
            } else {
                timeSeconds += ScheduleUtils.drivingTime(level, platformA, platformB, vehicle.type, TimeHelper.worldBusynessState(level));
            }
            // Stops right after the segment that ends at the target platform has been counted.
            if (platformBID == platformID) break;
        }

        // Dividing by 60.0 keeps the fraction of a minute for roundFromPoint3. Integer division
        // would always round down.
        return roundFromPoint3(timeSeconds / 60.0);
    }
    /**
     * True when the vehicle stands inside the platform area, or when its destination lies inside
     * the platform and it is less than 50 units from the platform center.
     */
    private static boolean arriving(class_1937 level, VDTrackableVehicle vehicle, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        class_243 platformPos = platform.getCenter();
        class_243 vehiclePos = vehicle.position;
        double distance = platformPos.method_1022(vehiclePos);
        return (platform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350) && distance < 50) || platform.isInside(vehiclePos.field_1352, vehiclePos.field_1350);
    }
    // Rounds up once the fractional part reaches 0.3
    private static int roundFromPoint3(double value) {
        // Adds 0.7 and truncates: 2.6 becomes 3.3 and then 3, while 2.2 becomes 2.9 and then 2.
        return (int)(value + 0.7);
    }
    /**
     * Matches by substring on the icon's string form from Converter.toStr, so the filter is a
     * string of icon codes. A null or empty filter admits every type.
     */
    private static boolean typeAllowed(String allowedTypes, int icon) {
        if (allowedTypes == null || allowedTypes.isEmpty()) return true;
        return allowedTypes.contains(Converter.toStr(icon));
    }
    /**
     * Maps the five known vehicle types to icons 1 to 5, and any other type to -1, which collect
     * rejects.
     */
    private static int iconForType(int type) {
        if (type == VehicleTypes.BUS.getID()) return 1;
        if (type == VehicleTypes.TROLLEYBUS.getID()) return 2;
        if (type == VehicleTypes.TRAM.getID()) return 3;
        if (type == VehicleTypes.METRO_TRAIN.getID()) return 4;
        if (type == VehicleTypes.RAILWAY_TRAIN.getID()) return 5;
        return -1;
    }

    /**
     * Immutable row for one departure. equals and hashCode cover every field, which collect relies
     * on to drop duplicates.
     */
    public static class DepartureInfo {
        private final int icon;
        private final int type;
        private final int color;
        private final String line;
        private final String destination;
        private final int minutes;
        private final int lineID;
        private final int routeID;

        public DepartureInfo(int icon, int type, int color, String line,
                             String destination, int minutes, int lineID, int routeID) {
            this.icon = icon;
            this.type = type;
            this.color = color;
            this.line = line;
            this.destination = destination;
            this.minutes = minutes;
            this.lineID = lineID;
            this.routeID = routeID;
        }

        public int getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public int getColor() {
            return color;
        }

        public String getLine() {
            return line;
        }

        public String getDestination() {
            return destination;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getLineID() {
            return lineID;
        }

        public int getRouteID() {
            return routeID;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DepartureInfo that = (DepartureInfo) o;
            return icon == that.icon && type == that.type && color == that.color && minutes == that.minutes && lineID == that.lineID && routeID == that.routeID && Objects.equals(line, that.line) && Objects.equals(destination, that.destination);
        }

        @Override
        public int hashCode() {
            return Objects.hash(icon, type, color, line, destination, minutes, lineID, routeID);
        }
    }
}
