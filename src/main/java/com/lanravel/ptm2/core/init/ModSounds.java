/*
 * Registers each sound event of the mod while the class loads, and keeps a SoundData record for
 * each one with its folder, found by id through DATA_BY_ID. Sounds come either from fields,
 * through register, or from the static block, through registerAll, which builds each id from a
 * folder and a name. get turns a vehicle and a short name into a registered sound by trying ids
 * from the most specific to the most shared, ending at NULL. getLength reads a sound's play time
 * from its Ogg file the first time it is asked for, through measure, oggLength and littleEndian,
 * and caches it in MEASURED_LENGTHS. Because the field initializers call register, the collections
 * must be declared above the first sound field.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.sound.SoundData;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

/**
 * Every sound of the mod. Each one is registered under its id and listed in SOUND_DATA with the
 * folder its file lies in under assets/ptm2/sounds, which ModSoundDefinitions turns into sound
 * definitions and SoundVolumeHelper reads as the sound's volume category. An id that starts with
 * its folder (slashes as underscores) names the file after that prefix: "bus_ptm1320_horn" is
 * bus/ptm1320/horn.ogg, and its subtitle key is subtitles.ptm2.bus_ptm1320_horn.
 */
public final class ModSounds {
    /**
     * Declared before every sound, because static fields initialize in source order.
     */
    public static final DeferredRegister<class_3414> SOUNDS = DeferredRegister.sounds("ptm2");
    /**
     * Holds one entry per register call, in the order the static initializers run: the fields
     * first, then the static block. The list is public and can be changed, so readers should treat
     * it as complete only once the class has loaded.
     */
    public static final List<SoundData> SOUND_DATA = new ArrayList<>();
    /**
     * Index from a sound's resource id to its SoundData, filled together with SOUND_DATA. get,
     * getLength and getSubFolder all look sounds up here, so a sound missing from it counts as not
     * belonging to the mod. ConcurrentHashMap allows reads from several threads at once.
     */
    private static final Map<class_2960, SoundData> DATA_BY_ID = new ConcurrentHashMap<>();
    /**
     * Lengths read from the sound files, in milliseconds, by sound id.
     */
    private static final Map<class_2960, Integer> MEASURED_LENGTHS = new ConcurrentHashMap<>();

    private ModSounds() {}

    /**
     * A silent sound, for places that must hold a sound but have none to play.
     */
    public static final RegistryObject<class_3414> NULL = register("null", "");

