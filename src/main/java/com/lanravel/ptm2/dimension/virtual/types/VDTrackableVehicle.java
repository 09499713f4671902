/*
 * Holds the full state of one tracked vehicle as a VDDataEntry under the trackable-vehicle memory
 * ID, and turns it into and back from a bracketed key=value text record. toString writes every
 * field under a short key, and the String constructor reads that record back, so the two must
 * agree on the key names and on the VehicleTypes ordinal order. The field constructor builds a new
 * vehicle with fixed defaults, and the parser sets the same defaults first for keys that may be
 * absent. Helper methods fetch the vehicle's line and route from VDStorageHandler by its stored
 * IDs, and pick a map colour from its type.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Callers read and write the public mutable fields directly. equals and hashCode cover every field
 * except lastUpdateReceived, so two snapshots that differ only in their update time compare equal
 * and hash alike.
 */
public class VDTrackableVehicle extends VDDataEntry {

    public VehicleTypes type;
    /**
     * Both constructors start origin and destination at (0,0,0). The parser rebuilds all three
     * vectors from the cx/cy/cz, ox/oy/oz and dx/dy/dz keys.
     */
    public class_243 position, origin, destination;
    public double rotation;
    public int brakingPower, gear, speed, targetSpeed, indicators, sectionID;
    public UUID mainUUID;
    public String model, registrationPlate;
    public int vehicleID;
    /**
     * Written under the lu key but left out of equals and hashCode.
     */
    public long lastUpdateReceived;
    public double width, height, length;
    public boolean ignition, frontLights, highBeam, doorsOpen, handBrake, braking, virtual, manuallySpawned, ai;

    /**
     * The field constructor starts scheduleID, nextPlatformID, routeSetID and nextRoutePointID at
     * -1. getTransportRoute returns null when routeID is -1.
     */
    public int lineID, routeID, scheduleID, nextPlatformID, routeSetID, nextRoutePointID;
    /**
     * Neither constructor sets timeToLeave, so it stays at Java's default 0 unless a ttl key is
     * parsed or a caller assigns it.
     */
    public long timeToLeave, stopTime, routeSet, lastDrivenByPlayer;
    /**
     * Both constructors start these as empty strings rather than null, and toString writes them
     * verbatim.
     */
    public String scheduledDeparture, scheduleOffset;

    public int passengers;

    public double virtualPathProgress;
    /**
     * Both constructors set this to Integer.MIN_VALUE. The one exception is the parser's early
     * return on null or empty input, which happens before that assignment and leaves the field at
     * 0.
     */
    public int virtualPathHash;

    /**
     * Field initializers run before either constructor body, so fuel is -1 on every path,
     * including the parser's early return, unless an fu key overrides it.
     */
    public float fuel = -1;
    public boolean fuelDepletedByPlayer;

    /**
     * timeToLeave and fuelDepletedByPlayer are not set here, so they keep 0 and false, and fuel
     * keeps its initializer value of -1. speed, gear and the lamp and door flags all start at zero
     * or false.
     */
    public VDTrackableVehicle(VehicleTypes type, class_243 position, double rotation, UUID mainUUID,
                              int sectionID, String model, String registrationPlate,
                              long lastUpdateReceived, double width, double height, double length,
                              int lineID, int routeID) {
        // The memory ID handed to VDDataEntry is the same one getPrefix puts in front of every
        // serialized record.
        super(VDMemoryIDs.TRACKABLE_VEHICLE.getID());

        this.type = type;
        this.position = position;
        this.origin = new class_243(0, 0, 0);
        this.destination = new class_243(0, 0, 0);
        this.rotation = rotation;
        this.speed = 0;
        this.targetSpeed = 0;
        this.indicators = 0;
        this.mainUUID = mainUUID;
        this.sectionID = sectionID;
        this.model = model;
        this.registrationPlate = registrationPlate;
        this.vehicleID = 0;
        this.lastUpdateReceived = lastUpdateReceived;
        this.brakingPower = 0;
        this.width = width;
        this.height = height;
        this.length = length;
        this.lineID = lineID;
        this.routeID = routeID;
        this.scheduleID = -1;
        this.nextPlatformID = -1;
        this.gear = 0;
        this.virtual = false;
        this.manuallySpawned = false;
        this.ai = false;
        this.ignition = false;
        this.frontLights = false;
        this.highBeam = false;
        this.doorsOpen = false;
        this.handBrake = false;
        this.braking = false;
        this.nextRoutePointID = -1;
        this.stopTime = 0;
        this.routeSet = 0;
        this.routeSetID = -1;
        this.lastDrivenByPlayer = 0;
        this.scheduledDeparture = "";
        this.scheduleOffset = "";
        this.passengers = 0;

        this.virtualPathProgress = 0.0;
        this.virtualPathHash = Integer.MIN_VALUE;
    }

