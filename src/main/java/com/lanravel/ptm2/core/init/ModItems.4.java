package com.lanravel.ptm2.core.init;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

/**
 * Holds one registry entry per placeable block item. Each field follows the same three-part
 * pattern: the field name, the id string, and the ModBlocks field it wraps. All three must name
 * the same block, or the item will place a different block than its id suggests. Each id string
 * appears only once in this class.
 */
public class ModItems {

    /**
     * Every entry is created through this register under the "ptm2" namespace, so each item id is
     * "ptm2:" plus the string passed to register. That id is what saved item stacks, recipes,
     * models and language files refer to, so renaming a string orphans all of them.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");
    // Block items for used and damaged roads and sidewalks, markings, tunnel lights, edge markers and
    // noise-cancelling walls, each placing the matching block in ModBlocks.
    public static final RegistryObject<class_1747> USED_BRICK_ROAD = ITEMS.register("used_brick_road", () -> new class_1747(ModBlocks.USED_BRICK_ROAD.get(), new class_1792.class_1793()));
    /**
     * The lambda is not run while this class initialises. The ModBlocks lookup inside it happens
     * only when the register builds the item, so the matching block entry must already be
     * registered by then. Calling get() outside the lambda would read the block too early. Every
     * item also gets its own new settings object with no options set, so changing one entry's
     * settings does not affect the others.
     */
    public static final RegistryObject<class_1747> USED_BRICK_ROAD_SLAB = ITEMS.register("used_brick_road_slab", () -> new class_1747(ModBlocks.USED_BRICK_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_COBBLESTONE_ROAD = ITEMS.register("used_cobblestone_road", () -> new class_1747(ModBlocks.USED_COBBLESTONE_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_COBBLESTONE_ROAD_SLAB = ITEMS.register("used_cobblestone_road_slab", () -> new class_1747(ModBlocks.USED_COBBLESTONE_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_DIRT_ROAD = ITEMS.register("used_dirt_road", () -> new class_1747(ModBlocks.USED_DIRT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_DIRT_ROAD_SLAB = ITEMS.register("used_dirt_road_slab", () -> new class_1747(ModBlocks.USED_DIRT_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_GRAVEL_ROAD = ITEMS.register("used_gravel_road", () -> new class_1747(ModBlocks.USED_GRAVEL_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_GRAVEL_ROAD_SLAB = ITEMS.register("used_gravel_road_slab", () -> new class_1747(ModBlocks.USED_GRAVEL_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_SAND_ROAD = ITEMS.register("used_sand_road", () -> new class_1747(ModBlocks.USED_SAND_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_SAND_ROAD_SLAB = ITEMS.register("used_sand_road_slab", () -> new class_1747(ModBlocks.USED_SAND_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_ASPHALT_SIDEWALK = ITEMS.register("used_asphalt_sidewalk", () -> new class_1747(ModBlocks.USED_ASPHALT_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_ASPHALT_SIDEWALK_SLAB = ITEMS.register("used_asphalt_sidewalk_slab", () -> new class_1747(ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_BRICK_SIDEWALK = ITEMS.register("used_brick_sidewalk", () -> new class_1747(ModBlocks.USED_BRICK_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_BRICK_SIDEWALK_SLAB = ITEMS.register("used_brick_sidewalk_slab", () -> new class_1747(ModBlocks.USED_BRICK_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_STONE_SIDEWALK = ITEMS.register("used_stone_sidewalk", () -> new class_1747(ModBlocks.USED_STONE_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_STONE_SIDEWALK_SLAB = ITEMS.register("used_stone_sidewalk_slab", () -> new class_1747(ModBlocks.USED_STONE_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_PANEL_SIDEWALK = ITEMS.register("used_panel_sidewalk", () -> new class_1747(ModBlocks.USED_PANEL_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_PANEL_SIDEWALK_SLAB = ITEMS.register("used_panel_sidewalk_slab", () -> new class_1747(ModBlocks.USED_PANEL_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_QUARTZ_SIDEWALK = ITEMS.register("used_quartz_sidewalk", () -> new class_1747(ModBlocks.USED_QUARTZ_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_QUARTZ_SIDEWALK_SLAB = ITEMS.register("used_quartz_sidewalk_slab", () -> new class_1747(ModBlocks.USED_QUARTZ_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_BICYCLE_LANE = ITEMS.register("used_bicycle_lane", () -> new class_1747(ModBlocks.USED_BICYCLE_LANE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_BICYCLE_LANE_SLAB = ITEMS.register("used_bicycle_lane_slab", () -> new class_1747(ModBlocks.USED_BICYCLE_LANE_SLAB.get(), new class_1792.class_1793()));
    /**
     * The damaged group mirrors the used group, with the same full-and-slab pairs in the same
     * material order. It also adds an asphalt road pair, which the used group does not have.
     * Adding a material to one group does not add it to the other.
     */
    public static final RegistryObject<class_1747> DAMAGED_ASPHALT_ROAD = ITEMS.register("damaged_asphalt_road", () -> new class_1747(ModBlocks.DAMAGED_ASPHALT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_ASPHALT_ROAD_SLAB = ITEMS.register("damaged_asphalt_road_slab", () -> new class_1747(ModBlocks.DAMAGED_ASPHALT_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_BRICK_ROAD = ITEMS.register("damaged_brick_road", () -> new class_1747(ModBlocks.DAMAGED_BRICK_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_BRICK_ROAD_SLAB = ITEMS.register("damaged_brick_road_slab", () -> new class_1747(ModBlocks.DAMAGED_BRICK_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_COBBLESTONE_ROAD = ITEMS.register("damaged_cobblestone_road", () -> new class_1747(ModBlocks.DAMAGED_COBBLESTONE_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_COBBLESTONE_ROAD_SLAB = ITEMS.register("damaged_cobblestone_road_slab", () -> new class_1747(ModBlocks.DAMAGED_COBBLESTONE_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_DIRT_ROAD = ITEMS.register("damaged_dirt_road", () -> new class_1747(ModBlocks.DAMAGED_DIRT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_DIRT_ROAD_SLAB = ITEMS.register("damaged_dirt_road_slab", () -> new class_1747(ModBlocks.DAMAGED_DIRT_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_GRAVEL_ROAD = ITEMS.register("damaged_gravel_road", () -> new class_1747(ModBlocks.DAMAGED_GRAVEL_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_GRAVEL_ROAD_SLAB = ITEMS.register("damaged_gravel_road_slab", () -> new class_1747(ModBlocks.DAMAGED_GRAVEL_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_SAND_ROAD = ITEMS.register("damaged_sand_road", () -> new class_1747(ModBlocks.DAMAGED_SAND_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_SAND_ROAD_SLAB = ITEMS.register("damaged_sand_road_slab", () -> new class_1747(ModBlocks.DAMAGED_SAND_ROAD_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_ASPHALT_SIDEWALK = ITEMS.register("damaged_asphalt_sidewalk", () -> new class_1747(ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_ASPHALT_SIDEWALK_SLAB = ITEMS.register("damaged_asphalt_sidewalk_slab", () -> new class_1747(ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_BRICK_SIDEWALK = ITEMS.register("damaged_brick_sidewalk", () -> new class_1747(ModBlocks.DAMAGED_BRICK_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_BRICK_SIDEWALK_SLAB = ITEMS.register("damaged_brick_sidewalk_slab", () -> new class_1747(ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_STONE_SIDEWALK = ITEMS.register("damaged_stone_sidewalk", () -> new class_1747(ModBlocks.DAMAGED_STONE_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_STONE_SIDEWALK_SLAB = ITEMS.register("damaged_stone_sidewalk_slab", () -> new class_1747(ModBlocks.DAMAGED_STONE_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_PANEL_SIDEWALK = ITEMS.register("damaged_panel_sidewalk", () -> new class_1747(ModBlocks.DAMAGED_PANEL_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_PANEL_SIDEWALK_SLAB = ITEMS.register("damaged_panel_sidewalk_slab", () -> new class_1747(ModBlocks.DAMAGED_PANEL_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_QUARTZ_SIDEWALK = ITEMS.register("damaged_quartz_sidewalk", () -> new class_1747(ModBlocks.DAMAGED_QUARTZ_SIDEWALK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_QUARTZ_SIDEWALK_SLAB = ITEMS.register("damaged_quartz_sidewalk_slab", () -> new class_1747(ModBlocks.DAMAGED_QUARTZ_SIDEWALK_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_BICYCLE_LANE = ITEMS.register("damaged_bicycle_lane", () -> new class_1747(ModBlocks.DAMAGED_BICYCLE_LANE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DAMAGED_BICYCLE_LANE_SLAB = ITEMS.register("damaged_bicycle_lane_slab", () -> new class_1747(ModBlocks.DAMAGED_BICYCLE_LANE_SLAB.get(), new class_1792.class_1793()));
    /**
     * From here on, the entries have no slab counterpart. Each marking registers only the single
     * ModBlocks entry of the same name.
     */
    public static final RegistryObject<class_1747> CENTER_LINE_MARKING = ITEMS.register("center_line_marking", () -> new class_1747(ModBlocks.CENTER_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> HALF_LINE_MARKING = ITEMS.register("half_line_marking", () -> new class_1747(ModBlocks.HALF_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DOUBLE_LINE_MARKING = ITEMS.register("double_line_marking", () -> new class_1747(ModBlocks.DOUBLE_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> HALF_DOUBLE_LINE_MARKING = ITEMS.register("half_double_line_marking", () -> new class_1747(ModBlocks.HALF_DOUBLE_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRIANGLES_MARKING = ITEMS.register("triangles_marking", () -> new class_1747(ModBlocks.TRIANGLES_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STOP_LINE_MARKING = ITEMS.register("stop_line_marking", () -> new class_1747(ModBlocks.STOP_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING_LINE_MARKING = ITEMS.register("pedestrian_crossing_line_marking", () -> new class_1747(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get(), new class_1792.class_1793()));
    /**
     * This is one item for one block. It has no per-text or per-arrow variants at this level. Any
     * variation, such as which text or arrow is shown, would have to come from the block rather
     * than from extra items here.
     */
    public static final RegistryObject<class_1747> TEXT_MARKING = ITEMS.register("text_marking", () -> new class_1747(ModBlocks.TEXT_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ARROW_MARKING = ITEMS.register("arrow_marking", () -> new class_1747(ModBlocks.ARROW_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TURN_LEFT_ARROW_MARKING = ITEMS.register("turn_left_arrow_marking", () -> new class_1747(ModBlocks.TURN_LEFT_ARROW_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TURN_RIGHT_ARROW_MARKING = ITEMS.register("turn_right_arrow_marking", () -> new class_1747(ModBlocks.TURN_RIGHT_ARROW_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LEFT_RIGHT_ARROW_MARKING = ITEMS.register("left_right_arrow_marking", () -> new class_1747(ModBlocks.LEFT_RIGHT_ARROW_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TURN_LEFT_STRAIGHT_MARKING = ITEMS.register("turn_left_straight_marking", () -> new class_1747(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TURN_RIGHT_STRAIGHT_MARKING = ITEMS.register("turn_right_straight_marking", () -> new class_1747(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRIPLE_ARROW_MARKING = ITEMS.register("triple_arrow_marking", () -> new class_1747(ModBlocks.TRIPLE_ARROW_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> U_TURN_ARROW_MARKING = ITEMS.register("u_turn_arrow_marking", () -> new class_1747(ModBlocks.U_TURN_ARROW_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ZIG_ZAG_MARKING = ITEMS.register("zig_zag_marking", () -> new class_1747(ModBlocks.ZIG_ZAG_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_ROAD_MARKING = ITEMS.register("pedestrian_road_marking", () -> new class_1747(ModBlocks.PEDESTRIAN_ROAD_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BICYCLE_ROAD_MARKING = ITEMS.register("bicycle_road_marking", () -> new class_1747(ModBlocks.BICYCLE_ROAD_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RESTRICTED_AREA_MARKING = ITEMS.register("restricted_area_marking", () -> new class_1747(ModBlocks.RESTRICTED_AREA_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_LINE_MARKING = ITEMS.register("platform_edge_line_marking", () -> new class_1747(ModBlocks.PLATFORM_EDGE_LINE_MARKING.get(), new class_1792.class_1793()));
    /**
     * There are two separate tunnel light items, each tied to its own block. Removing either one
     * removes its id and leaves placed copies without an item.
     */
    public static final RegistryObject<class_1747> OLD_TUNNEL_LIGHT = ITEMS.register("old_tunnel_light", () -> new class_1747(ModBlocks.OLD_TUNNEL_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TUNNEL_LIGHT = ITEMS.register("tunnel_light", () -> new class_1747(ModBlocks.TUNNEL_LIGHT.get(), new class_1792.class_1793()));
    /**
     * The numeric suffix is written straight after "marker", with no underscore, in both the id
     * and the field name. Any resource files must use the same spelling,
     * "temporary_road_edge_marker1".
     */
    public static final RegistryObject<class_1747> TEMPORARY_ROAD_EDGE_MARKER1 = ITEMS.register("temporary_road_edge_marker1", () -> new class_1747(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER1.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TEMPORARY_ROAD_EDGE_MARKER2 = ITEMS.register("temporary_road_edge_marker2", () -> new class_1747(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER2.get(), new class_1792.class_1793()));
    /**
     * The three noise-cancelling walls differ only in their colour or material prefix. Each still
     * needs its own ModBlocks entry with the identical prefix.
     */
    public static final RegistryObject<class_1747> GREEN_NOISE_CANCELLING_WALL = ITEMS.register("green_noise_cancelling_wall", () -> new class_1747(ModBlocks.GREEN_NOISE_CANCELLING_WALL.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GLASS_NOISE_CANCELLING_WALL = ITEMS.register("glass_noise_cancelling_wall", () -> new class_1747(ModBlocks.GLASS_NOISE_CANCELLING_WALL.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_NOISE_CANCELLING_WALL = ITEMS.register("gray_noise_cancelling_wall", () -> new class_1747(ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), new class_1792.class_1793()));
}
