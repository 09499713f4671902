/*
 * Declares the mod's item registry entries as static final holders, one per item id, all created
 * through the single deferred register held in ITEMS. Most entries wrap a block taken from
 * ModBlocks in class_1747 or a subclass of it. The rest build tools, vehicles, cards, armor and
 * spawn eggs from the mod's own item classes, from PlatformArmor.create, or as bare class_1792
 * instances. Each entry passes a supplier lambda, so the item object is only built when that
 * supplier is invoked. Other code reaches an item through get() on the field, and three fields are
 * aliases that reuse another field's holder instead of registering a new id.
 */
package com.lanravel.ptm2.core.init;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;
import com.lanravel.ptm2.core.properties.ElevatorTypes;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointItem;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorItem;
import com.lanravel.ptm2.objects.items.BankCard;
import com.lanravel.ptm2.objects.items.CarItem;
import com.lanravel.ptm2.objects.items.ComingSoonItem;
import com.lanravel.ptm2.objects.items.LinkingWire;
import com.lanravel.ptm2.objects.items.MetalLever;
import com.lanravel.ptm2.objects.items.ModernCarKeys;
import com.lanravel.ptm2.objects.items.PedestrianSpawnEgg;
import com.lanravel.ptm2.objects.items.ReadInAntenna;
import com.lanravel.ptm2.objects.items.ScooterItem;
import com.lanravel.ptm2.objects.items.Smartphone;
import com.lanravel.ptm2.objects.items.TapeMeasure;
import com.lanravel.ptm2.objects.items.TransportCard;
import com.lanravel.ptm2.objects.items.TransportItem;
import com.lanravel.ptm2.objects.items.TransportWrench;
import com.lanravel.ptm2.objects.items.TunnelingMachine;
import com.lanravel.ptm2.objects.items.VehicleRemoverWrench;
import com.lanravel.ptm2.objects.items.tools.escalator.EscalatorTool;
import com.lanravel.ptm2.objects.items.tools.platform.PlatformTool;
import com.lanravel.ptm2.objects.items.tools.road.RoadTool;
import com.lanravel.ptm2.objects.items.tools.sidewalk.SidewalkTool;
import com.lanravel.ptm2.objects.items.tools.stop_pocket.TransportStopPocketTool;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTool;
import com.lanravel.ptm2.objects.items.tools.underground_entrance.UndergroundEntrance;
import com.lanravel.ptm2.objects.items.tools.waiting_pavilion.WaitingPavilionTool;
import com.lanravel.ptm2.platform.DeferredRegister;
import com.lanravel.ptm2.platform.PlatformArmor;
import com.lanravel.ptm2.platform.RegistryObject;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;

/**
 * Deferred registry for the mod's items and the block items registered in it.
 * Declares every item of the "ptm2" namespace as a static field, each registered through ITEMS.
 * Static initializers run in the order they are written, so the register calls happen in this
 * file's order.
 */
public class ModItems {

    /**
     * Private and empty, so no code outside the class can create an instance. Everything here is
     * static and is set up by the field initialisers when the class is first initialised, for
     * example on the first read of ITEMS or of any entry field.
     */
    private ModItems() {
    }
    /**
     * This must stay above every field that calls ITEMS.register. Static fields initialise in
     * textual order, and reading ITEMS by simple name in an earlier initialiser is an illegal
     * forward reference that fails to compile.
     * Every entry is created through this register under the "ptm2" namespace, so each item id is
     * "ptm2:" plus the string passed to register. That id is what saved item stacks, recipes,
     * models and language files refer to, so renaming a string orphans all of them.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.items("ptm2");

    /**
     * TrafficPointItem receives the block from ModBlocks.TRAFFIC_POINT and a new settings object.
     * It is stored in a class_1747-typed holder, so it must be a class_1747 subtype or this line
     * would not compile. The ModBlocks.TRAFFIC_POINT.get() call sits inside the lambda body, so it
     * runs only when the supplier is invoked, and the block holder must be able to answer by then.
     * Loading ModItems does not by itself initialise ModBlocks, since lambda bodies are not run by
     * the static initialiser.
     */
    public static final RegistryObject<class_1747> TRAFFIC_POINT = ITEMS.register("traffic_point",
            () -> new TrafficPointItem(ModBlocks.TRAFFIC_POINT.get(), new class_1792.class_1793()));

    /**
     * Uses the same TrafficPointItem class as the entry above but wraps ModBlocks.TRANSPORT_POINT.
     * The two ids differ only in the block each item wraps and in their registered names, so
     * anything TrafficPointItem adds applies to both.
     */
    public static final RegistryObject<class_1747> TRANSPORT_POINT = ITEMS.register("transport_point",
            () -> new TrafficPointItem(ModBlocks.TRANSPORT_POINT.get(), new class_1792.class_1793()));

