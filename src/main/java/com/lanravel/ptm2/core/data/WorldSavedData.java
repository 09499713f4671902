/*
 * Holds one world's settings, prices, schedule defaults and running counters as public mutable
 * fields, and the constructor fills them with built-in defaults. Two static helpers work on
 * whatever object PTM.DATA.get(world) returns, plus the matching PTM.PLAYER_DATA.get(player)
 * entry. resetToDefaults copies values from ModCommonConfig into them. resetTempMemory clears only
 * session-scoped state such as the start time, the processing flag, the date and the sound
 * tracking. Each helper touches the world part only when world is non-null and the player part
 * only when player is non-null, so a caller can reset one side alone. vehiclePrice maps a model
 * code string onto one of this instance's PRC_ fields.
 */
package com.lanravel.ptm2.core.data;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.virtual.systems.SoundTracker;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Triad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * There are no setters. The static helpers and other code assign these fields directly, so nothing
 * in this class checks their ranges or string formats when they are written.
 */
public class WorldSavedData{

    /**
     * Set to 1 by the constructor. Neither reset helper changes it, so it keeps whatever value the
     * object already had.
     */
    public int PTM_DATA_VERSION;
    public String WORLD_ID;
    public boolean WORLD_SUPERFLAT;
    /**
     * resetTempMemory sets this back to 0, together with PROCESSING and ROAD_UPDATE_RESULT.
     * resetToDefaults leaves all three alone.
     */
    public long SESSION_START_TIME;
    public long CURRENT_TIME;
    public double LATITUDE;
    public double LONGITUDE;
    /**
     * Always "UTC" from both the constructor and resetToDefaults. Unlike LATITUDE and LONGITUDE,
     * it is never read from ModCommonConfig.
     */
    public String TIME_ZONE;
    public boolean RAINING;
    public long LAST_RAIN_START;
    public long LAST_RAIN_END;
    public boolean PROCESSING;
    public boolean BETTER_PERFORMANCE;
    /**
     * Starts as an empty string, and resetTempMemory returns it to an empty string, so a leftover
     * result does not outlive a session reset.
     */
    public String ROAD_UPDATE_RESULT;
    public String REGISTRATION_PLATE_FORMAT;
    public String MONEY_LABEL;

    /**
     * resetToDefaults does not assign the five density fields, so they keep their current values
     * after a reset. Only the constructor gives them their starting numbers: 2, 2, 1, 1 and 1.
     */
    public int PEDESTRIAN_DENSITY;
    public int TRAFFIC_DENSITY;
    public int AMBULANCE_DENSITY;
    public int FIRETRUCK_DENSITY;
    public int POLICE_DENSITY;
    public int CITY_DRIVING_SPEED;
    public int WORLD_DRIVING_SPEED;
    public int UNDERGROUND_DRIVING_SPEED;
    public boolean WET_ROADS;
    public boolean TRAFFIC_JAMS;
    public boolean ACCIDENTS;
    public boolean VEHICLE_COLLISION_DAMAGE;
    public boolean TRANSPORT_BREAKDOWNS;
    public boolean LEFT_TRAFFIC;
    public int VEHICLE_MIRRORS;
    public double ESCALATOR_SPEED;
    public int DEFAULT_TRAIN_CARRAGES;
    public boolean METRIC_UNITS;
    public boolean INDEFINITE_BANK_ACCOUNT;
    public boolean INDEFINITE_TRANSPORT_CARD;
    /**
     * resetToDefaults also uses this pattern to parse every HOLIDAY string. A changed format
     * therefore changes how those configured dates must be written.
     */
    public String DATE_FORMAT;
    public boolean TIME_FORMAT24;
    /**
     * Holds the moment the object was built. resetTempMemory replaces it with a fresh current-time
     * Date.
     */
    public Date DATE;

    public int STANDARD_INTERVAL;
    public int STANDARD_NIGHT_INTERVAL;
    public int STANDARD_RUSH_HOUR_INTERVAL;
    public int STANDARD_ROUTE_POPULARITY;
    public int STANDARD_PLATFORM_POPULARITY;
    /**
     * Kept as plain text such as "06:00", and nothing in this class parses it. resetToDefaults
     * overwrites both strings from ModCommonConfig.
     */
    public String STANDARD_FIRST_DEPARTURE_AFTER;
    public String STANDARD_LAST_DEPARTURE_BEFORE;

    /**
     * Ten holiday slots stored as long values produced by Converter.toLong. The constructor parses
     * a value only for HOLIDAY1.
     */
    public long HOLIDAY1;
    public long HOLIDAY2;
    public long HOLIDAY3;
    public long HOLIDAY4;
    public long HOLIDAY5;
    public long HOLIDAY6;
    public long HOLIDAY7;
    public long HOLIDAY8;
    public long HOLIDAY9;
    public long HOLIDAY10;

    public int RAILS_DECAY;
    public int ROADS_DECAY;
    public int TRAFFIC_POINTS_CONNECTING;
    public boolean SIDEWALK_REALISTIC_WIDTH;

