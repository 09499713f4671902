package com.lanravel.ptm2.core.init;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

// Registers the mod's block items.
public class ModItems {
    /**
     * ITEMS must stay above every other field. Static fields initialize top to bottom and each
     * later initializer calls ITEMS.register, so a field moved above this line would find ITEMS
     * still null and fail while this class initializes. Every item below goes through this one
     * instance with the string given here.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    /**
     * The block lookup sits inside the lambda, so ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get() is
     * not evaluated while ModItems initializes, only when the supplier is called. Each entry
     * builds its own new class_1792.class_1793 rather than sharing one instance. The id string is
     * what saved data refers to, so renaming it leaves existing stacks of the old id unresolved.
     * Ids must be unique, since a registry holds one entry per id.
     */
    public static final RegistryObject<class_1747> FAKE_OFFICE_LAMP_LONG_GLASS = ITEMS.register("fake_office_lamp_long_glass", () -> new class_1747(ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FAKE_OFFICE_LAMP_SHORT_GLASS = ITEMS.register("fake_office_lamp_short_glass", () -> new class_1747(ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FAKE_HOUSE_LAMP_GLASS = ITEMS.register("fake_house_lamp_glass", () -> new class_1747(ModBlocks.FAKE_HOUSE_LAMP_GLASS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OLD_RAILWAY_END = ITEMS.register("old_railway_end", () -> new class_1747(ModBlocks.OLD_RAILWAY_END.get(), new class_1792.class_1793()));
    /**
     * Each id here is the lowercase form of its field name, and the field wraps the ModBlocks
     * entry with the same name. Nothing here checks that the id, field and block agree, so all
     * three must be kept in step by hand when an entry is added or renamed.
     */
    public static final RegistryObject<class_1747> RAILWAY_END = ITEMS.register("railway_end", () -> new class_1747(ModBlocks.RAILWAY_END.get(), new class_1792.class_1793()));

    // Streetposts
    public static final RegistryObject<class_1747> STREETPOST = ITEMS.register("streetpost", () -> new class_1747(ModBlocks.STREETPOST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_STREETPOST = ITEMS.register("red_streetpost", () -> new class_1747(ModBlocks.RED_STREETPOST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_STREETPOST = ITEMS.register("blue_streetpost", () -> new class_1747(ModBlocks.BLUE_STREETPOST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_YELLOW_STREETPOST = ITEMS.register("black_yellow_streetpost", () -> new class_1747(ModBlocks.BLACK_YELLOW_STREETPOST.get(), new class_1792.class_1793()));

    /**
     * The wide and regular stop marker signs are two separate entries, the regular one registered
     * under station elements below. Each wraps its own ModBlocks field.
     */
    public static final RegistryObject<class_1747> WIDE_STOP_MARKER_SIGN = ITEMS.register("wide_stop_marker_sign", () -> new class_1747(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_BARRIER = ITEMS.register("platform_barrier", () -> new class_1747(ModBlocks.PLATFORM_BARRIER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_BARRIER_GATE = ITEMS.register("platform_barrier_gate", () -> new class_1747(ModBlocks.PLATFORM_BARRIER_GATE.get(), new class_1792.class_1793()));

    // Semaphore
    public static final RegistryObject<class_1747> SEMAPHORE_STANDARD2 = ITEMS.register("semaphore_standard2", () -> new class_1747(ModBlocks.SEMAPHORE_STANDARD2.get(), new class_1792.class_1793()));
    /**
     * This entry sits in the semaphore group but uses its own "simple_traffic_light" id. Moving a
     * line between groups changes only the order of register calls, never the id.
     */
    public static final RegistryObject<class_1747> SIMPLE_TRAFFIC_LIGHT = ITEMS.register("simple_traffic_light", () -> new class_1747(ModBlocks.SIMPLE_TRAFFIC_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_AUTO = ITEMS.register("semaphore_auto", () -> new class_1747(ModBlocks.SEMAPHORE_AUTO.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_CAUTION = ITEMS.register("semaphore_caution", () -> new class_1747(ModBlocks.SEMAPHORE_CAUTION.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_REGULAR = ITEMS.register("semaphore_regular", () -> new class_1747(ModBlocks.SEMAPHORE_REGULAR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_STANDARD3 = ITEMS.register("semaphore_standard3", () -> new class_1747(ModBlocks.SEMAPHORE_STANDARD3.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_SIGNAL_BARRIER = ITEMS.register("semaphore_signal_barrier", () -> new class_1747(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_JUNCTION = ITEMS.register("semaphore_junction", () -> new class_1747(ModBlocks.SEMAPHORE_JUNCTION.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_FULL = ITEMS.register("semaphore_full", () -> new class_1747(ModBlocks.SEMAPHORE_FULL.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SEMAPHORE_REPEATER = ITEMS.register("semaphore_repeater", () -> new class_1747(ModBlocks.SEMAPHORE_REPEATER.get(), new class_1792.class_1793()));

    // Signs 2
    public static final RegistryObject<class_1747> UNDERGROUND_SPEED = ITEMS.register("underground_speed", () -> new class_1747(ModBlocks.UNDERGROUND_SPEED.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ROAD_CLOSED = ITEMS.register("road_closed", () -> new class_1747(ModBlocks.ROAD_CLOSED.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SMOKE_DETECTOR = ITEMS.register("smoke_detector", () -> new class_1747(ModBlocks.SMOKE_DETECTOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FIRE_ALARM = ITEMS.register("fire_alarm", () -> new class_1747(ModBlocks.FIRE_ALARM.get(), new class_1792.class_1793()));

    // Machine
    public static final RegistryObject<class_1747> TICKET_MACHINE = ITEMS.register("ticket_machine", () -> new class_1747(ModBlocks.TICKET_MACHINE.get(), new class_1792.class_1793()));
    /**
     * Registration order is the order these fields appear in the file, because each register call
     * runs as its field is initialized.
     */
    public static final RegistryObject<class_1747> FUEL_MACHINE = ITEMS.register("fuel_machine", () -> new class_1747(ModBlocks.FUEL_MACHINE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FACTORY = ITEMS.register("factory", () -> new class_1747(ModBlocks.FACTORY.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ATM = ITEMS.register("atm", () -> new class_1747(ModBlocks.ATM.get(), new class_1792.class_1793()));

    // Station elements
    public static final RegistryObject<class_1747> PLATFORM_EDGE_SCREEN = ITEMS.register("platform_edge_screen", () -> new class_1747(ModBlocks.PLATFORM_EDGE_SCREEN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SINGLE_ELEVATOR_BUTTON = ITEMS.register("single_elevator_button", () -> new class_1747(ModBlocks.SINGLE_ELEVATOR_BUTTON.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DOUBLE_ELEVATOR_BUTTON = ITEMS.register("double_elevator_button", () -> new class_1747(ModBlocks.DOUBLE_ELEVATOR_BUTTON.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FLOOR_NUMBER_SIGN = ITEMS.register("floor_number_sign", () -> new class_1747(ModBlocks.FLOOR_NUMBER_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STOP_MARKER_SIGN = ITEMS.register("stop_marker_sign", () -> new class_1747(ModBlocks.STOP_MARKER_SIGN.get(), new class_1792.class_1793()));

    // Ballasts
    public static final RegistryObject<class_1747> OLD_BALLAST = ITEMS.register("old_ballast", () -> new class_1747(ModBlocks.OLD_BALLAST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NEW_BALLAST = ITEMS.register("new_ballast", () -> new class_1747(ModBlocks.NEW_BALLAST.get(), new class_1792.class_1793()));
    /**
     * Full blocks and slabs are separate ModBlocks entries, so each slab needs its own item.
     * Dropping a slab line leaves that block with no item from this class.
     */
    public static final RegistryObject<class_1747> OLD_BALLAST_SLAB = ITEMS.register("old_ballast_slab", () -> new class_1747(ModBlocks.OLD_BALLAST_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NEW_BALLAST_SLAB = ITEMS.register("new_ballast_slab", () -> new class_1747(ModBlocks.NEW_BALLAST_SLAB.get(), new class_1792.class_1793()));

    // Floors
    public static final RegistryObject<class_1747> STATION_BRICK_FLOOR = ITEMS.register("station_brick_floor", () -> new class_1747(ModBlocks.STATION_BRICK_FLOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_BRICK_FLOOR_SLAB = ITEMS.register("station_brick_floor_slab", () -> new class_1747(ModBlocks.STATION_BRICK_FLOOR_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_TILE_FLOOR = ITEMS.register("station_tile_floor", () -> new class_1747(ModBlocks.STATION_TILE_FLOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_TILE_FLOOR_SLAB = ITEMS.register("station_tile_floor_slab", () -> new class_1747(ModBlocks.STATION_TILE_FLOOR_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_OLD_TILE_FLOOR = ITEMS.register("station_old_tile_floor", () -> new class_1747(ModBlocks.STATION_OLD_TILE_FLOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_OLD_TILE_FLOOR_SLAB = ITEMS.register("station_old_tile_floor_slab", () -> new class_1747(ModBlocks.STATION_OLD_TILE_FLOOR_SLAB.get(), new class_1792.class_1793()));

    /**
     * The slab ids put "slab" before the colour ("platform_edge_pattern_slab_gray"), unlike the
     * "_slab" suffix used by the floors and roads. A new colour has to follow the same order, or
     * its id will not match the pattern of the rest of this group.
     */
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_GRAY = ITEMS.register("platform_edge_pattern_gray", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_GRAY.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_SLAB_GRAY = ITEMS.register("platform_edge_pattern_slab_gray", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_GRAY.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_BLACK = ITEMS.register("platform_edge_pattern_black", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_BLACK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_SLAB_BLACK = ITEMS.register("platform_edge_pattern_slab_black", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_BLACK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_YELLOW = ITEMS.register("platform_edge_pattern_yellow", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_YELLOW.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_SLAB_YELLOW = ITEMS.register("platform_edge_pattern_slab_yellow", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_YELLOW.get(), new class_1792.class_1793()));

    // Roads
    public static final RegistryObject<class_1747> FRESH_ASPHALT_ROAD = ITEMS.register("fresh_asphalt_road", () -> new class_1747(ModBlocks.FRESH_ASPHALT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_ASPHALT_ROAD_SLAB = ITEMS.register("fresh_asphalt_road_slab", () -> new class_1747(ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_BRICK_ROAD = ITEMS.register("fresh_brick_road", () -> new class_1747(ModBlocks.FRESH_BRICK_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_BRICK_ROAD_SLAB = ITEMS.register("fresh_brick_road_slab", () -> new class_1747(ModBlocks.FRESH_BRICK_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_COBBLESTONE_ROAD = ITEMS.register("fresh_cobblestone_road", () -> new class_1747(ModBlocks.FRESH_COBBLESTONE_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_COBBLESTONE_ROAD_SLAB = ITEMS.register("fresh_cobblestone_road_slab", () -> new class_1747(ModBlocks.FRESH_COBBLESTONE_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_DIRT_ROAD = ITEMS.register("fresh_dirt_road", () -> new class_1747(ModBlocks.FRESH_DIRT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_DIRT_ROAD_SLAB = ITEMS.register("fresh_dirt_road_slab", () -> new class_1747(ModBlocks.FRESH_DIRT_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_GRAVEL_ROAD = ITEMS.register("fresh_gravel_road", () -> new class_1747(ModBlocks.FRESH_GRAVEL_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_GRAVEL_ROAD_SLAB = ITEMS.register("fresh_gravel_road_slab", () -> new class_1747(ModBlocks.FRESH_GRAVEL_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_SAND_ROAD = ITEMS.register("fresh_sand_road", () -> new class_1747(ModBlocks.FRESH_SAND_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_SAND_ROAD_SLAB = ITEMS.register("fresh_sand_road_slab", () -> new class_1747(ModBlocks.FRESH_SAND_ROAD_SLAB.get(), new class_1792.class_1793()));

    /**
     * Sidewalks and the bicycle lane follow the same pairing as the roads above, with each full
     * block directly followed by its "_slab" variant.
     */
    public static final RegistryObject<class_1747> FRESH_ASPHALT_SIDEWALK = ITEMS.register("fresh_asphalt_sidewalk", () -> new class_1747(ModBlocks.FRESH_ASPHALT_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_ASPHALT_SIDEWALK_SLAB = ITEMS.register("fresh_asphalt_sidewalk_slab", () -> new class_1747(ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_BRICK_SIDEWALK = ITEMS.register("fresh_brick_sidewalk", () -> new class_1747(ModBlocks.FRESH_BRICK_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_BRICK_SIDEWALK_SLAB = ITEMS.register("fresh_brick_sidewalk_slab", () -> new class_1747(ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_STONE_SIDEWALK = ITEMS.register("fresh_stone_sidewalk", () -> new class_1747(ModBlocks.FRESH_STONE_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_STONE_SIDEWALK_SLAB = ITEMS.register("fresh_stone_sidewalk_slab", () -> new class_1747(ModBlocks.FRESH_STONE_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_PANEL_SIDEWALK = ITEMS.register("fresh_panel_sidewalk", () -> new class_1747(ModBlocks.FRESH_PANEL_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_PANEL_SIDEWALK_SLAB = ITEMS.register("fresh_panel_sidewalk_slab", () -> new class_1747(ModBlocks.FRESH_PANEL_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_QUARTZ_SIDEWALK = ITEMS.register("fresh_quartz_sidewalk", () -> new class_1747(ModBlocks.FRESH_QUARTZ_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_QUARTZ_SIDEWALK_SLAB = ITEMS.register("fresh_quartz_sidewalk_slab", () -> new class_1747(ModBlocks.FRESH_QUARTZ_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_BICYCLE_LANE = ITEMS.register("fresh_bicycle_lane", () -> new class_1747(ModBlocks.FRESH_BICYCLE_LANE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FRESH_BICYCLE_LANE_SLAB = ITEMS.register("fresh_bicycle_lane_slab", () -> new class_1747(ModBlocks.FRESH_BICYCLE_LANE_SLAB.get(), new class_1792.class_1793()));
    /**
     * Only asphalt has a "used_" variant, with a road and a slab. Other materials exist here only
     * as "fresh_" entries.
     */
    public static final RegistryObject<class_1747> USED_ASPHALT_ROAD = ITEMS.register("used_asphalt_road", () -> new class_1747(ModBlocks.USED_ASPHALT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_ASPHALT_ROAD_SLAB = ITEMS.register("used_asphalt_road_slab", () -> new class_1747(ModBlocks.USED_ASPHALT_ROAD_SLAB.get(), new class_1792.class_1793()));

}
