/*
 * Defines the per-player record and a starting value for every setting. The constructor assigns
 * every field. Bindings and the transport mode start as empty strings, and each template list
 * starts as its own empty ArrayList. Selections and track tunnels use -1 for nothing chosen, while
 * the builder template IDs start at 0 even though their lists start empty. Starting values come
 * from literals, from Constants.TRACK_PAVEMENT_WIDTH_DEFAULT and from Converter.toStr. No method
 * here checks a range, so any code writing a field must keep it within what that field's readers
 * accept.
 */
package com.lanravel.ptm2.core.data;

import com.lanravel.ptm2.engine.computing.Converter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;

/**
 * Per-player state: preferences, controller bindings, builder templates and the selections the
 * computer and map editor screens remember. All fields are public and mutable. It is reached
 * through PTM.PLAYER_DATA.get(player), saved with the world and sent to its player; the screens set
 * fields by name, so each name is part of the saved format.
 */
public class PlayerSavedData {

    // Preferences

    public boolean DARK_THEME;
    /**
     * Starts true in the constructor, unlike DARK_THEME and ADVANCED_CONTROLS, which start false.
     */
    public boolean NEW_VERSION_MESSAGE;
    public boolean ADVANCED_CONTROLS;
    /**
     * The four volumes are doubles, and each starts at 1; nothing in this class limits their
     * range.
     */
    public double AMBIENCE_VOLUME;
    public double PEDESTRIAN_VOLUME;
    public double TRAFFIC_VOLUME;
    public double TRANSPORT_VOLUME;
    /**
     * Both location fields hold list indices rather than coordinates; the constructor shows which
     * entry each one starts on.
     */
    public int DASHBOARD_LOCATION;
    public int ROUTE_INFO_LOCATION;

    // Door keys of buses and trams: each holds an index into the door options

    public int BUS_DOOR1;
    public int BUS_DOOR2;
    public int BUS_DOOR3;
    public int BUS_DOOR4;
    /**
     * Bus and tram keep separate door keys and auto-close flags, so changing one vehicle kind
     * leaves the other as it was; both flags start true.
     */
    public boolean BUS_DOOR_AUTO_CLOSE;
    public int TRAM_DOOR1;
    public int TRAM_DOOR2;
    public int TRAM_DOOR3;
    public int TRAM_DOOR4;
    public boolean TRAM_DOOR_AUTO_CLOSE;

    // Game controller: each binding is the text ControllerEvents reads, empty when unbound

    public double STEERING_SENSITIVITY;
    /**
     * Gas, brake and steering are the three axis bindings; every other binding in this group is a
     * button.
     */
    public String AXIS_GAS;
    public String AXIS_BRAKE;
    public String AXIS_STEERING;
    public String BUTTON_LEFT_INDICATOR;
    public String BUTTON_RIGHT_INDICATOR;
    public String BUTTON_HAZARD_LIGHTS;
    public String BUTTON_FRONT_LIGHTS;
    public String BUTTON_HIGH_BEAM;
    public String BUTTON_EMERGENCY_LIGHTS;
    public String BUTTON_SIRENS;
    public String BUTTON_HORN;
    public String BUTTON_MECHANICAL_CONNECTION;
    public String BUTTON_DOOR1;
    public String BUTTON_DOOR2;
    public String BUTTON_DOOR3;
    public String BUTTON_DOOR4;
    public String BUTTON_WIPERS;
    public String BUTTON_BACK_WIPER;
    public String BUTTON_STOP_BELL;
    public String BUTTON_GEAR_UP;
    public String BUTTON_GEAR_DOWN;
    public String BUTTON_PARKING_BRAKE;
    public String BUTTON_HEATING;
    public String BUTTON_CRUISE_CONTROL;
    public String BUTTON_EMERGENCY_BRAKE;
    public String BUTTON_JUNCTION_SWITCH;

    // Minimap

