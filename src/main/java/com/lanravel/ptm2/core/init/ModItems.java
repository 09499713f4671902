package com.lanravel.ptm2.core.init;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointItem;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

// Deferred registry for the mod's items and the block items registered in it.
public class ModItems {

    /**
     * No instances are made; the class exists only to hold the static registry fields, which are
     * filled when the class first loads.
     */
    private ModItems() {
    }
    /**
     * This must stay above every field that calls ITEMS.register. Static fields initialise in
     * textual order, and reading ITEMS by simple name in an earlier initialiser is an illegal
     * forward reference that fails to compile.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    /**
     * The field is typed RegistryObject<class_1747> yet the supplier returns a TrafficPointItem,
     * so TrafficPointItem must stay assignable to class_1747 for this line to compile. The block
     * lookup sits inside the lambda, so ModBlocks.TRAFFIC_POINT is read only when the supplier
     * runs, not when this class loads.
     */
    public static final RegistryObject<class_1747> TRAFFIC_POINT = ITEMS.register("traffic_point",
            () -> new TrafficPointItem(ModBlocks.TRAFFIC_POINT.get(), new class_1792.class_1793()));

    /**
     * This uses the same TrafficPointItem type as the traffic point but with its own block. A
     * change to one of these two entries does not carry over to the other.
     */
    public static final RegistryObject<class_1747> TRANSPORT_POINT = ITEMS.register("transport_point",
            () -> new TrafficPointItem(ModBlocks.TRANSPORT_POINT.get(), new class_1792.class_1793()));

    /**
     * Plain class_1747 items start here; only the two point entries above use TrafficPointItem.
     */
    public static final RegistryObject<class_1747> PARKING_SPACE = ITEMS.register("parking_space",
            () -> new class_1747(ModBlocks.PARKING_SPACE.get(), new class_1792.class_1793()));

