/*
 * Assigns numeric ids to a set of categories, from DISTRICT at 0 to DRAINAGE_COVER at 52, with
 * CACHE at 100 and INVALID at -1; the decimal id serves as the text form. Both lookups end at
 * INVALID when nothing matches, so callers never get null.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.computing.Converter;

import net.minecraft.class_3542;

public enum VDMemoryIDs implements class_3542 {
    INVALID(-1),
    DISTRICT(0),
    INTERSECTION(1),
    DEPOT(2),
    STATION(3),
    PLATFORM(4),
    PARKING_ZONE(5),
    EMERGENCY_STATION(6),
    TRAFFIC_CONGESTION(7),
    PARK(8),
    ROAD_MARKING(9),
    SIDEWALK_BLOCK(10),
    TRAFFIC_LIGHT(11),
    SPEED_SIGN(12),
    TRAFFIC_SIGN(13),
    TAXI_ORDER(14),
    TRANSPORT_COMPANY(15),
    TRANSPORT_LINE(16),
    TRACKABLE_VEHICLE(17),
    SCHEDULE(18),
    ROUTE(19),
    WORKER(20),
    BICYCLE_LANE_BLOCK(21),
    TRAFFIC_LANE(22),
    TROLLEYBUS_WIRE(23),
    TRAM_TRACKS(24),
    SKYWAY_RAIL(25),
    RAILWAY_CROSSING_LIGHT(26),
    RAIL2(27),
    RAIL3(28),
    RAIL4(29),
    TRAFFIC_MARKER(30),
    STREET_LAMP(31),
    OFFICE_LAMP(32),
    HOUSE_LAMP(33),
    SMOKE_DETECTOR(34),
    TRAFFIC_POINT(35),
    RESTRICTION_ZONE(36),
    PARKING_SPACE(37),
    TRAFFIC_LIGHT_SCHEME(38),
    OBSTACLE(39),
    CUSTOM_ZONE(40),
    VEHICLE(41),
    ESCALATOR_BLOCK(42),
    WALK_PATH(43),
    BICYCLE_PATH(44),
    OPERATIONAL_DATA(45),
    TRANSACTION(46),
    ENTRY_BARRIER(47),
    DC_WIRE(48),
    AC_WIRE(49),
    SUPPORT_WIRE(50),
    JUNCTION_LIGHT(51),
    DRAINAGE_COVER(52),
    CACHE(100);

    /**
     * Cached once because values() returns a new array copy on each call, which every fromID
     * lookup would otherwise pay for.
     */
    private static final VDMemoryIDs[] VALUES = values();
    private final int id;
    VDMemoryIDs(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "" + id;
    }
    @Override
    public String method_15434() {
        return "" + id;
    }

    public int getID() {
        return id;
    }

    /**
     * Converts the text with Converter.toInt and defers to the numeric lookup below.
     */
    public static VDMemoryIDs fromID(String id) {
        return fromID(Converter.toInt(id));
    }

    /**
     * Linear scan over the cached array: 13 gives TRAFFIC_SIGN, 100 gives CACHE, and 53 or 99 give
     * INVALID rather than null.
     */
    public static VDMemoryIDs fromID(int id) {
        for (VDMemoryIDs id2 : VALUES) {
            if (id2.id == id) {
                return id2;
            }
        }
        return INVALID;
    }
}
