/*
 * Builds ordered groupings of class_1792 values once, when the class is first initialized, and
 * offers one lookup that filters vehicles by a category index. Each public list of class_1792
 * values is an ArrayList copied from an Arrays.asList literal, so it can be grown, shrunk or
 * reordered later, and every reader of the field sees the same shared instance. Entries come from
 * get() calls on ModItems fields, with one exception in the utility list. The Russian comments
 * inside the literals only mark groups; the lists themselves keep no group boundaries.
 * factoryVehicles joins two of the fields: it turns a position in FACTORY_VEHICLE_CATEGORIES into
 * a path prefix and picks matching entries from VEHICLES_TAB_ORDER in that list's order.
 */
package com.lanravel.ptm2.core.init;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_7923;

/**
 * Holds only static members. All list fields are filled during static initialization in textual
 * order, so every get() call below runs once, at that moment. The lists keep whatever values those
 * calls returned then and never look them up again.
 */
public class ModTabsOrder {

    /**
     * Private so no instance can be created from outside; nothing here reads instance state, so
     * there is nothing a constructed object could add.
     */
    private ModTabsOrder() {}

    /**
     * Utility group list. Entries stay in exactly the written order, and the ArrayList applies no
     * sorting or deduplication, so a value listed twice would appear twice and moving a line moves
     * that entry. The first entry of the group headed 'Другие разные штуки' comes from
     * class_2246.field_10466.method_8389() instead of a ModItems getter; it is evaluated at the
     * same static-initialization moment as the rest. Blank lines between groups have no effect on
     * the contents.
     */
    public static final List<class_1792> UTIL_TAB_ORDER = new ArrayList<>(Arrays.asList(
            //Инструменты
            ModItems.VEHICLE_REMOVER.get(),
            ModItems.TECHNICAL_WRENCH.get(),
            ModItems.METAL_LEVER.get(),
            ModItems.TRAFFIC_POINT.get(),
            ModItems.TRANSPORT_POINT.get(),
            ModItems.READ_IN_ANTENNA.get(),
            ModItems.LINKING_WIRE.get(),
            ModItems.COMPUTER.get(),
            ModItems.SMARTPHONE.get(),
            ModItems.ROAD_TOOL.get(),
            ModItems.SIDEWALK_TOOL.get(),
            ModItems.OVERHEAD_AC_WIRE.get(),
            ModItems.OVERHEAD_DC_WIRE.get(),
            ModItems.TROLLEYBUS_WIRE.get(),
            ModItems.SUPPORT_WIRE.get(),
            ModItems.TRAFFIC_DETECTOR.get(),
            ModItems.PARKING_SPACE.get(),
            ModItems.TAPE_MEASURE.get(),
            ModItems.STREETLAMP_TOOL.get(),
            ModItems.TRANSPORT_STOP_POCKET_TOOL.get(),
            ModItems.WAITING_PAVILION.get(),
            ModItems.UNDERGROUND_STATION_ENTRANCE.get(),
            ModItems.LEFT_RAILWAY_PLATFORM.get(),
            ModItems.RIGHT_RAILWAY_PLATFORM.get(),
            ModItems.LEFT_UNDERGROUND_PLATFORM.get(),
            ModItems.RIGHT_UNDERGROUND_PLATFORM.get(),
            ModItems.TUNNELLING_MACHINE.get(),
            //Светофоры
            ModItems.TRAFFIC_LEFT4.get(),
            ModItems.TRAFFIC_RIGHT4.get(),
            ModItems.TRAFFIC_REGULAR3.get(),
            ModItems.TRAFFIC_LEFT31.get(),
            ModItems.TRAFFIC_LEFT32.get(),
            ModItems.TRAFFIC_REGULAR_STRAIGHT.get(),
            ModItems.TRAFFIC_RIGHT32.get(),
            ModItems.TRAFFIC_RIGHT31.get(),
            ModItems.TRAFFIC_TEMPORARY_BASE.get(),
            ModItems.TRAFFIC_REGULAR_LEFT.get(),
            ModItems.TRAFFIC_REGULAR_RIGHT.get(),
            ModItems.TRAFFIC_CYCLE3.get(),
            ModItems.TRAFFIC_TIMER_CYCLE3.get(),
            ModItems.TRAFFIC_TIMER_PEDESTRIAN3.get(),
            ModItems.TRAFFIC_CYCLE2.get(),
            ModItems.TRAFFIC_TIMER_CYCLE2.get(),
            ModItems.TRAFFIC_PEDESTRIAN2.get(),
            ModItems.TRAFFIC_TIMER_PEDESTRIAN2.get(),
            ModItems.TRAFFIC_LEFT_TRANSPORT32.get(),
            ModItems.TRAFFIC_LEFT_TRANSPORT31.get(),
            ModItems.TRAFFIC_TRANSPORT3.get(),
            ModItems.TRAFFIC_RIGHT_TRANSPORT31.get(),
            ModItems.TRAFFIC_RIGHT_TRANSPORT32.get(),
            ModItems.TRAFFIC_TRANSPORT32.get(),
            ModItems.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(),
            ModItems.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get(),
            //Наборы линий светофоров
            ModItems.CROSSING_BUTTON.get(),
            ModItems.SIMPLE_TRAFFIC_LIGHT.get(),
            ModItems.TRAM_TRAFFIC_LIGHT.get(),
            ModItems.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(),
            ModItems.COMPACT_TRAM_TRAFFIC_LIGHT.get(),
            //Жд переезды
            ModItems.STANDARD_RAILWAY_CROSSING_LIGHTS.get(),
            ModItems.FULL_RAILWAY_CROSSING_LIGHTS.get(),
            ModItems.WOODEN_RAIL_CROSSING.get(),
            ModItems.STONE_RAIL_CROSSING.get(),
            ModItems.RUBBER_RAIL_CROSSING.get(),
            //Светофоры для рельс
            ModItems.SEMAPHORE_STANDARD2.get(),
            ModItems.SEMAPHORE_SIGNAL_BARRIER.get(),
            ModItems.SEMAPHORE_JUNCTION.get(),
            ModItems.SEMAPHORE_CAUTION.get(),
            ModItems.SEMAPHORE_STANDARD3.get(),
            ModItems.SEMAPHORE_REGULAR.get(),
            ModItems.SEMAPHORE_AUTO.get(),
            ModItems.SEMAPHORE_FULL.get(),
            ModItems.SEMAPHORE_REPEATER.get(),
            //Рельсы
            ModItems.OLD_RAIL2.get(),
            ModItems.OLD_RAIL3.get(),
            ModItems.OLD_RAIL4.get(),
            ModItems.RAIL2.get(),
            ModItems.RAIL3.get(),
            ModItems.RAIL4.get(),
            //Рельсы трамвайные
            ModItems.OLD_TRAM_TRACKS.get(),
            ModItems.TRAM_TRACKS.get(),
            //Рельсы конечные
            ModItems.ENTRY_BARRIER.get(),
            ModItems.OLD_RAILWAY_END.get(),
            ModItems.RAILWAY_END.get(),
            ModItems.SKYWAY_AIR_RAIL.get(),
            ModItems.SKYWAY_GROUND_RAIL.get(),
            //Столбики
            ModItems.GUARDRAIL.get(),
            ModItems.STREETPOST.get(),
            ModItems.RED_STREETPOST.get(),
            ModItems.BLUE_STREETPOST.get(),
            ModItems.BLACK_YELLOW_STREETPOST.get(),

            //Эскалаторы
            ModItems.CHARGING_CONNECTOR.get(),
            ModItems.ESCALATOR_BASE.get(),
            ModItems.ESCALATOR_BELT_UP.get(),
            ModItems.ESCALATOR_BELT_DOWN.get(),
            ModItems.ESCALATOR_SIDE.get(),
            ModItems.ESCALATOR_INDICATOR.get(),
            ModItems.ESCALATOR_TOOL.get(),
            //Конусы
            ModItems.CONE.get(),
            ModItems.SPEED_BUMP.get(),

            //Лифты
            ModItems.OLD_ELEVATOR_DOOR.get(),
            ModItems.OLD_ELEVATOR.get(),
            ModItems.MODERN_ELEVATOR_DOOR.get(),
            ModItems.MODERN_ELEVATOR.get(),
            ModItems.GLASS_ELEVATOR_DOOR.get(),
            ModItems.GLASS_ELEVATOR.get(),
            ModItems.ELEVATOR_RAILS.get(),
            ModItems.SINGLE_ELEVATOR_BUTTON.get(),
            ModItems.DOUBLE_ELEVATOR_BUTTON.get(),
            ModItems.ELEVATOR_MOTOR.get(),

            //Двери и всякие такие штуки
            ModItems.PLATFORM_EDGE_SCREEN.get(),
            ModItems.PLATFORM_DOOR.get(),
            ModItems.PLATFORM_BARRIER.get(),
            ModItems.PLATFORM_BARRIER_GATE.get(),
            ModItems.GATE_IN.get(),
            ModItems.GATE_EXIT.get(),

            //Другие разные штуки
            class_2246.field_10466.method_8389(),
            ModItems.KEYCARD.get(),
            ModItems.ATM.get(),
            ModItems.TICKET_MACHINE.get(),
            ModItems.FUEL_MACHINE.get(),
            ModItems.FACTORY.get(),
            ModItems.BIG_DEPARTURE_BOARD.get(),
            ModItems.DEPARTURE_BOARD.get(),
            ModItems.TICKET_VALID.get(),
            ModItems.TRANSPORT_CARD.get(),
            ModItems.BANK_CARD.get(),
            ModItems.FAKE_OFFICE_LAMP_LONG_GLASS.get(),
            ModItems.FAKE_OFFICE_LAMP_SHORT_GLASS.get(),
            ModItems.FAKE_HOUSE_LAMP_GLASS.get(),
            ModItems.REGULAR_LAMP.get(),
            ModItems.LAMP_ON.get(),
            ModItems.OFFICE_LAMP_SHORT.get(),
            ModItems.OFFICE_LAMP_LONG.get(),
            ModItems.HOUSE_LAMP.get(),
            ModItems.MOTION_HOUSE_LAMP.get(),
            ModItems.STREET_LAMP.get(),
            ModItems.OLD_TUNNEL_LIGHT.get(),
            ModItems.TUNNEL_LIGHT.get(),
            ModItems.LIGHT_SWITCH.get(),
            ModItems.SEWER_COVER.get(),
            ModItems.DRAIN_COVER.get(),
            ModItems.GLASS_NOISE_CANCELLING_WALL.get(),
            ModItems.GREEN_NOISE_CANCELLING_WALL.get(),
            ModItems.GRAY_NOISE_CANCELLING_WALL.get(),
            //Дороги
            ModItems.FRESH_ASPHALT_ROAD.get(),
            ModItems.USED_ASPHALT_ROAD.get(),
            ModItems.DAMAGED_ASPHALT_ROAD.get(),
            ModItems.FRESH_BRICK_ROAD.get(),
            ModItems.USED_BRICK_ROAD.get(),
            ModItems.DAMAGED_BRICK_ROAD.get(),
            ModItems.FRESH_COBBLESTONE_ROAD.get(),
            ModItems.USED_COBBLESTONE_ROAD.get(),
            ModItems.DAMAGED_COBBLESTONE_ROAD.get(),
            ModItems.FRESH_DIRT_ROAD.get(),
            ModItems.USED_DIRT_ROAD.get(),
            ModItems.DAMAGED_DIRT_ROAD.get(),
            ModItems.FRESH_GRAVEL_ROAD.get(),
            ModItems.USED_GRAVEL_ROAD.get(),
            ModItems.DAMAGED_GRAVEL_ROAD.get(),
            ModItems.FRESH_SAND_ROAD.get(),
            ModItems.USED_SAND_ROAD.get(),
            ModItems.DAMAGED_SAND_ROAD.get(),
            ModItems.FRESH_ASPHALT_ROAD_SLAB.get(),
            ModItems.USED_ASPHALT_ROAD_SLAB.get(),
            ModItems.DAMAGED_ASPHALT_ROAD_SLAB.get(),
            ModItems.FRESH_BRICK_ROAD_SLAB.get(),
            ModItems.USED_BRICK_ROAD_SLAB.get(),
            ModItems.DAMAGED_BRICK_ROAD_SLAB.get(),
            ModItems.FRESH_COBBLESTONE_ROAD_SLAB.get(),
            ModItems.USED_COBBLESTONE_ROAD_SLAB.get(),
            ModItems.DAMAGED_COBBLESTONE_ROAD_SLAB.get(),
            ModItems.FRESH_DIRT_ROAD_SLAB.get(),
            ModItems.USED_DIRT_ROAD_SLAB.get(),
            ModItems.DAMAGED_DIRT_ROAD_SLAB.get(),
            ModItems.FRESH_GRAVEL_ROAD_SLAB.get(),
            ModItems.USED_GRAVEL_ROAD_SLAB.get(),
            ModItems.DAMAGED_GRAVEL_ROAD_SLAB.get(),
            ModItems.FRESH_SAND_ROAD_SLAB.get(),
            ModItems.USED_SAND_ROAD_SLAB.get(),
            ModItems.DAMAGED_SAND_ROAD_SLAB.get(),
            //Полы и тротуары
            ModItems.STATION_BRICK_FLOOR.get(),
            ModItems.STATION_TILE_FLOOR.get(),
            ModItems.STATION_OLD_TILE_FLOOR.get(),
            ModItems.FRESH_ASPHALT_SIDEWALK.get(),
            ModItems.USED_ASPHALT_SIDEWALK.get(),
            ModItems.DAMAGED_ASPHALT_SIDEWALK.get(),
            ModItems.FRESH_BRICK_SIDEWALK.get(),
            ModItems.USED_BRICK_SIDEWALK.get(),
            ModItems.DAMAGED_BRICK_SIDEWALK.get(),
            ModItems.FRESH_STONE_SIDEWALK.get(),
            ModItems.USED_STONE_SIDEWALK.get(),
            ModItems.DAMAGED_STONE_SIDEWALK.get(),
            ModItems.FRESH_PANEL_SIDEWALK.get(),
            ModItems.USED_PANEL_SIDEWALK.get(),
            ModItems.DAMAGED_PANEL_SIDEWALK.get(),
            ModItems.FRESH_QUARTZ_SIDEWALK.get(),
            ModItems.USED_QUARTZ_SIDEWALK.get(),
            ModItems.DAMAGED_QUARTZ_SIDEWALK.get(),
            ModItems.STATION_BRICK_FLOOR_SLAB.get(),
            ModItems.STATION_TILE_FLOOR_SLAB.get(),
            ModItems.STATION_OLD_TILE_FLOOR_SLAB.get(),
            ModItems.FRESH_ASPHALT_SIDEWALK_SLAB.get(),
            ModItems.USED_ASPHALT_SIDEWALK_SLAB.get(),
            ModItems.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(),
            ModItems.FRESH_BRICK_SIDEWALK_SLAB.get(),
            ModItems.USED_BRICK_SIDEWALK_SLAB.get(),
            ModItems.DAMAGED_BRICK_SIDEWALK_SLAB.get(),
            ModItems.FRESH_STONE_SIDEWALK_SLAB.get(),
            ModItems.USED_STONE_SIDEWALK_SLAB.get(),
            ModItems.DAMAGED_STONE_SIDEWALK_SLAB.get(),
            ModItems.FRESH_PANEL_SIDEWALK_SLAB.get(),
            ModItems.USED_PANEL_SIDEWALK_SLAB.get(),
            ModItems.DAMAGED_PANEL_SIDEWALK_SLAB.get(),
            ModItems.FRESH_QUARTZ_SIDEWALK_SLAB.get(),
            ModItems.USED_QUARTZ_SIDEWALK_SLAB.get(),
            ModItems.DAMAGED_QUARTZ_SIDEWALK_SLAB.get(),
            ModItems.PLATFORM_EDGE_PATTERN_GRAY.get(),
            ModItems.PLATFORM_EDGE_PATTERN_BLACK.get(),
            ModItems.PLATFORM_EDGE_PATTERN_YELLOW.get(),
            ModItems.FRESH_BICYCLE_LANE.get(),
            ModItems.USED_BICYCLE_LANE.get(),
            ModItems.DAMAGED_BICYCLE_LANE.get(),
            ModItems.OLD_BALLAST.get(),
            ModItems.NEW_BALLAST.get(),
            ModItems.SUPPORT_FRAME.get(),
            //Плиты
            ModItems.PLATFORM_EDGE_PATTERN_SLAB_GRAY.get(),
            ModItems.PLATFORM_EDGE_PATTERN_SLAB_BLACK.get(),
            ModItems.PLATFORM_EDGE_PATTERN_SLAB_YELLOW.get(),
            ModItems.FRESH_BICYCLE_LANE_SLAB.get(),
            ModItems.USED_BICYCLE_LANE_SLAB.get(),
            ModItems.DAMAGED_BICYCLE_LANE_SLAB.get(),
            ModItems.OLD_BALLAST_SLAB.get(),
            ModItems.NEW_BALLAST_SLAB.get(),
            ModItems.METAL_GIRDER.get(),
            //Скамейки и всякое такое
            ModItems.METAL_BENCH.get(),
            ModItems.WOODEN_BENCH.get(),
            ModItems.BUS_STOP_BENCH.get(),
            ModItems.MODERN_LIGHT_BIN.get(),
            ModItems.MODERN_DARK_BIN.get(),
            ModItems.OLD_BIN.get(),
            ModItems.FIRE_ALARM.get(),
            ModItems.SMOKE_DETECTOR.get(),
            //Часы
            ModItems.CLOCK_WHITE.get(),
            ModItems.CLOCK_GREEN.get(),
            ModItems.CLOCK_BLUE.get(),
            ModItems.CLOCK_RED.get()
    ));



