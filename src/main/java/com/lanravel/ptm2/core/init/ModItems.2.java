package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorItem;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

/**
 * All fields are static finals that call ITEMS.register during class initialization. The first
 * access to any field, or to ITEMS, runs every registration below, in field order. An entry added
 * anywhere in the class is registered only if the class is loaded before ITEMS is handed to the
 * platform.
 */
public class ModItems {
    /**
     * Every entry below goes into this one register under the "ptm2" namespace, so each string
     * passed to register becomes the path of a ptm2 id. Paths must be unique within the register.
     * Renaming one changes the id of that item, not just its Java field.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    /**
     * The supplier postpones ModBlocks.BROWN_TILES_STAIRS.get() until the register calls it. The
     * matching block must already be registered by then. Calling get() directly in this static
     * initializer would run while the class loads, which can be before blocks exist. Every
     * class_1747 entry below follows this pattern and carries the same requirement.
     */
    public static final RegistryObject<class_1747> BROWN_TILES_STAIRS = ITEMS.register("brown_tiles_stairs", () -> new class_1747(
            ModBlocks.BROWN_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GREEN_TILES_STAIRS = ITEMS.register("green_tiles_stairs", () -> new class_1747(
            ModBlocks.GREEN_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_TILES_STAIRS = ITEMS.register("red_tiles_stairs", () -> new class_1747(
            ModBlocks.RED_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_TILES_STAIRS = ITEMS.register("black_tiles_stairs", () -> new class_1747(
            ModBlocks.BLACK_TILES_STAIRS.get(), new class_1792.class_1793()));


    // objects
    public static final RegistryObject<class_1747> COMPUTER = ITEMS.register("computer", () -> new class_1747(
            ModBlocks.COMPUTER.get(), new class_1792.class_1793()));
    /**
     * From here on, each item path repeats the lowercased name of its ModBlocks field. The code
     * does not check this pairing, so a path and block name that drift apart still compile and
     * register.
     */
    public static final RegistryObject<class_1747> PLATFORM_DOOR = ITEMS.register("platform_door", () -> new class_1747(
            ModBlocks.PLATFORM_DOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CONE = ITEMS.register("cone", () -> new class_1747(
            ModBlocks.CONE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEWER_COVER = ITEMS.register("sewer_cover", () -> new class_1747(
            ModBlocks.SEWER_COVER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DRAIN_COVER = ITEMS.register("drain_cover", () -> new class_1747(
            ModBlocks.DRAIN_COVER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GUARDRAIL = ITEMS.register("guardrail", () -> new class_1747(
            ModBlocks.GUARDRAIL.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SUPPORT_FRAME = ITEMS.register("support_frame", () -> new class_1747(
            ModBlocks.SUPPORT_FRAME.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SPEED_BUMP = ITEMS.register("speed_bump", () -> new class_1747(
            ModBlocks.SPEED_BUMP.get(), new class_1792.class_1793()));

    /**
     * The two crossing-light items are separate ids backed by separate blocks. Neither is an alias
     * of the other.
     */
    public static final RegistryObject<class_1747> STANDARD_RAILWAY_CROSSING_LIGHTS = ITEMS.register("standard_railway_crossing_lights", () -> new class_1747(
            ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FULL_RAILWAY_CROSSING_LIGHTS = ITEMS.register("full_railway_crossing_lights", () -> new class_1747(
            ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.get(), new class_1792.class_1793()));

    // traffic lighting
    public static final RegistryObject<class_1747> TRAFFIC_LEFT4 = ITEMS.register("traffic_left4", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT4.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT4 = ITEMS.register("traffic_right4", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT4.get(), new class_1792.class_1793()));


    public static final RegistryObject<class_1747> TRAFFIC_LEFT31 = ITEMS.register("traffic_left31", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT31.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT31 = ITEMS.register("traffic_right31", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT31.get(), new class_1792.class_1793()));


    public static final RegistryObject<class_1747> TRAFFIC_REGULAR3 = ITEMS.register("traffic_regular3", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR3.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_TRANSPORT3 = ITEMS.register("traffic_transport3", () -> new class_1747(
            ModBlocks.TRAFFIC_TRANSPORT3.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TRANSPORT32 = ITEMS.register("traffic_transport32", () -> new class_1747(
            ModBlocks.TRAFFIC_TRANSPORT32.get(), new class_1792.class_1793()));


    public static final RegistryObject<class_1747> TRAFFIC_LEFT_TRANSPORT31 = ITEMS.register("traffic_left_transport31", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT_TRANSPORT31 = ITEMS.register("traffic_right_transport31", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_LEFT_TRANSPORT32 = ITEMS.register("traffic_left_transport32", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT_TRANSPORT32 = ITEMS.register("traffic_right_transport32", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEFT_TRAM_JUNCTION_SWITCH_LIGHT = ITEMS.register("left_tram_junction_switch_light", () -> new class_1747(
            ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RIGHT_TRAM_JUNCTION_SWITCH_LIGHT = ITEMS.register("right_tram_junction_switch_light", () -> new class_1747(
            ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get(), new class_1792.class_1793()));
    /**
     * Alias rather than a second registration. The field holds the same RegistryObject as
     * LEFT_TRAM_JUNCTION_SWITCH_LIGHT, so both names resolve to one item under the id
     * "left_tram_junction_switch_light". Registering it again would add a separate id, and
     * equality with the tram entry would no longer hold.
     */
    public static final RegistryObject<class_1747> LEFT_JUNCTION_SWITCH_LIGHT = LEFT_TRAM_JUNCTION_SWITCH_LIGHT;
    /**
     * Same alias as the line above, for the right-hand light. Code that uses either name gets the
     * single "right_tram_junction_switch_light" entry.
     */
    public static final RegistryObject<class_1747> RIGHT_JUNCTION_SWITCH_LIGHT = RIGHT_TRAM_JUNCTION_SWITCH_LIGHT;

    /**
     * The timer and non-timer variants below, such as pedestrian2 and timer_pedestrian2, are
     * distinct ids, each tied to its own ModBlocks entry.
     */
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_PEDESTRIAN3 = ITEMS.register("traffic_timer_pedestrian3", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get(), new class_1792.class_1793()));


    public static final RegistryObject<class_1747> TRAFFIC_PEDESTRIAN2 = ITEMS.register("traffic_pedestrian2", () -> new class_1747(
            ModBlocks.TRAFFIC_PEDESTRIAN2.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_PEDESTRIAN2 = ITEMS.register("traffic_timer_pedestrian2", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_CYCLE3 = ITEMS.register("traffic_cycle3", () -> new class_1747(
            ModBlocks.TRAFFIC_CYCLE3.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_CYCLE3 = ITEMS.register("traffic_timer_cycle3", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_CYCLE3.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_CYCLE2 = ITEMS.register("traffic_cycle2", () -> new class_1747(
            ModBlocks.TRAFFIC_CYCLE2.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_CYCLE2 = ITEMS.register("traffic_timer_cycle2", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_CYCLE2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_LEFT32 = ITEMS.register("traffic_left32", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT32.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT32 = ITEMS.register("traffic_right32", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT32.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_REGULAR_LEFT = ITEMS.register("traffic_regular_left", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR_LEFT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_REGULAR_RIGHT = ITEMS.register("traffic_regular_right", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR_RIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_REGULAR_STRAIGHT = ITEMS.register("traffic_regular_straight", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_TEMPORARY_BASE = ITEMS.register("traffic_temporary_base", () -> new class_1747(
            ModBlocks.TRAFFIC_TEMPORARY_BASE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WOODEN_RAIL_CROSSING = ITEMS.register("wooden_rail_crossing", () -> new class_1747(
            ModBlocks.WOODEN_RAIL_CROSSING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STONE_RAIL_CROSSING = ITEMS.register("stone_rail_crossing", () -> new class_1747(
            ModBlocks.STONE_RAIL_CROSSING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RUBBER_RAIL_CROSSING = ITEMS.register("rubber_rail_crossing", () -> new class_1747(
            ModBlocks.RUBBER_RAIL_CROSSING.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAM_TRAFFIC_LIGHT = ITEMS.register("tram_traffic_light", () -> new class_1747(
            ModBlocks.TRAM_TRAFFIC_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> COMPACT_TRAM_TRAFFIC_LIGHT = ITEMS.register("compact_tram_traffic_light", () -> new class_1747(
            ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TROLLEYBUS_JUNCTION_SWITCH_LIGHT = ITEMS.register("trolleybus_junction_switch_light", () -> new class_1747(
            ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(), new class_1792.class_1793()));
    /**
     * JUNCTION_LIGHT is the trolleybus entry under another name, not its own item. There is no
     * "junction_light" id in this register.
     */
    public static final RegistryObject<class_1747> JUNCTION_LIGHT = TROLLEYBUS_JUNCTION_SWITCH_LIGHT;


    // station equipment
    public static final RegistryObject<class_1747> DEPARTURE_BOARD = ITEMS.register("departure_board", () -> new class_1747(
            ModBlocks.DEPARTURE_BOARD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BIG_DEPARTURE_BOARD = ITEMS.register("big_departure_board", () -> new class_1747(
            ModBlocks.BIG_DEPARTURE_BOARD.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> CHARGING_CONNECTOR = ITEMS.register("charging_connector", () -> new class_1747(
            ModBlocks.CHARGING_CONNECTOR.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ENTRY_BARRIER = ITEMS.register("entry_barrier", () -> new class_1747(
            ModBlocks.ENTRY_BARRIER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GATE_IN = ITEMS.register("gate_in", () -> new class_1747(
            ModBlocks.GATE_IN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GATE_EXIT = ITEMS.register("gate_exit", () -> new class_1747(
            ModBlocks.GATE_EXIT.get(), new class_1792.class_1793()));

    // escalators
    public static final RegistryObject<class_1747> ESCALATOR_BASE = ITEMS.register("escalator_base", () -> new class_1747(
            ModBlocks.ESCALATOR_BASE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ESCALATOR_BELT_UP = ITEMS.register("escalator_belt_up", () -> new class_1747(
            ModBlocks.ESCALATOR_BELT_UP.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ESCALATOR_BELT_DOWN = ITEMS.register("escalator_belt_down", () -> new class_1747(
            ModBlocks.ESCALATOR_BELT_DOWN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ESCALATOR_SIDE = ITEMS.register("escalator_side", () -> new class_1747(
            ModBlocks.ESCALATOR_SIDE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ESCALATOR_INDICATOR = ITEMS.register("escalator_indicator", () -> new class_1747(
            ModBlocks.ESCALATOR_INDICATOR.get(), new class_1792.class_1793()));

    // elevators
    public static final RegistryObject<class_1747> ELEVATOR_RAILS = ITEMS.register("elevator_rails", () -> new class_1747(
            ModBlocks.ELEVATOR_RAILS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ELEVATOR_MOTOR = ITEMS.register("elevator_motor", () -> new class_1747(
            ModBlocks.ELEVATOR_MOTOR.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> CROSSING_BUTTON = ITEMS.register("crossing_button", () -> new class_1747(
            ModBlocks.CROSSING_BUTTON.get(), new class_1792.class_1793()));

    /**
     * Each door item wraps a door block. The elevator items further down reuse the same old,
     * modern and glass prefixes, but they do not reference these door blocks.
     */
    public static final RegistryObject<class_1747> OLD_ELEVATOR_DOOR = ITEMS.register("old_elevator_door", () -> new class_1747(
            ModBlocks.OLD_ELEVATOR_DOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MODERN_ELEVATOR_DOOR = ITEMS.register("modern_elevator_door", () -> new class_1747(
            ModBlocks.MODERN_ELEVATOR_DOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GLASS_ELEVATOR_DOOR = ITEMS.register("glass_elevator_door", () -> new class_1747(
            ModBlocks.GLASS_ELEVATOR_DOOR.get(), new class_1792.class_1793()));

    /**
     * The three elevator entries are typed by the register's base class_1792, not class_1747. They
     * are built from an ElevatorTypes value, not from a ModBlocks block, so no block has to exist
     * for them when the supplier runs.
     */
    public static final RegistryObject<class_1792> OLD_ELEVATOR = ITEMS.register("old_elevator", () -> new ElevatorItem(
            ElevatorTypes.OLD, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> MODERN_ELEVATOR = ITEMS.register("modern_elevator", () -> new ElevatorItem(
            ElevatorTypes.MODERN, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> GLASS_ELEVATOR = ITEMS.register("glass_elevator", () -> new ElevatorItem(
            ElevatorTypes.GLASS, new class_1792.class_1793()));

    // decoration
    public static final RegistryObject<class_1747> CLOCK_WHITE = ITEMS.register("clock_white", () -> new class_1747(
            ModBlocks.CLOCK_WHITE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CLOCK_GREEN = ITEMS.register("clock_green", () -> new class_1747(
            ModBlocks.CLOCK_GREEN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CLOCK_BLUE = ITEMS.register("clock_blue", () -> new class_1747(
            ModBlocks.CLOCK_BLUE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CLOCK_RED = ITEMS.register("clock_red", () -> new class_1747(
            ModBlocks.CLOCK_RED.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> HOUSE_NUMBER_SIGN = ITEMS.register("house_number_sign", () -> new class_1747(
            ModBlocks.HOUSE_NUMBER_SIGN.get(), new class_1792.class_1793()));


    // lamps
    public static final RegistryObject<class_1747> LIGHT_SWITCH = ITEMS.register("light_switch", () -> new class_1747(
            ModBlocks.LIGHT_SWITCH.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> REGULAR_LAMP = ITEMS.register("regular_lamp", () -> new class_1747(
            ModBlocks.REGULAR_LAMP.get(), new class_1792.class_1793()));
    /**
     * LAMP_ON is registered as its own item with its own block, separate from REGULAR_LAMP.
     * Picking one does not give the other.
     */
    public static final RegistryObject<class_1747> LAMP_ON = ITEMS.register("lamp_on", () -> new class_1747(
            ModBlocks.LAMP_ON.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OFFICE_LAMP_LONG = ITEMS.register("office_lamp_long", () -> new class_1747(
            ModBlocks.OFFICE_LAMP_LONG.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OFFICE_LAMP_SHORT = ITEMS.register("office_lamp_short", () -> new class_1747(
            ModBlocks.OFFICE_LAMP_SHORT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> HOUSE_LAMP = ITEMS.register("house_lamp", () -> new class_1747(
            ModBlocks.HOUSE_LAMP.get(), new class_1792.class_1793()));
    /**
     * MOTION_HOUSE_LAMP and HOUSE_LAMP point to different ModBlocks entries, so each can change
     * without touching the other.
     */
    public static final RegistryObject<class_1747> MOTION_HOUSE_LAMP = ITEMS.register("motion_house_lamp", () -> new class_1747(
            ModBlocks.MOTION_HOUSE_LAMP.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STREET_LAMP = ITEMS.register("street_lamp", () -> new class_1747(
            ModBlocks.STREET_LAMP.get(), new class_1792.class_1793()));

}