    /**
     * Each field passes its id and its folder. An id may or may not repeat its folder: with the
     * subfolder mechanics/, mechanics_atm_enter is looked for as mechanics/mechanics_atm_enter and
     * then as mechanics/atm_enter, while beep is looked for only as mechanics/beep.
     */
    public static final RegistryObject<class_3414> AMBULANCE_FAST = register("ambulance_fast", "ambulance");
    public static final RegistryObject<class_3414> AMBULANCE_HORN = register("ambulance_horn", "ambulance");
    public static final RegistryObject<class_3414> AMBULANCE_REGULAR = register("ambulance_regular", "ambulance");
    public static final RegistryObject<class_3414> ATM_ENTER = register("mechanics_atm_enter", "mechanics");
    public static final RegistryObject<class_3414> BEEP = register("beep", "mechanics");
    public static final RegistryObject<class_3414> BUS_CRASH = register("bus_crash", "bus");
    public static final RegistryObject<class_3414> BUS_HORN = register("bus_horn", "bus");
    public static final RegistryObject<class_3414> BUTTON_SWITCH = register("mechanics_button_switch", "mechanics");
    public static final RegistryObject<class_3414> CARD_FAIL = register("card_fail", "mechanics");
    public static final RegistryObject<class_3414> CARD_SUCCESS = register("card_success", "mechanics");
    public static final RegistryObject<class_3414> CAR_CRASH = register("car_crash", "car");
    public static final RegistryObject<class_3414> CAR_GEAR = register("car_gear", "car");
    public static final RegistryObject<class_3414> CAR_KEY_INSERT = register("car_key_insert", "car");
    public static final RegistryObject<class_3414> CAR_KEY_OPEN = register("car_key_open", "car");
    public static final RegistryObject<class_3414> CAR_KEY_REMOVE = register("car_key_remove", "car");
    public static final RegistryObject<class_3414> CAR_RUNOVER = register("car_runover", "car");
    public static final RegistryObject<class_3414> CLOCK_BELL1 = register("clock_bell1", "clock");
    public static final RegistryObject<class_3414> CLOCK_BELL2 = register("clock_bell2", "clock");
    public static final RegistryObject<class_3414> CLOCK_BELL3 = register("clock_bell3", "clock");
    public static final RegistryObject<class_3414> CLOCK_BELL4 = register("clock_bell4", "clock");
    public static final RegistryObject<class_3414> CLOCK_HALF3 = register("clock_half3", "clock");
    public static final RegistryObject<class_3414> CLOCK_HALF4 = register("clock_half4", "clock");
    public static final RegistryObject<class_3414> CLOCK_HOUR12 = register("clock_hour12", "clock");
    public static final RegistryObject<class_3414> CLOCK_MIDNIGHT12 = register("clock_midnight12", "clock");
    public static final RegistryObject<class_3414> CLOCK_MIDNIGHT34 = register("clock_midnight34", "clock");
    public static final RegistryObject<class_3414> CLOCK_MINUTE12 = register("clock_minute12", "clock");
    public static final RegistryObject<class_3414> CLOCK_MINUTE3 = register("clock_minute3", "clock");
    public static final RegistryObject<class_3414> CLOCK_MINUTE4 = register("clock_minute4", "clock");
    public static final RegistryObject<class_3414> CLOCK_MOVING12 = register("clock_moving12", "clock");
    public static final RegistryObject<class_3414> CLOCK_QUARTER4 = register("clock_quarter4", "clock");
    public static final RegistryObject<class_3414> CROSSING_BUTTON_OFF = register("mechanics_crossing_button_off", "mechanics");
    public static final RegistryObject<class_3414> CROSSING_BUTTON_ON = register("mechanics_crossing_button_on", "mechanics");
    public static final RegistryObject<class_3414> CROSSING_BUTTON_PRESS = register("mechanics_crossing_button_press", "mechanics");
    public static final RegistryObject<class_3414> CS_AIRPORT_INSIDE = register("cs_airport_inside", "ambience");
    public static final RegistryObject<class_3414> CS_AIRPORT_OUTSIDE = register("cs_airport_outside", "ambience");
    public static final RegistryObject<class_3414> CS_PORT_RANDOM = register("cs_port_random", "ambience");
    public static final RegistryObject<class_3414> CS_UNDERGROUND_ESCALATORS = register("cs_underground_escalators", "ambience");
    public static final RegistryObject<class_3414> CURRENT_LOW = register("mechanics_current_low", "mechanics");
    /**
     * door_warning lies in the bus folder, but its id does not start with bus_, so measure looks
     * for its file under the id alone, as bus/door_warning.
     */
    public static final RegistryObject<class_3414> DOOR_WARNING = register("door_warning", "bus");
    public static final RegistryObject<class_3414> DRIVING_WITH_BRAKES = register("driving_with_brakes", "mechanics");
    public static final RegistryObject<class_3414> ELECTRIC_LINE_COLLISION = register("electric_line_collision", "trolleybus");
    public static final RegistryObject<class_3414> ELECTRIC_LINE_CONNECTED = register("electric_line_connected", "trolleybus");
    public static final RegistryObject<class_3414> ELECTRIC_LINE_DISCONNECTED = register("electric_line_disconnected", "trolleybus");
    public static final RegistryObject<class_3414> ELEVATOR_MUSIC = register("elevator_music", "elevator");
    public static final RegistryObject<class_3414> ELEVATOR_SIGNAL = register("elevator_signal", "elevator");
    public static final RegistryObject<class_3414> EMS_FAST = register("ems_fast", "ambulance");
    public static final RegistryObject<class_3414> EMS_REGULAR = register("ems_regular", "ambulance");
    public static final RegistryObject<class_3414> FACTORY_BUILD1 = register("factory_build1", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD10 = register("factory_build10", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD11 = register("factory_build11", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD12 = register("factory_build12", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD2 = register("factory_build2", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD3 = register("factory_build3", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD4 = register("factory_build4", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD5 = register("factory_build5", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD6 = register("factory_build6", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD7 = register("factory_build7", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD8 = register("factory_build8", "factory");
    public static final RegistryObject<class_3414> FACTORY_BUILD9 = register("factory_build9", "factory");
    public static final RegistryObject<class_3414> FACTORY_FAIL = register("factory_fail", "factory");
    public static final RegistryObject<class_3414> FACTORY_FINISH = register("factory_finish", "factory");
    public static final RegistryObject<class_3414> FACTORY_IDLE = register("factory_idle", "factory");
    public static final RegistryObject<class_3414> FACTORY_POLISH = register("factory_polish", "factory");
    public static final RegistryObject<class_3414> FACTORY_SLOT = register("factory_slot", "factory");
    public static final RegistryObject<class_3414> FACTORY_START = register("factory_start", "factory");
    public static final RegistryObject<class_3414> FACTORY_SUCCESS = register("factory_success", "factory");
    public static final RegistryObject<class_3414> FIRE_HORN = register("fire_horn", "firetruck");
    public static final RegistryObject<class_3414> FIRE_HORN_LONG = register("fire_horn_long", "firetruck");
    public static final RegistryObject<class_3414> FIRE_INTERSECTION = register("fire_intersection", "firetruck");
    public static final RegistryObject<class_3414> FIRE_REGULAR = register("fire_regular", "firetruck");
    public static final RegistryObject<class_3414> FIRE_STATION_ALARM = register("fire_station_alarm", "mechanics");
    public static final RegistryObject<class_3414> FIRE_STATION_ALARM_LOOP = register("fire_station_alarm_loop", "mechanics");
    public static final RegistryObject<class_3414> FREIGHT_ELEVATOR_CLOSE = register("freight_elevator_close", "elevator");
    /**
     * Some elevator finish, button and start ids carry the elevator_ prefix while their open and
     * close neighbours do not. Both forms resolve, because measure removes a leading folder prefix
     * only when the id has one.
     */
    public static final RegistryObject<class_3414> FREIGHT_ELEVATOR_FINISH = register("elevator_freight_elevator_finish", "elevator");
    public static final RegistryObject<class_3414> FREIGHT_ELEVATOR_OPEN = register("freight_elevator_open", "elevator");
    public static final RegistryObject<class_3414> FUEL_MACHINE_FILL = register("mechanics_fuel_machine_fill", "mechanics");
    public static final RegistryObject<class_3414> FUEL_MACHINE_START = register("mechanics_fuel_machine_start", "mechanics");
    public static final RegistryObject<class_3414> FUEL_MACHINE_STOP = register("mechanics_fuel_machine_stop", "mechanics");
    public static final RegistryObject<class_3414> GATE_CLOSE = register("gate_close", "mechanics");
    public static final RegistryObject<class_3414> GATE_OPEN = register("gate_open", "mechanics");
    public static final RegistryObject<class_3414> GONG_BUS = register("gong_bus", "bus");
    public static final RegistryObject<class_3414> GONG_TRAIN = register("gong_train", "train");
    public static final RegistryObject<class_3414> GONG_TRAM = register("gong_tram", "tram");
    public static final RegistryObject<class_3414> HEAVY_SWITCH = register("mechanics_heavy_switch", "mechanics");
    public static final RegistryObject<class_3414> JUNCTION_SWITCH = register("mechanics_junction_switch", "mechanics");
    public static final RegistryObject<class_3414> LIGHT_SWITCH = register("mechanics_light_switch", "mechanics");
    public static final RegistryObject<class_3414> LIGHT_SWITCH_OFF = register("light_switch_off", "mechanics");
    public static final RegistryObject<class_3414> LIGHT_SWITCH_ON = register("light_switch_on", "mechanics");
    public static final RegistryObject<class_3414> LINK_CONNECT = register("mechanics_link_connect", "mechanics");
    public static final RegistryObject<class_3414> LORRY_CRASH = register("lorry_crash", "traffic");
    public static final RegistryObject<class_3414> LORRY_IDLE = register("lorry_idle", "traffic");
    public static final RegistryObject<class_3414> LORRY_MOVE = register("lorry_move", "traffic");
    public static final RegistryObject<class_3414> LORRY_START = register("lorry_start", "traffic");
    public static final RegistryObject<class_3414> LORRY_STOP = register("lorry_stop", "traffic");
    public static final RegistryObject<class_3414> MACHINE_ENTRY = register("machine_entry", "mechanics");
    public static final RegistryObject<class_3414> METAL_HIT = register("metal_hit", "mechanics");
    public static final RegistryObject<class_3414> METAL_LEVER = register("mechanics_metal_lever", "mechanics");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_BELL = register("modern_elevator_bell", "elevator");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_BUTTON = register("elevator_modern_elevator_button", "elevator");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_CLOSE = register("modern_elevator_close", "elevator");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_FINISH = register("elevator_modern_elevator_finish", "elevator");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_OPEN = register("modern_elevator_open", "elevator");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_RIDE = register("modern_elevator_ride", "elevator");
    public static final RegistryObject<class_3414> MODERN_ELEVATOR_START = register("elevator_modern_elevator_start", "elevator");
    public static final RegistryObject<class_3414> MOTORBIKE_CRASH = register("motorbike_crash", "motorbike");
    public static final RegistryObject<class_3414> MOTORBIKE_IDLE = register("motorbike_idle", "motorbike");
    public static final RegistryObject<class_3414> MOTORBIKE_MOVE = register("motorbike_move", "motorbike");
    public static final RegistryObject<class_3414> MOTORBIKE_START = register("motorbike_start", "motorbike");
    public static final RegistryObject<class_3414> MOTORBIKE_STOP = register("motorbike_stop", "motorbike");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_BELL = register("old_elevator_bell", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_BUTTON = register("elevator_old_elevator_button", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_BUTTON_IN = register("elevator_old_elevator_button_in", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_CLOSE = register("old_elevator_close", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_FINISH = register("elevator_old_elevator_finish", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_OPEN = register("old_elevator_open", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_RIDE = register("old_elevator_ride", "elevator");
    public static final RegistryObject<class_3414> OLD_ELEVATOR_START = register("elevator_old_elevator_start", "elevator");
    public static final RegistryObject<class_3414> PAINT_BREAK = register("paint_break", "block");
    public static final RegistryObject<class_3414> PAINT_PLACE = register("paint_place", "block");
    public static final RegistryObject<class_3414> PAINT_STEP = register("block_paint_step", "block");
    public static final RegistryObject<class_3414> PAPER_TICKET_USED = register("mechanics_paper_ticket_used", "mechanics");
    public static final RegistryObject<class_3414> PIGEON = register("ambience_pigeon", "ambience");
    public static final RegistryObject<class_3414> PLATFORM_DOOR_C = register("platform_door_c", "mechanics");
    public static final RegistryObject<class_3414> PLATFORM_DOOR_O = register("platform_door_o", "mechanics");
    public static final RegistryObject<class_3414> POLICE_FAST = register("police_fast", "police");
    public static final RegistryObject<class_3414> POLICE_HORN = register("police_horn", "police");
    public static final RegistryObject<class_3414> POLICE_REGULAR = register("police_regular", "police");
    public static final RegistryObject<class_3414> RAILWAY_BUILT = register("block_railway_built", "block");
    public static final RegistryObject<class_3414> RAIL_CROSSING = register("rail_crossing", "train");
    public static final RegistryObject<class_3414> RUMBLE_SWITCH = register("mechanics_rumble_switch", "mechanics");
    public static final RegistryObject<class_3414> SCOOTER_MOVE = register("scooter_move", "scooter");
    public static final RegistryObject<class_3414> SEMAPHORE_LIGHT_SWITCH = register("mechanics_semaphore_light_switch", "mechanics");
    public static final RegistryObject<class_3414> SMOKE_ALARM = register("smoke_alarm", "mechanics");
    public static final RegistryObject<class_3414> STOP_BELL = register("stop_bell", "bus");
    public static final RegistryObject<class_3414> TAPE_MEASURE_CLOSE = register("mechanics_tape_measure_close", "mechanics");
    public static final RegistryObject<class_3414> TAPE_MEASURE_OPEN = register("mechanics_tape_measure_open", "mechanics");
    public static final RegistryObject<class_3414> TICKET_MACHINE_FAIL = register("ticket_machine_fail", "mechanics");
    public static final RegistryObject<class_3414> TICKET_MACHINE_SUCCESS = register("ticket_machine_success", "mechanics");
    public static final RegistryObject<class_3414> TICKET_PRINT = register("ticket_print", "mechanics");
    public static final RegistryObject<class_3414> TRAFFIC_SWITCH = register("mechanics_traffic_switch", "mechanics");
    public static final RegistryObject<class_3414> TROLLEYBUS_WIRES_BACK = register("trolleybus_wires_back", "trolleybus");
    public static final RegistryObject<class_3414> TROLLEYBUS_WIRES_DISTANT = register("trolleybus_wires_distant", "trolleybus");

    /*
     * Sounds that the code reaches by id rather than by a field: the sounds of each vehicle model,
     * which get finds for a vehicle, and the ambience, mechanics and tram sounds of the same
     * folders.
     */
    static {
        // registerAll puts the folder in front of each name, so cs_city_day here becomes the id
        // ambience_cs_city_day, and measure finds its file as ambience/cs_city_day after removing
        // that prefix.
        registerAll("ambience", "cs_city_day", "cs_city_night", "cs_city_quiet", "cs_city_raining",
                "cs_depot_day", "cs_depot_night", "cs_depot_random", "cs_port_day", "cs_port_night",
                "cs_underground_ambience", "cs_underground_enter", "cs_underground_random");
        // A model folder gives ids such as bus_ptm1320_engine1. get reaches them by building the
        // same prefix from the vehicle's type and modelFolder, so these folders must stay in the
        // form type/ptm plus model number for get to find them.
        registerAll("bus/ptm1320", "back_door_close", "back_door_open", "engine1", "engine2", "engine3",
                "engine4", "engine5", "engine6", "front_door_close", "front_door_open", "horn", "idle",
                "indicator_loop", "indicator_off", "indicator_on", "rattle", "rattle_fast", "start", "stop",
                "vent1", "vent2", "vent3", "wiper");
        registerAll("bus/ptm1322", "back_door_close", "back_door_open", "depart", "engine1", "engine2",
                "engine3", "engine4", "engine5", "front_door_close", "front_door_open", "horn",
                "indicator_loop", "indicator_off", "indicator_on", "vent1", "vent2", "vent3", "wiper");
        // This model splits several sounds into _inside and _outside pairs. get asked for a plain
        // idle finds no bus_ptm1350_idle, so it returns bus_ptm1350_idle_inside while a player
        // rides and bus_ptm1350_idle_outside otherwise.
        registerAll("bus/ptm1350", "back_door_close", "back_door_open", "engine1_inside", "engine1_outside",
                "engine2_inside", "engine2_outside", "engine3_inside", "engine3_outside", "engine4_inside",
                "engine4_outside", "engine5_inside", "engine5_outside", "engine6_inside", "engine6_outside",
                "front_door_close", "front_door_open", "horn", "idle_inside", "idle_outside", "indicator_loop",
                "indicator_off", "indicator_on", "rattle", "rattle_fast", "start", "stop", "vent1", "vent2",
                "vent3", "wiper");
        // This model has no start or stop sound. get asked for start finds neither
        // bus_ptm1354_start nor its _inside or _outside form, then finds no shared bus_start
        // either, and returns NULL.
        registerAll("bus/ptm1354", "back_door_close", "back_door_open", "brake", "engine1", "engine2",
                "engine3", "engine4", "engine5", "engine6", "front_door_close", "front_door_open", "horn",
                "idle", "indicator_loop", "indicator_off", "indicator_on", "rattle", "rattle_fast", "vent1",
                "whine", "wiper");
        registerAll("bus/ptm1355", "back_door_close", "back_door_open", "brake", "engine1", "engine2",
                "engine3", "engine4", "engine5", "front_door_close", "front_door_open", "horn", "idle",
                "indicator_loop", "indicator_off", "indicator_on", "rattle", "rattle_fast", "start", "stop",
                "vent1", "wiper");
        // Both car models list the same names, each under its own prefix. A vehicle whose
        // vehicleType is null is treated as a car by get.
        registerAll("car/ptm0201", "accelerate", "door_close", "door_open", "engine_high", "engine_low",
                "horn", "idle_inside", "idle_outside", "indicator_loop", "indicator_off", "indicator_on",
                "lock", "no_start", "start_inside", "start_outside", "stop_outside", "trunk_close",
                "trunk_open", "unlock", "wiper");
        registerAll("car/ptm0203", "accelerate", "door_close", "door_open", "engine_high", "engine_low",
                "horn", "idle_inside", "idle_outside", "indicator_loop", "indicator_off", "indicator_on",
                "lock", "no_start", "start_inside", "start_outside", "stop_outside", "trunk_close",
                "trunk_open", "unlock", "wiper");
        registerAll("factory", "accept");
        registerAll("mechanics", "atm_beep", "card_switch", "current_change", "current_off", "current_on",
                "link_disconnect", "quiet_step", "rail_driving_with_brakes", "road_driving_with_brakes");
        // These ids are tram_crash and the like. The crossover names end in an underscore, so
        // their ids end in one too, as in tram_crossover10_. tram_crash is the shared fallback
        // that get reaches for a vehicle whose type lowers to tram and whose model has no crash
        // sound of its own.
        registerAll("tram", "crash", "crossover10_", "crossover20_", "crossover30_", "skrip");
        // The numbered acc and dec series run from 1 to 36 for this model, 1 to 33 for ptm3372, 1
        // to 22 for ptm2162 and 1 to 28 for ptm2352. An acc or dec name past its model's range
        // finds nothing in get and falls to NULL, unless a shared type id matches.
        registerAll("tram/ptm3172", "acc1", "acc2", "acc3", "acc4", "acc5", "acc6", "acc7", "acc8", "acc9",
                "acc10", "acc11", "acc12", "acc13", "acc14", "acc15", "acc16", "acc17", "acc18", "acc19",
                "acc20", "acc21", "acc22", "acc23", "acc24", "acc25", "acc26", "acc27", "acc28", "acc29",
                "acc30", "acc31", "acc32", "acc33", "acc34", "acc35", "acc36", "back_door_close",
                "back_door_open", "bell", "dec1", "dec2", "dec3", "dec4", "dec5", "dec6", "dec7", "dec8",
                "dec9", "dec10", "dec11", "dec12", "dec13", "dec14", "dec15", "dec16", "dec17", "dec18",
                "dec19", "dec20", "dec21", "dec22", "dec23", "dec24", "dec25", "dec26", "dec27", "dec28",
                "dec29", "dec30", "dec31", "dec32", "dec33", "dec34", "dec35", "dec36", "engine1", "engine2",
                "engine3", "engine4", "front_door_close", "front_door_open", "horn", "indicator_loop",
                "indicator_off", "indicator_on");
        // Of the indicator sounds, this model has only indicator_loop. get asked for indicator_on
        // tries its _inside or _outside form, then tram_indicator_on, and ends at NULL.
        registerAll("tram/ptm3372", "acc1", "acc2", "acc3", "acc4", "acc5", "acc6", "acc7", "acc8", "acc9",
                "acc10", "acc11", "acc12", "acc13", "acc14", "acc15", "acc16", "acc17", "acc18", "acc19",
                "acc20", "acc21", "acc22", "acc23", "acc24", "acc25", "acc26", "acc27", "acc28", "acc29",
                "acc30", "acc31", "acc32", "acc33", "bell", "dec1", "dec2", "dec3", "dec4", "dec5", "dec6",
                "dec7", "dec8", "dec9", "dec10", "dec11", "dec12", "dec13", "dec14", "dec15", "dec16", "dec17",
                "dec18", "dec19", "dec20", "dec21", "dec22", "dec23", "dec24", "dec25", "dec26", "dec27",
                "dec28", "dec29", "dec30", "dec31", "dec32", "dec33", "engine1", "engine2", "engine3",
                "engine4", "front_door_close", "front_door_open", "horn", "horn2", "indicator_loop");
        registerAll("trolleybus/ptm2162", "acc1", "acc2", "acc3", "acc4", "acc5", "acc6", "acc7", "acc8",
                "acc9", "acc10", "acc11", "acc12", "acc13", "acc14", "acc15", "acc16", "acc17", "acc18",
                "acc19", "acc20", "acc21", "acc22", "back_door_close", "back_door_open", "dec1", "dec2",
                "dec3", "dec4", "dec5", "dec6", "dec7", "dec8", "dec9", "dec10", "dec11", "dec12", "dec13",
                "dec14", "dec15", "dec16", "dec17", "dec18", "dec19", "dec20", "dec21", "dec22", "engine1",
                "engine2", "engine3", "engine4", "front_door_close", "front_door_open", "horn",
                "indicator_loop", "indicator_off", "indicator_on");
        registerAll("trolleybus/ptm2352", "acc1", "acc2", "acc3", "acc4", "acc5", "acc6", "acc7", "acc8",
                "acc9", "acc10", "acc11", "acc12", "acc13", "acc14", "acc15", "acc16", "acc17", "acc18",
                "acc19", "acc20", "acc21", "acc22", "acc23", "acc24", "acc25", "acc26", "acc27", "acc28",
                "back_door_close", "back_door_open", "dec1", "dec2", "dec3", "dec4", "dec5", "dec6", "dec7",
                "dec8", "dec9", "dec10", "dec11", "dec12", "dec13", "dec14", "dec15", "dec16", "dec17",
                "dec18", "dec19", "dec20", "dec21", "dec22", "dec23", "dec24", "dec25", "dec26", "dec27",
                "dec28", "engine1", "engine2", "engine3", "engine4", "front_door_close", "front_door_open",
                "horn", "indicator_loop", "indicator_off", "indicator_on");
    }

    /**
     * The sound a vehicle makes for a name such as "horn" or "idle_inside". Its model's own sound
     * comes first ("bus_ptm1350_horn"). A name ending in _inside or _outside falls back to the
     * model's sound without that ending, and a name without one tries the ending that fits: inside
     * while a player rides the vehicle, else outside. Last comes the sound every vehicle of its
     * type shares ("bus_horn"), then NULL.
     */
    public static class_3414 get(Vehicle vehicle, String name) {
        String type = vehicle.vehicleType == null ? "car" : vehicle.vehicleType.name().toLowerCase(Locale.ROOT);
        // For a bus whose model is ptm_1350_a, the prefix is bus_ptm1350_.
        String prefix = type + "_" + modelFolder(vehicle) + "_";

        RegistryObject<class_3414> sound = find(prefix + name);
        // base is the name the shared type fallback uses. idle_inside is cut to idle, which gives
        // bus_idle, while a plain name is kept as it is.
        String base = name;
        if (sound == null) {
            if (name.endsWith("_inside") || name.endsWith("_outside")) {
                // lastIndexOf cuts at the final underscore. That is the one before inside or
                // outside, because the ending was checked on the line above.
                base = name.substring(0, name.lastIndexOf('_'));
                sound = find(prefix + base);
            } else {
                // hasPlayerInside chooses the ending on each call, so the same vehicle switches
                // between the two forms as players get in and out.
                sound = find(prefix + name + (hasPlayerInside(vehicle) ? "_inside" : "_outside"));
            }
        }
        if (sound == null) {
            // A ptm1354 bus asked for crash finds neither bus_ptm1354_crash nor a crash_inside or
            // crash_outside form, and ends here at bus_crash.
            sound = find(type + "_" + base);
        }
        // When no id matched, the silent NULL sound is returned instead of null.
        return sound != null ? sound.get() : NULL.get();
    }

    /**
     * How long the sound plays, in milliseconds, so a looping sound is started again only once it
     * has ended. It is read from the sound's file the first time it is asked for; a sound without
     * a file, or not of this mod, lasts 0.
     */
    public static int getLength(class_3414 sound) {
        if (sound == null) {
            return 0;
        }
        // The data is found under the key that method_14833 gives for the event. A sound without
        // an entry ends at 0.
        SoundData data = DATA_BY_ID.get(sound.method_14833());
        if (data == null) {
            return 0;
        }
        // register passes a length of 0, so the file is read unless SoundData reports a positive
        // length of its own.
        if (data.getLength() > 0) {
            return data.getLength();
        }
        // computeIfAbsent runs measure at most once per id, even with several threads, and caches
        // the result. A 0 from a missing or unreadable file is cached too, so that file is not
        // looked for again while the class stays loaded.
        return MEASURED_LENGTHS.computeIfAbsent(sound.method_14833(), id -> measure(data));
    }

    /**
     * The folder the sound's file lies in, such as "bus/ptm1320/"; empty for sounds of this mod
     * kept at the top of the sounds folder, and absent for sounds that are not the mod's.
     */
    public static Optional<String> getSubFolder(class_3414 sound) {
        if (sound == null) {
            return Optional.empty();
        }
        // A missing entry gives an empty Optional, and subFolder is then never called.
        return Optional.ofNullable(DATA_BY_ID.get(sound.method_14833())).map(SoundData::subFolder);
    }

    private static RegistryObject<class_3414> register(String id, String folder) {
        // The sound event is built inside a supplier handed to SOUNDS, not here, from the same id
        // placed under the mod's namespace by PTM.asResource.
        RegistryObject<class_3414> sound = SOUNDS.register(id, () -> class_3414.method_47908(PTM.asResource(id)));
        // A length of 0 leaves it to the sound's file; see getLength.
        SoundData data = new SoundData(sound, folder.isEmpty() ? null : folder, 0);
        // Each call fills both the list and the index. A repeated id would leave two list entries,
        // while the index would keep only the later one.
        SOUND_DATA.add(data);
        DATA_BY_ID.put(sound.getId(), data);
        return sound;
    }

    /**
     * Registers the sounds of one folder, each under the folder's name (slashes as underscores)
     * followed by its own.
     */
    private static void registerAll(String folder, String... names) {
        // Slashes become underscores, so bus/ptm1320 with horn gives bus_ptm1320_horn. The folder
        // itself is passed on to register with its slashes.
        String prefix = folder.replace('/', '_') + "_";
        for (String name : names) {
            register(prefix + name, folder);
        }
    }

    private static RegistryObject<class_3414> find(String id) {
        // The id goes through PTM.asResource, the same way register named the sound. The data's
        // own RegistryObject is returned, or null if the id was never registered.
        SoundData data = DATA_BY_ID.get(PTM.asResource(id));
        return data == null ? null : data.soundEvent();
    }

    /**
     * "ptm" and the model number of the vehicle's type: "ptm_1360_1" gives "ptm1360", "ptm_ad_car"
     * gives "ptmad".
     */
    private static String modelFolder(Vehicle vehicle) {
        // replace removes every ptm_, not only a leading one. A null model gives an empty string,
        // and so the folder is just ptm.
        String model = vehicle.model == null ? "" : vehicle.model.replace("ptm_", "");
        // Only the part up to the first underscore left is kept: 1360_1 gives 1360. A model with
        // no underscore left is used whole.
        int end = model.indexOf('_');
        return "ptm" + (end < 0 ? model : model.substring(0, end));
    }

    private static boolean hasPlayerInside(Vehicle vehicle) {
        // Only a player among the vehicle's direct passengers counts. Other riding entities leave
        // the sound on its outside form.
        for (class_1297 passenger : vehicle.method_5685()) {
            if (passenger instanceof class_1657) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the sound's file the way ModSoundDefinitions does (the folder and id, then the id
     * without the folder's prefix, each also as the first numbered variant) and reads its length.
     */
    private static int measure(SoundData data) {
        // The names below join subFolder directly to the id and cut its last character, so
        // subFolder is expected to end in a slash, as bus/ptm1320/ does.
        String folder = data.subFolder();
        String path = data.soundEvent().getId().method_12832();
        List<String> names = new ArrayList<>();
        // The first candidate is the id as it stands inside its folder, such as
        // bus/ptm1320/bus_ptm1320_horn.
        names.add(folder + path);
        if (!folder.isEmpty()) {
            String folderPrefix = folder.replace("/", "_");
            // folderPrefix is the whole folder with its slashes turned into underscores,
            // bus_ptm1320_ here, so an id made by registerAll gives bus/ptm1320/horn.
            if (path.startsWith(folderPrefix)) {
                names.add(folder + path.substring(folderPrefix.length()));
            }
            // lastFolder is the innermost folder name plus an underscore, ptm1320_ here, and
            // serves ids that repeat only that part. For a one-level folder such as mechanics/ it
            // equals folderPrefix and adds the same name a second time, which only costs one more
            // lookup.
            String lastFolder = folder.substring(0, folder.length() - 1);
            lastFolder = lastFolder.substring(lastFolder.lastIndexOf('/') + 1) + "_";
            if (path.startsWith(lastFolder)) {
                names.add(folder + path.substring(lastFolder.length()));
            }
        }

        ClassLoader loader = ModSounds.class.getClassLoader();
        for (String name : names) {
            // Each name is tried plain and then with 1 added, so a sound whose files are numbered
            // variants is measured by its first file, such as horn1.ogg.
            for (String variant : new String[] {"", "1"}) {
                // try-with-resources closes the stream whenever one was opened. A null stream
                // means there is no such resource, and the next candidate is tried.
                try (InputStream in = loader.getResourceAsStream("assets/ptm2/sounds/" + name + variant + ".ogg")) {
                    if (in != null) {
                        return oggLength(in.readAllBytes());
                    }
                } catch (IOException e) {
                    // A read error ends the search with 0 instead of trying the remaining
                    // candidates, and getLength then caches that 0.
                    PTMLogger.error("ModSounds: could not read the sound file " + name + variant + ".ogg");
                    PTMLogger.error(e);
                    return 0;
                }
            }
        }
        // No candidate file exists, so the length is 0, which getLength caches.
        return 0;
    }

    /**
     * The length of an Ogg Vorbis file: the granule position of its last page is the number of
     * samples, and the identification header holds the sample rate.
     */
    private static int oggLength(byte[] bytes) {
        // The sample rate lies 12 bytes after the start of the identification packet. Before it
        // come one type byte, the six letters vorbis, a 4-byte version and a 1-byte channel count.
        long rate = 0;
        // The bound i + 16 <= length keeps the four rate bytes, i + 12 to i + 15, inside the
        // array.
        for (int i = 0; i + 16 <= bytes.length; i++) {
            if (bytes[i] == 1 && bytes[i + 1] == 'v' && bytes[i + 2] == 'o' && bytes[i + 3] == 'r'
                    && bytes[i + 4] == 'b' && bytes[i + 5] == 'i' && bytes[i + 6] == 's') {
                rate = littleEndian(bytes, i + 12, 4);
                break;
            }
        }

        long samples = -1;
        // The scan runs backward from the last place a page header fits, so the first OggS it
        // finds belongs to the last page. The granule position is the 8 bytes at offset 6, and
        // starting at length - 14 keeps offset i + 13 inside the array. A file shorter than 14
        // bytes skips the loop and returns 0.
        for (int i = bytes.length - 14; i >= 0; i--) {
            if (bytes[i] == 'O' && bytes[i + 1] == 'g' && bytes[i + 2] == 'g' && bytes[i + 3] == 'S') {
                samples = littleEndian(bytes, i + 6, 8);
                break;
            }
        }

        // If either value is missing or not positive, there is no length and the result is 0. This
        // happens for a file without the vorbis header, or for a granule of all ones, which reads
        // as -1 here.
        if (rate <= 0 || samples <= 0) {
            return 0;
        }
        // The length is samples divided by rate, with the multiplication by 1000 done first so
        // precision is kept: 88200 samples at 44100 Hz give 2000 ms. The product is computed as a
        // long, and only the final cast narrows it to int.
        return (int) (samples * 1000L / rate);
    }

    private static long littleEndian(byte[] bytes, int offset, int count) {
        long value = 0;
        // Bytes are read from last to first, so each shift moves the later bytes higher and the
        // earlier ones end lowest, which is little-endian order. The & 0xFF keeps Java's signed
        // bytes from filling the high bits with ones. The four bytes 44 AC 00 00 in hex give
        // 0xAC44, which is 44100.
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }
}