    /**
     * Sign and marking group list, built the same way as UTIL_TAB_ORDER: a mutable ArrayList whose
     * element order is exactly the order written here, with every entry taken from a ModItems
     * getter. Because the field is public and the list mutable, inserting or removing entries at
     * run time changes the single shared instance for everyone holding this reference; nothing
     * here copies it before handing it out. The final modifier fixes only the reference, not the
     * contents.
     */
    public static final List<class_1792> SIGNS_TAB_ORDER = new ArrayList<>(Arrays.asList(
            //Дорожная разметка
            ModItems.HALF_LINE_MARKING.get(),
            ModItems.CENTER_LINE_MARKING.get(),
            ModItems.HALF_DOUBLE_LINE_MARKING.get(),
            ModItems.DOUBLE_LINE_MARKING.get(),
            ModItems.STOP_LINE_MARKING.get(),
            ModItems.TRIANGLES_MARKING.get(),
            ModItems.RESTRICTED_AREA_MARKING.get(),
            ModItems.ZIG_ZAG_MARKING.get(),
            ModItems.PLATFORM_EDGE_LINE_MARKING.get(),
            ModItems.TURN_LEFT_ARROW_MARKING.get(),
            ModItems.ARROW_MARKING.get(),
            ModItems.TURN_RIGHT_ARROW_MARKING.get(),
            ModItems.TURN_LEFT_STRAIGHT_MARKING.get(),
            ModItems.TRIPLE_ARROW_MARKING.get(),
            ModItems.TURN_RIGHT_STRAIGHT_MARKING.get(),
            ModItems.LEFT_RIGHT_ARROW_MARKING.get(),
            ModItems.U_TURN_ARROW_MARKING.get(),
            ModItems.TEXT_MARKING.get(),
            ModItems.BICYCLE_ROAD_MARKING.get(),
            ModItems.PEDESTRIAN_ROAD_MARKING.get(),
            ModItems.PEDESTRIAN_CROSSING_LINE_MARKING.get(),
            //Номерки для этажей и домов
            ModItems.FLOOR_NUMBER_SIGN.get(),
            ModItems.HOUSE_NUMBER_SIGN.get(),
            //Указатели
            ModItems.DESTINATION_SIGN.get(),
            ModItems.BLUE_DESTINATION_SIGN.get(),
            ModItems.DISTANCES_SIGN.get(),
            ModItems.BLUE_DISTANCES_SIGN.get(),
            ModItems.LEFT2_SIGN.get(),
            ModItems.STRAIGHT_SIGN.get(),
            ModItems.RIGHT2_SIGN.get(),
            ModItems.STRAIGHT_LEFT_SIGN.get(),
            ModItems.LEFT_RIGHT_SIGN.get(),
            ModItems.STRAIGHT_RIGHT_SIGN.get(),
            ModItems.ROUNDABOUT2_SIGN.get(),
            ModItems.LEFT_SIGN.get(),
            ModItems.RIGHT_SIGN.get(),
            ModItems.KEEP_LEFT_SIGN.get(),
            ModItems.PASS_EITHER_SIDE_SIGN.get(),
            ModItems.KEEP_RIGHT_SIGN.get(),
            //Знаки для пешеходов, машин и велосипедистов
            ModItems.FOOTPATH_SIGN.get(),
            ModItems.FOOTPATH_END_SIGN.get(),
            ModItems.CYCLE_PATH_SIGN.get(),
            ModItems.CYCLE_PATH_END_SIGN.get(),
            ModItems.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(),
            ModItems.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(),
            ModItems.LEFT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(),
            ModItems.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(),
            ModItems.LEFT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(),
            ModItems.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(),
            ModItems.BRIDLE_PATH_SIGN.get(),
            ModItems.BUMP2_SIGN.get(),
            //Полосы
            ModItems.LANE_BOTH_CONTINUE_SIGN.get(),
            ModItems.LANE_BOTH_EXIT_SIGN.get(),
            ModItems.U_TURN_SIGN.get(),
            ModItems.LANE_LEFT_SIGN.get(),
            ModItems.LANE_DIAG_LEFT_SIGN.get(),
            ModItems.LANE_LEFT_RIGHT_SIGN.get(),
            ModItems.LANE_STRAIGHT_SIGN.get(),
            ModItems.LANE_DIAG_RIGHT_SIGN.get(),
            ModItems.LANE_RIGHT_SIGN.get(),
            ModItems.LANE_ENDS_LEFT_SIGN.get(),
            ModItems.LANE_ENDS_RIGHT_SIGN.get(),
            ModItems.LANE_STRAIGHT_U_TURN_SIGN.get(),
            ModItems.LANE_STRAIGHT_LEFT_SIGN.get(),
            ModItems.LANE_STRAIGHT_DIAG_LEFT_SIGN.get(),
            ModItems.LANE_LITTLEBIT_LEFT_SIGN.get(),
            ModItems.LANE_LITTLEBIT_RIGHT_SIGN.get(),
            ModItems.LANE_STRAIGHT_DIAG_RIGHT_SIGN.get(),
            ModItems.LANE_STRAIGHT_RIGHT_SIGN.get(),
            ModItems.LANE_STARTS_LEFT_SIGN.get(),
            ModItems.LANE_STARTS_RIGHT_SIGN.get(),
            //Синие знаки полос
            ModItems.U_TURN_SIGN2.get(),
            ModItems.LANE_LEFT_BLUE_SIGN.get(),
            ModItems.LANE_DIAG_LEFT_BLUE_SIGN.get(),
            ModItems.LANE_LEFT_RIGHT_BLUE_SIGN.get(),
            ModItems.LANE_STRAIGHT_BLUE_SIGN.get(),
            ModItems.LANE_DIAG_RIGHT_BLUE_SIGN.get(),
            ModItems.LANE_RIGHT_BLUE_SIGN.get(),
            ModItems.LANE_ENDS_LEFT2_SIGN.get(),
            ModItems.LANE_ENDS_RIGHT2_SIGN.get(),
            ModItems.LANE_STRAIGHT_U_TURN_BLUE_SIGN.get(),
            ModItems.LANE_STRAIGHT_LEFT_BLUE_SIGN.get(),
            ModItems.LANE_STRAIGHT_DIAG_LEFT_BLUE_SIGN.get(),
            ModItems.LANE_LITTLEBIT_LEFT_BLUE_SIGN.get(),
            ModItems.LANE_LITTLEBIT_RIGHT_BLUE_SIGN.get(),
            ModItems.LANE_STRAIGHT_DIAG_RIGHT_BLUE_SIGN.get(),
            ModItems.LANE_STRAIGHT_RIGHT_BLUE_SIGN.get(),
            ModItems.LANE_STARTS_LEFT2_SIGN.get(),
            ModItems.LANE_STARTS_RIGHT2_SIGN.get(),
            //Другие интересные знаки
            ModItems.PEDESTRIAN_ZONE_SIGN.get(),
            ModItems.PEDESTRIAN_CROSSING3_SIGN.get(),
            ModItems.PEDESTRIAN_CROSSING4_SIGN.get(),
            ModItems.CYCLE_CROSSING_SIGN.get(),
            ModItems.CYCLE_CROSSING2_SIGN.get(),
            ModItems.CYCLE_STREET_SIGN.get(),
            ModItems.EXPRESSWAY_SIGN.get(),
            ModItems.EXPRESSWAY_END_SIGN.get(),
            ModItems.EMERGENCY_SIGN.get(),
            ModItems.MOTORWAY_SIGN.get(),
            ModItems.MOTORWAY_END_SIGN.get(),
            ModItems.ONE_WAY_SIGN.get(),
            ModItems.ONE_WAY_END_SIGN.get(),
            ModItems.HOME_ZONE_SIGN.get(),
            ModItems.HOME_ZONE_END_SIGN.get(),
            ModItems.BUS_LANE_SIGN.get(),
            ModItems.BUS_LANE_END_SIGN.get(),
            ModItems.ADVISORY_SPEED_SIGN.get(),
            ModItems.PARKING_GARAGE_SIGN.get(),
            ModItems.BUS_STOP_SIGN.get(),
            ModItems.TROLLEYBUS_STOP_SIGN.get(),
            ModItems.TRAM_STOP_SIGN.get(),
            ModItems.COLORFUL_PLATFORM_LINES_SIGN.get(),
            ModItems.WIDE_COLORFUL_PLATFORM_LINES_SIGN.get(),
            ModItems.TUNNEL2_SIGN.get(),
            ModItems.FIRST_AID_SIGN.get(),
            ModItems.TAXI_STAND_SIGN.get(),
            ModItems.FUEL_STATION_SIGN.get(),
            ModItems.BLUE_PLATFORM_LINES_SIGN.get(),
            ModItems.BLUE_PLATFORM_DESTINATIONS_SIGN.get(),
            ModItems.PLATFORM_LINES_SIGN.get(),
            ModItems.PLATFORM_DESTINATIONS_SIGN.get(),
            ModItems.PLATFORM_SCHEDULE_SIGN.get(),
            ModItems.WALKWAY_LEFT_UP_SIGN.get(),
            ModItems.WALKWAY_LEFT_DOWN_SIGN.get(),
            ModItems.WALKWAY_RIGHT_DOWN_SIGN.get(),
            ModItems.WALKWAY_RIGHT_UP_SIGN.get(),
            ModItems.PARKING_SIGN.get(),
            ModItems.HOSPITAL_SIGN.get(),
            ModItems.DEAD_END_SIGN.get(),
            //Знаки приоритета
            ModItems.PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN.get(),
            ModItems.GIVE_WAY_TO_ONCOMING_SIGN.get(),
            ModItems.TWO_WAY_TRAFFIC_SIGN.get(),
            ModItems.CROSSROADS2_SIGN.get(),
            ModItems.CROSSROADS_SIGN.get(),
            ModItems.CROSSROADS3_SIGN.get(),
            ModItems.CROSSROADS_PRIORITY_SIGN.get(),
            ModItems.TRAFFIC_SIGNALS_SIGN.get(),
            ModItems.CROSSWINDS_SIGN.get(),
            ModItems.CURVE_SIGN.get(),
            ModItems.CURVE2_SIGN.get(),
            ModItems.SERIES_OF_CURVES_SIGN.get(),
            ModItems.SERIES_OF_CURVES2_SIGN.get(),
            ModItems.ROAD_NARROWS3_SIGN.get(),
            ModItems.ROAD_NARROWS_SIGN.get(),
            ModItems.ROAD_NARROWS2_SIGN.get(),
            ModItems.ROUNDABOUT_SIGN.get(),
            ModItems.DIP_SIGN.get(),
            ModItems.BUMP_SIGN.get(),
            ModItems.UNEVEN_SURFACE_SIGN.get(),
            ModItems.CHILDREN_SIGN.get(),
            ModItems.PEDESTRIANS_SIGN.get(),
            ModItems.PEDESTRIAN_CROSSING1_SIGN.get(),
            ModItems.PEDESTRIAN_CROSSING2_SIGN.get(),
            ModItems.CYCLISTS_SIGN.get(),
            ModItems.DOMESTIC_ANIMALS_SIGN.get(),
            ModItems.WILD_ANIMALS_SIGN.get(),
            ModItems.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get(),
            ModItems.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get(),
            ModItems.TUNNEL_SIGN.get(),
            ModItems.STEEP_ASCENT_SIGN.get(),
            ModItems.STEEP_DESCENT_SIGN.get(),
            ModItems.FALLING_ROCKS_SIGN.get(),
            ModItems.FOG_SIGN.get(),
            ModItems.ICE_OR_SNOW_SIGN.get(),
            ModItems.SLIPPERY_SURFACE_SIGN.get(),
            ModItems.OTHER_DANGER_SIGN.get(),
            ModItems.ROADWORKS_SIGN.get(),
            ModItems.LOOSE_SURFACE_MATERIAL_SIGN.get(),
            ModItems.SOFT_VERGES_SIGN.get(),
            ModItems.UNPROTECTED_WATER_SIGN.get(),
            ModItems.OPENING_BRIDGE_SIGN.get(),
            ModItems.TRAFFIC_QUEUES_SIGN.get(),
            ModItems.LOW_FLYING_AIRCRAFT_SIGN.get(),
            ModItems.TRAMS_SIGN.get(),
            ModItems.ELECTRICITY_SIGN.get(),
            ModItems.MAIN_ROAD_SIGN.get(),
            ModItems.MAIN_ROAD_END_SIGN.get(),
            ModItems.GIVE_WAY_SIGN.get(),
            ModItems.STOP_SIGN.get(),
            ModItems.NO_ENTRY_SIGN.get(),
            ModItems.HEIGHT_LIMIT_SIGN.get(),
            ModItems.WIDTH_LIMIT_SIGN.get(),
            ModItems.NO_LEFT_TURN_SIGN.get(),
            ModItems.NO_RIGHT_TURN_SIGN.get(),
            ModItems.NO_U_TURN_SIGN.get(),
            ModItems.NO_OVERTAKING_SIGN.get(),
            ModItems.NO_OVERTAKING_END_SIGN.get(),
            ModItems.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get(),
            ModItems.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get(),
            ModItems.NO_HONKING_SIGN.get(),
            ModItems.NO_HONKING_END_SIGN.get(),
            ModItems.NO_VEHICLES_SIGN.get(),
            ModItems.SPEED_SIGN.get(),
            ModItems.SPEED_END_SIGN.get(),
            ModItems.MINIMUM_SPEED_SIGN.get(),
            ModItems.MINIMUM_SPEED_END_SIGN.get(),
            ModItems.NO_PARKING_SIGN.get(),
            ModItems.NO_STOPPING_SIGN.get(),
            ModItems.NO_PEDASTRIANS_SIGN.get(),
            ModItems.NO_CYCLES_SIGN.get(),
            ModItems.NO_MOPEDS_SIGN.get(),
            ModItems.NO_MOTORCYCLES_SIGN.get(),
            ModItems.NO_MOTOR_VEHICLES_SIGN.get(),
            ModItems.NO_HEAVY_VEHICLES_SIGN.get(),
            ModItems.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get(),
            ModItems.NO_VEHICLES_EXPLOSIVES_SIGN.get(),
            ModItems.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get(),
            ModItems.NO_AGRICULTURAL_VEHICLES_SIGN.get(),
            ModItems.NO_BUSES_SIGN.get(),
            ModItems.NO_VEHICLES_TRAILER_SIGN.get(),
            ModItems.NO_ANIMAL_VEHICLES_SIGN.get(),
            ModItems.STOP_REASON_SIGN.get(),
            ModItems.ALL_RESTRICTIONS_END_SIGN.get(),
            //Разные таблички
            ModItems.CAR_SIGN.get(),
            ModItems.TRUCK_SIGN.get(),
            ModItems.BUS_SIGN.get(),
            ModItems.SHARP_LEFT_SIGN2.get(),
            ModItems.SHARP_RIGHT_SIGN2.get(),
            ModItems.SHARP_LEFT_SIGN.get(),
            ModItems.SHARP_RIGHT_SIGN.get(),
            ModItems.CITY_IN_SIGN.get(),
            ModItems.CITY_OUT_SIGN.get(),
            ModItems.UNDERGROUND_SPEED.get(),
            //Жд знаки
            ModItems.STOP_MARKER_SIGN.get(),
            ModItems.RAILWAY_CROSSING1_SIGN.get(),
            //Цветные
            ModItems.LIGHT_PINK_LINE_SIGN.get(),
            ModItems.DARK_PINK_LINE_SIGN.get(),
            ModItems.PURPLE_LINE_SIGN.get(),
            ModItems.RED_LINE_SIGN.get(),
            ModItems.ORANGE_LINE_SIGN.get(),
            ModItems.YELLOW_LINE_SIGN.get(),
            ModItems.LIGHT_GREEN_LINE_SIGN.get(),
            ModItems.DARK_GREEN_LINE_SIGN.get(),
            ModItems.LIGHT_BLUE_LINE_SIGN.get(),
            ModItems.DARK_BLUE_LINE_SIGN.get(),
            ModItems.BROWN_LINE_SIGN.get(),
            ModItems.GRAY_LINE_SIGN.get(),
            ModItems.BLACK_LINE_SIGN.get(),
            //Интересные знаки
            ModItems.DANGEROUS_LEFT_EDGE_SIGN.get(),
            ModItems.DANGEROUS_RIGHT_EDGE_SIGN.get(),
            ModItems.SPLIT_AHEAD_SIGN.get(),
            ModItems.LEFT_EDGE_SIGN.get(),
            ModItems.RIGHT_EDGE_SIGN.get(),
            //Таблички с названиями
            ModItems.WHITE_NAME_SIGN.get(),
            ModItems.BLUE_NAME_SIGN.get(),
            ModItems.GREEN_NAME_SIGN.get(),
            ModItems.BROWN_NAME_SIGN.get(),
            ModItems.RED_NAME_SIGN.get(),
            ModItems.YELLOW_NAME_SIGN.get(),
            ModItems.BLACK_NAME_SIGN.get(),
            //Временные края
            ModItems.TEMPORARY_ROAD_EDGE_MARKER1.get(),
            ModItems.TEMPORARY_ROAD_EDGE_MARKER2.get(),
            //Доп. инфо
            ModItems.WHITE_ADDITIONAL_INFO_SIGN.get(),
            ModItems.BLUE_ADDITIONAL_INFO_SIGN.get(),
            ModItems.GREEN_ADDITIONAL_INFO_SIGN.get(),
            ModItems.BROWN_ADDITIONAL_INFO_SIGN.get(),
            ModItems.RED_ADDITIONAL_INFO_SIGN.get(),
            ModItems.YELLOW_ADDITIONAL_INFO_SIGN.get(),
            ModItems.BLACK_ADDITIONAL_INFO_SIGN.get(),
            //Ещё разные знаки
            ModItems.APPROACHING_RAILWAY_LEFT1_SIGN.get(),
            ModItems.APPROACHING_RAILWAY_RIGHT1_SIGN.get(),

            //снова доп. инфо
            ModItems.WHITE_ADDITIONAL_TEXT_SIGN.get(),
            ModItems.BLUE_ADDITIONAL_TEXT_SIGN.get(),
            ModItems.GREEN_ADDITIONAL_TEXT_SIGN.get(),
            ModItems.BROWN_ADDITIONAL_TEXT_SIGN.get(),
            ModItems.RED_ADDITIONAL_TEXT_SIGN.get(),
            ModItems.YELLOW_ADDITIONAL_TEXT_SIGN.get(),
            ModItems.BLACK_ADDITIONAL_TEXT_SIGN.get(),

            ModItems.TWO_WAY_RAILWAY_SIGN.get(),
            ModItems.ONE_WAY_RAILWAY_SIGN.get(),

            //ещё больше доп. инфо
            ModItems.WHITE_ADDITIONAL_NUMBER_SIGN.get(),
            ModItems.BLUE_ADDITIONAL_NUMBER_SIGN.get(),
            ModItems.GREEN_ADDITIONAL_NUMBER_SIGN.get(),
            ModItems.BROWN_ADDITIONAL_NUMBER_SIGN.get(),
            ModItems.RED_ADDITIONAL_NUMBER_SIGN.get(),
            ModItems.YELLOW_ADDITIONAL_NUMBER_SIGN.get(),
            ModItems.BLACK_ADDITIONAL_NUMBER_SIGN.get(),

            ModItems.ROAD_CLOSED.get(),

            //Вот ещё такая интересность
            ModItems.WIDE_STOP_MARKER_SIGN.get(),
            //Цифры
            ModItems.WHITE_SMALL_NUMBER_SIGN.get(),
            ModItems.BLUE_SMALL_NUMBER_SIGN.get(),
            ModItems.GREEN_SMALL_NUMBER_SIGN.get(),
            ModItems.BROWN_SMALL_NUMBER_SIGN.get(),
            ModItems.RED_SMALL_NUMBER_SIGN.get(),
            ModItems.YELLOW_SMALL_NUMBER_SIGN.get(),
            ModItems.BLACK_SMALL_NUMBER_SIGN.get(),

            ModItems.PLATFORM_CLOSED_SIGN.get(),
            ModItems.ARROW_SIGN.get()
    ));

