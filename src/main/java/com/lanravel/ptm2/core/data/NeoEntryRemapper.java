/*
 * Registers renamed-entry aliases: each old path name is paired with a target id on the block,
 * item, entity or block-entity register. registerAliases supplies every pair, from string literals
 * plus ids read off ModBlocks, ModItems, ModEntities and ModBlockEntities holders. addAliases
 * files each pair twice, under the "transportmod" namespace and under "ptm2", through
 * DeferredRegister.addAlias. Nothing is returned and no state is kept here beyond two constant
 * strings. Several old names often share one target. Because each call names its register, the
 * same old name can point at different targets on different registers.
 */
package com.lanravel.ptm2.core.data;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.platform.DeferredRegister;

import net.minecraft.class_2960;

/**
 * Only static members; the two namespace constants are the only fields, fixed when the class loads
 * and read by addAliases on every call.
 */
public class NeoEntryRemapper {
    /**
     * First namespace given to each alias, so an old path such as "cone" is paired with its target
     * as transportmod:cone.
     */
    private static final String OLD_MODID = "transportmod";
    /**
     * Second namespace given to each alias, so the same old path is also paired under the current
     * namespace, for example ptm2:ballast_new with the NEW_BALLAST holder's id.
     */
    private static final String CURRENT_MODID = "ptm2";

    /**
     * Private and empty so no instance can be made; all use goes through the static
     * registerAliases.
     */
    private NeoEntryRemapper() {
    }

