/*
 * Handles Forge's MissingMappingsEvent by redirecting saved ids from the "transportmod" and "ptm2"
 * namespaces to entries registered now, or by dropping them. remapAll walks the event's missing
 * entries one registry at a time: class_7923.field_41175, field_41178, field_41172, field_41177
 * and field_41181, then Forge's biome registry. Each entry whose key is in one of the two
 * namespaces is either remapped to a current entry or passed to ignore(). Names are matched
 * exactly in a separate switch table per registry, so one old name can resolve differently per
 * registry, and several old names often share one target. Entries from any other namespace are
 * left untouched, the class keeps no state, and one info line is logged after every loop has run.
 */
package com.lanravel.ptm2.core.data;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

@Mod.EventBusSubscriber(modid = "ptm2", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EntryRemapper {

    /**
     * Namespace written by the earlier mod id; keys with this namespace are the main reason the
     * remap tables exist, and every loop accepts them.
     */
    private static final String OLD_MODID = "transportmod";
    /**
     * Accepted alongside OLD_MODID, so ids under the current namespace that are no longer
     * registered also pass through the same tables and, when unlisted, reach the default ignore()
     * branch.
     */
    private static final String CURRENT_MODID = "ptm2";

    /**
     * Private so no instance can be made; the class is used only through the static event handler
     * that the annotation registers.
     */
    private EntryRemapper() {}

    /**
     * Runs six independent loops in a fixed order, each one reading only the missing mappings of
     * its own registry and answering each in-scope mapping with remap() or ignore(). Because no
     * loop reads what another loop decided, reordering them does not change any result; only the
     * final log line depends on every loop having finished.
     */
    @SubscribeEvent
    public static void remapAll(MissingMappingsEvent event) {
        // getAllMappings takes a registry key and yields only that registry's missing entries, so
        // mappings from other registries never appear here; the replacements below are all
        // resolved in this same class_7923.field_41175 registry from ModBlocks ids.
        for (MissingMappingsEvent.Mapping<class_2248> mapping : event.getAllMappings(class_7923.field_41175.method_30517())) {
            // Keys whose method_12836() equals neither mod id are skipped without remap() or
            // ignore(), leaving their handling to whatever else listens to the event; both equals
            // calls compare against constants, so case and spelling must match exactly.
            if (mapping.getKey().method_12836().equals(OLD_MODID) || mapping.getKey().method_12836().equals(CURRENT_MODID)) {
                // The switch below keys on method_12832() alone, so "transportmod" and "ptm2" keys
                // with the same method_12832() resolve to the same target.
                String name = mapping.getKey().method_12832();
                // Arrow cases never fall through, and each label is a distinct exact string;
                // example: a key whose method_12836() is "transportmod" and method_12832() is
                // "ballast_new" passes the check above and is remapped to the entry found under
                // ModBlocks.NEW_BALLAST's id.
                switch (name) {
                    // Every case follows one pattern: take the id of a ModBlocks entry, look it up
                    // in this registry with method_10223, and hand the result to remap() so saved
                    // references point at it.
                    case "railway_traffic_full_caution" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_REPEATER.getId()));
                    case "ballast_new" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.NEW_BALLAST.getId()));
                    case "ballast_old" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_BALLAST.getId()));
                    case "ballast_slab_new" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.NEW_BALLAST_SLAB.getId()));
                    case "ballast_slab_old" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_BALLAST_SLAB.getId()));
                    // City and line signs are renamed onto current sign entries; "line_sign" here
                    // and "underground_line" further down both land on LIGHT_GREEN_LINE_SIGN.
                    case "city_sign" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CITY_IN_SIGN.getId()));
                    case "line_sign" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIGHT_GREEN_LINE_SIGN.getId()));
                    // The four plain traffic-light names each choose one specific current variant,
                    // the one with the numeric suffix in its ModBlocks name.
                    case "left_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_LEFT31.getId()));
                    case "pedestrian_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_PEDESTRIAN2.getId()));
                    case "yellow_edge_line" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CENTER_LINE_MARKING.getId()));
                    case "regular_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_REGULAR3.getId()));
                    case "right_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_RIGHT31.getId()));
                    case "sharp_turn_sign" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SHARP_RIGHT_SIGN.getId()));
                    case "traffic_speed" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SPEED_SIGN.getId()));
                    case "trafficsign_crossing" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.getId()));
                    case "trafficsign_giveway" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GIVE_WAY_SIGN.getId()));
                    case "trafficsign_noentrance" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.NO_ENTRY_SIGN.getId()));
                    case "trafficsign_parking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PARKING_SIGN.getId()));
                    case "trafficsign_right" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.KEEP_RIGHT_SIGN.getId()));
                    case "trafficsign_roadworks" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ROADWORKS_SIGN.getId()));
                    case "trafficsign_stop" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.STOP_SIGN.getId()));
                    // These two transport light names share their targets with
                    // "traffic_transport_left" and "traffic_transport_right" and their "_straight"
                    // forms further down, so six old names fold into two entries.
                    case "transport_left_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.getId()));
                    case "transport_right_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.getId()));
                    case "transport_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_TRANSPORT3.getId()));
                    // Even and odd house numbers collapse into one entry, HOUSE_NUMBER_SIGN, which
                    // "house_number" also uses, making three old names for one target.
                    case "even_house_numbers" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HOUSE_NUMBER_SIGN.getId()));
                    case "odd_house_numbers" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HOUSE_NUMBER_SIGN.getId()));
                    // The target id is built by PTM.asResource from "minecraft" and "light"
                    // instead of a ModBlocks entry, so these two old names resolve to an entry
                    // outside this mod's namespace.
                    case "streetlight" -> mapping.remap(class_7923.field_41175.method_10223(PTM.asResource("minecraft", "light")));
                    case "car_light" -> mapping.remap(class_7923.field_41175.method_10223(PTM.asResource("minecraft", "light")));
                    // Straight and non-straight forms of each direction share one target, so the
                    // "_straight" difference is dropped during the remap.
                    case "traffic_transport_left" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.getId()));
                    case "traffic_transport_left_straight" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.getId()));
                    case "traffic_transport_right" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.getId()));
                    case "traffic_transport_right_straight" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.getId()));
                    case "underground_line" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIGHT_GREEN_LINE_SIGN.getId()));
                    case "underground_sign" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.YELLOW_LINE_SIGN.getId()));
                    // Plain "crossing" becomes a road line marking, while the two rail crossing
                    // names that follow both become WOODEN_RAIL_CROSSING.
                    case "crossing" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.getId()));
                    case "rail_pedestrian_crossing" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.WOODEN_RAIL_CROSSING.getId()));
                    case "rail_crossing" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.WOODEN_RAIL_CROSSING.getId()));
                    case "streetpost" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.STREETPOST.getId()));
                    case "sewer_cover" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEWER_COVER.getId()));
                    case "cone" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CONE.getId()));
                    case "departure_board" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.DEPARTURE_BOARD.getId()));
                    // The target name differs from the old one; the item table later maps the same
                    // "junction_light" name to ModItems.JUNCTION_LIGHT instead.
                    case "junction_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.getId()));
                    case "tram_traffic_light" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAM_TRAFFIC_LIGHT.getId()));
                    // Each railway_traffic_* signal name maps one to one onto a SEMAPHORE_* entry;
                    // only "railway_traffic_full_caution", at the top of the table, takes a target
                    // without a matching suffix, SEMAPHORE_REPEATER.
                    case "railway_traffic_standard2" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_STANDARD2.getId()));
                    case "railway_traffic_signal_barrier" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.getId()));
                    case "railway_traffic_auto" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_AUTO.getId()));
                    case "railway_traffic_junction" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_JUNCTION.getId()));
                    case "railway_traffic_caution" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_CAUTION.getId()));
                    case "railway_traffic_standard3" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_STANDARD3.getId()));
                    case "railway_traffic_full" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_FULL.getId()));
                    case "railway_traffic_regular" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SEMAPHORE_REGULAR.getId()));
                    case "entry_barrier" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ENTRY_BARRIER.getId()));
                    case "tram_tracks" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRAM_TRACKS.getId()));
                    case "old_tram_tracks" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_TRAM_TRACKS.getId()));
                    // Rail names map by number: the bare "rail" goes to RAIL2 and the powered 3
                    // and 4 forms go to RAIL3 and RAIL4, with each "old_" form going to the
                    // matching OLD_ entry.
                    case "rail" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.RAIL2.getId()));
                    case "old_rail" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_RAIL2.getId()));
                    case "powered_rail3" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.RAIL3.getId()));
                    case "powered_rail4" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.RAIL4.getId()));
                    case "old_powered_rail3" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_RAIL3.getId()));
                    case "old_powered_rail4" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_RAIL4.getId()));
                    case "platform_barrier" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PLATFORM_BARRIER.getId()));
                    case "platform_barrier_gate" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PLATFORM_BARRIER_GATE.getId()));
                    case "platform_edge_screen" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PLATFORM_EDGE_SCREEN.getId()));
                    case "platform_door" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PLATFORM_DOOR.getId()));
                    case "arrow_sign" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ARROW_SIGN.getId()));
                    // Overhead line names are renamed onto wire entries; "skw_rail" is renamed to
                    // SKYWAY_AIR_RAIL in the same way.
                    case "electric_line" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OVERHEAD_DC_WIRE.getId()));
                    case "trolleybus_line" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TROLLEYBUS_WIRE.getId()));
                    case "skw_rail" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SKYWAY_AIR_RAIL.getId()));
                    case "underground_speed" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.UNDERGROUND_SPEED.getId()));
                    case "gate_exit" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GATE_EXIT.getId()));
                    case "gate_in" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GATE_IN.getId()));
                    case "computer" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.COMPUTER.getId()));
                    case "railway_end" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.RAILWAY_END.getId()));
                    case "old_railway_end" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_RAILWAY_END.getId()));
                    case "floor_number" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.FLOOR_NUMBER_SIGN.getId()));
                    case "road_closed" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ROAD_CLOSED.getId()));
                    case "house_number" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HOUSE_NUMBER_SIGN.getId()));
                    case "train_stop_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.WIDE_STOP_MARKER_SIGN.getId()));
                    // "lamp" and, further down, "lamp_plate" both resolve to REGULAR_LAMP.
                    case "lamp" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.REGULAR_LAMP.getId()));
                    case "fire_alarm" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.FIRE_ALARM.getId()));
                    case "smoke_detector" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SMOKE_DETECTOR.getId()));
                    // The elevator names drop or change suffixes; "old_elevator_door2" resolves to
                    // OLD_ELEVATOR_DOOR, which has no "2".
                    case "elevator_btn" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.SINGLE_ELEVATOR_BUTTON.getId()));
                    case "modern_elevator_door" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.MODERN_ELEVATOR_DOOR.getId()));
                    case "old_elevator_door2" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.OLD_ELEVATOR_DOOR.getId()));
                    case "clock_white" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CLOCK_WHITE.getId()));
                    case "clock_blue" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CLOCK_BLUE.getId()));
                    case "clock_green" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CLOCK_GREEN.getId()));
                    case "clock_red" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CLOCK_RED.getId()));
                    case "atm" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ATM.getId()));
                    case "ticket_machine" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TICKET_MACHINE.getId()));
                    case "factory" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.FACTORY.getId()));
                    case "fuel_machine" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.FUEL_MACHINE.getId()));
                    case "escalator_base" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ESCALATOR_BASE.getId()));
                    case "escalator_belt_down" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ESCALATOR_BELT_DOWN.getId()));
                    case "escalator_belt_up" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ESCALATOR_BELT_UP.getId()));
                    case "escalator_side" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ESCALATOR_SIDE.getId()));
                    case "escalator_indicator" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ESCALATOR_INDICATOR.getId()));
                    // Sixteen wool slab colours each map to the ModBlocks slab of the same colour,
                    // one to one; the concrete slabs below follow the same sixteen-colour pattern.
                    case "white_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.WHITE_WOOL_SLAB.getId()));
                    case "orange_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ORANGE_WOOL_SLAB.getId()));
                    case "magenta_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.MAGENTA_WOOL_SLAB.getId()));
                    case "light_blue_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIGHT_BLUE_WOOL_SLAB.getId()));
                    case "yellow_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.YELLOW_WOOL_SLAB.getId()));
                    case "lime_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIME_WOOL_SLAB.getId()));
                    case "pink_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PINK_WOOL_SLAB.getId()));
                    case "gray_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GRAY_WOOL_SLAB.getId()));
                    case "light_gray_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIGHT_GRAY_WOOL_SLAB.getId()));
                    case "cyan_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CYAN_WOOL_SLAB.getId()));
                    case "purple_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PURPLE_WOOL_SLAB.getId()));
                    case "blue_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.BLUE_WOOL_SLAB.getId()));
                    case "brown_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.BROWN_WOOL_SLAB.getId()));
                    case "green_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GREEN_WOOL_SLAB.getId()));
                    case "red_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.RED_WOOL_SLAB.getId()));
                    case "black_wool_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.BLACK_WOOL_SLAB.getId()));
                    // Concrete slabs use the same colour list as the wool slabs above, so a colour
                    // added to one group is not picked up by the other.
                    case "white_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.WHITE_CONCRETE_SLAB.getId()));
                    case "orange_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ORANGE_CONCRETE_SLAB.getId()));
                    case "magenta_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.MAGENTA_CONCRETE_SLAB.getId()));
                    case "light_blue_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.getId()));
                    case "yellow_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.YELLOW_CONCRETE_SLAB.getId()));
                    case "lime_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIME_CONCRETE_SLAB.getId()));
                    case "pink_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PINK_CONCRETE_SLAB.getId()));
                    case "gray_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GRAY_CONCRETE_SLAB.getId()));
                    case "light_gray_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.getId()));
                    case "cyan_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CYAN_CONCRETE_SLAB.getId()));
                    case "purple_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PURPLE_CONCRETE_SLAB.getId()));
                    case "blue_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.BLUE_CONCRETE_SLAB.getId()));
                    case "brown_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.BROWN_CONCRETE_SLAB.getId()));
                    case "green_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.GREEN_CONCRETE_SLAB.getId()));
                    case "red_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.RED_CONCRETE_SLAB.getId()));
                    case "black_concrete_slab" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.BLACK_CONCRETE_SLAB.getId()));
                    // Platform edge and closed names are renamed onto their marking and sign
                    // entries, with no colour or suffix involved.
                    case "platform_edge" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PLATFORM_EDGE_LINE_MARKING.getId()));
                    case "platform_closed" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.PLATFORM_CLOSED_SIGN.getId()));
                    case "lamp_plate" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.REGULAR_LAMP.getId()));
                    // The next twelve names, white or yellow crossed with center or edge and
                    // single, double or half double, collapse into three targets. Colour is
                    // dropped and edge is treated as center; example:
                    // "yellow_half_double_edge_line_marking" resolves to HALF_DOUBLE_LINE_MARKING.
                    case "white_center_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CENTER_LINE_MARKING.getId()));
                    case "white_double_center_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.DOUBLE_LINE_MARKING.getId()));
                    case "white_half_double_center_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "white_edge_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CENTER_LINE_MARKING.getId()));
                    case "white_double_edge_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.DOUBLE_LINE_MARKING.getId()));
                    case "white_half_double_edge_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "yellow_center_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CENTER_LINE_MARKING.getId()));
                    case "yellow_double_center_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.DOUBLE_LINE_MARKING.getId()));
                    case "yellow_half_double_center_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "yellow_edge_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.CENTER_LINE_MARKING.getId()));
                    case "yellow_double_edge_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.DOUBLE_LINE_MARKING.getId()));
                    case "yellow_half_double_edge_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.HALF_DOUBLE_LINE_MARKING.getId()));
                    // From here on, white and yellow forms of each marking share a single target,
                    // so the colour part of the old name never affects the result.
                    case "white_triangles_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRIANGLES_MARKING.getId()));
                    case "yellow_triangles_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TRIANGLES_MARKING.getId()));
                    case "white_stop_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.STOP_LINE_MARKING.getId()));
                    case "yellow_stop_line_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.STOP_LINE_MARKING.getId()));
                    // A comma-separated case label matches either string; together with the next
                    // line, "white_bus_marking", "bus_marking" and "yellow_bus_marking" all
                    // resolve to TEXT_MARKING.
                    case "white_bus_marking", "bus_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TEXT_MARKING.getId()));
                    case "yellow_bus_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TEXT_MARKING.getId()));
                    case "white_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ARROW_MARKING.getId()));
                    case "yellow_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ARROW_MARKING.getId()));
                    case "white_turn_left_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_LEFT_ARROW_MARKING.getId()));
                    case "yellow_turn_left_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_LEFT_ARROW_MARKING.getId()));
                    case "white_turn_right_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_RIGHT_ARROW_MARKING.getId()));
                    case "yellow_turn_right_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_RIGHT_ARROW_MARKING.getId()));
                    case "white_turn_left_straight_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.getId()));
                    case "yellow_turn_left_straight_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.getId()));
                    case "white_turn_right_straight_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.getId()));
                    case "yellow_turn_right_straight_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.getId()));
                    case "white_u_turn_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.U_TURN_ARROW_MARKING.getId()));
                    case "yellow_u_turn_arrow_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.U_TURN_ARROW_MARKING.getId()));
                    case "white_zig_zag_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ZIG_ZAG_MARKING.getId()));
                    case "yellow_zig_zag_marking" -> mapping.remap(class_7923.field_41175.method_10223(ModBlocks.ZIG_ZAG_MARKING.getId()));
                    // Any other method_12832() from the two namespaces is ignored instead of
                    // remapped. Because CURRENT_MODID is accepted too, a ptm2 entry removed from
                    // ModBlocks later ends up here unless a case is added for it.
                    default -> mapping.ignore();
                }
            }
        }

        // Same scheme for the class_7923.field_41178 registry, using ModItems ids for most
        // targets. This table is kept separately from the block table and differs from it, with
        // extra names, missing names and some different targets, so edits to one are not mirrored
        // in the other.
        for (MissingMappingsEvent.Mapping<class_1792> mapping : event.getAllMappings(class_7923.field_41178.method_30517())) {
            // Same namespace filter as the first loop: keys in any other namespace are neither
            // remapped nor ignored here.
            if (mapping.getKey().method_12836().equals(OLD_MODID) || mapping.getKey().method_12836().equals(CURRENT_MODID)) {
                String name = mapping.getKey().method_12832();
                // Lookups below use method_10223 on this registry, so each ModItems id must be
                // registered here for the remap to point at a real entry.
                switch (name) {
                    case "railway_traffic_full_caution" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_REPEATER.getId()));
                    // Six sedan colours fold into four ModItems entries: black and gray share
                    // PTM_0201_BLACK_M, white and yellow share PTM_0201_WHITE_M, and blue and red
                    // keep their own.
                    case "car_sedan_black","car_sedan_gray" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_0201_BLACK_M.getId()));
                    case "car_sedan_blue" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_0201_BLUE_M.getId()));
                    case "car_sedan_red" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_0201_RED_M.getId()));
                    case "car_sedan_white", "car_sedan_yellow" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_0201_WHITE_M.getId()));
                    // Renames with no matching block case: "card" becomes TRANSPORT_CARD and
                    // "elevator_wrench" becomes TRANSPORT_WRENCH.
                    case "card" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRANSPORT_CARD.getId()));
                    case "elevator_wrench" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRANSPORT_WRENCH.getId()));
                    // As in the block table, both house number parities end up on
                    // HOUSE_NUMBER_SIGN, and "house_number" further down does too.
                    case "even_house_numbers" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HOUSE_NUMBER_SIGN.getId()));
                    case "odd_house_numbers" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HOUSE_NUMBER_SIGN.getId()));
                    case "line_detector" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_DETECTOR.getId()));
                    // Names ending in "_item" resolve to the same targets as their bare forms
                    // further down, so "modern_elevator_door_item" and "modern_elevator_door" both
                    // give MODERN_ELEVATOR_DOOR.
                    case "modern_elevator_door_item" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.MODERN_ELEVATOR_DOOR.getId()));
                    case "old_elevator_door2_item" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.OLD_ELEVATOR_DOOR.getId()));
                    case "pedestrian_traffic_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_PEDESTRIAN2.getId()));
                    // Here "yellow_edge_line" goes to PLATFORM_EDGE_LINE_MARKING, while the block
                    // table sends the same name to CENTER_LINE_MARKING.
                    case "platform_edge", "yellow_edge_line" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PLATFORM_EDGE_LINE_MARKING.getId()));
                    case "platform_edge_door_item" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PLATFORM_DOOR.getId()));
                    case "left_traffic_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_LEFT31.getId()));
                    // Both old crossing names share WOODEN_RAIL_CROSSING, matching the block table
                    // but written here as a single two-label case.
                    case "rail_pedestrian_crossing", "rail_crossing" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.WOODEN_RAIL_CROSSING.getId()));
                    case "entry_barrier_item" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ENTRY_BARRIER.getId()));
                    case "regular_traffic_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_REGULAR3.getId()));
                    case "right_traffic_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_RIGHT31.getId()));
                    // Only "streetlight" is listed for the PTM.asResource("minecraft", "light")
                    // target; "car_light" has no case in this table and reaches the default.
                    case "streetlight" -> mapping.remap(class_7923.field_41178.method_10223(PTM.asResource("minecraft", "light")));
                    case "traffic_speed" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SPEED_SIGN.getId()));
                    // Only the plain left and right names are listed here; the "_straight" and
                    // "transport_*_traffic_light" forms that the block table remaps have no item
                    // case and fall to the default.
                    case "traffic_transport_left" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_LEFT_TRANSPORT31.getId()));
                    case "traffic_transport_right" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_RIGHT_TRANSPORT31.getId()));
                    case "trafficsign_crossing" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PEDESTRIAN_CROSSING3_SIGN.getId()));
                    case "trafficsign_giveway" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.GIVE_WAY_SIGN.getId()));
                    case "trafficsign_noentrance" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.NO_ENTRY_SIGN.getId()));
                    case "trafficsign_parking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PARKING_SIGN.getId()));
                    case "trafficsign_right" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.KEEP_RIGHT_SIGN.getId()));
                    case "trafficsign_roadworks" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ROADWORKS_SIGN.getId()));
                    case "trafficsign_stop" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.STOP_SIGN.getId()));
                    case "transport_traffic_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAFFIC_TRANSPORT3.getId()));
                    // Two screen names join "departure_board", further down, on DEPARTURE_BOARD,
                    // so three old names share one target.
                    case "transport_waiting_screen","information_screen" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.DEPARTURE_BOARD.getId()));
                    case "underground_line" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.LIGHT_GREEN_LINE_SIGN.getId()));
                    case "underground_sign" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.YELLOW_LINE_SIGN.getId()));
                    case "ballast_new" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.NEW_BALLAST.getId()));
                    case "ballast_old" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.OLD_BALLAST.getId()));
                    case "ballast_slab_new" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.NEW_BALLAST_SLAB.getId()));
                    case "ballast_slab_old" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.OLD_BALLAST_SLAB.getId()));
                    case "city_sign" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CITY_IN_SIGN.getId()));
                    case "line_sign" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.LIGHT_GREEN_LINE_SIGN.getId()));
                    case "sharp_turn_sign" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SHARP_RIGHT_SIGN.getId()));
                    // Vehicle names each map one to one onto a numbered ModItems entry; none of
                    // these targets is shared, and the numbers are used as they stand.
                    case "electric_bus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_1352.getId()));
                    case "long_bus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_1362.getId()));
                    case "long_old_bus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_1160.getId()));
                    case "old_bus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_1150.getId()));
                    case "old_trolleybus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_2152.getId()));
                    case "new_trolleybus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_2252.getId()));
                    case "long_trolleybus" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_2262.getId()));
                    case "old_tram" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_3262.getId()));
                    case "skyway_item" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_6317.getId()));
                    // The eight lettered train names, "train_a" to "train_h", each resolve to a
                    // different PTM_ entry.
                    case "train_a" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_40x4.getId()));
                    case "train_b" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_41x4.getId()));
                    case "train_c" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_42x4.getId()));
                    case "train_d" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_43x9.getId()));
                    case "train_e" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_53x3.getId()));
                    case "train_f" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_50x0.getId()));
                    case "train_g" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_52x0.getId()));
                    case "train_h" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PTM_52x3.getId()));
                    case "crossing" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PEDESTRIAN_CROSSING_LINE_MARKING.getId()));
                    case "streetpost" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.STREETPOST.getId()));
                    case "sewer_cover" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEWER_COVER.getId()));
                    case "cone" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CONE.getId()));
                    case "departure_board" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.DEPARTURE_BOARD.getId()));
                    // This target differs from the block table, which remaps "junction_light" to
                    // TROLLEYBUS_JUNCTION_SWITCH_LIGHT.
                    case "junction_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.JUNCTION_LIGHT.getId()));
                    case "tram_traffic_light" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRAM_TRAFFIC_LIGHT.getId()));
                    case "railway_traffic_standard2" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_STANDARD2.getId()));
                    case "railway_traffic_signal_barrier" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_SIGNAL_BARRIER.getId()));
                    case "railway_traffic_auto" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_AUTO.getId()));
                    case "railway_traffic_junction" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_JUNCTION.getId()));
                    case "railway_traffic_caution" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_CAUTION.getId()));
                    case "railway_traffic_standard3" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_STANDARD3.getId()));
                    case "railway_traffic_full" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_FULL.getId()));
                    case "railway_traffic_regular" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SEMAPHORE_REGULAR.getId()));
                    case "entry_barrier" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ENTRY_BARRIER.getId()));
                    // These rail and track targets take their ids from ModBlocks, not ModItems,
                    // yet are looked up in this registry, so they resolve only if an entry under
                    // the same id is registered here.
                    case "tram_tracks" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.TRAM_TRACKS.getId()));
                    case "old_tram_tracks" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.OLD_TRAM_TRACKS.getId()));
                    case "rail" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.RAIL2.getId()));
                    case "old_rail" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.OLD_RAIL2.getId()));
                    case "powered_rail3" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.RAIL3.getId()));
                    case "powered_rail4" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.RAIL4.getId()));
                    case "old_powered_rail3" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.OLD_RAIL3.getId()));
                    case "old_powered_rail4" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.OLD_RAIL4.getId()));
                    case "platform_barrier" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PLATFORM_BARRIER.getId()));
                    case "platform_barrier_gate" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PLATFORM_BARRIER_GATE.getId()));
                    case "platform_edge_screen" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PLATFORM_EDGE_SCREEN.getId()));
                    case "platform_door" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.PLATFORM_DOOR.getId()));
                    case "arrow_sign" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ARROW_SIGN.getId()));
                    // The wire and skyway targets also use ModBlocks ids, with the same
                    // requirement that an entry under that id exists in this registry.
                    case "electric_line" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.OVERHEAD_DC_WIRE.getId()));
                    case "trolleybus_line" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.TROLLEYBUS_WIRE.getId()));
                    case "skw_rail" -> mapping.remap(class_7923.field_41178.method_10223(ModBlocks.SKYWAY_AIR_RAIL.getId()));
                    case "underground_speed" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.UNDERGROUND_SPEED.getId()));
                    case "gate_exit" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.GATE_EXIT.getId()));
                    case "gate_in" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.GATE_IN.getId()));
                    case "computer" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.COMPUTER.getId()));
                    case "railway_end" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.RAILWAY_END.getId()));
                    case "old_railway_end" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.OLD_RAILWAY_END.getId()));
                    case "floor_number" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.FLOOR_NUMBER_SIGN.getId()));
                    case "road_closed" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ROAD_CLOSED.getId()));
                    case "house_number" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HOUSE_NUMBER_SIGN.getId()));
                    case "train_stop_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.WIDE_STOP_MARKER_SIGN.getId()));
                    case "lamp" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.REGULAR_LAMP.getId()));
                    case "fire_alarm" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.FIRE_ALARM.getId()));
                    case "smoke_detector" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SMOKE_DETECTOR.getId()));
                    case "elevator_btn" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SINGLE_ELEVATOR_BUTTON.getId()));
                    case "modern_elevator_door" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.MODERN_ELEVATOR_DOOR.getId()));
                    case "old_elevator_door2" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.OLD_ELEVATOR_DOOR.getId()));
                    case "clock_white" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CLOCK_WHITE.getId()));
                    case "clock_blue" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CLOCK_BLUE.getId()));
                    case "clock_green" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CLOCK_GREEN.getId()));
                    case "clock_red" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CLOCK_RED.getId()));
                    case "atm" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ATM.getId()));
                    case "ticket_machine" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TICKET_MACHINE.getId()));
                    case "factory" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.FACTORY.getId()));
                    case "fuel_machine" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.FUEL_MACHINE.getId()));
                    case "escalator_base" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ESCALATOR_BASE.getId()));
                    case "escalator_belt_down" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ESCALATOR_BELT_DOWN.getId()));
                    case "escalator_belt_up" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ESCALATOR_BELT_UP.getId()));
                    case "escalator_side" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ESCALATOR_SIDE.getId()));
                    case "escalator_indicator" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ESCALATOR_INDICATOR.getId()));
                    // "smartphone" appears only in this table; it has no block case.
                    case "smartphone" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.SMARTPHONE.getId()));
                    // The line marking names collapse exactly as in the block table, into
                    // CENTER_LINE_MARKING, DOUBLE_LINE_MARKING and HALF_DOUBLE_LINE_MARKING, with
                    // colour dropped and edge treated as center.
                    case "white_center_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CENTER_LINE_MARKING.getId()));
                    case "white_double_center_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.DOUBLE_LINE_MARKING.getId()));
                    case "white_half_double_center_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "white_edge_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CENTER_LINE_MARKING.getId()));
                    case "white_double_edge_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.DOUBLE_LINE_MARKING.getId()));
                    case "white_half_double_edge_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "yellow_center_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CENTER_LINE_MARKING.getId()));
                    case "yellow_double_center_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.DOUBLE_LINE_MARKING.getId()));
                    case "yellow_half_double_center_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "yellow_edge_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.CENTER_LINE_MARKING.getId()));
                    case "yellow_double_edge_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.DOUBLE_LINE_MARKING.getId()));
                    case "yellow_half_double_edge_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.HALF_DOUBLE_LINE_MARKING.getId()));
                    case "white_triangles_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRIANGLES_MARKING.getId()));
                    case "yellow_triangles_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TRIANGLES_MARKING.getId()));
                    case "white_stop_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.STOP_LINE_MARKING.getId()));
                    case "yellow_stop_line_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.STOP_LINE_MARKING.getId()));
                    // All three bus marking names resolve to TEXT_MARKING, mirroring the block
                    // table.
                    case "white_bus_marking", "bus_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TEXT_MARKING.getId()));
                    case "yellow_bus_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TEXT_MARKING.getId()));
                    case "white_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ARROW_MARKING.getId()));
                    case "yellow_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ARROW_MARKING.getId()));
                    case "white_turn_left_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_LEFT_ARROW_MARKING.getId()));
                    case "yellow_turn_left_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_LEFT_ARROW_MARKING.getId()));
                    case "white_turn_right_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_RIGHT_ARROW_MARKING.getId()));
                    case "yellow_turn_right_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_RIGHT_ARROW_MARKING.getId()));
                    // The left-right arrow names are listed only in this table; the block table
                    // has no case for them.
                    case "white_left_right_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.LEFT_RIGHT_ARROW_MARKING.getId()));
                    case "yellow_left_right_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.LEFT_RIGHT_ARROW_MARKING.getId()));
                    case "white_turn_left_straight_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_LEFT_STRAIGHT_MARKING.getId()));
                    case "yellow_turn_left_straight_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_LEFT_STRAIGHT_MARKING.getId()));
                    case "white_turn_right_straight_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_RIGHT_STRAIGHT_MARKING.getId()));
                    case "yellow_turn_right_straight_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.TURN_RIGHT_STRAIGHT_MARKING.getId()));
                    case "white_u_turn_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.U_TURN_ARROW_MARKING.getId()));
                    case "yellow_u_turn_arrow_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.U_TURN_ARROW_MARKING.getId()));
                    case "white_zig_zag_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ZIG_ZAG_MARKING.getId()));
                    case "yellow_zig_zag_marking" -> mapping.remap(class_7923.field_41178.method_10223(ModItems.ZIG_ZAG_MARKING.getId()));
                    // Unlisted names from either namespace are ignored; this includes the wool and
                    // concrete slab names and "lamp_plate", which have block cases but none here.
                    default -> mapping.ignore();
                }
            }
        }

        // For the class_7923.field_41172 registry no name is remapped: every missing entry in
        // either namespace goes straight to ignore().
        for (MissingMappingsEvent.Mapping<class_3414> mapping : event.getAllMappings(class_7923.field_41172.method_30517())) {
            if (mapping.getKey().method_12836().equals(OLD_MODID) || mapping.getKey().method_12836().equals(CURRENT_MODID)) {
                mapping.ignore();
            }
        }

        // Missing entries of the class_7923.field_41177 registry, with replacements taken from
        // ModEntities ids and looked up in that same registry.
        for (MissingMappingsEvent.Mapping<class_1299<?>> mapping : event.getAllMappings(class_7923.field_41177.method_30517())) {
            if (mapping.getKey().method_12836().equals(OLD_MODID) || mapping.getKey().method_12836().equals(CURRENT_MODID)) {
                String name = mapping.getKey().method_12832();
                switch (name) {
                    // Thirteen names, seven sedan_* variants including "sedan_destroyed" and six
                    // ridable_sedan_* colours, all resolve to the single PTM_0201 entry, so colour
                    // and ridable form are not preserved.
                    case "sedan_white","sedan_red","sedan_black","sedan_blue","sedan_gray","sedan_yellow","sedan_destroyed",
                            "ridable_sedan_black", "ridable_sedan_blue", "ridable_sedan_gray", "ridable_sedan_red",
                            "ridable_sedan_white", "ridable_sedan_yellow" -> mapping.remap(class_7923.field_41177.method_10223(ModEntities.PTM_0201.getId()));
                    // Every other name in the two namespaces is ignored.
                    default -> mapping.ignore();
                }
            }
        }

        // Missing entries of the class_7923.field_41181 registry, with the replacement resolved
        // from a ModBlockEntities id.
        for (MissingMappingsEvent.Mapping<class_2591<?>> mapping : event.getAllMappings(class_7923.field_41181.method_30517())) {
            if (mapping.getKey().method_12836().equals(OLD_MODID) || mapping.getKey().method_12836().equals(CURRENT_MODID)) {
                String name = mapping.getKey().method_12832();
                switch (name) {
                    // The only name kept; for example "traffic_speed_entity" in either namespace
                    // resolves to SPEED_SIGN_ENTITY's id and every other name reaches the default.
                    case "traffic_speed_entity" -> mapping.remap(class_7923.field_41181.method_10223(ModBlockEntities.SPEED_SIGN_ENTITY.getId()));
                    default -> mapping.ignore();
                }
            }
        }

        // Unlike the other loops, this registry key comes from ForgeRegistries.BIOMES, and the
        // lookup uses that registry's getValue rather than method_10223.
        for (MissingMappingsEvent.Mapping<class_1959> mapping : event.getAllMappings(ForgeRegistries.BIOMES.getRegistryKey())) {
            if (mapping.getKey().method_12836().equals(OLD_MODID) || mapping.getKey().method_12836().equals(CURRENT_MODID)) {
                // Every missing biome in either namespace, with no exceptions, becomes vanilla
                // plains. class_1972.field_9451 is a key, and method_29177 gives the id to look up in the
                // biome registry.
                mapping.remap(ForgeRegistries.BIOMES.getValue(class_1972.field_9451.method_29177()));
            }
        }

        // Logged once per handler call, after all six loops, whether or not any mapping matched.
        PTMLogger.info("Remapping transportmod version changes to PTM2 completed.");
    }

}
