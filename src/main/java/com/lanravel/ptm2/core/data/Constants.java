/*
 * Holds values shared across the program: save-data format versions, traffic and vehicle keys,
 * arrow glyphs, distances and limits, screen ids, key codes, vehicle tuning numbers and map region
 * sizes. Every member is public static final, and the private constructor prevents instances, so
 * callers read the fields directly. Most fields are primitives or Strings with constant values,
 * which the compiler copies into the code that reads them. CHARSET, CENTER and EMPTY_TEXTURE are
 * objects created when the class is initialised.
 */
package com.lanravel.ptm2.core.data;

import com.lanravel.ptm2.PTM;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_243;
import net.minecraft.class_2960;

public class Constants {
    private Constants() {}

    /**
     * UTF-8 can encode every Java String, including the non-ASCII arrow and infinity glyphs
     * defined below.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    /**
     * Each kind of saved data carries its own format number. Player data is at 2, while bezier,
     * world and VD data are at 1.
     */
    public static final int BEZIER_SAVED_DATA_VERSION = 1;
    public static final int WORLD_SAVED_DATA_VERSION = 1;
    public static final int PLAYER_SAVED_DATA_VERSION = 2;
    public static final int VD_SAVED_DATA_VERSION = 1;
    public static final String RENDER_TYPE_CUTOUT = "cutout";
    public static final String RENDER_TYPE_TRANSLUCENT = "translucent";
    /**
     * These are lower-case keys for traffic categories and vehicle kinds. All values are distinct,
     * so each one can identify its kind on its own.
     */
    public static final String T_CRASHED = "crashed";
    public static final String T_TRAFFIC = "traffic";
    public static final String T_TRANSPORT = "transport";
    public static final String T_EMERGENCY = "emergency";
    public static final String T_PEDESTRIAN = "pedestrian";
    public static final String T_ELEVATOR = "elevator";
    public static final String T_SCOOTER = "scooter";
    public static final String T_CAR = "car";
    public static final String T_BUS = "bus";
    public static final String T_TROLLEYBUS = "trolleybus";
    public static final String T_TRAM = "tram";
    public static final String T_TRAIN = "train";
    /**
     * These are the Unicode arrows U+2190 to U+2199 and infinity U+221E, written as escapes so the
     * source stays ASCII. Each is a single char.
     */
    public static final String ARROW_UP = "\u2191";
    public static final String ARROW_DOWN = "\u2193";
    public static final String ARROW_LEFT = "\u2190";
    public static final String ARROW_LEFT_UP = "\u2196";
    public static final String ARROW_LEFT_DOWN = "\u2199";
    public static final String ARROW_RIGHT = "\u2192";
    public static final String ARROW_RIGHT_UP = "\u2197";
    public static final String ARROW_RIGHT_DOWN = "\u2198";
    public static final String INFINITY = "\u221e";
    public static final int MIN_PLATFORM_LENGTH = 42;
    public static final int TEXT_RENDER_DISTANCE = 48;
    public static final int ELEVATOR_RENDER_DISTANCE = 192;
    public static final int TRAFFIC_POINT_RENDER_DISTANCE = 128;
    /**
     * The road build limit is twice the track limit, 128 against 64.
     */
    public static final int MAX_ROAD_BUILD_LENGTH = 128;
    public static final int MAX_TRACK_BUILD_LENGTH = 64;
    /**
     * The default of 3 sits between the MIN of 0 and the MAX of 7. A change to either bound should
     * keep the default inside that range.
     */
    public static final int TRACK_PAVEMENT_WIDTH_DEFAULT = 3;
    public static final int TRACK_PAVEMENT_WIDTH_MIN = 0;
    public static final int TRACK_PAVEMENT_WIDTH_MAX = 7;
    public static final int CLOCK_OPRATION_RADIUS = 108;
    public static final int LAMP_OPRATION_RADIUS = 100;
    public static final int TRAFFIC_CURVE_SEGMENTS = 16;
    public static final int PHYSICAL_TRANSPORT_RANGE = 96;
    public static final int RAILWAY_LANE_GAP = 3;
    public static final double RAIL_PLATFORM_RANGE = 18.0;
    public static final double RAIL_PARALLEL_RANGE = 16.0;
    public static final double RAIL_TRAFFIC_SIDE_PENALTY = 16.0;
    /**
     * This shares its value, 6, with the height of the DC wire's sloped box, which starts at y 6
     * in pixel units.
     */
    public static final int TRAM_DC_WIRE_HEIGHT = 6;
    public static final float STRENGTH = 1.0f;
    public static final float RESISTANCE = 10.0f;
    public static final int UPDATE_DELAY = 400;
    public static final int NARROW_WIDGET_HEIGHT = 18;
    public static final int STANDARD_WIDGET_HEIGHT = 20;
    public static final int STANDARD_LABEL_HEIGHT = 10;
    /**
     * 32768 is 2 to the 15th, one more than Short.MAX_VALUE.
     */
    public static final int NETWORK_MAX_LIMIT = 32768;
    /**
     * This is the offset from a block's corner to its middle. Adding it to integer coordinates
     * gives the centre point, so (3, 64, -2) becomes (3.5, 64.5, -1.5).
     */
    public static final class_243 CENTER = new class_243(0.5, 0.5, 0.5);
    /**
     * UTC is a region-free id that java.time.ZoneId.of accepts.
     */
    public static final String DEFAULT_TIME_ZONE = "UTC";
    /**
     * The display types are numbered 0 to 3 with no gaps.
     */
    public static final int CUSTOM_DISPLAY_TYPE_DEFAULT = 0;
    public static final int CUSTOM_DISPLAY_TYPE_TO_ROUTE = 1;
    public static final int CUSTOM_DISPLAY_TYPE_TO_DEPOT = 2;
    public static final int CUSTOM_DISPLAY_TYPE_CUSTOMIZED = 3;
    /**
     * Screen ids fall into 600s, 700s and 800s groups, with gaps inside the 600s and 700s. Every
     * value in the list is distinct, so a new screen needs a number not already used here.
     */
    public static final int SCR_CLOSE = 600;
    public static final int SCR_UNDEGROUND_ENTRANCE = 615;
    public static final int SCR_WAITING_PAVILION = 616;
    public static final int SCR_ROAD = 617;
    public static final int SCR_SIDEWALK = 618;
    public static final int SCR_STREETLAMP = 619;
    public static final int SCR_HOME = 620;
    public static final int SCR_INFO_SCR = 621;
    public static final int SCR_DETECTOR = 623;
    public static final int SCR_TAXI = 627;
    public static final int SCR_DESKTOP = 628;
    public static final int SCR_TRANSPORT_COMPANIES = 629;
    public static final int SCR_TRANSPORT_LINES = 630;
    public static final int SCR_VEHICLES = 631;
    public static final int SCR_SETTINGS = 632;
    public static final int SCR_PRICES = 633;
    public static final int SCR_BUILDING = 634;
    public static final int SCR_TRAFFIC = 635;
    public static final int SCR_LINES_LIST = 636;
    public static final int SCR_LINE_EDIT = 637;
    public static final int SCR_SCHEDULE = 638;
    public static final int SCR_MINIMAP_SETTINGS = 639;
    public static final int SCR_TRAFFIC_SETTINGS = 640;
    public static final int SCR_CREDITS = 641;
    public static final int SCR_ROUTE = 642;
    public static final int SCR_SCHEDULE_ADVANCED = 643;
    public static final int SCR_SCHEDULE_EDIT = 644;
    public static final int SCR_COMPANY_EDIT = 645;
    public static final int SCR_JUNCTION = 650;
    public static final int SCR_TRAM_TRAFFIC = 651;
    public static final int SCR_FLOOR_NUMBER = 652;
    public static final int SCR_HOUSE_NUMBER = 653;
    public static final int SCR_LINE_SIGN = 654;
    public static final int SCR_SPEED_SIGN = 655;
    public static final int SCR_UNDERGROUND_SPEED = 656;
    public static final int SCR_CITY_SIGN = 657;
    public static final int SCR_NAME_SIGN = 658;
    public static final int SCR_HEIGHT_LIMIT_SIGN = 659;
    public static final int SCR_WIDTH_LIMIT_SIGN = 660;
    public static final int SCR_ADVISORY_SPEED_SIGN = 661;
    public static final int SCR_MINIMUM_SPEED_SIGN = 662;
    public static final int SCR_STEEP_ASCENT_SIGN = 663;
    public static final int SCR_STEEP_DESCENT_SIGN = 664;
    public static final int SCR_RESET_DEFAULTS = 665;
    public static final int SCR_TRFL_EDITOR = 666;
    public static final int SCR_ROAD_MARKING_TEXT = 667;
    public static final int SCR_WIDE_STOP_MARKER_SIGN = 668;
    public static final int SCR_STOP_MARKER_SIGN = 669;
    public static final int SCR_DESTINATION_SIGN = 670;
    public static final int SCR_DISTANCES_SIGN = 671;
    public static final int SCR_PLATFORM_SCHEDULE_SIGN = 672;
    public static final int SCR_PLATFORM_SCHEDULE_SIGN_LINES = 673;
    public static final int SCR_STOP_REASON_SIGN = 674;
    public static final int SCR_ADDITIONAL_INFO_SIGN = 675;
    public static final int SCR_ADDITIONAL_TEXT_SIGN = 676;
    public static final int SCR_ADDITIONAL_NUMBER_SIGN = 677;
    public static final int SCR_FUEL_MACHINE = 701;
    public static final int SCR_ELEVATOR_CONFIGURATION = 710;
    public static final int SCR_ELEVATOR_SELECT = 711;
    public static final int SCR_GATE_CONFIGURATION = 712;
    public static final int SCR_JOURNEY_PLANNER = 730;
    /**
     * From 804 to 837 the screen ids run without gaps, 34 in a row.
     */
    public static final int SCR_MAP_EDITOR = 804;
    public static final int SCR_ROUTE_EDITOR = 805;
    public static final int SCR_TRAFFIC_POINT = 806;
    public static final int SCR_OPERATIONAL_DATA = 807;
    public static final int SCR_BUS_LINE = 808;
    public static final int SCR_BANKING = 809;
    public static final int SCR_WORK = 810;
    public static final int SCR_BANK_TRANSFER = 811;
    public static final int SCR_HOTKEYS = 812;
    public static final int SCR_MY_RIDES = 813;
    public static final int SCR_WIKI = 814;
    public static final int SCR_WIKI_TIME = 815;
    public static final int SCR_WIKI_CONTROLS = 816;
    public static final int SCR_WIKI_CITY_SOUNDS = 817;
    public static final int SCR_WIKI_MINIMAP = 818;
    public static final int SCR_WIKI_MAP_EDITOR = 819;
    public static final int SCR_WIKI_ROADS_SIDEWALKS = 820;
    public static final int SCR_WIKI_PEDESTRIANS = 821;
    public static final int SCR_WIKI_TRAFFIC = 822;
    public static final int SCR_WIKI_ELEVATORS = 823;
    public static final int SCR_WIKI_TRAFFIC_SIGNS = 824;
    public static final int SCR_WIKI_TRAFFIC_LIGHTS = 825;
    public static final int SCR_WIKI_RAILWAY_SIGNALS = 826;
    public static final int SCR_WIKI_MISC = 827;
    public static final int SCR_STATIONS_LIST = 828;
    public static final int SCR_STATION_VIEW = 829;
    public static final int SCR_LINES_LIST_VIEW = 830;
    public static final int SCR_LINE_VIEW = 831;
    public static final int SCR_SCHEDULE_PREVIEW = 832;
    public static final int SCR_TRANSPORT_STOP_POCKET = 833;
    public static final int SCR_SMARTPHONE_MAP = 834;
    public static final int SCR_PLATFORM_DEPARTURES = 835;
    public static final int SCR_TRACK_PAVEMENT = 836;
    public static final int SCR_TUNNELING_MACHINE = 837;
    /**
     * The line and size-limit signs share the value 5, and the speed and steep-change signs share
     * 3.
     */
    public static final int LEN_LINE_SIGN = 5;
    public static final int LEN_SIZE_LIMIT_SIGN = 5;
    public static final int LEN_SPEED_SIGN = 3;
    public static final int LEN_STEEP_CHANGE_SIGN = 3;
    /**
     * The letter codes for E, F and V equal their ASCII values, 69, 70 and 86. The arrow, Enter,
     * Escape, Backspace and Delete codes all lie between 256 and 335, above any ASCII character,
     * so the two groups cannot clash. KEY_ENTER and KEY_RETURN are different codes, 257 and 335,
     * so a check that accepts either Enter key must compare against both.
     */
    public static final int KEY_UP = 265;
    public static final int KEY_DOWN = 264;
    public static final int KEY_LEFT = 263;
    public static final int KEY_RIGHT = 262;
    public static final int KEY_ENTER = 257;
    public static final int KEY_RETURN = 335;
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_E = 69;
    public static final int KEY_F = 70;
    public static final int KEY_V = 86;
    public static final int KEY_BACKSPACE = 259;
    public static final int KEY_DELETE = 261;
    public static final double AI_VEHICLE_SPAWN_MIN_DISTANCE = 32.0;
    public static final double AI_VEHICLE_SPAWN_REACTION_SECONDS = 4.0;
    public static final double AI_VEHICLE_COLLISION_LOOK_AHEAD = 0.25;
    /**
     * AI_VEHICLE_COLLISION_LOOK_AHEAD, CAR_ACCELERATION and the two spawn values are doubles,
     * while the two angle limits below are floats.
     */
    public static final double CAR_ACCELERATION = 1.5;
    public static final float MAX_ROAD_ARTICULATION_ANGLE = 65.0f;
    public static final float DEATH_MAX_ROTATION = 5.0f;
    /**
     * The sign of an indicator value gives the side: negative is left, positive is right, and zero
     * is off. Hazard is -2, which differs from every single-side value but is also negative, so a
     * test of value < 0 alone matches both left and hazard.
     */
    public static final int INDICATOR_HAZARD = -2;
    public static final int INDICATOR_LEFT = -1;
    public static final int INDICATOR_RIGHT = 1;
    public static final int INDICATOR_OFF = 0;
    /**
     * Unlike the other timing values here, these are long. TROLLEY_POLE_BOUNCE_TIME (3000) exceeds
     * TROLLEY_POLE_MOVE_TIME (1600), and TROLLEY_POLE_WIRE_LOSS_DELAY (150) is far shorter than
     * either.
     */
    public static final long TROLLEY_POLE_MOVE_TIME = 1600L;
    public static final long TROLLEY_POLE_BOUNCE_TIME = 3000L;
    public static final long TROLLEY_POLE_WIRE_LOSS_DELAY = 150L;
    public static final float TROLLEY_POLE_FREE_PITCH = 55.0f;
    public static final float TROLLEY_POLE_BOUNCE_YAW = 30.0f;
    public static final double TROLLEY_POLE_CONTACT_OFFSET = 0.05;
    /**
     * This is a squared distance, meant to be compared against squared lengths without taking a
     * square root. The value 16.0 corresponds to a straight-line distance of 4.0.
     */
    public static final double TROLLEY_POLE_CURVE_RELEASE_DISTANCE_SQR = 16.0;
    public static final float FUEL_CONSUMPTION_GAMEPLAY_MULTIPLIER = 5.581395f;
    public static final float ELECTRIC_LINE_MAX_VOLTAGE = 630.0f;
    /**
     * The division happens at compile time and gives about 0.000833 as a float. Over 1200 ticks
     * the per-tick amounts add up to roughly 1.0, with float rounding.
     */
    public static final float BATTERY_CHARGE_PER_TICK = 1.0f / 1200.0f;
    public static final int REGION_SIZE = 512;
    public static final int CHUNK_SIZE = 16;
    /**
     * CHUNKS_PER_REGION is derived with integer division, 512 / 16 = 32. A REGION_SIZE that is not
     * a multiple of CHUNK_SIZE would have the remainder dropped.
     */
    public static final int CHUNKS_PER_REGION = REGION_SIZE / CHUNK_SIZE;
    /**
     * This is created once, when the class is initialised, by calling PTM.asResource.
     * Initialisation happens on first access to a non-constant field such as CHARSET, CENTER or
     * this one. Reading the primitive and String constants does not trigger it, because the
     * compiler copies their values into the caller.
     */
    public static final class_2960 EMPTY_TEXTURE = PTM.asResource("textures/block/emp.png");
    public static final int ELEVATOR_HEIGHT_RANGE = 128;
}
