package com.lanravel.ptm2.core.init;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

// Registers sign block items, each wrapping the matching block from ModBlocks, using the shared ITEMS register.
public class ModItems {

    /**
     * Static fields initialize top to bottom, so this register must stay above every entry that
     * calls ITEMS.register. If it were moved below them, it would still be null when those calls
     * run, and loading the class would fail with a NullPointerException. Every item in this class
     * goes through the "ptm2" register created here.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    // Signs
    public static final RegistryObject<class_1747> UNEVEN_SURFACE_SIGN = ITEMS.register("uneven_surface_sign", () -> new class_1747(ModBlocks.UNEVEN_SURFACE_SIGN.get(), new class_1792.class_1793()));
    /**
     * Every entry follows one pattern. The name string is the field name in lower case, and the
     * supplier wraps the ModBlocks field of the same name. Each item also gets its own new
     * class_1792.class_1793, so no two items share a settings object.
     */
    public static final RegistryObject<class_1747> FALLING_ROCKS_SIGN = ITEMS.register("falling_rocks_sign", () -> new class_1747(ModBlocks.FALLING_ROCKS_SIGN.get(), new class_1792.class_1793()));
    /**
     * The ModBlocks lookup sits inside the lambda, so get() runs only when the supplier is called,
     * not while this class initializes. Calling get() outside the lambda would move that lookup to
     * class-load time.
     */
    public static final RegistryObject<class_1747> EXPRESSWAY_END_SIGN = ITEMS.register("expressway_end_sign", () -> new class_1747(ModBlocks.EXPRESSWAY_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUS_STOP_SIGN = ITEMS.register("bus_stop_sign", () -> new class_1747(ModBlocks.BUS_STOP_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_LINES_SIGN = ITEMS.register("platform_lines_sign", () -> new class_1747(ModBlocks.PLATFORM_LINES_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_PLATFORM_LINES_SIGN = ITEMS.register("blue_platform_lines_sign", () -> new class_1747(ModBlocks.BLUE_PLATFORM_LINES_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_DESTINATIONS_SIGN = ITEMS.register("platform_destinations_sign", () -> new class_1747(ModBlocks.PLATFORM_DESTINATIONS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_PLATFORM_DESTINATIONS_SIGN = ITEMS.register("blue_platform_destinations_sign", () -> new class_1747(ModBlocks.BLUE_PLATFORM_DESTINATIONS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_SCHEDULE_SIGN = ITEMS.register("platform_schedule_sign", () -> new class_1747(ModBlocks.PLATFORM_SCHEDULE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CHILDREN_SIGN = ITEMS.register("children_sign", () -> new class_1747(ModBlocks.CHILDREN_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> EXPRESSWAY_SIGN = ITEMS.register("expressway_sign", () -> new class_1747(ModBlocks.EXPRESSWAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> EMERGENCY_SIGN = ITEMS.register("emergency_sign", () -> new class_1747(ModBlocks.EMERGENCY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DOMESTIC_ANIMALS_SIGN = ITEMS.register("domestic_animals_sign", () -> new class_1747(ModBlocks.DOMESTIC_ANIMALS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DIP_SIGN = ITEMS.register("dip_sign", () -> new class_1747(ModBlocks.DIP_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DEAD_END_SIGN = ITEMS.register("dead_end_sign", () -> new class_1747(ModBlocks.DEAD_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYCLISTS_SIGN = ITEMS.register("cyclists_sign", () -> new class_1747(ModBlocks.CYCLISTS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYCLE_STREET_SIGN = ITEMS.register("cycle_street_sign", () -> new class_1747(ModBlocks.CYCLE_STREET_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYCLE_PATH_SIGN = ITEMS.register("cycle_path_sign", () -> new class_1747(ModBlocks.CYCLE_PATH_SIGN.get(), new class_1792.class_1793()));
    /**
     * Numbered names such as cycle_crossing2_sign are separate entries that wrap their own
     * ModBlocks field, not aliases of the unnumbered sign. When editing one, keep the number in
     * step across the field, the string and the block reference.
     */
    public static final RegistryObject<class_1747> CYCLE_CROSSING2_SIGN = ITEMS.register("cycle_crossing2_sign", () -> new class_1747(ModBlocks.CYCLE_CROSSING2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYCLE_CROSSING_SIGN = ITEMS.register("cycle_crossing_sign", () -> new class_1747(ModBlocks.CYCLE_CROSSING_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CURVE2_SIGN = ITEMS.register("curve2_sign", () -> new class_1747(ModBlocks.CURVE2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CURVE_SIGN = ITEMS.register("curve_sign", () -> new class_1747(ModBlocks.CURVE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CROSSWINDS_SIGN = ITEMS.register("crosswinds_sign", () -> new class_1747(ModBlocks.CROSSWINDS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CROSSROADS_PRIORITY_SIGN = ITEMS.register("crossroads_priority_sign", () -> new class_1747(ModBlocks.CROSSROADS_PRIORITY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CROSSROADS3_SIGN = ITEMS.register("crossroads3_sign", () -> new class_1747(ModBlocks.CROSSROADS3_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CROSSROADS2_SIGN = ITEMS.register("crossroads2_sign", () -> new class_1747(ModBlocks.CROSSROADS2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CROSSROADS_SIGN = ITEMS.register("crossroads_sign", () -> new class_1747(ModBlocks.CROSSROADS_SIGN.get(), new class_1792.class_1793()));

    /**
     * Each register call runs as its field initializes, so items are registered in field
     * declaration order. The blank lines between groups only separate them visually and change
     * nothing.
     */
    public static final RegistryObject<class_1747> STRAIGHT_LEFT_SIGN = ITEMS.register("straight_left_sign", () -> new class_1747(ModBlocks.STRAIGHT_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BRIDLE_PATH_SIGN = ITEMS.register("bridle_path_sign", () -> new class_1747(ModBlocks.BRIDLE_PATH_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUMP_SIGN = ITEMS.register("bump_sign", () -> new class_1747(ModBlocks.BUMP_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUMP2_SIGN = ITEMS.register("bump2_sign", () -> new class_1747(ModBlocks.BUMP2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUS_LANE_SIGN = ITEMS.register("bus_lane_sign", () -> new class_1747(ModBlocks.BUS_LANE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUS_LANE_END_SIGN = ITEMS.register("bus_lane_end_sign", () -> new class_1747(ModBlocks.BUS_LANE_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ADVISORY_SPEED_SIGN = ITEMS.register("advisory_speed_sign", () -> new class_1747(ModBlocks.ADVISORY_SPEED_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ALL_RESTRICTIONS_END_SIGN = ITEMS.register("all_restrictions_end_sign", () -> new class_1747(ModBlocks.ALL_RESTRICTIONS_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ELECTRICITY_SIGN = ITEMS.register("electricity_sign", () -> new class_1747(ModBlocks.ELECTRICITY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> APPROACHING_RAILWAY_LEFT1_SIGN = ITEMS.register("approaching_railway_left1_sign", () -> new class_1747(ModBlocks.APPROACHING_RAILWAY_LEFT1_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> APPROACHING_RAILWAY_RIGHT1_SIGN = ITEMS.register("approaching_railway_right1_sign", () -> new class_1747(ModBlocks.APPROACHING_RAILWAY_RIGHT1_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LEFT_EDGE_SIGN = ITEMS.register("left_edge_sign", () -> new class_1747(ModBlocks.LEFT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DANGEROUS_LEFT_EDGE_SIGN = ITEMS.register("dangerous_left_edge_sign", () -> new class_1747(ModBlocks.DANGEROUS_LEFT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RIGHT_EDGE_SIGN = ITEMS.register("right_edge_sign", () -> new class_1747(ModBlocks.RIGHT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DANGEROUS_RIGHT_EDGE_SIGN = ITEMS.register("dangerous_right_edge_sign", () -> new class_1747(ModBlocks.DANGEROUS_RIGHT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SPLIT_AHEAD_SIGN = ITEMS.register("split_ahead_sign", () -> new class_1747(ModBlocks.SPLIT_AHEAD_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ONE_WAY_RAILWAY_SIGN = ITEMS.register("one_way_railway_sign", () -> new class_1747(ModBlocks.ONE_WAY_RAILWAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TWO_WAY_RAILWAY_SIGN = ITEMS.register("two_way_railway_sign", () -> new class_1747(ModBlocks.TWO_WAY_RAILWAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SPEED_SIGN = ITEMS.register("speed_sign", () -> new class_1747(ModBlocks.SPEED_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CITY_IN_SIGN = ITEMS.register("city_in_sign", () -> new class_1747(ModBlocks.CITY_IN_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CITY_OUT_SIGN = ITEMS.register("city_out_sign", () -> new class_1747(ModBlocks.CITY_OUT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STARTS_LEFT_SIGN = ITEMS.register("lane_starts_left_sign", () -> new class_1747(ModBlocks.LANE_STARTS_LEFT_SIGN.get(), new class_1792.class_1793()));

    /**
     * The "2" lane signs each pair with an unnumbered sibling but wrap a different block. Copying
     * the sibling's line without renaming all three parts would leave two items wrapping the same
     * block.
     */
    public static final RegistryObject<class_1747> LANE_STARTS_LEFT2_SIGN = ITEMS.register("lane_starts_left2_sign", () -> new class_1747(ModBlocks.LANE_STARTS_LEFT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STARTS_RIGHT_SIGN = ITEMS.register("lane_starts_right_sign", () -> new class_1747(ModBlocks.LANE_STARTS_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STARTS_RIGHT2_SIGN = ITEMS.register("lane_starts_right2_sign", () -> new class_1747(ModBlocks.LANE_STARTS_RIGHT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_LEFT_SIGN = ITEMS.register("lane_ends_left_sign", () -> new class_1747(ModBlocks.LANE_ENDS_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_LEFT2_SIGN = ITEMS.register("lane_ends_left2_sign", () -> new class_1747(ModBlocks.LANE_ENDS_LEFT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_RIGHT_SIGN = ITEMS.register("lane_ends_right_sign", () -> new class_1747(ModBlocks.LANE_ENDS_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_RIGHT2_SIGN = ITEMS.register("lane_ends_right2_sign", () -> new class_1747(ModBlocks.LANE_ENDS_RIGHT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_DIAG_LEFT_SIGN = ITEMS.register("lane_diag_left_sign", () -> new class_1747(ModBlocks.LANE_DIAG_LEFT_SIGN.get(), new class_1792.class_1793()));
    /**
     * Blue variants are their own items backed by their own block fields. When adding a variant by
     * copying a line, change the field, the name string and the ModBlocks reference together.
     * Otherwise the new item wraps the plain sign's block, or reuses a name string already passed
     * to ITEMS.register.
     */
    public static final RegistryObject<class_1747> LANE_DIAG_LEFT_BLUE_SIGN = ITEMS.register("lane_diag_left_blue_sign", () -> new class_1747(ModBlocks.LANE_DIAG_LEFT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_DIAG_RIGHT_SIGN = ITEMS.register("lane_diag_right_sign", () -> new class_1747(ModBlocks.LANE_DIAG_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_DIAG_RIGHT_BLUE_SIGN = ITEMS.register("lane_diag_right_blue_sign", () -> new class_1747(ModBlocks.LANE_DIAG_RIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LEFT_SIGN = ITEMS.register("lane_left_sign", () -> new class_1747(ModBlocks.LANE_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LEFT_BLUE_SIGN = ITEMS.register("lane_left_blue_sign", () -> new class_1747(ModBlocks.LANE_LEFT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LEFT_RIGHT_SIGN = ITEMS.register("lane_left_right_sign", () -> new class_1747(ModBlocks.LANE_LEFT_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LEFT_RIGHT_BLUE_SIGN = ITEMS.register("lane_left_right_blue_sign", () -> new class_1747(ModBlocks.LANE_LEFT_RIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LITTLEBIT_LEFT_SIGN = ITEMS.register("lane_littlebit_left_sign", () -> new class_1747(ModBlocks.LANE_LITTLEBIT_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LITTLEBIT_LEFT_BLUE_SIGN = ITEMS.register("lane_littlebit_left_blue_sign", () -> new class_1747(ModBlocks.LANE_LITTLEBIT_LEFT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LITTLEBIT_RIGHT_SIGN = ITEMS.register("lane_littlebit_right_sign", () -> new class_1747(ModBlocks.LANE_LITTLEBIT_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_LITTLEBIT_RIGHT_BLUE_SIGN = ITEMS.register("lane_littlebit_right_blue_sign", () -> new class_1747(ModBlocks.LANE_LITTLEBIT_RIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_RIGHT_SIGN = ITEMS.register("lane_right_sign", () -> new class_1747(ModBlocks.LANE_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_RIGHT_BLUE_SIGN = ITEMS.register("lane_right_blue_sign", () -> new class_1747(ModBlocks.LANE_RIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STRAIGHT_SIGN = ITEMS.register("lane_straight_sign", () -> new class_1747(ModBlocks.LANE_STRAIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STRAIGHT_BLUE_SIGN = ITEMS.register("lane_straight_blue_sign", () -> new class_1747(ModBlocks.LANE_STRAIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STRAIGHT_DIAG_LEFT_SIGN = ITEMS.register("lane_straight_diag_left_sign", () -> new class_1747(ModBlocks.LANE_STRAIGHT_DIAG_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STRAIGHT_DIAG_LEFT_BLUE_SIGN = ITEMS.register("lane_straight_diag_left_blue_sign", () -> new class_1747(ModBlocks.LANE_STRAIGHT_DIAG_LEFT_BLUE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STRAIGHT_DIAG_RIGHT_SIGN = ITEMS.register("lane_straight_diag_right_sign", () -> new class_1747(ModBlocks.LANE_STRAIGHT_DIAG_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STRAIGHT_DIAG_RIGHT_BLUE_SIGN = ITEMS.register("lane_straight_diag_right_blue_sign", () -> new class_1747(ModBlocks.LANE_STRAIGHT_DIAG_RIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));
}