    /**
     * Material and fuel prices are plain doubles. The constructor defaults climb from 1 for sand
     * to 15000 for diamond. resetToDefaults replaces every one of them from ModCommonConfig.
     */
    public double PRC_SAND;
    public double PRC_WOOD;
    public double PRC_STONE;
    public double PRC_COAL;
    public double PRC_IRON;
    public double PRC_GOLD;
    public double PRC_LAPIS;
    public double PRC_REDSTONE;
    public double PRC_EMERALD;
    public double PRC_DIAMOND;
    public double PRC_FUEL_B95;
    public double PRC_FUEL_D;
    public double PRC_FUEL_LPG;
    public double PRC_FUEL_CNG;
    /**
     * A whole-number percentage that defaults to 8. resetToDefaults reloads it from
     * ModCommonConfig.START_FUEL_PERCENTAGE.
     */
    public int START_FUEL_PERCENTAGE;


    public double PRC_TICKET;
    public double PRC_CARD;
    public double PRC_TICKET10;
    public double PRC_TICKET24_H;
    public double PRC_TICKET72_H;
    public double PRC_TICKET_WEEK;
    public double PRC_TICKET_MONTH;
    public double PRC_TAXI_STARTING;
    public double PRC_TAXI50_B;
    public double PRC_SCOOTER20_B;

    /**
     * vehiclePrice selects among these thirteen fields by the four digits in each name. For
     * example, the model string "3372" returns PRC_3372, which defaults to 1800000.
     */
    public double PRC_0201;
    public double PRC_1320;
    public double PRC_1322;
    public double PRC_1350;
    public double PRC_1354;
    public double PRC_1355;
    public double PRC_1360;
    public double PRC_2162;
    public double PRC_2352;
    public double PRC_3052;
    public double PRC_3172;
    public double PRC_3352;
    public double PRC_3372;


    public boolean TRANSPORT_LIGHTS;
    public boolean SNOWY_ROADS;
    public boolean REAL_DAYLIGHT;
    public boolean REMOVE_EXTRA_ENTITIES;
    public boolean REMOVE_THROWN_ITEMS;
    public boolean CITY_AMBIENT_SOUNDS;
    public boolean FAST_LOAD;
    public boolean TRANSPORT_ANNOUNCEMENTS;
    public boolean SPAWN_PEDESTRIANS;
    public boolean SPAWN_TRAFFIC;
    public boolean SPAWN_TRANSPORT;


    /**
     * Day lists hold small integers. The constructor fills the six lists with 0 to 4, 5 or 6, and
     * one short list stays empty. They are mutable ArrayLists so entries can be added or removed
     * later.
     */
    public List<Integer> OFFICE_LAMP_SHORT_DAYS1;
    public List<Integer> OFFICE_LAMP_SHORT_DAYS2;
    public List<Integer> OFFICE_LAMP_SHORT_DAYS3;
    public List<Integer> OFFICE_LAMP_LONG_DAYS1;
    public List<Integer> OFFICE_LAMP_LONG_DAYS2;
    public List<Integer> OFFICE_LAMP_LONG_DAYS3;

    /**
     * The constructor and resetToDefaults give these twelve strings identical literals. A changed
     * default must be edited in both places, or a reset will restore the old value.
     */
    public String OFFICE_LAMP_SHORT_START1;
    public String OFFICE_LAMP_SHORT_END1;
    public String OFFICE_LAMP_SHORT_START2;
    public String OFFICE_LAMP_SHORT_END2;
    public String OFFICE_LAMP_SHORT_START3;
    public String OFFICE_LAMP_SHORT_END3;
    public String OFFICE_LAMP_LONG_START1;
    public String OFFICE_LAMP_LONG_END1;
    public String OFFICE_LAMP_LONG_START2;
    public String OFFICE_LAMP_LONG_END2;
    public String OFFICE_LAMP_LONG_START3;
    public String OFFICE_LAMP_LONG_END3;


    /**
     * Each of these forty counters starts at 1. Neither reset helper touches any of them, so they
     * keep counting across a settings reset and a session reset.
     */
    public int TRAFFIC_PATH_COUNTER;
    public int SIDEWALK_COUNTER;
    public int BICYCLE_PATH_COUNTER;
    public int TROLLEYBUS_WIRE_COUNTER;
    public int DC_WIRE_COUNTER;
    public int AC_WIRE_COUNTER;
    public int SUPPORT_WIRE_COUNTER;
    public int SKYWAY_RAIL_COUNTER;
    public int TRAM_TRACK_COUNTER;
    public int RAIL2_COUNTER;
    public int RAIL3_COUNTER;
    public int RAIL4_COUNTER;
    public int TRANSPORT_COMPANY_COUNTER;
    public int TRAFFIC_CONGESTION_COUNTER;
    public int EMERGENCY_STATION_COUNTER;
    public int INTERSECTION_COUNTER;
    public int PARKING_COUNTER;
    public int DISTRICT_COUNTER;
    public int PLATFORM_COUNTER;
    public int STATION_COUNTER;
    public int PARK_COUNTER;
    public int DEPOT_COUNTER;
    public int TAXI_ORDER_COUNTER;
    public int WORKER_COUNTER;
    public int TRANSPORT_LINE_COUNTER;
    public int SCHEDULE_COUNTER;
    public int ROUTE_COUNTER;
    public int RESTRICTION_ZONE_COUNTER;
    public int CUSTOM_ZONE_COUNTER;
    public int TRAFFIC_LIGHTS_SCHEME_COUNTER;
    public int TRACKABLE_VEHICLE_COUNTER;
    public int VEHICLE_COUNTER;
    public int TRANSACTION_COUNTER;
    public int OPERATIONAL_DATA_COUNTER;
    public int VEHICLE_BUS_COUNTER;
    public int VEHICLE_TROLLEYBUS_COUNTER;
    public int VEHICLE_TRAM_COUNTER;
    public int VEHICLE_OVERGROUND_COUNTER;
    public int VEHICLE_UNDERGROUND_COUNTER;
    public int VEHICLE_SKYWAY_COUNTER;

