/*
 * Fills the Estonian (et_ee) language table for the mod's blocks, items, entities, sounds, key
 * bindings and screen texts. The constructor fixes the locale and hands the class_2403 up to
 * CustomLangProvider. addTranslations overrides a parent method and does nothing but issue add
 * calls, one per entry, each pairing a key with its Estonian text. Keys reach add in two forms:
 * literal dotted strings such as "ptm2.taxi.order", or objects taken with .get() from ModBlocks,
 * ModItems, ModEntities and ModSounds, plus ModKeys fields passed as they are. The class keeps no
 * state of its own, and every .get() runs while addTranslations executes, so each of those entries
 * must be able to return its object at that point.
 */
package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_1792;
import net.minecraft.class_2403;

/**
 * Declares no fields. The locale is fixed by the constructor, and every entry lives as a call
 * inside addTranslations, so the whole table is defined by the order-independent list of add calls
 * below.
 */
public class DictionaryEE extends CustomLangProvider {
    public DictionaryEE(class_2403 gen) {
        // Minecraft locale codes are lowercase language_region. "et_ee" is the code the client
        // selects for Estonian, so another spelling or case would produce a table that never loads
        // for it. The class_2403 is passed straight through, and each instance produces exactly
        // one language.
        super(gen, "et_ee");
    }