    /**
     * Gives the text that toString writes before the opening bracket. The parser skips everything
     * before the first '[', so the prefix is not checked when reading.
     */
    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.TRACKABLE_VEHICLE.getID();
    }

    @Override
    public String toString() {
        // position, origin, destination, mainUUID and type are dereferenced here, so none of them
        // may be null. Booleans are written as 1 or 0, and type is written as its ordinal, so
        // reordering VehicleTypes changes what old records parse back to. Doubles use Java's
        // default string form.
        return getPrefix() + "[cx=" + position.field_1352 + ",cy=" + position.field_1351 + ",cz=" + position.field_1350 +
                ",ox=" + origin.field_1352 + ",oy=" + origin.field_1351 + ",oz=" + origin.field_1350 +
                ",dx=" + destination.field_1352 + ",dy=" + destination.field_1351 + ",dz=" + destination.field_1350 +
                ",rt=" + rotation + ",cs=" + speed + ",ts=" + targetSpeed + ",mi=" + mainUUID.toString() + ",si=" + sectionID +
                ",m=" + model + ",rp=" + registrationPlate + ",vid=" + vehicleID + ",lu=" + lastUpdateReceived +
                ",bp=" + brakingPower + ",tp=" + type.ordinal() + ",li=" + lineID + ",tr=" + routeID + ",sc=" + scheduleID +
                ",wd=" + width + ",ht=" + height + ",ln=" + length + ",in=" + indicators +
                ",vt=" + (virtual ? 1 : 0) + ",ms=" + (manuallySpawned ? 1 : 0) + ",ai=" + (ai ? 1 : 0) + ",ns=" + nextPlatformID + ",rsi=" + routeSetID + ",nr=" + nextRoutePointID + ",ttl=" + timeToLeave + ",st=" + stopTime + ",rs=" + routeSet + ",ldp=" + lastDrivenByPlayer + ",sdp=" + scheduledDeparture + ",sdo=" + scheduleOffset +
                ",ig=" + (ignition ? 1 : 0) + ",fl=" + (frontLights ? 1 : 0) + ",hi=" + (highBeam ? 1 : 0) + ",do=" + (doorsOpen ? 1 : 0) + ",hb=" + (handBrake ? 1 : 0) + ",bk=" + (braking ? 1 : 0) + ",gr=" + gear + ",pa=" + passengers + ",vpp=" + virtualPathProgress + ",vph=" + virtualPathHash + ",fu=" + fuel + ",fdp=" + (fuelDepletedByPlayer ? 1 : 0) +
                "]";
    }

    /**
     * Reads a record in the toString format. Keys may come in any order, keys it does not know are
     * ignored, and when a key repeats its last occurrence wins.
     */
    public VDTrackableVehicle(String data) {
        super(VDMemoryIDs.TRACKABLE_VEHICLE.getID());

        // This returns before any defaults below are set, so position, origin, destination,
        // mainUUID, type, model and the schedule strings stay null.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        // Coordinates are gathered in locals and turned into vectors only after the loop, so a
        // record that lacks a coordinate key gets 0 on that axis.
        double px = 0, py = 0, pz = 0;
        double ox = 0, oy = 0, oz = 0;
        double dx = 0, dy = 0, dz = 0;
        // These fields start at the same sentinels the field constructor uses, so a record without
        // the key keeps them. scheduleID and timeToLeave are not reset here and fall back to 0.
        scheduledDeparture = "";
        scheduleOffset = "";
        vehicleID = 0;
        nextPlatformID = -1;
        routeSetID = -1;
        nextRoutePointID = -1;
        virtualPathHash = Integer.MIN_VALUE;
        // Records whether the ai key was present at all, so that after the loop an explicit value
        // is kept instead of being derived.
        boolean aiFromStorage = false;

        // Only the first '[' and the first ']' count, so every value ends at the next comma or at
        // that closing bracket.
        int tagStart = data.indexOf('[');
        int tagEnd = data.indexOf(']');

        // With no brackets, or with ']' before '[', no keys are read. The vehicle then keeps the
        // defaults above and gets zero vectors.
        if (tagStart >= 0 && tagEnd > tagStart) {
            int pairStart = tagStart + 1;
            // The loop treats tagEnd as one more delimiter, so the last pair, which has no comma
            // after it, is still processed.
            for (int i = pairStart; i <= tagEnd; i++) {
                if (i == tagEnd || data.charAt(i) == ',') {
                    int eqPos = -1;
                    // Only the first '=' in a pair splits it, so the key stops there and any later
                    // '=' stays in the value.
                    for (int j = pairStart; j < i; j++) {
                        if (data.charAt(j) == '=') { eqPos = j; break; }
                    }

                    // A pair with no '=' or with an empty key, such as "=5" or ",,", is skipped
                    // without error.
                    if (eqPos > pairStart) {
                        // The key's characters are packed into an int, one byte each
                        int nameKey = 0;
                        // For "cs" this gives 'c' << 8 | 's' = 99 * 256 + 115 = 25459, which
                        // matches the case label below. An int holds four characters, and a longer
                        // key would shift its leading characters out.
                        for (int j = pairStart; j < eqPos; j++) nameKey = (nameKey << 8) | data.charAt(j);

                        int valueStart = eqPos + 1;

                        // Number fields are parsed in place from the range valueStart..i of data.
                        // Text and boolean fields take a substring first.
                        switch (nameKey) {
                            case 'm':
                                model = data.substring(valueStart, i);
                                break;

                            case ('r' << 8) | 'p':
                                registrationPlate = data.substring(valueStart, i);
                                break;

                            case ('c' << 8) | 's':
                                speed = Converter.toInt(data, valueStart, i);
                                break;

                            case ('t' << 8) | 's':
                                targetSpeed = Converter.toInt(data, valueStart, i);
                                break;

                            case ('r' << 8) | 't':
                                rotation = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('m' << 8) | 'i':
                                // The whole text up to the next comma is handed to
                                // Converter.toUUID, so mainUUID is replaced even when that text is
                                // empty.
                                mainUUID = Converter.toUUID(data.substring(valueStart, i));
                                break;

                            case ('s' << 8) | 'i':
                                sectionID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('v' << 16) | ('i' << 8) | 'd':
                                vehicleID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('l' << 8) | 'u':
                                lastUpdateReceived = Converter.toLong(data, valueStart, i);
                                break;

                            case ('b' << 8) | 'p':
                                brakingPower = Converter.toInt(data, valueStart, i);
                                break;

                            case ('t' << 8) | 'p':
                                // An ordinal outside the VehicleTypes range is ignored, which
                                // leaves type null in a parsed record.
                                int typeId = Converter.toInt(data, valueStart, i);
                                VehicleTypes[] types = VehicleTypes.values();
                                if (typeId >= 0 && typeId < types.length) type = types[typeId];
                                break;

                            case ('w' << 8) | 'd':
                                width = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('h' << 8) | 't':
                                height = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('l' << 8) | 'n':
                                length = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('l' << 8) | 'i':
                                lineID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('t' << 8) | 'r':
                                routeID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('s' << 8) | 'c':
                                scheduleID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('i' << 8) | 'n':
                                indicators = Converter.toInt(data, valueStart, i);
                                break;

                            case ('v' << 8) | 't':
                                virtual = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('m' << 8) | 's':
                                manuallySpawned = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('a' << 8) | 'i':
                                // Only this key sets aiFromStorage, so an explicit ai value
                                // overrides the fallback rule applied after the loop.
                                ai = Converter.toBool(data.substring(valueStart, i));
                                aiFromStorage = true;
                                break;

                            case ('n' << 8) | 's':
                                nextPlatformID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('r' << 8) | 's':
                                routeSet = Converter.toLong(data, valueStart, i);
                                break;

                            case ('r' << 16) | ('s' << 8) | 'i':
                                routeSetID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('n' << 8) | 'r':
                                nextRoutePointID = Converter.toInt(data, valueStart, i);
                                break;

                            case ('t' << 16) | ('t' << 8) | 'l':
                                timeToLeave = Converter.toLong(data, valueStart, i);
                                break;

                            case ('s' << 8) | 't':
                                stopTime = Converter.toLong(data, valueStart, i);
                                break;

                            case ('l' << 16) | ('d' << 8) | 'p':
                                lastDrivenByPlayer = Converter.toLong(data, valueStart, i);
                                break;

                            case ('s' << 16) | ('d' << 8) | 'p':
                                scheduledDeparture = data.substring(valueStart, i);
                                break;

                            case ('s' << 16) | ('d' << 8) | 'o':
                                scheduleOffset = data.substring(valueStart, i);
                                break;

                            case ('i' << 8) | 'g':
                                ignition = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('f' << 8) | 'l':
                                frontLights = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('h' << 8) | 'i':
                                highBeam = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('d' << 8) | 'o':
                                doorsOpen = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('h' << 8) | 'b':
                                handBrake = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('b' << 8) | 'k':
                                braking = Converter.toBool(data.substring(valueStart, i));
                                break;

                            case ('g' << 8) | 'r':
                                gear = Converter.toInt(data, valueStart, i);
                                break;

                            case ('p' << 8) | 'a':
                                passengers = Converter.toInt(data, valueStart, i);
                                break;

                            case ('v' << 16) | ('p' << 8) | 'p':
                                virtualPathProgress = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('v' << 16) | ('p' << 8) | 'h':
                                virtualPathHash = Converter.toInt(data, valueStart, i);
                                break;

                            // Coordinates go into locals, not straight into position, since
                            // class_243 is built whole after all pairs are read.
                            case ('c' << 8) | 'x':
                                px = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('c' << 8) | 'y':
                                py = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('c' << 8) | 'z':
                                pz = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('d' << 8) | 'x':
                                dx = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('d' << 8) | 'y':
                                dy = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('d' << 8) | 'z':
                                dz = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('o' << 8) | 'x':
                                ox = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('o' << 8) | 'y':
                                oy = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('o' << 8) | 'z':
                                oz = Converter.toDouble(data, valueStart, i);
                                break;

                            case ('f' << 8) | 'u':
                                // Fuel is parsed from a substring with toFloat, unlike the
                                // in-place int, long and double parsers. A record with no fu key
                                // keeps -1.
                                fuel = Converter.toFloat(data.substring(valueStart, i));
                                break;

                            case ('f' << 16) | ('d' << 8) | 'p':
                                fuelDepletedByPlayer = Converter.toBool(data.substring(valueStart, i));
                                break;
                        }
                    }
                    // The next pair begins just after the comma, or after the closing bracket on
                    // the last step.
                    pairStart = i + 1;
                }
            }
        }

        // Records without an ai key get it derived. With ldp=0 and ms=0 the vehicle becomes ai.
        // With ldp=5 or ms=1 it does not.
        if (!aiFromStorage) {
            ai = (lastDrivenByPlayer == 0 && !manuallySpawned);
        }

        position    = new class_243(px, py, pz);
        origin      = new class_243(ox, oy, oz);
        destination = new class_243(dx, dy, dz);
    }

    /**
     * Passes the current rotation to Rotation8.get and returns its result unchanged.
     */
    public int rot8() {return Rotation8.get(rotation);}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof pattern also accepts subclasses and rejects null.
        if (!(o instanceof VDTrackableVehicle vdTrackableVehicle)) return false;

        // Doubles and fuel are compared with ==, so 0.0 equals -0.0 and a NaN value never equals
        // itself. Text and vector fields use Objects.equals, which tolerates nulls from a partly
        // parsed record.
        return Objects.equals(this.position, vdTrackableVehicle.position) &&
                Objects.equals(this.origin, vdTrackableVehicle.origin) &&
                Objects.equals(this.destination, vdTrackableVehicle.destination) &&
                this.rotation == vdTrackableVehicle.rotation &&
                this.speed == vdTrackableVehicle.speed &&
                this.targetSpeed == vdTrackableVehicle.targetSpeed &&
                Objects.equals(this.model, vdTrackableVehicle.model) &&
                Objects.equals(this.registrationPlate, vdTrackableVehicle.registrationPlate) &&
                this.vehicleID == vdTrackableVehicle.vehicleID &&
                this.brakingPower == vdTrackableVehicle.brakingPower &&
                this.type == vdTrackableVehicle.type &&
                this.gear == vdTrackableVehicle.gear &&
                this.width == vdTrackableVehicle.width &&
                this.height == vdTrackableVehicle.height &&
                this.length == vdTrackableVehicle.length &&
                this.lineID == vdTrackableVehicle.lineID &&
                this.routeID == vdTrackableVehicle.routeID &&
                this.scheduleID == vdTrackableVehicle.scheduleID &&
                Objects.equals(this.mainUUID, vdTrackableVehicle.mainUUID) &&
                this.sectionID == vdTrackableVehicle.sectionID &&
                this.indicators == vdTrackableVehicle.indicators &&
                this.virtual == vdTrackableVehicle.virtual &&
                this.manuallySpawned == vdTrackableVehicle.manuallySpawned &&
                this.ai == vdTrackableVehicle.ai &&
                this.nextPlatformID == vdTrackableVehicle.nextPlatformID &&
                this.routeSetID == vdTrackableVehicle.routeSetID &&
                this.nextRoutePointID == vdTrackableVehicle.nextRoutePointID &&
                this.timeToLeave == vdTrackableVehicle.timeToLeave &&
                this.stopTime == vdTrackableVehicle.stopTime &&
                this.routeSet == vdTrackableVehicle.routeSet &&
                this.lastDrivenByPlayer == vdTrackableVehicle.lastDrivenByPlayer &&
                Objects.equals(this.scheduledDeparture, vdTrackableVehicle.scheduledDeparture) &&
                Objects.equals(this.scheduleOffset, vdTrackableVehicle.scheduleOffset) &&
                this.ignition == vdTrackableVehicle.ignition &&
                this.frontLights == vdTrackableVehicle.frontLights &&
                this.highBeam == vdTrackableVehicle.highBeam &&
                this.doorsOpen == vdTrackableVehicle.doorsOpen &&
                this.handBrake == vdTrackableVehicle.handBrake &&
                this.braking == vdTrackableVehicle.braking &&
                this.passengers == vdTrackableVehicle.passengers &&
                this.virtualPathProgress == vdTrackableVehicle.virtualPathProgress &&
                this.virtualPathHash == vdTrackableVehicle.virtualPathHash &&
                this.fuel == vdTrackableVehicle.fuel &&
                this.fuelDepletedByPlayer == vdTrackableVehicle.fuelDepletedByPlayer;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives, and the field list matches the fields compared in
        // equals.
        return Objects.hash(type, position, origin, destination, rotation, speed, targetSpeed, model, registrationPlate, vehicleID, brakingPower, width, height, length, lineID, routeID, scheduleID, mainUUID, sectionID, indicators, virtual, manuallySpawned, ai, nextPlatformID, routeSetID, nextRoutePointID, timeToLeave, stopTime, routeSet, lastDrivenByPlayer, scheduledDeparture, scheduleOffset, ignition, frontLights, highBeam, doorsOpen, handBrake, braking, gear, passengers, virtualPathProgress, virtualPathHash, fuel, fuelDepletedByPlayer);
    }

    public boolean isTransport() {
        // MONORAIL and TAXI are not in this set of eight types, so getMapColor gives them the same
        // colour as non-transport vehicles.
        return type == VehicleTypes.BUS || type == VehicleTypes.RAILWAY_TRAIN || type == VehicleTypes.METRO_TRAIN || type == VehicleTypes.TRAM || type == VehicleTypes.TROLLEYBUS || type == VehicleTypes.AIRPLANE || type == VehicleTypes.SHIP || type == VehicleTypes.HELICOPTER;
    }

    /**
     * Returns "D" when the line is missing from storage or its number is null or empty. Otherwise
     * it returns the stored number.
     */
    public String getLineNumber(class_1937 level) {
        VDTransportLine line = getTransportLine(level);
        if (line == null) return "D";
        String n = line.number;
        return (n == null || n.isEmpty()) ? "D" : n;
    }

    public VDTransportLine getTransportLine(class_1937 level) {
        // Unlike getTransportRoute, this does not check lineID for -1, so the storage lookup runs
        // with whatever lineID holds.
        String data = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
        if (data == null || data.isEmpty()) return null;
        // Each call reads storage again and parses a new VDTransportLine, so the caller does not
        // share the result with other calls.
        return new VDTransportLine(data);
    }

    public VDRoute getTransportRoute(class_1937 level) {
        // A routeID of -1 skips the storage lookup and returns null at once.
        if (this.routeID == -1) return null;
        String data = VDStorageHandler.get(level, this.routeID, VDMemoryIDs.ROUTE);
        if (data == null || data.isEmpty()) return null;
        // Each call parses a new VDRoute from the stored text, and returns null when nothing is
        // stored under routeID.
        return new VDRoute(data);
    }

    public int getMapColor() {
        // Vehicles outside the isTransport set skip the switch and get Colors.rgb(130). Each
        // transport type has its own colour, and RAILWAY_TRAIN and METRO_TRAIN differ by one in
        // the red value.
        if (isTransport()) {
            return switch (this.type) {
                case BUS -> Colors.rgb(0, 225, 180);
                case TRAM -> Colors.rgb(225, 10, 10);
                case RAILWAY_TRAIN -> Colors.rgb(70, 225, 100);
                case METRO_TRAIN -> Colors.rgb(71, 225, 100);
                case TROLLEYBUS -> Colors.rgb(0, 95, 225);
                case MONORAIL -> Colors.rgb(0, 255, 225);
                case AIRPLANE -> Colors.rgb(230, 230, 230);
                case HELICOPTER -> Colors.rgb(40, 190, 85);
                case SHIP -> Colors.rgb(45, 85, 165);
                case TAXI -> Colors.rgb(255, 180, 0);
                default -> Colors.rgb(130);
            };
        } else {
            return Colors.rgb(130);
        }
    }
}