    /**
     * Starts at 0.0, and neither reset helper changes it.
     */
    public double ESCALATOR_ANIMATION_TICKER;

    /**
     * Each entry bundles a Long, a class_2338 value and a String. A CopyOnWriteArrayList lets code
     * iterate while other code adds or removes entries: each write copies the backing array, and
     * an iterator sees the snapshot taken when it began.
     */
    public List<Triad<Long, class_2338, String>> SOUND_TRACKER;
    /**
     * The transient modifier keeps this field out of Java serialization, so it must be rebuilt or
     * reassigned after the object is restored. resetTempMemory sets it to null.
     */
    transient public SoundTracker soundTrackerInstance;
    /**
     * Builds a fully populated instance using hard-coded values. ModCommonConfig is not consulted
     * here, so a new object ignores config until resetToDefaults runs.
     */
    public WorldSavedData() {
        PTM_DATA_VERSION = 1;
        WORLD_ID = "";
        WORLD_SUPERFLAT = false;
        SESSION_START_TIME = 0;
        CURRENT_TIME = 0;
        LATITUDE = 51.5;
        LONGITUDE = -0.14;
        TIME_ZONE = "UTC";
        RAINING = false;
        LAST_RAIN_START = 0;
        LAST_RAIN_END = 0;
        PROCESSING = false;
        BETTER_PERFORMANCE = true;
        ROAD_UPDATE_RESULT = "";
        REGISTRATION_PLATE_FORMAT = "";
        MONEY_LABEL = "PTM";

        PEDESTRIAN_DENSITY = 2;
        TRAFFIC_DENSITY = 2;
        AMBULANCE_DENSITY = 1;
        FIRETRUCK_DENSITY = 1;
        POLICE_DENSITY = 1;
        CITY_DRIVING_SPEED = 40;
        WORLD_DRIVING_SPEED = 90;
        UNDERGROUND_DRIVING_SPEED = 70;
        WET_ROADS = true;
        TRAFFIC_JAMS = true;
        ACCIDENTS = true;
        VEHICLE_COLLISION_DAMAGE = false;
        TRANSPORT_BREAKDOWNS = false;
        LEFT_TRAFFIC = false;
        VEHICLE_MIRRORS = 1;
        ESCALATOR_SPEED = 0.1;
        DEFAULT_TRAIN_CARRAGES = 5;
        METRIC_UNITS = true;
        INDEFINITE_BANK_ACCOUNT = true;
        INDEFINITE_TRANSPORT_CARD = true;
        DATE_FORMAT = "dd.MM.yyyy";
        TIME_FORMAT24 = true;
        // Captures the current time when the object is built.
        DATE = new Date();

        STANDARD_INTERVAL = 5;
        STANDARD_NIGHT_INTERVAL = 10;
        STANDARD_RUSH_HOUR_INTERVAL = 3;
        STANDARD_ROUTE_POPULARITY = 5;
        STANDARD_PLATFORM_POPULARITY = 5;
        STANDARD_FIRST_DEPARTURE_AFTER = "06:00";
        STANDARD_LAST_DEPARTURE_BEFORE = "23:59";

        // Converter.toLong parses this date literal with the pattern "dd.MM.yyyy". That pattern is
        // the same text as the DATE_FORMAT default assigned above.
        HOLIDAY1 = Converter.toLong("01.01.2011", "dd.MM.yyyy");
        // HOLIDAY2 through HOLIDAY10 start at Long.MIN_VALUE instead of a parsed date.
        HOLIDAY2 = Long.MIN_VALUE;
        HOLIDAY3 = Long.MIN_VALUE;
        HOLIDAY4 = Long.MIN_VALUE;
        HOLIDAY5 = Long.MIN_VALUE;
        HOLIDAY6 = Long.MIN_VALUE;
        HOLIDAY7 = Long.MIN_VALUE;
        HOLIDAY8 = Long.MIN_VALUE;
        HOLIDAY9 = Long.MIN_VALUE;
        HOLIDAY10 = Long.MIN_VALUE;

        RAILS_DECAY = 1;
        ROADS_DECAY = 1;
        TRAFFIC_POINTS_CONNECTING = 1;
        SIDEWALK_REALISTIC_WIDTH = false;

        PRC_SAND = 1;
        PRC_WOOD = 10;
        PRC_STONE = 50;
        PRC_COAL = 75;
        PRC_IRON = 100;
        PRC_GOLD = 500;
        PRC_LAPIS = 1000;
        PRC_REDSTONE = 2500;
        PRC_EMERALD = 10000;
        PRC_DIAMOND = 15000;
        PRC_FUEL_B95 = 50;
        PRC_FUEL_D = 45;
        PRC_FUEL_LPG = 25;
        PRC_FUEL_CNG = 20;
        START_FUEL_PERCENTAGE = 8;


        PRC_TICKET = 30;
        PRC_CARD = 100;
        PRC_TICKET10 = 250;
        PRC_TICKET24_H = 100;
        PRC_TICKET72_H = 200;
        PRC_TICKET_WEEK = 350;
        PRC_TICKET_MONTH = 1000;
        PRC_TAXI_STARTING = 40;
        PRC_TAXI50_B = 15;
        PRC_SCOOTER20_B = 4;

        PRC_0201 = 8000;
        PRC_1320 = 75000;
        PRC_1322 = 175000;
        PRC_1350 = 120000;
        PRC_1354 = 180000;
        PRC_1355 = 140000;
        PRC_1360 = 200000;
        PRC_2162 = 100000;
        PRC_2352 = 320000;
        PRC_3052 = 20000;
        PRC_3172 = 250000;
        PRC_3352 = 900000;
        PRC_3372 = 1800000;

        TRANSPORT_LIGHTS = false;
        SNOWY_ROADS = false;
        REAL_DAYLIGHT = false;
        REMOVE_EXTRA_ENTITIES = false;
        REMOVE_THROWN_ITEMS = false;
        CITY_AMBIENT_SOUNDS = true;
        FAST_LOAD = false;
        TRANSPORT_ANNOUNCEMENTS = false;
        SPAWN_PEDESTRIANS = true;
        SPAWN_TRAFFIC = true;
        SPAWN_TRANSPORT = true;

        // List.of returns an unmodifiable list. Copying it into a new ArrayList gives each
        // instance its own list that can be edited.
        OFFICE_LAMP_SHORT_DAYS1 = new ArrayList<>(List.of(0, 1, 2, 3, 4));
        OFFICE_LAMP_SHORT_DAYS2 = new ArrayList<>(List.of(5));
        OFFICE_LAMP_SHORT_DAYS3 = new ArrayList<>();
        OFFICE_LAMP_LONG_DAYS1 = new ArrayList<>(List.of(0, 1, 2, 3, 4));
        OFFICE_LAMP_LONG_DAYS2 = new ArrayList<>(List.of(5));
        OFFICE_LAMP_LONG_DAYS3 = new ArrayList<>(List.of(6));
        OFFICE_LAMP_SHORT_START1 = "08:00";
        OFFICE_LAMP_SHORT_END1 = "17:00";
        OFFICE_LAMP_SHORT_START2 = "09:00";
        OFFICE_LAMP_SHORT_END2 = "16:00";
        OFFICE_LAMP_SHORT_START3 = "10:00";
        OFFICE_LAMP_SHORT_END3 = "15:00";
        OFFICE_LAMP_LONG_START1 = "06:00";
        OFFICE_LAMP_LONG_END1 = "23:00";
        OFFICE_LAMP_LONG_START2 = "07:00";
        OFFICE_LAMP_LONG_END2 = "22:00";
        OFFICE_LAMP_LONG_START3 = "07:00";
        OFFICE_LAMP_LONG_END3 = "22:00";


        // All counters begin at 1 rather than 0.
        TRAFFIC_PATH_COUNTER = 1;
        SIDEWALK_COUNTER = 1;
        BICYCLE_PATH_COUNTER = 1;
        TROLLEYBUS_WIRE_COUNTER = 1;
        DC_WIRE_COUNTER = 1;
        AC_WIRE_COUNTER = 1;
        SUPPORT_WIRE_COUNTER = 1;
        SKYWAY_RAIL_COUNTER = 1;
        TRAM_TRACK_COUNTER = 1;
        RAIL2_COUNTER = 1;
        RAIL3_COUNTER = 1;
        RAIL4_COUNTER = 1;
        TRANSPORT_COMPANY_COUNTER = 1;
        TRAFFIC_CONGESTION_COUNTER = 1;
        EMERGENCY_STATION_COUNTER = 1;
        INTERSECTION_COUNTER = 1;
        PARKING_COUNTER = 1;
        DISTRICT_COUNTER = 1;
        PLATFORM_COUNTER = 1;
        STATION_COUNTER = 1;
        PARK_COUNTER = 1;
        DEPOT_COUNTER = 1;
        TAXI_ORDER_COUNTER = 1;
        WORKER_COUNTER = 1;
        TRANSPORT_LINE_COUNTER = 1;
        SCHEDULE_COUNTER = 1;
        ROUTE_COUNTER = 1;
        RESTRICTION_ZONE_COUNTER = 1;
        CUSTOM_ZONE_COUNTER = 1;
        TRAFFIC_LIGHTS_SCHEME_COUNTER = 1;
        TRACKABLE_VEHICLE_COUNTER = 1;
        VEHICLE_COUNTER = 1;
        TRANSACTION_COUNTER = 1;
        OPERATIONAL_DATA_COUNTER = 1;
        VEHICLE_BUS_COUNTER = 1;
        VEHICLE_TROLLEYBUS_COUNTER = 1;
        VEHICLE_TRAM_COUNTER = 1;
        VEHICLE_OVERGROUND_COUNTER = 1;
        VEHICLE_UNDERGROUND_COUNTER = 1;
        VEHICLE_SKYWAY_COUNTER = 1;

        ESCALATOR_ANIMATION_TICKER = 0.0;

        // Starts empty. resetTempMemory later swaps in a new empty list of the same kind.
        SOUND_TRACKER = new CopyOnWriteArrayList<>();
    }