    /**
     * With this annotation, compilation fails if the parent ever stops declaring a matching
     * addTranslations. Without it, the method would quietly become an unused extra and the table
     * would stay empty.
     */
    @Override
    protected void addTranslations() {
        // Keys given as plain strings go through no registry object, so each must match its lookup
        // text exactly, case included; the capital G in "itemGroup" is part of the key. These
        // three are the labels for the util, signs and vehicles tabs.
        add("itemGroup.ptm2.util", "Infrastruktuur");
        add("itemGroup.ptm2.signs", "Liiklusmärgid");
        add("itemGroup.ptm2.vehicles", "Sõidukid");

        // Tooltip keys ending in ".tip" are literal strings rather than derived from the item
        // objects passed further down. Renaming a registered item therefore leaves these entries
        // untouched, and the reverse holds too.
        add("item.ptm2.vehicle_remover.tip", "Eemaldamiseks põremklõps");
        add("item.ptm2.smartphone.tip", "Avamiseks põremklõps");
        add("item.ptm2.transport.tip", "Hoia SHIFTI, et näha andmeid");
        // The transport keys form a two-level scheme: a heading key such as
        // "item.ptm2.transport.engine_type" and child keys that append one more segment, for
        // example ".engine_type.diesel". Nothing here builds a child from its heading, so a new
        // engine type or gearbox kind needs its own add call with the full dotted key.
        add("item.ptm2.transport.model", "Mudel");
        add("item.ptm2.transport.generation", "Generatsioon");
        // Four generation levels follow the heading key, from oldest to newest: very_old → "Väga
        // vana", old → "Vana", normal → "Tavaline", modern → "Moodne".
        add("item.ptm2.transport.generation.very_old", "Väga vana");
        add("item.ptm2.transport.generation.old", "Vana");
        add("item.ptm2.transport.generation.normal", "Tavaline");
        add("item.ptm2.transport.generation.modern", "Moodne");
        add("item.ptm2.transport.intercity", "Pikamaa sõiduk");
        add("item.ptm2.transport.engine_type", "Mootori tüüp");
        add("item.ptm2.transport.engine_type.petrol", "Bensiin");
        add("item.ptm2.transport.engine_type.diesel", "Diisel");
        add("item.ptm2.transport.engine_type.electric", "Elekter");
        add("item.ptm2.transport.engine_type.hybrid", "Hübriid");
        add("item.ptm2.transport.engine_type.gas", "Gaas");
        add("item.ptm2.transport.sharp_turns", "Järsud pöörded");
        add("item.ptm2.transport.length", "Pikkus");
        add("item.ptm2.transport.capacity_class", "Mahututavusklass");
        // The capacity-class values repeat the class number from the key suffix at the start of
        // the text, for example c3 → "3 (Väike)" and c8 → "8 (Kahekorruseline)". When a class is
        // added or renumbered, the leading digit and the suffix have to be kept in step by hand.
        add("item.ptm2.transport.capacity_class.c1", "1 (Minibuss)");
        add("item.ptm2.transport.capacity_class.c2", "2 (Suur väikebuss)");
        add("item.ptm2.transport.capacity_class.c3", "3 (Väike)");
        add("item.ptm2.transport.capacity_class.c4", "4 (Keskmine)");
        add("item.ptm2.transport.capacity_class.c5", "5 (Suur)");
        add("item.ptm2.transport.capacity_class.c6", "6 (Liigendiga)");
        add("item.ptm2.transport.capacity_class.c7", "7 (Kolmeosaline)");
        add("item.ptm2.transport.capacity_class.c8", "8 (Kahekorruseline)");
        add("item.ptm2.transport.capacity", "Mahtuvus");
        add("item.ptm2.transport.travel_distance", "Reisikaugus");
        add("item.ptm2.transport.gearbox", "Käigukast");
        add("item.ptm2.transport.gearbox.manual", "Manuaal");
        add("item.ptm2.transport.gearbox.automatic", "Automaat");

        // BLOCKS
        add(ModBlocks.OLD_ELEVATOR_DOOR.get(), "Vana lifti uks");
        // Block entries pass the block object returned by .get() instead of a key string. Java
        // picks the add overload from the argument's static type, so these calls run a different
        // overload from the string entries above.
        add(ModBlocks.MODERN_ELEVATOR_DOOR.get(), "Kaasaegne lifti uks");
        add(ModBlocks.GLASS_ELEVATOR_DOOR.get(), "Klaasist lifti uks");
        add(ModBlocks.PLATFORM_DOOR.get(), "Platvormi uks");
        add(ModBlocks.DEPARTURE_BOARD.get(), "Väljumiste ekraan");
        add(ModBlocks.TRAM_TRAFFIC_LIGHT.get(), "Trammi valgusfoor");
        // COMPACT_TRAM_TRAFFIC_LIGHT carries the same text as TRAM_TRAFFIC_LIGHT. They remain two
        // separate entries, one per block, but in this locale both blocks read identically.
        add(ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get(), "Trammi valgusfoor");
        add(ModBlocks.WOODEN_RAIL_CROSSING.get(), "Puidust raudteeülesõidukoht");
        add(ModBlocks.STONE_RAIL_CROSSING.get(), "Kivist raudteeülesõidukoht");
        add(ModBlocks.RUBBER_RAIL_CROSSING.get(), "Kummist raudteeülesõidukoht");
        // Each of the five coloured families that follow spans exactly sixteen calls, in the same
        // colour order: white, orange, magenta, light blue, yellow, lime, pink, gray, light gray,
        // cyan, purple, blue, brown, green, red, black. Counting sixteen lines per family is a
        // quick check that no colour was dropped.
        add(ModBlocks.WHITE_WOOL_SLAB.get(), "Valge villaplaat");
        add(ModBlocks.ORANGE_WOOL_SLAB.get(), "Oranž villaplaat");
        add(ModBlocks.MAGENTA_WOOL_SLAB.get(), "Magenta villaplaat");
        add(ModBlocks.LIGHT_BLUE_WOOL_SLAB.get(), "Helesinine villaplaat");
        add(ModBlocks.YELLOW_WOOL_SLAB.get(), "Kollane villaplaat");
        add(ModBlocks.LIME_WOOL_SLAB.get(), "Laimiroheline villaplaat");
        add(ModBlocks.PINK_WOOL_SLAB.get(), "Roosa villaplaat");
        add(ModBlocks.GRAY_WOOL_SLAB.get(), "Hall villaplaat");
        add(ModBlocks.LIGHT_GRAY_WOOL_SLAB.get(), "Helehall villaplaat");
        add(ModBlocks.CYAN_WOOL_SLAB.get(), "Tsüaniid villaplaat");
        add(ModBlocks.PURPLE_WOOL_SLAB.get(), "Lilla villaplaat");
        add(ModBlocks.BLUE_WOOL_SLAB.get(), "Sinine villaplaat");
        add(ModBlocks.BROWN_WOOL_SLAB.get(), "Pruun villaplaat");
        add(ModBlocks.GREEN_WOOL_SLAB.get(), "Roheline villaplaat");
        add(ModBlocks.RED_WOOL_SLAB.get(), "Punane villaplaat");
        add(ModBlocks.BLACK_WOOL_SLAB.get(), "Must villaplaat");
        // The concrete slabs reuse the wool-slab colour words unchanged and replace only the noun
        // with the compound "betoonplaat". Each value is still a full literal, so a colour word
        // changed in one family is not carried over to the others.
        add(ModBlocks.WHITE_CONCRETE_SLAB.get(), "Valge betoonplaat");
        add(ModBlocks.ORANGE_CONCRETE_SLAB.get(), "Oranž betoonplaat");
        add(ModBlocks.MAGENTA_CONCRETE_SLAB.get(), "Magenta betoonplaat");
        add(ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.get(), "Helesinine betoonplaat");
        add(ModBlocks.YELLOW_CONCRETE_SLAB.get(), "Kollane betoonplaat");
        add(ModBlocks.LIME_CONCRETE_SLAB.get(), "Laimiroheline betoonplaat");
        add(ModBlocks.PINK_CONCRETE_SLAB.get(), "Roosa betoonplaat");
        add(ModBlocks.GRAY_CONCRETE_SLAB.get(), "Hall betoonplaat");
        add(ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(), "Helehall betoonplaat");
        add(ModBlocks.CYAN_CONCRETE_SLAB.get(), "Tsüaniid betoonplaat");
        add(ModBlocks.PURPLE_CONCRETE_SLAB.get(), "Lilla betoonplaat");
        add(ModBlocks.BLUE_CONCRETE_SLAB.get(), "Sinine betoonplaat");
        add(ModBlocks.BROWN_CONCRETE_SLAB.get(), "Pruun betoonplaat");
        add(ModBlocks.GREEN_CONCRETE_SLAB.get(), "Roheline betoonplaat");
        add(ModBlocks.RED_CONCRETE_SLAB.get(), "Punane betoonplaat");
        add(ModBlocks.BLACK_CONCRETE_SLAB.get(), "Must bentoonplaat");

        // The full tile blocks take plural adjective forms ("Valged", "Oranžid") because the noun
        // "plaadid" is plural. The same colour therefore appears in a different inflected form
        // from the singular slab families above.
        add(ModBlocks.WHITE_TILES.get(), "Valged plaadid");
        add(ModBlocks.ORANGE_TILES.get(), "Oranžid plaadid");
        add(ModBlocks.MAGENTA_TILES.get(), "Magenta plaadid");
        add(ModBlocks.LIGHT_BLUE_TILES.get(), "Helesinised plaadid");
        add(ModBlocks.YELLOW_TILES.get(), "Kollased plaadid");
        add(ModBlocks.LIME_TILES.get(), "Laimirohelised plaadid");
        add(ModBlocks.PINK_TILES.get(), "Roosad plaadid");
        add(ModBlocks.GRAY_TILES.get(), "Hallid plaadid");
        add(ModBlocks.LIGHT_GRAY_TILES.get(), "Helehallid plaadid");
        add(ModBlocks.CYAN_TILES.get(), "Tsüaniid plaadid");
        add(ModBlocks.PURPLE_TILES.get(), "Lillad plaadid");
        add(ModBlocks.BLUE_TILES.get(), "Sinised plaadid");
        add(ModBlocks.BROWN_TILES.get(), "Pruunid plaadid");
        add(ModBlocks.GREEN_TILES.get(), "Rohelised plaadid");
        add(ModBlocks.RED_TILES.get(), "Punased plaadid");
        add(ModBlocks.BLACK_TILES.get(), "Mustad plaadid");

        // Tile slabs keep the plural colour forms of the full tiles and insert "õhukesed" ("thin")
        // before the noun. So WHITE_TILES "Valged plaadid" becomes "Valged õhukesed plaadid".
        add(ModBlocks.WHITE_TILES_SLAB.get(), "Valged õhukesed plaadid");
        add(ModBlocks.ORANGE_TILES_SLAB.get(), "Oranžid õhukesed plaadid");
        add(ModBlocks.MAGENTA_TILES_SLAB.get(), "Magenta õhukesed plaadid");
        add(ModBlocks.LIGHT_BLUE_TILES_SLAB.get(), "Helesinised õhukesed plaadid");
        add(ModBlocks.YELLOW_TILES_SLAB.get(), "Kollased õhukesed plaadid");
        add(ModBlocks.LIME_TILES_SLAB.get(), "Laimirohelised õhukesed plaadid");
        add(ModBlocks.PINK_TILES_SLAB.get(), "Roosad õhukesed plaadid");
        add(ModBlocks.GRAY_TILES_SLAB.get(), "Hallid õhukesed plaadid");
        add(ModBlocks.LIGHT_GRAY_TILES_SLAB.get(), "Helehallid õhukesed plaadid");
        add(ModBlocks.CYAN_TILES_SLAB.get(), "Tsüaniid õhukesed plaadid");
        add(ModBlocks.PURPLE_TILES_SLAB.get(), "Lillad õhukesed plaadid");
        add(ModBlocks.BLUE_TILES_SLAB.get(), "Sinised õhukesed plaadid");
        add(ModBlocks.BROWN_TILES_SLAB.get(), "Pruunid õhukesed plaadid");
        add(ModBlocks.GREEN_TILES_SLAB.get(), "Rohelised õhukesed plaadid");
        add(ModBlocks.RED_TILES_SLAB.get(), "Punased õhukesed plaadid");
        add(ModBlocks.BLACK_TILES_SLAB.get(), "Mustad õhukesed plaadid");

        // Stairs put the colour in the genitive plural and attach it to "plaatidega trepp"
        // ("stairs with … tiles"). For example, WHITE_TILES_STAIRS becomes "Valgete plaatidega
        // trepp". That is a third inflection of the same colour, which is why these values cannot
        // be assembled from a shared colour word.
        add(ModBlocks.WHITE_TILES_STAIRS.get(), "Valgete plaatidega trepp");
        add(ModBlocks.ORANGE_TILES_STAIRS.get(), "Oranžide plaatidega trepp");
        add(ModBlocks.MAGENTA_TILES_STAIRS.get(), "Magenta plaatidega trepp");
        add(ModBlocks.LIGHT_BLUE_TILES_STAIRS.get(), "Helesiniste plaatidega trepp");
        add(ModBlocks.YELLOW_TILES_STAIRS.get(), "Kollaste plaatidega trepp");
        add(ModBlocks.LIME_TILES_STAIRS.get(), "Laimiroheliste plaatidega trepp");
        add(ModBlocks.PINK_TILES_STAIRS.get(), "Roosade plaatidega trepp");
        add(ModBlocks.GRAY_TILES_STAIRS.get(), "Hallide plaatidega trepp");
        add(ModBlocks.LIGHT_GRAY_TILES_STAIRS.get(), "Helehallide plaatidega trepp");
        add(ModBlocks.CYAN_TILES_STAIRS.get(), "Tsüaniid plaatidega trepp");
        add(ModBlocks.PURPLE_TILES_STAIRS.get(), "Lillade plaatidega trepp");
        add(ModBlocks.BLUE_TILES_STAIRS.get(), "Siniste plaatidega trepp");
        add(ModBlocks.BROWN_TILES_STAIRS.get(), "Pruunide plaatidega trepp");
        add(ModBlocks.GREEN_TILES_STAIRS.get(), "Roheliste plaatidega trepp");
        add(ModBlocks.RED_TILES_STAIRS.get(), "Punaste plaatidega trepp");
        add(ModBlocks.BLACK_TILES_STAIRS.get(), "Mustade plaatidega trepp");

        // From here the block list is no longer grouped by family: utility blocks, lamps, wires,
        // signals and building pieces follow one another, each with its own literal text.
        add(ModBlocks.COMPUTER.get(), "Arvuti");
        add(ModBlocks.ENTRY_BARRIER.get(), "Raudtee tõkkepuu");
        add(ModBlocks.FACTORY.get(), "Transporditehas");
        add(ModBlocks.SEWER_COVER.get(), "Kanalisatsioonikaevukaas");
        // DRAIN_COVER and SEWER_COVER both map to "Kanalisatsioonikaevukaas". They remain separate
        // entries, but the two blocks cannot be told apart by name in this locale.
        add(ModBlocks.DRAIN_COVER.get(), "Kanalisatsioonikaevukaas");
        add(ModBlocks.GUARDRAIL.get(), "Teeäärekivi");
        add(ModBlocks.HOUSE_NUMBER_SIGN.get(), "Maja numbri märk");
        add(ModBlocks.LIGHT_SWITCH.get(), "Lambilüliti");
        add(ModBlocks.REGULAR_LAMP.get(), "Tavaline lamp");
        // The lamp variants differ only in the text inside the parentheses: LAMP_ON adds "(põleb
        // kogu aeg)", and the two office lamps add "(pikk päev)" and "(lühike päev)" respectively.
        add(ModBlocks.LAMP_ON.get(), "Tavaline lamp (põleb kogu aeg)");
        add(ModBlocks.OFFICE_LAMP_LONG.get(), "Kontorilamp (pikk päev)");
        add(ModBlocks.OFFICE_LAMP_SHORT.get(), "Kontorilamp (lühike päev)");
        add(ModBlocks.HOUSE_LAMP.get(), "Maja lamp");
        add(ModBlocks.MOTION_HOUSE_LAMP.get(), "Liikumisanduriga maja lamp");
        add(ModBlocks.STREET_LAMP.get(), "Tänavalamp");
        add(ModBlocks.TRAFFIC_DETECTOR.get(), "Liiklussensor");
        add(ModBlocks.CROSSING_BUTTON.get(), "Ülekäiguraja nupp");
        add(ModBlocks.SKYWAY_AIR_RAIL.get(), "Skyway õhurööbas");
        add(ModBlocks.SKYWAY_GROUND_RAIL.get(), "Skyway rööbas");
        // The DC and AC wires keep the Latin abbreviations at the start of their Estonian text.
        // That word is all that separates the two entries.
        add(ModBlocks.OVERHEAD_DC_WIRE.get(), "DC elektriliin");
        add(ModBlocks.OVERHEAD_AC_WIRE.get(), "AC elektriliin");
        add(ModBlocks.TROLLEYBUS_WIRE.get(), "Trolliliinid");
        add(ModBlocks.SUPPORT_WIRE.get(), "Toestuskaabel");
        // Four left-hand blocks (TRAFFIC_LEFT4, TRAFFIC_LEFT31, TRAFFIC_LEFT32,
        // TRAFFIC_REGULAR_LEFT) all map to "Vasak valgusfoor", and their four right-hand
        // counterparts all map to "Parem valgusfoor". The digit suffixes tell the registered
        // blocks apart, but in this locale the displayed names do not.
        add(ModBlocks.TRAFFIC_LEFT4.get(), "Vasak valgusfoor");
        add(ModBlocks.TRAFFIC_RIGHT4.get(), "Parem valgusfoor");
        add(ModBlocks.TRAFFIC_LEFT31.get(), "Vasak valgusfoor");
        add(ModBlocks.TRAFFIC_RIGHT31.get(), "Parem valgusfoor");
        add(ModBlocks.TRAFFIC_LEFT32.get(), "Vasak valgusfoor");
        add(ModBlocks.TRAFFIC_RIGHT32.get(), "Parem valgusfoor");
        add(ModBlocks.TRAFFIC_REGULAR_LEFT.get(), "Vasak valgusfoor");
        add(ModBlocks.TRAFFIC_REGULAR_RIGHT.get(), "Parem valgusfoor");
        add(ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get(), "Otse valgusfoor");
        add(ModBlocks.TRAFFIC_REGULAR3.get(), "Tavaline valgusfoor");
        // TRAFFIC_TEMPORARY and TRAFFIC_TEMPORARY_BASE share "Ajutine valgusfoor". In the same
        // way, TRAFFIC_TRANSPORT3 and TRAFFIC_TRANSPORT32 below share "Transpordi valgusfoor".
        add(ModBlocks.TRAFFIC_TEMPORARY.get(), "Ajutine valgusfoor");
        add(ModBlocks.TRAFFIC_TEMPORARY_BASE.get(), "Ajutine valgusfoor");
        add(ModBlocks.TRAFFIC_TRANSPORT3.get(), "Transpordi valgusfoor");
        add(ModBlocks.TRAFFIC_TRANSPORT32.get(), "Transpordi valgusfoor");
        add(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get(), "Vasak transpordi valgusfoor");
        add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get(), "Parem transpordi valgusfoor");
        add(ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get(), "Vasak transpordi valgusfoor");
        add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get(), "Parem transpordi valgusfoor");
        // The pedestrian and cycle lights come in 2- and 3-suffixed variants. Each pair shares one
        // text, and the timer variants put "Taimeriga" in front of the same wording.
        add(ModBlocks.TRAFFIC_PEDESTRIAN2.get(), "Jalakäijate valgusfoor");
        add(ModBlocks.TRAFFIC_CYCLE3.get(), "Jalgratturite valgusfoor");
        add(ModBlocks.TRAFFIC_CYCLE2.get(), "Jalgratturite valgusfoor");
        add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get(), "Taimeriga jalakäijate valgusfoor");
        add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), "Taimeriga jalakäijate valgusfoor");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE3.get(), "Taimeriga jalgratturite valgusfoor");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE2.get(), "Taimeriga jalgratturite valgusfoor");
        // Four clock colours, one per block. Each value is simply the colour adjective followed by
        // "kell".
        add(ModBlocks.CLOCK_WHITE.get(), "Valge kell");
        add(ModBlocks.CLOCK_GREEN.get(), "Roheline kell");
        add(ModBlocks.CLOCK_BLUE.get(), "Sinine kell");
        add(ModBlocks.CLOCK_RED.get(), "Punane kell");
        // The cone, arrow sign and street posts are stand-alone entries. BLUE_STREETPOST reads as
        // a post with blue stripes, not as a plain blue post.
        add(ModBlocks.CONE.get(), "Ohukoonus");
        add(ModBlocks.ARROW_SIGN.get(), "Noole märk");
        add(ModBlocks.STREETPOST.get(), "Tänavapost");
        add(ModBlocks.RED_STREETPOST.get(), "Punane tänavapost");
        add(ModBlocks.BLUE_STREETPOST.get(), "Siniste triipudega tänavapost");
        add(ModBlocks.STOP_MARKER_SIGN.get(), "Peatumiskoha märgis");
        add(ModBlocks.PLATFORM_BARRIER.get(), "Platvormi tõkkepuu");
        add(ModBlocks.PLATFORM_BARRIER_GATE.get(), "Platvormi tõkkepuu värav");
        // Unlike the traffic-light families above, the two standard semaphores keep their digit in
        // the text itself ("Standard 2 semafoor", "Standard 3 semafoor"). They therefore stay
        // distinguishable in this locale.
        add(ModBlocks.SEMAPHORE_STANDARD2.get(), "Standard 2 semafoor");
        add(ModBlocks.SEMAPHORE_AUTO.get(), "Automaatse radutee semafoor");
        add(ModBlocks.SEMAPHORE_CAUTION.get(), "Ohu semafoor");
        add(ModBlocks.SEMAPHORE_REGULAR.get(), "Tavaline semafoor");
        add(ModBlocks.SEMAPHORE_STANDARD3.get(), "Standard 3 semafoor");
        add(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), "Raudtee lõpu semafoor");
        add(ModBlocks.SEMAPHORE_JUNCTION.get(), "Ristmiku semafoor");
        add(ModBlocks.SEMAPHORE_FULL.get(), "Täielik semafoor");
        add(ModBlocks.SEMAPHORE_REPEATER.get(), "Kordav semafoor");
        add(ModBlocks.SMOKE_DETECTOR.get(), "Suitsuandur");
        add(ModBlocks.FIRE_ALARM.get(), "Tuletõrje juhtpult");
        add(ModBlocks.FUEL_MACHINE.get(), "Kütuseautomaat");
        add(ModBlocks.ATM.get(), "Pangaautomaat");
        add(ModBlocks.TICKET_MACHINE.get(), "Piletiautomaat");
        add(ModBlocks.GATE_IN.get(), "Metroo sissepääsuvärav");
        add(ModBlocks.GATE_EXIT.get(), "Metroo väljapääsuvärav");
        // ESCALATOR_BASE carries "Eskalaatori rihm", which is the stem of the two belt entries
        // below without their "üles" (up) and "alla" (down) endings.
        add(ModBlocks.ESCALATOR_BASE.get(), "Eskalaatori rihm");
        add(ModBlocks.ESCALATOR_BELT_UP.get(), "Eskalaatori rihm üles");
        add(ModBlocks.ESCALATOR_BELT_DOWN.get(), "Eskalaatori rihm alla");
        add(ModBlocks.ESCALATOR_SIDE.get(), "Eskalaatori külg");
        add(ModBlocks.ESCALATOR_INDICATOR.get(), "Eskalaatori indikaator");
        add(ModBlocks.PLATFORM_EDGE_SCREEN.get(), "Platvormi ääreklaas");
        add(ModBlocks.FLOOR_NUMBER_SIGN.get(), "Korruse numbri märk");
        add(ModBlocks.OLD_RAILWAY_END.get(), "Vana raudtee lõpu tõkkepuud");
        add(ModBlocks.RAILWAY_END.get(), "Raudtee lõpu tõkkepuu");
        // The old and new ballast pair each has a slab version. In those, "ballast" becomes
        // "ballasti plaat", so the slab text is not just the block text with a word added.
        add(ModBlocks.OLD_BALLAST.get(), "Vana ballast");
        add(ModBlocks.NEW_BALLAST.get(), "Uus ballast");
        add(ModBlocks.OLD_BALLAST_SLAB.get(), "Vana ballasti plaat");
        add(ModBlocks.NEW_BALLAST_SLAB.get(), "Uus ballasti plaat");
        // Road surfaces form a grid of three conditions (FRESH, USED, DAMAGED). Each condition has
        // five road materials (asphalt, brick, cobblestone, dirt, gravel) and two sidewalk
        // materials (asphalt, brick), and each combination has a full block and a _SLAB: 3 × 7 × 2
        // = 42 calls. In every one of the 21 pairs, the slab text is the block text followed by "
        // plaat".
        add(ModBlocks.FRESH_ASPHALT_ROAD.get(), "Värske asfaltkattega tee");
        add(ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get(), "Värske asfaltkattega tee plaat");
        add(ModBlocks.FRESH_BRICK_ROAD.get(), "Värske telliskivi tee");
        add(ModBlocks.FRESH_BRICK_ROAD_SLAB.get(), "Värske telliskivi tee plaat");
        add(ModBlocks.FRESH_COBBLESTONE_ROAD.get(), "Värske munakivitee");
        add(ModBlocks.FRESH_COBBLESTONE_ROAD_SLAB.get(), "Värske munakivitee plaat");
        add(ModBlocks.FRESH_DIRT_ROAD.get(), "Värske mullakattega tee");
        add(ModBlocks.FRESH_DIRT_ROAD_SLAB.get(), "Värske mullakattega tee plaat");
        add(ModBlocks.FRESH_GRAVEL_ROAD.get(), "Värske killustikuga tee");
        add(ModBlocks.FRESH_GRAVEL_ROAD_SLAB.get(), "Värske killustikuga tee plaat");
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK.get(), "Värske asfaltkõnnitee");
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get(), "Värske asfaltkõnnitee plaat");
        add(ModBlocks.FRESH_BRICK_SIDEWALK.get(), "Värske telliskivi kõnnitee");
        add(ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get(), "Värske telliskivi kõnnitee plaat");
        // Within the USED condition, "Kulunud" replaces "Värske", and several materials switch
        // wording. Asphalt becomes "asfalttee" instead of "asfaltkattega tee", and brick becomes
        // "tellistest" instead of "telliskivi".
        add(ModBlocks.USED_ASPHALT_ROAD.get(), "Kulunud asfalttee");
        add(ModBlocks.USED_ASPHALT_ROAD_SLAB.get(), "Kulunud asfalttee plaat");
        add(ModBlocks.USED_BRICK_ROAD.get(), "Kulunud tellistest tee");
        add(ModBlocks.USED_BRICK_ROAD_SLAB.get(), "Kulunud tellistest tee plaat");
        add(ModBlocks.USED_COBBLESTONE_ROAD.get(), "Kulunud munakivitee");
        add(ModBlocks.USED_COBBLESTONE_ROAD_SLAB.get(), "Kulunud munakivitee plaat");
        // USED_DIRT_ROAD and USED_GRAVEL_ROAD, along with their slabs, carry identical text here.
        // In this locale the two pairs therefore read the same in menus, unlike the FRESH and
        // DAMAGED rows.
        add(ModBlocks.USED_DIRT_ROAD.get(), "Kulunud kruusatee");
        add(ModBlocks.USED_DIRT_ROAD_SLAB.get(), "Kulunud kruusatee plaat");
        add(ModBlocks.USED_GRAVEL_ROAD.get(), "Kulunud kruusatee");
        add(ModBlocks.USED_GRAVEL_ROAD_SLAB.get(), "Kulunud kruusatee plaat");
        add(ModBlocks.USED_ASPHALT_SIDEWALK.get(), "Kulunud asfaltkõnnitee");
        add(ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get(), "Kulunud asfaltkõnnitee plaat");
        add(ModBlocks.USED_BRICK_SIDEWALK.get(), "Kulunud tellistest kõnnitee");
        add(ModBlocks.USED_BRICK_SIDEWALK_SLAB.get(), "Kulunud tellistest kõnnitee plaat");
        // In the DAMAGED condition, "Kahjustatud" replaces the condition word while the material
        // wording of the FRESH rows is kept. For example, "Värske munakivitee" becomes
        // "Kahjustatud munakivitee".
        add(ModBlocks.DAMAGED_ASPHALT_ROAD.get(), "Kahjustatud asfaltkattega tee");
        add(ModBlocks.DAMAGED_ASPHALT_ROAD_SLAB.get(), "Kahjustatud asfaltkattega tee plaat");
        add(ModBlocks.DAMAGED_BRICK_ROAD.get(), "Kahjustatud telliskivi tee");
        add(ModBlocks.DAMAGED_BRICK_ROAD_SLAB.get(), "Kahjustatud telliskivi tee plaat");
        add(ModBlocks.DAMAGED_COBBLESTONE_ROAD.get(), "Kahjustatud munakivitee");
        add(ModBlocks.DAMAGED_COBBLESTONE_ROAD_SLAB.get(), "Kahjustatud munakivitee plaat");
        add(ModBlocks.DAMAGED_DIRT_ROAD.get(), "Kahjustatud mullakattega tee");
        add(ModBlocks.DAMAGED_DIRT_ROAD_SLAB.get(), "Kahjustatud mullakattega tee plaat");
        add(ModBlocks.DAMAGED_GRAVEL_ROAD.get(), "Kahjustatud killustikuga tee");
        add(ModBlocks.DAMAGED_GRAVEL_ROAD_SLAB.get(), "Kahjustatud killustikuga tee plaat");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get(), "Kahjustatud asfaltkõnnitee");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(), "Kahjustatud asfaltkõnnitee plaat");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK.get(), "Kahjustatud telliskivi kõnnitee");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get(), "Kahjustatud telliskivi kõnnitee plaat");
        add(ModBlocks.CHARGING_CONNECTOR.get(), "Laadimispistik");
        add(ModBlocks.SUPPORT_FRAME.get(), "Toestusraam");
        // A single entry names the block where tram and trolleybus wires cross; both wire kinds
        // appear in one joined phrase.
        add(ModBlocks.TRAM_TROLLEYBUS_JUNCTION.get(), "Trammi- ja trolliliine ristumine");
        add(ModBlocks.SPEED_BUMP.get(), "Lamav politseinik");
        // The two crossing-light entries differ only in the lamp colours listed in parentheses:
        // red-red for the standard block, and red-red-white for the full one.
        add(ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.get(), "Raudtee ülesõidu foor (punane-punane)");
        add(ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.get(), "Raudtee ülesõidu foor (punane-punane-valge)");
        add(ModBlocks.ELEVATOR_RAILS.get(), "Lifti kaablid");
        add(ModBlocks.ELEVATOR_MOTOR.get(), "Lifti mootor");
        // Three station floors, each with a slab. The slab text replaces "põrand" with the
        // compound "põrandaplaat" instead of appending a separate word.
        add(ModBlocks.STATION_BRICK_FLOOR.get(), "Jaama telliskivi põrand");
        add(ModBlocks.STATION_BRICK_FLOOR_SLAB.get(), "Jaama telliskivi põrandaplaat");
        add(ModBlocks.STATION_TILE_FLOOR.get(), "Jaama plaaditud põrand");
        add(ModBlocks.STATION_TILE_FLOOR_SLAB.get(), "Jaama plaaditud põrandaplaat");
        add(ModBlocks.STATION_OLD_TILE_FLOOR.get(), "Jaama vana plaaditud põrand");
        add(ModBlocks.STATION_OLD_TILE_FLOOR_SLAB.get(), "Jaama vana plaaditud põrandaplaat");
        // Three platform-edge colours (gray, black, yellow), each with a slab. Here "ääremuster"
        // turns into "ääremustri plaat" in the slab entry.
        add(ModBlocks.PLATFORM_EDGE_PATTERN_GRAY.get(), "Hall platvormi ääremuster");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_GRAY.get(), "Hall platvormi ääremustri plaat");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_BLACK.get(), "Must platvormi ääremuster");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_BLACK.get(), "Must platvormi ääremustri plaat");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_YELLOW.get(), "Kollane platvormi ääremuster");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_YELLOW.get(), "Kollane platvormi ääremustri plaat");
        add(ModBlocks.OLD_TUNNEL_LIGHT.get(), "Vana tunneli valgusti");
        add(ModBlocks.TUNNEL_LIGHT.get(), "Tunneli valgusti");
        // TEMPORARY_ROAD_EDGE_MARKER1 and 2 share one text, so the digit distinguishes the blocks
        // but not their names.
        add(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER1.get(), "Ajutine teeääre märk");
        add(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER2.get(), "Ajutine teeääre märk");
        add(ModBlocks.GREEN_NOISE_CANCELLING_WALL.get(), "Roheline mürasein");
        add(ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), "Hall mürasein");

        add(ModBlocks.TRAFFIC_POINT.get(), "Liikluspunkt");

        add(ModBlocks.PARKING_SPACE.get(), "Parkimiskoht");

        add(ModBlocks.METAL_GIRDER.get(), "Metalltala");
        // Each rail block has a _MARKER twin with identical text. There are eight such pairs:
        // RAIL2, RAIL3, RAIL4, their OLD_ versions, TRAM_TRACKS and OLD_TRAM_TRACKS. The marker
        // and the rail read the same in this locale.
        add(ModBlocks.RAIL2.get(), "Rööpad");
        add(ModBlocks.RAIL2_MARKER.get(), "Rööpad");
        add(ModBlocks.RAIL3.get(), "Elektrirööpad");
        add(ModBlocks.RAIL3_MARKER.get(), "Elektrirööpad");
        add(ModBlocks.RAIL4.get(), "Metroo elektrirööpad");
        add(ModBlocks.RAIL4_MARKER.get(), "Metroo elektrirööpad");
        add(ModBlocks.OLD_RAIL2.get(), "Vanad rööpad");
        add(ModBlocks.OLD_RAIL2_MARKER.get(), "Vanad rööpad");
        add(ModBlocks.OLD_RAIL3.get(), "Vanad elektrirööpad");
        add(ModBlocks.OLD_RAIL3_MARKER.get(), "Vanad elektrirööpad");
        add(ModBlocks.OLD_RAIL4.get(), "Vanad metroo elektrirööpad");
        add(ModBlocks.OLD_RAIL4_MARKER.get(), "Vanad metroo elektrirööpad");
        add(ModBlocks.TRAM_TRACKS.get(), "Trammirööpad");
        add(ModBlocks.TRAM_TRACKS_MARKER.get(), "Trammirööpad");
        add(ModBlocks.OLD_TRAM_TRACKS.get(), "Vanad trammirööpad");
        add(ModBlocks.OLD_TRAM_TRACKS_MARKER.get(), "Vanad trammirööpad");

        // Thirteen line-colour signs. The colour appears either in the genitive ("Punase liini
        // märk") or in the nominative ("Heleroheline liini märk"), depending on the entry, and
        // each value is written out in full.
        add(ModBlocks.LIGHT_PINK_LINE_SIGN.get(), "Heleroosa liini märk");
        add(ModBlocks.DARK_PINK_LINE_SIGN.get(), "Tume roosa liini märk");
        add(ModBlocks.PURPLE_LINE_SIGN.get(), "Lilla liini märk");
        add(ModBlocks.RED_LINE_SIGN.get(), "Punase liini märk");
        add(ModBlocks.ORANGE_LINE_SIGN.get(), "Oranži liini märk");
        add(ModBlocks.YELLOW_LINE_SIGN.get(), "Kollase liini märk");
        add(ModBlocks.LIGHT_GREEN_LINE_SIGN.get(), "Heleroheline liini märk");
        add(ModBlocks.DARK_GREEN_LINE_SIGN.get(), "Tume roheline liini märk");
        add(ModBlocks.LIGHT_BLUE_LINE_SIGN.get(), "Helesinine liini märk");
        add(ModBlocks.DARK_BLUE_LINE_SIGN.get(), "Tume sinine liini märk");
        add(ModBlocks.BROWN_LINE_SIGN.get(), "Pruun liini märk");
        add(ModBlocks.GRAY_LINE_SIGN.get(), "Halli liini märk");
        add(ModBlocks.BLACK_LINE_SIGN.get(), "Must liini märk");
        // The road-sign section begins. Its order is not grouped by sign category, so a search by
        // constant name is the way to find an entry.
        add(ModBlocks.ROAD_CLOSED.get(), "Tee sulgemise piire");
        add(ModBlocks.UNDERGROUND_SPEED.get(), "Metroo kiiruspiirangu märk");
        add(ModBlocks.SPEED_SIGN.get(), "Kiiruspiirangu märk");
        add(ModBlocks.GIVE_WAY_SIGN.get(), "Anna teed märk");
        // The single quotes inside the Java string need no escaping and become part of the
        // displayed name. The same holds for the other quoted sign names further down.
        add(ModBlocks.KEEP_RIGHT_SIGN.get(), "'Hoia paremale' märk");
        add(ModBlocks.KEEP_LEFT_SIGN.get(), "'Hoia vasakule' märk");
        add(ModBlocks.MAIN_ROAD_SIGN.get(), "Peatee märk");
        add(ModBlocks.ROADWORKS_SIGN.get(), "Teetööde märk");
        add(ModBlocks.ROADWORKS_TEMPORARY_SIGN.get(), "Ajutine teetööde märk");
        add(ModBlocks.NO_ENTRY_SIGN.get(), "Sissesõidukeelu märk");
        add(ModBlocks.STOP_SIGN.get(), "Stopp märk");
        add(ModBlocks.PARKING_SIGN.get(), "Parkimise märk");
        add(ModBlocks.CITY_IN_SIGN.get(), "Linna alguse märk");
        add(ModBlocks.CITY_OUT_SIGN.get(), "Linna lõpu märk");
        add(ModBlocks.SHARP_RIGHT_SIGN.get(), "Järsk parempööre märk");
        add(ModBlocks.SHARP_LEFT_SIGN.get(), "Järsk vasakpööre märk");
        add(ModBlocks.SHARP_RIGHT_SIGN2.get(), "Järsk parempööre märk");
        add(ModBlocks.SHARP_LEFT_SIGN2.get(), "Järsk vasakpööre märk");
        // Most *_TEMPORARY_SIGN entries are the permanent text with "Ajutine" put in front and the
        // first letter lowercased. For example, "Lõhkeainete vedamise keelumärk" becomes "Ajutine
        // lõhkeainete vedamise keelumärk".
        add(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN.get(), "Ajutine veereostust tekitavate ainete vedamise keelumärk");
        add(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get(), "Veereostust tekitavate ainete vedamise keelumärk");
        add(ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN.get(), "Ajutine lõhkeainete vedamise keelumärk");
        add(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get(), "Lõhkeainete vedamise keelumärk");
        add(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN.get(), "Ajutine ohtlike ainete vedamise keelumärk");
        add(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get(), "Ohtlike ainete vedamise keelumärk");
        add(ModBlocks.NO_VEHICLES_SIGN.get(), "Sõidukite keelumärk");
        add(ModBlocks.NO_U_TURN_TEMPORARY_SIGN.get(), "Ajutine tagasipöörde keelumärk");
        add(ModBlocks.NO_U_TURN_SIGN.get(), "Tagasipöörde keelumärk");
        add(ModBlocks.NO_STOPPING_SIGN.get(), "Peatumiskeelumärk");
        // The trailer prohibition and its temporary version are far apart in the list: the
        // temporary entry sits further down, after NO_RIGHT_TURN_SIGN.
        add(ModBlocks.NO_VEHICLES_TRAILER_SIGN.get(), "Haagisega sõidukite keelumärk");
        add(ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN.get(), "Ajutine parempöörde keelumärk");
        add(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN.get(), "Ajutine jalakäijate keelumärk");
        add(ModBlocks.NO_PEDASTRIANS_SIGN.get(), "Jalakäijate keelumärk");
        add(ModBlocks.NO_CYCLES_TEMPORARY_SIGN.get(), "Ajutine jalgrataste keelumärk");
        add(ModBlocks.NO_CYCLES_SIGN.get(), "Jalgrataste keelumärk");
        add(ModBlocks.NO_PARKING_SIGN.get(), "Parkimiskeelumärk");
        add(ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN.get(), "Ajutine möödasõidu keelumärk");
        // The "end of restriction" signs use "lõpumärk" or "lõpu märk" in place of "keelumärk". So
        // a prohibition and its end share the same leading words and differ only in the last one.
        add(ModBlocks.NO_OVERTAKING_END_SIGN.get(), "Möödasõidu keelu lõpumärk");
        add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN.get(), "Ajutine raskeveokite möödasõidu keelumärk");
        add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get(), "Raskeveokite möödasõidu keelu lõpumärk");
        add(ModBlocks.NO_RIGHT_TURN_SIGN.get(), "Parempöörde keelumärk");
        add(ModBlocks.NO_VEHICLES_TRAILER_TEMPORARY_SIGN.get(), "Ajutine haagisega sõidukite keelumärk");
        add(ModBlocks.NO_VEHICLES_TEMPORARY_SIGN.get(), "Ajutine sõidukite keelumärk");
        add(ModBlocks.ONE_WAY_SIGN.get(), "Ühesuunalise tee märk");
        add(ModBlocks.ONE_WAY_END_SIGN.get(), "Ühesuunalise tee lõpumärk");
        add(ModBlocks.ROAD_NARROWS_TEMPORARY_SIGN.get(), "Ajutine tee kitsenemise märk");
        // Six blocks across ROAD_NARROWS, ROAD_NARROWS2 and ROAD_NARROWS3, each with a temporary
        // version, resolve to just two texts: "Tee kitsenemise märk" and its "Ajutine" form.
        add(ModBlocks.ROAD_NARROWS3_TEMPORARY_SIGN.get(), "Ajutine tee kitsenemise märk");
        add(ModBlocks.ROAD_NARROWS3_SIGN.get(), "Tee kitsenemise märk");
        add(ModBlocks.ROAD_NARROWS2_TEMPORARY_SIGN.get(), "Ajutine tee kitsenemise märk");
        add(ModBlocks.ROAD_NARROWS2_SIGN.get(), "Tee kitsenemise märk");
        add(ModBlocks.ROAD_NARROWS_SIGN.get(), "Tee kitsenemise märk");
        add(ModBlocks.PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN.get(), "Eesõigus vastutulevale liiklusele märk");
        add(ModBlocks.PEDESTRIAN_ZONE_SIGN.get(), "Jalakäijate ala märk");
        // The four pedestrian-crossing sign variants, numbered 1 to 4, all carry the same text.
        add(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get(), "Jalakäijate ülekäiguraja märk");
        add(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get(), "Jalakäijate ülekäiguraja märk");
        add(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get(), "Jalakäijate ülekäiguraja märk");
        add(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get(), "Jalakäijate ülekäiguraja märk");
        add(ModBlocks.PEDESTRIANS_SIGN.get(), "Jalakäijate märk");
        add(ModBlocks.PASS_EITHER_SIDE_SIGN.get(), "Mõlemalt poolt möödasõidu märk");
        add(ModBlocks.PARKING_GARAGE_SIGN.get(), "Parkimismaja märk");
        add(ModBlocks.OTHER_DANGER_SIGN.get(), "Muu ohumärk");
        add(ModBlocks.OPENING_BRIDGE_SIGN.get(), "Avaneva silla märk");
        add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get(), "Raskeveokite möödasõidu keelumärk");
        add(ModBlocks.ROUNDABOUT_SIGN.get(), "Ringristmiku märk");
        add(ModBlocks.NO_OVERTAKING_SIGN.get(), "Möödasõidu keelumärk");
        add(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get(), "Mootorsõidukite keelumärk");
        add(ModBlocks.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get(), "Tõkkepuuga raudteeülesõidukoha märk");
        add(ModBlocks.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get(), "Tõkkepuuta raudteeülesõidukoha märk");
        add(ModBlocks.ICE_OR_SNOW_SIGN.get(), "Jää või lume märk");
        add(ModBlocks.HOSPITAL_SIGN.get(), "Haigla märk");
        add(ModBlocks.HOME_ZONE_END_SIGN.get(), "Õueala lõpu märk");
        add(ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN.get(), "Lahtise kattega tee märk");
        add(ModBlocks.HOME_ZONE_SIGN.get(), "Õueala märk");
        add(ModBlocks.HEIGHT_LIMIT_SIGN.get(), "Kõrguspiirangu märk");
        add(ModBlocks.STRAIGHT_SIGN.get(), "Otsesuuna märk");
        add(ModBlocks.STRAIGHT_RIGHT_SIGN.get(), "Otse või paremale märk");
        // This temporary sign does not follow the prefix pattern. "ajutine" sits before the final
        // "märk", so the temporary text is the permanent one with that word inserted, not
        // prepended.
        add(ModBlocks.GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN.get(), "Anna teed vastutulevale liiklusele ajutine märk");
        add(ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN.get(), "Anna teed vastutulevale liiklusele märk");
        add(ModBlocks.FUEL_STATION_SIGN.get(), "Tankla märk");
        add(ModBlocks.FOOTPATH_SIGN.get(), "Jalakäijate tee märk");
        add(ModBlocks.FOG_SIGN.get(), "Udu märk");
        add(ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get(), "Ajutine kõrguspiirangu märk");
        add(ModBlocks.LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN.get(), "Ajutine lahtise kattega tee märk");
        add(ModBlocks.LOW_FLYING_AIRCRAFT_SIGN.get(), "Madalalt lendavate lennukite märk");
        add(ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN.get(), "Ajutine mootorrataste keelumärk");
        add(ModBlocks.NO_MOTORCYCLES_SIGN.get(), "Mootorrataste keelumärk");
        add(ModBlocks.NO_MOPEDS_TEMPORARY_SIGN.get(), "Ajutine mopeedide keelumärk");
        add(ModBlocks.NO_MOPEDS_SIGN.get(), "Mopeedide keelumärk");
        add(ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN.get(), "Ajutine vasakpöörde keelumärk");
        add(ModBlocks.NO_LEFT_TURN_SIGN.get(), "Vasakpöörde keelumärk");
        add(ModBlocks.NO_HONKING_TEMPORARY_SIGN.get(), "Ajutine signaali andmise keelumärk");
        add(ModBlocks.NO_HONKING_END_SIGN.get(), "Signaali andmise keelu lõpumärk");
        add(ModBlocks.NO_HONKING_SIGN.get(), "Signaali andmise keelumärk");
        add(ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN.get(), "Ajutine raskeveokite keelumärk");
        add(ModBlocks.NO_HEAVY_VEHICLES_SIGN.get(), "Raskeveokite keelumärk");
        add(ModBlocks.NO_BUSES_TEMPORARY_SIGN.get(), "Ajutine busside keelumärk");
        add(ModBlocks.NO_BUSES_SIGN.get(), "Busside keelumärk");
        add(ModBlocks.NO_ANIMAL_VEHICLES_TEMPORARY_SIGN.get(), "Ajutine loomaveo keelumärk");
        add(ModBlocks.NO_ANIMAL_VEHICLES_SIGN.get(), "Loomaveo keelumärk");
        add(ModBlocks.NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN.get(), "Ajutine põllumajandusmasinate keelumärk");
        add(ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN.get(), "Põllumajandusmasinate keelumärk");
        // The motorway pair is "Kiirtee märk" and "Kiirtee lõpu märk". The EXPRESSWAY pair further
        // down uses the same two texts.
        add(ModBlocks.MOTORWAY_END_SIGN.get(), "Kiirtee lõpu märk");
        add(ModBlocks.MOTORWAY_SIGN.get(), "Kiirtee märk");
        add(ModBlocks.MINIMUM_SPEED_END_SIGN.get(), "Minimaalse kiiruse lõpu märk");
        add(ModBlocks.MINIMUM_SPEED_SIGN.get(), "Minimaalse kiiruse märk");
        add(ModBlocks.MAIN_ROAD_END_SIGN.get(), "Peatee lõpu märk");
        add(ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN.get(), "Ajutine mootorsõidukite keelumärk");
        // ROUNDABOUT2_SIGN repeats the text of ROUNDABOUT_SIGN above. Likewise,
        // SERIES_OF_CURVES2_SIGN repeats the text of the entry just below.
        add(ModBlocks.ROUNDABOUT2_SIGN.get(), "Ringristmiku märk");
        add(ModBlocks.SERIES_OF_CURVES_SIGN.get(), "Kurvide märk");
        add(ModBlocks.SERIES_OF_CURVES2_SIGN.get(), "Kurvide märk");
        // The directional signs put the instruction in quotes before "märk", for example "'Suund
        // vasakule' märk". The matching right-hand sign is placed much later, as RIGHT2_SIGN.
        add(ModBlocks.LEFT2_SIGN.get(), "'Suund vasakule' märk");
        add(ModBlocks.TUNNEL2_SIGN.get(), "Tunneli märk");
        add(ModBlocks.TUNNEL_SIGN.get(), "Tunneli märk");
        add(ModBlocks.TROLLEYBUS_STOP_SIGN.get(), "Trollipeatuse märk");
        add(ModBlocks.TRAM_STOP_SIGN.get(), "Trammipeatuse märk");
        add(ModBlocks.TRAMS_SIGN.get(), "Trammide märk");
        add(ModBlocks.TRAFFIC_SIGNALS_SIGN.get(), "Valgusfoori märk");
        add(ModBlocks.TRAFFIC_QUEUES_TEMPORARY_SIGN.get(), "Ajutine ummikute märk");
        add(ModBlocks.TRAFFIC_QUEUES_SIGN.get(), "Ummikute märk");
        add(ModBlocks.TAXI_STAND_SIGN.get(), "Taksopeatuse märk");
        add(ModBlocks.STEEP_DESCENT_SIGN.get(), "Järsu languse märk");
        add(ModBlocks.STEEP_ASCENT_SIGN.get(), "Järsu tõusu märk");
        add(ModBlocks.SPEED_END_SIGN.get(), "Kiiruspiirangu lõpu märk");
        add(ModBlocks.SOFT_VERGES_TEMPORARY_SIGN.get(), "Ajutine pehmete või madalate teeservade märk");
        add(ModBlocks.SOFT_VERGES_SIGN.get(), "Pehmete või madalate teeservade märk");
        add(ModBlocks.SLIPPERY_SURFACE_TEMPORARY_SIGN.get(), "Ajutine libeda tee märk");
        add(ModBlocks.SLIPPERY_SURFACE_SIGN.get(), "Libeda tee märk");
        add(ModBlocks.SERIES_OF_CURVES_TEMPORARY_SIGN.get(), "Ajutine kurvide märk");
        add(ModBlocks.SERIES_OF_CURVES2_TEMPORARY_SIGN.get(), "Ajutine kurvide märk");
        add(ModBlocks.LEFT_RIGHT_SIGN.get(), "'Suund vasakule või paremale' märk");
        add(ModBlocks.FIRST_AID_SIGN.get(), "Esmaabi märk");
        // LEFT_SIGN and RIGHT_SIGN describe a junction with a one-way road rather than a simple
        // direction. This sets them apart from LEFT2_SIGN and RIGHT2_SIGN.
        add(ModBlocks.LEFT_SIGN.get(), "Ühesuunalise teega vasakule ristumise märk");
        add(ModBlocks.RIGHT_SIGN.get(), "Ühesuunalise teega paremale ristumise märk");
        add(ModBlocks.U_TURN_SIGN.get(), "Tagasipöörde märk");
        add(ModBlocks.U_TURN_SIGN2.get(), "Tagasipöörde märk");
        add(ModBlocks.TWO_WAY_TRAFFIC_SIGN.get(), "Kahesuunalise tee märk");
        add(ModBlocks.WILD_ANIMALS_SIGN.get(), "Metsloomade märk");
        add(ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get(), "Ajutine laiuse piirangu märk");
        add(ModBlocks.WIDTH_LIMIT_SIGN.get(), "Laiuse piirangu märk");
        // The four walkway signs combine left or right with up or down. Each of the four
        // combinations has its own full literal.
        add(ModBlocks.WALKWAY_RIGHT_UP_SIGN.get(), "Kõnnitee paremale üles märk");
        add(ModBlocks.WALKWAY_RIGHT_DOWN_SIGN.get(), "Kõnnitee paremale alla märk");
        add(ModBlocks.WALKWAY_LEFT_UP_SIGN.get(), "Kõnnitee vasakule üles märk");
        add(ModBlocks.WALKWAY_LEFT_DOWN_SIGN.get(), "Kõnnitee vasakule alla märk");
        add(ModBlocks.UNPROTECTED_WATER_TEMPORARY_SIGN.get(), "Ajutine piirdeta veekogu märk");
        add(ModBlocks.UNPROTECTED_WATER_SIGN.get(), "Piirdeta veekogu märk");
        add(ModBlocks.UNEVEN_SURFACE_TEMPORARY_SIGN.get(), "Ajutine ebaühtlase tee märk");
        add(ModBlocks.UNEVEN_SURFACE_SIGN.get(), "Ebaühtlase tee märk");
        add(ModBlocks.RIGHT2_SIGN.get(), "'Suund paremale' märk");
        add(ModBlocks.FALLING_ROCKS_TEMPORARY_SIGN.get(), "Ajutine kivide kukkumise ohumärk");
        add(ModBlocks.FALLING_ROCKS_SIGN.get(), "Kivide kukkumise ohumärk");
        // EXPRESSWAY_END_SIGN and EXPRESSWAY_SIGN map to the same texts as MOTORWAY_END_SIGN and
        // MOTORWAY_SIGN. The two sign families are therefore indistinguishable by name in this
        // locale.
        add(ModBlocks.EXPRESSWAY_END_SIGN.get(), "Kiirtee lõpu märk");
        add(ModBlocks.BUS_STOP_SIGN.get(), "Bussipeatuse märk");
        // This value puts "Märk" first and the quoted phrase after it, the reverse of the quoted
        // sign names elsewhere in this list.
        add(ModBlocks.CHILDREN_SIGN.get(), "Märk 'Ettevaatust lapsed'");
        add(ModBlocks.EXPRESSWAY_SIGN.get(), "Kiirtee märk");
        add(ModBlocks.EMERGENCY_SIGN.get(), "Hädaabiteenistuse märk");
        add(ModBlocks.DOMESTIC_ANIMALS_SIGN.get(), "Koduloomade märk");
        add(ModBlocks.DIP_SIGN.get(), "Vajumise märk");
        add(ModBlocks.DEAD_END_SIGN.get(), "Umbotsa märk");
        add(ModBlocks.CYCLISTS_SIGN.get(), "Ratturite märk");
        // CYCLE_STREET_SIGN and CYCLE_PATH_SIGN share "Rattatee märk". The two cycle-crossing
        // variants below also share one text.
        add(ModBlocks.CYCLE_STREET_SIGN.get(), "Rattatee märk");
        add(ModBlocks.CYCLE_PATH_SIGN.get(), "Rattatee märk");
        add(ModBlocks.CYCLE_CROSSING2_SIGN.get(), "Rattateega ristumise märk");
        add(ModBlocks.CYCLE_CROSSING_SIGN.get(), "Rattateega ristumise märk");
        add(ModBlocks.CURVE_TEMPORARY_SIGN.get(), "Ajutine kurvi märk");
        add(ModBlocks.CURVE2_TEMPORARY_SIGN.get(), "Ajutine kurvi märk");
        add(ModBlocks.CURVE2_SIGN.get(), "Kurvi märk");
        add(ModBlocks.CURVE_SIGN.get(), "Kurvi märk");
        add(ModBlocks.CROSSWINDS_SIGN.get(), "Külgtuulte märk");
        add(ModBlocks.CROSSROADS_PRIORITY_SIGN.get(), "Ristumiste eesõiguse märk");
        // Three crossroads variants share "Ristumiste märk". The priority version differs only by
        // the added "eesõiguse".
        add(ModBlocks.CROSSROADS3_SIGN.get(), "Ristumiste märk");
        add(ModBlocks.CROSSROADS2_SIGN.get(), "Ristumiste märk");
        add(ModBlocks.CROSSROADS_SIGN.get(), "Ristumiste märk");
        add(ModBlocks.STRAIGHT_LEFT_SIGN.get(), "Otse või vasakule märk");
        add(ModBlocks.BRIDLE_PATH_SIGN.get(), "Ratsatee märk");
        add(ModBlocks.BUMP_SIGN.get(), "Künnise märk");
        add(ModBlocks.BUMP2_SIGN.get(), "Künnise märk");
        add(ModBlocks.BUS_LANE_SIGN.get(), "Bussiraja märk");
        add(ModBlocks.BUS_LANE_END_SIGN.get(), "Bussiraja lõpu märk");
        add(ModBlocks.ADVISORY_SPEED_SIGN.get(), "Soovitusliku kiiruse märk");
        add(ModBlocks.ALL_RESTRICTIONS_END_SIGN.get(), "Kõigi piirangute lõpu märk");
        add(ModBlocks.ELECTRICITY_SIGN.get(), "Elektriohu märk");
        // The two railway signs differ in their first word: one-way ("Ühesuunalise") versus
        // multi-way ("Mitmesuunalise") crossing.
        add(ModBlocks.ONE_WAY_RAILWAY_SIGN.get(), "Ühesuunalise raudteeülesõidu märk");
        add(ModBlocks.TWO_WAY_RAILWAY_SIGN.get(), "Mitmesuunalise raudteeülesõidu märk");
        add(ModBlocks.PLATFORM_CLOSED_SIGN.get(), "Platvormi suletud märk");
        // Four lane signs (start or end, on the left or the right), each with a 2-suffixed twin
        // carrying the same text: eight calls, four distinct values.
        add(ModBlocks.LANE_STARTS_LEFT_SIGN.get(), "Rada algab vasakul märk");
        add(ModBlocks.LANE_STARTS_LEFT2_SIGN.get(), "Rada algab vasakul märk");
        add(ModBlocks.LANE_STARTS_RIGHT_SIGN.get(), "Rada algab paremal märk");
        add(ModBlocks.LANE_STARTS_RIGHT2_SIGN.get(), "Rada algab paremal märk");
        add(ModBlocks.LANE_ENDS_LEFT_SIGN.get(), "Rada lõpeb vasakul märk");
        add(ModBlocks.LANE_ENDS_LEFT2_SIGN.get(), "Rada lõpeb vasakul märk");
        add(ModBlocks.LANE_ENDS_RIGHT_SIGN.get(), "Rada lõpeb paremal märk");
        add(ModBlocks.LANE_ENDS_RIGHT2_SIGN.get(), "Rada lõpeb paremal märk");

        // The two line markings close the block list. Their texts name the stripe and the edge
        // line rather than a sign.
        add(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get(), "Jalakäijate ülekäiguraja triip");
        add(ModBlocks.PLATFORM_EDGE_LINE_MARKING.get(), "Platvormi äärejoon");

        // ITEMS
        add(ModItems.VEHICLE_REMOVER.get(), "Sõiduki eemaldaja");
        // Item entries, like the blocks, pass the object returned by .get(). The armour, vest and
        // elevator items below are unrelated to any block of similar name listed above.
        add(ModItems.STREETLAMP_TOOL.get(), "Tänavavalgustuslambi tööriist");
        add(ModItems.SCOOTER.get(), "Elektritõukeratas");
        // The cast makes this call resolve to the class_1792 overload of add. It is the only use of the
        // class_1792 import, so that import goes if the cast is ever dropped.
        add((class_1792) ModItems.PEDESTRIAN_SPAWN_EGG.get(), "Jalakäija");
        // The sixteen vehicle model items keep their model code as the visible text. It is the
        // constant name with the underscore turned into a hyphen, so PTM_41x9 becomes "PTM-41x9";
        // none is translated.
        add(ModItems.PTM_40x4.get(), "PTM-40x4");
        add(ModItems.PTM_41x4.get(), "PTM-41x4");
        add(ModItems.PTM_42x4.get(), "PTM-42x4");
        add(ModItems.PTM_43x4.get(), "PTM-43x4");
        add(ModItems.PTM_41x9.get(), "PTM-41x9");
        add(ModItems.PTM_42x9.get(), "PTM-42x9");
        add(ModItems.PTM_43x9.get(), "PTM-43x9");
        add(ModItems.PTM_50x0.get(), "PTM-50x0");
        add(ModItems.PTM_51x0.get(), "PTM-51x0");
        add(ModItems.PTM_52x0.get(), "PTM-52x0");
        add(ModItems.PTM_53x0.get(), "PTM-53x0");
        add(ModItems.PTM_51x3.get(), "PTM-51x3");
        add(ModItems.PTM_52x3.get(), "PTM-52x3");
        add(ModItems.PTM_53x3.get(), "PTM-53x3");
        add(ModItems.PTM_6317.get(), "PTM-6317");
        add(ModItems.PTM_6318.get(), "PTM-6318");
        add(ModItems.TRANSPORT_WRENCH.get(), "Transpordi mutrivõti");
        // The three ticket items differ only in the state in parentheses: valid ("kehtiv"), used
        // ("kasutatud") and invalid ("kehtetu").
        add(ModItems.TICKET_VALID.get(), "Pilet (kehtiv)");
        add(ModItems.TICKET_USED.get(), "Pilet (kasutatud)");
        add(ModItems.TICKET_NOT_VALID.get(), "Pilet (kehtetu)");
        add(ModItems.TRANSPORT_CARD.get(), "Ühistranspordikaart");
        add(ModItems.BANK_CARD.get(), "Pangakaart");

        // The bulletproof and fireproof sets each list four pieces in the same order: boots,
        // leggings, chestplate, helmet. The chest piece is a vest in one set and a jacket in the
        // other.
        add(ModItems.BULLETPROOF_BOOTS.get(), "Kuulikindlad saapad");
        add(ModItems.BULLETPROOF_LEGGINGS.get(), "Kuulikindlad püksid");
        add(ModItems.BULLETPROOF_CHESTPLATE.get(), "Kuulikindel vest");
        add(ModItems.BULLETPROOF_HELMET.get(), "Kuulikindel kiiver");

        add(ModItems.FIREPROOF_BOOTS.get(), "Tulekindlad saapad");
        add(ModItems.FIREPROOF_LEGGINGS.get(), "Tulekindlad püksid");
        add(ModItems.FIREPROOF_CHESTPLATE.get(), "Tulekindel jope");
        add(ModItems.FIREPROOF_HELMET.get(), "Tulekindel kiiver");

        add(ModItems.MEDICAL_VEST.get(), "Meditsiiniline vest");
        // YELLOW_REFLECTIVE_VEST carries the plain word "Helkurvest" with no colour, while the
        // orange one names its colour.
        add(ModItems.YELLOW_REFLECTIVE_VEST.get(), "Helkurvest");
        add(ModItems.ORANGE_REFLECTIVE_VEST.get(), "Oranž helkurvest");

        add(ModItems.SMARTPHONE.get(), "Nutitelefon");
        add(ModItems.TECHNICAL_WRENCH.get(), "Tehniline mutrivõti");
        add(ModItems.LINKING_WIRE.get(), "Ühenduskaabel");

        // The three elevator items mirror the three elevator door blocks (old, modern, glass),
        // using "lift" in place of "lifti uks".
        add(ModItems.OLD_ELEVATOR.get(), "Vana lift");
        add(ModItems.MODERN_ELEVATOR.get(), "Kaasaegne lift");
        add(ModItems.GLASS_ELEVATOR.get(), "Klaasist lift");
        add(ModItems.ROAD_TOOL.get(), "Tee tööriist");
        add(ModItems.SIDEWALK_TOOL.get(), "Kõnnitee tööriist");
        add(ModItems.WAITING_PAVILION.get(), "Ootepaviljon");
        add(ModItems.LEFT_RAILWAY_PLATFORM.get(), "Vasak raudteeplatvorm");
        add(ModItems.RIGHT_RAILWAY_PLATFORM.get(), "Parem raudteeplatvorm");
        add(ModItems.LEFT_UNDERGROUND_PLATFORM.get(), "Vasak metroo platvorm");
        add(ModItems.RIGHT_UNDERGROUND_PLATFORM.get(), "Parem metroo platvorm");
        add(ModItems.UNDERGROUND_STATION_ENTRANCE.get(), "Metroojaama sissepääs");
        add(ModItems.TUNNELLING_MACHINE.get(), "Tunneli kaevamise masin");
        add(ModItems.ESCALATOR_TOOL.get(), "Eskalaatori tööriist");
        // Old and current car keys differ only by "Vanad" at the front of the same plural phrase.
        add(ModItems.OLD_CAR_KEYS.get(), "Vanad auto võtmed");
        add(ModItems.CAR_KEYS.get(), "Auto võtmed");

        // ENTITIES
        add(ModEntities.PEDESTRIAN.get(), "Jalakäija");
        // The entity passed in the call above and the PEDESTRIAN_SPAWN_EGG item are different
        // objects handed to different add overloads, which is why "Jalakäija" appears twice.
        // DRIVER gets no matching spawn-egg entry in this table.
        add(ModEntities.DRIVER.get(), "Juht");

        // SOUNDS
        add(ModSounds.AMBULANCE_FAST.get(), "Sireen");
        // Sound entries carry short descriptions, and many different sound events share one.
        // "Sireen" covers seven events (ambulance, EMS, fire and police variants) and "Signaal"
        // covers six horn events, so the text does not identify the source vehicle.
        add(ModSounds.AMBULANCE_HORN.get(), "Signaal");
        add(ModSounds.AMBULANCE_REGULAR.get(), "Sireen");
        add(ModSounds.BUS_CRASH.get(), "Bussiõnnetus");
        add(ModSounds.BUS_HORN.get(), "Signaal");
        add(ModSounds.CAR_CRASH.get(), "Autoavarii");
        // CARD_FAIL, CARD_SUCCESS, MACHINE_ENTRY and both ticket-machine outcomes all read
        // "Piiks". In this locale the text alone cannot tell a success from a failure.
        add(ModSounds.CARD_FAIL.get(), "Piiks");
        add(ModSounds.CARD_SUCCESS.get(), "Piiks");
        // "Liftiuksed" is shared by six events: open and close for the freight, modern and old
        // elevators. Opening and closing are not distinguished here.
        add(ModSounds.FREIGHT_ELEVATOR_CLOSE.get(), "Liftiuksed");
        add(ModSounds.FREIGHT_ELEVATOR_OPEN.get(), "Liftiuksed");
        // The four clock bell events share "Kella löök"; their digit suffixes separate the sounds
        // but not their texts.
        add(ModSounds.CLOCK_BELL1.get(), "Kella löök");
        add(ModSounds.CLOCK_BELL2.get(), "Kella löök");
        add(ModSounds.CLOCK_BELL3.get(), "Kella löök");
        add(ModSounds.CLOCK_BELL4.get(), "Kella löök");
        // The CS_ ambient sounds are described with whole phrases, such as people moving and
        // talking, or planes landing and taking off, rather than a single noun.
        add(ModSounds.CS_AIRPORT_INSIDE.get(), "Inimesed liiguvad ja räägivad");
        add(ModSounds.CS_AIRPORT_OUTSIDE.get(), "Lennukid maanduvad ja tõusevad õhku");
        add(ModSounds.CS_PORT_RANDOM.get(), "Laeva signaal");
        add(ModSounds.CS_UNDERGROUND_ESCALATORS.get(), "Eskalaatorid");
        add(ModSounds.DOOR_WARNING.get(), "Ukse hoiatus");
        add(ModSounds.ELECTRIC_LINE_COLLISION.get(), "Elektrilised sädemed");
        add(ModSounds.ELEVATOR_MUSIC.get(), "Muusika esitamine");
        add(ModSounds.ELEVATOR_SIGNAL.get(), "Kelluke");
        add(ModSounds.EMS_FAST.get(), "Sireen");
        add(ModSounds.EMS_REGULAR.get(), "Sireen");
        add(ModSounds.FACTORY_IDLE.get(), "Vett tilkub");
        add(ModSounds.FIRE_HORN.get(), "Signaal");
        add(ModSounds.FIRE_HORN_LONG.get(), "Signaal");
        add(ModSounds.FIRE_INTERSECTION.get(), "Signaal");
        add(ModSounds.FIRE_REGULAR.get(), "Sireen");
        add(ModSounds.FIRE_STATION_ALARM.get(), "Häirekell");
        add(ModSounds.FIRE_STATION_ALARM_LOOP.get(), "Häirekell");
        // The gate open and close entries use different grammatical forms: "Värav sulgub" is a
        // clause ("gate closes"), while "Värava avamine" is a noun phrase ("opening of the gate").
        add(ModSounds.GATE_CLOSE.get(), "Värav sulgub");
        add(ModSounds.GATE_OPEN.get(), "Värava avamine");
        add(ModSounds.GONG_BUS.get(), "Teate gong");
        add(ModSounds.GONG_TRAIN.get(), "Teate gong");
        add(ModSounds.GONG_TRAM.get(), "Teate gong");
        // Both light-switch events, off and on, carry the same text as the LIGHT_SWITCH block.
        add(ModSounds.LIGHT_SWITCH_OFF.get(), "Lambilüliti");
        add(ModSounds.LIGHT_SWITCH_ON.get(), "Lambilüliti");
        add(ModSounds.LORRY_CRASH.get(), "Veoauto avarii");
        add(ModSounds.LORRY_IDLE.get(), "Veoauto mootor töötab");
        add(ModSounds.LORRY_MOVE.get(), "Veoauto liigub");
        add(ModSounds.LORRY_START.get(), "Veoauto käivitub");
        add(ModSounds.LORRY_STOP.get(), "Veoauto peatus");
        add(ModSounds.MACHINE_ENTRY.get(), "Piiks");
        add(ModSounds.METAL_HIT.get(), "Metallilöök");
        add(ModSounds.MODERN_ELEVATOR_BELL.get(), "Kelluke");
        add(ModSounds.MODERN_ELEVATOR_CLOSE.get(), "Liftiuksed");
        add(ModSounds.MODERN_ELEVATOR_OPEN.get(), "Liftiuksed");
        add(ModSounds.MODERN_ELEVATOR_RIDE.get(), "Lift liigub");
        add(ModSounds.MOTORBIKE_CRASH.get(), "Mootorrattaõnnetus");
        add(ModSounds.MOTORBIKE_IDLE.get(), "Mootorratta mootor töötab");
        add(ModSounds.MOTORBIKE_MOVE.get(), "Mootorratas liigub");
        add(ModSounds.MOTORBIKE_START.get(), "Mootorratas käivitus");
        add(ModSounds.MOTORBIKE_STOP.get(), "Mootorratas peatus");
        add(ModSounds.OLD_ELEVATOR_BELL.get(), "Kelluke");
        add(ModSounds.OLD_ELEVATOR_CLOSE.get(), "Liftiuksed");
        add(ModSounds.OLD_ELEVATOR_OPEN.get(), "Liftiuksed");
        add(ModSounds.OLD_ELEVATOR_RIDE.get(), "Lift liigub");
        add(ModSounds.PAINT_BREAK.get(), "Värv eemaldatud");
        add(ModSounds.PAINT_PLACE.get(), "Joon värvitud");
        // The C and O suffixes map to closing ("Ukse sulgemine") and opening ("Ukse avamine").
        // Unlike the elevator doors, this pair is distinguished in the text.
        add(ModSounds.PLATFORM_DOOR_C.get(), "Ukse sulgemine");
        add(ModSounds.PLATFORM_DOOR_O.get(), "Ukse avamine");
        add(ModSounds.POLICE_FAST.get(), "Sireen");
        add(ModSounds.POLICE_HORN.get(), "Signaal");
        add(ModSounds.POLICE_REGULAR.get(), "Sireen");
        add(ModSounds.RAIL_CROSSING.get(), "Raudteeületus hoiatuskell");
        add(ModSounds.SCOOTER_MOVE.get(), "Tõukeratas liigub");
        add(ModSounds.SMOKE_ALARM.get(), "Suitsualarm");
        add(ModSounds.STOP_BELL.get(), "Kelluke");
        add(ModSounds.TICKET_MACHINE_FAIL.get(), "Piiks");
        add(ModSounds.TICKET_MACHINE_SUCCESS.get(), "Piiks");
        add(ModSounds.TICKET_PRINT.get(), "Pileti printimine");
        add(ModSounds.ELECTRIC_LINE_CONNECTED.get(), "Juhtmed ühendatud");
        add(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(), "Juhtmed on lahti ühendatud");

        // KEYBINDS
        add("key.categories.vehicle", "Transport");
        // This is the only group that passes ModKeys fields directly, without .get(). Each field's
        // declared type picks its add overload, while the literal "key.categories.vehicle" above
        // supplies the category heading.
        add(ModKeys.KEY_GEAR_DOWN, "Käik väiksemaks");
        add(ModKeys.KEY_GEAR_UP, "Käik suuremaks");
        add(ModKeys.KEY_LEFT_INDICATOR, "Vasak suunatuli");
        add(ModKeys.KEY_RIGHT_INDICATOR, "Parem suunatuli");
        add(ModKeys.KEY_HAZARD_LIGHTS, "Ohutuled");
        add(ModKeys.KEY_FRONT_LIGHTS, "Esituled");
        add(ModKeys.KEY_EMERGENCY_LIGHTS, "Vilkurid");
        // KEY_SIRENS and KEY_HORN reuse the words "Sireen" and "Signaal" that also label the sound
        // events above. Each is still a separate entry under its own key.
        add(ModKeys.KEY_SIRENS, "Sireen");
        add(ModKeys.KEY_HORN, "Signaal");
        add(ModKeys.KEY_WIPERS, "Kojamehed");
        add(ModKeys.KEY_BACK_WIPER, "Tagumine kojamees");
        add(ModKeys.KEY_PARKING_BRAKE, "Käsipidur");
        add(ModKeys.KEY_STOP_BELL, "Peatusekell");
        // The four door bindings carry their number in the text, so "Uks 1" to "Uks 4" stay
        // distinct, unlike the numbered sounds and signs above.
        add(ModKeys.KEY_DOOR1, "Uks 1");
        add(ModKeys.KEY_DOOR2, "Uks 2");
        add(ModKeys.KEY_DOOR3, "Uks 3");
        add(ModKeys.KEY_DOOR4, "Uks 4");
        add(ModKeys.KEY_JUNCTION_SWITCH, "Ristmiku lüliti");
        add(ModKeys.KEY_EMERGENCY_BRAKE, "Hädapidur");
        add(ModKeys.KEY_HEATING, "Kliimaseade");
        add(ModKeys.KEY_CRUISE_CONTROL, "Kiiruse hoidja");

        // CAR VARIANTS
        add("car.ptm2.police", "POLITSEI");
        // The car-variant texts are all in uppercase, and all six keys share the "car.ptm2."
        // prefix with the variant as the last segment.
        add("car.ptm2.fire_truck", "TULETÕRJEAUTO");
        add("car.ptm2.tech_truck", "TEHNILINE TULETÕRJEVEOK");
        add("car.ptm2.ladder_truck", "TULETÕRJE TÕSTUKAUTO");
        add("car.ptm2.ambulance", "KIIRABI");
        add("car.ptm2.ems", "MEEDIK");

        // GUI
        add("ptm2.sign.display", "Kuva");
        // The remaining entries are literal "ptm2." keys for screen text, grouped by their second
        // segment (ticket, fuel, atm, rail, desktop and so on). Each must match the string its
        // reader looks up exactly.
        add("ptm2.transport_factory.name", "Auto- ja transporditehas");
        add("ptm2.transport_factory.order", "Tellimus");
        add("ptm2.ticket.no_ticket", "Ilma piletita sõita ei tohi!");
        add("ptm2.ticket.card_expired", "Transpordikaart on aegunud!");
        // Some values carry a "#" in the middle of the text ("# sõitu jäänud", "kehtib kuni #").
        // The mark is part of the stored string, so a translation must keep it where the
        // surrounding Estonian grammar expects the missing value.
        add("ptm2.ticket.rides_remaining", "# sõitu jäänud");
        add("ptm2.ticket.time_remaining", "kehtib kuni #");
        add("ptm2.ticket.machine", "Ostke sõidupilet");
        add("ptm2.ticket.single", "1 pilet");
        add("ptm2.ticket.card", "Transpordikaart");
        add("ptm2.ticket.price", "Hind");
        add("ptm2.fuel_machine", "Tankimis automaat");
        // The four fuel grades and "OK" are kept as codes rather than translated, so the labels
        // read the same as on the fuel machine in other locales.
        add("ptm2.fuel.b95", "B95");
        add("ptm2.fuel.d", "D");
        add("ptm2.fuel.lpg", "LPG");
        add("ptm2.fuel.cng", "CNG");
        add("ptm2.fuel_machine.ok", "OK");
        add("ptm2.fuel_machine.liters", "Liitrid");
        add("ptm2.fuel_machine.no_vehicle", "Ühtki sõidukit ei leitud!");
        add("ptm2.atm.account", "Konto");
        add("ptm2.atm.enter", "Sisesta");
        add("ptm2.atm.not_enough", "Pole piisavalt raha!");
        // The two speed units stay as their usual abbreviations. Only the key decides which one is
        // used; nothing here converts between them.
        add("ptm2.units.mph", "mph");
        add("ptm2.units.kmph", "km/h");

        add("ptm2.machine.occupied", "See masin on praegu hõivatud!");
        add("ptm2.machine.open", "Sisesta pangakaart, et avada");
        add("ptm2.junction.left", "Vasakule");
        add("ptm2.junction.straight", "Otse");
        add("ptm2.junction.right", "Paremale");
        // The rail builder messages are one-line feedback texts. Most end in "!" or "...", and
        // they are independent entries with no shared wording.
        add("ptm2.rail.possible", "Võimalik ehitada...");
        add("ptm2.rail.too_steep", "Ei saa ehitada liiga järske kallakuid!");
        add("ptm2.rail.too_sharp", "Ei saa ehitada liiga järske pöördeid!");
        add("ptm2.rail.too_small", "Ei saa teha liiga väikseid pöördeid!");
        add("ptm2.rail.sloped_diversion", "Ei saa ehitada kaldu ümbersuunamisi!");
        add("ptm2.rail.clear", "Ehitamine tühistati!");
        add("ptm2.rail.first", "Vali teine asukoht!");
        add("ptm2.rail.missing_start", "Algusplokki ei leitud!");
        // The bracketed "[vasak alt]" names a key combination inside the message text. It is plain
        // text to this table, not a binding reference.
        add("ptm2.rail.smooth_curve", "Sujuva kõvera loomiseks hoidke all [vasak alt]");
        add("ptm2.rail.too_far", "Sihtplokk on liiga kaugel");
        add("ptm2.rail.upright", "Ei saa püsti ühendada");
        add("ptm2.rail.cannot_place", "Ei saa pöördel kallakusse siseneda ega sellest väljuda");
        add("ptm2.rail.opposing_slopes", "Ei saa ühendada vastassuunalisi nõlvu");
        add("ptm2.rail.leave_ascending", "Tõusmisel ei saa kallakust lahkuda");
        add("ptm2.rail.leave_descending", "Laskumisel ei saa kallakust lahkuda");
        add("ptm2.rail.intersection_start", "Ristmikul ei saa ühendust luua");
        add("ptm2.rail.no_junctions", "Sihtplokk ei saa olla ristmik");
        add("ptm2.rail.cannot_start", "Ei saa pöördel ühendust luua");
        add("ptm2.rail.not_enough_tracks", "Teil pole piisavalt rööpaid");
        add("ptm2.rail.not_enough_pavement", "Teil pole piisavalt kõnniteeplokke");
        add("ptm2.rail.set", "Sihtplokk valitud");
        add("ptm2.rail.success", "Edukalt ühendatud");
        add("ptm2.rail.missing", "Kõigepealt paremklõpsake sihtplokil");
        add("ptm2.rail.occupied", "See rööbas on hõivatud");
        add("ptm2.rail.invalid", "Seda plokki ei saa sihtmärgiks seada");
        // "#" again sits inside the sentence, here where the block count goes ("rohkem kui #
        // plokki"). The same mark appears in the elevator capacity, cycle length and road update
        // texts further down.
        add("ptm2.road.too_long", "Korraga ei saa ehitada rohkem kui # plokki");
        add("ptm2.road.turn", "Ei saa ehitada ümbersuunamisi ega pöördeid!");
        add("ptm2.escalator.diagonal", "Ei saa ehitada diagonaale!");
        add("ptm2.escalator.slope", "Kaldenurk peab olema 45 kraadi!");
        add("ptm2.transport_stop_pocket.slope", "Ei saa ehitada nõlvu!");
        add("ptm2.configure.lines", "Liinid");
        add("ptm2.departure_board.no_data", "Andmed puuduvad!");
        add("ptm2.departure_board.minute", "min");
        add("ptm2.dashboard.line", "LIIN");
        add("ptm2.dashboard.start", "Algus");
        add("ptm2.dashboard.destination", "Sihtkoht");
        add("ptm2.dashboard.current_stop", "Praegune peatus");
        add("ptm2.dashboard.next_stop", "Järgmine peatus");
        add("ptm2.dashboard.power", "Vool");
        add("ptm2.dashboard.fuel", "Kütus");
        add("ptm2.dashboard.gear", "Käik");
        add("ptm2.dashboard.speed", "Kiirus");
        add("ptm2.dashboard.traveled", "Sõidetud");
        add("ptm2.dashboard.cost", "Maksumus");
        add("ptm2.linking_wire.link", "Plokid ühendatud");
        add("ptm2.linking_wire.unlink", "Ühendamine tühistatud");
        add("ptm2.elevator.configure", "Lifti konfigureerimine");
        add("ptm2.elevator.lowest", "Madalaim korrus");
        add("ptm2.elevator.update", "Uuenda");
        add("ptm2.elevator.bell", "Kelluke");
        add("ptm2.elevator.chest", "Kaubalift");
        add("ptm2.elevator.freight", "Kaup");
        add("ptm2.elevator.max", "Max inimesi: #");
        add("ptm2.gate.smartphone", "Luba telefon");
        add("ptm2.gate.bank_card", "Luba pangakaart");
        add("ptm2.gate.company", "Ettevõte");
        add("ptm2.platform_schedule_sign.select", "Vali transpordiettevõte");
        add("ptm2.platform.departures", "Väljumised");
        add("ptm2.platform.no_departures", "Väljumised puuduvad");
        add("ptm2.platform.start_here", "Alusta siit");
        // The three desktop categories c1 to c3 carry "Üldine", "Transport" and "Seaded". "Seaded"
        // is the same text as "ptm2.desktop.settings" a few lines below.
        add("ptm2.desktop.c1", "Üldine");
        add("ptm2.desktop.c2", "Transport");
        add("ptm2.desktop.c3", "Seaded");
        add("ptm2.desktop.heading", "Ühistransport");
        add("ptm2.desktop.settings", "Seaded");
        add("ptm2.desktop.banking", "Pangandus");
        add("ptm2.desktop.public_transport", "Transpordi graafikud");
        add("ptm2.desktop.taxi", "Telli takso");
        add("ptm2.desktop.prices", "Hinnad");
        add("ptm2.desktop.traffic", "Liiklus");
        add("ptm2.desktop.building", "Ehitus");
        add("ptm2.desktop.transport", "Transpordi liinid");
        add("ptm2.desktop.company", "Transpordi ettevõtted");
        add("ptm2.desktop.work", "Töö");
        add("ptm2.desktop.editor", "Kaardirakendus");
        add("ptm2.desktop.map", "Kaart");
        // The desktop warnings are complete sentences ending in "!", including the two reset
        // texts. The reset warning asks for a second press, and "reset" confirms that all settings
        // were reset.
        add("ptm2.desktop.only_smartphone", "See funktsioon on saadaval ainult nutitelefonis!");
        add("ptm2.desktop.no_access", "Sul pole ligipääsu!");
        add("ptm2.desktop.indev", "See funktsioon on alles arendamisel!");
        add("ptm2.desktop.reset_default", "Lähtesta seaded");
        add("ptm2.desktop.reset_warning", "Vajuta uuesti, et lähtestada kõik seaded!");
        add("ptm2.desktop.reset", "Kõik seaded on lähtestatud!");
        add("ptm2.taxi.active", "Aktiivsed tellimused");
        add("ptm2.taxi.order", "Uus tellimus");
        add("ptm2.taxi.date", "Kuupäev");
        add("ptm2.taxi.time", "Aeg");
        add("ptm2.taxi.create", "Loo uus tellimus");
        add("ptm2.taxi.cancel", "Tühista");
        add("ptm2.taxi.now", "Telli kohe");
        add("ptm2.taxi.no_orders", "Aktiivseid tellimusi pole!");
        add("ptm2.taxi.missing", "Pole piisavalt teavet!");
        add("ptm2.taxi.already_accepted", "Seda tellimust saab ainult tühistada!");
        add("ptm2.taxi.past", "Valige aeg tulevikus!");
        // The three taxi status keys (created, accepted, waiting) each hold a single past
        // participle or adjective.
        add("ptm2.taxi.status.created", "Loodud");
        add("ptm2.taxi.status.accepted", "Vastu võetud");
        add("ptm2.taxi.status.waiting", "Ootel");
        add("ptm2.taxi.destination", "Sisesta sihtkoha koordinaadid:");
        add("ptm2.taxi.arrived", "Saabusite sihtkohta");
        add("ptm2.taxi.stuck", "Juht ei leia marsruuti teie sihtkohta");
        add("ptm2.taxi.nomoney", "Teil pole rohkem raha!");
        add("ptm2.taxi.not_available", "Takso pole saadaval!");
        // Longitude and latitude come first among the settings keys; the remaining settings texts
        // follow in the same "ptm2.settings." group.
        add("ptm2.settings.longitude", "Pikkuskraad");
        add("ptm2.settings.latitude", "Laiuskraad");
        add("ptm2.settings.time", "Kuupäev ja kellaaeg");
        add("ptm2.settings.remove_entities", "Eemalda ülearused olemid");
        add("ptm2.settings.real_daylight", "Tõeline aeg");
        add("ptm2.settings.game_time", "Minecrafti aeg");
        add("ptm2.settings.remove_thrown", "Eemalda visatud esemed");
        add("ptm2.settings.ambient_sounds", "Ümbritsevad linnahelid");
        add("ptm2.settings.clear_on_load", "Esimese laadimise kiirendamine");
        add("ptm2.settings.announcements", "Esita peatuse teateid");
        add("ptm2.settings.escalator", "Eskalaatori kiirus");
        add("ptm2.settings.transport_lights", "Transpordivalgustus");
        add("ptm2.settings.units", "Kiirusühikud");
        add("ptm2.settings.time24", "24-hour clock");
        add("ptm2.settings.holidays", "Riiklikud pühad");
        add("ptm2.settings.money", "Raha");
        add("ptm2.settings.performance", "Parem jõudlus");
        // The four volume keys add a third segment under "ptm2.settings.volume." and all end in
        // "helitugevus".
        add("ptm2.settings.volume.ambience", "Ümbruse helitugevus");
        add("ptm2.settings.volume.pedestrians", "Jalakäijate helitugevus");
        add("ptm2.settings.volume.traffic", "Liikluse helitugevus");
        add("ptm2.settings.volume.transport", "Transpordi helitugevus");
        add("ptm2.new_version", "Ühistranspordi moodi uuem version on nüüd saadaval!");
        add("ptm2.prices.atm", "Pangaautomaadi hinnad");
        // Ten resource names for the ATM price list, each translated as a single word, except
        // "Lapis", which is kept as it is.
        add("ptm2.prices.sand", "Liiv");
        add("ptm2.prices.wood", "Puit");
        add("ptm2.prices.stone", "Kivi");
        add("ptm2.prices.coal", "Süsi");
        add("ptm2.prices.iron", "Raud");
        add("ptm2.prices.gold", "Kuld");
        add("ptm2.prices.lapis", "Lapis");
        add("ptm2.prices.redstone", "Punakivi");
        add("ptm2.prices.emerald", "Smaragd");
        add("ptm2.prices.diamond", "Teemant");
        add("ptm2.prices.tickets", "Piletihinnad");
        add("ptm2.prices.ticket", "Üksikpilet");
        // The ticket tiers, from single ticket up to monthly pass, keep their durations inside the
        // text ("24h", "72h", "+10 sõitu"). Changing a tier means editing this string, not a
        // number.
        add("ptm2.prices.ticket_10", "+10 sõitu");
        add("ptm2.prices.ticket_24h", "24h pilet");
        add("ptm2.prices.ticket_72h", "72h pilet");
        add("ptm2.prices.ticket_week", "Nädalapilet");
        add("ptm2.prices.ticket_month", "Kuupilet");
        add("ptm2.prices.other", "Muud hinnad");
        add("ptm2.prices.taxi_start", "Taksosõidu alustustasu");
        // The taxi and scooter price labels state their distance inside the text: 50 blocks and 20
        // blocks. Nothing in this class ties those numbers to any other value.
        add("ptm2.prices.taxi", "Taksosõit 50 plokki");
        add("ptm2.prices.scooter", "Tõukerattasõit 20 plokki");
        add("ptm2.banking.transactions", "Maksed");
        add("ptm2.banking.new_transfer", "Uus makse");
        add("ptm2.banking.transfer", "Makse");
        add("ptm2.banking.receiver", "Saaja");
        add("ptm2.banking.amount", "Summa");
        add("ptm2.banking.description", "Selgitus");
        add("ptm2.banking.description_missing", "Palun sisesta selgitus!");
        add("ptm2.banking.earnings", "Sissetulekud");
        add("ptm2.banking.spendings", "Väljaminekud");
        add("ptm2.banking.balance", "Saldo");
        add("ptm2.my_rides.tickets", "Piletid");
        add("ptm2.my_rides.no_history", "Sõiduajalugu ei leitud...");
        add("ptm2.banking.description.ticket_machine", "Piletimasin");
        add("ptm2.banking.description.fuel_machine", "Tankla");
        add("ptm2.builders.roads", "Teed");
        add("ptm2.builders.sidewalks", "Kõnniteed");
        add("ptm2.builders.streetlamps", "Tänavavalgustuslambid");
        add("ptm2.builders.tram_tracks", "Trammirööpad");
        add("ptm2.builders.railway", "Raudtee");
        add("ptm2.builders.template", "Mallid");
        add("ptm2.builders.material", "Materjal");
        add("ptm2.builders.state", "Seisukord");
        // This value packs three semicolon-separated labels into one string: "Uus", "Kulunud",
        // "Katkine". They come in the same order as the FRESH, USED and DAMAGED road families
        // above. A translation should keep both the count of ';' separators and the order.
        add("ptm2.builders.states", "Uus;Kulunud;Katkine");
        add("ptm2.builders.lane_width", "Raja laius");
        add("ptm2.builders.lane_formation", "Radade formatsioon");
        add("ptm2.builders.center_line", "Keskjoon");
        add("ptm2.builders.lane_line", "Raja joon");
        // Three line types separated by semicolons (solid, dashed, double). Like the other list
        // values, this one is a single string whose segments are delimited only by ";".
        add("ptm2.builders.line_types", "Pidev;Kriips;Topelt");
        add("ptm2.builders.barrier", "Tõkked");
        // Four barrier options: none, centre, edges, both. The noise-wall options further down
        // also have four segments, but in a different order: none, left, right, both sides.
        add("ptm2.builders.barrier_options", "Puuduvad;Keskel;Äärdes;Mõlemad");
        add("ptm2.builders.center_divider", "Eraldusriba");
        add("ptm2.builders.markings", "Teekattemärgistus");
        add("ptm2.builders.slab", "Plaadid");
        add("ptm2.builders.escalator", "Eskalaatori laius");
        add("ptm2.builders.roads_decay", "Tee vananemine");
        add("ptm2.builders.rails_decay", "Rööbaste vananemine");
        // Seven decay choices in one string: disabled, usage-based, then five durations from 1
        // month to 2 years. Counting the ';' gives six separators for seven labels.
        add("ptm2.builders.decays", "Keelatud;Vastavalt kasutusele;1 kuu;3 kuud;6 kuud;1 aasta;2 aastat");
        add("ptm2.builders.hard_shoulder", "Teepeenar");
        add("ptm2.builders.noise_wall", "Müraseinad");
        add("ptm2.builders.noise_wall_options", "Puudub;Vasakul;Paremal;Mõlemal pool");
        add("ptm2.builders.tunnel", "Tunnelid");
        add("ptm2.builders.tunnel_height", "Tunneli kõrgus");
        add("ptm2.builders.no_templates", "Malle ei leitud!");
        add("ptm2.builders.create_template", "Loo arvutis/telefonis uus mall");
        add("ptm2.builders.streetlamp_post", "Post");
        add("ptm2.builders.height", "Kõrgus");
        add("ptm2.builders.width", "Laius");
        add("ptm2.builders.streetlamp_shape", "Kuju");
        // Three lamp shapes (single, double, quad) in one semicolon list; the count has to stay
        // three.
        add("ptm2.builders.streetlamp_shapes", "Üksik;Kaksik;Nelik");
        // Six density levels from very low to extreme in one semicolon string. The traffic density
        // keys that follow are separate labels, not segments of this list.
        add("ptm2.traffic.densities", "Väga madal;Madal;Keskmine;Kõrge;Väga kõrge;Ekstreemne");
        add("ptm2.traffic.car", "Liiklustihedus");
        add("ptm2.traffic.traffic", "Liiklus");
        add("ptm2.traffic.police", "Politsei");
        add("ptm2.traffic.ambulance", "Kiirabi");
        add("ptm2.traffic.firetruck", "Tuletõrjeauto");
        add("ptm2.traffic.pedestrian", "Jalakäijad");
        add("ptm2.traffic.transport", "Transport");
        add("ptm2.traffic.city_driving_speed", "Linnasõidu kiirus");
        add("ptm2.traffic.world_driving_speed", "Asulaväline sõidukiirus");
        add("ptm2.traffic.underground_driving_speed", "Maa-aluse rongi kiirus");
        add("ptm2.traffic.wet_roads", "Märjad teed");
        add("ptm2.traffic.snowy_roads", "Lumised teed");
        add("ptm2.traffic.traffic_jams", "Liiklusummikud");
        add("ptm2.traffic.accidents", "Õnnetused");
        add("ptm2.traffic.transport_breakdowns", "Transportirikked");
        add("ptm2.traffic.left_traffic", "Vasakpoolne liiklus");
        add("ptm2.traffic.registration_format", "Numbrimärgid");
        add("ptm2.stops.delete_error", "Platvormidega peatust ei saa kustutada!");
        add("ptm2.company.new", "Uus ettevõte");
        add("ptm2.company.owner", "Omanik");
        add("ptm2.company.co_owners", "Kaasomanikud");
        add("ptm2.company.established", "Asutatud");
        add("ptm2.company.journeys", "Reise");
        add("ptm2.company.vehicles", "Sõidukeid");
        add("ptm2.company.delete_error", "Ettevõtet, millel on transpordi liinid, ei saa kustutada!");
        add("ptm2.company.to_depot", "Depoosse");
        add("ptm2.company.to_route", "Liinile");
        // Six vehicle types separated by semicolons. "ptm2.editor.depot.types" further down holds
        // the identical six-segment text, so a change to one has to be repeated in the other by
        // hand.
        add("ptm2.company.types", "Buss;Troll;Tramm;Rong;Metroorong;Skyway");
        add("ptm2.company.board_through_first", "Sinene ainult esiukse kaudu");
        // The plural "lines" keys and the singular "line" keys below name the same six transport
        // kinds (bus, trolleybus, tram, overground, underground, skyway). They differ in their
        // key's second segment and in the noun's number.
        add("ptm2.lines.bus", "Bussiliinid");
        add("ptm2.lines.trolleybus", "Trolliliinid");
        add("ptm2.lines.tram", "Trammiliinid");
        add("ptm2.lines.overground", "Rongiliinid");
        add("ptm2.lines.underground", "Metrooliinid");
        add("ptm2.lines.skyway", "Skyway liinid");
        add("ptm2.lines.settings", "Tavaline graafik");
        add("ptm2.lines.view.heading", "Transpordi liinid");
        add("ptm2.line.bus", "Bussiliin");
        add("ptm2.line.trolleybus", "Trolliliin");
        add("ptm2.line.tram", "Trammiliin");
        add("ptm2.line.overground", "Maapealne");
        add("ptm2.line.underground", "Metrooliin");
        add("ptm2.line.skyway", "Skyway liin");
        add("ptm2.line.company", "Transpordi ettevõte");
        add("ptm2.line.nr", "Liini number");
        add("ptm2.line.name", "Liini nimi");
        add("ptm2.line.start", "Algus peatus");
        add("ptm2.line.end", "Lõpp-peatus");
        add("ptm2.line.loop", "Ringliin");
        add("ptm2.line.free", "Tasuta sõit");
        add("ptm2.line.suspended", "Liin on peatatud");
        add("ptm2.line.sharp", "Järsud pöörded");
        add("ptm2.line.carriages", "Vagunite arv");
        add("ptm2.line.class", "Sõiduki klass");
        add("ptm2.line.generation", "Põlvkond");
        // Eight semicolon segments: "Suvaline" (any) followed by seven vehicle size classes.
        // Changing the count or order changes which label sits in each position of the string.
        add("ptm2.line.classes", "Suvaline;Minibuss;Suur minibus;Väga lühike;Lühike;Tavaline;Pikk;Väga pikk");
        // Five segments: "Suvaline" (any) followed by four generation levels, from very old to
        // modern.
        add("ptm2.line.generations", "Suvaline;Väga vana;Vana;Uuem;Moodne");
        add("ptm2.line.vehicle", "Sõidukid");
        add("ptm2.line.prefer_newer", "Eelista uuemaid asendussõidukeid");
        add("ptm2.line.depot", "Depoo");
        add("ptm2.line.color", "Liini värv");
        add("ptm2.line.above_rail", "Rööpa peal");
        add("ptm2.route.route", "Marsruut");
        add("ptm2.route.popularity", "Populaarsus");
        add("ptm2.route.stops", "Peatused");
        add("ptm2.route.stops_list", "Peatuste nimekiri");
        add("ptm2.route.edit_stops", "Muuda peatusi");
        add("ptm2.stations.heading", "Peatused");
        add("ptm2.schedule.new", "Uus graafik");
        add("ptm2.schedule.simplified", "Lihtsustatud");
        add("ptm2.schedule.specific", "Konkreetne");
        add("ptm2.schedule.active", "Aktiivne");
        // The equals sign inside the value is part of the displayed text, reading as "national
        // holiday = Sunday".
        add("ptm2.schedule.sunday_on_holiday", "Riiklik püha = pühapäev");
        add("ptm2.schedule.intervals", "Intervallid (min)");
        add("ptm2.schedule.rush_hour", "Tipptundide intervall (min)");
        add("ptm2.schedule.operating24", "Töötab 24/7");
        add("ptm2.schedule.night", "Öine intervall (min)");
        add("ptm2.schedule.first_after", "Esimene väljumine pärast");
        add("ptm2.schedule.last_before", "Viimane väljumine enne");
        add("ptm2.controller.menu", "Juhtimine");
        add("ptm2.traffic.dashboard_location", "Armatuurlaua asukoht");
        // Although it sits among the controller keys, this three-segment list (left, centre,
        // right) belongs to the "ptm2.traffic." group, next to its heading key on the line above.
        add("ptm2.traffic.dashboard_locations", "Vasakul;Keskel;Paremal");
        add("ptm2.traffic.advanced_controls", "Edasijõudnud juhtimisseaded");
        add("ptm2.controller.main", "Põhilised juhtimise seaded");
        add("ptm2.controller.missing", "Mängukonsooli ei leitud");
        add("ptm2.controller.steering", "Rool");
        add("ptm2.controller.gas", "Gaas");
        add("ptm2.controller.brake", "Pidur");
        add("ptm2.controller.buttons", "Nupud");
        add("ptm2.minimap.heading", "Minikaart");
        add("ptm2.minimap.enabled", "Lubatud");
        add("ptm2.minimap.size", "Suurus");
        add("ptm2.minimap.location", "Positsioon");
        // Four screen corners in one semicolon string, top row first: top-left, top-right,
        // bottom-left, bottom-right.
        add("ptm2.minimap.locations", "Üleval vasakul;Üleval paremal;All vasakul;All paremal");
        add("ptm2.minimap.player_heading", "Mängija suund");
        add("ptm2.minimap.show_players", "Näita mängijaid");
        add("ptm2.minimap.zoom", "Suum");
        add("ptm2.editor.new_template", "Uus mall");
        add("ptm2.editor.no_maps", "Kaardi faile ei leitud!");
        // Eleven segments, from "Ristmik" to "Kohandatud"; ten ';' separators. Several segments
        // repeat words that also have their own "ptm2.editor." keys below.
        add("ptm2.editor.types", "Ristmik;Peatus;Platvorm;Depoo;Liiklusummik;Parkimisplats;Park;Hädaabikeskus;Linnaosa;Keelutsoon;Kohandatud");
        add("ptm2.editor.traffic_congestion", "Liikluse tihedus");
        add("ptm2.editor.intersection", "Ristmik");
        add("ptm2.editor.station", "Peatus");
        add("ptm2.editor.platform", "Platvorm");
        add("ptm2.editor.depot", "Depoo");
        add("ptm2.editor.parking", "Parkimisala");
        add("ptm2.editor.park", "Park");
        add("ptm2.editor.park.square", "Avatud väljak");
        add("ptm2.editor.traffic_light", "Valgusfoor");
        add("ptm2.editor.capacity", "Maksimaalne mahutavus");
        add("ptm2.editor.scheme", "Valgusfooride skeem");
        add("ptm2.editor.name", "Nimi");
        add("ptm2.editor.type", "Tüüp");
        add("ptm2.editor.closed", "Suletud");
        add("ptm2.editor.station.big", "Suur");
        add("ptm2.editor.platform.name", "Platvormi tähis/number");
        add("ptm2.editor.platform.flows", "Tihedam liiklus...");
        add("ptm2.editor.platform.weekdays", "Tööpäeviti");
        // This key has no ".platform" segment, unlike the weekday, morning, evening and rush-hour
        // keys around it. Lookups use the exact string shown, so it must be matched as written.
        add("ptm2.editor.weekends", "Nädalavahetustel");
        add("ptm2.editor.platform.mornings", "Hommikuti");
        add("ptm2.editor.platform.evenings", "Õhtuti");
        add("ptm2.editor.platform.rushour", "Tipptund");
        add("ptm2.editor.depot.types", "Buss;Troll;Tramm;Rong;Metroorong;Skyway");
        add("ptm2.editor.traffic_light.iid", "Ristmiku ID");
        add("ptm2.editor.traffic_light.state", "Praegune seisund");
        add("ptm2.editor.intersection.automatic", "Automaatne");
        add("ptm2.editor.intersection.customized", "Kohandatud");
        add("ptm2.editor.intersection.cycle", "Tsükkli pikkus: # sekundit");
        add("ptm2.editor.intersection.operation", "Öised valgusfoorid");
        // Three night modes for traffic lights: off, flashing yellow, always on.
        add("ptm2.editor.intersection.operations", "Väljas;Vilkuv kollane;Alati töötab");
        add("ptm2.editor.district", "Linnaosa");
        add("ptm2.editor.district.city", "Linna ID");
        add("ptm2.editor.district.traffic", "Liiklustihedus");
        add("ptm2.editor.district.pedestrians", "Jalakäijate tihedus");
        // Four land uses in one list (residential, commercial, industrial, mixed), followed on the
        // next line by a separate five-segment list of district types.
        add("ptm2.editor.district.use", "Elurajoon;Kaubandusrajoon;Tööstusrajoon;Segakasutus");
        add("ptm2.editor.district.types", "Kesklinn;Vanalinn;Linn;Äärelinn;Maapiirkond");
        add("ptm2.editor.district.lights", "Tänavavalgustus");
        add("ptm2.editor.emergency_station", "Hädaabijaam");
        // Three emergency station types: police station, fire station, hospital. The matching
        // vehicle words appear earlier as separate "ptm2.traffic." keys.
        add("ptm2.editor.emergency_station.types", "Politsei jaoskond;Tuletõrje komando;Haigla");
        add("ptm2.editor.active_time", "Aktiivne");
        add("ptm2.editor.traffic_congestion.days", "Tööpäeviti;Nädalavahetusel;Iga päev");
        add("ptm2.editor.traffic_congestion.density", "Tihedus");
        add("ptm2.editor.zone.connected", "Tsoonid ühendatud!");
        add("ptm2.editor.zone.already_connected", "See tsoon on juba ühendatud!");
        add("ptm2.editor.not_available", "See funktsioon pole veel saadaval!");
        add("ptm2.editor.protected", "Keegi teine muudab seda hetkel!");
        add("ptm2.editor.physical", "Ei saa kustutada füüsilist objekti!");
        add("ptm2.editor.road_update_btn", "Teede uuendus");
        add("ptm2.editor.road_update", "Teede uuendus genereris # sõidurada");
        add("ptm2.editor.no_roads", "Teekattemärgistust ei leitud!");
        // The value ends with a space after the colon. It is the only entry in this table ending
        // in whitespace, and that space is part of the stored text.
        add("ptm2.editor.selected", "Valitud: ");
        add("ptm2.editor.zone.link", "Ühenda tsoonid");
        add("ptm2.editor.zone.unlink", "Ühenda tsoonid lahti");
        add("ptm2.editor.center_player", "Mängija keskel");
        add("ptm2.editor.show_others", "Näita teisi mängijaid");
        add("ptm2.editor.zoom_in", "Suurenda");
        add("ptm2.editor.zoom_out", "Vähenda");
        add("ptm2.editor.mapping", "Kaardistamine");
        add("ptm2.editor.restriction", "Keelutsoon");
        add("ptm2.editor.restrict", "Keela juurdepääs...");
        // "STOP", "BUS" and "TAXI" are kept in uppercase and untranslated, matching the last
        // segment of their keys. "ptm2.sign.stop" and "ptm2.marking.stop" are separate keys with
        // the same text.
        add("ptm2.sign.stop", "STOP");
        add("ptm2.marking.bus", "BUS");
        add("ptm2.marking.taxi", "TAXI");
        add("ptm2.marking.stop", "STOP");
    }
}