    public boolean MINIMAP_ENABLED;
    public int MINIMAP_LOCATION;
    /**
     * Starts at 30; unlike MINIMAP_ZOOM, it has no unit or range given here.
     */
    public int MINIMAP_SIZE;
    /**
     * In tenths, from 1 to 30.
     */
    public int MINIMAP_ZOOM;
    public boolean MINIMAP_PLAYER_HEADING;
    public boolean MINIMAP_SHOW_PLAYERS;
    /**
     * ALLOW_MAPPING and MAPPING are separate flags, and both start false.
     */
    public boolean ALLOW_MAPPING;
    public boolean MAPPING;

    // Map editor

    public int EDITOR_ID;
    public boolean EDITOR_LOADING;
    public boolean EDITOR_MSG_SEEN;
    public int EDITOR_X;
    public int EDITOR_Z;
    /**
     * Kept apart from MINIMAP_ZOOM, so the editor and the minimap zoom independently, even though
     * both start at 10.
     */
    public int EDITOR_ZOOM;
    public int EDITOR_CREATE_ZONE;
    public boolean EDITOR_LAYER_TYPE;
    public boolean EDITOR_EDIT_MODE;
    public boolean EDITOR_CENTER_PLAYER;
    public boolean EDITOR_SHOW_PLAYERS;
    public boolean EDITOR_SHOW_CARS;
    public boolean EDITOR_SHOW_TRANSPORT;
    public boolean EDITOR_SHOW_STATIONS;
    public boolean EDITOR_TRAFFIC_LIGHTS;
    public boolean EDITOR_ARROWS;
    public boolean EDITOR_TRAFFIC_LANES;
    public boolean EDITOR_TRAFFIC_FLOWS;
    public boolean EDITOR_INTERSECTION_ZONES;
    public boolean EDITOR_STATION_ZONES;
    public boolean EDITOR_DEPOT_ZONES;
    public boolean EDITOR_PARKING_ZONES;
    public boolean EDITOR_PARK_ZONES;
    public boolean EDITOR_DISTRICT_ZONES;
    public boolean EDITOR_EMERGENCY_ZONES;
    public boolean EDITOR_RESTRICTION_ZONES;
    public boolean EDITOR_OTHER_ZONES;
    public boolean EDITOR_LIGHTS_GROUPING;
    public String MAP_TRANSPORT_MODE;

    // Computer selections, -1 when nothing is selected

    public int COMPUTER_COMPANY_SELECTED;
    public int COMPUTER_LINES_COMPANY_SELECTED;
    public int COMPUTER_VEHICLE_TYPE_SELECTED;
    public int COMPUTER_STATION_SELECTED;
    public int COMPUTER_PLATFORM_SELECTED;
    public int COMPUTER_LINE_ID;
    public int COMPUTER_COMPANY_ID;
    public int COMPUTER_LINE_TYPE;
    /**
     * Unlike the selections above, the three schedule fields start at 0, not -1, so -1 cannot be
     * read as their unset state.
     */
    public int COMPUTER_SCHEDULE_R1;
    public int COMPUTER_SCHEDULE_R2;
    public int COMPUTER_SCHEDULE_OPTION;

    // Builders: templates are stored as text, and each current ID indexes its list

    public List<String> ROAD_TEMPLATES;
    public List<String> SIDEWALK_TEMPLATES;
    public List<String> STREETLAMP_TEMPLATES;
    public List<String> TRANSPORT_STOP_POCKET_TEMPLATES;
    public List<String> TUNNEL_TEMPLATES;
    /**
     * Each list pairs with the CURRENT_..._TEMPLATE_ID field of its kind below; the field names as
     * they stand are the saved keys.
     */
    public List<String> UNERGROUND_ENTRANCE_TEMPLATES;
    public List<String> WAITING_PAILION_TEMPLATES;
    /**
     * All seven IDs start at 0 while their lists start empty, so for a new player each ID points
     * past the end of its list until a template is added.
     */
    public int CURRENT_ROAD_TEMPLATE_ID;
    public int CURRENT_SIDEWALK_TEMPLATE_ID;
    public int CURRENT_STREETLAMP_TEMPLATE_ID;
    public int CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID;
    public int CURRENT_TUNNEL_TEMPLATE_ID;
    public int CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID;
    public int CURRENT_WAITING_PAVILION_TEMPLATE_ID;

