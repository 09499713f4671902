/*
 * Builds the Danish (da_dk) language table for the data generator that is passed in. The
 * constructor hands that generator and the locale code to CustomLangProvider, and addTranslations
 * then fills the table with one add call per entry. An entry takes one of two forms: a translation
 * key written out in full with its text, or a registered object (block, item, entity type, sound
 * event, key binding) whose key is never spelled in this file. The class keeps no fields of its
 * own. Entries are grouped by topic: tabs, tooltips, blocks, items, entities, sounds, subtitles,
 * key bindings, then screen, message and guide texts.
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
 * Holds only the Danish texts. Collecting and emitting the entries belongs to CustomLangProvider,
 * and addTranslations overrides that base class's hook.
 */
public class DictionaryDK extends CustomLangProvider {
    /**
     * Passes the generator to the base class unchanged, together with the fixed locale code
     * "da_dk". That string is the only thing in this class that marks these texts as Danish.
     */
    public DictionaryDK(class_2403 gen) {
        super(gen, "da_dk");
    }

    /**
     * Fills the whole table in a single run of add calls, and no entry reads another. The .get()
     * calls on ModBlocks, ModItems, ModEntities and ModSounds run while this method runs, so
     * whatever they return must already be available when the provider calls it. Java picks the
     * add overload from each argument's static type.
     */
    @Override
    protected void addTranslations() {
        // Creative-tab titles use the itemGroup.ptm2.<tab> key form. The key string is the only
        // link to its tab, so the compiler cannot catch a typo in it, and the raw key would show
        // in game instead.
        this.add("itemGroup.ptm2.util", "Infrastruktur");
        this.add("itemGroup.ptm2.signs", "Trafikskilte");
        this.add("itemGroup.ptm2.vehicles", "Køretøjer");

        // Keys ending in .tip hold tooltip text that appears beside an item. Since it is extra
        // text and not the item's name, it is added under a written-out key and not through the
        // item object.
        this.add("item.ptm2.vehicle_remover.tip", "Fjern ethvert køretøj");
        this.add("item.ptm2.smartphone.tip", "Højreklik for at åbne");

        // The transport tooltip keys form a heading with sub-keys. Each value key extends its
        // heading by one segment, for example engine_type → engine_type.petrol, so the heading and
        // its values read as a base.value pair.
        this.add("item.ptm2.transport.tip", "Hold SHIFT nede for at udvide");
        // Four generation levels, from oldest to newest. The same four labels appear later, in the
        // same order, after "Alle" in ptm2.line.generations.
        this.add("item.ptm2.transport.generation.very_old", "Meget gammel");
        this.add("item.ptm2.transport.generation.old", "Gamle");
        this.add("item.ptm2.transport.generation.normal", "Normal");
        this.add("item.ptm2.transport.generation.modern", "Moderne");
        this.add("item.ptm2.transport.intercity", "Intercity");
        this.add("item.ptm2.transport.engine_type", "Motortype");
        this.add("item.ptm2.transport.engine_type.petrol", "Benzin");
        this.add("item.ptm2.transport.engine_type.diesel", "Diesel");
        this.add("item.ptm2.transport.engine_type.electric", "Elektrisk");
        this.add("item.ptm2.transport.engine_type.hybrid", "Hybrid");
        this.add("item.ptm2.transport.engine_type.gas", "Gas");
        this.add("item.ptm2.transport.sharp_turns", "Skarpe sving");
        this.add("item.ptm2.transport.length", "Længde");
        this.add("item.ptm2.transport.capacity_class", "Kapacitetsklasse");
        // Eight capacity classes, c1 to c8. Each text starts with the digit from its key suffix,
        // so c6 reads "6 (Artikuleret)" and the class number can be seen without the key.
        this.add("item.ptm2.transport.capacity_class.c1", "1 (Minibus)");
        this.add("item.ptm2.transport.capacity_class.c2", "2 (Stor minibus)");
        this.add("item.ptm2.transport.capacity_class.c3", "3 (Lille)");
        this.add("item.ptm2.transport.capacity_class.c4", "4 (Medium)");
        this.add("item.ptm2.transport.capacity_class.c5", "5 (Stor)");
        this.add("item.ptm2.transport.capacity_class.c6", "6 (Artikuleret)");
        this.add("item.ptm2.transport.capacity_class.c7", "7 (Trippel)");
        this.add("item.ptm2.transport.capacity_class.c8", "8 (Dobbeltdækker)");
        this.add("item.ptm2.transport.capacity", "Kapacitet");
        this.add("item.ptm2.transport.travel_distance", "Rejseafstand");
        this.add("item.ptm2.transport.gearbox", "Gearkasse");
        this.add("item.ptm2.transport.gearbox.manual", "Manuel");
        this.add("item.ptm2.transport.gearbox.automatic", "Automatisk");

        // From here on, add takes block objects. Each text becomes that block's display name, and
        // the key is taken from the block itself, not written here.
        this.add(ModBlocks.OLD_ELEVATOR_DOOR.get(), "Gammel elevatordør");
        this.add(ModBlocks.MODERN_ELEVATOR_DOOR.get(), "Moderne elevatordør");
        this.add(ModBlocks.GLASS_ELEVATOR_DOOR.get(), "Elevatordør i glas");
        this.add(ModBlocks.PLATFORM_DOOR.get(), "Platformkantdør");
        this.add(ModBlocks.DEPARTURE_BOARD.get(), "Skærmbilledet Transportinformation");
        this.add(ModBlocks.BIG_DEPARTURE_BOARD.get(), "Stort afgangsbræt");
        this.add(ModBlocks.TRAM_TRAFFIC_LIGHT.get(), "Tram trafiklys");
        this.add(ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get(), "Sporvognstrafiklys");
        this.add(ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(), "Trolleybus-krydskontaktlys");
        this.add(ModBlocks.WOODEN_RAIL_CROSSING.get(), "Træskinneoverskæring");
        this.add(ModBlocks.STONE_RAIL_CROSSING.get(), "Stenskinnekrydsning");
        this.add(ModBlocks.RUBBER_RAIL_CROSSING.get(), "Gummiskinnekrydsning");

        // Sixteen colours, white through black, in the same order in each of the five families
        // that follow: wool slabs, concrete slabs, tiles, tile slabs and tile stairs. Each family
        // has exactly sixteen entries, so a colour left out would break the matching order.
        this.add(ModBlocks.WHITE_WOOL_SLAB.get(), "Hvid uldplade");
        this.add(ModBlocks.ORANGE_WOOL_SLAB.get(), "Orange uldplade");
        this.add(ModBlocks.MAGENTA_WOOL_SLAB.get(), "Magenta uldplade");
        this.add(ModBlocks.LIGHT_BLUE_WOOL_SLAB.get(), "Lyseblå uldplade");
        this.add(ModBlocks.YELLOW_WOOL_SLAB.get(), "Gul uldplade");
        this.add(ModBlocks.LIME_WOOL_SLAB.get(), "Kalkuldsplade");
        this.add(ModBlocks.PINK_WOOL_SLAB.get(), "Pink uldplade");
        this.add(ModBlocks.GRAY_WOOL_SLAB.get(), "Grå uldplade");
        this.add(ModBlocks.LIGHT_GRAY_WOOL_SLAB.get(), "Lysegrå uldplade");
        this.add(ModBlocks.CYAN_WOOL_SLAB.get(), "Cyan uldplade");
        this.add(ModBlocks.PURPLE_WOOL_SLAB.get(), "Lilla uldplade");
        this.add(ModBlocks.BLUE_WOOL_SLAB.get(), "Blå uldplade");
        this.add(ModBlocks.BROWN_WOOL_SLAB.get(), "Brun uldplade");
        this.add(ModBlocks.GREEN_WOOL_SLAB.get(), "Grøn uldplade");
        this.add(ModBlocks.RED_WOOL_SLAB.get(), "Rød uldplade");
        this.add(ModBlocks.BLACK_WOOL_SLAB.get(), "Sort uldplade");
        // Concrete slabs, the same sixteen colours in the same order as the wool slabs above.
        this.add(ModBlocks.WHITE_CONCRETE_SLAB.get(), "Hvid betonplade");
        this.add(ModBlocks.ORANGE_CONCRETE_SLAB.get(), "Orange betonplade");
        this.add(ModBlocks.MAGENTA_CONCRETE_SLAB.get(), "Magenta betonplade");
        this.add(ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.get(), "Lyseblå betonplade");
        this.add(ModBlocks.YELLOW_CONCRETE_SLAB.get(), "Gul betonplade");
        this.add(ModBlocks.LIME_CONCRETE_SLAB.get(), "Kalkbetonplade");
        this.add(ModBlocks.PINK_CONCRETE_SLAB.get(), "Pink betonplade");
        this.add(ModBlocks.GRAY_CONCRETE_SLAB.get(), "Grå betonplade");
        this.add(ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(), "Lysegrå betonplade");
        this.add(ModBlocks.CYAN_CONCRETE_SLAB.get(), "Cyan betonplade");
        this.add(ModBlocks.PURPLE_CONCRETE_SLAB.get(), "Lilla betonplade");
        this.add(ModBlocks.BLUE_CONCRETE_SLAB.get(), "Blå betonplade");
        this.add(ModBlocks.BROWN_CONCRETE_SLAB.get(), "Brun betonplade");
        this.add(ModBlocks.GREEN_CONCRETE_SLAB.get(), "Grøn betonplade");
        this.add(ModBlocks.RED_CONCRETE_SLAB.get(), "Rød betonplade");
        this.add(ModBlocks.BLACK_CONCRETE_SLAB.get(), "Sort betonplade");
        // Full tile blocks, in the sixteen-colour order. The adjectives take the plural form here
        // because the noun "fliser" is plural.
        this.add(ModBlocks.WHITE_TILES.get(), "Hvide fliser");
        this.add(ModBlocks.ORANGE_TILES.get(), "Orange fliser");
        this.add(ModBlocks.MAGENTA_TILES.get(), "Magenta fliser");
        this.add(ModBlocks.LIGHT_BLUE_TILES.get(), "Lyseblå fliser");
        this.add(ModBlocks.YELLOW_TILES.get(), "Gule fliser");
        this.add(ModBlocks.LIME_TILES.get(), "Kalkfliser");
        this.add(ModBlocks.PINK_TILES.get(), "Pink fliser");
        this.add(ModBlocks.GRAY_TILES.get(), "Grå fliser");
        this.add(ModBlocks.LIGHT_GRAY_TILES.get(), "Lysegrå fliser");
        this.add(ModBlocks.CYAN_TILES.get(), "Cyane fliser");
        this.add(ModBlocks.PURPLE_TILES.get(), "Lilla fliser");
        this.add(ModBlocks.BLUE_TILES.get(), "Blå fliser");
        this.add(ModBlocks.BROWN_TILES.get(), "Brune fliser");
        this.add(ModBlocks.GREEN_TILES.get(), "Grønne fliser");
        this.add(ModBlocks.RED_TILES.get(), "Røde fliser");
        this.add(ModBlocks.BLACK_TILES.get(), "Sorte fliser");
        // Tile slabs, the third tile family, again in sixteen colours.
        this.add(ModBlocks.WHITE_TILES_SLAB.get(), "Hvid fliseplade");
        this.add(ModBlocks.ORANGE_TILES_SLAB.get(), "Orange fliseplade");
        this.add(ModBlocks.MAGENTA_TILES_SLAB.get(), "Magenta fliseplade");
        this.add(ModBlocks.LIGHT_BLUE_TILES_SLAB.get(), "Lyseblå fliseplade");
        this.add(ModBlocks.YELLOW_TILES_SLAB.get(), "Gul fliseplade");
        this.add(ModBlocks.LIME_TILES_SLAB.get(), "Kalkfliseplade");
        this.add(ModBlocks.PINK_TILES_SLAB.get(), "Pink fliseplade");
        this.add(ModBlocks.GRAY_TILES_SLAB.get(), "Grå fliseplade");
        this.add(ModBlocks.LIGHT_GRAY_TILES_SLAB.get(), "Lysegrå fliseplade");
        this.add(ModBlocks.CYAN_TILES_SLAB.get(), "Cyan fliseplade");
        this.add(ModBlocks.PURPLE_TILES_SLAB.get(), "Lilla fliseplade");
        this.add(ModBlocks.BLUE_TILES_SLAB.get(), "Blå fliseplade");
        this.add(ModBlocks.BROWN_TILES_SLAB.get(), "Brun fliseplade");
        this.add(ModBlocks.GREEN_TILES_SLAB.get(), "Grøn fliseplade");
        this.add(ModBlocks.RED_TILES_SLAB.get(), "Rød fliseplade");
        this.add(ModBlocks.BLACK_TILES_SLAB.get(), "Sort fliseplade");
        // Tile stairs, the last sixteen-colour family.
        this.add(ModBlocks.WHITE_TILES_STAIRS.get(), "Hvide fliser trapper");
        this.add(ModBlocks.ORANGE_TILES_STAIRS.get(), "Orange fliser trapper");
        this.add(ModBlocks.MAGENTA_TILES_STAIRS.get(), "Magenta fliser trapper");
        this.add(ModBlocks.LIGHT_BLUE_TILES_STAIRS.get(), "Lyseblå fliser trapper");
        this.add(ModBlocks.YELLOW_TILES_STAIRS.get(), "Gule fliser trapper");
        this.add(ModBlocks.LIME_TILES_STAIRS.get(), "Kalkfliser trapper");
        this.add(ModBlocks.PINK_TILES_STAIRS.get(), "Pink fliser trapper");
        this.add(ModBlocks.GRAY_TILES_STAIRS.get(), "Grå fliser trapper");
        this.add(ModBlocks.LIGHT_GRAY_TILES_STAIRS.get(), "Lysegrå fliser trapper");
        this.add(ModBlocks.CYAN_TILES_STAIRS.get(), "Cyan flisetrapper");
        this.add(ModBlocks.PURPLE_TILES_STAIRS.get(), "Lilla fliser trapper");
        this.add(ModBlocks.BLUE_TILES_STAIRS.get(), "Blå flisetrapper");
        this.add(ModBlocks.BROWN_TILES_STAIRS.get(), "Brun flisetrapper");
        this.add(ModBlocks.GREEN_TILES_STAIRS.get(), "Grønne fliser trapper");
        this.add(ModBlocks.RED_TILES_STAIRS.get(), "Røde fliser trapper");
        this.add(ModBlocks.BLACK_TILES_STAIRS.get(), "Sorte flisetrapper");

        // Single infrastructure blocks that are not part of a colour or state family.
        this.add(ModBlocks.COMPUTER.get(), "PC");
        this.add(ModBlocks.ENTRY_BARRIER.get(), "Indgangsbarriere");
        this.add(ModBlocks.FACTORY.get(), "Transportfabrik");
        this.add(ModBlocks.SEWER_COVER.get(), "Kloakdæksel");
        this.add(ModBlocks.DRAIN_COVER.get(), "Kloakhul");
        this.add(ModBlocks.GUARDRAIL.get(), "Vejværn");
        this.add(ModBlocks.HOUSE_NUMBER_SIGN.get(), "Husnummer");
        this.add(ModBlocks.LIGHT_SWITCH.get(), "Lyskontakt");
        this.add(ModBlocks.REGULAR_LAMP.get(), "Lampe");
        // The always-on lamp is a separate block from REGULAR_LAMP, and its text marks that
        // difference in brackets.
        this.add(ModBlocks.LAMP_ON.get(), "Lampe (altid tændt)");
        this.add(ModBlocks.OFFICE_LAMP_LONG.get(), "Kontorlampe (lang dag)");
        this.add(ModBlocks.OFFICE_LAMP_SHORT.get(), "Kontorlampe (kort dag)");
        this.add(ModBlocks.HOUSE_LAMP.get(), "Huslampe");
        // The "fake" lamp-glass blocks copy the names of the working lamps above and add "Falsk",
        // so each pair can be told apart.
        this.add(ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get(), "Falsk kontorlampeglas (lang dag)");
        this.add(ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get(), "Falsk kontorlampeglas (kort dag)");
        this.add(ModBlocks.FAKE_HOUSE_LAMP_GLASS.get(), "Falsk huslampeglas");
        this.add(ModBlocks.MOTION_HOUSE_LAMP.get(), "Huslampe med bevægelsesdetektor");
        this.add(ModBlocks.STREET_LAMP.get(), "Gadelygte");
        this.add(ModBlocks.TRAFFIC_DETECTOR.get(), "Linje- og trafikdetektor");
        this.add(ModBlocks.CROSSING_BUTTON.get(), "Fodgængerfeltsknap");
        this.add(ModBlocks.SKYWAY_AIR_RAIL.get(), "PRT-luftbane");
        this.add(ModBlocks.SKYWAY_GROUND_RAIL.get(), "Skyway jordskinne");
        this.add(ModBlocks.OVERHEAD_DC_WIRE.get(), "Jævnstrømsledning");
        this.add(ModBlocks.OVERHEAD_AC_WIRE.get(), "Vekselstrømsledning");
        this.add(ModBlocks.TROLLEYBUS_WIRE.get(), "Trolleybus ledning");
        this.add(ModBlocks.SUPPORT_WIRE.get(), "Støtteledning");

        // Distinct traffic-light block variants may share one text; for example LEFT4, LEFT31 and
        // LEFT32 all read "Venstre lyskryds". Each variant still gets its own entry because the
        // key comes from the block passed in, not from the text.
        this.add(ModBlocks.TRAFFIC_LEFT4.get(), "Venstre lyskryds");
        this.add(ModBlocks.TRAFFIC_RIGHT4.get(), "Højre lyskryds");
        this.add(ModBlocks.TRAFFIC_LEFT31.get(), "Venstre lyskryds");
        this.add(ModBlocks.TRAFFIC_RIGHT31.get(), "Højre lyskryds");
        this.add(ModBlocks.TRAFFIC_LEFT32.get(), "Venstre lyskryds");
        this.add(ModBlocks.TRAFFIC_RIGHT32.get(), "Højre lyskryds");
        this.add(ModBlocks.TRAFFIC_REGULAR_LEFT.get(), "Venstre lyskryds");
        this.add(ModBlocks.TRAFFIC_REGULAR_RIGHT.get(), "Højre lyskryds");
        // Two different blocks here, REGULAR_STRAIGHT and REGULAR3, both read "Trafiklys".
        this.add(ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get(), "Trafiklys");
        this.add(ModBlocks.TRAFFIC_REGULAR3.get(), "Trafiklys");
        this.add(ModBlocks.TRAFFIC_TEMPORARY.get(), "Midlertidligt trafiklys");
        this.add(ModBlocks.TRAFFIC_TEMPORARY_BASE.get(), "Midlertidligt trafiklys");
        this.add(ModBlocks.TRAFFIC_TRANSPORT3.get(), "Transport lyskryds");
        this.add(ModBlocks.TRAFFIC_TRANSPORT32.get(), "Transport lyskryds");
        this.add(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get(), "Venstre transportlys");
        this.add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get(), "Højre trafiklys");
        this.add(ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get(), "Venstre transportlys");
        this.add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get(), "Højre transportlys");
        this.add(ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(), "Venstre sporvogns-krydskontaktlys");
        this.add(ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get(), "Højre sporvogns-krydskontaktlys");
        this.add(ModBlocks.TRAFFIC_PEDESTRIAN2.get(), "Fodgængerlyskryds");
        this.add(ModBlocks.TRAFFIC_CYCLE3.get(), "Cyklisters trafiklys");
        this.add(ModBlocks.TRAFFIC_CYCLE2.get(), "Cyklisters trafiklys");
        this.add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get(), "Gående trafiklys med timer");
        this.add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), "Fodgængerlyskryds med timer");
        this.add(ModBlocks.TRAFFIC_TIMER_CYCLE3.get(), "Cyklisters trafiklys med timer");
        this.add(ModBlocks.TRAFFIC_TIMER_CYCLE2.get(), "Cyklisters trafiklys med timer");

        // Four clock colours. The adjective ends in -t to agree with the neuter noun "ur".
        this.add(ModBlocks.CLOCK_WHITE.get(), "Hvidt ur");
        this.add(ModBlocks.CLOCK_GREEN.get(), "Grønt ur");
        this.add(ModBlocks.CLOCK_BLUE.get(), "Blåt ur");
        this.add(ModBlocks.CLOCK_RED.get(), "Rødt ur");
        this.add(ModBlocks.CONE.get(), "Trafikkegle");
        this.add(ModBlocks.ARROW_SIGN.get(), "Pilskilt");
        this.add(ModBlocks.STREETPOST.get(), "Gadepost");
        this.add(ModBlocks.RED_STREETPOST.get(), "Advarsel gadepost");
        this.add(ModBlocks.BLUE_STREETPOST.get(), "Opmærksomhedsgadepost");
        this.add(ModBlocks.BLACK_YELLOW_STREETPOST.get(), "Advarselspæl");
        this.add(ModBlocks.STOP_MARKER_SIGN.get(), "Stopmarkeringsskilt");
        this.add(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), "Bredt stopmarkeringsskilt");
        this.add(ModBlocks.PLATFORM_BARRIER.get(), "Platformbarriere");
        this.add(ModBlocks.PLATFORM_BARRIER_GATE.get(), "Platformspærreport");

        // Railway semaphores. Several of these names match the guide headings under
        // ptm2.wiki.railway_signals further down; for example SEMAPHORE_STANDARD2 and standard_two
        // both read "Standard 2 semafor".
        this.add(ModBlocks.SEMAPHORE_STANDARD2.get(), "Standard 2 semafor");
        this.add(ModBlocks.SIMPLE_TRAFFIC_LIGHT.get(), "Simpelt trafiklys");
        this.add(ModBlocks.SEMAPHORE_AUTO.get(), "Automatisk spor semafor");
        this.add(ModBlocks.SEMAPHORE_CAUTION.get(), "Forsigtig semafor");
        this.add(ModBlocks.SEMAPHORE_REGULAR.get(), "Normal semafor");
        this.add(ModBlocks.SEMAPHORE_STANDARD3.get(), "Standard 3 semafor");
        this.add(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), "Signalbarriere semafor");
        this.add(ModBlocks.SEMAPHORE_JUNCTION.get(), "Kryds semafor");
        this.add(ModBlocks.SEMAPHORE_FULL.get(), "Fuld semafor");
        this.add(ModBlocks.SEMAPHORE_REPEATER.get(), "Repeater semafor");

        // Station and street machines that the player uses.
        this.add(ModBlocks.SMOKE_DETECTOR.get(), "Røgdetektor");
        this.add(ModBlocks.FIRE_ALARM.get(), "Brandstationsalarm");
        this.add(ModBlocks.FUEL_MACHINE.get(), "Brændstofmaskine");
        this.add(ModBlocks.ATM.get(), "Hæveautomat");
        this.add(ModBlocks.TICKET_MACHINE.get(), "Billetautomat");
        this.add(ModBlocks.GATE_IN.get(), "Metro indgangsport");
        this.add(ModBlocks.GATE_EXIT.get(), "Metro udgangsport");
        // Escalator parts. ESCALATOR_SIDE and ESCALATOR_HANDRAIL are different blocks that share
        // one text.
        this.add(ModBlocks.ESCALATOR_BASE.get(), "Flad rulletrappe");
        this.add(ModBlocks.ESCALATOR_BELT_UP.get(), "Rulletrappe OP");
        this.add(ModBlocks.ESCALATOR_BELT_DOWN.get(), "Rulletrappe NED");
        this.add(ModBlocks.ESCALATOR_SIDE.get(), "Rulletrappegelænder");
        this.add(ModBlocks.ESCALATOR_HANDRAIL.get(), "Rulletrappegelænder");
        this.add(ModBlocks.ESCALATOR_INDICATOR.get(), "Rulletrappe");
        this.add(ModBlocks.PLATFORM_EDGE_SCREEN.get(), "Platforms kantglas");
        this.add(ModBlocks.SINGLE_ELEVATOR_BUTTON.get(), "Enkel elevatorknap");
        this.add(ModBlocks.DOUBLE_ELEVATOR_BUTTON.get(), "Dobbel elevatorknap");
        this.add(ModBlocks.FLOOR_NUMBER_SIGN.get(), "Etagenummersskilt");

        // Railway end barriers and ballast, each in an old and a new form, with a slab for each
        // ballast kind.
        this.add(ModBlocks.OLD_RAILWAY_END.get(), "Gamle endebarriere for jernbane");
        this.add(ModBlocks.RAILWAY_END.get(), "Jernbaneslutbarriere");
        this.add(ModBlocks.OLD_BALLAST.get(), "Gammel ballast");
        this.add(ModBlocks.NEW_BALLAST.get(), "Ny ballast");
        this.add(ModBlocks.OLD_BALLAST_SLAB.get(), "Gammel ballastplade");
        this.add(ModBlocks.NEW_BALLAST_SLAB.get(), "Ny ballastplade");
        // Road and sidewalk surfaces come in three states, FRESH, USED and DAMAGED. Each state
        // covers six road materials and five sidewalk materials, every one with a full block and a
        // _SLAB. That makes 22 entries per state, and the states match the "Frisk;Brugt;Skadet"
        // list under ptm2.builders.states.
        this.add(ModBlocks.FRESH_ASPHALT_ROAD.get(), "Frisk asfaltvej");
        this.add(ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get(), "Frisk asfaltvejplade");
        this.add(ModBlocks.FRESH_BRICK_ROAD.get(), "Frisk murstensvej");
        this.add(ModBlocks.FRESH_BRICK_ROAD_SLAB.get(), "Frisk murstensvejplade");
        this.add(ModBlocks.FRESH_COBBLESTONE_ROAD.get(), "Frisk brostensbelagt vej");
        this.add(ModBlocks.FRESH_COBBLESTONE_ROAD_SLAB.get(), "Frisk brostensbelagt vejplade");
        this.add(ModBlocks.FRESH_DIRT_ROAD.get(), "Frisk grusvej");
        this.add(ModBlocks.FRESH_DIRT_ROAD_SLAB.get(), "Frisk grusvejsplade");
        this.add(ModBlocks.FRESH_GRAVEL_ROAD.get(), "Frisk grusvej");
        this.add(ModBlocks.FRESH_GRAVEL_ROAD_SLAB.get(), "Frisk grusvejsplade");
        this.add(ModBlocks.FRESH_SAND_ROAD.get(), "Frisk sandvej");
        this.add(ModBlocks.FRESH_SAND_ROAD_SLAB.get(), "Frisk sandvejsplade");
        this.add(ModBlocks.FRESH_ASPHALT_SIDEWALK.get(), "Frisk asfaltfortov");
        this.add(ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get(), "Frisk asfalt fortovsplade");
        this.add(ModBlocks.FRESH_BRICK_SIDEWALK.get(), "Fortov i frisk mursten");
        this.add(ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get(), "Frisk murstensfortovsplade");
        this.add(ModBlocks.FRESH_STONE_SIDEWALK.get(), "Frisk stenfortov");
        this.add(ModBlocks.FRESH_STONE_SIDEWALK_SLAB.get(), "Frisk stenfortovsplade");
        this.add(ModBlocks.FRESH_PANEL_SIDEWALK.get(), "Frisk panelfortov");
        this.add(ModBlocks.FRESH_PANEL_SIDEWALK_SLAB.get(), "Frisk panelfortovsplade");
        this.add(ModBlocks.FRESH_QUARTZ_SIDEWALK.get(), "Frisk kvartsfortov");
        this.add(ModBlocks.FRESH_QUARTZ_SIDEWALK_SLAB.get(), "Frisk kvartsfortovsplade");
        // The USED state: the same 22 surfaces in the same order as the fresh set.
        this.add(ModBlocks.USED_ASPHALT_ROAD.get(), "Brugt asfaltvej");
        this.add(ModBlocks.USED_ASPHALT_ROAD_SLAB.get(), "Brugt asfaltvejsplade");
        this.add(ModBlocks.USED_BRICK_ROAD.get(), "Brugt murstensvej");
        this.add(ModBlocks.USED_BRICK_ROAD_SLAB.get(), "Brugt murstensvejplade");
        this.add(ModBlocks.USED_COBBLESTONE_ROAD.get(), "Brugt brostensbelagt vej");
        this.add(ModBlocks.USED_COBBLESTONE_ROAD_SLAB.get(), "Brugt brostensbelagt vejplade");
        this.add(ModBlocks.USED_DIRT_ROAD.get(), "Brugt grusvej");
        this.add(ModBlocks.USED_DIRT_ROAD_SLAB.get(), "Brugt grusvejsplade");
        this.add(ModBlocks.USED_GRAVEL_ROAD.get(), "Brugt grusvej");
        this.add(ModBlocks.USED_GRAVEL_ROAD_SLAB.get(), "Brugt grusvejsplade");
        this.add(ModBlocks.USED_SAND_ROAD.get(), "Brugt sandvej");
        this.add(ModBlocks.USED_SAND_ROAD_SLAB.get(), "Brugt sandvejsplade");
        this.add(ModBlocks.USED_ASPHALT_SIDEWALK.get(), "Brugt asfaltfortov");
        this.add(ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get(), "Brugt asfaltfortovsplade");
        this.add(ModBlocks.USED_BRICK_SIDEWALK.get(), "Brugt murstensfortov");
        this.add(ModBlocks.USED_BRICK_SIDEWALK_SLAB.get(), "Brugt murstensfortovsplade");
        this.add(ModBlocks.USED_STONE_SIDEWALK.get(), "Brugt stenfortov");
        this.add(ModBlocks.USED_STONE_SIDEWALK_SLAB.get(), "Brugt stenfortovsplade");
        this.add(ModBlocks.USED_PANEL_SIDEWALK.get(), "Brugt panelfortov");
        this.add(ModBlocks.USED_PANEL_SIDEWALK_SLAB.get(), "Brugt panelfortovsplade");
        this.add(ModBlocks.USED_QUARTZ_SIDEWALK.get(), "Brugt kvartsfortov");
        this.add(ModBlocks.USED_QUARTZ_SIDEWALK_SLAB.get(), "Brugt kvartsfortovsplade");
        // The DAMAGED state closes the three-state set, again with 22 entries.
        this.add(ModBlocks.DAMAGED_ASPHALT_ROAD.get(), "Skadet asfaltvej");
        this.add(ModBlocks.DAMAGED_ASPHALT_ROAD_SLAB.get(), "Skadet asfaltvejsplade");
        this.add(ModBlocks.DAMAGED_BRICK_ROAD.get(), "Skadet mosaikvej");
        this.add(ModBlocks.DAMAGED_BRICK_ROAD_SLAB.get(), "Skadet mosaikvejsplade");
        this.add(ModBlocks.DAMAGED_COBBLESTONE_ROAD.get(), "Skadet brostensvej");
        this.add(ModBlocks.DAMAGED_COBBLESTONE_ROAD_SLAB.get(), "Skadet brostensvejsplade");
        this.add(ModBlocks.DAMAGED_DIRT_ROAD.get(), "Skadet jordvej");
        this.add(ModBlocks.DAMAGED_DIRT_ROAD_SLAB.get(), "Skadet jordvejsplade");
        this.add(ModBlocks.DAMAGED_GRAVEL_ROAD.get(), "Skadet grusvej");
        this.add(ModBlocks.DAMAGED_GRAVEL_ROAD_SLAB.get(), "Skadet grusvejsplade");
        this.add(ModBlocks.DAMAGED_SAND_ROAD.get(), "Skadet sandvej");
        this.add(ModBlocks.DAMAGED_SAND_ROAD_SLAB.get(), "Skadet sandvejsplade");
        this.add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get(), "Skadet asfaltsfortov");
        this.add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(), "Skadet asfaltsfortovsplade");
        this.add(ModBlocks.DAMAGED_BRICK_SIDEWALK.get(), "Skadet murstensfortov");
        this.add(ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get(), "Skadet murstensfortovsplad");
        this.add(ModBlocks.DAMAGED_STONE_SIDEWALK.get(), "Skadet stenfortov");
        this.add(ModBlocks.DAMAGED_STONE_SIDEWALK_SLAB.get(), "Skadet stenfortovsplade");
        this.add(ModBlocks.DAMAGED_PANEL_SIDEWALK.get(), "Skadet panelfortov");
        this.add(ModBlocks.DAMAGED_PANEL_SIDEWALK_SLAB.get(), "Skadet panelfortovsplade");
        this.add(ModBlocks.DAMAGED_QUARTZ_SIDEWALK.get(), "Skadet kvartsfortov");
        this.add(ModBlocks.DAMAGED_QUARTZ_SIDEWALK_SLAB.get(), "Skadet kvartsfortovsplade");
        // Single blocks for wiring, station floors, platform edge patterns, tunnel lights and
        // noise walls.
        this.add(ModBlocks.CHARGING_CONNECTOR.get(), "Ladestationsstik");
        this.add(ModBlocks.SUPPORT_FRAME.get(), "Metalstøtteramme");
        this.add(ModBlocks.TRAM_TROLLEYBUS_JUNCTION.get(), "Krydspunkt for sporvogne og trolleybusledninger");
        this.add(ModBlocks.SPEED_BUMP.get(), "Hastighedsbump");
        // The two crossing-light blocks have the same base name. The colour sequence in brackets
        // is the only part of the text that tells them apart.
        this.add(ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.get(), "Jernbanekrydsningslys (rød-rød)");
        this.add(ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.get(), "Jernbanekrydsningslys (rød-rød-hvid)");
        this.add(ModBlocks.ELEVATOR_RAILS.get(), "Elevatorskinner");
        this.add(ModBlocks.ELEVATOR_MOTOR.get(), "Elevatormotor");
        this.add(ModBlocks.STATION_BRICK_FLOOR.get(), "Stations murstensgulv");
        this.add(ModBlocks.STATION_BRICK_FLOOR_SLAB.get(), "Station murstens gulvplade");
        this.add(ModBlocks.STATION_TILE_FLOOR.get(), "Stations flisegulv");
        this.add(ModBlocks.STATION_TILE_FLOOR_SLAB.get(), "Station flisegulvplade");
        this.add(ModBlocks.STATION_OLD_TILE_FLOOR.get(), "Stations gamle flisegulv");
        this.add(ModBlocks.STATION_OLD_TILE_FLOOR_SLAB.get(), "Station gammel flisegulvsplade");
        this.add(ModBlocks.PLATFORM_EDGE_PATTERN_GRAY.get(), "Grå platformskantmønster");
        this.add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_GRAY.get(), "Grå platformskantmønsterplade");
        this.add(ModBlocks.PLATFORM_EDGE_PATTERN_BLACK.get(), "Sort platformskantmønster");
        this.add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_BLACK.get(), "Sort platformskantmønsterplade");
        this.add(ModBlocks.PLATFORM_EDGE_PATTERN_YELLOW.get(), "Gult platformskantmønster");
        this.add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_YELLOW.get(), "Gul platformskantmønsterplade");
        this.add(ModBlocks.OLD_TUNNEL_LIGHT.get(), "Gammelt tunnellys");
        this.add(ModBlocks.TUNNEL_LIGHT.get(), "Tunnellys");
        this.add(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER1.get(), "Midlertidig vejkantmarkør");
        this.add(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER2.get(), "Midlertidig vejkantmarkør");
        this.add(ModBlocks.GREEN_NOISE_CANCELLING_WALL.get(), "Grøn støjreducerende væg");
        this.add(ModBlocks.GLASS_NOISE_CANCELLING_WALL.get(), "Glas støjreducerende væg");
        this.add(ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), "Grå støjreducerende væg");
        // Bicycle lanes use the same three-state pattern as the roads, with a block and a slab in
        // each state.
        this.add(ModBlocks.FRESH_BICYCLE_LANE.get(), "Frisk cykelsti");
        this.add(ModBlocks.FRESH_BICYCLE_LANE_SLAB.get(), "Frisk cykelstiplade");
        this.add(ModBlocks.USED_BICYCLE_LANE.get(), "Brugt cykelsti");
        this.add(ModBlocks.USED_BICYCLE_LANE_SLAB.get(), "Brugt cykelstiplade");
        this.add(ModBlocks.DAMAGED_BICYCLE_LANE.get(), "Skadet cykelsti");
        this.add(ModBlocks.DAMAGED_BICYCLE_LANE_SLAB.get(), "Skadet cykelstiplade");

        // Point and parking blocks that the traffic system is built from.
        this.add(ModBlocks.TRAFFIC_POINT.get(), "Trafikpunkt");
        this.add(ModBlocks.TRANSPORT_POINT.get(), "Transportpunkt");
        this.add(ModBlocks.PARKING_SPACE.get(), "Parkeringsbås");

        // Each rail kind has a plain block and a _MARKER block, and the two share one text, so
        // both show the same name.
        this.add(ModBlocks.METAL_GIRDER.get(), "Metaldrager");
        this.add(ModBlocks.RAIL2.get(), "Skinne");
        this.add(ModBlocks.RAIL2_MARKER.get(), "Skinne");
        this.add(ModBlocks.RAIL3.get(), "Elektronisk overjordisk skinne");
        this.add(ModBlocks.RAIL3_MARKER.get(), "Elektronisk overjordisk skinne");
        this.add(ModBlocks.RAIL4.get(), "Forsynet underjordisk jernbane");
        this.add(ModBlocks.RAIL4_MARKER.get(), "Forsynet underjordisk jernbane");
        this.add(ModBlocks.OLD_RAIL2.get(), "Gamle skinne");
        this.add(ModBlocks.OLD_RAIL2_MARKER.get(), "Gamle skinne");
        this.add(ModBlocks.OLD_RAIL3.get(), "Gamle motordrevne overjordiske skinner");
        this.add(ModBlocks.OLD_RAIL3_MARKER.get(), "Gamle motordrevne overjordiske skinner");
        this.add(ModBlocks.OLD_RAIL4.get(), "Gamle drevet underjordisk jernbane");
        this.add(ModBlocks.OLD_RAIL4_MARKER.get(), "Gamle drevet underjordisk jernbane");
        this.add(ModBlocks.TRAM_TRACKS.get(), "Sporvognsspor");
        this.add(ModBlocks.TRAM_TRACKS_MARKER.get(), "Sporvognsspor");
        this.add(ModBlocks.OLD_TRAM_TRACKS.get(), "Gamle sporvognsspor");
        this.add(ModBlocks.OLD_TRAM_TRACKS_MARKER.get(), "Gamle sporvognsspor");

        // Street furniture: benches and bins.
        this.add(ModBlocks.METAL_BENCH.get(), "Metalbænk");
        this.add(ModBlocks.WOODEN_BENCH.get(), "Træbænk");
        this.add(ModBlocks.BUS_STOP_BENCH.get(), "Busstoppestedsbænk");
        this.add(ModBlocks.OLD_BIN.get(), "Gammel skraldespand");
        this.add(ModBlocks.MODERN_LIGHT_BIN.get(), "Skraldespand (lys)");
        this.add(ModBlocks.MODERN_DARK_BIN.get(), "Skraldespand (mørk)");

        // Thirteen line-sign colours. The wording is not uniform across them, but each entry names
        // its own colour.
        this.add(ModBlocks.LIGHT_PINK_LINE_SIGN.get(), "Lyserosa linjedisplayskilt");
        this.add(ModBlocks.DARK_PINK_LINE_SIGN.get(), "Mørkelyserød linjeskilt");
        this.add(ModBlocks.PURPLE_LINE_SIGN.get(), "Visningsskilt med lilla linje");
        this.add(ModBlocks.RED_LINE_SIGN.get(), "Visningsskilt med rød linje");
        this.add(ModBlocks.ORANGE_LINE_SIGN.get(), "Orange linje visningsskilt");
        this.add(ModBlocks.YELLOW_LINE_SIGN.get(), "Visningsskilt med gul linje");
        this.add(ModBlocks.LIGHT_GREEN_LINE_SIGN.get(), "Lysegrøn linjedisplayskilt");
        this.add(ModBlocks.DARK_GREEN_LINE_SIGN.get(), "Mørkegrøn linjeskilt");
        this.add(ModBlocks.LIGHT_BLUE_LINE_SIGN.get(), "Lyseblå linjedisplayskilt");
        this.add(ModBlocks.DARK_BLUE_LINE_SIGN.get(), "Mørkeblå linjeskilt");
        this.add(ModBlocks.BROWN_LINE_SIGN.get(), "Brun linjeskilt");
        this.add(ModBlocks.GRAY_LINE_SIGN.get(), "Grå linjevisningstegn");
        this.add(ModBlocks.BLACK_LINE_SIGN.get(), "Sort linjeskilt");

        // Road-sign blocks. From here the signs are mostly grouped by meaning, not by colour.
        this.add(ModBlocks.ROAD_CLOSED.get(), "Vej lukket skilt");
        this.add(ModBlocks.UNDERGROUND_SPEED.get(), "Underjordisk hastighedsbegrænsningsskilt");
        this.add(ModBlocks.SPEED_SIGN.get(), "Hastighedsgrænseskilt");
        this.add(ModBlocks.GIVE_WAY_SIGN.get(), "Vigtige tegn");
        this.add(ModBlocks.KEEP_RIGHT_SIGN.get(), "Behold højre tegn");
        this.add(ModBlocks.KEEP_LEFT_SIGN.get(), "Behold venstre skilt");
        this.add(ModBlocks.MAIN_ROAD_SIGN.get(), "Hovedvejskilt");
        this.add(ModBlocks.ROADWORKS_SIGN.get(), "Vejarbejderskilt");
        this.add(ModBlocks.ROADWORKS_TEMPORARY_SIGN.get(), "Midlertidigt vejarbejdeskilt");
        this.add(ModBlocks.NO_ENTRY_SIGN.get(), "Ingen indgangsskilt");
        this.add(ModBlocks.STOP_SIGN.get(), "STOP-tegn");
        this.add(ModBlocks.PARKING_SIGN.get(), "Parkeringsskilt");
        this.add(ModBlocks.CITY_IN_SIGN.get(), "Bystartsskilt");
        this.add(ModBlocks.CITY_OUT_SIGN.get(), "Byendeskilt");
        this.add(ModBlocks.SHARP_RIGHT_SIGN.get(), "Skarpt højredrejningsskilt");
        this.add(ModBlocks.SHARP_LEFT_SIGN.get(), "Skarpt venstredrejningsskilt");
        this.add(ModBlocks.SHARP_RIGHT_SIGN2.get(), "Skarpt højredrejningsskilt");
        this.add(ModBlocks.SHARP_LEFT_SIGN2.get(), "Skarpt venstredrejningsskilt");

        // Seven name-sign colours. The adjective agrees with the neuter "skilt", for example
        // "Blåt" and "Gult".
        this.add(ModBlocks.BLUE_NAME_SIGN.get(), "Blåt tekstskilt");
        this.add(ModBlocks.YELLOW_NAME_SIGN.get(), "Gult tekstskilt");
        this.add(ModBlocks.GREEN_NAME_SIGN.get(), "Grønt tekstskilt");
        this.add(ModBlocks.BROWN_NAME_SIGN.get(), "Brunt tekstskilt");
        this.add(ModBlocks.RED_NAME_SIGN.get(), "Rødt navneskilt");
        this.add(ModBlocks.BLACK_NAME_SIGN.get(), "Sort tekstskilt");
        this.add(ModBlocks.WHITE_NAME_SIGN.get(), "Hvidt tekstskilt");

        // Prohibition signs. Many appear as a permanent and a _TEMPORARY pair, and the temporary
        // one is marked by "midlertidigt" in its text.
        this.add(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN.get(), "Ingen køretøjer, der transporterer vandforurenende stoffer midlertidigt skilt");
        this.add(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get(), "Ingen køretøjer med vandforurenende stoffer skilte");
        this.add(ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN.get(), "Ingen køretøjer, der transporterer eksplosive eller brandbare midlertidige skilt");
        this.add(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get(), "Ingen køretøjer med sprængstoffer eller brændbare skilt");
        this.add(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN.get(), "Ingen køretøjer med midlertidigt skilt med farligt gods");
        this.add(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get(), "Ingen køretøjer med farligt gods-skilt");
        this.add(ModBlocks.NO_VEHICLES_SIGN.get(), "Ingen køretøjsskilt");
        this.add(ModBlocks.NO_U_TURN_TEMPORARY_SIGN.get(), "Nej, du slår midlertidigt skilt");
        this.add(ModBlocks.NO_U_TURN_SIGN.get(), "Intet u-drejningsskilt");
        this.add(ModBlocks.NO_STOPPING_SIGN.get(), "Intet stopskilt");
        this.add(ModBlocks.NO_VEHICLES_TRAILER_SIGN.get(), "Ingen køretøjer trækker et trailerskilt");
        this.add(ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN.get(), "Intet midlertidigt højresvingsskilt");
        this.add(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN.get(), "Ingen midlertidigt skilt for fodgængere");
        this.add(ModBlocks.NO_PEDASTRIANS_SIGN.get(), "Ingen fodgængerskilt");
        this.add(ModBlocks.NO_CYCLES_TEMPORARY_SIGN.get(), "Ingen pedal cykler midlertidigt tegn");
        this.add(ModBlocks.NO_CYCLES_SIGN.get(), "Ingen pedalcykler tegn");
        this.add(ModBlocks.NO_PARKING_SIGN.get(), "Ingen parkeringsskilt");
        this.add(ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN.get(), "Ingen midlertidigt overhalingsskilt");
        this.add(ModBlocks.NO_OVERTAKING_END_SIGN.get(), "Ingen overhaling endeskilt");
        this.add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN.get(), "Ingen overhaling af tunge lastbiler midlertidigt skilt");
        this.add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get(), "Ingen overhaling af tunge lastbiler slutskilt");
        this.add(ModBlocks.NO_RIGHT_TURN_SIGN.get(), "Intet skilt til højre");
        this.add(ModBlocks.NO_VEHICLES_TRAILER_TEMPORARY_SIGN.get(), "Ingen køretøjer trækker en anhænger midlertidigt skilt");
        this.add(ModBlocks.NO_VEHICLES_TEMPORARY_SIGN.get(), "Ingen køretøjer midlertidigt skilt");

        // Mixed warning, mandatory and information signs. Numbered variants such as ROAD_NARROWS2
        // and ROAD_NARROWS3 share the text of their base sign.
        this.add(ModBlocks.ONE_WAY_SIGN.get(), "Envejsskilt");
        this.add(ModBlocks.ONE_WAY_END_SIGN.get(), "Envejsskilt slutskilt");
        this.add(ModBlocks.ROAD_NARROWS_TEMPORARY_SIGN.get(), "Vejen indsnævrer midlertidigt skilt");
        this.add(ModBlocks.ROAD_NARROWS3_TEMPORARY_SIGN.get(), "Vejen indsnævrer midlertidigt skilt");
        this.add(ModBlocks.ROAD_NARROWS3_SIGN.get(), "Vej indsnævrer skilt");
        this.add(ModBlocks.ROAD_NARROWS2_TEMPORARY_SIGN.get(), "Vejen indsnævrer midlertidigt skilt");
        this.add(ModBlocks.ROAD_NARROWS2_SIGN.get(), "Vej indsnævrer skilt");
        this.add(ModBlocks.ROAD_NARROWS_SIGN.get(), "Vej indsnævrer skilt");
        this.add(ModBlocks.PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN.get(), "Prioritet over modgående trafikskilt");
        this.add(ModBlocks.PEDESTRIAN_ZONE_SIGN.get(), "Gågadeskilt");
        this.add(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get(), "Fodgængerfeltskilt");
        this.add(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get(), "Fodgængerfeltskilt");
        this.add(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get(), "Fodgængerfeltskilt");
        this.add(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get(), "Fodgængerfeltskilt");
        this.add(ModBlocks.PEDESTRIANS_SIGN.get(), "Fodgængere skilt");
        this.add(ModBlocks.PASS_EITHER_SIDE_SIGN.get(), "Bestå begge sideskilte");
        this.add(ModBlocks.PARKING_GARAGE_SIGN.get(), "Parkeringshusskilt");
        this.add(ModBlocks.OTHER_DANGER_SIGN.get(), "Andet faretegn");
        this.add(ModBlocks.OPENING_BRIDGE_SIGN.get(), "Åbningsbroskilt");
        this.add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get(), "Ingen overhaling af tunge lastbiler skilte");
        this.add(ModBlocks.ROUNDABOUT_SIGN.get(), "Rundkørselsskilt");
        this.add(ModBlocks.NO_OVERTAKING_SIGN.get(), "Ingen overhalingsskilt");
        this.add(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get(), "Ingen motorkøretøjsskilt");
        this.add(ModBlocks.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get(), "Niveauoverskæring med barrierer forude-skilt");
        this.add(ModBlocks.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get(), "Niveauoverskæring uden barrierer forude-skilt");
        this.add(ModBlocks.ICE_OR_SNOW_SIGN.get(), "Is- eller sneskilt");
        this.add(ModBlocks.HOSPITAL_SIGN.get(), "Hospitalskilt");
        this.add(ModBlocks.HOME_ZONE_END_SIGN.get(), "Hjemmezone slutskilt");
        this.add(ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN.get(), "Løst overfladematerialeskilt");
        this.add(ModBlocks.HOME_ZONE_SIGN.get(), "Hjemmezoneskilt");
        this.add(ModBlocks.HEIGHT_LIMIT_SIGN.get(), "Højdegrænsetegn");
        this.add(ModBlocks.STRAIGHT_SIGN.get(), "Gå lige skilt");
        this.add(ModBlocks.STRAIGHT_RIGHT_SIGN.get(), "Gå ligeud eller drej til højre skilt");
        this.add(ModBlocks.GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN.get(), "Vig plads for modkørende midlertidigt skilt");
        this.add(ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN.get(), "Vig plads til modkørende trafikskilt");
        this.add(ModBlocks.FUEL_STATION_SIGN.get(), "Brændstofstationsskilt");
        this.add(ModBlocks.FOOTPATH_SIGN.get(), "Gangstisskilt");
        this.add(ModBlocks.FOOTPATH_END_SIGN.get(), "Stiophørsskilt");
        this.add(ModBlocks.CYCLE_PATH_END_SIGN.get(), "Cykelstiophørsskilt");
        this.add(ModBlocks.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), "Fællesstiskilt");
        this.add(ModBlocks.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), "Fællesstiophørsskilt");
        this.add(ModBlocks.LEFT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), "Delt sti (gående til venstre)");
        this.add(ModBlocks.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), "Delt sti (gående til højre)");
        this.add(ModBlocks.LEFT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), "Ophør af delt sti (gående til venstre)");
        this.add(ModBlocks.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), "Ophør af delt sti (gående til højre)");
        this.add(ModBlocks.FOG_SIGN.get(), "Tågeskilt");
        this.add(ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get(), "Midlertidigt tegn på højdegrænse");
        this.add(ModBlocks.LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN.get(), "Løst overflademateriale midlertidigt skilt");
        this.add(ModBlocks.LOW_FLYING_AIRCRAFT_SIGN.get(), "Lavtflyvende flyskilt");
        this.add(ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN.get(), "Ingen motorcykler midlertidigt skilt");
        this.add(ModBlocks.NO_MOTORCYCLES_SIGN.get(), "Ingen motorcykler skilt");
        this.add(ModBlocks.NO_MOPEDS_TEMPORARY_SIGN.get(), "Ingen knallert midlertidigt skilt");
        this.add(ModBlocks.NO_MOPEDS_SIGN.get(), "Intet knallertskilt");
        this.add(ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN.get(), "Intet midlertidigt venstresvingsskilt");
        this.add(ModBlocks.NO_LEFT_TURN_SIGN.get(), "Intet venstresvingsskilt");
        this.add(ModBlocks.NO_HONKING_TEMPORARY_SIGN.get(), "Intet dytende midlertidigt tegn");
        this.add(ModBlocks.NO_HONKING_END_SIGN.get(), "Intet dytende sluttegn");
        this.add(ModBlocks.NO_HONKING_SIGN.get(), "Intet dytende tegn");
        this.add(ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN.get(), "Ingen tunge gode køretøjer midlertidigt skilt");
        this.add(ModBlocks.NO_HEAVY_VEHICLES_SIGN.get(), "Ingen skilt med tunge gode køretøjer");
        this.add(ModBlocks.NO_BUSES_TEMPORARY_SIGN.get(), "Ingen busser midlertidigt skilt");
        this.add(ModBlocks.NO_BUSES_SIGN.get(), "Ingen busskilt");
        this.add(ModBlocks.NO_ANIMAL_VEHICLES_TEMPORARY_SIGN.get(), "Ingen dyretrukne køretøjer midlertidigt skilt");
        this.add(ModBlocks.NO_ANIMAL_VEHICLES_SIGN.get(), "Ingen dyretrukne køretøjer skilt");
        this.add(ModBlocks.NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN.get(), "Ingen landbrugskøretøjer midlertidigt skilt");
        this.add(ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN.get(), "Ingen skilte med landbrugskøretøjer");
        this.add(ModBlocks.MOTORWAY_END_SIGN.get(), "Endskilt for motorvej");
        this.add(ModBlocks.MOTORWAY_SIGN.get(), "Motorvejsskilt");
        this.add(ModBlocks.MINIMUM_SPEED_END_SIGN.get(), "Minimumshastighedsgrænse slutskilt");
        this.add(ModBlocks.MINIMUM_SPEED_SIGN.get(), "Tegnet for minimumshastighedsgrænse");
        this.add(ModBlocks.MAIN_ROAD_END_SIGN.get(), "Endskilt for hovedvej");
        this.add(ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN.get(), "Ingen motorkøretøjer midlertidigt skilt");
        this.add(ModBlocks.ROUNDABOUT2_SIGN.get(), "Rundkørselsskilt");
        this.add(ModBlocks.SERIES_OF_CURVES_SIGN.get(), "Serie af kurver tegn");
        this.add(ModBlocks.SERIES_OF_CURVES2_SIGN.get(), "Serie af kurver tegn");
        this.add(ModBlocks.LEFT2_SIGN.get(), "Drej til venstre skilt");
        this.add(ModBlocks.TUNNEL2_SIGN.get(), "Tunnelskilt");
        this.add(ModBlocks.TUNNEL_SIGN.get(), "Tunnelskilt");
        this.add(ModBlocks.TROLLEYBUS_STOP_SIGN.get(), "Trolleybus stopskilt");
        this.add(ModBlocks.TRAM_STOP_SIGN.get(), "Sporvogns stopskilt");
        this.add(ModBlocks.TRAMS_SIGN.get(), "Sporvognsskilt");
        this.add(ModBlocks.TRAFFIC_SIGNALS_SIGN.get(), "Trafiksignalskilt");
        this.add(ModBlocks.TRAFFIC_QUEUES_TEMPORARY_SIGN.get(), "Midlertidigt skilt for trafikkøer");
        this.add(ModBlocks.TRAFFIC_QUEUES_SIGN.get(), "Trafikkøskilt");
        this.add(ModBlocks.TAXI_STAND_SIGN.get(), "Taxaholdepladsskilt");
        this.add(ModBlocks.STEEP_DESCENT_SIGN.get(), "Stejl nedstigningsskilt");
        this.add(ModBlocks.STEEP_ASCENT_SIGN.get(), "Stejl opstigningsskilt");
        // Six approaching-railway variants, three left and three right, all with one shared text.
        this.add(ModBlocks.APPROACHING_RAILWAY_LEFT3_SIGN.get(), "Kommende jernbane-skilt");
        this.add(ModBlocks.APPROACHING_RAILWAY_LEFT2_SIGN.get(), "Kommende jernbane-skilt");
        this.add(ModBlocks.APPROACHING_RAILWAY_LEFT1_SIGN.get(), "Kommende jernbane-skilt");
        this.add(ModBlocks.APPROACHING_RAILWAY_RIGHT3_SIGN.get(), "Kommende jernbane-skilt");
        this.add(ModBlocks.APPROACHING_RAILWAY_RIGHT2_SIGN.get(), "Kommende jernbane-skilt");
        this.add(ModBlocks.APPROACHING_RAILWAY_RIGHT1_SIGN.get(), "Kommende jernbane-skilt");
        this.add(ModBlocks.LEFT_EDGE_SIGN.get(), "Venstre kantskilt");
        this.add(ModBlocks.DANGEROUS_LEFT_EDGE_SIGN.get(), "Farlig venstre kantskilt");
        this.add(ModBlocks.RIGHT_EDGE_SIGN.get(), "Højre kantskilt");
        this.add(ModBlocks.DANGEROUS_RIGHT_EDGE_SIGN.get(), "Farlig højre kantskilt");
        this.add(ModBlocks.SPLIT_AHEAD_SIGN.get(), "Delt foran-skilt");
        this.add(ModBlocks.SPEED_END_SIGN.get(), "Hastighedsgrænse slutskilt");
        this.add(ModBlocks.SOFT_VERGES_TEMPORARY_SIGN.get(), "Blødt eller lavt midlertidigt tegn");
        this.add(ModBlocks.SOFT_VERGES_SIGN.get(), "Blødt eller lavt kanttegn");
        this.add(ModBlocks.SLIPPERY_SURFACE_TEMPORARY_SIGN.get(), "Midlertidigt skilt på glat overflade");
        this.add(ModBlocks.SLIPPERY_SURFACE_SIGN.get(), "Glatt overfladeskilt");
        this.add(ModBlocks.SERIES_OF_CURVES_TEMPORARY_SIGN.get(), "Serie af kurver midlertidigt tegn");
        this.add(ModBlocks.SERIES_OF_CURVES2_TEMPORARY_SIGN.get(), "Serie af kurver midlertidigt tegn");
        this.add(ModBlocks.LEFT_RIGHT_SIGN.get(), "Drej til venstre til højre skilt");
        this.add(ModBlocks.FIRST_AID_SIGN.get(), "Førstehjælpsskilt");
        this.add(ModBlocks.LEFT_SIGN.get(), "Venstregående ensrettet");
        this.add(ModBlocks.RIGHT_SIGN.get(), "Højregående ensrettet");
        this.add(ModBlocks.U_TURN_SIGN.get(), "U-vendingsskilt");
        this.add(ModBlocks.U_TURN_SIGN2.get(), "U-vendingsskilt");
        this.add(ModBlocks.TWO_WAY_TRAFFIC_SIGN.get(), "Tovejs trafikskilt");
        this.add(ModBlocks.WILD_ANIMALS_SIGN.get(), "Vilde dyrs tegn");
        this.add(ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get(), "Midlertidigt tegn på breddegrænse");
        this.add(ModBlocks.WIDTH_LIMIT_SIGN.get(), "Breddegrænsetegn");
        this.add(ModBlocks.WALKWAY_RIGHT_UP_SIGN.get(), "Gangvej til højre op");
        this.add(ModBlocks.WALKWAY_RIGHT_DOWN_SIGN.get(), "Gangvej højre ned skilt");
        this.add(ModBlocks.WALKWAY_LEFT_UP_SIGN.get(), "Gangvej til venstre op");
        this.add(ModBlocks.WALKWAY_LEFT_DOWN_SIGN.get(), "Gangvej venstre ned skilt");
        this.add(ModBlocks.UNPROTECTED_WATER_TEMPORARY_SIGN.get(), "Ubeskyttet vandmasse midlertidigt skilt");
        this.add(ModBlocks.UNPROTECTED_WATER_SIGN.get(), "Ubeskyttet vandmasseskilt");
        this.add(ModBlocks.UNEVEN_SURFACE_TEMPORARY_SIGN.get(), "Midlertidigt skilt på ujævn overflade");
        this.add(ModBlocks.UNEVEN_SURFACE_SIGN.get(), "Ujævn overfladeskilt");
        this.add(ModBlocks.RIGHT2_SIGN.get(), "Drej til højre skilt");
        this.add(ModBlocks.FALLING_ROCKS_TEMPORARY_SIGN.get(), "Midlertidigt kampestensadvarselsskilt");
        this.add(ModBlocks.FALLING_ROCKS_SIGN.get(), "Kampestensadvarselsskilt");
        this.add(ModBlocks.EXPRESSWAY_END_SIGN.get(), "Motorvejsendeskilt");
        this.add(ModBlocks.BUS_STOP_SIGN.get(), "Busstopskilt");
        // Platform signs. The part in brackets tells the Linje, Destination and Plan kinds apart,
        // and the blue forms add "Blåt".
        this.add(ModBlocks.PLATFORM_LINES_SIGN.get(), "Perronskilt (Linje)");
        this.add(ModBlocks.BLUE_PLATFORM_LINES_SIGN.get(), "Blåt perronskilt (Linje)");
        this.add(ModBlocks.PLATFORM_DESTINATIONS_SIGN.get(), "Perronskilt (Destination)");
        this.add(ModBlocks.BLUE_PLATFORM_DESTINATIONS_SIGN.get(), "Blåt perronskilt (Destination)");
        this.add(ModBlocks.PLATFORM_SCHEDULE_SIGN.get(), "Perronskilt (Plan)");
        this.add(ModBlocks.CHILDREN_SIGN.get(), "Børneskilt");
        this.add(ModBlocks.EXPRESSWAY_SIGN.get(), "Motorvejsskilt");
        this.add(ModBlocks.EMERGENCY_SIGN.get(), "SOS-baneskilt");
        this.add(ModBlocks.DOMESTIC_ANIMALS_SIGN.get(), "Bondegårdsskilt");
        this.add(ModBlocks.DIP_SIGN.get(), "Vejhulsskilt");
        this.add(ModBlocks.DEAD_END_SIGN.get(), "Blindvejsskilt");
        this.add(ModBlocks.CYCLISTS_SIGN.get(), "Cyklistskilt");
        this.add(ModBlocks.CYCLE_STREET_SIGN.get(), "Cykelgadeskilt");
        this.add(ModBlocks.CYCLE_PATH_SIGN.get(), "Cykelstiskilt");
        this.add(ModBlocks.CYCLE_CROSSING2_SIGN.get(), "Cykelovergang (Til højre)");
        this.add(ModBlocks.CYCLE_CROSSING_SIGN.get(), "Cykelovergang (Til venstre)");
        this.add(ModBlocks.CURVE_TEMPORARY_SIGN.get(), "Midlertidigt svingsskilt (Højre)");
        this.add(ModBlocks.CURVE2_TEMPORARY_SIGN.get(), "Midlertidigt svingsskilt (Venstre)");
        this.add(ModBlocks.CURVE2_SIGN.get(), "Svingsskilt (Venstre)");
        this.add(ModBlocks.CURVE_SIGN.get(), "Svingsskilt (Højre)");
        this.add(ModBlocks.CROSSWINDS_SIGN.get(), "Krydsvindsskilt");
        this.add(ModBlocks.CROSSROADS_PRIORITY_SIGN.get(), "Prioritetsskilt med kryds");
        this.add(ModBlocks.CROSSROADS3_SIGN.get(), "Krydsvejsskilt (Højre)");
        this.add(ModBlocks.CROSSROADS2_SIGN.get(), "Krydsvejsskilt (Venstre)");
        this.add(ModBlocks.CROSSROADS_SIGN.get(), "Krydsvejsskilt (Begge)");
        this.add(ModBlocks.STRAIGHT_LEFT_SIGN.get(), "Gå ligeud eller drej til venstre skilt");
        this.add(ModBlocks.BRIDLE_PATH_SIGN.get(), "Hestestiskilt");
        this.add(ModBlocks.BUMP_SIGN.get(), "Bumpadvarselsskilt");
        this.add(ModBlocks.BUMP2_SIGN.get(), "Bumpadvarselsskilt");
        this.add(ModBlocks.BUS_LANE_SIGN.get(), "Busbaneskilt");
        this.add(ModBlocks.BUS_LANE_END_SIGN.get(), "Busbanens slutskilt");
        this.add(ModBlocks.ADVISORY_SPEED_SIGN.get(), "Rådgivende fartskilt");
        this.add(ModBlocks.ALL_RESTRICTIONS_END_SIGN.get(), "Afslutning af forrige restriktionsskilte");
        this.add(ModBlocks.ELECTRICITY_SIGN.get(), "Elektricitetsfareskilt");
        this.add(ModBlocks.ONE_WAY_RAILWAY_SIGN.get(), "Ensrettet jernbaneskilt");
        this.add(ModBlocks.TWO_WAY_RAILWAY_SIGN.get(), "Tovejs jernbaneskilt");
        this.add(ModBlocks.STOP_REASON_SIGN.get(), "Stop grund skilt");

        // Vehicle-type signs, followed by five railway-crossing variants that share one text.
        this.add(ModBlocks.BUS_SIGN.get(), "Busskilt");
        this.add(ModBlocks.TRUCK_SIGN.get(), "Lastbilskilt");
        this.add(ModBlocks.CAR_SIGN.get(), "Bilskilt");
        this.add(ModBlocks.RAILWAY_CROSSING1_SIGN.get(), "Jernbanekrydsskilt");
        this.add(ModBlocks.RAILWAY_CROSSING2_SIGN.get(), "Jernbanekrydsskilt");
        this.add(ModBlocks.RAILWAY_CROSSING3_SIGN.get(), "Jernbanekrydsskilt");
        this.add(ModBlocks.RAILWAY_CROSSING4_SIGN.get(), "Jernbanekrydsskilt");
        this.add(ModBlocks.RAILWAY_CROSSING5_SIGN.get(), "Jernbanekrydsskilt");
        // Additional signs come in four families (info, text, number, small number) with seven
        // colours each, 28 entries in all. The colour order differs from family to family.
        this.add(ModBlocks.WHITE_ADDITIONAL_INFO_SIGN.get(), "Hvid ekstra-info skilt");
        this.add(ModBlocks.YELLOW_ADDITIONAL_INFO_SIGN.get(), "Gul ekstra-info skilt");
        this.add(ModBlocks.BLACK_ADDITIONAL_INFO_SIGN.get(), "Sort ekstra-info skilt");
        this.add(ModBlocks.BLUE_ADDITIONAL_INFO_SIGN.get(), "Blå ekstra-info skilt");
        this.add(ModBlocks.GREEN_ADDITIONAL_INFO_SIGN.get(), "Grøn ekstra-info skilt");
        this.add(ModBlocks.BROWN_ADDITIONAL_INFO_SIGN.get(), "Brun ekstra-info skilt");
        this.add(ModBlocks.RED_ADDITIONAL_INFO_SIGN.get(), "Rød ekstra-info skilt");
        // The ADDITIONAL_TEXT family, seven colours.
        this.add(ModBlocks.WHITE_ADDITIONAL_TEXT_SIGN.get(), "Hvid ekstra-info skilt");
        this.add(ModBlocks.BLUE_ADDITIONAL_TEXT_SIGN.get(), "Blå ekstra-tekst");
        this.add(ModBlocks.GREEN_ADDITIONAL_TEXT_SIGN.get(), "Grøn ekstra-tekst skilt");
        this.add(ModBlocks.YELLOW_ADDITIONAL_TEXT_SIGN.get(), "Gul ekstra-tekst skilt");
        this.add(ModBlocks.BROWN_ADDITIONAL_TEXT_SIGN.get(), "Brun ekstra-tekst skilt");
        this.add(ModBlocks.BLACK_ADDITIONAL_TEXT_SIGN.get(), "Sort ekstra-tekst skilt");
        this.add(ModBlocks.RED_ADDITIONAL_TEXT_SIGN.get(), "Rød ekstra-tekst skilt");
        // The ADDITIONAL_NUMBER family, seven colours.
        this.add(ModBlocks.WHITE_ADDITIONAL_NUMBER_SIGN.get(), "Hvid ekstra-tal skilt");
        this.add(ModBlocks.BLUE_ADDITIONAL_NUMBER_SIGN.get(), "Blå ekstra-tal skilt");
        this.add(ModBlocks.GREEN_ADDITIONAL_NUMBER_SIGN.get(), "Grøn ekstra-tal skilt");
        this.add(ModBlocks.BROWN_ADDITIONAL_NUMBER_SIGN.get(), "Brun ekstra-tal skilt");
        this.add(ModBlocks.BLACK_ADDITIONAL_NUMBER_SIGN.get(), "Sort ekstra-tal skilt");
        this.add(ModBlocks.RED_ADDITIONAL_NUMBER_SIGN.get(), "Rød ekstra-tal skilt");
        this.add(ModBlocks.YELLOW_ADDITIONAL_NUMBER_SIGN.get(), "Gul ekstra-tal skilt");
        // The SMALL_NUMBER family, seven colours.
        this.add(ModBlocks.BLUE_SMALL_NUMBER_SIGN.get(), "Blå lille talskilt");
        this.add(ModBlocks.WHITE_SMALL_NUMBER_SIGN.get(), "Hvid lille talskilt");
        this.add(ModBlocks.GREEN_SMALL_NUMBER_SIGN.get(), "Grøn lille talskilt");
        this.add(ModBlocks.BROWN_SMALL_NUMBER_SIGN.get(), "Brun lille talskilt");
        this.add(ModBlocks.RED_SMALL_NUMBER_SIGN.get(), "Rød lille talskilt");
        this.add(ModBlocks.BLACK_SMALL_NUMBER_SIGN.get(), "Sort lille talskilt");
        this.add(ModBlocks.YELLOW_SMALL_NUMBER_SIGN.get(), "Gul lille talskilt");
        // A written-out key placed among the block entries. It labels an option of the number
        // signs and is not a block, so it cannot be added through a block object.
        this.add("ptm2.additional_number_sign.arrows", "Pile");

        // Platform line signs and the closed-platform sign.
        this.add(ModBlocks.COLORFUL_PLATFORM_LINES_SIGN.get(), "Farverig platformslinje skilt");
        this.add(ModBlocks.WIDE_COLORFUL_PLATFORM_LINES_SIGN.get(), "Brede farverige platformslinjer skilt");
        this.add(ModBlocks.PLATFORM_CLOSED_SIGN.get(), "Platform lukket skilt");

        // Lane signs. Each white sign and its _BLUE twin share one text, so the bracket holds only
        // the direction and not the colour.
        this.add(ModBlocks.LANE_STARTS_LEFT_SIGN.get(), "Vognbaneskilt (ny venstre)");
        this.add(ModBlocks.LANE_STARTS_LEFT2_SIGN.get(), "Vognbaneskilt (ny venstre)");
        this.add(ModBlocks.LANE_STARTS_RIGHT_SIGN.get(), "Vognbaneskilt (ny højre)");
        this.add(ModBlocks.LANE_STARTS_RIGHT2_SIGN.get(), "Vognbaneskilt (ny højre)");
        this.add(ModBlocks.LANE_ENDS_LEFT_SIGN.get(), "Vognbaneskilt (ophør venstre)");
        this.add(ModBlocks.LANE_ENDS_LEFT2_SIGN.get(), "Vognbaneskilt (ophør venstre)");
        this.add(ModBlocks.LANE_ENDS_RIGHT_SIGN.get(), "Vognbaneskilt (ophør højre)");
        this.add(ModBlocks.LANE_ENDS_RIGHT2_SIGN.get(), "Vognbaneskilt (slut højre)");
        this.add(ModBlocks.LANE_DIAG_LEFT_SIGN.get(), "Vognbaneskilt (skrå venstre)");
        // _BLUE variants start here and alternate with their white counterparts, one pair per
        // direction.
        this.add(ModBlocks.LANE_DIAG_LEFT_BLUE_SIGN.get(), "Vognbaneskilt (skrå venstre)");
        this.add(ModBlocks.LANE_DIAG_RIGHT_SIGN.get(), "Vognbaneskilt (skrå højre)");
        this.add(ModBlocks.LANE_DIAG_RIGHT_BLUE_SIGN.get(), "Vognbaneskilt (skrå højre)");
        this.add(ModBlocks.LANE_LEFT_SIGN.get(), "Vognbaneskilt (venstre)");
        this.add(ModBlocks.LANE_LEFT_BLUE_SIGN.get(), "Vognbaneskilt (venstre)");
        this.add(ModBlocks.LANE_LEFT_RIGHT_SIGN.get(), "Vognbaneskilt (begge)");
        this.add(ModBlocks.LANE_LEFT_RIGHT_BLUE_SIGN.get(), "Vognbaneskilt (begge)");
        this.add(ModBlocks.LANE_LITTLEBIT_LEFT_SIGN.get(), "Vognbaneskilt (let venstre)");
        this.add(ModBlocks.LANE_LITTLEBIT_LEFT_BLUE_SIGN.get(), "Vognbaneskilt (let venstre)");
        this.add(ModBlocks.LANE_LITTLEBIT_RIGHT_SIGN.get(), "Vognbaneskilt (let højre)");
        this.add(ModBlocks.LANE_LITTLEBIT_RIGHT_BLUE_SIGN.get(), "Vognbaneskilt (let højre)");
        this.add(ModBlocks.LANE_RIGHT_SIGN.get(), "Vognbaneskilt (højre)");
        this.add(ModBlocks.LANE_RIGHT_BLUE_SIGN.get(), "Vognbaneskilt (højre)");
        this.add(ModBlocks.LANE_STRAIGHT_SIGN.get(), "Vognbaneskilt (ligeud)");
        this.add(ModBlocks.LANE_STRAIGHT_BLUE_SIGN.get(), "Vognbaneskilt (ligeud)");
        this.add(ModBlocks.LANE_STRAIGHT_DIAG_LEFT_SIGN.get(), "Vognbaneskilt (ligeud/skrå venstre)");
        this.add(ModBlocks.LANE_STRAIGHT_DIAG_LEFT_BLUE_SIGN.get(), "Vognbaneskilt (ligeud/skrå venstre)");
        this.add(ModBlocks.LANE_STRAIGHT_DIAG_RIGHT_SIGN.get(), "Vognbaneskilt (ligeud/skrå højre)");
        this.add(ModBlocks.LANE_STRAIGHT_DIAG_RIGHT_BLUE_SIGN.get(), "Vognbaneskilt (ligeud/skrå højre)");
        this.add(ModBlocks.LANE_STRAIGHT_LEFT_SIGN.get(), "Vognbaneskilt (ligeud/venstre)");
        this.add(ModBlocks.LANE_STRAIGHT_LEFT_BLUE_SIGN.get(), "Vognbaneskilt (ligeud/venstre)");
        this.add(ModBlocks.LANE_STRAIGHT_RIGHT_SIGN.get(), "Vognbaneskilt (ligeud/højre)");
        this.add(ModBlocks.LANE_STRAIGHT_RIGHT_BLUE_SIGN.get(), "Vognbaneskilt (ligeud/højre)");
        this.add(ModBlocks.LANE_STRAIGHT_U_TURN_SIGN.get(), "Vognbaneskilt (ligeud/U-vending)");
        this.add(ModBlocks.LANE_STRAIGHT_U_TURN_BLUE_SIGN.get(), "Vognbaneskilt (ligeud/U-vending)");
        this.add(ModBlocks.LANE_BOTH_CONTINUE_SIGN.get(), "Vognbaneskilt (begge fortsætter)");
        this.add(ModBlocks.LANE_BOTH_EXIT_SIGN.get(), "Vognbaneskilt (begge svinger)");

        // Destination and distance signs, each in a plain form and a blue form.
        this.add(ModBlocks.DESTINATION_SIGN.get(), "Destinationsskilt");
        this.add(ModBlocks.BLUE_DESTINATION_SIGN.get(), "Blåt destinationsskilt");
        this.add(ModBlocks.DISTANCES_SIGN.get(), "Afstandsskilt");
        this.add(ModBlocks.BLUE_DISTANCES_SIGN.get(), "Blåt afstandsskilt");

        // Road and platform markings. The bracket after "Vejmarkering" names the kind of marking,
        // and the text is the only thing that tells the players the blocks apart.
        this.add(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get(), "Fodgængerkrydsningslinjemarkering");
        this.add(ModBlocks.PLATFORM_EDGE_LINE_MARKING.get(), "Markering af platformskantlinjer");
        this.add(ModBlocks.HALF_LINE_MARKING.get(), "Vejmarkering (punkteret)");
        this.add(ModBlocks.CENTER_LINE_MARKING.get(), "Vejmarkering");
        this.add(ModBlocks.DOUBLE_LINE_MARKING.get(), "Vejmarkering (dobbel)");
        this.add(ModBlocks.HALF_DOUBLE_LINE_MARKING.get(), "Vejmarkering (halv dobbel)");
        this.add(ModBlocks.TRIANGLES_MARKING.get(), "Vejmarkering (hajtænder)");
        this.add(ModBlocks.STOP_LINE_MARKING.get(), "Vejmarkering (stop)");
        this.add(ModBlocks.ARROW_MARKING.get(), "Vejmarkering (pil)");
        this.add(ModBlocks.TURN_LEFT_ARROW_MARKING.get(), "Vejmarkering (venstre)");
        this.add(ModBlocks.TURN_RIGHT_ARROW_MARKING.get(), "Vejmarkering (højre)");
        this.add(ModBlocks.LEFT_RIGHT_ARROW_MARKING.get(), "Vejmarkering (begge)");
        this.add(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.get(), "Vejmarkering (venstre/ligeud)");
        this.add(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.get(), "Vejmarkering (højre/ligeud)");
        this.add(ModBlocks.U_TURN_ARROW_MARKING.get(), "Vejmarkering (U-vending)");
        this.add(ModBlocks.ZIG_ZAG_MARKING.get(), "Vejmarkering (siksak");
        this.add(ModBlocks.PEDESTRIAN_ROAD_MARKING.get(), "Vejmarkering (fodgænger)");
        this.add(ModBlocks.BICYCLE_ROAD_MARKING.get(), "Vejmarkering (cykel)");
        this.add(ModBlocks.TRIPLE_ARROW_MARKING.get(), "Vejmarkering (begge/ligeud)");
        this.add(ModBlocks.RESTRICTED_AREA_MARKING.get(), "Vejmarkering (spærreflade)");
        this.add(ModBlocks.TEXT_MARKING.get(), "Vejmarkering (tekst)");

        // From here on, add takes item objects, and each text becomes the item's display name.
        this.add(ModItems.VEHICLE_REMOVER.get(), "Køretøjsfjerner");
        this.add(ModItems.STREETLAMP_TOOL.get(), "Gadelampeværktøj");
        // The cast fixes the argument's static type as class_1792, so the class_1792 overload of add is the
        // one called for both spawn eggs.
        this.add((class_1792) ModItems.PEDESTRIAN_SPAWN_EGG.get(), "Fodgænger");
        this.add((class_1792) ModItems.PIGEON_SPAWN_EGG.get(), "Due");

        // Manual-gearbox cars, suffix _M, in five colours. Each text puts colour, gearbox and
        // model number in that order.
        this.add(ModItems.PTM_0201_WHITE_M.get(), "Hvid manuel bil PTM-0201");
        this.add(ModItems.PTM_0201_BLACK_M.get(), "Sort manuel bil PTM-0201");
        this.add(ModItems.PTM_0201_BLUE_M.get(), "Blå manuel bil PTM-0201");
        this.add(ModItems.PTM_0201_GREEN_M.get(), "Grøn manuel bil PTM-0201");
        this.add(ModItems.PTM_0201_RED_M.get(), "Rød manuel bil PTM-0201");

        // Automatic-gearbox cars, suffix _A, in the same five colours and order as the manual set.
        this.add(ModItems.PTM_0201_WHITE_A.get(), "Hvid automat bil PTM-0201");
        this.add(ModItems.PTM_0201_BLACK_A.get(), "Sort automat bil PTM-0201");
        this.add(ModItems.PTM_0201_BLUE_A.get(), "Blå automat bil PTM-0201");
        this.add(ModItems.PTM_0201_GREEN_A.get(), "Grøn automat bil PTM-0201");
        this.add(ModItems.PTM_0201_RED_A.get(), "Rød automat bil PTM-0201");

        // Bus models. Within this table the 1xxx numbers are buses, 2xxx trolleybuses and 3xxx
        // trams. The text joins a vehicle word to the model code.
        this.add(ModItems.PTM_1160.get(), "Ledbus PTM-1160");
        this.add(ModItems.PTM_1161.get(), "Ledbus PTM-1161");
        this.add(ModItems.PTM_1260.get(), "Ledbus PTM-1260");
        this.add(ModItems.PTM_1261.get(), "Ledbus PTM-1261");
        this.add(ModItems.PTM_1280.get(), "Dobbeltdækkerbus PTM-1280");
        this.add(ModItems.PTM_1281.get(), "Dobbeltdækkerbus PTM-1281");
        this.add(ModItems.PTM_1360.get(), "Ledbus PTM-1360");
        this.add(ModItems.PTM_1361.get(), "Ledbus PTM-1361");
        this.add(ModItems.PTM_1362.get(), "Ledbus PTM-1362");

        // Trolleybus models, each named with one shared vehicle word.
        this.add(ModItems.PTM_2162.get(), "Ledtrolleybus PTM-2162");
        this.add(ModItems.PTM_2262.get(), "Ledtrolleybus PTM-2262");
        this.add(ModItems.PTM_2362.get(), "Ledtrolleybus PTM-2362");
        this.add(ModItems.PTM_2372.get(), "Ledtrolleybus PTM-2372");

        // Tram models, all with the word "Sporvogn".
        this.add(ModItems.PTM_3042.get(), "Sporvogn PTM-3042");
        this.add(ModItems.PTM_3052.get(), "Sporvogn PTM-3052");
        this.add(ModItems.PTM_3062.get(), "Sporvogn PTM-3062");
        this.add(ModItems.PTM_3162.get(), "Sporvogn PTM-3162");
        this.add(ModItems.PTM_3172.get(), "Sporvogn PTM-3172");
        this.add(ModItems.PTM_3262.get(), "Sporvogn PTM-3262");
        this.add(ModItems.PTM_3272.get(), "Sporvogn PTM-3272");
        this.add(ModItems.PTM_3352.get(), "Sporvogn PTM-3352");
        this.add(ModItems.PTM_3372.get(), "Sporvogn PTM-3372");

        // These vehicle codes carry no descriptive word. The text is exactly the model code with
        // its x kept in place.
        this.add(ModItems.PTM_40x4.get(), "PTM-40x4");
        this.add(ModItems.PTM_41x4.get(), "PTM-41x4");
        this.add(ModItems.PTM_42x4.get(), "PTM-42x4");
        this.add(ModItems.PTM_43x4.get(), "PTM-43x4");
        this.add(ModItems.PTM_41x9.get(), "PTM-41x9");
        this.add(ModItems.PTM_42x9.get(), "PTM-42x9");
        this.add(ModItems.PTM_43x9.get(), "PTM-43x9");

        // A second group written as bare codes, in the same layout as the 4x group above.
        this.add(ModItems.PTM_50x0.get(), "PTM-50x0");
        this.add(ModItems.PTM_51x0.get(), "PTM-51x0");
        this.add(ModItems.PTM_52x0.get(), "PTM-52x0");
        this.add(ModItems.PTM_53x0.get(), "PTM-53x0");
        this.add(ModItems.PTM_51x3.get(), "PTM-51x3");
        this.add(ModItems.PTM_52x3.get(), "PTM-52x3");
        this.add(ModItems.PTM_53x3.get(), "PTM-53x3");

        // Two more models named only by their code.
        this.add(ModItems.PTM_6317.get(), "PTM-6317");
        this.add(ModItems.PTM_6318.get(), "PTM-6318");

        // The transport wrench, listed alone.
        this.add(ModItems.TRANSPORT_WRENCH.get(), "Transportnøgle");

        // Ticket items in three states. The bracket tells valid, registered and not-valid tickets
        // apart.
        this.add(ModItems.TICKET_VALID.get(), "Billet (gyldig)");
        this.add(ModItems.TICKET_USED.get(), "Billet (registreret)");
        this.add(ModItems.TICKET_NOT_VALID.get(), "Billet (ikke gyldig)");
        this.add(ModItems.TRANSPORT_CARD.get(), "Kort til offentlig transport");
        this.add(ModItems.BANK_CARD.get(), "Bankkort");

        // Protective wear, in four armour slots for each of two sets, then three vests.
        this.add(ModItems.BULLETPROOF_BOOTS.get(), "Skuglesikre støvler");
        this.add(ModItems.BULLETPROOF_LEGGINGS.get(), "Skuglesikre bukser");
        this.add(ModItems.BULLETPROOF_CHESTPLATE.get(), "Skuglesikker vest");
        this.add(ModItems.BULLETPROOF_HELMET.get(), "Skudsikker hjelm");
        this.add(ModItems.FIREPROOF_BOOTS.get(), "Brandsikre støvler");
        this.add(ModItems.FIREPROOF_LEGGINGS.get(), "Ildsikre bukser");
        this.add(ModItems.FIREPROOF_CHESTPLATE.get(), "Brandsikker jakke");
        this.add(ModItems.FIREPROOF_HELMET.get(), "Brandsikker hjelm");
        this.add(ModItems.MEDICAL_VEST.get(), "Medicinvest");
        this.add(ModItems.YELLOW_REFLECTIVE_VEST.get(), "Refleksvest");
        this.add(ModItems.ORANGE_REFLECTIVE_VEST.get(), "Orange refleksvest");

        // Tools and placeable structure items.
        this.add(ModItems.TECHNICAL_WRENCH.get(), "Teknisk skruenøgle");
        this.add(ModItems.TAPE_MEASURE.get(), "Målebånd");
        this.add(ModItems.LINKING_WIRE.get(), "Forbindelsesledning");
        this.add(ModItems.METAL_LEVER.get(), "Metalhåndtag");
        this.add(ModItems.OLD_ELEVATOR.get(), "Gamle elevator");
        this.add(ModItems.MODERN_ELEVATOR.get(), "Moderne elevator");
        this.add(ModItems.GLASS_ELEVATOR.get(), "Glas elevator");
        this.add(ModItems.ROAD_TOOL.get(), "Vejværktøj");
        this.add(ModItems.SIDEWALK_TOOL.get(), "Fortovsværktøj");
        this.add(ModItems.WAITING_PAVILION.get(), "Ventepavillon");
        this.add(ModItems.LEFT_RAILWAY_PLATFORM.get(), "Venstre jernbaneperron");
        this.add(ModItems.RIGHT_RAILWAY_PLATFORM.get(), "Højre jernbaneperron");
        this.add(ModItems.LEFT_UNDERGROUND_PLATFORM.get(), "Venstre underjordisk platform");
        this.add(ModItems.RIGHT_UNDERGROUND_PLATFORM.get(), "Højre underjordisk platform");
        this.add(ModItems.UNDERGROUND_STATION_ENTRANCE.get(), "Indgang til metrostationen");
        this.add(ModItems.TUNNELLING_MACHINE.get(), "Tunnelmaskine");
        this.add(ModItems.ESCALATOR_TOOL.get(), "Rulletrappeværktøj");
        this.add(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), "Transportstop lommeværktøj");
        this.add(ModItems.READ_IN_ANTENNA.get(), "Indlæsningsantenne");

        // Key items.
        this.add(ModItems.OLD_CAR_KEYS.get(), "Gamle bilnøgler");
        this.add(ModItems.CAR_KEYS.get(), "Bilnøgler");
        this.add(ModItems.KEYCARD.get(), "Nøglekort");

        // Entity types. PEDESTRIAN and PIGEON reuse the texts given to their spawn eggs, so the
        // egg and the entity show the same name.
        this.add(ModEntities.PEDESTRIAN.get(), "Fodgænger");
        this.add(ModEntities.PIGEON.get(), "Due");
        this.add(ModEntities.DRIVER.get(), "Fører");

        // Sound-event entries. Many sounds share a single text, for example every siren variant
        // reads "Sirene", because the text describes what is heard, not which sound file plays.
        this.add(ModSounds.AMBULANCE_FAST.get(), "Sirene");
        this.add(ModSounds.AMBULANCE_REGULAR.get(), "Sirene");
        this.add(ModSounds.BUS_CRASH.get(), "Busulykke");
        this.add(ModSounds.BEEP.get(), "Bip");
        this.add(ModSounds.CAR_CRASH.get(), "Bilulykke");
        this.add(ModSounds.CARD_FAIL.get(), "Bip");
        this.add(ModSounds.CARD_SUCCESS.get(), "Bip");
        this.add(ModSounds.FREIGHT_ELEVATOR_CLOSE.get(), "Elevatordøre");
        this.add(ModSounds.FREIGHT_ELEVATOR_OPEN.get(), "Elevatordøre");
        this.add(ModSounds.CLOCK_BELL1.get(), "Urklokke");
        this.add(ModSounds.CLOCK_BELL2.get(), "Urklokke");
        this.add(ModSounds.CLOCK_BELL3.get(), "Urklokke");
        this.add(ModSounds.CLOCK_BELL4.get(), "Urklokke");
        this.add(ModSounds.CS_AIRPORT_INSIDE.get(), "Folk bevæger sig og taler");
        this.add(ModSounds.CS_AIRPORT_OUTSIDE.get(), "Fly der lander og letter");
        this.add(ModSounds.CS_PORT_RANDOM.get(), "Skibshorn");
        this.add(ModSounds.CS_UNDERGROUND_ESCALATORS.get(), "Rulletrapper");
        this.add(ModSounds.DOOR_WARNING.get(), "Døradvarsel");
        this.add(ModSounds.ELECTRIC_LINE_COLLISION.get(), "Elektriske gnister");
        this.add(ModSounds.ELEVATOR_MUSIC.get(), "Musik afspilles");
        this.add(ModSounds.ELEVATOR_SIGNAL.get(), "Klokke");
        this.add(ModSounds.EMS_FAST.get(), "Sirene");
        this.add(ModSounds.EMS_REGULAR.get(), "Sirene");
        this.add(ModSounds.FACTORY_IDLE.get(), "Drypper vand");
        this.add(ModSounds.FIRE_REGULAR.get(), "Sirene");
        this.add(ModSounds.FIRE_STATION_ALARM.get(), "Alarmklokke");
        this.add(ModSounds.FIRE_STATION_ALARM_LOOP.get(), "Alarmklokke");
        this.add(ModSounds.GATE_CLOSE.get(), "Lågen lukker");
        this.add(ModSounds.GATE_OPEN.get(), "Portåbning");
        this.add(ModSounds.GONG_BUS.get(), "Meddelelse gong");
        this.add(ModSounds.GONG_TRAIN.get(), "Meddelelse gong");
        this.add(ModSounds.GONG_TRAM.get(), "Meddelelse gong");
        this.add(ModSounds.LIGHT_SWITCH_OFF.get(), "Lyskontakt");
        this.add(ModSounds.LIGHT_SWITCH_ON.get(), "Lyskontakt");
        this.add(ModSounds.LORRY_CRASH.get(), "Lastbil går ned");
        this.add(ModSounds.LORRY_IDLE.get(), "Lastbilmotor kører");
        this.add(ModSounds.LORRY_MOVE.get(), "Lastbil flytter");
        this.add(ModSounds.LORRY_START.get(), "Lastbil starter");
        this.add(ModSounds.LORRY_STOP.get(), "Lastbil stoppet");
        this.add(ModSounds.MACHINE_ENTRY.get(), "Bip");
        this.add(ModSounds.METAL_HIT.get(), "Metalhit");
        this.add(ModSounds.MODERN_ELEVATOR_BELL.get(), "Klokke");
        this.add(ModSounds.MODERN_ELEVATOR_CLOSE.get(), "Elevatordøre");
        this.add(ModSounds.MODERN_ELEVATOR_OPEN.get(), "Elevatordøre");
        this.add(ModSounds.MODERN_ELEVATOR_RIDE.get(), "Elevator bevæger sig");
        this.add(ModSounds.MOTORBIKE_CRASH.get(), "Motorcykelstyrt");
        this.add(ModSounds.MOTORBIKE_IDLE.get(), "Motorcykelmotor kører");
        this.add(ModSounds.MOTORBIKE_MOVE.get(), "Motorcykel bevæger sig");
        this.add(ModSounds.MOTORBIKE_START.get(), "Motorcykel startet");
        this.add(ModSounds.MOTORBIKE_STOP.get(), "Motorcykel stoppet");
        this.add(ModSounds.OLD_ELEVATOR_BELL.get(), "Klokke");
        this.add(ModSounds.OLD_ELEVATOR_CLOSE.get(), "Elevatordøre");
        this.add(ModSounds.OLD_ELEVATOR_OPEN.get(), "Elevatordøre");
        this.add(ModSounds.OLD_ELEVATOR_RIDE.get(), "Elevator bevæger sig");
        this.add(ModSounds.PAINT_BREAK.get(), "Malingen er fjernet");
        this.add(ModSounds.PAINT_PLACE.get(), "Linje malet");
        this.add(ModSounds.PLATFORM_DOOR_C.get(), "Dør lukning");
        this.add(ModSounds.PLATFORM_DOOR_O.get(), "Døråbning");
        this.add(ModSounds.POLICE_FAST.get(), "Sirene");
        this.add(ModSounds.POLICE_REGULAR.get(), "Sirene");
        this.add(ModSounds.RAIL_CROSSING.get(), "Klokke for jernbaneoverskæring");
        this.add(ModSounds.SCOOTER_MOVE.get(), "Scooter i bevægelse");
        this.add(ModSounds.SMOKE_ALARM.get(), "Røgalarm");
        this.add(ModSounds.STOP_BELL.get(), "Klokke");
        this.add(ModSounds.TICKET_MACHINE_FAIL.get(), "Bip");
        this.add(ModSounds.TICKET_MACHINE_SUCCESS.get(), "Bip");
        this.add(ModSounds.TICKET_PRINT.get(), "Udskrivning af billet");
        this.add(ModSounds.ELECTRIC_LINE_CONNECTED.get(), "Kabler forbundet");
        this.add(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(), "Kabler afbrudt");

        // Both trolleybus wire sounds share one text.
        this.add(ModSounds.TROLLEYBUS_WIRES_BACK.get(), "Ryk strømaftagere");
        this.add(ModSounds.TROLLEYBUS_WIRES_DISTANT.get(), "Ryk strømaftagere");

        // From here, sounds are given under written-out subtitles.ptm2.<sound> keys instead of
        // sound objects. The key string is the only link to its sound, so the compiler does not
        // check its spelling.
        this.add("subtitles.ptm2.ambience_cs_city_day", "Bystemning");
        this.add("subtitles.ptm2.ambience_cs_city_night", "Bystemning");
        this.add("subtitles.ptm2.ambience_cs_city_quiet", "Stille bystemning");
        this.add("subtitles.ptm2.ambience_cs_city_raining", "Regnende bystemning");
        this.add("subtitles.ptm2.ambience_cs_depot_day", "Depotstemning");
        this.add("subtitles.ptm2.ambience_cs_depot_night", "Depotstemning");
        this.add("subtitles.ptm2.ambience_cs_depot_random", "Depotstemning");
        this.add("subtitles.ptm2.ambience_cs_port_day", "Portstemning");
        this.add("subtitles.ptm2.ambience_cs_port_night", "Portstemning");
        this.add("subtitles.ptm2.ambience_cs_underground_ambience", "Underjordsstemning");
        this.add("subtitles.ptm2.ambience_cs_underground_enter", "Underjordsstationsstemning");
        this.add("subtitles.ptm2.ambience_cs_underground_random", "Underjordslyde");

        // Single sounds, followed by one block per vehicle model. Each block has numbered engine,
        // vent and indicator keys, and all keys of one kind share one text.
        this.add("subtitles.ptm2.ambience_pigeon", "Due kurrer");
        this.add("subtitles.ptm2.block_paint_step", "Fodtrin på maling");
        this.add("subtitles.ptm2.block_railway_built", "Jernbane bygget");
        // Bus 1320 sounds. Its front-door pair is added further down, after the trolleybus blocks.
        this.add("subtitles.ptm2.bus_ptm1320_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1320_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1320_engine1", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1320_engine2", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1320_engine3", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1320_engine4", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1320_engine5", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1320_engine6", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1320_idle", "Busmotor står i tomgang");
        this.add("subtitles.ptm2.bus_ptm1320_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.bus_ptm1320_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.bus_ptm1320_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.bus_ptm1320_rattle", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1320_rattle_fast", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1320_start", "Busmotor tænder");
        this.add("subtitles.ptm2.bus_ptm1320_stop", "Busmotor slukker");
        this.add("subtitles.ptm2.bus_ptm1320_vent1", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1320_vent2", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1320_vent3", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1320_wiper", "Vinduesvisker");
        this.add("subtitles.ptm2.bus_ptm1322_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1322_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1322_engine1", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1322_engine2", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1322_engine3", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1322_engine4", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1322_engine5", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1322_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.bus_ptm1322_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.bus_ptm1322_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.bus_ptm1322_depart", "Bus trækker ud");
        this.add("subtitles.ptm2.bus_ptm1322_vent1", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1322_vent2", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1322_vent3", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1322_wiper", "Vinduesvisker");
        this.add("subtitles.ptm2.bus_ptm1350_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1350_back_door_open", "Dør åbner");
        // Bus 1350 keeps _inside and _outside versions of each engine and idle sound, and each
        // pair shares one text.
        this.add("subtitles.ptm2.bus_ptm1350_engine1_inside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine1_outside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine2_inside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine2_outside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine3_inside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine3_outside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine4_inside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine4_outside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine5_inside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine5_outside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine6_inside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_engine6_outside", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1350_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1350_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1350_idle_inside", "Busmotor står i tomgang");
        this.add("subtitles.ptm2.bus_ptm1350_idle_outside", "Busmotor står i tomgang");
        this.add("subtitles.ptm2.bus_ptm1350_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.bus_ptm1350_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.bus_ptm1350_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.bus_ptm1350_rattle", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1350_rattle_fast", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1350_start", "Busmotor tænder");
        this.add("subtitles.ptm2.bus_ptm1350_stop", "Busmotor slukker");
        this.add("subtitles.ptm2.bus_ptm1350_vent1", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1350_vent2", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1350_vent3", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1350_wiper", "Vinduesvisker");
        this.add("subtitles.ptm2.bus_ptm1354_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1354_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1354_brake", "Bremser hvæser");
        this.add("subtitles.ptm2.bus_ptm1354_engine1", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1354_engine2", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1354_engine3", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1354_engine4", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1354_engine5", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1354_engine6", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1354_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1354_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1354_idle", "Busmotor står i tomgang");
        this.add("subtitles.ptm2.bus_ptm1354_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.bus_ptm1354_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.bus_ptm1354_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.bus_ptm1354_rattle", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1354_rattle_fast", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1354_vent1", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1354_whine", "Elektrisk motor hviner");
        this.add("subtitles.ptm2.bus_ptm1354_wiper", "Vinduesvisker");
        this.add("subtitles.ptm2.bus_ptm1355_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1355_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1355_brake", "Bremser hvæser");
        this.add("subtitles.ptm2.bus_ptm1355_engine1", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1355_engine2", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1355_engine3", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1355_engine4", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1355_engine5", "Busmotor kører");
        this.add("subtitles.ptm2.bus_ptm1355_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1355_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1355_idle", "Busmotor står i tomgang");
        this.add("subtitles.ptm2.bus_ptm1355_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.bus_ptm1355_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.bus_ptm1355_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.bus_ptm1355_rattle", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1355_rattle_fast", "Bus rasler");
        this.add("subtitles.ptm2.bus_ptm1355_start", "Busmotor tænder");
        this.add("subtitles.ptm2.bus_ptm1355_stop", "Busmotor slukker");
        this.add("subtitles.ptm2.bus_ptm1355_vent1", "Udluftning");
        this.add("subtitles.ptm2.bus_ptm1355_wiper", "Vinduesvisker");
        // Car sounds. The ptm0201 and ptm0203 blocks repeat the same set of keys with the same
        // texts.
        this.add("subtitles.ptm2.car_gear", "Gear skifter");
        this.add("subtitles.ptm2.car_key_insert", "Nøgle sat i");
        this.add("subtitles.ptm2.car_key_open", "Bil låst op");
        this.add("subtitles.ptm2.car_key_remove", "Nøgle fjernet");
        this.add("subtitles.ptm2.car_ptm0201_accelerate", "Bil accelererer");
        this.add("subtitles.ptm2.car_ptm0201_door_close", "Bildør lukker");
        this.add("subtitles.ptm2.car_ptm0201_door_open", "Bildør åbner");
        this.add("subtitles.ptm2.car_ptm0201_engine_high", "Bilmotor kører");
        this.add("subtitles.ptm2.car_ptm0201_engine_low", "Bilmotor kører");
        this.add("subtitles.ptm2.car_ptm0201_idle_inside", "Bilmotor står i tomgang");
        this.add("subtitles.ptm2.car_ptm0201_idle_outside", "Bilmotor står i tomgang");
        this.add("subtitles.ptm2.car_ptm0201_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.car_ptm0201_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.car_ptm0201_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.car_ptm0201_lock", "Bil låser");
        this.add("subtitles.ptm2.car_ptm0201_no_start", "Bil kan ikke starte");
        this.add("subtitles.ptm2.car_ptm0201_start_inside", "Bilmotor tænder");
        this.add("subtitles.ptm2.car_ptm0201_start_outside", "Bilmotor tænder");
        this.add("subtitles.ptm2.car_ptm0201_stop_outside", "Bilmotor slukker");
        this.add("subtitles.ptm2.car_ptm0201_trunk_close", "Bilbagagerum lukker");
        this.add("subtitles.ptm2.car_ptm0201_trunk_open", "Bilbagagerum åbner");
        this.add("subtitles.ptm2.car_ptm0201_unlock", "Bil låser op");
        this.add("subtitles.ptm2.car_ptm0201_wiper", "Vinduesvisker");
        this.add("subtitles.ptm2.car_ptm0203_accelerate", "Bil accelererer");
        this.add("subtitles.ptm2.car_ptm0203_door_close", "Bildør lukker");
        this.add("subtitles.ptm2.car_ptm0203_door_open", "Bildør åbner");
        this.add("subtitles.ptm2.car_ptm0203_engine_high", "Bilmotor kører");
        this.add("subtitles.ptm2.car_ptm0203_engine_low", "Bilmotor kører");
        this.add("subtitles.ptm2.car_ptm0203_idle_inside", "Bilmotor står i tomgang");
        this.add("subtitles.ptm2.car_ptm0203_idle_outside", "Bilmotor står i tomgang");
        this.add("subtitles.ptm2.car_ptm0203_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.car_ptm0203_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.car_ptm0203_indicator_on", "Blinklys tænder");
        this.add("subtitles.ptm2.car_ptm0203_lock", "Bil låser");
        this.add("subtitles.ptm2.car_ptm0203_no_start", "Bil kan ikke starte");
        this.add("subtitles.ptm2.car_ptm0203_start_inside", "Bilmotor tænder");
        this.add("subtitles.ptm2.car_ptm0203_start_outside", "Bilmotor tænder");
        this.add("subtitles.ptm2.car_ptm0203_stop_outside", "Bilmotor slukker");
        this.add("subtitles.ptm2.car_ptm0203_trunk_close", "Bilbagagerum lukker");
        this.add("subtitles.ptm2.car_ptm0203_trunk_open", "Bilbagagerum åbner");
        this.add("subtitles.ptm2.car_ptm0203_unlock", "Bil låser op");
        this.add("subtitles.ptm2.car_ptm0203_wiper", "Vinduesvisker");
        // Clock strikes. Every strike key reads "Uret slår", and only clock_moving12 reads as
        // ticking.
        this.add("subtitles.ptm2.car_runover", "Ram");
        this.add("subtitles.ptm2.clock_half3", "Uret slår");
        this.add("subtitles.ptm2.clock_half4", "Uret slår");
        this.add("subtitles.ptm2.clock_hour12", "Uret slår");
        this.add("subtitles.ptm2.clock_midnight12", "Uret slår");
        this.add("subtitles.ptm2.clock_midnight34", "Uret slår");
        this.add("subtitles.ptm2.clock_minute12", "Uret slår");
        this.add("subtitles.ptm2.clock_minute3", "Uret slår");
        this.add("subtitles.ptm2.clock_minute4", "Uret slår");
        this.add("subtitles.ptm2.clock_moving12", "Uret tikker");
        this.add("subtitles.ptm2.clock_quarter4", "Uret slår");
        // Factory and machine sounds, grouped under factory_ and mechanics_ prefixes.
        this.add("subtitles.ptm2.factory_accept", "Fabrik tager imod genstand");
        this.add("subtitles.ptm2.factory_fail", "Fabriksoperation fejler");
        this.add("subtitles.ptm2.factory_finish", "Fabrik er færdig");
        this.add("subtitles.ptm2.factory_slot", "Fabriksgenstande rykker");
        this.add("subtitles.ptm2.factory_success", "Fabriksdriften lykkes");
        // Mechanics sounds. The three _switch keys for card, heavy and light switches share the
        // text "Kontakt".
        this.add("subtitles.ptm2.mechanics_atm_beep", "Hæveautomat bipper");
        this.add("subtitles.ptm2.mechanics_atm_enter", "Hæveautomat tager imod input");
        this.add("subtitles.ptm2.mechanics_button_switch", "Knap klikker");
        this.add("subtitles.ptm2.mechanics_card_switch", "Kontakt");
        this.add("subtitles.ptm2.mechanics_crossing_button_off", "Fodgængerovergangsknap slukker");
        this.add("subtitles.ptm2.mechanics_crossing_button_on", "Fodgængerovergangsknap tænder");
        this.add("subtitles.ptm2.mechanics_crossing_button_press", "Fodgængerovergangsknap trykket");
        this.add("subtitles.ptm2.mechanics_current_change", "Ændringer i elektrisk strøm");
        this.add("subtitles.ptm2.mechanics_current_low", "Elektrisk strøm svækkes");
        this.add("subtitles.ptm2.mechanics_current_off", "Elektrisk strøm slukket");
        this.add("subtitles.ptm2.mechanics_current_on", "Elektrisk strøm tændt");
        this.add("subtitles.ptm2.mechanics_fuel_machine_fill", "Brændstofmaskine pumper");
        this.add("subtitles.ptm2.mechanics_fuel_machine_start", "Brændstofmaskine tænder");
        this.add("subtitles.ptm2.mechanics_fuel_machine_stop", "Brændstofmaskine slukker");
        this.add("subtitles.ptm2.mechanics_heavy_switch", "Kontakt");
        this.add("subtitles.ptm2.mechanics_junction_switch", "Krydskontakter");
        this.add("subtitles.ptm2.mechanics_light_switch", "Kontakt");
        this.add("subtitles.ptm2.mechanics_link_connect", "Samling forbinder");
        this.add("subtitles.ptm2.mechanics_link_disconnect", "Samling mister forbindelse");
        this.add("subtitles.ptm2.mechanics_metal_lever", "Metalhåndtagskontakt");
        this.add("subtitles.ptm2.mechanics_paper_ticket_used", "Papirbillet brugt");
        this.add("subtitles.ptm2.mechanics_quiet_step", "Stille fodtrin");
        this.add("subtitles.ptm2.mechanics_rail_driving_with_brakes", "Bremser hvæser");
        this.add("subtitles.ptm2.mechanics_road_driving_with_brakes", "Bremser hvæser");
        this.add("subtitles.ptm2.mechanics_rumble_switch", "Rumlende kontakt");
        this.add("subtitles.ptm2.mechanics_semaphore_light_switch", "Semafor lyskontakter");
        this.add("subtitles.ptm2.mechanics_tape_measure_close", "Måleband lukker");
        this.add("subtitles.ptm2.mechanics_tape_measure_open", "Målebånd åbner");
        this.add("subtitles.ptm2.mechanics_traffic_switch", "Trafiklyskontakter");
        this.add("subtitles.ptm2.tram_crash", "Sporvognssammenstød");
        // The trailing underscore in these crossover keys is part of the key string and must stay
        // exactly as written.
        this.add("subtitles.ptm2.tram_crossover10_", "Sporvogn krydser kryds");
        this.add("subtitles.ptm2.tram_crossover20_", "Sporvogn krydser kryds");
        this.add("subtitles.ptm2.tram_crossover30_", "Sporvogn krydser kryds");
        // Tram 3172 acceleration steps acc1 to acc36 and braking steps dec1 to dec36, each set
        // with one shared text. They are listed in text-sort order, which is why acc2 comes after
        // acc19. Every number from 1 to 36 has an entry.
        this.add("subtitles.ptm2.tram_ptm3172_acc1", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc10", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc11", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc12", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc13", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc14", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc15", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc16", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc17", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc18", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc19", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc2", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc20", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc21", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc22", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc23", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc24", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc25", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc26", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc27", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc28", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc29", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc3", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc30", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc31", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc32", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc33", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc34", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc35", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc36", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc4", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc5", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc6", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc7", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc8", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_acc9", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3172_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.tram_ptm3172_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.tram_ptm3172_bell", "Sporvognsklokke");
        this.add("subtitles.ptm2.tram_ptm3172_dec1", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec10", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec11", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec12", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec13", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec14", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec15", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec16", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec17", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec18", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec19", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec2", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec20", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec21", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec22", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec23", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec24", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec25", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec26", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec27", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec28", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec29", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec3", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec30", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec31", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec32", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec33", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec34", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec35", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec36", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec4", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec5", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec6", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec7", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec8", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_dec9", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3172_engine1", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3172_engine2", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3172_engine3", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3172_engine4", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3172_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.tram_ptm3172_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.tram_ptm3172_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.tram_ptm3172_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.tram_ptm3172_indicator_on", "Blinklys tænder");
        // Tram 3372 steps are listed in numeric order, acc1 to acc33, with no number missing.
        this.add("subtitles.ptm2.tram_ptm3372_acc1", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc2", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc3", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc4", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc5", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc6", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc7", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc8", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc9", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc10", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc11", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc12", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc13", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc14", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc15", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc16", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc17", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc18", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc19", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc20", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc21", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc22", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc23", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc24", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc25", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc26", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc27", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc28", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc29", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc30", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc31", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc32", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_acc33", "Sporvogn accelererer");
        this.add("subtitles.ptm2.tram_ptm3372_bell", "Sporvognsklokke");
        // Braking steps dec1 to dec33 for tram 3372, the same range as its acceleration steps.
        this.add("subtitles.ptm2.tram_ptm3372_dec1", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec2", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec3", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec4", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec5", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec6", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec7", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec8", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec9", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec10", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec11", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec12", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec13", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec14", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec15", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec16", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec17", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec18", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec19", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec20", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec21", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec22", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec23", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec24", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec25", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec26", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec27", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec28", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec29", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec30", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec31", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec32", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_dec33", "Sporvogn bremser");
        this.add("subtitles.ptm2.tram_ptm3372_engine1", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3372_engine2", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3372_engine3", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3372_engine4", "Sporvognsmotor kører");
        this.add("subtitles.ptm2.tram_ptm3372_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.tram_ptm3372_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.tram_ptm3372_indicator_loop", "Blinklys tikker");
        // A single tram sound that belongs to no model block.
        this.add("subtitles.ptm2.tram_skrip", "Sporvognshjul piver");
        // Trolleybus 2162 has 22 acceleration and 22 braking steps, listed in text-sort order like
        // the tram 3172 block.
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc1", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc10", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc11", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc12", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc13", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc14", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc15", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc16", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc17", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc18", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc19", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc2", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc20", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc21", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc22", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc3", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc4", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc5", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc6", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc7", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc8", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_acc9", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2162_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.trolleybus_ptm2162_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec1", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec10", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec11", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec12", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec13", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec14", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec15", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec16", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec17", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec18", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec19", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec2", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec20", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec21", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec22", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec3", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec4", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec5", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec6", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec7", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec8", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_dec9", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2162_engine1", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2162_engine2", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2162_engine3", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2162_engine4", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2162_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.trolleybus_ptm2162_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.trolleybus_ptm2162_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.trolleybus_ptm2162_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.trolleybus_ptm2162_indicator_on", "Blinklys tænder");
        // Trolleybus 2352 has 28 acceleration and 28 braking steps, also in text-sort order.
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc1", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc10", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc11", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc12", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc13", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc14", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc15", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc16", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc17", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc18", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc19", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc2", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc20", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc21", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc22", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc23", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc24", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc25", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc26", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc27", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc28", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc3", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc4", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc5", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc6", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc7", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc8", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_acc9", "Trolleybus accelererer");
        this.add("subtitles.ptm2.trolleybus_ptm2352_back_door_close", "Dør lukker");
        this.add("subtitles.ptm2.trolleybus_ptm2352_back_door_open", "Dør åbner");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec1", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec10", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec11", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec12", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec13", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec14", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec15", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec16", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec17", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec18", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec19", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec2", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec20", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec21", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec22", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec23", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec24", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec25", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec26", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec27", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec28", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec3", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec4", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec5", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec6", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec7", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec8", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_dec9", "Trolleybus bremser");
        this.add("subtitles.ptm2.trolleybus_ptm2352_engine1", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2352_engine2", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2352_engine3", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2352_engine4", "Trolleybusmotor kører");
        this.add("subtitles.ptm2.trolleybus_ptm2352_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.trolleybus_ptm2352_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.trolleybus_ptm2352_indicator_loop", "Blinklys tikker");
        this.add("subtitles.ptm2.trolleybus_ptm2352_indicator_off", "Blinklys slukker");
        this.add("subtitles.ptm2.trolleybus_ptm2352_indicator_on", "Blinklys tænder");

        // Front-door keys for buses 1320 and 1322. With these, both buses have the same door pairs
        // as the other bus blocks.
        this.add("subtitles.ptm2.bus_ptm1320_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1320_front_door_open", "Dør åbner");
        this.add("subtitles.ptm2.bus_ptm1322_front_door_close", "Dør lukker");
        this.add("subtitles.ptm2.bus_ptm1322_front_door_open", "Dør åbner");
        // Elevator subtitles. The freight, modern and old elevators reuse the same stop, start and
        // button texts.
        this.add("subtitles.ptm2.elevator_freight_elevator_finish", "Elevator stopper");
        this.add("subtitles.ptm2.elevator_modern_elevator_button", "Elevatorknap");
        this.add("subtitles.ptm2.elevator_modern_elevator_finish", "Elevator stopper");
        this.add("subtitles.ptm2.elevator_modern_elevator_start", "Elevator starter");
        this.add("subtitles.ptm2.elevator_old_elevator_button", "Elevatorknap");
        this.add("subtitles.ptm2.elevator_old_elevator_button_in", "Elevatorknap");
        this.add("subtitles.ptm2.elevator_old_elevator_finish", "Elevator stopper");
        this.add("subtitles.ptm2.elevator_old_elevator_start", "Elevator starter");

        // The key-binding category, then the bindings. Unlike the registry entries above, the
        // ModKeys fields are passed without .get(), as plain values.
        this.add("key.categories.vehicle", "Transport");
        this.add(ModKeys.KEY_GEAR_DOWN, "Gear ned");
        this.add(ModKeys.KEY_GEAR_UP, "Gear op");
        this.add(ModKeys.KEY_LEFT_INDICATOR, "Venstre blinklys");
        this.add(ModKeys.KEY_RIGHT_INDICATOR, "Højre blinklys");
        this.add(ModKeys.KEY_HAZARD_LIGHTS, "Katastrofeblink");
        this.add(ModKeys.KEY_FRONT_LIGHTS, "Forlygter");
        this.add(ModKeys.KEY_HIGH_BEAM, "Langt lys");
        this.add(ModKeys.KEY_EMERGENCY_LIGHTS, "Nødlys");
        this.add(ModKeys.KEY_SIRENS, "Sirener");
        this.add(ModKeys.KEY_WIPERS, "Vinduesviskere");
        this.add(ModKeys.KEY_BACK_WIPER, "Bagrudevisker");
        this.add(ModKeys.KEY_PARKING_BRAKE, "Håndbremse");
        this.add(ModKeys.KEY_STOP_BELL, "Stopklokke");
        this.add(ModKeys.KEY_DOOR1, "Dør 1");
        this.add(ModKeys.KEY_DOOR2, "Dør 2");
        this.add(ModKeys.KEY_DOOR3, "Dør 3");
        this.add(ModKeys.KEY_DOOR4, "Dør 4");
        this.add(ModKeys.KEY_ALLOW_DOORS, "Tillad døre");
        this.add(ModKeys.KEY_MECHANICAL_CONNECTION, "Pantograf");
        this.add(ModKeys.KEY_JUNCTION_SWITCH, "Sporafbryder");
        this.add(ModKeys.KEY_EMERGENCY_BRAKE, "Nødbremse");
        this.add(ModKeys.KEY_HEATING, "Varme");
        this.add(ModKeys.KEY_COOLING, "Klimaanlæg");
        this.add(ModKeys.KEY_CRUISE_CONTROL, "Fartkontrol");

        // Texts written on emergency vehicles, in capitals as they appear on the bodywork.
        this.add("car.ptm2.police", "POLICE");
        this.add("car.ptm2.fire_truck", "BRANDBIL");
        this.add("car.ptm2.tech_truck", "TEKNISK LASTBIL");
        this.add("car.ptm2.ladder_truck", "STIGELASTBIL");
        this.add("car.ptm2.ambulance", "AMBULANCE");
        this.add("car.ptm2.ems", "LÆGE");

        // Short words used on configurable signs.
        this.add("ptm2.sign.display", "Skærm");
        this.add("ptm2.sign.end", "Slut");
        this.add("ptm2.sign.river", "Flod");
        this.add("ptm2.sign.automatic_distances", "Automatiske afstande");

        this.add("ptm2.transport_factory.name", "Bil- og transportfabrik");
        this.add("ptm2.transport_factory.order", "Ordre");

        // Ticket texts. The # inside a value is a marker that the translation must keep, for
        // example in "# ture tilbage" and "gyldig indtil #".
        this.add("ptm2.ticket.no_ticket", "Ingen tur uden billet!");
        this.add("ptm2.ticket.card_expired", "Transportkortet er udløbet!");
        // The # may sit anywhere in the sentence, so a translator can move it to fit Danish word
        // order.
        this.add("ptm2.ticket.rides_remaining", "# ture tilbage");
        this.add("ptm2.ticket.time_remaining", "gyldig indtil #");
        this.add("ptm2.ticket.machine", "Køb en billet til din tur");
        this.add("ptm2.ticket.single", "1 billet");
        this.add("ptm2.ticket.card", "Transportkort");
        this.add("ptm2.ticket.price", "Pris");

        // Fuel codes are kept untranslated because they are short labels and not words.
        this.add("ptm2.fuel_machine", "Biler tankstation");
        this.add("ptm2.fuel.b95", "B95");
        this.add("ptm2.fuel.d", "D");
        this.add("ptm2.fuel.lpg", "LPG");
        this.add("ptm2.fuel.cng", "CNG");
        this.add("ptm2.fuel_machine.ok", "OK");
        this.add("ptm2.fuel_machine.liters", "Liter");
        this.add("ptm2.fuel_machine.no_vehicle", "Ingen køretøj fundet i nærheden!");

        this.add("ptm2.atm.account", "Konto");
        this.add("ptm2.atm.enter", "Godkend");
        this.add("ptm2.atm.not_enough", "Ikke penge nok!");

        // Speed units. The metric one is turned into its Danish short form.
        this.add("ptm2.units.mph", "mph");
        this.add("ptm2.units.kmph", "km/t");

        this.add("ptm2.machine.occupied", "Denne maskine er i øjeblikket optaget!");
        this.add("ptm2.machine.open", "Indtast et bankkort for at åbne maskinen");

        // Direction labels for junction choices.
        this.add("ptm2.junction.left", "Venstre");
        this.add("ptm2.junction.straight", "Lige");
        this.add("ptm2.junction.right", "Højre");

        this.add("ptm2.metal_lever.not_junction", "Dette er ikke et kryds!");
        this.add("ptm2.metal_lever.possible", "Muligt at skifte");

        // Messages shown for traffic points.
        this.add("ptm2.traffic_point.connections", "Næste GPS-punkt");
        this.add("ptm2.traffic_point.no_connections", "Ingen forbindelser fundet!");
        this.add("ptm2.traffic_point.both_ways", "Begge veje");

        // Messages from building rails. The single key "first" prompts for the second position
        // after the first has been picked.
        this.add("ptm2.rail.possible", "Muligt at bygge...");
        this.add("ptm2.rail.too_steep", "Kan ikke bygge for stejle skråninger!");
        this.add("ptm2.rail.too_sharp", "Kan ikke bygge for skarpe sving!");
        this.add("ptm2.rail.too_small", "Kan ikke bygge for små sving!");
        this.add("ptm2.rail.sloped_diversion", "Kan ikke bygge skrå omlægninger!");
        this.add("ptm2.rail.clear", "Bygning annulleret!");
        this.add("ptm2.rail.first", "Vælg 2. placering!");
        this.add("ptm2.rail.missing_start", "Startblok blev ikke fundet!");
        this.add("ptm2.rail.smooth_curve", "Hold [venstre alt] for at bygge en jævn kurve");
        this.add("ptm2.rail.too_far", "Mål er for langt væk");
        this.add("ptm2.rail.upright", "Kan ikke forbindes opretstående");
        this.add("ptm2.rail.cannot_place", "Kan ikke gå ind eller ud af en skråning på en kurve");
        this.add("ptm2.rail.opposing_slopes", "Kan ikke forbinde modsatte skråninger");
        this.add("ptm2.rail.leave_ascending", "Kan ikke forlade skråningen under opstigning");
        this.add("ptm2.rail.leave_descending", "Kan ikke forlade skråningen under nedadgående");
        this.add("ptm2.rail.intersection_start", "Kan ikke starte en forbindelse ved et vejkryds");
        this.add("ptm2.rail.no_junctions", "Målspor kan ikke være et vejkryds");
        this.add("ptm2.rail.cannot_start", "Kan ikke starte en forbindelse på et sving");
        this.add("ptm2.rail.not_enough_tracks", "Du har ikke nok spor");
        this.add("ptm2.rail.not_enough_pavement", "Du har ikke nok fortovsblokke");
        this.add("ptm2.rail.set", "Målspor valgt");
        this.add("ptm2.rail.success", "Linket til målsporet med succes");
        this.add("ptm2.rail.missing", "Højreklik på målsporet først");
        this.add("ptm2.rail.occupied", "Denne jernbane er optaget");
        this.add("ptm2.rail.invalid", "Denne skinne kan ikke indstilles som et mål");

        // The # marks the block count inside the road-length message.
        this.add("ptm2.road.too_long", "Kan ikke bygge længere end # vejblokke ad gangen");
        this.add("ptm2.road.turn", "Kan ikke bygge omlægninger eller sving!");

        this.add("ptm2.escalator.diagonal", "Kan ikke bygge diagonaler!");
        this.add("ptm2.escalator.slope", "Hældningen skal være 45 grader!");

        // Stop-pocket messages. The singular and plural "fits" forms are separate keys, and the
        // plural one uses #.
        this.add("ptm2.transport_stop_pocket.slope", "Kan ikke bygge pister!");
        this.add("ptm2.transport_stop_pocket.not_road", "Startblokken skal være en vejkant eller sporvognsskinner");
        this.add("ptm2.transport_stop_pocket.too_short", "For kort! Længde: 0");
        this.add("ptm2.transport_stop_pocket.fits_section", "Passer til 1 sektion, nuværende længde: 0");
        this.add("ptm2.transport_stop_pocket.fits_sections", "Passer til # sektioner, nuværende længde: 0");

        // Selection lists for configuring a block.
        this.add("ptm2.configure.lines", "Linjer");
        this.add("ptm2.configure.types", "Typer");
        // A value holding several labels joined by semicolons. Adding or dropping a semicolon
        // changes how many labels it yields when split: here there are five, and the transport
        // list below has six.
        this.add("ptm2.configure.traffic", "Biler;Tilfældige biler;Lastbiler;Tilfældige lastbiler;Nødkøretøjer");
        this.add("ptm2.configure.transport", "Busser;Trolleybusser;Sporvogne;Overgrundstog;Undergrundstog;Monobane");

        // Departure-board options.
        this.add("ptm2.departure_board.clock", "Vis ur");
        this.add("ptm2.departure_board.name", "Vis stationnavn");
        this.add("ptm2.departure_board.no_data", "Ingen data tilgængelige");
        this.add("ptm2.departure_board.minute", "min");

        // Dashboard labels. "LINE" is left in capitals as written.
        this.add("ptm2.dashboard.line", "LINE");
        this.add("ptm2.dashboard.start", "Start");
        this.add("ptm2.dashboard.current_stop", "Nuværende stop");
        this.add("ptm2.dashboard.next_stop", "Næste stop");
        this.add("ptm2.dashboard.power", "Strøm");
        this.add("ptm2.dashboard.fuel", "Brændstof");
        this.add("ptm2.dashboard.speed", "Hastighed");
        this.add("ptm2.dashboard.traveled", "Rejst");
        this.add("ptm2.dashboard.cost", "Pris");

        this.add("ptm2.vehicle.trunk", "Bagagerum");

        // Messages from the linking wire.
        this.add("ptm2.linking_wire.link", "Blokkere linket");
        this.add("ptm2.linking_wire.unlink", "Fjernet/Linking annulleret");
        this.add("ptm2.linking_wire.possible", "Muligt at forbinde...");
        this.add("ptm2.linking_wire.wrong_junction", "Kan ikke forbinde med den blok!");
        this.add("ptm2.linking_wire.no_turn", "Skal være forbundet før retningsskifte");
        this.add("ptm2.linking_wire.no_stop", "Skal være forbundet før signalskifte");
        this.add("ptm2.linking_wire.wrong_way", "Forkert forbindelsesrækkefølge");

        // Elevator configuration labels.
        this.add("ptm2.elevator.configure", "Elevatorkonfigurationspanel");
        this.add("ptm2.elevator.lowest", "Laveste etage");
        this.add("ptm2.elevator.floors", "Gulve");
        this.add("ptm2.elevator.update", "Opdater");
        this.add("ptm2.elevator.doors", "Døre");
        // A semicolon list of three door layouts. The bells list two lines down has five choices.
        this.add("ptm2.elevator.door_options", "Venstre;Højre;Delt");
        this.add("ptm2.elevator.bell", "Klokke");
        this.add("ptm2.elevator.bells", "Alle etager;Kun 1. sal;Kun stueetagen;Tilpasset;Ingen");
        this.add("ptm2.elevator.chest", "Fragt elevator");
        this.add("ptm2.elevator.freight", "Last");
        this.add("ptm2.elevator.speed_modifier", "Hastighedsregulering");
        // The # marks the passenger limit inside the text.
        this.add("ptm2.elevator.max", "Max passagerer: #");

        // Button labels inside the elevator. ">|<" is the symbol printed on the close button, so
        // it stays as written.
        this.add("ptm2.elevator.forward", "Ryk fremad");
        this.add("ptm2.elevator.backward", "Ryk tilbage");
        this.add("ptm2.elevator.left", "Ryk til venstre");
        this.add("ptm2.elevator.right", "Ryk til højre");
        this.add("ptm2.elevator.restricted", "Spærret etage");
        this.add("ptm2.elevator.open", "Åben døre");
        this.add("ptm2.elevator.close", "Luk døre");
        this.add("ptm2.elevator.stop", "STOP");
        this.add("ptm2.elevator.door_sets", "Dørsæt");
        this.add("ptm2.elevator.selection_panel", "Valgpanel");
        this.add("ptm2.elevator.selection_from_top", "Top til bund");
        this.add("ptm2.elevator.selection_from_bottom", "Bund til top");
        this.add("ptm2.elevator.stop_button", "Stopknap");
        this.add("ptm2.elevator.door_close_button", ">|< knap");
        this.add("ptm2.elevator.no_doors", "Elevator kunne ikke finde nogle døre!");

        // Gate configuration labels.
        this.add("ptm2.gate.configure", "Port-konfigurationspanel");
        this.add("ptm2.gate.smartphone", "Tillad telefon");
        this.add("ptm2.gate.bank_card", "Tillad bankkort");
        this.add("ptm2.gate.company", "Firma");

        this.add("ptm2.platform_schedule_sign.select", "Vælg transportlinje");

        this.add("ptm2.platform.departures", "Afgange");
        this.add("ptm2.platform.no_departures", "Ingen planlagte afgange");
        this.add("ptm2.platform.start_here", "Start rejse her");

        // Computer and phone desktop labels. c1 to c3 are category tabs, and the rest are app
        // names.
        this.add("ptm2.desktop.c1", "Globalt");
        this.add("ptm2.desktop.c2", "Transport");
        this.add("ptm2.desktop.c3", "Præferencer");
        this.add("ptm2.desktop.heading", "Offentlig transport");
        this.add("ptm2.desktop.settings", "Indstillinger");
        this.add("ptm2.desktop.banking", "Økonomi");
        this.add("ptm2.desktop.public_transport", "Transportplaner");
        this.add("ptm2.desktop.taxi", "Bestil en taxa");
        this.add("ptm2.desktop.prices", "Priser");
        this.add("ptm2.desktop.traffic", "Trafik");
        this.add("ptm2.desktop.building", "Bygning");
        this.add("ptm2.desktop.vehicles", "Køretøjer");
        this.add("ptm2.desktop.transport", "Transportlinjer");
        this.add("ptm2.desktop.company", "Transportvirksomheder");
        this.add("ptm2.desktop.work", "Arbejde");
        this.add("ptm2.desktop.editor", "Korteditor");
        this.add("ptm2.desktop.map", "Kort");
        this.add("ptm2.desktop.journey_planner", "Rejseplanlægger");

        // Journey planner labels.
        this.add("ptm2.journey_planner.routes", "Ruter:");
        this.add("ptm2.journey_planner.departs", "Afgår");
        this.add("ptm2.journey_planner.arrives", "Ankommer");
        this.add("ptm2.journey_planner.no_routes", "Ingen ruter fundet");
        this.add("ptm2.journey_planner.walk", "Gå");
        this.add("ptm2.journey_planner.wait", "Vent");

        this.add("ptm2.desktop.my_rides", "Mine rejser");

        this.add("ptm2.desktop.only_smartphone", "Denne handling kan kun udføres på smartphonen!");
        this.add("ptm2.desktop.no_access", "Du har ikke adgang!");
        this.add("ptm2.desktop.indev", "Denne funktion er stadig under udvikling!");

        // Reset texts. The warning asks for a second press, and "reset" is the message shown once
        // it has been done.
        this.add("ptm2.desktop.reset_default", "Nulstil indstillinger");
        this.add("ptm2.desktop.reset_warning", "Tryk igen for at nulstille alle indstillinger til standard konfigurationsværdier!");
        this.add("ptm2.desktop.reset", "Alle indstillinger nulstillet til standard konfigurationsværdier!");

        // Credits screen labels. Two of them are status lines shown while the translator list is
        // being fetched.
        this.add("ptm2.desktop.credits", "Rulletekster");
        this.add("ptm2.credits.author", "Forfatter");
        this.add("ptm2.credits.developers", "Udviklere");
        this.add("ptm2.credits.translators", "Oversættere");
        this.add("ptm2.credits.translators_fetch_error", "Data kunne ikke hentes, tjek netforbindelse");
        this.add("ptm2.credits.translators_searching", "Søger...");

        this.add("ptm2.desktop.hotkeys", "Genvejstaster");

        // Names of parts for the builders.
        this.add("ptm2.builders.frame", "Ramme");
        this.add("ptm2.builders.back", "Tilbage");
        this.add("ptm2.builders.roof", "Tag");
        this.add("ptm2.builders.floor", "Gulv");
        this.add("ptm2.builders.ceiling", "Loft");
        this.add("ptm2.builders.wall", "Væg");
        this.add("ptm2.builders.lamp", "Lampe");
        this.add("ptm2.builders.bench", "Bænk");
        this.add("ptm2.builders.bin", "Skraldespand");

        // Work statistics labels. "N/A" is the text shown when there is no last shift.
        this.add("ptm2.work.player", "Spiller");
        this.add("ptm2.work.money_earned", "Penge tjent");
        this.add("ptm2.work.experience", "Erfaring");
        this.add("ptm2.work.hours", "Arbejdstimer");
        this.add("ptm2.work.passengers_transported", "Passagerer transporteret");
        this.add("ptm2.work.emergencies_responded", "Håndterede nødsituationer");
        this.add("ptm2.work.lines_driven", "Linjer kørt");
        this.add("ptm2.work.last_shift", "Sidste vagt");
        this.add("ptm2.work.last_shift.none", "N/A");

        // Taxi ordering labels, messages and the three status names.
        this.add("ptm2.taxi.active", "Aktive ordrer");
        this.add("ptm2.taxi.order", "Ny ordre");
        this.add("ptm2.taxi.date", "Dato");
        this.add("ptm2.taxi.time", "Tid");
        this.add("ptm2.taxi.create", "Opret");
        this.add("ptm2.taxi.cancel", "Annuller");
        this.add("ptm2.taxi.now", "Bestil nu");
        this.add("ptm2.taxi.no_orders", "Ingen aktive ordrer!");
        this.add("ptm2.taxi.missing", "Ikke nok information!");
        this.add("ptm2.taxi.already_accepted", "Denne ordre kan kun annulleres!");
        this.add("ptm2.taxi.past", "Vælg tidspunkt i fremtiden!");
        this.add("ptm2.taxi.status.created", "Oprettet");
        this.add("ptm2.taxi.status.accepted", "Accepteret");
        this.add("ptm2.taxi.status.waiting", "Venter");
        this.add("ptm2.taxi.destination", "Indtast destinationskoordinater:");
        this.add("ptm2.taxi.arrived", "Du er ankommet til din destination");
        this.add("ptm2.taxi.stuck", "Chaufføren kan ikke finde en rute til din destination");
        this.add("ptm2.taxi.nomoney", "Du har ikke flere penge");
        this.add("ptm2.taxi.not_available", "Ingen taxa tilgængelig!");

        // Settings labels, including three volume sliders and the options of the zone editor.
        this.add("ptm2.settings.time_zone", "Tidszone");
        this.add("ptm2.settings.time_zone_coordinates", "Sæt koordinater for valgte tidszone");
        this.add("ptm2.settings.longitude", "Længdegrad");
        this.add("ptm2.settings.latitude", "Breddegrad");
        this.add("ptm2.settings.time", "Dato og tid");
        this.add("ptm2.settings.remove_entities", "Fjern ekstra entiteter");
        this.add("ptm2.settings.real_daylight", "Rigtigt dagslys");
        this.add("ptm2.settings.game_time", "Minecraft-tid");
        this.add("ptm2.settings.remove_thrown", "Fjern smidte genstande");
        this.add("ptm2.settings.ambient_sounds", "Omgivende bylyde");
        this.add("ptm2.settings.clear_on_load", "Fremskynd første indlæsning");
        this.add("ptm2.settings.announcements", "Afspil stopmeddelelser");
        this.add("ptm2.settings.escalator", "Rulletrappehastighed");
        this.add("ptm2.settings.transport_lights", "Transportbelysning");
        this.add("ptm2.settings.units", "Hastighedsenheder");
        this.add("ptm2.settings.time24", "24-timers ur");
        this.add("ptm2.settings.holidays", "Nationale helligdage");
        this.add("ptm2.settings.money", "Penge");
        this.add("ptm2.settings.performance", "Bedre ydeevne");
        this.add("ptm2.settings.send_performance_reports", "Send anonyme ydeevnerapporter til udviklerne");
        this.add("ptm2.settings.send_reports", "Send anonyme ydevne- og crashrapporter til udviklerne");
        this.add("ptm2.settings.send_crash_reports", "Send anonyme crashrapporter til udviklerne");
        this.add("ptm2.settings.dark_theme", "Mørkt tema");
        this.add("ptm2.settings.update_message", "Ny version-besked");
        this.add("ptm2.settings.volume.ambience", "Stemningslydstyrke");
        this.add("ptm2.settings.volume.pedestrians", "Fodgængerlydstyrke");
        this.add("ptm2.settings.volume.traffic", "Trafiklydstyrke");
        this.add("ptm2.settings.volume.transport", "Transportlydstyrke");
        this.add("ptm2.settings.editor.zone_create", "Laver ny zone ved brug af...");
        // Two labels joined by a semicolon, one for each way of creating a zone.
        this.add("ptm2.settings.editor.zone_create_options", "+ knap;SHIFT");

        this.add("ptm2.new_version", "Nyere version af Public Transport mod er nu tilgængelig!");

        // Price table labels for ATM exchange goods.
        this.add("ptm2.prices.atm", "ATM-priser");
        this.add("ptm2.prices.wood", "Træ");
        this.add("ptm2.prices.stone", "Sten");
        this.add("ptm2.prices.coal", "Kul");
        this.add("ptm2.prices.iron", "Jern");
        this.add("ptm2.prices.gold", "Guld");
        this.add("ptm2.prices.lapis", "Lapis");
        this.add("ptm2.prices.redstone", "Redstone");
        this.add("ptm2.prices.emerald", "Smaragd");
        this.add("ptm2.prices.diamond", "Diamant");

        // Ticket price labels. ticket_10 is an add-on of ten rides, not a ticket type.
        this.add("ptm2.prices.tickets", "Billetpriser");
        this.add("ptm2.prices.ticket", "Enkeltbillet");
        this.add("ptm2.prices.ticket_10", "+10 ture");
        this.add("ptm2.prices.ticket_24h", "24-timers billet");
        this.add("ptm2.prices.ticket_72h", "72h billet");
        this.add("ptm2.prices.ticket_week", "Ugebillet");
        this.add("ptm2.prices.ticket_month", "Månedsbillet");

        this.add("ptm2.prices.other", "Andre priser");
        this.add("ptm2.prices.taxi_start", "Startgebyr for taxatur");
        this.add("ptm2.prices.taxi", "Taxatur 50 blokke");
        this.add("ptm2.prices.scooter", "Scootertur 20 blokke");

        // Banking labels.
        this.add("ptm2.banking.transactions", "Transaktioner");
        this.add("ptm2.banking.new_transfer", "Ny overførsel");
        this.add("ptm2.banking.transfer", "Overfør");
        this.add("ptm2.banking.receiver", "Modtager");
        this.add("ptm2.banking.amount", "Beløb");
        this.add("ptm2.banking.description", "Beskrivelse");
        this.add("ptm2.banking.description_missing", "Angiv venligst en beskrivelse!");
        this.add("ptm2.banking.no_transactions", "Ingen transaktioner fundet!");
        this.add("ptm2.banking.earnings", "Indtjening");
        this.add("ptm2.banking.spendings", "Udgifter");
        this.add("ptm2.banking.balance", "Saldo");

        this.add("ptm2.my_rides.tickets", "Billetter");
        this.add("ptm2.my_rides.no_history", "Ingen rejsehistorik fundet...");

        // Transaction descriptions, one for each place where money is paid or deposited.
        this.add("ptm2.banking.description.ticket_machine", "Billetmaskine");
        this.add("ptm2.banking.description.fuel_machine", "Tankstation");
        this.add("ptm2.banking.description.atm_deposit", "Pengeautomat");
        this.add("ptm2.banking.description.scooter_ride", "Løbehjulstur");
        this.add("ptm2.banking.description.gate_entry", "Portindgang");

        // Options for the road, rail and station builders. Several values are semicolon lists
        // whose label count sets how many choices they give.
        this.add("ptm2.builders.roads", "Veje");
        this.add("ptm2.builders.sidewalks", "Fortove");
        this.add("ptm2.builders.streetlamps", "Gadelamper");
        this.add("ptm2.builders.tram_tracks", "Sporvognsspor");
        this.add("ptm2.builders.railway", "Overjordiske skinner");
        this.add("ptm2.builders.underlayment_width", "Underlagsbredde");
        this.add("ptm2.builders.build_wires", "Køreledninger");
        this.add("ptm2.builders.template", "Skabeloner");
        this.add("ptm2.builders.material", "Materiale");
        this.add("ptm2.builders.state", "Status");
        // Three surface states, in the order fresh, used, damaged, the same order as the block
        // families above.
        this.add("ptm2.builders.states", "Frisk;Brugt;Skadet");
        this.add("ptm2.builders.lane_width", "3 blokke;5 blokke");
        // Six lane layouts, three one-way and three two-way, written as n+n.
        this.add("ptm2.builders.lane_formation", "1 bane;2 baner;3 baner;1+1;2+2;3+3");
        this.add("ptm2.builders.center_line", "Midterlinje");
        this.add("ptm2.builders.lane_line", "Vognbanedelningslinjer");
        this.add("ptm2.builders.line_types", "Hel;Punkteret;Dobbel");
        this.add("ptm2.builders.barrier", "Barrierer");
        this.add("ptm2.builders.barrier_options", "Ingen;Midte;Sider;Begge");
        this.add("ptm2.builders.center_divider", "Midterrabat");
        this.add("ptm2.builders.markings", "Mærker");
        this.add("ptm2.builders.slab", "Plader");
        this.add("ptm2.builders.escalator", "Rulletrappens bredde");
        this.add("ptm2.builders.platform", "Platformsbredde");
        this.add("ptm2.builders.overground_platform_edge_glass", "Overjordisk perronkantsglas");
        this.add("ptm2.builders.underground_platform_edge_glass", "Underjordisk perronkantsglas");
        this.add("ptm2.builders.transport_stop_pockets", "Transport stop indhak");
        this.add("ptm2.builders.roads_decay", "Veje forfalder");
        this.add("ptm2.builders.rails_decay", "Skinner henfalder");
        // Seven decay choices, from disabled through usage-based to fixed periods.
        this.add("ptm2.builders.decays", "Deaktiveret;Ifølge forbrug;1 måned;3 måneder;6 måneder;1 år;2 år");
        this.add("ptm2.builders.hard_shoulder", "Nødbane");
        this.add("ptm2.builders.noise_wall", "Støjreducerende væg");
        this.add("ptm2.builders.noise_wall_options", "Ingen;Venstre;Højre;Begge");
        this.add("ptm2.builders.lamps_options", "Ingen;Venstre;Højre;Midte;Sider;Alle");
        this.add("ptm2.builders.tunnel", "Tunneller");
        this.add("ptm2.builders.tunnel_height", "Tunnelhøjde");
        this.add("ptm2.builders.tunnel_shape", "Form");
        this.add("ptm2.builders.tunnel_shapes", "Rektangulær;Buet tag;Rund");
        this.add("ptm2.builders.none", "Ingen");
        this.add("ptm2.builders.build_floor", "Byg gulv");
        this.add("ptm2.builders.build_ceiling", "Byg loft");
        this.add("ptm2.builders.build_left_wall", "Byg venstre væg");
        this.add("ptm2.builders.build_right_wall", "Byg højre væg");
        this.add("ptm2.builders.bridge", "Brobund");
        this.add("ptm2.builders.sidewalk", "Fortov");
        this.add("ptm2.builders.realistic_width", "Realistisk bredde");
        this.add("ptm2.builders.no_templates", "Ingen skabeloner fundet!");
        this.add("ptm2.builders.create_template", "Lav en ny skabelon i computer/telefon");
        this.add("ptm2.builders.streetlamp_post", "Vejpæl");
        this.add("ptm2.builders.height", "Højde");
        this.add("ptm2.builders.width", "Bredde");
        this.add("ptm2.builders.depth", "Dybde");
        this.add("ptm2.builders.streetlamp_shape", "Form");
        this.add("ptm2.builders.streetlamp_shapes", "Enkel;Dobbel;Firdobbel");
        this.add("ptm2.builders.streetlamp_interval", "Gadelampeinterval");
        this.add("ptm2.builders.waiting_pavilions", "Ventende pavilioner");
        this.add("ptm2.builders.underground_entrances", "Undergrundsindgange");
        this.add("ptm2.builders.traffic_points", "Efterplacering af trafikpunkter");
        this.add("ptm2.builders.traffic_points_options", "Gør intet;Forbind;Forbind og fortsæt");
        this.add("ptm2.builders.lamp_distance", "Lampeafstand");
        this.add("ptm2.builders.bin_location", "Skraldespandslokation");
        this.add("ptm2.builders.bin_location_options", "Venstre udenfor;Venstre indenfor;Højre indenfor;Højre udenfor");
        this.add("ptm2.builders.streetpost", "Vejpæl");
        this.add("ptm2.builders.no_streetpost", "Ingen vejpæl");
        this.add("ptm2.builders.trolleybus_post_template", "Trolleybusmast");
        this.add("ptm2.builders.tram_post_template", "Sporvognsmast");

        // Six traffic density levels, from very low to extreme.
        this.add("ptm2.traffic.densities", "Meget lav;Lav;Middel;Høj;Meget høj;Ekstrem");
        this.add("ptm2.traffic.car", "Trafiktæthed");
        this.add("ptm2.traffic.traffic", "Trafik");
        this.add("ptm2.traffic.police", "Politi");
        this.add("ptm2.traffic.firetruck", "Brandbil");
        this.add("ptm2.traffic.pedestrian", "Fodgængere");
        this.add("ptm2.traffic.transport", "Transport");
        this.add("ptm2.traffic.city_driving_speed", "Kørehastighed i byen");
        this.add("ptm2.traffic.world_driving_speed", "Kørehastighed i verden");
        this.add("ptm2.traffic.underground_driving_speed", "Underjordisk toghastighed");
        this.add("ptm2.traffic.wet_roads", "Våde veje");
        this.add("ptm2.traffic.snowy_roads", "Sneveje");
        this.add("ptm2.traffic.traffic_jams", "Trafikpropper");
        this.add("ptm2.traffic.accidents", "Ulykker");
        this.add("ptm2.traffic.transport_breakdowns", "Transportnedbrud");
        this.add("ptm2.traffic.left_traffic", "Venstre trafik");
        this.add("ptm2.traffic.left_traffic_confirm", "Vil du automatisk rotere alle trafikpunkter, vognbaner, og forbindelser?");
        this.add("ptm2.traffic.left_traffic_wait", "Roterer trafikpunkter, vognbaner, og forbindelser. Vent venligst...");
        this.add("ptm2.traffic.registration_format", "Nummerplader");
        this.add("ptm2.traffic.registration_letter", "tilfældigt bogstav");
        this.add("ptm2.traffic.registration_number", "tilfældigt nummer");
        this.add("ptm2.traffic.vehicle_mirrors", "Køretøjsspejle");
        this.add("ptm2.traffic.vehicle_mirror_options", "Slukket;Kun under kørsel;Altid");
        this.add("ptm2.traffic.vehicle_mirrors_warning", "Lavere ydeevne når tændt");

        this.add("ptm2.stops.delete_error", "Kan ikke slette station, som har platforme!");

        // Company labels.
        this.add("ptm2.company.new", "Nyt virksomhed");
        this.add("ptm2.company.owner", "Ejer");
        this.add("ptm2.company.co_owners", "Medejere");
        this.add("ptm2.company.established", "Etableret");
        this.add("ptm2.company.journeys", "Passagerrejser");
        this.add("ptm2.company.vehicles", "Køretøjer i alt");
        this.add("ptm2.company.delete_error", "Kan ikke slette virksomhed, som har transportlinjer!");
        this.add("ptm2.company.to_depot", "Til depot");
        this.add("ptm2.company.to_route", "Til rute");
        // The labels here are separated by "; " with a space, so as written every label after the
        // first begins with a space.
        this.add("ptm2.company.types", "Bus; Trolleybus; Sporvogn; Overjordisk; Underjordisk; Skyway");
        this.add("ptm2.company.board_through_first", "Bord kun gennem første dør");
        this.add("ptm2.company.display_platforms", "Vis perroner på køretøjsskærme");
        this.add("ptm2.company.door_operation", "Dørbetjening");
        this.add("ptm2.company.door_operators", "Fører;Dørknapper");
        this.add("ptm2.company.bus_garage_numbers", "Bus garagenumre");
        this.add("ptm2.company.trolleybus_garage_numbers", "Trolleybus garagenumre");
        this.add("ptm2.company.tram_garage_numbers", "Sporvogn garagenumre");
        this.add("ptm2.company.underground_garage_numbers", "Underjord garagenumre");
        this.add("ptm2.company.overground_garage_numbers", "Overjord garagenumre");
        this.add("ptm2.company.skyway_garage_numbers", "PRT garagenumre");
        this.add("ptm2.company.custom_display_text", "Tilpasset skærmtekst");

        // Headings for the line lists, one per transport type. The single-line names follow below.
        this.add("ptm2.lines.bus", "Buslinjer");
        this.add("ptm2.lines.trolleybus", "Trolleybuslinjer");
        this.add("ptm2.lines.tram", "Sporvognslinjer");
        this.add("ptm2.lines.overground", "Jernbanelinjer");
        this.add("ptm2.lines.underground", "Underjordiske linjer");
        this.add("ptm2.lines.skyway", "Skyway-linjer");
        this.add("ptm2.lines.settings", "Standard tidsplan");
        this.add("ptm2.lines.view.heading", "Transportlinjer");

        // Singular line names, in the same type order as the list headings.
        this.add("ptm2.line.bus", "Buslinje");
        this.add("ptm2.line.trolleybus", "Trolleybuslinje");
        this.add("ptm2.line.tram", "Sporvognslinje");
        this.add("ptm2.line.overground", "Jernbanelinje");
        this.add("ptm2.line.underground", "Underjordisk linje");
        this.add("ptm2.line.skyway", "Skyway linje");
        this.add("ptm2.line.company", "Transportvirksomhed");
        this.add("ptm2.line.nr", "Linjenummer");
        this.add("ptm2.line.name", "Linjenavn");
        this.add("ptm2.line.display_on_screens", "Vis på skærme");
        this.add("ptm2.line.display_options", "Linjenavn;Sidste destination");
        this.add("ptm2.line.start", "Begyndende stop");
        this.add("ptm2.line.end", "Endestop");
        this.add("ptm2.line.loop", "Cirkel linje");
        this.add("ptm2.line.routes", "Rejser");
        this.add("ptm2.line.free", "Gratis tur");
        this.add("ptm2.line.suspended", "Linje suspenderet");
        this.add("ptm2.line.sharp", "Skarpe sving");
        this.add("ptm2.line.carriages", "Antal vogne");
        this.add("ptm2.line.class", "Køretøjsklasse");
        this.add("ptm2.line.generation", "Køretøjsgenerering");
        // Eight vehicle classes, the first being "Alle". The short list on the next line has four.
        this.add("ptm2.line.classes", "Alle;Minibus;Stor minibus;Meget kort;Kort;Regulær;Lang;Tredobbelt");
        this.add("ptm2.line.classes.short", "Enhver;Kort;Lang;Tredobbelt");
        // After "Alle", the four generation labels follow the order of the
        // item.ptm2.transport.generation keys. Here too the labels after the first start with a
        // space.
        this.add("ptm2.line.generations", "Alle;Meget gammel; Gammel; Normal; Moderne");
        this.add("ptm2.line.vehicle", "Køretøjer");
        this.add("ptm2.line.any_vehicle", "Ethvert køretøj");
        this.add("ptm2.line.vehicles_selected", "# køretøjer valgt");
        this.add("ptm2.line.prefer_newer", "Foretrækker nyere backup");
        this.add("ptm2.line.depot", "Linjedepot");
        this.add("ptm2.line.color", "Linjefarve");
        this.add("ptm2.line.above_rail", "Over skinnen");
        this.add("ptm2.line.schedule_types", "Simpel tidsplan;Realistisk tidsplan");

        // Route labels.
        this.add("ptm2.route.route", "Rute");
        this.add("ptm2.route.popularity", "Popularitet");
        this.add("ptm2.route.stops", "Stoppesteder");
        this.add("ptm2.route.stops_list", "Liste af stoppesteder");
        this.add("ptm2.route.stops_station_error", "Ingen stationszone fundet for den platform");
        this.add("ptm2.route.edit_stops", "Rediger stoppesteder");
        this.add("ptm2.route.edit_schedule", "Rediger tidsplan");

        this.add("ptm2.stations.heading", "Stationer");

        this.add("ptm2.station.estimated_arrival", "Forventet ankomst");

        // Schedule labels.
        this.add("ptm2.schedule.schedule", "Tidsplan");
        this.add("ptm2.schedule.new", "Ny tidsplan");
        this.add("ptm2.schedule.simplified", "Forenklet");
        this.add("ptm2.schedule.specific", "Specifikke");
        this.add("ptm2.schedule.active", "Aktiv");
        // Twelve month names, January first.
        this.add("ptm2.schedule.active_months", "Januar;Februar;Marts;April;Maj;Juni;Juli;August;September;Oktober;November;December");
        this.add("ptm2.schedule.winter", "Vinter");
        this.add("ptm2.schedule.spring", "Forår");
        this.add("ptm2.schedule.summer", "Sommer");
        this.add("ptm2.schedule.autumn", "Efterår");
        this.add("ptm2.schedule.all_year", "Hele året");
        this.add("ptm2.schedule.sunday_on_holiday", "National helligdag = søndag");
        this.add("ptm2.schedule.intervals", "Intervaller (min)");
        // Seven weekdays, Monday first.
        this.add("ptm2.schedule.interval_options", "Mandag;Tirsdag;Onsdag;Torsdag;Fredag;Lørdag;Søndag");
        this.add("ptm2.schedule.workdays", "Arbejdsdage");
        this.add("ptm2.schedule.every_day", "Hver dag");
        this.add("ptm2.schedule.rush_hour", "Myldretidsinterval (min)");
        this.add("ptm2.schedule.operating24", "Operer 24/7");
        this.add("ptm2.schedule.night", "Natinterval (min)");
        this.add("ptm2.schedule.first_after", "Første afgang efter");
        this.add("ptm2.schedule.last_before", "Sidste afgang før");
        this.add("ptm2.schedule.simplification_warning", "Denne tidslan er simplificeret og gælder for alle rejser");

        // The vehicle list starts with "all vehicles" and then repeats, in the same order, the six
        // types on the next line.
        this.add("ptm2.vehicles.list", "Alle køretøjer;Busser;Trolleybusser;Sporvogne;Overgrundstog;Undergrundstog;Monobane");
        this.add("ptm2.vehicles.types", "Bus;Trolleybus;Sporvogn;Overgrundstog;Undergrundstog;Monobane");
        this.add("ptm2.vehicles.line_selection", "Rutevælger");
        this.add("ptm2.vehicles.customized", "Tilpasset");
        this.add("ptm2.vehicles.outside_displays", "Ydre skærme");
        this.add("ptm2.vehicles.inside_displays", "Indre skærme");

        // Operational status labels. Singular and plural are separate keys, and the plural ones
        // carry # for the count.
        this.add("ptm2.operational_data", "Operationsinfo");
        this.add("ptm2.operational_data.no_issues", "Ingen fejl fundet");
        this.add("ptm2.operational_data.single_warning", "1 advarsel");
        this.add("ptm2.operational_data.multiple_warnings", "# advarsler");
        this.add("ptm2.operational_data.single_error", "1 fejl");
        this.add("ptm2.operational_data.multiple_errors", "# fejl");

        // Error messages for configuring lines and routes.
        this.add("ptm2.error.no_lines", "Ingen transportlinjer fundet");
        this.add("ptm2.error.no_path_between_stops", "Rute ikke fundet mellem 2 stoppesteder");
        this.add("ptm2.error.line_no_depot", "Realistisk tidsplan kræver et depot");
        this.add("ptm2.error.line_no_routes", "Linje skal have mindst en rejse");
        this.add("ptm2.error.route_no_stops", "Rute skal have mindst 2 stoppesteder");
        this.add("ptm2.error.route_closed_platform", "Første/sidste stop/perron på ruten er lukket");
        this.add("ptm2.error.in_dev", "Denne funktion er stadig under opbygning");
        this.add("ptm2.error.duplicate_name", "Dette navn eksisterer allerede");
        this.add("ptm2.error.company_not_selected", "Vælg et transportfirma først");

        // Warning messages.
        this.add("ptm2.warning.line_no_number", "Linjenummer må ikke være tomt");
        this.add("ptm2.warning.route_duplicate_name", "Duplikate rejsenavne er ikke anbefalet");
        this.add("ptm2.warning.time_stopped", "Tid er stoppet, transport kan ikke spawne");
        this.add("ptm2.warning.real_time_disabled", "Transport kan ikke spawne fordi real-tid er slukket i indstillingerne");
        this.add("ptm2.warning.spawn_transport_disabled", "Transport kan ikke spawne fordi det er slået fra i indstillingerne");

        // Controller and driving-control labels.
        this.add("ptm2.controller.menu", "Kørsel");
        this.add("ptm2.traffic.dashboard_location", "Instrumentbrætsplacering");
        this.add("ptm2.transport_route_info_location", "Transportruteinfoposition");
        this.add("ptm2.traffic.dashboard_locations", "Venstre;Center;Højre");
        this.add("ptm2.traffic.advanced_controls", "Avancerede kørekontrol");
        this.add("ptm2.controller.main", "Hovedkørekontrol");
        this.add("ptm2.controller.missing", "Ingen spilcontroller fundet");
        this.add("ptm2.controller.steering", "Styring");
        this.add("ptm2.controller.gas", "Speeder");
        this.add("ptm2.controller.brake", "Bremse");
        this.add("ptm2.controller.buttons", "Knapper");
        this.add("ptm2.controller.bus_doors", "Busdørstyring");
        this.add("ptm2.controller.tram_doors", "Sporvognsdørstyring");
        // Eight door-choice labels, the last being "allow buttons".
        this.add("ptm2.controller.door_options", "Fordør;Midterdøre;2. dør;3. dør;Bagdøre;Sidste dør;Alle døre;Tillad knapper");
        this.add("ptm2.controller.door_button_close", "Døre med knapper");
        this.add("ptm2.controller.door_button_close_options", "Luk automatisk (timer);Luk ikke automatisk");

        // Minimap labels.
        this.add("ptm2.minimap.heading", "Minikort");
        this.add("ptm2.minimap.enabled", "Aktiveret");
        this.add("ptm2.minimap.size", "Størrelse");
        this.add("ptm2.minimap.location", "Position");
        // Four corner positions. This list also uses "; " with a space between labels.
        this.add("ptm2.minimap.locations", "Øverst til venstre; Øverst til højre; Nederst til venstre; Nederst til højre");
        this.add("ptm2.minimap.player_heading", "Spiller overskrift");
        this.add("ptm2.minimap.show_players", "Vis spillere");
        this.add("ptm2.minimap.zoom", "Zoom");

        // Map editor labels.
        this.add("ptm2.editor.new_template", "Ny skabelon");
        this.add("ptm2.editor.yes", "Ja");
        this.add("ptm2.editor.no", "Nej");
        this.add("ptm2.editor.no_maps", "Ingen kortfiler fundet!");
        this.add("ptm2.editor.fix_mapping", "Fiks automatisk");
        // Nine zone types, matching the "ni forskellige zoner" in the guide text further down.
        this.add("ptm2.editor.types", "Kryds; Station; Platform; Depot; Trafikpropper; Parkeringsområde; Park; Nødstation; Distrikt");
        this.add("ptm2.editor.traffic_congestion", "Trafikpropper");
        this.add("ptm2.editor.intersection", "Skæringspunkt");
        this.add("ptm2.editor.platform", "Perron");
        this.add("ptm2.editor.parking", "Parkeringsplads");
        // Four parts of the day for parking zones.
        this.add("ptm2.editor.parking.active_times", "Morgen;Middag;Aften;Nat");
        this.add("ptm2.editor.park", "Park");
        this.add("ptm2.editor.park.square", "Åben firkant");
        this.add("ptm2.editor.traffic_light", "Trafiklys");
        this.add("ptm2.editor.capacity", "Maksimal kapacitet");
        this.add("ptm2.editor.scheme", "Trafiklysskema");
        this.add("ptm2.editor.unknown", "Ukendt");
        this.add("ptm2.editor.clear", "Klar");
        this.add("ptm2.editor.name", "Navn");
        this.add("ptm2.editor.closed", "Lukket");
        this.add("ptm2.editor.station.big", "Stor");
        this.add("ptm2.editor.station.public", "Offentlig");
        this.add("ptm2.editor.platform.name", "Stand/platform nummer");
        this.add("ptm2.editor.platform.flows", "Mere optaget på...");
        // Five passenger-movement modes, separated by semicolons. Only the last one is preceded by
        // a space.
        this.add("ptm2.editor.platform.passenger_movement", "Normal passagerbevægelse;Passagerer stiger kun på;Passagerer stiger kun af; Alle passagerer stiger af;Kun for personale");
        this.add("ptm2.editor.platform.weekdays", "Hverdage");
        this.add("ptm2.editor.weekends", "Weekender");
        this.add("ptm2.editor.platform.mornings", "Morgener");
        this.add("ptm2.editor.platform.evenings", "Aftener");
        this.add("ptm2.editor.platform.rushour", "Myldretid");
        this.add("ptm2.editor.depot.types", "Bus; Trolleybus; Sporvogn; Overjordisk tog; Undergrundstog; Skyway");
        this.add("ptm2.editor.traffic_light.iid", "Skærings-id");
        this.add("ptm2.editor.traffic_light.state", "Aktuel lysfarve");
        this.add("ptm2.editor.intersection.automatic", "Automatisk");
        this.add("ptm2.editor.intersection.customized", "Tilpasset");
        // The # marks the cycle length in seconds.
        this.add("ptm2.editor.intersection.cycle", "Cykluslængde: # sekunder");
        this.add("ptm2.editor.intersection.operation", "Nattidstrafiklys");
        this.add("ptm2.editor.intersection.operations", "Slukket;Blinkende gul;Altid tændt");
        this.add("ptm2.editor.district", "Distrikt");
        this.add("ptm2.editor.district.city", "By-id");
        this.add("ptm2.editor.district.traffic", "Trafiktæthed");
        this.add("ptm2.editor.district.pedestrians", "Fodgængertæthed");
        // Two district lists: four land uses and five district types.
        this.add("ptm2.editor.district.use", "Bolig; Kommerciel; Industriel; Blandet anvendelse");
        this.add("ptm2.editor.district.types", "Bycentrum;Gamle bydel;Indre by;Forstæder;Landdistrikt");
        this.add("ptm2.editor.district.lights", "Gadelys");
        this.add("ptm2.editor.emergency_station", "Nødstation");
        this.add("ptm2.editor.emergency_station.types", "Politistation;Brandstation;Hospital");
        this.add("ptm2.editor.active_time", "Aktivt tidsinterval");
        this.add("ptm2.editor.traffic_congestion.days", "Arbejdsdag;Weekend;Hver dag");
        this.add("ptm2.editor.traffic_congestion.density", "Overbelastning");
        this.add("ptm2.editor.zone.connected", "Zone tilsluttet");
        this.add("ptm2.editor.zone.already_connected", "Denne zone er allerede forbundet!");
        this.add("ptm2.editor.not_available", "Denne funktion er endnu ikke tilgængelig!");
        this.add("ptm2.editor.protected", "En anden redigerer det!");
        this.add("ptm2.editor.physical", "Kan ikke slette fysisk objekt!");
        this.add("ptm2.editor.road_update_btn", "Vejopdatering");
        this.add("ptm2.editor.road_update", "Opdater veje");
        this.add("ptm2.editor.no_roads", "Ingen veje eller fortove fundet!");
        // The trailing space after the colon is part of the value, so any text placed after it
        // starts one space later.
        this.add("ptm2.editor.selected", "Valgt: ");
        this.add("ptm2.editor.zone.link", "Forbind zoner");
        this.add("ptm2.editor.zone.unlink", "Afbryd zoner");
        this.add("ptm2.editor.center_player", "Centrer spiller");
        this.add("ptm2.editor.show_others", "Vis andre spillere");
        this.add("ptm2.editor.zoom_in", "Zoom ind");
        this.add("ptm2.editor.zoom_out", "Zoom ud");
        this.add("ptm2.editor.mapping", "Kortredigering");
        this.add("ptm2.editor.restriction", "Spærrezone");
        this.add("ptm2.editor.restrict", "Spær adgang til...");
        // Twelve kinds of road user that a restriction zone can block.
        this.add("ptm2.editor.restriction_types", "Fodgængere;Cykler;Motorcykler;Biler;Lastbiler;Nødkøretøjer;Taxaer;Busser;Trolleybusser;Sporvogne;Toge;Monobane");
        this.add("ptm2.editor.custom", "Brugerdefineret zone");
        this.add("ptm2.editor.custom.types", "Lufthavn;Havn");
        this.add("ptm2.editor.roundabout", "Rundkørsel");
        this.add("ptm2.editor.temporary", "Midlertidig");
        this.add("ptm2.editor.intersection.switch_red", "Skift trafiklys til rød");
        this.add("ptm2.editor.intersection.update_connections", "Opdater trafikpunktforbindelser");
        this.add("ptm2.editor.columns", "Kolonner");
        this.add("ptm2.editor.rows", "Rækker");
        this.add("ptm2.editor.route_point", "Punkt");
        this.add("ptm2.editor.layer", "Overgrund/Undergrund");
        this.add("ptm2.editor.mode", "Rediger/Vis modus");
        this.add("ptm2.editor.traffic", "Vis trafik");
        this.add("ptm2.editor.transport", "Vis transport");
        this.add("ptm2.editor.stops", "Vis stoppesteder");
        this.add("ptm2.editor.traffic_points", "Trafikpunkter");
        this.add("ptm2.editor.traffic_lanes", "Trafikvognbaner");
        this.add("ptm2.editor.congestion_zones", "Overbelastningszoner");
        this.add("ptm2.editor.intersections", "Vejkryds");
        this.add("ptm2.editor.traffic_lights", "Trafiklys");
        this.add("ptm2.editor.stations_and_platforms", "Stationer og platforme");
        this.add("ptm2.editor.depots", "Depoter");
        this.add("ptm2.editor.parking_zones", "Parkeringszoner");
        this.add("ptm2.editor.parks", "Parker");
        this.add("ptm2.editor.districts", "Distrikter");
        this.add("ptm2.editor.restriction_zones", "Restriktionszoner");
        this.add("ptm2.editor.emergency_stations", "Nødstationer");
        this.add("ptm2.editor.other_zones", "Andre zoner");

        // Labels for the traffic-light scheme editor.
        this.add("ptm2.traffic_lights_editor", "Trafiklysskemakontrol");
        this.add("ptm2.traffic_lights_editor.light", "Trafiklys");
        this.add("ptm2.traffic_lights_editor.timeline", "Tidslinje");
        this.add("ptm2.traffic_lights_editor.scheme", "Skema");
        this.add("ptm2.traffic_lights_editor.count", "Antal");
        this.add("ptm2.traffic_lights_editor.group", "Gruppe ID");
        this.add("ptm2.traffic_lights_editor.delete", "Slet skema");
        this.add("ptm2.traffic_lights_editor.clear", "Ryd tidslinje");
        this.add("ptm2.traffic_lights_editor.move_up", "Ryk gruppe op");
        this.add("ptm2.traffic_lights_editor.move_down", "Ryk gruppe ned");
        this.add("ptm2.traffic_lights_editor.add", "Tilføj");
        this.add("ptm2.traffic_lights_editor.remove", "Fjern");

        // Guide texts, grouped by page under ptm2.wiki.<topic>. Numbered suffixes such as time1 to
        // time6 are separate parts of one page.
        this.add("ptm2.wiki.time", "Tid");
        this.add("ptm2.wiki.time1", "At skifte mellem Minecraft-tid (20 minutters cyklus) og din koordinatbaserede rigtige tid");
        this.add("ptm2.wiki.time2", "I brug af din rigtige tid");
        // Text in quotes, such as '/time set', is a command typed as written, so it stays
        // untranslated.
        this.add("ptm2.wiki.time3", "I brug af rigtig tid, kan du ikke bruge '/time set' kommandoen.");
        this.add("ptm2.wiki.time4", "Denne funktion er aktiveret som standard når du installerer mod'et");
        this.add("ptm2.wiki.time5", "OBS! Hvis tiden sidder fast som nattid, er det fordi du ikke bor i London. PTM's realtidssystem bruger dine koordinater hvilket som standard er sot for at matche central London-tid. Du kan finde dine egne specifikke koordinater i brug af Google Maps");
        this.add("ptm2.wiki.time6", "Ændr koordinater");
        this.add("ptm2.wiki.misc", "Diverse");
        this.add("ptm2.wiki.misc.money.desc", "Du kan bytte nogle blocks og genstande for virtuelle penge i brug af pengeautomaten. Senere kan du bruge de penge for at købe billetter, brændstof til din bil, eller for at købe eller bestille en ny bil eller køretøj. (Priser kan ændres via computeren eller telefonen).");
        this.add("ptm2.wiki.misc.tickets", "Billetter");
        this.add("ptm2.wiki.misc.tickets.desc", "Billetter kan købes fra billetautomaten. For at gå igennem undergrundsbilletgennemgangen, hold billeten i din hånd. Du kan kun sidde i transportkøretøjer med en billet i hånden. Efter rejsen er billetten ugyldig og du kan smide den væk. I undergrunden er billetten gyldig indtil du forlader undergrunden. Transportkortet virker 10 gange. Efter det skal du lægge flere penge i det for at det skal være gyldigt igen.");
        this.add("ptm2.wiki.misc.fuel.desc", "Hver bil eller nødkøretøj har en brændstoftank der kan opbevare op til 100 enheder af brændstof");
        this.add("ptm2.wiki.misc.refueling", "Optankning: Sæt bilen ved siden af brændstofpumpen og forlad bilen. Højreklik på brændstofpumpen. Hvis du vil fylde din tank helt, så tryk på 100. Hvis du for eksempel kun vil tilføje 30 enheder, tryk på 10 3 gange 100 button. If you want for example to add only 30 units then click on the 10 button 3 times.");
        this.add("ptm2.wiki.misc.transport_factory", "Transportfabrik");
        // The \" escapes put literal quote marks around the button names inside the Java string.
        this.add("ptm2.wiki.misc.transport_factory.desc", "For at købe eller bestille transportkøretøjer, brug transportfabrik-blokken. Højreklik på blokken. Vælg et køretøj fra venstre side, og klik på det. Så vil du se det i kassen øverst til højre. Knappen \"->\" skifter køretøjstype, og -farve. Når du har valgt et køretøj og en farve, tryk på \"Bestil\" og vent på at blokken fuldfører ordren.");
        this.add("ptm2.wiki.railway_signals", "Togsignaler");
        this.add("ptm2.wiki.railway_signals.category", "Undergrund/Togsignaler/Semaforer");
        this.add("ptm2.wiki.railway_signals.usage", "Hvilket signal skal bruges?");
        // One heading and one line per lamp colour for each signal. Each line starts with the
        // colour in capitals, then its meaning.
        this.add("ptm2.wiki.railway_signals.standard_two", "Standard 2 semafor");
        this.add("ptm2.wiki.railway_signals.standard_two.red", "RØD - STOP");
        this.add("ptm2.wiki.railway_signals.standard_two.green", "GRØN - Fri bane, fortsæt");
        this.add("ptm2.wiki.railway_signals.caution", "Advarselssemafor");
        this.add("ptm2.wiki.railway_signals.caution.yellow", "GUL - Fortsæt med forsigtighed, maks. hastighed 50");
        this.add("ptm2.wiki.railway_signals.caution.green", "GRØN - Fri bane, fortsæt");
        this.add("ptm2.wiki.railway_signals.automated", "Automatisk sporsemafor");
        this.add("ptm2.wiki.railway_signals.automated.blue", "BLÅ - Efter passering af lyset vil toget blive ved med at køre uden en togchauffør. (Føreren vil genoptage styringen så snart toget passerer et normalt jernbanetrafiklys");
        this.add("ptm2.wiki.railway_signals.automated.red", "RØD - STOP");
        this.add("ptm2.wiki.railway_signals.junction", "Krydssemafor");
        this.add("ptm2.wiki.railway_signals.junction.blue", "BLÅ - Fri bane på kryds forude, fortsæt");
        this.add("ptm2.wiki.railway_signals.junction.white", "HVID - Krydset forude er IKKE frit, kør med ekstrem forsigtighed, maks. hastighed 10");
        this.add("ptm2.wiki.railway_signals.barrier", "Signalbarrieresemafor");
        this.add("ptm2.wiki.railway_signals.barrier.red", "RØD - STOP, ende af bane");
        this.add("ptm2.wiki.railway_signals.barrier.white", "HVID - Ingen trafiklys på næste del af sporet, fortsæt med forsigtighed, maks. hastighed 40");
        this.add("ptm2.wiki.railway_signals.standard_three", "Standard 3 semafor");
        this.add("ptm2.wiki.railway_signals.standard_three.red", "RØD - STOP");
        this.add("ptm2.wiki.railway_signals.standard_three.green", "GRØN - Fri bane, fortsæt");
        this.add("ptm2.wiki.railway_signals.standard_three.white", "HVID - Fortsæt med forsigtighed, maks. hastighed 30");
        this.add("ptm2.wiki.railway_signals.regular", "Normal semafor");
        this.add("ptm2.wiki.railway_signals.regular.green", "GRØN - Fri bane, fortsæt");
        this.add("ptm2.wiki.railway_signals.regular.yellow", "GUL - Fortsæt med forsigtighed");
        this.add("ptm2.wiki.railway_signals.regular.red", "RØD - STOP");
        this.add("ptm2.wiki.railway_signals.full", "Hel semafor");
        this.add("ptm2.wiki.railway_signals.full.main", "GRØN, GUL, RØD - Det samme som normale jernbanetrafiklys");
        this.add("ptm2.wiki.railway_signals.full.double_yellow", "DOBBELT GUL - Blindt punkt eller kryds forude, fortsæt med ekstrem forsigtighed, maks. hastighed 20");
        // Guide pages for automatic and custom traffic-light control. The custom part runs from
        // desc1 to desc11.
        this.add("ptm2.wiki.traffic_lights", "Trafiklys");
        this.add("ptm2.wiki.traffic_lights.automatic", "Automatisk styring");
        this.add("ptm2.wiki.traffic_lights.automatic.desc1", "Hvis trafiklysene skal virke automatisk, skal en vejkrydszone laves i kortændreren");
        this.add("ptm2.wiki.traffic_lights.automatic.desc2", "Trafiklys i den samme vejkrydszone er grupperet automatisk, og skifter i den samme rækkefølge hver cyklus");
        this.add("ptm2.wiki.traffic_lights.automatic.desc3", "Hvis trafiklyset ikke virker, højreklik på det med en teknisk skruenøgle for at skifte dens farve manuelt. Dette uudløser også en systemopdatering og trafiklyset burde være i den automatiske cyklus hvis en krydszone eksisterer");
        this.add("ptm2.wiki.traffic_lights.custom", "Tilpasset styring");
        this.add("ptm2.wiki.traffic_lights.custom.desc1", "Lav en krydszone og åben den. Klik på \"automatisk\" knappen for at skifte den til \"tilpasset\".");
        this.add("ptm2.wiki.traffic_lights.custom.desc2", "Du kan skrive et navn til skemaet. Ved at skifte navnet kan du have flere skemaer til det samme vejkryds");
        this.add("ptm2.wiki.traffic_lights.custom.desc3", "Click på blyant-ikonet for at ændre skemaet");
        this.add("ptm2.wiki.traffic_lights.custom.desc4", "I trafiklysskemaændreren skal du vælge hvert lys og give det et gruppeid.");
        this.add("ptm2.wiki.traffic_lights.custom.desc5", "Du kan også ændre længden på de blinkende grønne og de blinkende gule lys");
        this.add("ptm2.wiki.traffic_lights.custom.desc6", "I tidslinjevisning, klik på \"+\" ikonet og hiv de(n) grønne tidslængder for hver gruppe");
        this.add("ptm2.wiki.traffic_lights.custom.desc7", "Du kan også lave nye længder bare ved at hive med højre museknap.");
        this.add("ptm2.wiki.traffic_lights.custom.desc8", "Du kan flytte grupper op/ned ved at klikke på trafiklysene der er vist til højre, og så klik på op/ned pilene.");
        this.add("ptm2.wiki.traffic_lights.custom.desc9", "Du kan slette en grøn tidslængde ved at klikke på den og så trykke på slet-knappen ved siden af \"+\"-knappen.");
        this.add("ptm2.wiki.traffic_lights.custom.desc10", "Den fulde duration af skemaet er automatisk udregnet.");
        this.add("ptm2.wiki.traffic_lights.custom.desc11", "OBS! Hvis du har et trafiklys med 4 lys (3 lys + pil) skal dette være i en seperat gruppe");
        // Guide texts on elevator problems and how to solve them.
        this.add("ptm2.wiki.elevators", "Elevatorer");
        this.add("ptm2.wiki.issues", "Fejl");
        this.add("ptm2.wiki.elevators.issues1", "Skærm siger \"OOO\" (Ude Af Orden)");
        this.add("ptm2.wiki.elevators.issues2", "Der skal være 1 luftblok og elevatorskinner under den laveste etage!");
        this.add("ptm2.wiki.elevators.issues3", "Der skal være 1 luftblok og elevatorskinner over den laveste etage!");
        this.add("ptm2.wiki.elevators.issues4", "Vær sikker på at du har ordentligt solidt gulv rundt om elevatorskakten");
        this.add("ptm2.wiki.elevators.fix", "For at fikse en elevator der siger \"OOO\"");
        this.add("ptm2.wiki.elevators.fix1", "Højreklik på elevatoren med den tekniske skruenøgle -> Opdatering. Derefter tilkald elevatoren på en etage.");
        this.add("ptm2.wiki.elevators.fix2", "Ødelæg elevatoren med en teknisk skruenøgle og erstat den.");
        this.add("ptm2.wiki.elevators.stuck", "Sidder fast i en elevator");
        this.add("ptm2.wiki.elevators.stuck1", "Gå ind i tilskuertilstand (F3+N) og ryk væk. Skift så tilbage.");
        this.add("ptm2.wiki.elevators.below", "Elevator går under jorden");
        this.add("ptm2.wiki.elevators.below1", "Denne elevatorsammensætning virker ikke ordentligt!");
        this.add("ptm2.wiki.elevators.below2", "Vær sikker på at du har nogle blokke hvor de grønne blokke er!");
        this.add("ptm2.wiki.elevators.below3", "Uden dem vil elevatoren gå i stykker.");
        this.add("ptm2.wiki.elevators.villagers", "Landsbyboere og fodgængere");
        this.add("ptm2.wiki.elevators.villagers1", "Lige nu kan landsbyboere kun bruge elevatoren hvis nogen åbner døren og skubber landsbyboeren ind.");
        this.add("ptm2.wiki.elevators.villagers2", "Det er muligt at skubbe et hvert væsen (som et får ind i elevatoren, men andre væsener vil ikke vælge etagen selv.");
        this.add("ptm2.wiki.elevators.villagers3", "Fodgængere kan selv bruge elevatorerer.");
        // Guide texts on traffic points and traffic signs.
        this.add("ptm2.wiki.traffic", "Trafik");
        this.add("ptm2.wiki.traffic.intro", "Trafiksystemer skifter måske snart...");
        this.add("ptm2.wiki.traffic.basics", "Grundlæggende");
        this.add("ptm2.wiki.traffic.basics.desc1", "For at slå biler til/fra og/eller skifte standardhastigheden: computer -> trafik.");
        this.add("ptm2.wiki.traffic.basics.desc2", "For at forhindre bevægelse/spawning af specifikke køretøjer i specifikke zoner: lav restriktionszoner i kortændreren.");
        this.add("ptm2.wiki.traffic.points", "Trafikpunkter");
        this.add("ptm2.wiki.traffic.points.desc1", "For at spawne og benytte automatiske biler og køretøjer, skal trafikpunkterne være placeret i verden. Hvis et køretøj ikke finder et andet trafikpunkt foran sig, vil det despawne.");
        this.add("ptm2.wiki.traffic.points.desc2", "Trafikpunkter kan forbindes til det næste punkt ved at højreklikke med den samme ting. Hvert trafikpunkt kan have flere forbindelser.");
        this.add("ptm2.wiki.traffic.points.desc3", "Følgende trafikpunkter skal ikke tilsluttes, men kan tilsluttes");
        this.add("ptm2.wiki.traffic.points.desc4", "Trafikpunkter der ikke er på linje skal være forbundet.");
        this.add("ptm2.wiki.traffic.points.desc5", "Trafik vil kun spawne mellem forbundne trafikpunkter!");
        this.add("ptm2.wiki.traffic.signs", "Trafikskilte");
        this.add("ptm2.wiki.traffic.signs.purposeful", "Målrettet vs. dekorativt");
        this.add("ptm2.wiki.traffic.signs.purposeful.desc1", "De fleste af trafikskiltene er dekorative.");
        this.add("ptm2.wiki.traffic.signs.purposeful.desc2", "Nogle trafikskilte har en mening, og er nødvendige for trafik og transport for at virke ordentligt.");
        this.add("ptm2.wiki.traffic.signs.purposeful.desc3", "Alle skilte med en mening er forklaret herunder.");
        this.add("ptm2.wiki.traffic.signs.purposeful.desc4", "De trafiklys vil ikke gøre noget endnu, og skal muligvis erstattes senere.");
        this.add("ptm2.wiki.traffic.signs.main_road", "Hovedvej");
        this.add("ptm2.wiki.traffic.signs.main_road.desc", "Mening: Fortæller trafikken hvor hovedvejen er, og hvem har prioritet i vejkryds.");
        this.add("ptm2.wiki.traffic.signs.give_way", "Ubetinget vigepligt");
        this.add("ptm2.wiki.traffic.signs.give_way.desc", "Mening: Fortæller trafik hvor man skal køre langsommere og stoppe, hvis nødvendigt, og lade køre forbi.");
        this.add("ptm2.wiki.traffic.signs.speed_limits", "Hastighedsgrænser");
        this.add("ptm2.wiki.traffic.signs.speed_limits.desc1", "Mening: Fortæller trafik hvor hurtigt det må køre");
        this.add("ptm2.wiki.traffic.signs.speed_limits.desc2", "Hvis bilen passerer dette skilt vil det ændre hastigheden. Hastigheden vil overskrives ved det næste vejkryds, med den normale byhastighed, eller med et nyt skilt. Denne funktion er stadig i udvikling!");
        this.add("ptm2.wiki.traffic.signs.speed_limits.desc3", "Sporvogne vil ikke kigge på de skilte.");
        this.add("ptm2.wiki.traffic.signs.speed_limits.desc4", "Til toge er der en anden slags hastighedsskilte.");
        this.add("ptm2.wiki.traffic.signs.pedestrian_crossing", "Fodgængerovergang");
        this.add("ptm2.wiki.traffic.signs.pedestrian_crossing.desc", "Mening: Fortæller trafik hvor der er fodgængerovergange.");
        // Guide texts on pedestrians, desc1 to desc26, with section headings placed between them.
        this.add("ptm2.wiki.pedestrians", "Fodgængere");
        this.add("ptm2.wiki.pedestrians.sidewalks", "Fortove");
        this.add("ptm2.wiki.pedestrians.desc1", "Fortove kan bygges med fortovsværktøjet.");
        this.add("ptm2.wiki.pedestrians.desc2", "Værktøjet kan tilpasset på 2 måder:");
        this.add("ptm2.wiki.pedestrians.desc3", "Computer -> Bygning");
        this.add("ptm2.wiki.pedestrians.desc4", "Hold ALT + højreklik med værktøjet");
        this.add("ptm2.wiki.pedestrians.desc5", "Efter bygning/ændring/fjernelse af fortove -> Åben kortændreren og click på vejopdateringsknappen på højre side. Når denne opdatering er færdig, ved systemet hvor fortovene er.");
        this.add("ptm2.wiki.pedestrians.desc6", "Veje og fortovsopdatering kan tage op til flere minutter på store verdener.");
        this.add("ptm2.wiki.pedestrians.desc7", "For at tænde/slukke fodgængerspawning -> Computer -> Trafik");
        this.add("ptm2.wiki.pedestrians.desc8", "Fodgængere spawner ikke på fortove som spilleren kigger på!");
        this.add("ptm2.wiki.pedestrians.capabilities", "Evner");
        this.add("ptm2.wiki.pedestrians.desc9", "Kan gå på fortovsblokke og fliser");
        this.add("ptm2.wiki.pedestrians.desc10", "Kan gå på stations (flise) gulvblokke og plader, men de spawner ikke på de blokke");
        this.add("ptm2.wiki.pedestrians.desc11", "Kan gå op/ned af alle trapper som er forbundet til fortove eller stationsgulvblokke/plader");
        this.add("ptm2.wiki.pedestrians.desc12", "Kan køre på rulletrappe hvis de er forbundet fortove og stationsgulvblokke/plader");
        this.add("ptm2.wiki.pedestrians.desc13", "Kan gå frit inden i Parkzoner hvilket er åbne firkanter");
        this.add("ptm2.wiki.pedestrians.desc14", "Kortændrer -> Lav parkzone -> Åben det i sidepanelet -> Lav det til en åben firkant");
        this.add("ptm2.wiki.pedestrians.desc15", "Mindst en af parkzoneskiltene skal overlappe med ethvert fortov");
        this.add("ptm2.wiki.pedestrians.desc16", "Kan bruge elevatorerne som er tilgængelige fra fortovene eller stationsgulvblokke");
        this.add("ptm2.wiki.pedestrians.desc17", "Can bruge scootere der er i nærheden (på fortove)");
        this.add("ptm2.wiki.pedestrians.desc18", "Vil vente på transport i platformzoner som skal være forbundet med stationsgulvblokke eller fortove");
        this.add("ptm2.wiki.pedestrians.desc19", "Hvis platformszonen er lukket, venter fodgængerne ikke");
        this.add("ptm2.wiki.pedestrians.desc20", "Fodgængerovergange virker kun uden trafiklys lige nu!");
        this.add("ptm2.wiki.pedestrians.desc21", "Hvis fodgængere er sat TIL og vejopdatering er udført men fodgængere spawner ikke");
        this.add("ptm2.wiki.pedestrians.desc22", "Årsag: Datasystemer skiftede under migration fra version 0.1.x til 0.2.x. Dette betyder at fortove ikke er gemt ind i PTM2's interne databeholdning");
        // The command and item id inside this text must be typed exactly, so they stay as written.
        this.add("ptm2.wiki.pedestrians.desc23", "For at fikse dette, kør kommandoen: /give @s ptm2:read_in_antenna");
        this.add("ptm2.wiki.pedestrians.desc24", "Højreklik med den på fortovene -> den vil tilføje alle fortovsblokke i en 16-blok radius til databeholdningen");
        this.add("ptm2.wiki.pedestrians.desc25", "Kortændrer -> Opdater veje");
        this.add("ptm2.wiki.pedestrians.desc26", "Nu skulle fodgængere begynde at spawne");
        // Guide texts on building roads and sidewalks.
        this.add("ptm2.wiki.roads_sidewalks", "Veje & fortove");
        this.add("ptm2.wiki.roads_sidewalks.building", "Konstruktion");
        this.add("ptm2.wiki.roads_sidewalks.desc1", "For at bygge veje og fortove kan du bruge vejbyggerværktøjerne");
        this.add("ptm2.wiki.roads_sidewalks.desc2", "Dette værktøj virker lignende at bygge skinner/elektriske kabler");
        this.add("ptm2.wiki.roads_sidewalks.desc3", "Højreklik på en blok og følg instruktionerne.");
        this.add("ptm2.wiki.roads_sidewalks.desc4", "Du kan sætte værktøjerne op på 2 måder");
        this.add("ptm2.wiki.roads_sidewalks.desc5", "Computer -> Konstruktion");
        this.add("ptm2.wiki.roads_sidewalks.desc6", "Hold værktøjet og højreklik mens du holder venstre ALT inde");
        this.add("ptm2.wiki.roads_sidewalks.desc7", "Du kan lave flere vejskabeloner. Ændr skabelon-ID nummeret og skabelonen kommer på vejværktøjet. Skabeloner er spillerspecifikke, hvilket betyder at andre spillere skal lave deres egne skabeloner til indstillingerne.");
        // Guide texts on the minimap, with numbered problem and solution keys.
        this.add("ptm2.wiki.minimap.desc1", "Moddet inkluderer et tilpasseligt minikort. Minikort størrelse, lokation, og zoom kan tilpasses fra computeren.");
        this.add("ptm2.wiki.minimap.desc2", "Dette burde ikke bruges som hovedminikort");
        this.add("ptm2.wiki.minimap.desc3", "Det er anbefalet at bruge det til kortlægning af verdenen eller opretning af kortfilerne til kortændreren");
        this.add("ptm2.wiki.minimap.desc4", "Minikort kan slås fra på computeren -> minikort indstillinger");
        this.add("ptm2.wiki.minimap.desc5", "Det er for det meste anbefalet at bruge et andet minikort mod!");
        this.add("ptm2.wiki.minimap.mapping.issue1", "Fejl #1: Grå skærm og rød besked der siger ingen kortfiler fundet");
        this.add("ptm2.wiki.minimap.mapping.solution11", "Løsning #1-1: Computer -> Minikort indstillinger -> Tillad kortlægning.");
        this.add("ptm2.wiki.minimap.mapping.solution12", "Solution #1-2: Computer -> Kortændrer -> Tillad kortlægning");
        this.add("ptm2.wiki.minimap.mapping.note", "Når kortlægning er tilladt og spilleren flytter sig i verdenen bliver kortfilerne opdateret");
        // Guide texts on city sounds.
        this.add("ptm2.wiki.city_sounds", "Bylyde");
        this.add("ptm2.wiki.city_sounds.setup1", "Vælg ønskede lydnøgle");
        this.add("ptm2.wiki.city_sounds.setup2", "Højreklik med den hvor som helst og i en 30-block radius vil du høre lydene.");
        this.add("ptm2.wiki.city_sounds.setup3", "Ønsker du at fjerne lyden, højre klik med lydfjernelsesnøglen");
        this.add("ptm2.wiki.city_sounds.no_sound", "Ingen lyd?");
        this.add("ptm2.wiki.city_sounds.no_sound1", "In-game computer/smartphone -> indstillinger -> Slå bystemningslyde til.");
        // Guide texts on controls. The → character is part of each text and joins a key to its
        // action.
        this.add("ptm2.wiki.controls", "Styring");
        this.add("ptm2.wiki.controls.simplified", "Forenklet kørsel");
        // Key names such as W, S, NUM7 and Page up/down stay in their keyboard form, so the player
        // can match them to the keys.
        this.add("ptm2.wiki.controls.simplified.w", "W → speeder");
        this.add("ptm2.wiki.controls.simplified.s", "S → bremse");
        this.add("ptm2.wiki.controls.advanced", "Avanceret kørsel");
        this.add("ptm2.wiki.controls.advanced.info", "Avanceret kørestyring kan tændes og slukkes fra computeren -> trafik.");
        this.add("ptm2.wiki.controls.advanced.up_w", "Pil op + W → Øg hastigheden");
        this.add("ptm2.wiki.controls.advanced.up_s", "Pil op + S → sænk hastigheden");
        this.add("ptm2.wiki.controls.advanced.down_w", "Pil ned + W → Reducer bremsekraft");
        this.add("ptm2.wiki.controls.advanced.down_s", "Pil ned + S → øg bremsekraft");
        this.add("ptm2.wiki.controls.controller", "Spilcontroller");
        this.add("ptm2.wiki.controls.controller.info", "Det er multigt at tilslutte enhver spil controller (racerhjul/pedaler) og bruge dem. Det er også muligt at konfigurere alle knapper og ratsensitivitet fra computeren hvis du klikker på knappen på bunden af computerens hjemmemenu.");
        this.add("ptm2.wiki.controls.other", "Andet køretøjsstyring");
        this.add("ptm2.wiki.controls.other.left", "Pil venstre → Blinklys venstre");
        this.add("ptm2.wiki.controls.other.right", "Pil højre → Blinklys højre");
        this.add("ptm2.wiki.controls.other.up", "Pil op → Speederpedalvælger");
        this.add("ptm2.wiki.controls.other.down", "Pil ned → Bremsepedalvælger");
        this.add("ptm2.wiki.controls.other.page", "Page up/down → skift gear op/ned (kun manuelle køretøjer)");
        this.add("ptm2.wiki.controls.other.numpad", "NUMPAD / * - + → døre");
        this.add("ptm2.wiki.controls.other.num7", "NUM7 → bil/bus horn eller sporvognsklokke eller togfløjte");
        this.add("ptm2.wiki.controls.other.num8", "NUM8 → pantograf/trolleymast forbind/afbryd");
        this.add("ptm2.wiki.controls.other.num9", "NUM9 → skift nødsirener (kun nødkøretøjer9 eller en stærk sporvognsadvarselsklokke");
        this.add("ptm2.wiki.controls.other.num4", "NUM4 → skift nødlys");
        this.add("ptm2.wiki.controls.other.num5", "NUM5 → skift lys foran");
        this.add("ptm2.wiki.controls.other.num6", "NUM6 → Skift nødlys (kun nødkøretøjer)");
        this.add("ptm2.wiki.controls.other.num1", "NUM1 → nødbremse (kun sporvogne/toge)");
        this.add("ptm2.wiki.controls.other.num2", "NUM2 → Sporvogn/trolleybus krydskontakt");
        this.add("ptm2.wiki.controls.other.num3", "NUM3 → vinduesviskere (foran)");
        this.add("ptm2.wiki.controls.other.num0", "NUM0 → Håndbremse");
        this.add("ptm2.wiki.controls.other.comma", "NUM_COMMA → bagvisker");
        this.add("ptm2.wiki.controls.other.enter", "NUM_ENTER → 'stop'knap i bus/trolleybus/sporvogn");
        // Guide texts on the map editor and each zone type, ending with the restriction zone.
        this.add("ptm2.wiki.map_editor.basic", "Simpel styring");
        this.add("ptm2.wiki.map_editor.move", "For at flytte kortet, klik og hiv med venstre museknap.");
        this.add("ptm2.wiki.map_editor.zoom", "For at zoome, brug scroll-hjulet på musen.");
        this.add("ptm2.wiki.map_editor.right_buttons", "Knapper på højre side af skærmen");
        this.add("ptm2.wiki.map_editor.zoom_buttons", "Zoomknapper → langsommere og mere præcis zooming");
        this.add("ptm2.wiki.map_editor.player_icon", "Spillerikon → vis eller gem andre spillere på kortet");
        this.add("ptm2.wiki.map_editor.center_icon", "Målikon → centrer spilleren");
        this.add("ptm2.wiki.map_editor.bottom_buttons", "Knapper på bunden af skærmen");
        this.add("ptm2.wiki.map_editor.layer", "By/Underjord ikon → skift mellem overjord og underjord lag");
        this.add("ptm2.wiki.map_editor.other_icons", "Andre ikoner viser eller gemmer forskellige zone og bevægelige dele.");
        this.add("ptm2.wiki.map_editor.in_development", "Nogle af knapperne vil ikke gøre noget endnu. De funktioner er stadig under udvikling.");
        // Guide texts on zones in general: creating, editing, saving, closing, deleting, layers
        // and connecting.
        this.add("ptm2.wiki.map_editor.zones", "Zoner");
        this.add("ptm2.wiki.map_editor.zones.info", "Zoner giver tilpasset data til transport, trafik og fodgængersystemter. Der er ni forskellige zoner.");
        this.add("ptm2.wiki.map_editor.zones.create", "For at lave en zone, vælg zonen fra rullemenuen.");
        this.add("ptm2.wiki.map_editor.zones.option1", "Valgmulighed 1: Klik '+' knappen, derefter klik og hiv med højre museknap for at placere zonen på kortet.");
        this.add("ptm2.wiki.map_editor.zones.option2", "Valgmulighed 2: Hold SHIFT og hiv med venstre museknap for at tegne zonen på kortet.");
        this.add("ptm2.wiki.map_editor.zones.edit", "For at ændre zonedataen, klik på zonen for at åbne dens egenskaber i sidepanelet.");
        this.add("ptm2.wiki.map_editor.zones.save", "Alle ændringer bliver automatisk gemt.");
        this.add("ptm2.wiki.map_editor.zones.close", "For at lukke sidepanelet, klik på kortet, klik det venstre pil-ikon, eller tryk ESC.");
        this.add("ptm2.wiki.map_editor.zones.delete", "For at slette en zone, vælg den, og klik slet-ikonet nede i højre hjørne af side panelet.");
        this.add("ptm2.wiki.map_editor.zones.layer", "Hver zone er lagspecifik. Perron og stationzoner er kun anerkendt på deres tilhørende lag");
        this.add("ptm2.wiki.map_editor.zones.underground", "Lav underjordsstationer og platforme på underjordslaget for at de skal virke ordentligt.");
        this.add("ptm2.wiki.map_editor.zones.connect", "For at forbinde zoner, hold ALT og klik zoner for at vælge dem. SHIFT+ALT+KLIK fravælger. Når flere zoner er valgt, forbind og afbryd knapper kommer i øverste højre hjørne.");
        this.add("ptm2.wiki.map_editor.intersection", "Krydszone");
        this.add("ptm2.wiki.map_editor.intersection.cover", "Dæk alle vejkryds med krydszoner.");
        this.add("ptm2.wiki.map_editor.intersection.use", "Denne zone er brugt til...");
        this.add("ptm2.wiki.map_editor.intersection.traffic", "levering af bevægelsesdata til trafik");
        this.add("ptm2.wiki.map_editor.intersection.lights", "at få trafiklys til at virke");
        this.add("ptm2.wiki.map_editor.station", "Stationszone");
        this.add("ptm2.wiki.map_editor.station.use", "Denne zone er brugt til...");
        this.add("ptm2.wiki.map_editor.station.transport", "levering af stationsdata til transportkøretøjer og fodgængere");
        this.add("ptm2.wiki.map_editor.station.lines", "at lave transportlinjer");
        this.add("ptm2.wiki.map_editor.station.development", "Denne zone gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.platform", "Perronzone");
        this.add("ptm2.wiki.map_editor.platform.inside", "Perronzoner skal laves inde i stationszoner så perronerne hører til stationen.");
        this.add("ptm2.wiki.map_editor.platform.single", "Enlige perronzoner uden en stationszone vil ikke virke.");
        this.add("ptm2.wiki.map_editor.platform.use", "Denne zone er brugt til...");
        this.add("ptm2.wiki.map_editor.platform.transport", "levering af stationsdata til transportkøretøjer og fodgængere");
        this.add("ptm2.wiki.map_editor.platform.lines", "at lave transportlinjer");
        this.add("ptm2.wiki.map_editor.platform.development", "Denne zone gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.depot", "Depotzone");
        this.add("ptm2.wiki.map_editor.depot.use", "Denne zone er brugt til...");
        this.add("ptm2.wiki.map_editor.depot.data", "levering af depotdata og lokationer til transportkøretøjer");
        this.add("ptm2.wiki.map_editor.depot.lines", "at lave transportlinjer");
        this.add("ptm2.wiki.map_editor.depot.development", "Denne zone gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.congestion", "Trafikpropper (valgfrit)");
        this.add("ptm2.wiki.map_editor.congestion.arrow", "Denne pil bliver brugt til...");
        this.add("ptm2.wiki.map_editor.congestion.jams", "at lave trafikpropper");
        this.add("ptm2.wiki.map_editor.congestion.data", "levering af belastningsdata til transport og trafiksystemer");
        this.add("ptm2.wiki.map_editor.congestion.development", "Dette gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.parking", "Parkeringszone (valgfrit)");
        this.add("ptm2.wiki.map_editor.parking.data", "Denne zone giver parkeringsdata til biler.");
        this.add("ptm2.wiki.map_editor.parking.prevent", "Denne zone forhindrer trafik i at spawne forkert i midten af parkeringsområdet.");
        this.add("ptm2.wiki.map_editor.parking.development", "Denne zone gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.park", "Parkzone (valgfrit)");
        this.add("ptm2.wiki.map_editor.park.data", "Denne zone giver bevægelsesdata så fodgængere opfører sig forskelligt i offentlige parker og åbne torve.");
        this.add("ptm2.wiki.map_editor.park.name", "Navn-egenskaben er valgfri.");
        this.add("ptm2.wiki.map_editor.park.square", "For at få zonen til at fungere som et offentligt torv hvor fodgængere går frit rundt, tjek 'Åben plads' kassen");
        this.add("ptm2.wiki.map_editor.park.development", "Denne zone gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.emergency", "Nødstationszone (valgfrit)");
        this.add("ptm2.wiki.map_editor.emergency.cover", "Dæk alle nødstationsbygninger med disse zoner.");
        this.add("ptm2.wiki.map_editor.emergency.data", "Denne zone giver bevægelsesdata til nødkøretøjer.");
        this.add("ptm2.wiki.map_editor.emergency.development", "Denne zone gør ikke noget endnu. Denne funktion er stadig under udvikling!");
        this.add("ptm2.wiki.map_editor.district", "Distriktzone (valgfrit)");
        this.add("ptm2.wiki.map_editor.district.use", "Denne zone er brugt til...");
        this.add("ptm2.wiki.map_editor.district.density", "justering af fodgængertæthed i området");
        this.add("ptm2.wiki.map_editor.district.lights", "styring af gadelampers tænd/sluk tider");
        this.add("ptm2.wiki.map_editor.district.default", "Hvis ingen distriktzone eksisterer, vil standardværdier blive brugt.");
        this.add("ptm2.wiki.map_editor.restriction", "Restriktionszone (valgfrit)");
        this.add("ptm2.wiki.map_editor.restriction.use", "Denne zone begrænser adgangen til valgte køretøjer eller fodgængere.");

        // Words drawn on signs and road markings, in capitals as they appear in the world.
        this.add("ptm2.sign.platform_closed", "PERRON LUKKET");
        this.add("ptm2.sign.road_closed", "VEJ LUKKET");
        this.add("ptm2.marking.bus_lane", "BUSBANE");
        this.add("ptm2.marking.slow", "LANGSOM");
        this.add("ptm2.marking.keep_clear", "HOLD AFSTAND");
        this.add("ptm2.marking.yield", "HOLD TILBAGE");
        this.add("ptm2.marking.no_entry", "INGEN ADGANG");
        this.add("ptm2.marking.left_only", "VENSTRESVING");
        this.add("ptm2.marking.right_only", "HØJRESVING");
        // The default text of the stop marker sign, the last entry in the table.
        this.add("ptm2.stop_marker_sign.default", "Bil stop");
    }
}