    /**
     * Vehicle group list, and also the only list factoryVehicles searches. Its order decides the
     * order of each factoryVehicles result and, once a category has more than fourteen matching
     * entries, which of them are cut off, since the scan stops at the fourteenth match. Adding an
     * entry here whose path starts with one of the derived prefixes makes it appear in that
     * category's result; an entry that matches no prefix is never returned by factoryVehicles,
     * whatever its position.
     */
    public static final List<class_1792> VEHICLES_TAB_ORDER = new ArrayList<>(Arrays.asList(
            //Скутеры
            ModItems.SCOOTER.get(),
            //Ключи
            ModItems.OLD_CAR_KEYS.get(),
            ModItems.CAR_KEYS.get(),
            //PTM-0201
            ModItems.PTM_0201_WHITE_M.get(),
            ModItems.PTM_0201_WHITE_A.get(),
            ModItems.PTM_0201_BLACK_M.get(),
            ModItems.PTM_0201_BLACK_A.get(),
            ModItems.PTM_0201_RED_M.get(),
            ModItems.PTM_0201_RED_A.get(),
            ModItems.PTM_0201_BLUE_M.get(),
            ModItems.PTM_0201_BLUE_A.get(),
            ModItems.PTM_0201_GREEN_M.get(),
            ModItems.PTM_0201_GREEN_A.get(),
            //Транспорт
            ModItems.PTM_1320.get(),
            ModItems.PTM_1322.get(),
            ModItems.PTM_1350.get(),
            ModItems.PTM_1354.get(),
            ModItems.PTM_1355.get(),
            ModItems.PTM_1360.get(),
            ModItems.PTM_2162.get(),
            ModItems.PTM_2352.get(),
            ModItems.PTM_3052.get(),
            ModItems.PTM_3172.get(),
            ModItems.PTM_3352.get(),
            ModItems.PTM_3372.get()
    ));