    /**
     * These builder sizes each start as a literal in the constructor, while the track widths below
     * share one constant.
     */
    public int ESCALATOR_WIDTH;
    public int PLATFORM_WIDTH;
    public boolean UNDERGROUND_SCR;
    public boolean OVERGROUND_SCR;
    public int BUS_POCKET_WIDTH;
    public int TRANSPORT_STOP_POCKET_WIDTH;
    public int TRANSPORT_STOP_POCKET_TUNNEL_HEIGHT;
    /**
     * The material and lamp are held as text produced by Converter.toStr, so both are plain
     * strings, like the template lists.
     */
    public String TRANSPORT_STOP_POCKET_TUNNEL_MATERIAL;
    public String TRANSPORT_STOP_POCKET_TUNNEL_LAMP;

    // Track builders: the TrackPavementScreen finds these by name, so each kind of track has a
    // width ending in _TRACK_PAVEMENT_WIDTH and a tunnel ending in _TUNNEL_TEMPLATE_ID (-1 for none)

    public int RAIL2_TRACK_PAVEMENT_WIDTH;
    public int RAIL3_TRACK_PAVEMENT_WIDTH;
    public int RAIL4_TRACK_PAVEMENT_WIDTH;
    public int OLD_RAIL2_TRACK_PAVEMENT_WIDTH;
    public int OLD_RAIL3_TRACK_PAVEMENT_WIDTH;
    public int OLD_RAIL4_TRACK_PAVEMENT_WIDTH;
    public int TRAM_TRACKS_TRACK_PAVEMENT_WIDTH;
    public int OLD_TRAM_TRACKS_TRACK_PAVEMENT_WIDTH;
    /**
     * A tunnel ID of -1 means no tunnel, unlike CURRENT_TUNNEL_TEMPLATE_ID, whose starting value
     * of 0 is an index.
     */
    public int RAIL2_TUNNEL_TEMPLATE_ID;
    public int RAIL3_TUNNEL_TEMPLATE_ID;
    public int RAIL4_TUNNEL_TEMPLATE_ID;
    public int OLD_RAIL2_TUNNEL_TEMPLATE_ID;
    public int OLD_RAIL3_TUNNEL_TEMPLATE_ID;
    public int OLD_RAIL4_TUNNEL_TEMPLATE_ID;
    public int TRAM_TRACKS_TUNNEL_TEMPLATE_ID;
    public int OLD_TRAM_TRACKS_TUNNEL_TEMPLATE_ID;
    /**
     * Only RAIL2 and RAIL3 have a wires flag; RAIL4, the old rails and the tram tracks have none.
     */
    public boolean RAIL2_BUILD_WIRES;
    public boolean RAIL3_BUILD_WIRES;