    /**
     * From here on most block entries use class_1747 directly, with no subclass. The supplier
     * pairs ModBlocks.<SAME_NAME>.get() with a fresh class_1792.class_1793, and nothing else is
     * customised. The id, the field name and the ModBlocks field line up: id "parking_space",
     * field PARKING_SPACE, block ModBlocks.PARKING_SPACE. A mismatched ModBlocks field still
     * compiles as long as it exists, but the item would then wrap a block other than the one its
     * id names. Each supplier builds its own settings object rather than sharing one.
     */
    public static final RegistryObject<class_1747> PARKING_SPACE = ITEMS.register("parking_space",
            () -> new class_1747(ModBlocks.PARKING_SPACE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_DETECTOR = ITEMS.register("traffic_detector",
            () -> new class_1747(ModBlocks.TRAFFIC_DETECTOR.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> ARROW_SIGN = ITEMS.register("arrow_sign",
            () -> new class_1747(ModBlocks.ARROW_SIGN.get(), new class_1792.class_1793()));

    /**
     * First of sixteen concrete slab entries, one per colour, in a fixed order: white, orange,
     * magenta, light blue, yellow, lime, pink, gray, light gray, cyan, purple, blue, brown, green,
     * red, black. The wool slab, tiles, tiles slab and tiles stairs groups below repeat the same
     * sixteen colours in the same order. A new colour needs its ModBlocks field first, because
     * naming an absent ModBlocks field fails to compile.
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
    /**
     * Two-word colours keep their underscore in the id ("light_gray_concrete_slab") and become
     * LIGHT_GRAY in both the field and the ModBlocks name. The same rule holds for light_blue in
     * every colour group.
     */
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
     * Sixteen wool slab entries in the same colour order as the concrete slabs. The ids end in
     * "_wool_slab", and each wraps the ModBlocks field of the same name.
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
     * Sixteen full tile blocks. Unlike the neighbouring groups, the id has no shape suffix, only
     * the colour plus "_tiles", which is also the stem that the slab and stairs ids below extend.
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
     * Slab variants of the tile blocks above, with ids "<colour>_tiles_slab". Each points at its
     * own ModBlocks field, not at the full tile block, so a tile colour and its slab are
     * independent registry entries, and removing one leaves the other in place.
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
     * Stair variants of the tile blocks. The first twelve colours, white through blue, put the
     * supplier lambda on its own continuation line; the last four follow after a blank line.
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

    /**
     * Finishes the tile stairs group with brown, green, red and black, bringing it to sixteen
     * colours. Here the line break falls inside the constructor call instead of before the lambda,
     * which changes nothing at run time.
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
     * Placeable objects under the objects heading. The platform door, cone, covers, guardrail,
     * support frame and speed bump all use the plain class_1747 wrapper, so on the item side they
     * add nothing beyond the block they wrap.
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
     * Two railway crossing light variants, standard and full. The names share a stem, but each is
     * its own id and wraps its own block.
     */
    public static final RegistryObject<class_1747> STANDARD_RAILWAY_CROSSING_LIGHTS = ITEMS.register("standard_railway_crossing_lights", () -> new class_1747(
            ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FULL_RAILWAY_CROSSING_LIGHTS = ITEMS.register("full_railway_crossing_lights", () -> new class_1747(
            ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.get(), new class_1792.class_1793()));

    // traffic lighting
    public static final RegistryObject<class_1747> TRAFFIC_LEFT4 = ITEMS.register("traffic_left4", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT4.get(), new class_1792.class_1793()));
    /**
     * The traffic light entries under this heading carry suffix digits that belong to both the id
     * and the ModBlocks field name: left4/right4, left31/right31, regular3,
     * transport3/transport32, and so on. The digits are copied verbatim, so changing one in the id
     * but not in the field, or the reverse, leaves an item whose name and wrapped block disagree.
     */
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT4 = ITEMS.register("traffic_right4", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT4.get(), new class_1792.class_1793()));


    /**
     * Left and right entries are registered as separate ids wrapping separate blocks. No entry
     * here derives one side from the other, so a new side-specific light needs both a left and a
     * right line.
     */
    public static final RegistryObject<class_1747> TRAFFIC_LEFT31 = ITEMS.register("traffic_left31", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT31.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT31 = ITEMS.register("traffic_right31", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT31.get(), new class_1792.class_1793()));


    /**
     * Single regular light with suffix 3. It has no left or right partner and wraps
     * ModBlocks.TRAFFIC_REGULAR3.
     */
    public static final RegistryObject<class_1747> TRAFFIC_REGULAR3 = ITEMS.register("traffic_regular3", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR3.get(), new class_1792.class_1793()));

    /**
     * Both ids start with traffic_transport and differ only in the trailing digits (3 and 32), so
     * a prefix search finds both while each still wraps its own block.
     */
    public static final RegistryObject<class_1747> TRAFFIC_TRANSPORT3 = ITEMS.register("traffic_transport3", () -> new class_1747(
            ModBlocks.TRAFFIC_TRANSPORT3.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TRANSPORT32 = ITEMS.register("traffic_transport32", () -> new class_1747(
            ModBlocks.TRAFFIC_TRANSPORT32.get(), new class_1792.class_1793()));


    /**
     * Left and right transport lights with suffix 31. The suffix-32 pair that follows has the same
     * shape and the same left-then-right order.
     */
    public static final RegistryObject<class_1747> TRAFFIC_LEFT_TRANSPORT31 = ITEMS.register("traffic_left_transport31", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT_TRANSPORT31 = ITEMS.register("traffic_right_transport31", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRAFFIC_LEFT_TRANSPORT32 = ITEMS.register("traffic_left_transport32", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT_TRANSPORT32 = ITEMS.register("traffic_right_transport32", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get(), new class_1792.class_1793()));

    /**
     * Both junction switch light entries register real ids with "tram" in the name. The two
     * shorter names just below are handles on these holders, not further registrations.
     */
    public static final RegistryObject<class_1747> LEFT_TRAM_JUNCTION_SWITCH_LIGHT = ITEMS.register("left_tram_junction_switch_light", () -> new class_1747(
            ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RIGHT_TRAM_JUNCTION_SWITCH_LIGHT = ITEMS.register("right_tram_junction_switch_light", () -> new class_1747(
            ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get(), new class_1792.class_1793()));
    /**
     * LEFT_JUNCTION_SWITCH_LIGHT holds the very same RegistryObject as
     * LEFT_TRAM_JUNCTION_SWITCH_LIGHT, so it adds no id, and get() on either returns one item. It
     * depends on the textual initialisation order already described for ITEMS, so it must stay
     * below the field it copies.
     */
    public static final RegistryObject<class_1747> LEFT_JUNCTION_SWITCH_LIGHT = LEFT_TRAM_JUNCTION_SWITCH_LIGHT;
    /**
     * Right-hand counterpart of the alias above. Pointing it at a different holder would make code
     * using the short name get a different item from code using the tram name.
     */
    public static final RegistryObject<class_1747> RIGHT_JUNCTION_SWITCH_LIGHT = RIGHT_TRAM_JUNCTION_SWITCH_LIGHT;

    /**
     * Pedestrian timer light with suffix 3, registered as its own id and block and wrapped like
     * any other light.
     */
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_PEDESTRIAN3 = ITEMS.register("traffic_timer_pedestrian3", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get(), new class_1792.class_1793()));


    /**
     * Pedestrian light and its timer variant, both with suffix 2. They are neighbouring but
     * independent entries, each wrapping its own ModBlocks field.
     */
    public static final RegistryObject<class_1747> TRAFFIC_PEDESTRIAN2 = ITEMS.register("traffic_pedestrian2", () -> new class_1747(
            ModBlocks.TRAFFIC_PEDESTRIAN2.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_PEDESTRIAN2 = ITEMS.register("traffic_timer_pedestrian2", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), new class_1792.class_1793()));

    /**
     * Cycle lights follow the same plain-then-timer pairing as the pedestrian lights, first for
     * suffix 3 and then for suffix 2 just below.
     */
    public static final RegistryObject<class_1747> TRAFFIC_CYCLE3 = ITEMS.register("traffic_cycle3", () -> new class_1747(
            ModBlocks.TRAFFIC_CYCLE3.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_CYCLE3 = ITEMS.register("traffic_timer_cycle3", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_CYCLE3.get(), new class_1792.class_1793()));

    /**
     * Suffix-2 cycle light and its timer variant, wrapping TRAFFIC_CYCLE2 and TRAFFIC_TIMER_CYCLE2
     * respectively.
     */
    public static final RegistryObject<class_1747> TRAFFIC_CYCLE2 = ITEMS.register("traffic_cycle2", () -> new class_1747(
            ModBlocks.TRAFFIC_CYCLE2.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_TIMER_CYCLE2 = ITEMS.register("traffic_timer_cycle2", () -> new class_1747(
            ModBlocks.TRAFFIC_TIMER_CYCLE2.get(), new class_1792.class_1793()));

    /**
     * Suffix-32 left and right lights. They appear after the cycle lights even though the
     * suffix-31 pair sits further up, so this file does not group the lights by suffix.
     */
    public static final RegistryObject<class_1747> TRAFFIC_LEFT32 = ITEMS.register("traffic_left32", () -> new class_1747(
            ModBlocks.TRAFFIC_LEFT32.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_RIGHT32 = ITEMS.register("traffic_right32", () -> new class_1747(
            ModBlocks.TRAFFIC_RIGHT32.get(), new class_1792.class_1793()));

    /**
     * Three regular lights named by direction: left, right and straight. Each is a separate id and
     * block.
     */
    public static final RegistryObject<class_1747> TRAFFIC_REGULAR_LEFT = ITEMS.register("traffic_regular_left", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR_LEFT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_REGULAR_RIGHT = ITEMS.register("traffic_regular_right", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR_RIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRAFFIC_REGULAR_STRAIGHT = ITEMS.register("traffic_regular_straight", () -> new class_1747(
            ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get(), new class_1792.class_1793()));

    /**
     * Temporary base entry in the traffic light section, wrapping ModBlocks.TRAFFIC_TEMPORARY_BASE
     * with default settings.
     */
    public static final RegistryObject<class_1747> TRAFFIC_TEMPORARY_BASE = ITEMS.register("traffic_temporary_base", () -> new class_1747(
            ModBlocks.TRAFFIC_TEMPORARY_BASE.get(), new class_1792.class_1793()));

    /**
     * Three rail crossing surfaces that differ only by the material word in the id: wooden, stone
     * and rubber.
     */
    public static final RegistryObject<class_1747> WOODEN_RAIL_CROSSING = ITEMS.register("wooden_rail_crossing", () -> new class_1747(
            ModBlocks.WOODEN_RAIL_CROSSING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STONE_RAIL_CROSSING = ITEMS.register("stone_rail_crossing", () -> new class_1747(
            ModBlocks.STONE_RAIL_CROSSING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RUBBER_RAIL_CROSSING = ITEMS.register("rubber_rail_crossing", () -> new class_1747(
            ModBlocks.RUBBER_RAIL_CROSSING.get(), new class_1792.class_1793()));

    /**
     * Tram light in full and compact forms, as two ids and two blocks.
     */
    public static final RegistryObject<class_1747> TRAM_TRAFFIC_LIGHT = ITEMS.register("tram_traffic_light", () -> new class_1747(
            ModBlocks.TRAM_TRAFFIC_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> COMPACT_TRAM_TRAFFIC_LIGHT = ITEMS.register("compact_tram_traffic_light", () -> new class_1747(
            ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get(), new class_1792.class_1793()));

    /**
     * Only trolleybus_junction_switch_light is registered here. JUNCTION_LIGHT on the next line is
     * another handle on this same holder.
     */
    public static final RegistryObject<class_1747> TROLLEYBUS_JUNCTION_SWITCH_LIGHT = ITEMS.register("trolleybus_junction_switch_light", () -> new class_1747(
            ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(), new class_1792.class_1793()));
    /**
     * Alias with no registration of its own. JUNCTION_LIGHT.get() yields the trolleybus junction
     * switch light item, so this short name does not refer to the tram junction lights aliased
     * further up.
     */
    public static final RegistryObject<class_1747> JUNCTION_LIGHT = TROLLEYBUS_JUNCTION_SWITCH_LIGHT;


    // station equipment
    public static final RegistryObject<class_1747> DEPARTURE_BOARD = ITEMS.register("departure_board", () -> new class_1747(
            ModBlocks.DEPARTURE_BOARD.get(), new class_1792.class_1793()));
    /**
     * Departure board in a second, big size. It is registered next to departure_board, and each
     * size wraps its own ModBlocks field.
     */
    public static final RegistryObject<class_1747> BIG_DEPARTURE_BOARD = ITEMS.register("big_departure_board", () -> new class_1747(
            ModBlocks.BIG_DEPARTURE_BOARD.get(), new class_1792.class_1793()));

    /**
     * Charging connector, a plain block entry in the station equipment section.
     */
    public static final RegistryObject<class_1747> CHARGING_CONNECTOR = ITEMS.register("charging_connector", () -> new class_1747(
            ModBlocks.CHARGING_CONNECTOR.get(), new class_1792.class_1793()));

    /**
     * Entry barrier and the two gate directions. gate_in and gate_exit are separate ids, each
     * wrapping its own block.
     */
    public static final RegistryObject<class_1747> ENTRY_BARRIER = ITEMS.register("entry_barrier", () -> new class_1747(
            ModBlocks.ENTRY_BARRIER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GATE_IN = ITEMS.register("gate_in", () -> new class_1747(
            ModBlocks.GATE_IN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GATE_EXIT = ITEMS.register("gate_exit", () -> new class_1747(
            ModBlocks.GATE_EXIT.get(), new class_1792.class_1793()));

    // escalators
    public static final RegistryObject<class_1747> ESCALATOR_BASE = ITEMS.register("escalator_base", () -> new class_1747(
            ModBlocks.ESCALATOR_BASE.get(), new class_1792.class_1793()));
    /**
     * Escalator parts: base, up and down belts, side and indicator, all plain block wrappers. The
     * escalator_tool further down is a separate item that takes no block.
     */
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
    /**
     * Elevator motor, listed after the rails; both are block entries. The elevator cabins further
     * down are built from ElevatorItem and take no block.
     */
    public static final RegistryObject<class_1747> ELEVATOR_MOTOR = ITEMS.register("elevator_motor", () -> new class_1747(
            ModBlocks.ELEVATOR_MOTOR.get(), new class_1792.class_1793()));

    /**
     * The crossing button sits among the elevator entries in this file but is an ordinary block
     * entry like the rest.
     */
    public static final RegistryObject<class_1747> CROSSING_BUTTON = ITEMS.register("crossing_button", () -> new class_1747(
            ModBlocks.CROSSING_BUTTON.get(), new class_1792.class_1793()));

    /**
     * Three elevator door styles: old, modern and glass. The same three style words reappear in
     * the ElevatorItem entries below, one per ElevatorTypes constant.
     */
    public static final RegistryObject<class_1747> OLD_ELEVATOR_DOOR = ITEMS.register("old_elevator_door", () -> new class_1747(
            ModBlocks.OLD_ELEVATOR_DOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MODERN_ELEVATOR_DOOR = ITEMS.register("modern_elevator_door", () -> new class_1747(
            ModBlocks.MODERN_ELEVATOR_DOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GLASS_ELEVATOR_DOOR = ITEMS.register("glass_elevator_door", () -> new class_1747(
            ModBlocks.GLASS_ELEVATOR_DOOR.get(), new class_1792.class_1793()));

    /**
     * Unlike the door entries, these items take no block. ElevatorItem receives an ElevatorTypes
     * constant (OLD, MODERN or GLASS) plus settings. The holder is typed class_1792, so callers
     * get the general item type and need a cast to reach ElevatorItem members.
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
    /**
     * Clock colours after white: green, blue and red, each its own id and ModBlocks field.
     */
    public static final RegistryObject<class_1747> CLOCK_GREEN = ITEMS.register("clock_green", () -> new class_1747(
            ModBlocks.CLOCK_GREEN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CLOCK_BLUE = ITEMS.register("clock_blue", () -> new class_1747(
            ModBlocks.CLOCK_BLUE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CLOCK_RED = ITEMS.register("clock_red", () -> new class_1747(
            ModBlocks.CLOCK_RED.get(), new class_1792.class_1793()));

    /**
     * House number sign, a plain block entry under the decoration heading.
     */
    public static final RegistryObject<class_1747> HOUSE_NUMBER_SIGN = ITEMS.register("house_number_sign", () -> new class_1747(
            ModBlocks.HOUSE_NUMBER_SIGN.get(), new class_1792.class_1793()));


    // lamps
    public static final RegistryObject<class_1747> LIGHT_SWITCH = ITEMS.register("light_switch", () -> new class_1747(
            ModBlocks.LIGHT_SWITCH.get(), new class_1792.class_1793()));
    /**
     * Lamp section: the regular lamp, lamp_on and the office, house, motion and street lamps are
     * all plain block items. lamp_on is registered as its own id with its own ModBlocks field.
     */
    public static final RegistryObject<class_1747> REGULAR_LAMP = ITEMS.register("regular_lamp", () -> new class_1747(
            ModBlocks.REGULAR_LAMP.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LAMP_ON = ITEMS.register("lamp_on", () -> new class_1747(
            ModBlocks.LAMP_ON.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OFFICE_LAMP_LONG = ITEMS.register("office_lamp_long", () -> new class_1747(
            ModBlocks.OFFICE_LAMP_LONG.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OFFICE_LAMP_SHORT = ITEMS.register("office_lamp_short", () -> new class_1747(
            ModBlocks.OFFICE_LAMP_SHORT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> HOUSE_LAMP = ITEMS.register("house_lamp", () -> new class_1747(
            ModBlocks.HOUSE_LAMP.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MOTION_HOUSE_LAMP = ITEMS.register("motion_house_lamp", () -> new class_1747(
            ModBlocks.MOTION_HOUSE_LAMP.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STREET_LAMP = ITEMS.register("street_lamp", () -> new class_1747(
            ModBlocks.STREET_LAMP.get(), new class_1792.class_1793()));

    /**
     * Fake lamp glass entries, one per line. The ids add a "fake_" prefix and a "_glass" suffix to
     * the lamp names above and wrap ModBlocks fields named the same way.
     */
    public static final RegistryObject<class_1747> FAKE_OFFICE_LAMP_LONG_GLASS = ITEMS.register("fake_office_lamp_long_glass", () -> new class_1747(ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FAKE_OFFICE_LAMP_SHORT_GLASS = ITEMS.register("fake_office_lamp_short_glass", () -> new class_1747(ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FAKE_HOUSE_LAMP_GLASS = ITEMS.register("fake_house_lamp_glass", () -> new class_1747(ModBlocks.FAKE_HOUSE_LAMP_GLASS.get(), new class_1792.class_1793()));
    /**
     * Railway end blocks in old and current styles, each a plain block item.
     */
    public static final RegistryObject<class_1747> OLD_RAILWAY_END = ITEMS.register("old_railway_end", () -> new class_1747(ModBlocks.OLD_RAILWAY_END.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RAILWAY_END = ITEMS.register("railway_end", () -> new class_1747(ModBlocks.RAILWAY_END.get(), new class_1792.class_1793()));

    // Streetposts
    public static final RegistryObject<class_1747> STREETPOST = ITEMS.register("streetpost", () -> new class_1747(ModBlocks.STREETPOST.get(), new class_1792.class_1793()));
    /**
     * Coloured streetposts. The uncoloured STREETPOST above has no colour word in its id, and
     * black_yellow keeps both words joined with an underscore.
     */
    public static final RegistryObject<class_1747> RED_STREETPOST = ITEMS.register("red_streetpost", () -> new class_1747(ModBlocks.RED_STREETPOST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLUE_STREETPOST = ITEMS.register("blue_streetpost", () -> new class_1747(ModBlocks.BLUE_STREETPOST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_YELLOW_STREETPOST = ITEMS.register("black_yellow_streetpost", () -> new class_1747(ModBlocks.BLACK_YELLOW_STREETPOST.get(), new class_1792.class_1793()));

    /**
     * Wide stop marker sign and the platform barrier with its gate, three separate plain block
     * entries.
     */
    public static final RegistryObject<class_1747> WIDE_STOP_MARKER_SIGN = ITEMS.register("wide_stop_marker_sign", () -> new class_1747(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_BARRIER = ITEMS.register("platform_barrier", () -> new class_1747(ModBlocks.PLATFORM_BARRIER.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_BARRIER_GATE = ITEMS.register("platform_barrier_gate", () -> new class_1747(ModBlocks.PLATFORM_BARRIER_GATE.get(), new class_1792.class_1793()));

    // Semaphore
    public static final RegistryObject<class_1747> SEMAPHORE_STANDARD2 = ITEMS.register("semaphore_standard2", () -> new class_1747(ModBlocks.SEMAPHORE_STANDARD2.get(), new class_1792.class_1793()));
    /**
     * Under the Semaphore heading there are ten entries counting simple_traffic_light, each its
     * own block. semaphore_standard2 and semaphore_standard3 differ only by the trailing digit.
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
    /**
     * Road closed sign, grouped under the Signs 2 heading with underground_speed.
     */
    public static final RegistryObject<class_1747> ROAD_CLOSED = ITEMS.register("road_closed", () -> new class_1747(ModBlocks.ROAD_CLOSED.get(), new class_1792.class_1793()));

    /**
     * Smoke detector and fire alarm, two independent block items.
     */
    public static final RegistryObject<class_1747> SMOKE_DETECTOR = ITEMS.register("smoke_detector", () -> new class_1747(ModBlocks.SMOKE_DETECTOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FIRE_ALARM = ITEMS.register("fire_alarm", () -> new class_1747(ModBlocks.FIRE_ALARM.get(), new class_1792.class_1793()));

    // Machine
    public static final RegistryObject<class_1747> TICKET_MACHINE = ITEMS.register("ticket_machine", () -> new class_1747(ModBlocks.TICKET_MACHINE.get(), new class_1792.class_1793()));
    /**
     * Machine heading: the fuel machine, factory and ATM join the ticket machine above as plain
     * wrappers whose ids are the lower-case field names.
     */
    public static final RegistryObject<class_1747> FUEL_MACHINE = ITEMS.register("fuel_machine", () -> new class_1747(ModBlocks.FUEL_MACHINE.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FACTORY = ITEMS.register("factory", () -> new class_1747(ModBlocks.FACTORY.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ATM = ITEMS.register("atm", () -> new class_1747(ModBlocks.ATM.get(), new class_1792.class_1793()));

    // Station elements
    public static final RegistryObject<class_1747> PLATFORM_EDGE_SCREEN = ITEMS.register("platform_edge_screen", () -> new class_1747(ModBlocks.PLATFORM_EDGE_SCREEN.get(), new class_1792.class_1793()));
    /**
     * Elevator call buttons in single and double forms, followed by the floor number and stop
     * marker signs, all plain block items.
     */
    public static final RegistryObject<class_1747> SINGLE_ELEVATOR_BUTTON = ITEMS.register("single_elevator_button", () -> new class_1747(ModBlocks.SINGLE_ELEVATOR_BUTTON.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DOUBLE_ELEVATOR_BUTTON = ITEMS.register("double_elevator_button", () -> new class_1747(ModBlocks.DOUBLE_ELEVATOR_BUTTON.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> FLOOR_NUMBER_SIGN = ITEMS.register("floor_number_sign", () -> new class_1747(ModBlocks.FLOOR_NUMBER_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STOP_MARKER_SIGN = ITEMS.register("stop_marker_sign", () -> new class_1747(ModBlocks.STOP_MARKER_SIGN.get(), new class_1792.class_1793()));

    // Ballasts
    public static final RegistryObject<class_1747> OLD_BALLAST = ITEMS.register("old_ballast", () -> new class_1747(ModBlocks.OLD_BALLAST.get(), new class_1792.class_1793()));
    /**
     * Ballast in old and new styles, each with a full block and a slab id. The slab wraps its own
     * ModBlocks field rather than deriving from the full block.
     */
    public static final RegistryObject<class_1747> NEW_BALLAST = ITEMS.register("new_ballast", () -> new class_1747(ModBlocks.NEW_BALLAST.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OLD_BALLAST_SLAB = ITEMS.register("old_ballast_slab", () -> new class_1747(ModBlocks.OLD_BALLAST_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NEW_BALLAST_SLAB = ITEMS.register("new_ballast_slab", () -> new class_1747(ModBlocks.NEW_BALLAST_SLAB.get(), new class_1792.class_1793()));

    // Floors
    public static final RegistryObject<class_1747> STATION_BRICK_FLOOR = ITEMS.register("station_brick_floor", () -> new class_1747(ModBlocks.STATION_BRICK_FLOOR.get(), new class_1792.class_1793()));
    /**
     * Station floors in brick, tile and old tile, each followed by its slab entry.
     */
    public static final RegistryObject<class_1747> STATION_BRICK_FLOOR_SLAB = ITEMS.register("station_brick_floor_slab", () -> new class_1747(ModBlocks.STATION_BRICK_FLOOR_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_TILE_FLOOR = ITEMS.register("station_tile_floor", () -> new class_1747(ModBlocks.STATION_TILE_FLOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_TILE_FLOOR_SLAB = ITEMS.register("station_tile_floor_slab", () -> new class_1747(ModBlocks.STATION_TILE_FLOOR_SLAB.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_OLD_TILE_FLOOR = ITEMS.register("station_old_tile_floor", () -> new class_1747(ModBlocks.STATION_OLD_TILE_FLOOR.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STATION_OLD_TILE_FLOOR_SLAB = ITEMS.register("station_old_tile_floor_slab", () -> new class_1747(ModBlocks.STATION_OLD_TILE_FLOOR_SLAB.get(), new class_1792.class_1793()));

    /**
     * Platform edge patterns in gray, black and yellow. The slab ids put "slab" before the colour
     * ("platform_edge_pattern_slab_gray"), unlike the floor slabs, which end in "_slab".
     */
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_GRAY = ITEMS.register("platform_edge_pattern_gray", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_GRAY.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_SLAB_GRAY = ITEMS.register("platform_edge_pattern_slab_gray", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_GRAY.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_BLACK = ITEMS.register("platform_edge_pattern_black", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_BLACK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_SLAB_BLACK = ITEMS.register("platform_edge_pattern_slab_black", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_BLACK.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_YELLOW = ITEMS.register("platform_edge_pattern_yellow", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_YELLOW.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_EDGE_PATTERN_SLAB_YELLOW = ITEMS.register("platform_edge_pattern_slab_yellow", () -> new class_1747(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_YELLOW.get(), new class_1792.class_1793()));

    // Roads
    public static final RegistryObject<class_1747> FRESH_ASPHALT_ROAD = ITEMS.register("fresh_asphalt_road", () -> new class_1747(ModBlocks.FRESH_ASPHALT_ROAD.get(), new class_1792.class_1793()));
    /**
     * Fresh roads in asphalt, brick, cobblestone, dirt, gravel and sand, each as a block and then
     * its slab. The used and damaged road runs below keep the same material order.
     */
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
     * Fresh sidewalks in asphalt, brick, stone, panel and quartz, then the bicycle lane, each
     * block followed by its slab. The used and damaged sidewalk runs keep this order.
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
     * Start of the used_ prefix set. The asphalt road and its slab sit under the Roads heading,
     * and the rest of the used set continues after the comment below.
     */
    public static final RegistryObject<class_1747> USED_ASPHALT_ROAD = ITEMS.register("used_asphalt_road", () -> new class_1747(ModBlocks.USED_ASPHALT_ROAD.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> USED_ASPHALT_ROAD_SLAB = ITEMS.register("used_asphalt_road_slab", () -> new class_1747(ModBlocks.USED_ASPHALT_ROAD_SLAB.get(), new class_1792.class_1793()));

    // Block items for used and damaged roads and sidewalks, markings, tunnel lights, edge markers and
    // noise-cancelling walls, each placing the matching block in ModBlocks.
    public static final RegistryObject<class_1747> USED_BRICK_ROAD = ITEMS.register("used_brick_road", () -> new class_1747(ModBlocks.USED_BRICK_ROAD.get(), new class_1792.class_1793()));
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
     * Damaged roads begin here: the third prefix after fresh_ and used_, with the same six road
     * materials in the same order.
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
    /**
     * Damaged sidewalks and bicycle lane, mirroring the fresh and used sidewalk runs material for
     * material.
     */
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
     * Road markings: plain block items whose ids end in "_marking", each wrapping the ModBlocks
     * field of the same name.
     */
    public static final RegistryObject<class_1747> CENTER_LINE_MARKING = ITEMS.register("center_line_marking", () -> new class_1747(ModBlocks.CENTER_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> HALF_LINE_MARKING = ITEMS.register("half_line_marking", () -> new class_1747(ModBlocks.HALF_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DOUBLE_LINE_MARKING = ITEMS.register("double_line_marking", () -> new class_1747(ModBlocks.DOUBLE_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> HALF_DOUBLE_LINE_MARKING = ITEMS.register("half_double_line_marking", () -> new class_1747(ModBlocks.HALF_DOUBLE_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TRIANGLES_MARKING = ITEMS.register("triangles_marking", () -> new class_1747(ModBlocks.TRIANGLES_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STOP_LINE_MARKING = ITEMS.register("stop_line_marking", () -> new class_1747(ModBlocks.STOP_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING_LINE_MARKING = ITEMS.register("pedestrian_crossing_line_marking", () -> new class_1747(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TEXT_MARKING = ITEMS.register("text_marking", () -> new class_1747(ModBlocks.TEXT_MARKING.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ARROW_MARKING = ITEMS.register("arrow_marking", () -> new class_1747(ModBlocks.ARROW_MARKING.get(), new class_1792.class_1793()));
    /**
     * Turn arrow markings. Left and right come as separate ids, and left_right_arrow_marking is a
     * third entry, not a combination of the two.
     */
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
    /**
     * platform_edge_line_marking is the last marking; the tunnel lights follow.
     */
    public static final RegistryObject<class_1747> PLATFORM_EDGE_LINE_MARKING = ITEMS.register("platform_edge_line_marking", () -> new class_1747(ModBlocks.PLATFORM_EDGE_LINE_MARKING.get(), new class_1792.class_1793()));
    /**
     * Tunnel lights in old and current styles.
     */
    public static final RegistryObject<class_1747> OLD_TUNNEL_LIGHT = ITEMS.register("old_tunnel_light", () -> new class_1747(ModBlocks.OLD_TUNNEL_LIGHT.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TUNNEL_LIGHT = ITEMS.register("tunnel_light", () -> new class_1747(ModBlocks.TUNNEL_LIGHT.get(), new class_1792.class_1793()));
    /**
     * Two temporary road edge markers, told apart only by the digit suffix.
     */
    public static final RegistryObject<class_1747> TEMPORARY_ROAD_EDGE_MARKER1 = ITEMS.register("temporary_road_edge_marker1", () -> new class_1747(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER1.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TEMPORARY_ROAD_EDGE_MARKER2 = ITEMS.register("temporary_road_edge_marker2", () -> new class_1747(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER2.get(), new class_1792.class_1793()));
    /**
     * Noise-cancelling walls in green, glass and gray.
     */
    public static final RegistryObject<class_1747> GREEN_NOISE_CANCELLING_WALL = ITEMS.register("green_noise_cancelling_wall", () -> new class_1747(ModBlocks.GREEN_NOISE_CANCELLING_WALL.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GLASS_NOISE_CANCELLING_WALL = ITEMS.register("glass_noise_cancelling_wall", () -> new class_1747(ModBlocks.GLASS_NOISE_CANCELLING_WALL.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GRAY_NOISE_CANCELLING_WALL = ITEMS.register("gray_noise_cancelling_wall", () -> new class_1747(ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), new class_1792.class_1793()));

    /**
     * Benches in metal, wooden and bus-stop styles, then bins in old, modern light and modern dark
     * styles.
     */
    public static final RegistryObject<class_1747> METAL_BENCH = ITEMS.register("metal_bench", () -> new class_1747(ModBlocks.METAL_BENCH.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> WOODEN_BENCH = ITEMS.register("wooden_bench", () -> new class_1747(ModBlocks.WOODEN_BENCH.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUS_STOP_BENCH = ITEMS.register("bus_stop_bench", () -> new class_1747(ModBlocks.BUS_STOP_BENCH.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> OLD_BIN = ITEMS.register("old_bin", () -> new class_1747(ModBlocks.OLD_BIN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MODERN_LIGHT_BIN = ITEMS.register("modern_light_bin", () -> new class_1747(ModBlocks.MODERN_LIGHT_BIN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MODERN_DARK_BIN = ITEMS.register("modern_dark_bin", () -> new class_1747(ModBlocks.MODERN_DARK_BIN.get(), new class_1792.class_1793()));

    /**
     * The tool entries from here take settings only and no block, and the holder type is
     * class_1792. SidewalkTool, RoadTool, EscalatorTool, TransportStopPocketTool and ReadInAntenna
     * chain method_7889(1) onto the settings. StreetlampTool and the pavilion, entrance and
     * tunnelling entries pass plain settings.
     */
    public static final RegistryObject<class_1792> SIDEWALK_TOOL = ITEMS.register("sidewalk_tool", () -> new SidewalkTool(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> ROAD_TOOL = ITEMS.register("road_tool", () -> new RoadTool(new class_1792.class_1793().method_7889(1)));
    /**
     * StreetlampTool is the one entry in this run of tools without the method_7889(1) call; the
     * entries before and after it have it.
     */
    public static final RegistryObject<class_1792> STREETLAMP_TOOL = ITEMS.register("streetlamp_tool", () -> new StreetlampTool(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> ESCALATOR_TOOL = ITEMS.register("escalator_tool", () -> new EscalatorTool(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> TRANSPORT_STOP_POCKET_TOOL = ITEMS.register("transport_stop_pocket_tool", () -> new TransportStopPocketTool(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> READ_IN_ANTENNA = ITEMS.register("read_in_antenna", () -> new ReadInAntenna(new class_1792.class_1793().method_7889(1)));
    /**
     * The field and id drop the Tool suffix that the class WaitingPavilionTool carries.
     */
    public static final RegistryObject<class_1792> WAITING_PAVILION = ITEMS.register("waiting_pavilion", () -> new WaitingPavilionTool(new class_1792.class_1793()));
    /**
     * The field and id say underground_station_entrance, while the class is UndergroundEntrance.
     */
    public static final RegistryObject<class_1792> UNDERGROUND_STATION_ENTRANCE = ITEMS.register("underground_station_entrance", () -> new UndergroundEntrance(new class_1792.class_1793()));
    /**
     * The id spells "tunnelling" with two l's and the class TunnelingMachine uses one. Only the id
     * string is registered, so renaming the class leaves the id alone.
     */
    public static final RegistryObject<class_1792> TUNNELLING_MACHINE = ITEMS.register("tunnelling_machine", () -> new TunnelingMachine(new class_1792.class_1793()));
    /**
     * Four platform ids share PlatformTool and differ only in the int passed first: 1 for left
     * railway, 2 for right railway, 3 for left underground and 4 for right underground. That
     * number is the only thing that sets these items apart in this file, so reusing a value would
     * give two ids the same configuration.
     */
    public static final RegistryObject<class_1792> LEFT_RAILWAY_PLATFORM = ITEMS.register("left_railway_platform", () -> new PlatformTool(1, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> RIGHT_RAILWAY_PLATFORM = ITEMS.register("right_railway_platform", () -> new PlatformTool(2, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> LEFT_UNDERGROUND_PLATFORM = ITEMS.register("left_underground_platform", () -> new PlatformTool(3, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> RIGHT_UNDERGROUND_PLATFORM = ITEMS.register("right_underground_platform", () -> new PlatformTool(4, new class_1792.class_1793()));
    /**
     * ScooterItem takes only settings. Unlike CarItem and TransportItem, it is given no code
     * string.
     */
    public static final RegistryObject<class_1792> SCOOTER = ITEMS.register("scooter", () -> new ScooterItem(new class_1792.class_1793()));

    /**
     * CarItem takes settings, a model code, a colour word and a flag. For model "0201", the five
     * ids ending in "_a" pass true and the five ending in "_m" pass false. The colour string
     * equals the colour part of the id: ptm_0201_blue_m passes "blue" and false.
     */
    public static final RegistryObject<class_1792> PTM_0201_WHITE_A = ITEMS.register("ptm_0201_white_a", () -> new CarItem(new class_1792.class_1793(), "0201", "white", true));
    public static final RegistryObject<class_1792> PTM_0201_BLACK_A = ITEMS.register("ptm_0201_black_a", () -> new CarItem(new class_1792.class_1793(), "0201", "black", true));
    public static final RegistryObject<class_1792> PTM_0201_GREEN_A = ITEMS.register("ptm_0201_green_a", () -> new CarItem(new class_1792.class_1793(), "0201", "green", true));
    public static final RegistryObject<class_1792> PTM_0201_BLUE_A = ITEMS.register("ptm_0201_blue_a", () -> new CarItem(new class_1792.class_1793(), "0201", "blue", true));
    public static final RegistryObject<class_1792> PTM_0201_RED_A = ITEMS.register("ptm_0201_red_a", () -> new CarItem(new class_1792.class_1793(), "0201", "red", true));
    /**
     * Second half of the 0201 set, with the same five colours in the same order as above but
     * passing false.
     */
    public static final RegistryObject<class_1792> PTM_0201_WHITE_M = ITEMS.register("ptm_0201_white_m", () -> new CarItem(new class_1792.class_1793(), "0201", "white", false));
    public static final RegistryObject<class_1792> PTM_0201_BLACK_M = ITEMS.register("ptm_0201_black_m", () -> new CarItem(new class_1792.class_1793(), "0201", "black", false));
    public static final RegistryObject<class_1792> PTM_0201_GREEN_M = ITEMS.register("ptm_0201_green_m", () -> new CarItem(new class_1792.class_1793(), "0201", "green", false));
    public static final RegistryObject<class_1792> PTM_0201_BLUE_M = ITEMS.register("ptm_0201_blue_m", () -> new CarItem(new class_1792.class_1793(), "0201", "blue", false));
    public static final RegistryObject<class_1792> PTM_0201_RED_M = ITEMS.register("ptm_0201_red_m", () -> new CarItem(new class_1792.class_1793(), "0201", "red", false));

    /**
     * Model "0203" repeats the 0201 layout exactly: white, black, green, blue and red, first with
     * true and then with false.
     */
    public static final RegistryObject<class_1792> PTM_0203_WHITE_A = ITEMS.register("ptm_0203_white_a", () -> new CarItem(new class_1792.class_1793(), "0203", "white", true));
    public static final RegistryObject<class_1792> PTM_0203_BLACK_A = ITEMS.register("ptm_0203_black_a", () -> new CarItem(new class_1792.class_1793(), "0203", "black", true));
    public static final RegistryObject<class_1792> PTM_0203_GREEN_A = ITEMS.register("ptm_0203_green_a", () -> new CarItem(new class_1792.class_1793(), "0203", "green", true));
    public static final RegistryObject<class_1792> PTM_0203_BLUE_A = ITEMS.register("ptm_0203_blue_a", () -> new CarItem(new class_1792.class_1793(), "0203", "blue", true));
    public static final RegistryObject<class_1792> PTM_0203_RED_A = ITEMS.register("ptm_0203_red_a", () -> new CarItem(new class_1792.class_1793(), "0203", "red", true));
    public static final RegistryObject<class_1792> PTM_0203_WHITE_M = ITEMS.register("ptm_0203_white_m", () -> new CarItem(new class_1792.class_1793(), "0203", "white", false));
    public static final RegistryObject<class_1792> PTM_0203_BLACK_M = ITEMS.register("ptm_0203_black_m", () -> new CarItem(new class_1792.class_1793(), "0203", "black", false));
    public static final RegistryObject<class_1792> PTM_0203_GREEN_M = ITEMS.register("ptm_0203_green_m", () -> new CarItem(new class_1792.class_1793(), "0203", "green", false));
    public static final RegistryObject<class_1792> PTM_0203_BLUE_M = ITEMS.register("ptm_0203_blue_m", () -> new CarItem(new class_1792.class_1793(), "0203", "blue", false));
    public static final RegistryObject<class_1792> PTM_0203_RED_M = ITEMS.register("ptm_0203_red_m", () -> new CarItem(new class_1792.class_1793(), "0203", "red", false));

    /**
     * TransportItem gets settings and a four-digit code string equal to the digits in its id, so
     * ptm_1130 passes "1130". The code and the id are written separately, so editing one without
     * the other leaves them disagreeing.
     */
    public static final RegistryObject<class_1792> PTM_1130 = ITEMS.register("ptm_1130", () -> new TransportItem(new class_1792.class_1793(), "1130"));
    public static final RegistryObject<class_1792> PTM_1140 = ITEMS.register("ptm_1140", () -> new TransportItem(new class_1792.class_1793(), "1140"));
    public static final RegistryObject<class_1792> PTM_1150 = ITEMS.register("ptm_1150", () -> new TransportItem(new class_1792.class_1793(), "1150"));
    public static final RegistryObject<class_1792> PTM_1151 = ITEMS.register("ptm_1151", () -> new TransportItem(new class_1792.class_1793(), "1151"));
    public static final RegistryObject<class_1792> PTM_1155 = ITEMS.register("ptm_1155", () -> new TransportItem(new class_1792.class_1793(), "1155"));
    public static final RegistryObject<class_1792> PTM_1156 = ITEMS.register("ptm_1156", () -> new TransportItem(new class_1792.class_1793(), "1156"));
    public static final RegistryObject<class_1792> PTM_1160 = ITEMS.register("ptm_1160", () -> new TransportItem(new class_1792.class_1793(), "1160"));
    public static final RegistryObject<class_1792> PTM_1161 = ITEMS.register("ptm_1161", () -> new TransportItem(new class_1792.class_1793(), "1161"));
    public static final RegistryObject<class_1792> PTM_1210 = ITEMS.register("ptm_1210", () -> new TransportItem(new class_1792.class_1793(), "1210"));
    public static final RegistryObject<class_1792> PTM_1235 = ITEMS.register("ptm_1235", () -> new TransportItem(new class_1792.class_1793(), "1235"));
    public static final RegistryObject<class_1792> PTM_1236 = ITEMS.register("ptm_1236", () -> new TransportItem(new class_1792.class_1793(), "1236"));
    public static final RegistryObject<class_1792> PTM_1240 = ITEMS.register("ptm_1240", () -> new TransportItem(new class_1792.class_1793(), "1240"));
    public static final RegistryObject<class_1792> PTM_1241 = ITEMS.register("ptm_1241", () -> new TransportItem(new class_1792.class_1793(), "1241"));
    public static final RegistryObject<class_1792> PTM_1250 = ITEMS.register("ptm_1250", () -> new TransportItem(new class_1792.class_1793(), "1250"));
    public static final RegistryObject<class_1792> PTM_1251 = ITEMS.register("ptm_1251", () -> new TransportItem(new class_1792.class_1793(), "1251"));
    public static final RegistryObject<class_1792> PTM_1255 = ITEMS.register("ptm_1255", () -> new TransportItem(new class_1792.class_1793(), "1255"));
    public static final RegistryObject<class_1792> PTM_1260 = ITEMS.register("ptm_1260", () -> new TransportItem(new class_1792.class_1793(), "1260"));
    public static final RegistryObject<class_1792> PTM_1261 = ITEMS.register("ptm_1261", () -> new TransportItem(new class_1792.class_1793(), "1261"));
    public static final RegistryObject<class_1792> PTM_1280 = ITEMS.register("ptm_1280", () -> new TransportItem(new class_1792.class_1793(), "1280"));
    public static final RegistryObject<class_1792> PTM_1281 = ITEMS.register("ptm_1281", () -> new TransportItem(new class_1792.class_1793(), "1281"));
    public static final RegistryObject<class_1792> PTM_1320 = ITEMS.register("ptm_1320", () -> new TransportItem(new class_1792.class_1793(), "1320"));
    public static final RegistryObject<class_1792> PTM_1322 = ITEMS.register("ptm_1322", () -> new TransportItem(new class_1792.class_1793(), "1322"));
    public static final RegistryObject<class_1792> PTM_1350 = ITEMS.register("ptm_1350", () -> new TransportItem(new class_1792.class_1793(), "1350"));
    public static final RegistryObject<class_1792> PTM_1351 = ITEMS.register("ptm_1351", () -> new TransportItem(new class_1792.class_1793(), "1351"));
    public static final RegistryObject<class_1792> PTM_1352 = ITEMS.register("ptm_1352", () -> new TransportItem(new class_1792.class_1793(), "1352"));
    public static final RegistryObject<class_1792> PTM_1354 = ITEMS.register("ptm_1354", () -> new TransportItem(new class_1792.class_1793(), "1354"));
    public static final RegistryObject<class_1792> PTM_1355 = ITEMS.register("ptm_1355", () -> new TransportItem(new class_1792.class_1793(), "1355"));
    public static final RegistryObject<class_1792> PTM_1356 = ITEMS.register("ptm_1356", () -> new TransportItem(new class_1792.class_1793(), "1356"));
    public static final RegistryObject<class_1792> PTM_1360 = ITEMS.register("ptm_1360", () -> new TransportItem(new class_1792.class_1793(), "1360"));
    public static final RegistryObject<class_1792> PTM_1361 = ITEMS.register("ptm_1361", () -> new TransportItem(new class_1792.class_1793(), "1361"));
    public static final RegistryObject<class_1792> PTM_1362 = ITEMS.register("ptm_1362", () -> new TransportItem(new class_1792.class_1793(), "1362"));

    /**
     * In this run some ids get a ComingSoonItem, which takes settings only and no code. ptm_2162
     * and ptm_2352 get a TransportItem with their digits. Switching an entry between the two means
     * changing the constructor and the code argument, while the id string stays as it is.
     */
    public static final RegistryObject<class_1792> PTM_2052 = ITEMS.register("ptm_2052", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_2152 = ITEMS.register("ptm_2152", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_2162 = ITEMS.register("ptm_2162", () -> new TransportItem(new class_1792.class_1793(), "2162"));
    public static final RegistryObject<class_1792> PTM_2252 = ITEMS.register("ptm_2252", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_2262 = ITEMS.register("ptm_2262", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_2352 = ITEMS.register("ptm_2352", () -> new TransportItem(new class_1792.class_1793(), "2352"));
    public static final RegistryObject<class_1792> PTM_2362 = ITEMS.register("ptm_2362", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_2372 = ITEMS.register("ptm_2372", () -> new ComingSoonItem(new class_1792.class_1793()));

    /**
     * The same mix for the 3xxx codes: ptm_3052, ptm_3172, ptm_3352 and ptm_3372 use
     * TransportItem, and the other five use ComingSoonItem.
     */
    public static final RegistryObject<class_1792> PTM_3042 = ITEMS.register("ptm_3042", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_3052 = ITEMS.register("ptm_3052", () -> new TransportItem(new class_1792.class_1793(), "3052"));
    public static final RegistryObject<class_1792> PTM_3062 = ITEMS.register("ptm_3062", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_3162 = ITEMS.register("ptm_3162", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_3172 = ITEMS.register("ptm_3172", () -> new TransportItem(new class_1792.class_1793(), "3172"));
    public static final RegistryObject<class_1792> PTM_3262 = ITEMS.register("ptm_3262", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_3272 = ITEMS.register("ptm_3272", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_3352 = ITEMS.register("ptm_3352", () -> new TransportItem(new class_1792.class_1793(), "3352"));
    public static final RegistryObject<class_1792> PTM_3372 = ITEMS.register("ptm_3372", () -> new TransportItem(new class_1792.class_1793(), "3372"));

    /**
     * These ids contain a literal "x" (ptm_40x4). Every entry in this group and in the 5x runs
     * below uses ComingSoonItem, so no code string is passed.
     */
    public static final RegistryObject<class_1792> PTM_40x4 = ITEMS.register("ptm_40x4", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_41x4 = ITEMS.register("ptm_41x4", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_42x4 = ITEMS.register("ptm_42x4", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_43x4 = ITEMS.register("ptm_43x4", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_41x9 = ITEMS.register("ptm_41x9", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_42x9 = ITEMS.register("ptm_42x9", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_43x9 = ITEMS.register("ptm_43x9", () -> new ComingSoonItem(new class_1792.class_1793()));

    /**
     * The 5x0 entries, from ptm_50x0 to ptm_53x0, then ptm_51x3, all ComingSoonItem.
     */
    public static final RegistryObject<class_1792> PTM_50x0 = ITEMS.register("ptm_50x0", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_51x0 = ITEMS.register("ptm_51x0", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_52x0 = ITEMS.register("ptm_52x0", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_53x0 = ITEMS.register("ptm_53x0", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_51x3 = ITEMS.register("ptm_51x3", () -> new ComingSoonItem(new class_1792.class_1793()));

    /**
     * ptm_52x3 and ptm_53x3 continue the 5x3 entries after a blank line, still as ComingSoonItem.
     */
    public static final RegistryObject<class_1792> PTM_52x3 = ITEMS.register("ptm_52x3", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_53x3 = ITEMS.register("ptm_53x3", () -> new ComingSoonItem(new class_1792.class_1793()));
    /**
     * ptm_6317 and ptm_6318 close the vehicle ids, also as ComingSoonItem.
     */
    public static final RegistryObject<class_1792> PTM_6317 = ITEMS.register("ptm_6317", () -> new ComingSoonItem(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> PTM_6318 = ITEMS.register("ptm_6318", () -> new ComingSoonItem(new class_1792.class_1793()));

    /**
     * LinkingWire takes plain settings. METAL_LEVER below adds method_7889(1), as several of the
     * tool entries above do.
     */
    public static final RegistryObject<class_1792> LINKING_WIRE = ITEMS.register("linking_wire",() -> new LinkingWire(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> METAL_LEVER = ITEMS.register("metal_lever",() -> new MetalLever(new class_1792.class_1793().method_7889(1)));
    /**
     * The three ticket ids use class_1792 itself with no subclass, so nothing in this file gives
     * them behaviour of their own. Valid, used and not-valid are three separate ids.
     */
    public static final RegistryObject<class_1792> TICKET_VALID = ITEMS.register("ticket_valid",() -> new class_1792(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> TICKET_USED = ITEMS.register("ticket_used",() -> new class_1792(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> TICKET_NOT_VALID = ITEMS.register("ticket_not_valid",() -> new class_1792(new class_1792.class_1793()));
    /**
     * TransportCard and BankCard take plain settings, with no method_7889 call.
     */
    public static final RegistryObject<class_1792> TRANSPORT_CARD = ITEMS.register("transport_card",() -> new TransportCard(new class_1792.class_1793()));
    public static final RegistryObject<class_1792> BANK_CARD = ITEMS.register("bank_card",() -> new BankCard(new class_1792.class_1793()));
    /**
     * The wrenches, tape measure and smartphone all pass method_7889(1). VEHICLE_REMOVER's id is
     * "vehicle_remover", while its class is VehicleRemoverWrench.
     */
    public static final RegistryObject<class_1792> TRANSPORT_WRENCH = ITEMS.register("transport_wrench",() -> new TransportWrench(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> VEHICLE_REMOVER = ITEMS.register("vehicle_remover",() -> new VehicleRemoverWrench(new class_1792.class_1793().method_7889(1)));
    /**
     * TECHNICAL_WRENCH is a bare class_1792 with method_7889(1), unlike the two wrenches above,
     * which have their own classes.
     */
    public static final RegistryObject<class_1792> TECHNICAL_WRENCH = ITEMS.register("technical_wrench",() -> new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> TAPE_MEASURE = ITEMS.register("tape_measure",() -> new TapeMeasure(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> SMARTPHONE = ITEMS.register("smartphone",() -> new Smartphone(new class_1792.class_1793().method_7889(1)));

    /**
     * Armor entries go through PlatformArmor.create with a ModArmorMaterials material, a
     * class_1738.class_8051 constant and settings. Across all sets the constant follows the id:
     * field_41937 with boots, field_41936 with leggings, field_41935 with chestplates and vests,
     * and field_41934 with helmets.
     */
    public static final RegistryObject<class_1792> BULLETPROOF_BOOTS = ITEMS.register("bulletproof_boots",
            () -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> BULLETPROOF_LEGGINGS = ITEMS.register("bulletproof_leggings",
            () -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> BULLETPROOF_CHESTPLATE = ITEMS.register("bulletproof_chestplate",
            () -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> BULLETPROOF_HELMET = ITEMS.register("bulletproof_helmet",
            () -> PlatformArmor.create(ModArmorMaterials.BULLETPROOF, class_1738.class_8051.field_41934, new class_1792.class_1793()));

    /**
     * The same four pieces, with ModArmorMaterials.FIREPROOF. The only other difference from the
     * bulletproof set is the extra method_24359() call on each settings object.
     */
    public static final RegistryObject<class_1792> FIREPROOF_BOOTS = ITEMS.register("fireproof_boots",
            () -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41937, new class_1792.class_1793().method_24359()));
    public static final RegistryObject<class_1792> FIREPROOF_LEGGINGS = ITEMS.register("fireproof_leggings",
            () -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41936, new class_1792.class_1793().method_24359()));
    public static final RegistryObject<class_1792> FIREPROOF_CHESTPLATE = ITEMS.register("fireproof_chestplate",
            () -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41935, new class_1792.class_1793().method_24359()));
    public static final RegistryObject<class_1792> FIREPROOF_HELMET = ITEMS.register("fireproof_helmet",
            () -> PlatformArmor.create(ModArmorMaterials.FIREPROOF, class_1738.class_8051.field_41934, new class_1792.class_1793().method_24359()));

    /**
     * Single-piece sets: the medical vest uses MEDICAL, and the yellow and orange vests below use
     * TRAFFIC1 and TRAFFIC2. All three use the chestplate constant.
     */
    public static final RegistryObject<class_1792> MEDICAL_VEST = ITEMS.register("medical_vest",
            () -> PlatformArmor.create(ModArmorMaterials.MEDICAL, class_1738.class_8051.field_41935, new class_1792.class_1793()));

    public static final RegistryObject<class_1792> YELLOW_REFLECTIVE_VEST = ITEMS.register("yellow_reflective_vest",
            () -> PlatformArmor.create(ModArmorMaterials.TRAFFIC1, class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final RegistryObject<class_1792> ORANGE_REFLECTIVE_VEST = ITEMS.register("orange_reflective_vest",
            () -> PlatformArmor.create(ModArmorMaterials.TRAFFIC2, class_1738.class_8051.field_41935, new class_1792.class_1793()));

    /**
     * The keycard and old car keys are bare class_1792 with method_7889(1), while CAR_KEYS uses
     * ModernCarKeys with the same setting.
     */
    public static final RegistryObject<class_1792> KEYCARD = ITEMS.register("keycard", () -> new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> OLD_CAR_KEYS = ITEMS.register("old_car_keys",() -> new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final RegistryObject<class_1792> CAR_KEYS = ITEMS.register("car_keys",() -> new ModernCarKeys(new class_1792.class_1793().method_7889(1)));

    /**
     * The holder is typed PedestrianSpawnEgg rather than class_1792, so callers get the subclass
     * directly. It receives the ModEntities.PEDESTRIAN holder itself, without calling get(), along
     * with two int literals and settings.
     */
    public static final RegistryObject<PedestrianSpawnEgg> PEDESTRIAN_SPAWN_EGG = ITEMS.register("pedestrian_spawn_egg",
        () -> new PedestrianSpawnEgg(ModEntities.PEDESTRIAN, -3355393, -6710785, new class_1792.class_1793()));

    /**
     * Uses class_1826 directly and calls ModEntities.PIGEON.get() inside the supplier, so the
     * pigeon entity entry must already resolve when this supplier runs. The two hex literals are
     * passed as given.
     */
    public static final RegistryObject<class_1826> PIGEON_SPAWN_EGG = ITEMS.register("pigeon_spawn_egg",
        () -> new class_1826(ModEntities.PIGEON.get(), 0x7A7A7A, 0x444444, new class_1792.class_1793()));

    /**
     * Sign entries start here. Variant digits are part of the name, as with sharp_left_sign2
     * wrapping ModBlocks.SHARP_LEFT_SIGN2; the digit sits after "sign" in these two ids but before
     * it in ids such as road_narrows3_sign.
     */
    public static final RegistryObject<class_1747> SHARP_LEFT_SIGN = ITEMS.register("sharp_left_sign", () ->
            new class_1747(ModBlocks.SHARP_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SHARP_LEFT_SIGN2 = ITEMS.register("sharp_left_sign2", () ->
            new class_1747(ModBlocks.SHARP_LEFT_SIGN2.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SHARP_RIGHT_SIGN = ITEMS.register("sharp_right_sign", () ->
            new class_1747(ModBlocks.SHARP_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SHARP_RIGHT_SIGN2 = ITEMS.register("sharp_right_sign2", () ->
            new class_1747(ModBlocks.SHARP_RIGHT_SIGN2.get(), new class_1792.class_1793()));

    /**
     * Seven name sign colours: blue, yellow, green, brown, red, black and white. This order does
     * not follow the sixteen-colour sequence of the block groups above.
     */
    public static final RegistryObject<class_1747> BLUE_NAME_SIGN = ITEMS.register("blue_name_sign", () ->
            new class_1747(ModBlocks.BLUE_NAME_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> YELLOW_NAME_SIGN = ITEMS.register("yellow_name_sign", () ->
            new class_1747(ModBlocks.YELLOW_NAME_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> GREEN_NAME_SIGN = ITEMS.register("green_name_sign", () ->
            new class_1747(ModBlocks.GREEN_NAME_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BROWN_NAME_SIGN = ITEMS.register("brown_name_sign", () ->
            new class_1747(ModBlocks.BROWN_NAME_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RED_NAME_SIGN = ITEMS.register("red_name_sign", () ->
            new class_1747(ModBlocks.RED_NAME_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BLACK_NAME_SIGN = ITEMS.register("black_name_sign", () ->
            new class_1747(ModBlocks.BLACK_NAME_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> WHITE_NAME_SIGN = ITEMS.register("white_name_sign", () ->
            new class_1747(ModBlocks.WHITE_NAME_SIGN.get(), new class_1792.class_1793()));
    /**
     * Regulatory and warning signs follow one per entry, each wrapping the ModBlocks field that
     * shares its name.
     */
    public static final RegistryObject<class_1747> GIVE_WAY_SIGN = ITEMS.register("give_way_sign", () ->
            new class_1747(ModBlocks.GIVE_WAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ROADWORKS_SIGN = ITEMS.register("roadworks_sign", () ->
            new class_1747(ModBlocks.ROADWORKS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_ENTRY_SIGN = ITEMS.register("no_entry_sign", () ->
            new class_1747(ModBlocks.NO_ENTRY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> STOP_SIGN = ITEMS.register("stop_sign", () ->
            new class_1747(ModBlocks.STOP_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PARKING_SIGN = ITEMS.register("parking_sign", () ->
            new class_1747(ModBlocks.PARKING_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> KEEP_RIGHT_SIGN = ITEMS.register("keep_right_sign", () ->
            new class_1747(ModBlocks.KEEP_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> KEEP_LEFT_SIGN = ITEMS.register("keep_left_sign", () ->
            new class_1747(ModBlocks.KEEP_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> MAIN_ROAD_SIGN = ITEMS.register("main_road_sign", () ->
            new class_1747(ModBlocks.MAIN_ROAD_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PLATFORM_CLOSED_SIGN = ITEMS.register("platform_closed_sign", () ->
            new class_1747(ModBlocks.PLATFORM_CLOSED_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_VEHICLES_WATER_POLLUTANTS_SIGN = ITEMS.register("no_vehicles_water_pollutants_sign", () ->
            new class_1747(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_VEHICLES_EXPLOSIVES_SIGN = ITEMS.register("no_vehicles_explosives_sign", () ->
            new class_1747(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_VEHICLES_DANGEROUS_GOODS_SIGN = ITEMS.register("no_vehicles_dangerous_goods_sign", () ->
            new class_1747(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_VEHICLES_SIGN = ITEMS.register("no_vehicles_sign", () ->
            new class_1747(ModBlocks.NO_VEHICLES_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_U_TURN_SIGN = ITEMS.register("no_u_turn_sign", () ->
            new class_1747(ModBlocks.NO_U_TURN_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_STOPPING_SIGN = ITEMS.register("no_stopping_sign", () ->
            new class_1747(ModBlocks.NO_STOPPING_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_VEHICLES_TRAILER_SIGN = ITEMS.register("no_vehicles_trailer_sign", () ->
            new class_1747(ModBlocks.NO_VEHICLES_TRAILER_SIGN.get(), new class_1792.class_1793()));
    /**
     * The field NO_PEDASTRIANS_SIGN and ModBlocks.NO_PEDASTRIANS_SIGN share one spelling, while
     * the id is "no_pedestrians_sign". Java code must use the field spelling and data files the id
     * spelling.
     */
    public static final RegistryObject<class_1747> NO_PEDASTRIANS_SIGN = ITEMS.register("no_pedestrians_sign", () ->
            new class_1747(ModBlocks.NO_PEDASTRIANS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_CYCLES_SIGN = ITEMS.register("no_cycles_sign", () ->
            new class_1747(ModBlocks.NO_CYCLES_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_PARKING_SIGN = ITEMS.register("no_parking_sign", () ->
            new class_1747(ModBlocks.NO_PARKING_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_OVERTAKING_END_SIGN = ITEMS.register("no_overtaking_end_sign", () ->
            new class_1747(ModBlocks.NO_OVERTAKING_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN = ITEMS.register("no_overtaking_heavy_vehicles_end_sign", () ->
            new class_1747(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> NO_RIGHT_TURN_SIGN = ITEMS.register("no_right_turn_sign", () ->
            new class_1747(ModBlocks.NO_RIGHT_TURN_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ONE_WAY_SIGN = ITEMS.register("one_way_sign", () ->
            new class_1747(ModBlocks.ONE_WAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ONE_WAY_END_SIGN = ITEMS.register("one_way_end_sign", () ->
            new class_1747(ModBlocks.ONE_WAY_END_SIGN.get(), new class_1792.class_1793()));
    /**
     * Road narrows signs, registered from 3 down to the unnumbered variant, each a separate id.
     */
    public static final RegistryObject<class_1747> ROAD_NARROWS3_SIGN = ITEMS.register("road_narrows3_sign", () ->
            new class_1747(ModBlocks.ROAD_NARROWS3_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ROAD_NARROWS2_SIGN = ITEMS.register("road_narrows2_sign", () ->
            new class_1747(ModBlocks.ROAD_NARROWS2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> ROAD_NARROWS_SIGN = ITEMS.register("road_narrows_sign", () ->
            new class_1747(ModBlocks.ROAD_NARROWS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN = ITEMS.register("priority_over_oncoming_traffic_sign", () ->
            new class_1747(ModBlocks.PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_ZONE_SIGN = ITEMS.register("pedestrian_zone_sign", () ->
            new class_1747(ModBlocks.PEDESTRIAN_ZONE_SIGN.get(), new class_1792.class_1793()));
    /**
     * Four pedestrian crossing sign variants, numbered from 4 down to 1, each a separate id and
     * block.
     */
    public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING4_SIGN = ITEMS.register("pedestrian_crossing4_sign", () ->
            new class_1747(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING3_SIGN = ITEMS.register("pedestrian_crossing3_sign", () ->
            new class_1747(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING2_SIGN = ITEMS.register("pedestrian_crossing2_sign", () ->
            new class_1747(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIAN_CROSSING1_SIGN = ITEMS.register("pedestrian_crossing1_sign", () ->
            new class_1747(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PEDESTRIANS_SIGN = ITEMS.register("pedestrians_sign", () ->
            new class_1747(ModBlocks.PEDESTRIANS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PASS_EITHER_SIDE_SIGN = ITEMS.register("pass_either_side_sign", () ->
            new class_1747(ModBlocks.PASS_EITHER_SIDE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> PARKING_GARAGE_SIGN = ITEMS.register("parking_garage_sign", () ->
            new class_1747(ModBlocks.PARKING_GARAGE_SIGN.get(), new class_1792.class_1793()));

    /**
     * From here to the Signs heading each sign is separated by a blank line, but each is
     * registered the same way as the denser entries above.
     */
    public static final RegistryObject<class_1747> OTHER_DANGER_SIGN = ITEMS.register("other_danger_sign", () ->
            new class_1747(ModBlocks.OTHER_DANGER_SIGN.get(), new class_1792.class_1793()));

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
     * roundabout2_sign wraps its own ModBlocks.ROUNDABOUT2_SIGN and is unrelated in file position
     * to roundabout_sign further up.
     */
    public static final RegistryObject<class_1747> ROUNDABOUT2_SIGN = ITEMS.register("roundabout2_sign", () ->
            new class_1747(ModBlocks.ROUNDABOUT2_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SERIES_OF_CURVES_SIGN = ITEMS.register("series_of_curves_sign", () ->
            new class_1747(ModBlocks.SERIES_OF_CURVES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SERIES_OF_CURVES2_SIGN = ITEMS.register("series_of_curves2_sign", () ->
            new class_1747(ModBlocks.SERIES_OF_CURVES2_SIGN.get(), new class_1792.class_1793()));

    /**
     * left2_sign and left_sign here, and right_sign and right2_sign further down, put the digit
     * before "_sign".
     */
    public static final RegistryObject<class_1747> LEFT2_SIGN = ITEMS.register("left2_sign", () ->
            new class_1747(ModBlocks.LEFT2_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LEFT_SIGN = ITEMS.register("left_sign", () ->
            new class_1747(ModBlocks.LEFT_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> U_TURN_SIGN = ITEMS.register("u_turn_sign", () ->
            new class_1747(ModBlocks.U_TURN_SIGN.get(), new class_1792.class_1793()));

    /**
     * u_turn_sign2 puts its digit after "sign", unlike left2_sign just above, and the field and
     * ModBlocks names follow the same spelling.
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

    // Signs
    public static final RegistryObject<class_1747> UNEVEN_SURFACE_SIGN = ITEMS.register("uneven_surface_sign", () -> new class_1747(ModBlocks.UNEVEN_SURFACE_SIGN.get(), new class_1792.class_1793()));
    /**
     * Signs under this heading go back to one entry per line; the shape of each entry is
     * unchanged.
     */
    public static final RegistryObject<class_1747> FALLING_ROCKS_SIGN = ITEMS.register("falling_rocks_sign", () -> new class_1747(ModBlocks.FALLING_ROCKS_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> EXPRESSWAY_END_SIGN = ITEMS.register("expressway_end_sign", () -> new class_1747(ModBlocks.EXPRESSWAY_END_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> BUS_STOP_SIGN = ITEMS.register("bus_stop_sign", () -> new class_1747(ModBlocks.BUS_STOP_SIGN.get(), new class_1792.class_1793()));
    /**
     * Platform information signs come in plain and "blue_"-prefixed pairs for lines and
     * destinations, each colour wrapping its own ModBlocks field.
     */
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
     * straight_left_sign, registered here, pairs by name with straight_sign and
     * straight_right_sign further up but is its own entry.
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
    /**
     * Railway approach signs carry both a side and a digit: approaching_railway_left1_sign and
     * approaching_railway_right1_sign.
     */
    public static final RegistryObject<class_1747> APPROACHING_RAILWAY_LEFT1_SIGN = ITEMS.register("approaching_railway_left1_sign", () -> new class_1747(ModBlocks.APPROACHING_RAILWAY_LEFT1_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> APPROACHING_RAILWAY_RIGHT1_SIGN = ITEMS.register("approaching_railway_right1_sign", () -> new class_1747(ModBlocks.APPROACHING_RAILWAY_RIGHT1_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LEFT_EDGE_SIGN = ITEMS.register("left_edge_sign", () -> new class_1747(ModBlocks.LEFT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DANGEROUS_LEFT_EDGE_SIGN = ITEMS.register("dangerous_left_edge_sign", () -> new class_1747(ModBlocks.DANGEROUS_LEFT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> RIGHT_EDGE_SIGN = ITEMS.register("right_edge_sign", () -> new class_1747(ModBlocks.RIGHT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> DANGEROUS_RIGHT_EDGE_SIGN = ITEMS.register("dangerous_right_edge_sign", () -> new class_1747(ModBlocks.DANGEROUS_RIGHT_EDGE_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SPLIT_AHEAD_SIGN = ITEMS.register("split_ahead_sign", () -> new class_1747(ModBlocks.SPLIT_AHEAD_SIGN.get(), new class_1792.class_1793()));

    /**
     * speed_sign and the city entry and exit signs sit in this group; city_in_sign and
     * city_out_sign are separate ids.
     */
    public static final RegistryObject<class_1747> ONE_WAY_RAILWAY_SIGN = ITEMS.register("one_way_railway_sign", () -> new class_1747(ModBlocks.ONE_WAY_RAILWAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> TWO_WAY_RAILWAY_SIGN = ITEMS.register("two_way_railway_sign", () -> new class_1747(ModBlocks.TWO_WAY_RAILWAY_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> SPEED_SIGN = ITEMS.register("speed_sign", () -> new class_1747(ModBlocks.SPEED_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CITY_IN_SIGN = ITEMS.register("city_in_sign", () -> new class_1747(ModBlocks.CITY_IN_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> CITY_OUT_SIGN = ITEMS.register("city_out_sign", () -> new class_1747(ModBlocks.CITY_OUT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STARTS_LEFT_SIGN = ITEMS.register("lane_starts_left_sign", () -> new class_1747(ModBlocks.LANE_STARTS_LEFT_SIGN.get(), new class_1792.class_1793()));

    /**
     * Lane start and lane end signs, each side in an unnumbered form and a "2" form, all wrapping
     * their own blocks.
     */
    public static final RegistryObject<class_1747> LANE_STARTS_LEFT2_SIGN = ITEMS.register("lane_starts_left2_sign", () -> new class_1747(ModBlocks.LANE_STARTS_LEFT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STARTS_RIGHT_SIGN = ITEMS.register("lane_starts_right_sign", () -> new class_1747(ModBlocks.LANE_STARTS_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_STARTS_RIGHT2_SIGN = ITEMS.register("lane_starts_right2_sign", () -> new class_1747(ModBlocks.LANE_STARTS_RIGHT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_LEFT_SIGN = ITEMS.register("lane_ends_left_sign", () -> new class_1747(ModBlocks.LANE_ENDS_LEFT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_LEFT2_SIGN = ITEMS.register("lane_ends_left2_sign", () -> new class_1747(ModBlocks.LANE_ENDS_LEFT2_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_RIGHT_SIGN = ITEMS.register("lane_ends_right_sign", () -> new class_1747(ModBlocks.LANE_ENDS_RIGHT_SIGN.get(), new class_1792.class_1793()));
    public static final RegistryObject<class_1747> LANE_ENDS_RIGHT2_SIGN = ITEMS.register("lane_ends_right2_sign", () -> new class_1747(ModBlocks.LANE_ENDS_RIGHT2_SIGN.get(), new class_1792.class_1793()));
    /**
     * Lane direction signs come in pairs where the second id inserts "_blue" before "_sign", as in
     * lane_left_sign and lane_left_blue_sign, each wrapping its own ModBlocks field.
     */
    public static final RegistryObject<class_1747> LANE_DIAG_LEFT_SIGN = ITEMS.register("lane_diag_left_sign", () -> new class_1747(ModBlocks.LANE_DIAG_LEFT_SIGN.get(), new class_1792.class_1793()));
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

    /**
     * The remaining lane direction pairs are written across two lines each, with the same plain
     * and blue pairing.
     */
    public static final RegistryObject<class_1747> LANE_STRAIGHT_LEFT_SIGN = ITEMS.register("lane_straight_left_sign",
            () -> new class_1747(ModBlocks.LANE_STRAIGHT_LEFT_SIGN.get(), new class_1792.class_1793()));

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

    /**
     * Lane continue and exit signs, lane_both_continue_sign and lane_both_exit_sign, have no blue
     * variants.
     */
    public static final RegistryObject<class_1747> LANE_BOTH_CONTINUE_SIGN = ITEMS.register("lane_both_continue_sign",
            () -> new class_1747(ModBlocks.LANE_BOTH_CONTINUE_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> LANE_BOTH_EXIT_SIGN = ITEMS.register("lane_both_exit_sign",
            () -> new class_1747(ModBlocks.LANE_BOTH_EXIT_SIGN.get(), new class_1792.class_1793()));

    /**
     * Destination and distance signs each come in a plain form and a "blue_" form.
     */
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

    /**
     * Vehicle signs for bus, truck and car, then the first numbered railway crossing sign.
     */
    public static final RegistryObject<class_1747> BUS_SIGN = ITEMS.register("bus_sign",
            () -> new class_1747(ModBlocks.BUS_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TRUCK_SIGN = ITEMS.register("truck_sign",
            () -> new class_1747(ModBlocks.TRUCK_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> CAR_SIGN = ITEMS.register("car_sign",
            () -> new class_1747(ModBlocks.CAR_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RAILWAY_CROSSING1_SIGN = ITEMS.register("railway_crossing1_sign",
            () -> new class_1747(ModBlocks.RAILWAY_CROSSING1_SIGN.get(), new class_1792.class_1793()));

    /**
     * Additional info signs in seven colours. The colour order differs between the info, text,
     * number and small number groups, so line positions cannot be used to match an entry in one
     * group with one in another.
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

    /**
     * Additional text signs in seven colours, listed white, blue, green, yellow, brown, black and
     * red.
     */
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

    /**
     * Additional number signs, listed white, blue, green, brown, black, red and yellow.
     */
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
     * Small number signs, listed blue, white, green, brown, red, black and yellow.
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
     * Colourful platform line signs in normal and wide forms.
     */
    public static final RegistryObject<class_1747> COLORFUL_PLATFORM_LINES_SIGN = ITEMS.register("colorful_platform_lines_sign",
            () -> new class_1747(ModBlocks.COLORFUL_PLATFORM_LINES_SIGN.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> WIDE_COLORFUL_PLATFORM_LINES_SIGN = ITEMS.register("wide_colorful_platform_lines_sign",
            () -> new class_1747(ModBlocks.WIDE_COLORFUL_PLATFORM_LINES_SIGN.get(), new class_1792.class_1793()));

    /**
     * Line signs, thirteen entries from light pink to black. Where the block groups above use a
     * single colour word, these use light and dark prefixes.
     */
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
     * metal_girder is the last plain class_1747 entry; every entry after it uses
     * BezierBaseBlockItem.
     */
    public static final RegistryObject<class_1747> METAL_GIRDER = ITEMS.register("metal_girder",
            () -> new class_1747(ModBlocks.METAL_GIRDER.get(), new class_1792.class_1793()));

    /**
     * BezierBaseBlockItem takes the same block-and-settings pair as class_1747 and is stored in a
     * class_1747 holder, so it must extend that type. The rails, tram tracks, overhead wires,
     * skyway rails and support wire below all use it.
     */
    public static final RegistryObject<class_1747> RAIL2 = ITEMS.register("rail2",
            () -> new BezierBaseBlockItem(ModBlocks.RAIL2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RAIL3 = ITEMS.register("rail3",
            () -> new BezierBaseBlockItem(ModBlocks.RAIL3.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> RAIL4 = ITEMS.register("rail4",
            () -> new BezierBaseBlockItem(ModBlocks.RAIL4.get(), new class_1792.class_1793()));

    /**
     * Old-style rails with the same 2, 3 and 4 suffix set as the current rails above.
     */
    public static final RegistryObject<class_1747> OLD_RAIL2 = ITEMS.register("old_rail2",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_RAIL2.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OLD_RAIL3 = ITEMS.register("old_rail3",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_RAIL3.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OLD_RAIL4 = ITEMS.register("old_rail4",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_RAIL4.get(), new class_1792.class_1793()));

    /**
     * Tram tracks in current and old styles.
     */
    public static final RegistryObject<class_1747> TRAM_TRACKS = ITEMS.register("tram_tracks",
            () -> new BezierBaseBlockItem(ModBlocks.TRAM_TRACKS.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OLD_TRAM_TRACKS = ITEMS.register("old_tram_tracks",
            () -> new BezierBaseBlockItem(ModBlocks.OLD_TRAM_TRACKS.get(), new class_1792.class_1793()));

    /**
     * Overhead wires in DC and AC forms, followed by the trolleybus wire.
     */
    public static final RegistryObject<class_1747> OVERHEAD_DC_WIRE = ITEMS.register("overhead_dc_wire",
            () -> new BezierBaseBlockItem(ModBlocks.OVERHEAD_DC_WIRE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> OVERHEAD_AC_WIRE = ITEMS.register("overhead_ac_wire",
            () -> new BezierBaseBlockItem(ModBlocks.OVERHEAD_AC_WIRE.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> TROLLEYBUS_WIRE = ITEMS.register("trolleybus_wire",
            () -> new BezierBaseBlockItem(ModBlocks.TROLLEYBUS_WIRE.get(), new class_1792.class_1793()));

    /**
     * Skyway rails in air and ground forms.
     */
    public static final RegistryObject<class_1747> SKYWAY_AIR_RAIL = ITEMS.register("skyway_air_rail",
            () -> new BezierBaseBlockItem(ModBlocks.SKYWAY_AIR_RAIL.get(), new class_1792.class_1793()));

    public static final RegistryObject<class_1747> SKYWAY_GROUND_RAIL = ITEMS.register("skyway_ground_rail",
            () -> new BezierBaseBlockItem(ModBlocks.SKYWAY_GROUND_RAIL.get(), new class_1792.class_1793()));

    /**
     * support_wire is the final registration, so its register call is the last one the static
     * initialiser makes.
     */
    public static final RegistryObject<class_1747> SUPPORT_WIRE = ITEMS.register("support_wire",
            () -> new BezierBaseBlockItem(ModBlocks.SUPPORT_WIRE.get(), new class_1792.class_1793()));
}