    /**
     * Category labels addressed by position: factoryVehicles receives an index into this list, so
     * inserting, removing or reordering labels changes which category every existing index means.
     * Unlike the other fields it is the bare Arrays.asList view, so set() works but add() and
     * remove() throw UnsupportedOperationException. factoryVehicles expects each label to have
     * four leading characters followed by at least one digit, and treats labels whose digits begin
     * with 1 differently from the rest.
     */
    public static final List<String> FACTORY_VEHICLE_CATEGORIES = Arrays.asList(
            "PTM-0201",
            "PTM-1100",
            "PTM-1200",
            "PTM-1300",
            "PTM-2000",
            "PTM-3000",
            "PTM-4000"
    );

    /**
     * Returns a new list, never null, of up to fourteen VEHICLES_TAB_ORDER entries whose path
     * string begins with the prefix derived from the label at categoryIndex, kept in
     * VEHICLES_TAB_ORDER order. Each call builds a separate ArrayList, so a caller may change it
     * without touching the shared field, though its elements are the same references that field
     * holds. Both fields are read at call time, so changes made to them after initialization show
     * up in later calls.
     */
    public static List<class_1792> factoryVehicles(int categoryIndex) {
        // Valid indices run from 0 to size() - 1, currently 0 to 6. A negative or too-large index
        // skips all string work and falls through to the empty-list branch instead of throwing.
        if (categoryIndex >= 0 && categoryIndex < FACTORY_VEHICLE_CATEGORIES.size()) {
            // Drops the first four characters of the label: index 3, "PTM-1300", yields "1300";
            // index 0, "PTM-0201", yields "0201". The next statement then turns "1300" into
            // "ptm_13", with two digits because it starts with 1, "2000" into "ptm_2" and "4000"
            // into "ptm_4". The 0201 case is tested first because the general rule would give
            // "ptm_0", which would accept any path sharing those five characters. A label shorter
            // than four characters makes substring throw, and one of exactly four leaves an empty
            // string on which charAt(0) throws.
            String category = FACTORY_VEHICLE_CATEGORIES.get(categoryIndex).substring(4);
            // Registry path prefix: "ptm_0201" as is, "ptm_1x" for 1xxx categories, otherwise "ptm_" plus the first digit
            String prefix = category.equals("0201") ? "ptm_0201" : "ptm_" + category.substring(0, category.charAt(0) == '1' ? 2 : 1);
            // Collects matches in encounter order. It starts empty, so a prefix that no entry
            // carries returns an empty list, the same result as an out-of-range index.
            List<class_1792> vehicles = new ArrayList<>();
            // Scans the shared field front to back. Because it is the live list and not a
            // snapshot, entries added or removed at run time are taken into account on the next
            // call.
            for (class_1792 item : VEHICLES_TAB_ORDER) {
                // Looks up each entry's identifier through class_7923.field_41178.method_10221 and
                // compares the string from method_12832 with the prefix. The test is a plain,
                // case-sensitive startsWith, so "ptm_13" also accepts a path such as "ptm_1399",
                // and "ptm_2" accepts every path whose first five characters are "ptm_2", however
                // long the rest. Category membership therefore depends entirely on how the paths
                // are spelled.
                if (class_7923.field_41178.method_10221(item).method_12832().startsWith(prefix)) {
                    // Matching entries are kept as found, duplicates included: if
                    // VEHICLES_TAB_ORDER held the same value twice, both copies would be added and
                    // both would count toward the limit of fourteen.
                    vehicles.add(item);
                }
                // Checked on every iteration, matched or not, but it can only become true right
                // after an add, so the result never exceeds fourteen entries. Example: with twenty
                // matching entries, the loop stops at the fourteenth match, and any entries after
                // it, including the last six matches, are never looked up.
                if (vehicles.size() == 14) {
                    // Leaves the loop early; without this the list would keep every match, however
                    // many there were.
                    break;
                }
            }
            // May hold fewer than fourteen entries, or none, when the scan reaches the end of
            // VEHICLES_TAB_ORDER first.
            return vehicles;
        } else {
            // A fresh empty ArrayList rather than a shared constant, so callers get a mutable list
            // in both branches and can add to it without affecting later calls.
            return new ArrayList<>();
        }
    }