    /**
     * The id string and the ModBlocks field are paired by hand. Nothing here checks that the block
     * behind ModBlocks.TRAFFIC_DETECTOR uses the same name as "traffic_detector".
     */
    public static final RegistryObject<class_1747> TRAFFIC_DETECTOR = ITEMS.register("traffic_detector",
            () -> new class_1747(ModBlocks.TRAFFIC_DETECTOR.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ARROW_SIGN = ITEMS.register("arrow_sign",
            () -> new class_1747(ModBlocks.ARROW_SIGN.get(), new class_1792.class_1793()));

    /**
     * These are the concrete slabs, one per colour. Each entry builds its own new
     * class_1792.class_1793, so a setting added to one entry's properties affects that item alone.
     */
    public static final RegistryObject<class_1747> WHITE_CONCRETE_SLAB = ITEMS.register("white_concrete_slab",
            () -> new class_1747(ModBlocks.WHITE_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ORANGE_CONCRETE_SLAB = ITEMS.register("orange_concrete_slab",
            () -> new class_1747(ModBlocks.ORANGE_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MAGENTA_CONCRETE_SLAB = ITEMS.register("magenta_concrete_slab",
            () -> new class_1747(ModBlocks.MAGENTA_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_BLUE_CONCRETE_SLAB = ITEMS.register("light_blue_concrete_slab",
            () -> new class_1747(ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> YELLOW_CONCRETE_SLAB = ITEMS.register("yellow_concrete_slab",
            () -> new class_1747(ModBlocks.YELLOW_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIME_CONCRETE_SLAB = ITEMS.register("lime_concrete_slab",
            () -> new class_1747(ModBlocks.LIME_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PINK_CONCRETE_SLAB = ITEMS.register("pink_concrete_slab",
            () -> new class_1747(ModBlocks.PINK_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_CONCRETE_SLAB = ITEMS.register("gray_concrete_slab",
            () -> new class_1747(ModBlocks.GRAY_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_GRAY_CONCRETE_SLAB = ITEMS.register("light_gray_concrete_slab",
            () -> new class_1747(ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYAN_CONCRETE_SLAB = ITEMS.register("cyan_concrete_slab",
            () -> new class_1747(ModBlocks.CYAN_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PURPLE_CONCRETE_SLAB = ITEMS.register("purple_concrete_slab",
            () -> new class_1747(ModBlocks.PURPLE_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_CONCRETE_SLAB = ITEMS.register("blue_concrete_slab",
            () -> new class_1747(ModBlocks.BLUE_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BROWN_CONCRETE_SLAB = ITEMS.register("brown_concrete_slab",
            () -> new class_1747(ModBlocks.BROWN_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GREEN_CONCRETE_SLAB = ITEMS.register("green_concrete_slab",
            () -> new class_1747(ModBlocks.GREEN_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_CONCRETE_SLAB = ITEMS.register("red_concrete_slab",
            () -> new class_1747(ModBlocks.RED_CONCRETE_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_CONCRETE_SLAB = ITEMS.register("black_concrete_slab",
            () -> new class_1747(ModBlocks.BLACK_CONCRETE_SLAB.get(), new class_1792.class_1793()));

    /**
     * The wool slabs follow the same colour order as the concrete slabs, white first and black
     * last. A new colour here also needs the matching ModBlocks field, since the supplier reads
     * ModBlocks.<COLOUR>_WOOL_SLAB by name.
     */
    public static final RegistryObject<class_1747> WHITE_WOOL_SLAB = ITEMS.register("white_wool_slab",
            () -> new class_1747(ModBlocks.WHITE_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ORANGE_WOOL_SLAB = ITEMS.register("orange_wool_slab",
            () -> new class_1747(ModBlocks.ORANGE_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MAGENTA_WOOL_SLAB = ITEMS.register("magenta_wool_slab",
            () -> new class_1747(ModBlocks.MAGENTA_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_BLUE_WOOL_SLAB = ITEMS.register("light_blue_wool_slab",
            () -> new class_1747(ModBlocks.LIGHT_BLUE_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> YELLOW_WOOL_SLAB = ITEMS.register("yellow_wool_slab",
            () -> new class_1747(ModBlocks.YELLOW_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIME_WOOL_SLAB = ITEMS.register("lime_wool_slab",
            () -> new class_1747(ModBlocks.LIME_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PINK_WOOL_SLAB = ITEMS.register("pink_wool_slab",
            () -> new class_1747(ModBlocks.PINK_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_WOOL_SLAB = ITEMS.register("gray_wool_slab",
            () -> new class_1747(ModBlocks.GRAY_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_GRAY_WOOL_SLAB = ITEMS.register("light_gray_wool_slab",
            () -> new class_1747(ModBlocks.LIGHT_GRAY_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYAN_WOOL_SLAB = ITEMS.register("cyan_wool_slab",
            () -> new class_1747(ModBlocks.CYAN_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PURPLE_WOOL_SLAB = ITEMS.register("purple_wool_slab",
            () -> new class_1747(ModBlocks.PURPLE_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_WOOL_SLAB = ITEMS.register("blue_wool_slab",
            () -> new class_1747(ModBlocks.BLUE_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BROWN_WOOL_SLAB = ITEMS.register("brown_wool_slab",
            () -> new class_1747(ModBlocks.BROWN_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GREEN_WOOL_SLAB = ITEMS.register("green_wool_slab",
            () -> new class_1747(ModBlocks.GREEN_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_WOOL_SLAB = ITEMS.register("red_wool_slab",
            () -> new class_1747(ModBlocks.RED_WOOL_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_WOOL_SLAB = ITEMS.register("black_wool_slab",
            () -> new class_1747(ModBlocks.BLACK_WOOL_SLAB.get(), new class_1792.class_1793()));

    /**
     * These are the full tile blocks. Their ids have no suffix, while the slab and stair forms
     * below add "_slab" and "_stairs" to the same colour prefix.
     */
    public static final RegistryObject<class_1747> WHITE_TILES = ITEMS.register("white_tiles",
            () -> new class_1747(ModBlocks.WHITE_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ORANGE_TILES = ITEMS.register("orange_tiles",
            () -> new class_1747(ModBlocks.ORANGE_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MAGENTA_TILES = ITEMS.register("magenta_tiles",
            () -> new class_1747(ModBlocks.MAGENTA_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_BLUE_TILES = ITEMS.register("light_blue_tiles",
            () -> new class_1747(ModBlocks.LIGHT_BLUE_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> YELLOW_TILES = ITEMS.register("yellow_tiles",
            () -> new class_1747(ModBlocks.YELLOW_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIME_TILES = ITEMS.register("lime_tiles",
            () -> new class_1747(ModBlocks.LIME_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PINK_TILES = ITEMS.register("pink_tiles",
            () -> new class_1747(ModBlocks.PINK_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_TILES = ITEMS.register("gray_tiles",
            () -> new class_1747(ModBlocks.GRAY_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_GRAY_TILES = ITEMS.register("light_gray_tiles",
            () -> new class_1747(ModBlocks.LIGHT_GRAY_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYAN_TILES = ITEMS.register("cyan_tiles",
            () -> new class_1747(ModBlocks.CYAN_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PURPLE_TILES = ITEMS.register("purple_tiles",
            () -> new class_1747(ModBlocks.PURPLE_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_TILES = ITEMS.register("blue_tiles",
            () -> new class_1747(ModBlocks.BLUE_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BROWN_TILES = ITEMS.register("brown_tiles",
            () -> new class_1747(ModBlocks.BROWN_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GREEN_TILES = ITEMS.register("green_tiles",
            () -> new class_1747(ModBlocks.GREEN_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_TILES = ITEMS.register("red_tiles",
            () -> new class_1747(ModBlocks.RED_TILES.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_TILES = ITEMS.register("black_tiles",
            () -> new class_1747(ModBlocks.BLACK_TILES.get(), new class_1792.class_1793()));

    /**
     * The tile slabs use the same colour order as the full tiles above, one entry per colour.
     */
    public static final RegistryObject<class_1747> WHITE_TILES_SLAB = ITEMS.register("white_tiles_slab",
            () -> new class_1747(ModBlocks.WHITE_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ORANGE_TILES_SLAB = ITEMS.register("orange_tiles_slab",
            () -> new class_1747(ModBlocks.ORANGE_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MAGENTA_TILES_SLAB = ITEMS.register("magenta_tiles_slab",
            () -> new class_1747(ModBlocks.MAGENTA_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_BLUE_TILES_SLAB = ITEMS.register("light_blue_tiles_slab",
            () -> new class_1747(ModBlocks.LIGHT_BLUE_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> YELLOW_TILES_SLAB = ITEMS.register("yellow_tiles_slab",
            () -> new class_1747(ModBlocks.YELLOW_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIME_TILES_SLAB = ITEMS.register("lime_tiles_slab",
            () -> new class_1747(ModBlocks.LIME_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PINK_TILES_SLAB = ITEMS.register("pink_tiles_slab",
            () -> new class_1747(ModBlocks.PINK_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_TILES_SLAB = ITEMS.register("gray_tiles_slab",
            () -> new class_1747(ModBlocks.GRAY_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_GRAY_TILES_SLAB = ITEMS.register("light_gray_tiles_slab",
            () -> new class_1747(ModBlocks.LIGHT_GRAY_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYAN_TILES_SLAB = ITEMS.register("cyan_tiles_slab",
            () -> new class_1747(ModBlocks.CYAN_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PURPLE_TILES_SLAB = ITEMS.register("purple_tiles_slab",
            () -> new class_1747(ModBlocks.PURPLE_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_TILES_SLAB = ITEMS.register("blue_tiles_slab",
            () -> new class_1747(ModBlocks.BLUE_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BROWN_TILES_SLAB = ITEMS.register("brown_tiles_slab",
            () -> new class_1747(ModBlocks.BROWN_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GREEN_TILES_SLAB = ITEMS.register("green_tiles_slab",
            () -> new class_1747(ModBlocks.GREEN_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_TILES_SLAB = ITEMS.register("red_tiles_slab",
            () -> new class_1747(ModBlocks.RED_TILES_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_TILES_SLAB = ITEMS.register("black_tiles_slab",
            () -> new class_1747(ModBlocks.BLACK_TILES_SLAB.get(), new class_1792.class_1793()));

    /**
     * The tile stairs follow the shared colour order, running from white to blue.
     */
    public static final RegistryObject<class_1747> WHITE_TILES_STAIRS = ITEMS.register("white_tiles_stairs",
            () -> new class_1747(ModBlocks.WHITE_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ORANGE_TILES_STAIRS = ITEMS.register("orange_tiles_stairs",
            () -> new class_1747(ModBlocks.ORANGE_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MAGENTA_TILES_STAIRS = ITEMS.register("magenta_tiles_stairs",
            () -> new class_1747(ModBlocks.MAGENTA_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_BLUE_TILES_STAIRS = ITEMS.register("light_blue_tiles_stairs",
            () -> new class_1747(ModBlocks.LIGHT_BLUE_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> YELLOW_TILES_STAIRS = ITEMS.register("yellow_tiles_stairs",
            () -> new class_1747(ModBlocks.YELLOW_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIME_TILES_STAIRS = ITEMS.register("lime_tiles_stairs",
            () -> new class_1747(ModBlocks.LIME_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PINK_TILES_STAIRS = ITEMS.register("pink_tiles_stairs",
            () -> new class_1747(ModBlocks.PINK_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_TILES_STAIRS = ITEMS.register("gray_tiles_stairs",
            () -> new class_1747(ModBlocks.GRAY_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LIGHT_GRAY_TILES_STAIRS = ITEMS.register("light_gray_tiles_stairs",
            () -> new class_1747(ModBlocks.LIGHT_GRAY_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CYAN_TILES_STAIRS = ITEMS.register("cyan_tiles_stairs",
            () -> new class_1747(ModBlocks.CYAN_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PURPLE_TILES_STAIRS = ITEMS.register("purple_tiles_stairs",
            () -> new class_1747(ModBlocks.PURPLE_TILES_STAIRS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_TILES_STAIRS = ITEMS.register("blue_tiles_stairs",
            () -> new class_1747(ModBlocks.BLUE_TILES_STAIRS.get(), new class_1792.class_1793()));

}
