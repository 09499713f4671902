package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

/**
 * Item side of the blocks held in ModBlocks. Each field wraps the ModBlocks field of the same
 * name, and its id is that name in lower case. A new block needs a matching entry here to get its
 * own class_1747.
 */
public class ModItems {

    /**
     * Every item below goes through this single register, created with the "ptm2" string. A field
     * declared in this class without ITEMS.register would not be registered by it. Ids passed to
     * it should stay distinct, since each one names a separate item.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    /**
     * The block is looked up inside the supplier, not when ModItems is loaded.
     * ModBlocks.LANE_STRAIGHT_LEFT_SIGN.get() runs only when ITEMS calls this supplier, so the
     * matching block has to resolve by then. Moving the get() call out of the lambda would tie it
     * to class loading instead. Each entry builds its own new class_1792.class_1793(), so no two
     * items share a settings object.
     */
    public static final RegistryObject<class_1747> LANE_STRAIGHT_LEFT_SIGN = ITEMS.register("lane_straight_left_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_LEFT_SIGN.get(), new class_1792.class_1793()));

    /**
     * The id string is what gets registered. Renaming the Java field alone leaves the id as it is,
     * but changing the string registers a different id from before.
     */
    public static final RegistryObject<class_1747> LANE_STRAIGHT_LEFT_BLUE_SIGN = ITEMS.register("lane_straight_left_blue_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_LEFT_BLUE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_STRAIGHT_RIGHT_SIGN = ITEMS.register("lane_straight_right_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_RIGHT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_STRAIGHT_RIGHT_BLUE_SIGN = ITEMS.register("lane_straight_right_blue_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_RIGHT_BLUE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_STRAIGHT_U_TURN_SIGN = ITEMS.register("lane_straight_u_turn_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_U_TURN_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_STRAIGHT_U_TURN_BLUE_SIGN = ITEMS.register("lane_straight_u_turn_blue_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_U_TURN_BLUE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_BOTH_CONTINUE_SIGN = ITEMS.register("lane_both_continue_sign",
            () -> new class_1747(ModBlocks.LANE_BOTH_CONTINUE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_BOTH_EXIT_SIGN = ITEMS.register("lane_both_exit_sign",
            () -> new class_1747(ModBlocks.LANE_BOTH_EXIT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> DESTINATION_SIGN = ITEMS.register("destination_sign",
            () -> new class_1747(ModBlocks.DESTINATION_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLUE_DESTINATION_SIGN = ITEMS.register("blue_destination_sign",
            () -> new class_1747(ModBlocks.BLUE_DESTINATION_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> DISTANCES_SIGN = ITEMS.register("distances_sign",
            () -> new class_1747(ModBlocks.DISTANCES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLUE_DISTANCES_SIGN = ITEMS.register("blue_distances_sign",
            () -> new class_1747(ModBlocks.BLUE_DISTANCES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> STOP_REASON_SIGN = ITEMS.register("stop_reason_sign",
            () -> new class_1747(ModBlocks.STOP_REASON_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BUS_SIGN = ITEMS.register("bus_sign",
            () -> new class_1747(ModBlocks.BUS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRUCK_SIGN = ITEMS.register("truck_sign",
            () -> new class_1747(ModBlocks.TRUCK_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> CAR_SIGN = ITEMS.register("car_sign",
            () -> new class_1747(ModBlocks.CAR_SIGN.get(), new class_1792.class_1793()));

    /**
     * The id keeps the digit exactly as the field does, "railway_crossing1_sign". The string and
     * ModBlocks.RAILWAY_CROSSING1_SIGN have to stay in step by hand.
     */
    public static final RegistryObject<class_1747> RAILWAY_CROSSING1_SIGN = ITEMS.register("railway_crossing1_sign",
            () -> new class_1747(ModBlocks.RAILWAY_CROSSING1_SIGN.get(), new class_1792.class_1793()));

    /**
     * The additional info, text and number groups each list the same seven colours in a different
     * order. Only the id and the block reference matter, so the order of fields carries no
     * meaning.
     */
    public static final RegistryObject<class_1747> WHITE_ADDITIONAL_INFO_SIGN = ITEMS.register("white_additional_info_sign",
            () -> new class_1747(ModBlocks.WHITE_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> YELLOW_ADDITIONAL_INFO_SIGN = ITEMS.register("yellow_additional_info_sign",
            () -> new class_1747(ModBlocks.YELLOW_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLACK_ADDITIONAL_INFO_SIGN = ITEMS.register("black_additional_info_sign",
            () -> new class_1747(ModBlocks.BLACK_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLUE_ADDITIONAL_INFO_SIGN = ITEMS.register("blue_additional_info_sign",
            () -> new class_1747(ModBlocks.BLUE_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> GREEN_ADDITIONAL_INFO_SIGN = ITEMS.register("green_additional_info_sign",
            () -> new class_1747(ModBlocks.GREEN_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BROWN_ADDITIONAL_INFO_SIGN = ITEMS.register("brown_additional_info_sign",
            () -> new class_1747(ModBlocks.BROWN_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RED_ADDITIONAL_INFO_SIGN = ITEMS.register("red_additional_info_sign",
            () -> new class_1747(ModBlocks.RED_ADDITIONAL_INFO_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WHITE_ADDITIONAL_TEXT_SIGN = ITEMS.register("white_additional_text_sign",
            () -> new class_1747(ModBlocks.WHITE_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLUE_ADDITIONAL_TEXT_SIGN = ITEMS.register("blue_additional_text_sign",
            () -> new class_1747(ModBlocks.BLUE_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> GREEN_ADDITIONAL_TEXT_SIGN = ITEMS.register("green_additional_text_sign",
            () -> new class_1747(ModBlocks.GREEN_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> YELLOW_ADDITIONAL_TEXT_SIGN = ITEMS.register("yellow_additional_text_sign",
            () -> new class_1747(ModBlocks.YELLOW_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BROWN_ADDITIONAL_TEXT_SIGN = ITEMS.register("brown_additional_text_sign",
            () -> new class_1747(ModBlocks.BROWN_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLACK_ADDITIONAL_TEXT_SIGN = ITEMS.register("black_additional_text_sign",
            () -> new class_1747(ModBlocks.BLACK_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RED_ADDITIONAL_TEXT_SIGN = ITEMS.register("red_additional_text_sign",
            () -> new class_1747(ModBlocks.RED_ADDITIONAL_TEXT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WHITE_ADDITIONAL_NUMBER_SIGN = ITEMS.register("white_additional_number_sign",
            () -> new class_1747(ModBlocks.WHITE_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLUE_ADDITIONAL_NUMBER_SIGN = ITEMS.register("blue_additional_number_sign",
            () -> new class_1747(ModBlocks.BLUE_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> GREEN_ADDITIONAL_NUMBER_SIGN = ITEMS.register("green_additional_number_sign",
            () -> new class_1747(ModBlocks.GREEN_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BROWN_ADDITIONAL_NUMBER_SIGN = ITEMS.register("brown_additional_number_sign",
            () -> new class_1747(ModBlocks.BROWN_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLACK_ADDITIONAL_NUMBER_SIGN = ITEMS.register("black_additional_number_sign",
            () -> new class_1747(ModBlocks.BLACK_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RED_ADDITIONAL_NUMBER_SIGN = ITEMS.register("red_additional_number_sign",
            () -> new class_1747(ModBlocks.RED_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> YELLOW_ADDITIONAL_NUMBER_SIGN = ITEMS.register("yellow_additional_number_sign",
            () -> new class_1747(ModBlocks.YELLOW_ADDITIONAL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    /**
     * The small number signs use the same seven colours as the additional number signs but wrap
     * their own ModBlocks entries. An entry in one group does not stand in for one in the other.
     */
    public static final RegistryObject<class_1747> BLUE_SMALL_NUMBER_SIGN = ITEMS.register("blue_small_number_sign",
            () -> new class_1747(ModBlocks.BLUE_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WHITE_SMALL_NUMBER_SIGN = ITEMS.register("white_small_number_sign",
            () -> new class_1747(ModBlocks.WHITE_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> GREEN_SMALL_NUMBER_SIGN = ITEMS.register("green_small_number_sign",
            () -> new class_1747(ModBlocks.GREEN_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BROWN_SMALL_NUMBER_SIGN = ITEMS.register("brown_small_number_sign",
            () -> new class_1747(ModBlocks.BROWN_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RED_SMALL_NUMBER_SIGN = ITEMS.register("red_small_number_sign",
            () -> new class_1747(ModBlocks.RED_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLACK_SMALL_NUMBER_SIGN = ITEMS.register("black_small_number_sign",
            () -> new class_1747(ModBlocks.BLACK_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> YELLOW_SMALL_NUMBER_SIGN = ITEMS.register("yellow_small_number_sign",
            () -> new class_1747(ModBlocks.YELLOW_SMALL_NUMBER_SIGN.get(), new class_1792.class_1793()));

    /**
     * From here to BLACK_LINE_SIGN, every entry is still a plain class_1747. Only the Bezier group
     * further down uses a different item class.
     */
    public static final RegistryObject<class_1747> COLORFUL_PLATFORM_LINES_SIGN = ITEMS.register("colorful_platform_lines_sign",
            () -> new class_1747(ModBlocks.COLORFUL_PLATFORM_LINES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WIDE_COLORFUL_PLATFORM_LINES_SIGN = ITEMS.register("wide_colorful_platform_lines_sign",
            () -> new class_1747(ModBlocks.WIDE_COLORFUL_PLATFORM_LINES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LIGHT_PINK_LINE_SIGN = ITEMS.register("light_pink_line_sign",
            () -> new class_1747(ModBlocks.LIGHT_PINK_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> DARK_PINK_LINE_SIGN = ITEMS.register("dark_pink_line_sign",
            () -> new class_1747(ModBlocks.DARK_PINK_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> PURPLE_LINE_SIGN = ITEMS.register("purple_line_sign",
            () -> new class_1747(ModBlocks.PURPLE_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RED_LINE_SIGN = ITEMS.register("red_line_sign",
            () -> new class_1747(ModBlocks.RED_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ORANGE_LINE_SIGN = ITEMS.register("orange_line_sign",
            () -> new class_1747(ModBlocks.ORANGE_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> YELLOW_LINE_SIGN = ITEMS.register("yellow_line_sign",
            () -> new class_1747(ModBlocks.YELLOW_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LIGHT_GREEN_LINE_SIGN = ITEMS.register("light_green_line_sign",
            () -> new class_1747(ModBlocks.LIGHT_GREEN_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> DARK_GREEN_LINE_SIGN = ITEMS.register("dark_green_line_sign",
            () -> new class_1747(ModBlocks.DARK_GREEN_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LIGHT_BLUE_LINE_SIGN = ITEMS.register("light_blue_line_sign",
            () -> new class_1747(ModBlocks.LIGHT_BLUE_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> DARK_BLUE_LINE_SIGN = ITEMS.register("dark_blue_line_sign",
            () -> new class_1747(ModBlocks.DARK_BLUE_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BROWN_LINE_SIGN = ITEMS.register("brown_line_sign",
            () -> new class_1747(ModBlocks.BROWN_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> GRAY_LINE_SIGN = ITEMS.register("gray_line_sign",
            () -> new class_1747(ModBlocks.GRAY_LINE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> BLACK_LINE_SIGN = ITEMS.register("black_line_sign",
            () -> new class_1747(ModBlocks.BLACK_LINE_SIGN.get(), new class_1792.class_1793()));

    /**
     * This is the last plain class_1747 entry. Everything after it uses BezierBaseBlockItem.
     */
    public static final RegistryObject<class_1747> METAL_GIRDER = ITEMS.register("metal_girder",
            () -> new class_1747(ModBlocks.METAL_GIRDER.get(), new class_1792.class_1793()));

    /**
     * From here to the end of the class, rails, tracks and wires are built as BezierBaseBlockItem
     * instead of a plain class_1747. The field type stays RegistryObject<class_1747>, which
     * compiles only while BezierBaseBlockItem is assignable to class_1747. Turning one of these
     * back into a plain class_1747 drops whatever BezierBaseBlockItem adds for that block, even
     * though the field type would not change.
     */
    public static final RegistryObject<class_1747> RAIL2 = ITEMS.register("rail2",
            () -> new BezierBaseBlockItem(ModBlocks.RAIL2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RAIL3 = ITEMS.register("rail3",
            () -> new BezierBaseBlockItem(ModBlocks.RAIL3.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RAIL4 = ITEMS.register("rail4",
            () -> new BezierBaseBlockItem(ModBlocks.RAIL4.get(), new class_1792.class_1793()));

    /**
     * The OLD_ variants wrap their own ModBlocks entries, not the rails above. Each needs its own
     * block registered under the matching name.
     */
    public static final RegistryObject<class_1747> OLD_RAIL2 = ITEMS.register("old_rail2",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_RAIL2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OLD_RAIL3 = ITEMS.register("old_rail3",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_RAIL3.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OLD_RAIL4 = ITEMS.register("old_rail4",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_RAIL4.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAM_TRACKS = ITEMS.register("tram_tracks",
            () -> new BezierBaseBlockItem(ModBlocks.TRAM_TRACKS.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OLD_TRAM_TRACKS = ITEMS.register("old_tram_tracks",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_TRAM_TRACKS.get(), new class_1792.class_1793()));

    /**
     * The wires are built the same way as the rails, with BezierBaseBlockItem. A new wire or track
     * added here should use the same class to behave like its neighbours.
     */
    public static final RegistryObject<class_1747> OVERHEAD_DC_WIRE = ITEMS.register("overhead_dc_wire",
            () -> new BezierBaseBlockItem(ModBlocks.OVERHEAD_DC_WIRE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OVERHEAD_AC_WIRE = ITEMS.register("overhead_ac_wire",
            () -> new BezierBaseBlockItem(ModBlocks.OVERHEAD_AC_WIRE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TROLLEYBUS_WIRE = ITEMS.register("trolleybus_wire",
            () -> new BezierBaseBlockItem(ModBlocks.TROLLEYBUS_WIRE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SKYWAY_AIR_RAIL = ITEMS.register("skyway_air_rail",
            () -> new BezierBaseBlockItem(ModBlocks.SKYWAY_AIR_RAIL.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SKYWAY_GROUND_RAIL = ITEMS.register("skyway_ground_rail",
            () -> new BezierBaseBlockItem(ModBlocks.SKYWAY_GROUND_RAIL.get(), new class_1792.class_1793()));

    /**
     * This is the last entry, still built with BezierBaseBlockItem. New plain items can go
     * anywhere in the class, because registration depends on the id and the supplier, not on where
     * the field sits.
     */
    public static final RegistryObject<class_1747> SUPPORT_WIRE = ITEMS.register("support_wire",
            () -> new BezierBaseBlockItem(ModBlocks.SUPPORT_WIRE.get(), new class_1792.class_1793()));
}