    /**
     * Building-block list, a mutable ArrayList in written order like the others. Its five groups
     * (concrete slabs, wool slabs, tiles, tile slabs and tile stairs) repeat one sixteen-color
     * sequence, so each color sits at the same offset within its group: WHITE at offset 0, GRAY at
     * offset 7 and BLACK at offset 15 in every group. A color added to one group keeps that
     * pattern only if it is added at the same offset in all five.
     */
    public static final List<class_1792> BUILDING_BLOCKS_TAB_ORDER = new ArrayList<>(Arrays.asList(
            //Плиты бетона
            ModItems.WHITE_CONCRETE_SLAB.get(),
            ModItems.ORANGE_CONCRETE_SLAB.get(),
            ModItems.MAGENTA_CONCRETE_SLAB.get(),
            ModItems.LIGHT_BLUE_CONCRETE_SLAB.get(),
            ModItems.YELLOW_CONCRETE_SLAB.get(),
            ModItems.LIME_CONCRETE_SLAB.get(),
            ModItems.PINK_CONCRETE_SLAB.get(),
            ModItems.GRAY_CONCRETE_SLAB.get(),
            ModItems.LIGHT_GRAY_CONCRETE_SLAB.get(),
            ModItems.CYAN_CONCRETE_SLAB.get(),
            ModItems.PURPLE_CONCRETE_SLAB.get(),
            ModItems.BLUE_CONCRETE_SLAB.get(),
            ModItems.BROWN_CONCRETE_SLAB.get(),
            ModItems.GREEN_CONCRETE_SLAB.get(),
            ModItems.RED_CONCRETE_SLAB.get(),
            ModItems.BLACK_CONCRETE_SLAB.get(),
            //Плиты шерсти
            ModItems.WHITE_WOOL_SLAB.get(),
            ModItems.ORANGE_WOOL_SLAB.get(),
            ModItems.MAGENTA_WOOL_SLAB.get(),
            ModItems.LIGHT_BLUE_WOOL_SLAB.get(),
            ModItems.YELLOW_WOOL_SLAB.get(),
            ModItems.LIME_WOOL_SLAB.get(),
            ModItems.PINK_WOOL_SLAB.get(),
            ModItems.GRAY_WOOL_SLAB.get(),
            ModItems.LIGHT_GRAY_WOOL_SLAB.get(),
            ModItems.CYAN_WOOL_SLAB.get(),
            ModItems.PURPLE_WOOL_SLAB.get(),
            ModItems.BLUE_WOOL_SLAB.get(),
            ModItems.BROWN_WOOL_SLAB.get(),
            ModItems.GREEN_WOOL_SLAB.get(),
            ModItems.RED_WOOL_SLAB.get(),
            ModItems.BLACK_WOOL_SLAB.get(),
            //Кафель
            ModItems.WHITE_TILES.get(),
            ModItems.ORANGE_TILES.get(),
            ModItems.MAGENTA_TILES.get(),
            ModItems.LIGHT_BLUE_TILES.get(),
            ModItems.YELLOW_TILES.get(),
            ModItems.LIME_TILES.get(),
            ModItems.PINK_TILES.get(),
            ModItems.GRAY_TILES.get(),
            ModItems.LIGHT_GRAY_TILES.get(),
            ModItems.CYAN_TILES.get(),
            ModItems.PURPLE_TILES.get(),
            ModItems.BLUE_TILES.get(),
            ModItems.BROWN_TILES.get(),
            ModItems.GREEN_TILES.get(),
            ModItems.RED_TILES.get(),
            ModItems.BLACK_TILES.get(),
            //Плиты кафеля
            ModItems.WHITE_TILES_SLAB.get(),
            ModItems.ORANGE_TILES_SLAB.get(),
            ModItems.MAGENTA_TILES_SLAB.get(),
            ModItems.LIGHT_BLUE_TILES_SLAB.get(),
            ModItems.YELLOW_TILES_SLAB.get(),
            ModItems.LIME_TILES_SLAB.get(),
            ModItems.PINK_TILES_SLAB.get(),
            ModItems.GRAY_TILES_SLAB.get(),
            ModItems.LIGHT_GRAY_TILES_SLAB.get(),
            ModItems.CYAN_TILES_SLAB.get(),
            ModItems.PURPLE_TILES_SLAB.get(),
            ModItems.BLUE_TILES_SLAB.get(),
            ModItems.BROWN_TILES_SLAB.get(),
            ModItems.GREEN_TILES_SLAB.get(),
            ModItems.RED_TILES_SLAB.get(),
            ModItems.BLACK_TILES_SLAB.get(),
            //Цветные ступеньки
            ModItems.WHITE_TILES_STAIRS.get(),
            ModItems.ORANGE_TILES_STAIRS.get(),
            ModItems.MAGENTA_TILES_STAIRS.get(),
            ModItems.LIGHT_BLUE_TILES_STAIRS.get(),
            ModItems.YELLOW_TILES_STAIRS.get(),
            ModItems.LIME_TILES_STAIRS.get(),
            ModItems.PINK_TILES_STAIRS.get(),
            ModItems.GRAY_TILES_STAIRS.get(),
            ModItems.LIGHT_GRAY_TILES_STAIRS.get(),
            ModItems.CYAN_TILES_STAIRS.get(),
            ModItems.PURPLE_TILES_STAIRS.get(),
            ModItems.BLUE_TILES_STAIRS.get(),
            ModItems.BROWN_TILES_STAIRS.get(),
            ModItems.GREEN_TILES_STAIRS.get(),
            ModItems.RED_TILES_STAIRS.get(),
            ModItems.BLACK_TILES_STAIRS.get()
    ));