    /**
     * Makes 340 addAliases calls, grouped by register: 165 for blocks, 161 for items, 13 for
     * entities and 1 for block entities. Each becomes two addAlias calls, so 680 in total. Reading
     * ModBlocks.BLOCKS or any holder field makes Java initialise that holder class first if it has
     * not been already. Each target id is fetched with getId() at the moment its line runs, in the
     * order written.
     */
    public static void registerAliases() {
        // Block section starts here. This same old name gets a second alias in the item section,
        // against the item holder of the same name, because blocks and items are separate
        // registers and each needs its own pair.
        addAliases(ModBlocks.BLOCKS, "railway_traffic_full_caution", ModBlocks.SEMAPHORE_REPEATER.getId());
        // Ballast names put the variant last, while the target holders put it first, so
        // ballast_new goes to NEW_BALLAST and ballast_old to OLD_BALLAST. The new and old
        // variants, and their slabs, stay on separate targets.
        addAliases(ModBlocks.BLOCKS, "ballast_new", ModBlocks.NEW_BALLAST.getId());
        addAliases(ModBlocks.BLOCKS, "ballast_old", ModBlocks.OLD_BALLAST.getId());
        addAliases(ModBlocks.BLOCKS, "ballast_slab_new", ModBlocks.NEW_BALLAST_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "ballast_slab_old", ModBlocks.OLD_BALLAST_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "city_sign", ModBlocks.CITY_IN_SIGN.getId());
        // line_sign and, further down, underground_line both resolve to LIGHT_GREEN_LINE_SIGN,
        // while underground_sign resolves to YELLOW_LINE_SIGN.
        addAliases(ModBlocks.BLOCKS, "line_sign", ModBlocks.LIGHT_GREEN_LINE_SIGN.getId());
        // Directional traffic lights each go to a single holder whose name is used exactly as it
        // stands, suffix digits included.
        addAliases(ModBlocks.BLOCKS, "left_traffic_light", ModBlocks.TRAFFIC_LEFT31.getId());
        addAliases(ModBlocks.BLOCKS, "pedestrian_traffic_light", ModBlocks.TRAFFIC_PEDESTRIAN2.getId());
        // Here yellow_edge_line lands on CENTER_LINE_MARKING. The item register gets its own pair
        // for this name further down, targeting PLATFORM_EDGE_LINE_MARKING, so block and item
        // lookups of this name do not meet.
        addAliases(ModBlocks.BLOCKS, "yellow_edge_line", ModBlocks.CENTER_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "regular_traffic_light", ModBlocks.TRAFFIC_REGULAR3.getId());
        addAliases(ModBlocks.BLOCKS, "right_traffic_light", ModBlocks.TRAFFIC_RIGHT31.getId());
        addAliases(ModBlocks.BLOCKS, "sharp_turn_sign", ModBlocks.SHARP_RIGHT_SIGN.getId());
        // traffic_speed goes to SPEED_SIGN. The block-entity section at the end pairs
        // traffic_speed_entity with SPEED_SIGN_ENTITY.
        addAliases(ModBlocks.BLOCKS, "traffic_speed", ModBlocks.SPEED_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_crossing", ModBlocks.PEDESTRIAN_CROSSING3_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_giveway", ModBlocks.GIVE_WAY_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_noentrance", ModBlocks.NO_ENTRY_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_parking", ModBlocks.PARKING_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_right", ModBlocks.KEEP_RIGHT_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_roadworks", ModBlocks.ROADWORKS_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "trafficsign_stop", ModBlocks.STOP_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "transport_left_traffic_light", ModBlocks.TRAFFIC_LEFT_TRANSPORT31.getId());
        addAliases(ModBlocks.BLOCKS, "transport_right_traffic_light", ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.getId());
        addAliases(ModBlocks.BLOCKS, "transport_traffic_light", ModBlocks.TRAFFIC_TRANSPORT3.getId());
        // Three old names reach HOUSE_NUMBER_SIGN on this register: even_house_numbers,
        // odd_house_numbers and, further down, house_number.
        addAliases(ModBlocks.BLOCKS, "even_house_numbers", ModBlocks.HOUSE_NUMBER_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "odd_house_numbers", ModBlocks.HOUSE_NUMBER_SIGN.getId());
        // streetlight and car_light take no mod holder id. Their target is built by PTM.asResource
        // from the strings "minecraft" and "light", so the only tie to this mod is the old name.
        addAliases(ModBlocks.BLOCKS, "streetlight", PTM.asResource("minecraft", "light"));
        addAliases(ModBlocks.BLOCKS, "car_light", PTM.asResource("minecraft", "light"));
        // Three old names fold onto TRAFFIC_LEFT_TRANSPORT31: transport_left_traffic_light above,
        // plus traffic_transport_left and traffic_transport_left_straight. The right-hand set
        // mirrors this onto TRAFFIC_RIGHT_TRANSPORT31.
        addAliases(ModBlocks.BLOCKS, "traffic_transport_left", ModBlocks.TRAFFIC_LEFT_TRANSPORT31.getId());
        addAliases(ModBlocks.BLOCKS, "traffic_transport_left_straight", ModBlocks.TRAFFIC_LEFT_TRANSPORT31.getId());
        addAliases(ModBlocks.BLOCKS, "traffic_transport_right", ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.getId());
        addAliases(ModBlocks.BLOCKS, "traffic_transport_right_straight", ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.getId());
        addAliases(ModBlocks.BLOCKS, "underground_line", ModBlocks.LIGHT_GREEN_LINE_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "underground_sign", ModBlocks.YELLOW_LINE_SIGN.getId());
        // crossing goes to the line marking, not to the rail crossing. Both
        // rail_pedestrian_crossing and rail_crossing go to WOODEN_RAIL_CROSSING.
        addAliases(ModBlocks.BLOCKS, "crossing", ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "rail_pedestrian_crossing", ModBlocks.WOODEN_RAIL_CROSSING.getId());
        addAliases(ModBlocks.BLOCKS, "rail_crossing", ModBlocks.WOODEN_RAIL_CROSSING.getId());
        // From here the old names mostly match the holder names, but each still needs an explicit
        // pair so both namespaces are covered.
        addAliases(ModBlocks.BLOCKS, "streetpost", ModBlocks.STREETPOST.getId());
        addAliases(ModBlocks.BLOCKS, "sewer_cover", ModBlocks.SEWER_COVER.getId());
        addAliases(ModBlocks.BLOCKS, "cone", ModBlocks.CONE.getId());
        addAliases(ModBlocks.BLOCKS, "departure_board", ModBlocks.DEPARTURE_BOARD.getId());
        // On the block register junction_light goes to TROLLEYBUS_JUNCTION_SWITCH_LIGHT. The item
        // section pairs the same old name with ModItems.JUNCTION_LIGHT.
        addAliases(ModBlocks.BLOCKS, "junction_light", ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.getId());
        addAliases(ModBlocks.BLOCKS, "tram_traffic_light", ModBlocks.TRAM_TRAFFIC_LIGHT.getId());
        // Each railway_traffic_ name maps to the SEMAPHORE_ holder with the matching suffix, for
        // example railway_traffic_auto to SEMAPHORE_AUTO. railway_traffic_full_caution at the top
        // of the section goes to SEMAPHORE_REPEATER.
        addAliases(ModBlocks.BLOCKS, "railway_traffic_standard2", ModBlocks.SEMAPHORE_STANDARD2.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_signal_barrier", ModBlocks.SEMAPHORE_SIGNAL_BARRIER.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_auto", ModBlocks.SEMAPHORE_AUTO.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_junction", ModBlocks.SEMAPHORE_JUNCTION.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_caution", ModBlocks.SEMAPHORE_CAUTION.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_standard3", ModBlocks.SEMAPHORE_STANDARD3.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_full", ModBlocks.SEMAPHORE_FULL.getId());
        addAliases(ModBlocks.BLOCKS, "railway_traffic_regular", ModBlocks.SEMAPHORE_REGULAR.getId());
        addAliases(ModBlocks.BLOCKS, "entry_barrier", ModBlocks.ENTRY_BARRIER.getId());
        addAliases(ModBlocks.BLOCKS, "tram_tracks", ModBlocks.TRAM_TRACKS.getId());
        addAliases(ModBlocks.BLOCKS, "old_tram_tracks", ModBlocks.OLD_TRAM_TRACKS.getId());
        // Rail names move to numbered holders used as they stand: rail to RAIL2, powered_rail3 to
        // RAIL3, and old_powered_rail4 to OLD_RAIL4.
        addAliases(ModBlocks.BLOCKS, "rail", ModBlocks.RAIL2.getId());
        addAliases(ModBlocks.BLOCKS, "old_rail", ModBlocks.OLD_RAIL2.getId());
        addAliases(ModBlocks.BLOCKS, "powered_rail3", ModBlocks.RAIL3.getId());
        addAliases(ModBlocks.BLOCKS, "powered_rail4", ModBlocks.RAIL4.getId());
        addAliases(ModBlocks.BLOCKS, "old_powered_rail3", ModBlocks.OLD_RAIL3.getId());
        addAliases(ModBlocks.BLOCKS, "old_powered_rail4", ModBlocks.OLD_RAIL4.getId());
        addAliases(ModBlocks.BLOCKS, "platform_barrier", ModBlocks.PLATFORM_BARRIER.getId());
        addAliases(ModBlocks.BLOCKS, "platform_barrier_gate", ModBlocks.PLATFORM_BARRIER_GATE.getId());
        addAliases(ModBlocks.BLOCKS, "platform_edge_screen", ModBlocks.PLATFORM_EDGE_SCREEN.getId());
        addAliases(ModBlocks.BLOCKS, "platform_door", ModBlocks.PLATFORM_DOOR.getId());
        addAliases(ModBlocks.BLOCKS, "arrow_sign", ModBlocks.ARROW_SIGN.getId());
        // Wire names change wording entirely: electric_line goes to OVERHEAD_DC_WIRE and
        // trolleybus_line to TROLLEYBUS_WIRE.
        addAliases(ModBlocks.BLOCKS, "electric_line", ModBlocks.OVERHEAD_DC_WIRE.getId());
        addAliases(ModBlocks.BLOCKS, "trolleybus_line", ModBlocks.TROLLEYBUS_WIRE.getId());
        addAliases(ModBlocks.BLOCKS, "skw_rail", ModBlocks.SKYWAY_AIR_RAIL.getId());
        addAliases(ModBlocks.BLOCKS, "underground_speed", ModBlocks.UNDERGROUND_SPEED.getId());
        addAliases(ModBlocks.BLOCKS, "gate_exit", ModBlocks.GATE_EXIT.getId());
        addAliases(ModBlocks.BLOCKS, "gate_in", ModBlocks.GATE_IN.getId());
        addAliases(ModBlocks.BLOCKS, "computer", ModBlocks.COMPUTER.getId());
        addAliases(ModBlocks.BLOCKS, "railway_end", ModBlocks.RAILWAY_END.getId());
        addAliases(ModBlocks.BLOCKS, "old_railway_end", ModBlocks.OLD_RAILWAY_END.getId());
        addAliases(ModBlocks.BLOCKS, "floor_number", ModBlocks.FLOOR_NUMBER_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "road_closed", ModBlocks.ROAD_CLOSED.getId());
        // This is the third old name aimed at HOUSE_NUMBER_SIGN on the block register.
        addAliases(ModBlocks.BLOCKS, "house_number", ModBlocks.HOUSE_NUMBER_SIGN.getId());
        addAliases(ModBlocks.BLOCKS, "train_stop_marking", ModBlocks.WIDE_STOP_MARKER_SIGN.getId());
        // lamp and, further down, lamp_plate both resolve to REGULAR_LAMP.
        addAliases(ModBlocks.BLOCKS, "lamp", ModBlocks.REGULAR_LAMP.getId());
        addAliases(ModBlocks.BLOCKS, "fire_alarm", ModBlocks.FIRE_ALARM.getId());
        addAliases(ModBlocks.BLOCKS, "smoke_detector", ModBlocks.SMOKE_DETECTOR.getId());
        // elevator_btn goes to SINGLE_ELEVATOR_BUTTON. old_elevator_door2 below drops its digit in
        // the target, OLD_ELEVATOR_DOOR.
        addAliases(ModBlocks.BLOCKS, "elevator_btn", ModBlocks.SINGLE_ELEVATOR_BUTTON.getId());
        addAliases(ModBlocks.BLOCKS, "modern_elevator_door", ModBlocks.MODERN_ELEVATOR_DOOR.getId());
        addAliases(ModBlocks.BLOCKS, "old_elevator_door2", ModBlocks.OLD_ELEVATOR_DOOR.getId());
        addAliases(ModBlocks.BLOCKS, "clock_white", ModBlocks.CLOCK_WHITE.getId());
        addAliases(ModBlocks.BLOCKS, "clock_blue", ModBlocks.CLOCK_BLUE.getId());
        addAliases(ModBlocks.BLOCKS, "clock_green", ModBlocks.CLOCK_GREEN.getId());
        addAliases(ModBlocks.BLOCKS, "clock_red", ModBlocks.CLOCK_RED.getId());
        addAliases(ModBlocks.BLOCKS, "atm", ModBlocks.ATM.getId());
        addAliases(ModBlocks.BLOCKS, "ticket_machine", ModBlocks.TICKET_MACHINE.getId());
        addAliases(ModBlocks.BLOCKS, "factory", ModBlocks.FACTORY.getId());
        addAliases(ModBlocks.BLOCKS, "fuel_machine", ModBlocks.FUEL_MACHINE.getId());
        addAliases(ModBlocks.BLOCKS, "escalator_base", ModBlocks.ESCALATOR_BASE.getId());
        addAliases(ModBlocks.BLOCKS, "escalator_belt_down", ModBlocks.ESCALATOR_BELT_DOWN.getId());
        addAliases(ModBlocks.BLOCKS, "escalator_belt_up", ModBlocks.ESCALATOR_BELT_UP.getId());
        addAliases(ModBlocks.BLOCKS, "escalator_side", ModBlocks.ESCALATOR_SIDE.getId());
        addAliases(ModBlocks.BLOCKS, "escalator_indicator", ModBlocks.ESCALATOR_INDICATOR.getId());
        // Sixteen wool slab colours follow, one name to one holder, then sixteen concrete slab
        // colours in the same colour order.
        addAliases(ModBlocks.BLOCKS, "white_wool_slab", ModBlocks.WHITE_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "orange_wool_slab", ModBlocks.ORANGE_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "magenta_wool_slab", ModBlocks.MAGENTA_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "light_blue_wool_slab", ModBlocks.LIGHT_BLUE_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_wool_slab", ModBlocks.YELLOW_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "lime_wool_slab", ModBlocks.LIME_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "pink_wool_slab", ModBlocks.PINK_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "gray_wool_slab", ModBlocks.GRAY_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "light_gray_wool_slab", ModBlocks.LIGHT_GRAY_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "cyan_wool_slab", ModBlocks.CYAN_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "purple_wool_slab", ModBlocks.PURPLE_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "blue_wool_slab", ModBlocks.BLUE_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "brown_wool_slab", ModBlocks.BROWN_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "green_wool_slab", ModBlocks.GREEN_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "red_wool_slab", ModBlocks.RED_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "black_wool_slab", ModBlocks.BLACK_WOOL_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "white_concrete_slab", ModBlocks.WHITE_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "orange_concrete_slab", ModBlocks.ORANGE_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "magenta_concrete_slab", ModBlocks.MAGENTA_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "light_blue_concrete_slab", ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_concrete_slab", ModBlocks.YELLOW_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "lime_concrete_slab", ModBlocks.LIME_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "pink_concrete_slab", ModBlocks.PINK_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "gray_concrete_slab", ModBlocks.GRAY_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "light_gray_concrete_slab", ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "cyan_concrete_slab", ModBlocks.CYAN_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "purple_concrete_slab", ModBlocks.PURPLE_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "blue_concrete_slab", ModBlocks.BLUE_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "brown_concrete_slab", ModBlocks.BROWN_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "green_concrete_slab", ModBlocks.GREEN_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "red_concrete_slab", ModBlocks.RED_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "black_concrete_slab", ModBlocks.BLACK_CONCRETE_SLAB.getId());
        addAliases(ModBlocks.BLOCKS, "platform_edge", ModBlocks.PLATFORM_EDGE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "platform_closed", ModBlocks.PLATFORM_CLOSED_SIGN.getId());
        // Second old name for REGULAR_LAMP, next to lamp above.
        addAliases(ModBlocks.BLOCKS, "lamp_plate", ModBlocks.REGULAR_LAMP.getId());
        // Twelve line-marking names fold into three targets, four each, whatever the colour or
        // center/edge wording. For example, yellow_double_edge_line_marking goes to
        // DOUBLE_LINE_MARKING and white_center_line_marking to CENTER_LINE_MARKING.
        addAliases(ModBlocks.BLOCKS, "white_center_line_marking", ModBlocks.CENTER_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_double_center_line_marking", ModBlocks.DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_half_double_center_line_marking", ModBlocks.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_edge_line_marking", ModBlocks.CENTER_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_double_edge_line_marking", ModBlocks.DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_half_double_edge_line_marking", ModBlocks.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_center_line_marking", ModBlocks.CENTER_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_double_center_line_marking", ModBlocks.DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_half_double_center_line_marking", ModBlocks.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_edge_line_marking", ModBlocks.CENTER_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_double_edge_line_marking", ModBlocks.DOUBLE_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_half_double_edge_line_marking", ModBlocks.HALF_DOUBLE_LINE_MARKING.getId());
        // From here each white_ and yellow_ pair shares one target, because the colour is not part
        // of the target holder. For example, both stop line names go to STOP_LINE_MARKING.
        addAliases(ModBlocks.BLOCKS, "white_triangles_marking", ModBlocks.TRIANGLES_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_triangles_marking", ModBlocks.TRIANGLES_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_stop_line_marking", ModBlocks.STOP_LINE_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_stop_line_marking", ModBlocks.STOP_LINE_MARKING.getId());
        // Three bus marking names, white_, yellow_ and unprefixed, all resolve to TEXT_MARKING.
        addAliases(ModBlocks.BLOCKS, "white_bus_marking", ModBlocks.TEXT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "bus_marking", ModBlocks.TEXT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_bus_marking", ModBlocks.TEXT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_arrow_marking", ModBlocks.ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_arrow_marking", ModBlocks.ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_turn_left_arrow_marking", ModBlocks.TURN_LEFT_ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_turn_left_arrow_marking", ModBlocks.TURN_LEFT_ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_turn_right_arrow_marking", ModBlocks.TURN_RIGHT_ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_turn_right_arrow_marking", ModBlocks.TURN_RIGHT_ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_turn_left_straight_marking", ModBlocks.TURN_LEFT_STRAIGHT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_turn_left_straight_marking", ModBlocks.TURN_LEFT_STRAIGHT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_turn_right_straight_marking", ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_turn_right_straight_marking", ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_u_turn_arrow_marking", ModBlocks.U_TURN_ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_u_turn_arrow_marking", ModBlocks.U_TURN_ARROW_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "white_zig_zag_marking", ModBlocks.ZIG_ZAG_MARKING.getId());
        addAliases(ModBlocks.BLOCKS, "yellow_zig_zag_marking", ModBlocks.ZIG_ZAG_MARKING.getId());
        // Item section starts here. Most pairs mirror a block alias above but read their target
        // from the ModItems holder of the same name.
        addAliases(ModItems.ITEMS, "railway_traffic_full_caution", ModItems.SEMAPHORE_REPEATER.getId());
        // Six sedan colour names map to four holders: gray joins black on PTM_0201_BLACK_M, and
        // yellow joins white on PTM_0201_WHITE_M.
        addAliases(ModItems.ITEMS, "car_sedan_black", ModItems.PTM_0201_BLACK_M.getId());
        addAliases(ModItems.ITEMS, "car_sedan_gray", ModItems.PTM_0201_BLACK_M.getId());
        addAliases(ModItems.ITEMS, "car_sedan_blue", ModItems.PTM_0201_BLUE_M.getId());
        addAliases(ModItems.ITEMS, "car_sedan_red", ModItems.PTM_0201_RED_M.getId());
        addAliases(ModItems.ITEMS, "car_sedan_white", ModItems.PTM_0201_WHITE_M.getId());
        addAliases(ModItems.ITEMS, "car_sedan_yellow", ModItems.PTM_0201_WHITE_M.getId());
        // Item-only renames such as card to TRANSPORT_CARD and elevator_wrench to TRANSPORT_WRENCH
        // have no block-side pair in this method.
        addAliases(ModItems.ITEMS, "card", ModItems.TRANSPORT_CARD.getId());
        addAliases(ModItems.ITEMS, "elevator_wrench", ModItems.TRANSPORT_WRENCH.getId());
        addAliases(ModItems.ITEMS, "even_house_numbers", ModItems.HOUSE_NUMBER_SIGN.getId());
        addAliases(ModItems.ITEMS, "odd_house_numbers", ModItems.HOUSE_NUMBER_SIGN.getId());
        addAliases(ModItems.ITEMS, "line_detector", ModItems.TRAFFIC_DETECTOR.getId());
        // Old names carrying an _item suffix appear only on this register. Each shares its target
        // with the unsuffixed name, for example modern_elevator_door_item and
        // modern_elevator_door.
        addAliases(ModItems.ITEMS, "modern_elevator_door_item", ModItems.MODERN_ELEVATOR_DOOR.getId());
        addAliases(ModItems.ITEMS, "old_elevator_door2_item", ModItems.OLD_ELEVATOR_DOOR.getId());
        addAliases(ModItems.ITEMS, "pedestrian_traffic_light", ModItems.TRAFFIC_PEDESTRIAN2.getId());
        addAliases(ModItems.ITEMS, "platform_edge", ModItems.PLATFORM_EDGE_LINE_MARKING.getId());
        // On the item register yellow_edge_line joins platform_edge on PLATFORM_EDGE_LINE_MARKING,
        // unlike its block-side target.
        addAliases(ModItems.ITEMS, "yellow_edge_line", ModItems.PLATFORM_EDGE_LINE_MARKING.getId());
        // PLATFORM_DOOR is also reached by platform_door further down, giving two old names for
        // one item.
        addAliases(ModItems.ITEMS, "platform_edge_door_item", ModItems.PLATFORM_DOOR.getId());
        addAliases(ModItems.ITEMS, "left_traffic_light", ModItems.TRAFFIC_LEFT31.getId());
        addAliases(ModItems.ITEMS, "rail_pedestrian_crossing", ModItems.WOODEN_RAIL_CROSSING.getId());
        addAliases(ModItems.ITEMS, "rail_crossing", ModItems.WOODEN_RAIL_CROSSING.getId());
        addAliases(ModItems.ITEMS, "entry_barrier_item", ModItems.ENTRY_BARRIER.getId());
        addAliases(ModItems.ITEMS, "regular_traffic_light", ModItems.TRAFFIC_REGULAR3.getId());
        addAliases(ModItems.ITEMS, "right_traffic_light", ModItems.TRAFFIC_RIGHT31.getId());
        // Item counterpart of the block streetlight pair, with the same target built from
        // "minecraft" and "light".
        addAliases(ModItems.ITEMS, "streetlight", PTM.asResource("minecraft", "light"));
        addAliases(ModItems.ITEMS, "traffic_speed", ModItems.SPEED_SIGN.getId());
        addAliases(ModItems.ITEMS, "traffic_transport_left", ModItems.TRAFFIC_LEFT_TRANSPORT31.getId());
        addAliases(ModItems.ITEMS, "traffic_transport_right", ModItems.TRAFFIC_RIGHT_TRANSPORT31.getId());
        addAliases(ModItems.ITEMS, "trafficsign_crossing", ModItems.PEDESTRIAN_CROSSING3_SIGN.getId());
        addAliases(ModItems.ITEMS, "trafficsign_giveway", ModItems.GIVE_WAY_SIGN.getId());
        addAliases(ModItems.ITEMS, "trafficsign_noentrance", ModItems.NO_ENTRY_SIGN.getId());
        addAliases(ModItems.ITEMS, "trafficsign_parking", ModItems.PARKING_SIGN.getId());
        addAliases(ModItems.ITEMS, "trafficsign_right", ModItems.KEEP_RIGHT_SIGN.getId());
        addAliases(ModItems.ITEMS, "trafficsign_roadworks", ModItems.ROADWORKS_SIGN.getId());
        addAliases(ModItems.ITEMS, "trafficsign_stop", ModItems.STOP_SIGN.getId());
        addAliases(ModItems.ITEMS, "transport_traffic_light", ModItems.TRAFFIC_TRANSPORT3.getId());
        // Three old names resolve to DEPARTURE_BOARD on this register: transport_waiting_screen,
        // information_screen and departure_board.
        addAliases(ModItems.ITEMS, "transport_waiting_screen", ModItems.DEPARTURE_BOARD.getId());
        addAliases(ModItems.ITEMS, "information_screen", ModItems.DEPARTURE_BOARD.getId());
        addAliases(ModItems.ITEMS, "underground_line", ModItems.LIGHT_GREEN_LINE_SIGN.getId());
        addAliases(ModItems.ITEMS, "underground_sign", ModItems.YELLOW_LINE_SIGN.getId());
        addAliases(ModItems.ITEMS, "ballast_new", ModItems.NEW_BALLAST.getId());
        addAliases(ModItems.ITEMS, "ballast_old", ModItems.OLD_BALLAST.getId());
        addAliases(ModItems.ITEMS, "ballast_slab_new", ModItems.NEW_BALLAST_SLAB.getId());
        addAliases(ModItems.ITEMS, "ballast_slab_old", ModItems.OLD_BALLAST_SLAB.getId());
        addAliases(ModItems.ITEMS, "city_sign", ModItems.CITY_IN_SIGN.getId());
        addAliases(ModItems.ITEMS, "line_sign", ModItems.LIGHT_GREEN_LINE_SIGN.getId());
        addAliases(ModItems.ITEMS, "sharp_turn_sign", ModItems.SHARP_RIGHT_SIGN.getId());
        // Seventeen vehicle item names follow, each paired with its own PTM_ holder. The holder
        // names are used exactly as they stand.
        addAliases(ModItems.ITEMS, "electric_bus", ModItems.PTM_1352.getId());
        addAliases(ModItems.ITEMS, "long_bus", ModItems.PTM_1362.getId());
        addAliases(ModItems.ITEMS, "long_old_bus", ModItems.PTM_1160.getId());
        addAliases(ModItems.ITEMS, "old_bus", ModItems.PTM_1150.getId());
        addAliases(ModItems.ITEMS, "old_trolleybus", ModItems.PTM_2152.getId());
        addAliases(ModItems.ITEMS, "new_trolleybus", ModItems.PTM_2252.getId());
        addAliases(ModItems.ITEMS, "long_trolleybus", ModItems.PTM_2262.getId());
        addAliases(ModItems.ITEMS, "old_tram", ModItems.PTM_3262.getId());
        addAliases(ModItems.ITEMS, "skyway_item", ModItems.PTM_6317.getId());
        // train_a to train_h are eight names paired in order with eight distinct holders.
        addAliases(ModItems.ITEMS, "train_a", ModItems.PTM_40x4.getId());
        addAliases(ModItems.ITEMS, "train_b", ModItems.PTM_41x4.getId());
        addAliases(ModItems.ITEMS, "train_c", ModItems.PTM_42x4.getId());
        addAliases(ModItems.ITEMS, "train_d", ModItems.PTM_43x9.getId());
        addAliases(ModItems.ITEMS, "train_e", ModItems.PTM_53x3.getId());
        addAliases(ModItems.ITEMS, "train_f", ModItems.PTM_50x0.getId());
        addAliases(ModItems.ITEMS, "train_g", ModItems.PTM_52x0.getId());
        addAliases(ModItems.ITEMS, "train_h", ModItems.PTM_52x3.getId());
        // From here the item pairs mostly repeat the block list's names and read their targets
        // from ModItems.
        addAliases(ModItems.ITEMS, "crossing", ModItems.PEDESTRIAN_CROSSING_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "streetpost", ModItems.STREETPOST.getId());
        addAliases(ModItems.ITEMS, "sewer_cover", ModItems.SEWER_COVER.getId());
        addAliases(ModItems.ITEMS, "cone", ModItems.CONE.getId());
        addAliases(ModItems.ITEMS, "departure_board", ModItems.DEPARTURE_BOARD.getId());
        // This item pair uses ModItems.JUNCTION_LIGHT, not the switch-light holder the block pair
        // uses.
        addAliases(ModItems.ITEMS, "junction_light", ModItems.JUNCTION_LIGHT.getId());
        addAliases(ModItems.ITEMS, "tram_traffic_light", ModItems.TRAM_TRAFFIC_LIGHT.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_standard2", ModItems.SEMAPHORE_STANDARD2.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_signal_barrier", ModItems.SEMAPHORE_SIGNAL_BARRIER.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_auto", ModItems.SEMAPHORE_AUTO.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_junction", ModItems.SEMAPHORE_JUNCTION.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_caution", ModItems.SEMAPHORE_CAUTION.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_standard3", ModItems.SEMAPHORE_STANDARD3.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_full", ModItems.SEMAPHORE_FULL.getId());
        addAliases(ModItems.ITEMS, "railway_traffic_regular", ModItems.SEMAPHORE_REGULAR.getId());
        addAliases(ModItems.ITEMS, "entry_barrier", ModItems.ENTRY_BARRIER.getId());
        // This run of eight track and rail names reads its targets from ModBlocks holders while
        // registering on ModItems.ITEMS. The ids passed are whatever those block holders report.
        addAliases(ModItems.ITEMS, "tram_tracks", ModBlocks.TRAM_TRACKS.getId());
        addAliases(ModItems.ITEMS, "old_tram_tracks", ModBlocks.OLD_TRAM_TRACKS.getId());
        addAliases(ModItems.ITEMS, "rail", ModBlocks.RAIL2.getId());
        addAliases(ModItems.ITEMS, "old_rail", ModBlocks.OLD_RAIL2.getId());
        addAliases(ModItems.ITEMS, "powered_rail3", ModBlocks.RAIL3.getId());
        addAliases(ModItems.ITEMS, "powered_rail4", ModBlocks.RAIL4.getId());
        addAliases(ModItems.ITEMS, "old_powered_rail3", ModBlocks.OLD_RAIL3.getId());
        addAliases(ModItems.ITEMS, "old_powered_rail4", ModBlocks.OLD_RAIL4.getId());
        addAliases(ModItems.ITEMS, "platform_barrier", ModItems.PLATFORM_BARRIER.getId());
        addAliases(ModItems.ITEMS, "platform_barrier_gate", ModItems.PLATFORM_BARRIER_GATE.getId());
        addAliases(ModItems.ITEMS, "platform_edge_screen", ModItems.PLATFORM_EDGE_SCREEN.getId());
        addAliases(ModItems.ITEMS, "platform_door", ModItems.PLATFORM_DOOR.getId());
        addAliases(ModItems.ITEMS, "arrow_sign", ModItems.ARROW_SIGN.getId());
        // The three wire and rail pairs here also take ModBlocks ids while registering on the item
        // register.
        addAliases(ModItems.ITEMS, "electric_line", ModBlocks.OVERHEAD_DC_WIRE.getId());
        addAliases(ModItems.ITEMS, "trolleybus_line", ModBlocks.TROLLEYBUS_WIRE.getId());
        addAliases(ModItems.ITEMS, "skw_rail", ModBlocks.SKYWAY_AIR_RAIL.getId());
        addAliases(ModItems.ITEMS, "underground_speed", ModItems.UNDERGROUND_SPEED.getId());
        addAliases(ModItems.ITEMS, "gate_exit", ModItems.GATE_EXIT.getId());
        addAliases(ModItems.ITEMS, "gate_in", ModItems.GATE_IN.getId());
        addAliases(ModItems.ITEMS, "computer", ModItems.COMPUTER.getId());
        addAliases(ModItems.ITEMS, "railway_end", ModItems.RAILWAY_END.getId());
        addAliases(ModItems.ITEMS, "old_railway_end", ModItems.OLD_RAILWAY_END.getId());
        addAliases(ModItems.ITEMS, "floor_number", ModItems.FLOOR_NUMBER_SIGN.getId());
        addAliases(ModItems.ITEMS, "road_closed", ModItems.ROAD_CLOSED.getId());
        addAliases(ModItems.ITEMS, "house_number", ModItems.HOUSE_NUMBER_SIGN.getId());
        addAliases(ModItems.ITEMS, "train_stop_marking", ModItems.WIDE_STOP_MARKER_SIGN.getId());
        addAliases(ModItems.ITEMS, "lamp", ModItems.REGULAR_LAMP.getId());
        addAliases(ModItems.ITEMS, "fire_alarm", ModItems.FIRE_ALARM.getId());
        addAliases(ModItems.ITEMS, "smoke_detector", ModItems.SMOKE_DETECTOR.getId());
        addAliases(ModItems.ITEMS, "elevator_btn", ModItems.SINGLE_ELEVATOR_BUTTON.getId());
        addAliases(ModItems.ITEMS, "modern_elevator_door", ModItems.MODERN_ELEVATOR_DOOR.getId());
        addAliases(ModItems.ITEMS, "old_elevator_door2", ModItems.OLD_ELEVATOR_DOOR.getId());
        addAliases(ModItems.ITEMS, "clock_white", ModItems.CLOCK_WHITE.getId());
        addAliases(ModItems.ITEMS, "clock_blue", ModItems.CLOCK_BLUE.getId());
        addAliases(ModItems.ITEMS, "clock_green", ModItems.CLOCK_GREEN.getId());
        addAliases(ModItems.ITEMS, "clock_red", ModItems.CLOCK_RED.getId());
        addAliases(ModItems.ITEMS, "atm", ModItems.ATM.getId());
        addAliases(ModItems.ITEMS, "ticket_machine", ModItems.TICKET_MACHINE.getId());
        addAliases(ModItems.ITEMS, "factory", ModItems.FACTORY.getId());
        addAliases(ModItems.ITEMS, "fuel_machine", ModItems.FUEL_MACHINE.getId());
        addAliases(ModItems.ITEMS, "escalator_base", ModItems.ESCALATOR_BASE.getId());
        addAliases(ModItems.ITEMS, "escalator_belt_down", ModItems.ESCALATOR_BELT_DOWN.getId());
        addAliases(ModItems.ITEMS, "escalator_belt_up", ModItems.ESCALATOR_BELT_UP.getId());
        addAliases(ModItems.ITEMS, "escalator_side", ModItems.ESCALATOR_SIDE.getId());
        addAliases(ModItems.ITEMS, "escalator_indicator", ModItems.ESCALATOR_INDICATOR.getId());
        // smartphone is an item-only pair with no block counterpart in this method.
        addAliases(ModItems.ITEMS, "smartphone", ModItems.SMARTPHONE.getId());
        // The item line markings fold the same twelve names into the same three targets as the
        // block section.
        addAliases(ModItems.ITEMS, "white_center_line_marking", ModItems.CENTER_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_double_center_line_marking", ModItems.DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_half_double_center_line_marking", ModItems.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_edge_line_marking", ModItems.CENTER_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_double_edge_line_marking", ModItems.DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_half_double_edge_line_marking", ModItems.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_center_line_marking", ModItems.CENTER_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_double_center_line_marking", ModItems.DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_half_double_center_line_marking", ModItems.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_edge_line_marking", ModItems.CENTER_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_double_edge_line_marking", ModItems.DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_half_double_edge_line_marking", ModItems.HALF_DOUBLE_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_triangles_marking", ModItems.TRIANGLES_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_triangles_marking", ModItems.TRIANGLES_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_stop_line_marking", ModItems.STOP_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_stop_line_marking", ModItems.STOP_LINE_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_bus_marking", ModItems.TEXT_MARKING.getId());
        addAliases(ModItems.ITEMS, "bus_marking", ModItems.TEXT_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_bus_marking", ModItems.TEXT_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_arrow_marking", ModItems.ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_arrow_marking", ModItems.ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_turn_left_arrow_marking", ModItems.TURN_LEFT_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_turn_left_arrow_marking", ModItems.TURN_LEFT_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_turn_right_arrow_marking", ModItems.TURN_RIGHT_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_turn_right_arrow_marking", ModItems.TURN_RIGHT_ARROW_MARKING.getId());
        // A left/right arrow pair is registered here on the item register; its white_ and yellow_
        // names share LEFT_RIGHT_ARROW_MARKING.
        addAliases(ModItems.ITEMS, "white_left_right_arrow_marking", ModItems.LEFT_RIGHT_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_left_right_arrow_marking", ModItems.LEFT_RIGHT_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_turn_left_straight_marking", ModItems.TURN_LEFT_STRAIGHT_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_turn_left_straight_marking", ModItems.TURN_LEFT_STRAIGHT_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_turn_right_straight_marking", ModItems.TURN_RIGHT_STRAIGHT_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_turn_right_straight_marking", ModItems.TURN_RIGHT_STRAIGHT_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_u_turn_arrow_marking", ModItems.U_TURN_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_u_turn_arrow_marking", ModItems.U_TURN_ARROW_MARKING.getId());
        addAliases(ModItems.ITEMS, "white_zig_zag_marking", ModItems.ZIG_ZAG_MARKING.getId());
        addAliases(ModItems.ITEMS, "yellow_zig_zag_marking", ModItems.ZIG_ZAG_MARKING.getId());
        // Entity section: thirteen sedan names, covering plain, ridable_ and destroyed variants,
        // all resolve to PTM_0201. Colour and variant are not carried into the target entity id.
        addAliases(ModEntities.ENTITIES, "sedan_white", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "sedan_red", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "sedan_black", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "sedan_blue", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "sedan_gray", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "sedan_yellow", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "sedan_destroyed", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "ridable_sedan_black", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "ridable_sedan_blue", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "ridable_sedan_gray", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "ridable_sedan_red", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "ridable_sedan_white", ModEntities.PTM_0201.getId());
        addAliases(ModEntities.ENTITIES, "ridable_sedan_yellow", ModEntities.PTM_0201.getId());
        // The single block-entity pair: traffic_speed_entity goes to SPEED_SIGN_ENTITY, to go with
        // traffic_speed mapping to SPEED_SIGN on the block register.
        addAliases(ModBlockEntities.BLOCK_ENTITIES, "traffic_speed_entity", ModBlockEntities.SPEED_SIGN_ENTITY.getId());
    }

    /**
     * The wildcard register type lets one helper serve blocks, items, entities and block entities.
     * Worked example: addAliases(ModBlocks.BLOCKS, "cone", id) issues addAlias("transportmod",
     * "cone", id) and then addAlias("ptm2", "cone", id). Nothing here checks name or target;
     * duplicates and nulls are left to DeferredRegister.addAlias.
     */
    private static void addAliases(DeferredRegister<?> register, String name, class_2960 target) {
        // Pairs the old path under the old namespace, for example transportmod:cone.
        register.addAlias(OLD_MODID, name, target);
        // Pairs the same path under the current namespace. The namespace comes from the constant,
        // not from the target, so a target built from "minecraft" still gets both pairs.
        register.addAlias(CURRENT_MODID, name, target);
    }
}
