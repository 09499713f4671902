package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

// Registers the sign block items, each backed by the matching block from ModBlocks.
public class ModItems {
    /**
     * ITEMS must stay the first static field. Static fields initialise top to bottom, so a
     * registration declared above it would call register on a null ITEMS and throw a
     * NullPointerException while ModItems loads. Every item below goes under the "ptm2" namespace
     * passed here.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    /**
     * Each entry pairs a registry name with a supplier. The ModBlocks lookup sits inside the
     * lambda, so ModBlocks.OTHER_DANGER_SIGN.get() runs only when the register calls the supplier,
     * not when this field is initialised. Moving get() out of the lambda would resolve the block
     * while ModItems loads instead. Each supplier call also builds a fresh class_1793, so no two
     * items share one settings object.
     */
    public static final RegistryObject<class_1747> OTHER_DANGER_SIGN = ITEMS.register("other_danger_sign", () ->
            new class_1747(ModBlocks.OTHER_DANGER_SIGN.get(), new class_1792.class_1793()));

    /**
     * Every entry follows the same pattern. The registry name is the field name in lower case, and
     * the block comes from the ModBlocks constant of the same name. A new sign needs a matching
     * ModBlocks field; naming one that does not exist will not compile.
     */
    public static final RegistryObject<class_1747> OPENING_BRIDGE_SIGN = ITEMS.register("opening_bridge_sign", () ->
            new class_1747(ModBlocks.OPENING_BRIDGE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_OVERTAKING_HEAVY_VEHICLES_SIGN = ITEMS.register("no_overtaking_heavy_vehicles_sign", () ->
            new class_1747(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ROUNDABOUT_SIGN = ITEMS.register("roundabout_sign", () ->
            new class_1747(ModBlocks.ROUNDABOUT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_OVERTAKING_SIGN = ITEMS.register("no_overtaking_sign", () ->
            new class_1747(ModBlocks.NO_OVERTAKING_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_MOTOR_VEHICLES_SIGN = ITEMS.register("no_motor_vehicles_sign", () ->
            new class_1747(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEVEL_CROSSING_WITH_BARRIERS_SIGN = ITEMS.register("level_crossing_with_barriers_sign", () ->
            new class_1747(ModBlocks.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN = ITEMS.register("level_crossing_without_barriers_sign", () ->
            new class_1747(ModBlocks.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ICE_OR_SNOW_SIGN = ITEMS.register("ice_or_snow_sign", () ->
            new class_1747(ModBlocks.ICE_OR_SNOW_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> HOSPITAL_SIGN = ITEMS.register("hospital_sign", () ->
            new class_1747(ModBlocks.HOSPITAL_SIGN.get(), new class_1792.class_1793()));

    /**
     * End variants are separate entries with their own block. HOME_ZONE_END_SIGN is declared
     * before HOME_ZONE_SIGN, and nothing here links the two.
     */
    public static final RegistryObject<class_1747> HOME_ZONE_END_SIGN = ITEMS.register("home_zone_end_sign", () ->
            new class_1747(ModBlocks.HOME_ZONE_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LOOSE_SURFACE_MATERIAL_SIGN = ITEMS.register("loose_surface_material_sign", () ->
            new class_1747(ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> HOME_ZONE_SIGN = ITEMS.register("home_zone_sign", () ->
            new class_1747(ModBlocks.HOME_ZONE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> HEIGHT_LIMIT_SIGN = ITEMS.register("height_limit_sign", () ->
            new class_1747(ModBlocks.HEIGHT_LIMIT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> STRAIGHT_SIGN = ITEMS.register("straight_sign", () ->
            new class_1747(ModBlocks.STRAIGHT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> STRAIGHT_RIGHT_SIGN = ITEMS.register("straight_right_sign", () ->
            new class_1747(ModBlocks.STRAIGHT_RIGHT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> GIVE_WAY_TO_ONCOMING_SIGN = ITEMS.register("give_way_to_oncoming_sign", () ->
            new class_1747(ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> FUEL_STATION_SIGN = ITEMS.register("fuel_station_sign", () ->
            new class_1747(ModBlocks.FUEL_STATION_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> FOOTPATH_SIGN = ITEMS.register("footpath_sign", () ->
            new class_1747(ModBlocks.FOOTPATH_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> FOOTPATH_END_SIGN = ITEMS.register("footpath_end_sign", () ->
            new class_1747(ModBlocks.FOOTPATH_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> CYCLE_PATH_END_SIGN = ITEMS.register("cycle_path_end_sign", () ->
            new class_1747(ModBlocks.CYCLE_PATH_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_SIGN = ITEMS.register("universal_pedestrian_and_cycle_path_sign", () ->
            new class_1747(ModBlocks.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN = ITEMS.register("universal_pedestrian_and_cycle_path_end_sign", () ->
            new class_1747(ModBlocks.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEFT_PEDESTRIAN_AND_CYCLE_PATH_SIGN = ITEMS.register("left_pedestrian_and_cycle_path_sign", () ->
            new class_1747(ModBlocks.LEFT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RIGHT_PEDESTRIAN_AND_CYCLE_PATH_SIGN = ITEMS.register("right_pedestrian_and_cycle_path_sign", () ->
            new class_1747(ModBlocks.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEFT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN = ITEMS.register("left_pedestrian_and_cycle_path_end_sign", () ->
            new class_1747(ModBlocks.LEFT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RIGHT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN = ITEMS.register("right_pedestrian_and_cycle_path_end_sign", () ->
            new class_1747(ModBlocks.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> FOG_SIGN = ITEMS.register("fog_sign", () ->
            new class_1747(ModBlocks.FOG_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LOW_FLYING_AIRCRAFT_SIGN = ITEMS.register("low_flying_aircraft_sign", () ->
            new class_1747(ModBlocks.LOW_FLYING_AIRCRAFT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_MOTORCYCLES_SIGN = ITEMS.register("no_motorcycles_sign", () ->
            new class_1747(ModBlocks.NO_MOTORCYCLES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_MOPEDS_SIGN = ITEMS.register("no_mopeds_sign", () ->
            new class_1747(ModBlocks.NO_MOPEDS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_LEFT_TURN_SIGN = ITEMS.register("no_left_turn_sign", () ->
            new class_1747(ModBlocks.NO_LEFT_TURN_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_HONKING_END_SIGN = ITEMS.register("no_honking_end_sign", () ->
            new class_1747(ModBlocks.NO_HONKING_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_HONKING_SIGN = ITEMS.register("no_honking_sign", () ->
            new class_1747(ModBlocks.NO_HONKING_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_HEAVY_VEHICLES_SIGN = ITEMS.register("no_heavy_vehicles_sign", () ->
            new class_1747(ModBlocks.NO_HEAVY_VEHICLES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_BUSES_SIGN = ITEMS.register("no_buses_sign", () ->
            new class_1747(ModBlocks.NO_BUSES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_ANIMAL_VEHICLES_SIGN = ITEMS.register("no_animal_vehicles_sign", () ->
            new class_1747(ModBlocks.NO_ANIMAL_VEHICLES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> NO_AGRICULTURAL_VEHICLES_SIGN = ITEMS.register("no_agricultural_vehicles_sign", () ->
            new class_1747(ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> MOTORWAY_END_SIGN = ITEMS.register("motorway_end_sign", () ->
            new class_1747(ModBlocks.MOTORWAY_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> MOTORWAY_SIGN = ITEMS.register("motorway_sign", () ->
            new class_1747(ModBlocks.MOTORWAY_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> MINIMUM_SPEED_END_SIGN = ITEMS.register("minimum_speed_end_sign", () ->
            new class_1747(ModBlocks.MINIMUM_SPEED_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> MINIMUM_SPEED_SIGN = ITEMS.register("minimum_speed_sign", () ->
            new class_1747(ModBlocks.MINIMUM_SPEED_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> MAIN_ROAD_END_SIGN = ITEMS.register("main_road_end_sign", () ->
            new class_1747(ModBlocks.MAIN_ROAD_END_SIGN.get(), new class_1792.class_1793()));

    /**
     * A digit suffix goes before "_sign" in the name. So "roundabout2_sign" and "roundabout_sign"
     * are two distinct items, each backed by its own ModBlocks entry.
     */
    public static final RegistryObject<class_1747> ROUNDABOUT2_SIGN = ITEMS.register("roundabout2_sign", () ->
            new class_1747(ModBlocks.ROUNDABOUT2_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SERIES_OF_CURVES_SIGN = ITEMS.register("series_of_curves_sign", () ->
            new class_1747(ModBlocks.SERIES_OF_CURVES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SERIES_OF_CURVES2_SIGN = ITEMS.register("series_of_curves2_sign", () ->
            new class_1747(ModBlocks.SERIES_OF_CURVES2_SIGN.get(), new class_1792.class_1793()));

    /**
     * Registration runs in field declaration order, because each register call happens during
     * static initialisation. The list is not sorted, so LEFT2_SIGN is registered before LEFT_SIGN,
     * and TUNNEL2_SIGN before TUNNEL_SIGN.
     */
    public static final RegistryObject<class_1747> LEFT2_SIGN = ITEMS.register("left2_sign", () ->
            new class_1747(ModBlocks.LEFT2_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEFT_SIGN = ITEMS.register("left_sign", () ->
            new class_1747(ModBlocks.LEFT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> U_TURN_SIGN = ITEMS.register("u_turn_sign", () ->
            new class_1747(ModBlocks.U_TURN_SIGN.get(), new class_1792.class_1793()));

    /**
     * This entry puts its digit after "sign": the name is "u_turn_sign2", matching the field
     * U_TURN_SIGN2, not "u_turn2_sign". Changing the string changes the registered name. The field
     * name, the string and ModBlocks.U_TURN_SIGN2 have to change together for the pattern to hold.
     */
    public static final RegistryObject<class_1747> U_TURN_SIGN2 = ITEMS.register("u_turn_sign2", () ->
            new class_1747(ModBlocks.U_TURN_SIGN2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TUNNEL2_SIGN = ITEMS.register("tunnel2_sign", () ->
            new class_1747(ModBlocks.TUNNEL2_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TUNNEL_SIGN = ITEMS.register("tunnel_sign", () ->
            new class_1747(ModBlocks.TUNNEL_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TROLLEYBUS_STOP_SIGN = ITEMS.register("trolleybus_stop_sign", () ->
            new class_1747(ModBlocks.TROLLEYBUS_STOP_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAM_STOP_SIGN = ITEMS.register("tram_stop_sign", () ->
            new class_1747(ModBlocks.TRAM_STOP_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAMS_SIGN = ITEMS.register("trams_sign", () ->
            new class_1747(ModBlocks.TRAMS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_SIGNALS_SIGN = ITEMS.register("traffic_signals_sign", () ->
            new class_1747(ModBlocks.TRAFFIC_SIGNALS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_QUEUES_SIGN = ITEMS.register("traffic_queues_sign", () ->
            new class_1747(ModBlocks.TRAFFIC_QUEUES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TAXI_STAND_SIGN = ITEMS.register("taxi_stand_sign", () ->
            new class_1747(ModBlocks.TAXI_STAND_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> STEEP_DESCENT_SIGN = ITEMS.register("steep_descent_sign", () ->
            new class_1747(ModBlocks.STEEP_DESCENT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> STEEP_ASCENT_SIGN = ITEMS.register("steep_ascent_sign", () ->
            new class_1747(ModBlocks.STEEP_ASCENT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SPEED_END_SIGN = ITEMS.register("speed_end_sign", () ->
            new class_1747(ModBlocks.SPEED_END_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SOFT_VERGES_SIGN = ITEMS.register("soft_verges_sign", () ->
            new class_1747(ModBlocks.SOFT_VERGES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SLIPPERY_SURFACE_SIGN = ITEMS.register("slippery_surface_sign", () ->
            new class_1747(ModBlocks.SLIPPERY_SURFACE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEFT_RIGHT_SIGN = ITEMS.register("left_right_sign", () ->
            new class_1747(ModBlocks.LEFT_RIGHT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> FIRST_AID_SIGN = ITEMS.register("first_aid_sign", () ->
            new class_1747(ModBlocks.FIRST_AID_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RIGHT_SIGN = ITEMS.register("right_sign", () ->
            new class_1747(ModBlocks.RIGHT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RIGHT2_SIGN = ITEMS.register("right2_sign", () ->
            new class_1747(ModBlocks.RIGHT2_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TWO_WAY_TRAFFIC_SIGN = ITEMS.register("two_way_traffic_sign", () ->
            new class_1747(ModBlocks.TWO_WAY_TRAFFIC_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WILD_ANIMALS_SIGN = ITEMS.register("wild_animals_sign", () ->
            new class_1747(ModBlocks.WILD_ANIMALS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WIDTH_LIMIT_SIGN = ITEMS.register("width_limit_sign", () ->
            new class_1747(ModBlocks.WIDTH_LIMIT_SIGN.get(), new class_1792.class_1793()));

    /**
     * The four walkway entries differ only by direction in the name. Each needs its own ModBlocks
     * constant with exactly the same suffix, for example WALKWAY_RIGHT_UP_SIGN for
     * "walkway_right_up_sign".
     */
    public static final RegistryObject<class_1747> WALKWAY_RIGHT_UP_SIGN = ITEMS.register("walkway_right_up_sign", () ->
            new class_1747(ModBlocks.WALKWAY_RIGHT_UP_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WALKWAY_RIGHT_DOWN_SIGN = ITEMS.register("walkway_right_down_sign", () ->
            new class_1747(ModBlocks.WALKWAY_RIGHT_DOWN_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WALKWAY_LEFT_UP_SIGN = ITEMS.register("walkway_left_up_sign", () ->
            new class_1747(ModBlocks.WALKWAY_LEFT_UP_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WALKWAY_LEFT_DOWN_SIGN = ITEMS.register("walkway_left_down_sign", () ->
            new class_1747(ModBlocks.WALKWAY_LEFT_DOWN_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> UNPROTECTED_WATER_SIGN = ITEMS.register("unprotected_water_sign", () ->
            new class_1747(ModBlocks.UNPROTECTED_WATER_SIGN.get(), new class_1792.class_1793()));
}