    /**
     * Loads the world-level and player-level settings from ModCommonConfig. It writes them into
     * the stored objects for the given world and player rather than into the instance it is called
     * on, since the method is static. World fields not named here keep their values, for example
     * WORLD_ID, the densities, the counters and SOUND_TRACKER.
     */
    public static void resetToDefaults(class_1937 world, class_1657 player){
        // The log line is written before the null checks, so it appears even when world and player
        // are both null and nothing is changed.
        PTMLogger.info("PTM default settings applied to this world");

        if (world != null){
            // Each assignment calls PTM.DATA.get(world) again instead of keeping the result in a
            // local variable.
            PTM.DATA.get(world).LATITUDE = ModCommonConfig.LATITUDE.get();
            PTM.DATA.get(world).LONGITUDE = ModCommonConfig.LONGITUDE.get();
            // Time zone is forced to "UTC" rather than taken from config.
            PTM.DATA.get(world).TIME_ZONE = "UTC";

            PTM.DATA.get(world).ESCALATOR_SPEED = ModCommonConfig.ESCALATOR_SPEED.get();
            PTM.DATA.get(world).CITY_DRIVING_SPEED = ModCommonConfig.CITY_DRIVING_SPEED.get();
            PTM.DATA.get(world).WORLD_DRIVING_SPEED = ModCommonConfig.WORLD_DRIVING_SPEED.get();
            PTM.DATA.get(world).UNDERGROUND_DRIVING_SPEED = ModCommonConfig.UNDERGROUND_DRIVING_SPEED.get();
            PTM.DATA.get(world).DEFAULT_TRAIN_CARRAGES = ModCommonConfig.DEFAULT_TRAIN_CARRAGES.get();
            PTM.DATA.get(world).START_FUEL_PERCENTAGE = ModCommonConfig.START_FUEL_PERCENTAGE.get();
            PTM.DATA.get(world).METRIC_UNITS = ModCommonConfig.METRIC_UNITS.get();
            PTM.DATA.get(world).LEFT_TRAFFIC = ModCommonConfig.LEFT_TRAFFIC.get();
            PTM.DATA.get(world).VEHICLE_MIRRORS = ModCommonConfig.VEHICLE_MIRRORS.get();

            PTM.DATA.get(world).TIME_FORMAT24 = ModCommonConfig.TIME_FORMAT_24.get();
            // DATE_FORMAT must be assigned before the HOLIDAY lines further down, because they
            // parse with the value stored here. Moving those lines above this one would parse with
            // the previous format.
            PTM.DATA.get(world).DATE_FORMAT = ModCommonConfig.DATE_FORMAT.get();

            PTM.DATA.get(world).REAL_DAYLIGHT = ModCommonConfig.REAL_DAYLIGHT.get();
            PTM.DATA.get(world).REMOVE_EXTRA_ENTITIES = ModCommonConfig.REMOVE_EXTRA_ENTITIES.get();
            PTM.DATA.get(world).REMOVE_THROWN_ITEMS = ModCommonConfig.REMOVE_THOWN_ITEMS.get();
            PTM.DATA.get(world).CITY_AMBIENT_SOUNDS = ModCommonConfig.CITY_AMBIENT_SOUNDS.get();
            PTM.DATA.get(world).FAST_LOAD = ModCommonConfig.FAST_LOAD.get();
            PTM.DATA.get(world).TRANSPORT_ANNOUNCEMENTS = ModCommonConfig.TRANSPORT_ANNOUNCEMENTS.get();
            PTM.DATA.get(world).SPAWN_PEDESTRIANS = ModCommonConfig.SPAWN_PEDESTRIANS.get();
            PTM.DATA.get(world).SPAWN_TRAFFIC = ModCommonConfig.SPAWN_TRAFFIC.get();
            PTM.DATA.get(world).SPAWN_TRANSPORT = ModCommonConfig.SPAWN_TRANSPORT.get();
            PTM.DATA.get(world).TRANSPORT_LIGHTS = ModCommonConfig.TRANSPORT_LIGHTS.get();

            PTM.DATA.get(world).INDEFINITE_BANK_ACCOUNT = ModCommonConfig.INDEFINITE_BANK_ACCOUNT.get();
            PTM.DATA.get(world).INDEFINITE_TRANSPORT_CARD = ModCommonConfig.INDEFINITE_TRANSPORT_CARD.get();

            PTM.DATA.get(world).RAILS_DECAY = ModCommonConfig.ROADS_DECAY.get();
            PTM.DATA.get(world).ROADS_DECAY = ModCommonConfig.ROADS_DECAY.get();
            PTM.DATA.get(world).WET_ROADS = ModCommonConfig.WET_ROADS.get();
            PTM.DATA.get(world).TRAFFIC_JAMS = ModCommonConfig.TRAFFIC_JAMS.get();
            PTM.DATA.get(world).ACCIDENTS = ModCommonConfig.ROAD_ACCIDENTS.get();
            PTM.DATA.get(world).VEHICLE_COLLISION_DAMAGE = ModCommonConfig.VEHICLE_COLLISION_DAMAGE.get();
            PTM.DATA.get(world).TRANSPORT_BREAKDOWNS = ModCommonConfig.TRANSPORT_BREAKDOWNS.get();

            PTM.DATA.get(world).STANDARD_INTERVAL = ModCommonConfig.STANDARD_INTERVAL.get();
            PTM.DATA.get(world).STANDARD_NIGHT_INTERVAL = ModCommonConfig.STANDARD_NIGHT_INTERVAL.get();
            PTM.DATA.get(world).STANDARD_RUSH_HOUR_INTERVAL = ModCommonConfig.STANDARD_RUSH_HOUR_INTERVAL.get();
            PTM.DATA.get(world).STANDARD_FIRST_DEPARTURE_AFTER = ModCommonConfig.STANDARD_FIRST_DEPARTURE_AFTER.get();
            PTM.DATA.get(world).STANDARD_LAST_DEPARTURE_BEFORE = ModCommonConfig.STANDARD_LAST_DEPARTURE_BEFORE.get();
            PTM.DATA.get(world).STANDARD_ROUTE_POPULARITY = ModCommonConfig.STANDARD_ROUTE_POPULARITY.get();
            PTM.DATA.get(world).STANDARD_PLATFORM_POPULARITY = ModCommonConfig.STANDARD_PLATFORM_POPULARITY.get();

            PTM.DATA.get(world).REGISTRATION_PLATE_FORMAT = ModCommonConfig.REGISTRATION_PLATE_FORMAT.get();
            PTM.DATA.get(world).MONEY_LABEL = ModCommonConfig.MONEY_LABEL.get();

            // Office-lamp days and hours are reset to the same hard-coded values the constructor
            // uses, not to config values. Each list is a fresh ArrayList, so code holding the old
            // list no longer shares it with the world data.
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_DAYS1 = new ArrayList<>(List.of(0, 1, 2, 3, 4));
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_DAYS2 = new ArrayList<>(List.of(5));
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_DAYS3 = new ArrayList<>();
            PTM.DATA.get(world).OFFICE_LAMP_LONG_DAYS1 = new ArrayList<>(List.of(0, 1, 2, 3, 4));
            PTM.DATA.get(world).OFFICE_LAMP_LONG_DAYS2 = new ArrayList<>(List.of(5));
            PTM.DATA.get(world).OFFICE_LAMP_LONG_DAYS3 = new ArrayList<>(List.of(6));
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_START1 = "08:00";
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_END1 = "17:00";
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_START2 = "09:00";
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_END2 = "16:00";
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_START3 = "10:00";
            PTM.DATA.get(world).OFFICE_LAMP_SHORT_END3 = "15:00";
            PTM.DATA.get(world).OFFICE_LAMP_LONG_START1 = "06:00";
            PTM.DATA.get(world).OFFICE_LAMP_LONG_END1 = "23:00";
            PTM.DATA.get(world).OFFICE_LAMP_LONG_START2 = "07:00";
            PTM.DATA.get(world).OFFICE_LAMP_LONG_END2 = "22:00";
            PTM.DATA.get(world).OFFICE_LAMP_LONG_START3 = "07:00";
            PTM.DATA.get(world).OFFICE_LAMP_LONG_END3 = "22:00";

            PTM.DATA.get(world).PRC_SAND = ModCommonConfig.PRC_SAND.get();
            PTM.DATA.get(world).PRC_WOOD = ModCommonConfig.PRC_WOOD.get();
            PTM.DATA.get(world).PRC_STONE = ModCommonConfig.PRC_STONE.get();
            PTM.DATA.get(world).PRC_COAL = ModCommonConfig.PRC_COAL.get();
            PTM.DATA.get(world).PRC_IRON = ModCommonConfig.PRC_IRON.get();
            PTM.DATA.get(world).PRC_GOLD = ModCommonConfig.PRC_GOLD.get();
            PTM.DATA.get(world).PRC_LAPIS = ModCommonConfig.PRC_LAPIS.get();
            PTM.DATA.get(world).PRC_REDSTONE = ModCommonConfig.PRC_REDSTONE.get();
            PTM.DATA.get(world).PRC_EMERALD = ModCommonConfig.PRC_EMERALD.get();
            PTM.DATA.get(world).PRC_DIAMOND = ModCommonConfig.PRC_DIAMOND.get();
            PTM.DATA.get(world).PRC_FUEL_B95 = ModCommonConfig.PRC_FUEL_B95.get();
            PTM.DATA.get(world).PRC_FUEL_D = ModCommonConfig.PRC_FUEL_D.get();
            PTM.DATA.get(world).PRC_FUEL_LPG = ModCommonConfig.PRC_FUEL_LPG.get();
            PTM.DATA.get(world).PRC_FUEL_CNG = ModCommonConfig.PRC_FUEL_CNG.get();


            PTM.DATA.get(world).PRC_TICKET = ModCommonConfig.PRC_TICKET.get();
            PTM.DATA.get(world).PRC_CARD = ModCommonConfig.PRC_CARD.get();
            PTM.DATA.get(world).PRC_TICKET10 = ModCommonConfig.PRC_TICKET_10.get();
            PTM.DATA.get(world).PRC_TICKET24_H = ModCommonConfig.PRC_TICKET_24H.get();
            PTM.DATA.get(world).PRC_TICKET72_H = ModCommonConfig.PRC_TICKET_72H.get();
            PTM.DATA.get(world).PRC_TICKET_WEEK = ModCommonConfig.PRC_TICKET_WEEK.get();
            PTM.DATA.get(world).PRC_TICKET_MONTH = ModCommonConfig.PRC_TICKET_MONTH.get();
            PTM.DATA.get(world).PRC_TAXI_STARTING = ModCommonConfig.PRC_TAXI_STARTING.get();
            PTM.DATA.get(world).PRC_TAXI50_B = ModCommonConfig.PRC_TAXI_50B.get();
            PTM.DATA.get(world).PRC_SCOOTER20_B = ModCommonConfig.PRC_SCOOTER_20B.get();

            PTM.DATA.get(world).PRC_0201 = ModCommonConfig.PRC_0201.get();
            PTM.DATA.get(world).PRC_1320 = ModCommonConfig.PRC_1320.get();
            PTM.DATA.get(world).PRC_1322 = ModCommonConfig.PRC_1322.get();
            PTM.DATA.get(world).PRC_1350 = ModCommonConfig.PRC_1350.get();
            PTM.DATA.get(world).PRC_1354 = ModCommonConfig.PRC_1354.get();
            PTM.DATA.get(world).PRC_1355 = ModCommonConfig.PRC_1355.get();
            PTM.DATA.get(world).PRC_1360 = ModCommonConfig.PRC_1360.get();
            PTM.DATA.get(world).PRC_2162 = ModCommonConfig.PRC_2162.get();
            PTM.DATA.get(world).PRC_2352 = ModCommonConfig.PRC_2352.get();
            PTM.DATA.get(world).PRC_3052 = ModCommonConfig.PRC_3052.get();
            PTM.DATA.get(world).PRC_3172 = ModCommonConfig.PRC_3172.get();
            PTM.DATA.get(world).PRC_3352 = ModCommonConfig.PRC_3352.get();
            PTM.DATA.get(world).PRC_3372 = ModCommonConfig.PRC_3372.get();

            // Each holiday string from config is parsed with the DATE_FORMAT stored a few steps
            // earlier. If that format is "dd.MM.yyyy", every HOLIDAY entry in the config must be
            // written in that pattern.
            PTM.DATA.get(world).HOLIDAY1 = Converter.toLong(ModCommonConfig.HOLIDAY1.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY2 = Converter.toLong(ModCommonConfig.HOLIDAY2.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY3 = Converter.toLong(ModCommonConfig.HOLIDAY3.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY4 = Converter.toLong(ModCommonConfig.HOLIDAY4.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY5 = Converter.toLong(ModCommonConfig.HOLIDAY5.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY6 = Converter.toLong(ModCommonConfig.HOLIDAY6.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY7 = Converter.toLong(ModCommonConfig.HOLIDAY7.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY8 = Converter.toLong(ModCommonConfig.HOLIDAY8.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY9 = Converter.toLong(ModCommonConfig.HOLIDAY9.get(), PTM.DATA.get(world).DATE_FORMAT);
            PTM.DATA.get(world).HOLIDAY10 = Converter.toLong(ModCommonConfig.HOLIDAY10.get(), PTM.DATA.get(world).DATE_FORMAT);

            // BETTER_PERFORMANCE is reloaded last, after the holidays are parsed.
            PTM.DATA.get(world).BETTER_PERFORMANCE = ModCommonConfig.BETTER_PERFORMANCE.get();
        }
        // The player part runs on its own check, so a null world still lets player settings reset.
        if (player != null){
            // Both build-wires flags are set to true whatever the config says. The remaining
            // player fields come from ModCommonConfig.
            PTM.PLAYER_DATA.get(player).RAIL2_BUILD_WIRES = true;
            PTM.PLAYER_DATA.get(player).RAIL3_BUILD_WIRES = true;
            PTM.PLAYER_DATA.get(player).UNDERGROUND_SCR = ModCommonConfig.UNDERGROUND_SCR.get();
            PTM.PLAYER_DATA.get(player).OVERGROUND_SCR = ModCommonConfig.OVERGROUND_SCR.get();
            PTM.PLAYER_DATA.get(player).ADVANCED_CONTROLS = ModCommonConfig.ADVANCED_CONTROLS.get();
            PTM.PLAYER_DATA.get(player).DARK_THEME = ModCommonConfig.DARK_THEME.get();
            PTM.PLAYER_DATA.get(player).NEW_VERSION_MESSAGE = ModCommonConfig.NEW_VERSION_MESSAGE.get();
            PTM.PLAYER_DATA.get(player).AMBIENCE_VOLUME = ModCommonConfig.AMBIENCE_VOLUME.get();
            PTM.PLAYER_DATA.get(player).PEDESTRIAN_VOLUME = ModCommonConfig.PEDESTRIAN_VOLUME.get();
            PTM.PLAYER_DATA.get(player).TRAFFIC_VOLUME = ModCommonConfig.TRAFFIC_VOLUME.get();
            PTM.PLAYER_DATA.get(player).TRANSPORT_VOLUME = ModCommonConfig.TRANSPORT_VOLUME.get();
        }
    }

    /**
     * Clears state that should not carry over between sessions while keeping configured settings
     * and counters. As with resetToDefaults, a null world or a null player simply skips that half.
     */
    public static void resetTempMemory(class_1937 world, class_1657 player){
        if (world != null){
            PTM.DATA.get(world).SESSION_START_TIME = 0;
            PTM.DATA.get(world).PROCESSING = false;

            PTM.DATA.get(world).ROAD_UPDATE_RESULT = "";

            // The stored date becomes the current time again.
            PTM.DATA.get(world).DATE = new Date();

            // Replaces the list rather than clearing it. Any code still holding the old list keeps
            // the old entries.
            PTM.DATA.get(world).SOUND_TRACKER = new CopyOnWriteArrayList<>();
            // Dropped together with the list, so the next user of soundTrackerInstance finds null
            // until something assigns a new one.
            PTM.DATA.get(world).soundTrackerInstance = null;
        }
        if (player != null){
            // Editor and computer selection fields are set to -1. The template ids further down
            // are set to 0 instead.
            PTM.PLAYER_DATA.get(player).EDITOR_ID = -1;
            PTM.PLAYER_DATA.get(player).EDITOR_LOADING = false;

            PTM.PLAYER_DATA.get(player).COMPUTER_STATION_SELECTED = -1;
            PTM.PLAYER_DATA.get(player).COMPUTER_PLATFORM_SELECTED = -1;
            PTM.PLAYER_DATA.get(player).COMPUTER_COMPANY_SELECTED = -1;
            PTM.PLAYER_DATA.get(player).COMPUTER_LINES_COMPANY_SELECTED = -1;
            PTM.PLAYER_DATA.get(player).COMPUTER_VEHICLE_TYPE_SELECTED = -1;

            PTM.PLAYER_DATA.get(player).COMPUTER_LINE_ID = -1;
            PTM.PLAYER_DATA.get(player).COMPUTER_COMPANY_ID = -1;
            PTM.PLAYER_DATA.get(player).COMPUTER_LINE_TYPE = -1;

            // All five current template ids go back to 0.
            PTM.PLAYER_DATA.get(player).CURRENT_ROAD_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.get(player).CURRENT_SIDEWALK_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.get(player).CURRENT_STREETLAMP_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.get(player).CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = 0;
            PTM.PLAYER_DATA.get(player).CURRENT_TUNNEL_TEMPLATE_ID = 0;
        }
    }

    /**
     * Returns the price field for a model code using an exact, case-sensitive string match. For
     * example, "1354" returns PRC_1354, which defaults to 180000. A null model makes the String
     * switch throw NullPointerException.
     */
    public double vehiclePrice(String model){
        return switch (model) {
            case "0201" -> PRC_0201;
            case "1320" -> PRC_1320;
            case "1322" -> PRC_1322;
            case "1350" -> PRC_1350;
            case "1354" -> PRC_1354;
            case "1355" -> PRC_1355;
            case "1360" -> PRC_1360;
            case "2162" -> PRC_2162;
            case "2352" -> PRC_2352;
            case "3052" -> PRC_3052;
            case "3172" -> PRC_3172;
            case "3352" -> PRC_3352;
            case "3372" -> PRC_3372;
            // Any code not listed, including an empty string, is priced at 0 instead of raising an
            // error.
            default -> 0;
        };
    }
}