    /**
     * Combat list: two four-piece sets, each written from boots up to helmet, followed by three
     * vest entries. It is built, shared and mutable exactly like the other lists, and only get()
     * calls on ModItems fields contribute to it.
     */
    public static final List<class_1792> COMBAT_TAB_ORDER = new ArrayList<>(Arrays.asList(
            //Броня
            ModItems.BULLETPROOF_BOOTS.get(),
            ModItems.BULLETPROOF_LEGGINGS.get(),
            ModItems.BULLETPROOF_CHESTPLATE.get(),
            ModItems.BULLETPROOF_HELMET.get(),
            //Огнезащита
            ModItems.FIREPROOF_BOOTS.get(),
            ModItems.FIREPROOF_LEGGINGS.get(),
            ModItems.FIREPROOF_CHESTPLATE.get(),
            ModItems.FIREPROOF_HELMET.get(),
            //Спец. защита
            ModItems.MEDICAL_VEST.get(),
            ModItems.YELLOW_REFLECTIVE_VEST.get(),
            ModItems.ORANGE_REFLECTIVE_VEST.get()
    ));
    /**
     * Spawn-egg list with two entries, kept as a growable ArrayList like the others. Appending an
     * entry needs only another line in the literal, and an empty literal would simply give an
     * empty list.
     */
    public static final List<class_1792> SPAWN_EGGS_TAB_ORDER = new ArrayList<>(Arrays.asList(
            //Яйца спавна
            ModItems.PEDESTRIAN_SPAWN_EGG.get(),
            ModItems.PIGEON_SPAWN_EGG.get()
    ));
}