    /**
     * The defaults match ModCommonConfig's where it has the same setting, and the ranges of the
     * screens that edit each value.
     */
    public PlayerSavedData() {
        DARK_THEME = false;
        NEW_VERSION_MESSAGE = true;
        ADVANCED_CONTROLS = false;
        AMBIENCE_VOLUME = 1;
        PEDESTRIAN_VOLUME = 1;
        TRAFFIC_VOLUME = 1;
        TRANSPORT_VOLUME = 1;
        // Both take an index into "Left;Center;Right".
        DASHBOARD_LOCATION = 2;
        ROUTE_INFO_LOCATION = 0;

        // Door key n opens door option n - 1: front, middle, 2nd and 3rd door.
        BUS_DOOR1 = 0;
        BUS_DOOR2 = 1;
        BUS_DOOR3 = 2;
        BUS_DOOR4 = 3;
        BUS_DOOR_AUTO_CLOSE = true;
        TRAM_DOOR1 = 0;
        TRAM_DOOR2 = 1;
        TRAM_DOOR3 = 2;
        TRAM_DOOR4 = 3;
        TRAM_DOOR_AUTO_CLOSE = true;

        STEERING_SENSITIVITY = 1;
        // Empty strings rather than null, so a new player's bindings can be compared or saved
        // without a null case.
        AXIS_GAS = "";
        AXIS_BRAKE = "";
        AXIS_STEERING = "";
        BUTTON_LEFT_INDICATOR = "";
        BUTTON_RIGHT_INDICATOR = "";
        BUTTON_HAZARD_LIGHTS = "";
        BUTTON_FRONT_LIGHTS = "";
        BUTTON_HIGH_BEAM = "";
        BUTTON_EMERGENCY_LIGHTS = "";
        BUTTON_SIRENS = "";
        BUTTON_HORN = "";
        BUTTON_MECHANICAL_CONNECTION = "";
        BUTTON_DOOR1 = "";
        BUTTON_DOOR2 = "";
        BUTTON_DOOR3 = "";
        BUTTON_DOOR4 = "";
        BUTTON_WIPERS = "";
        BUTTON_BACK_WIPER = "";
        BUTTON_STOP_BELL = "";
        BUTTON_GEAR_UP = "";
        BUTTON_GEAR_DOWN = "";
        BUTTON_PARKING_BRAKE = "";
        BUTTON_HEATING = "";
        BUTTON_CRUISE_CONTROL = "";
        BUTTON_EMERGENCY_BRAKE = "";
        BUTTON_JUNCTION_SWITCH = "";

        MINIMAP_ENABLED = true;
        MINIMAP_LOCATION = 0;
        MINIMAP_SIZE = 30;
        // 10 tenths is a zoom of 1.0, inside the 1 to 30 range the field documents.
        MINIMAP_ZOOM = 10;
        MINIMAP_PLAYER_HEADING = true;
        MINIMAP_SHOW_PLAYERS = true;
        // Mapping starts off; opening the map editor switches it on.
        ALLOW_MAPPING = false;
        MAPPING = false;

        EDITOR_ID = -1;
        EDITOR_LOADING = false;
        EDITOR_MSG_SEEN = false;
        EDITOR_X = 0;
        EDITOR_Z = 0;
        // The map editor's own starting zoom.
        EDITOR_ZOOM = 10;
        EDITOR_CREATE_ZONE = 0;
        EDITOR_LAYER_TYPE = true;
        EDITOR_EDIT_MODE = false;
        EDITOR_CENTER_PLAYER = true;
        EDITOR_SHOW_PLAYERS = true;
        EDITOR_SHOW_CARS = true;
        EDITOR_SHOW_TRANSPORT = true;
        EDITOR_SHOW_STATIONS = true;
        EDITOR_TRAFFIC_LIGHTS = true;
        EDITOR_ARROWS = true;
        EDITOR_TRAFFIC_LANES = true;
        EDITOR_TRAFFIC_FLOWS = true;
        EDITOR_INTERSECTION_ZONES = true;
        EDITOR_STATION_ZONES = true;
        EDITOR_DEPOT_ZONES = true;
        EDITOR_PARKING_ZONES = true;
        EDITOR_PARK_ZONES = true;
        EDITOR_DISTRICT_ZONES = true;
        EDITOR_EMERGENCY_ZONES = true;
        EDITOR_RESTRICTION_ZONES = true;
        EDITOR_OTHER_ZONES = true;
        EDITOR_LIGHTS_GROUPING = true;
        MAP_TRANSPORT_MODE = "";

        // Every ID and selection in this group starts at -1 here; the three schedule fields after
        // them start at 0.
        COMPUTER_COMPANY_SELECTED = -1;
        COMPUTER_LINES_COMPANY_SELECTED = -1;
        COMPUTER_VEHICLE_TYPE_SELECTED = -1;
        COMPUTER_STATION_SELECTED = -1;
        COMPUTER_PLATFORM_SELECTED = -1;
        COMPUTER_LINE_ID = -1;
        COMPUTER_COMPANY_ID = -1;
        COMPUTER_LINE_TYPE = -1;
        COMPUTER_SCHEDULE_R1 = 0;
        COMPUTER_SCHEDULE_R2 = 0;
        COMPUTER_SCHEDULE_OPTION = 0;

        // Each instance builds its own ArrayList, so two players never share a template list, and
        // adding to one list does not reach another player.
        ROAD_TEMPLATES = new ArrayList<>();
        SIDEWALK_TEMPLATES = new ArrayList<>();
        STREETLAMP_TEMPLATES = new ArrayList<>();
        TRANSPORT_STOP_POCKET_TEMPLATES = new ArrayList<>();
        TUNNEL_TEMPLATES = new ArrayList<>();
        UNERGROUND_ENTRANCE_TEMPLATES = new ArrayList<>();
        WAITING_PAILION_TEMPLATES = new ArrayList<>();
        CURRENT_ROAD_TEMPLATE_ID = 0;
        CURRENT_SIDEWALK_TEMPLATE_ID = 0;
        CURRENT_STREETLAMP_TEMPLATE_ID = 0;
        CURRENT_TRANSPORT_STOP_POCKET_TEMPLATE_ID = 0;
        CURRENT_TUNNEL_TEMPLATE_ID = 0;
        CURRENT_UNDERGROUND_ENTRANCE_TEMPLATE_ID = 0;
        CURRENT_WAITING_PAVILION_TEMPLATE_ID = 0;

        ESCALATOR_WIDTH = 3;
        PLATFORM_WIDTH = 4;
        UNDERGROUND_SCR = false;
        OVERGROUND_SCR = false;
        BUS_POCKET_WIDTH = 3;
        // A stone tunnel 7 blocks high with no lamps, as the stop pocket template starts.
        TRANSPORT_STOP_POCKET_WIDTH = 3;
        TRANSPORT_STOP_POCKET_TUNNEL_HEIGHT = 7;
        // Converter.toStr runs each time an instance is built, so both strings are produced anew
        // for every player.
        TRANSPORT_STOP_POCKET_TUNNEL_MATERIAL = Converter.toStr(class_2246.field_10340);
        TRANSPORT_STOP_POCKET_TUNNEL_LAMP = Converter.toStr(class_2246.field_10499);

        // All eight widths come from one constant, so changing
        // Constants.TRACK_PAVEMENT_WIDTH_DEFAULT changes the starting width of every track kind at
        // once for new instances.
        RAIL2_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        RAIL3_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        RAIL4_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        OLD_RAIL2_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        OLD_RAIL3_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        OLD_RAIL4_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        TRAM_TRACKS_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        OLD_TRAM_TRACKS_TRACK_PAVEMENT_WIDTH = Constants.TRACK_PAVEMENT_WIDTH_DEFAULT;
        // Every track kind starts without a tunnel.
        RAIL2_TUNNEL_TEMPLATE_ID = -1;
        RAIL3_TUNNEL_TEMPLATE_ID = -1;
        RAIL4_TUNNEL_TEMPLATE_ID = -1;
        OLD_RAIL2_TUNNEL_TEMPLATE_ID = -1;
        OLD_RAIL3_TUNNEL_TEMPLATE_ID = -1;
        OLD_RAIL4_TUNNEL_TEMPLATE_ID = -1;
        TRAM_TRACKS_TUNNEL_TEMPLATE_ID = -1;
        OLD_TRAM_TRACKS_TUNNEL_TEMPLATE_ID = -1;
        // Both wire flags start true, the only two such flags in this class.
        RAIL2_BUILD_WIRES = true;
        RAIL3_BUILD_WIRES = true;
    }
}
