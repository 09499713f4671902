/*
 * Supplies the Romanian text for the mod's creative tabs, tooltips, blocks, items, entities,
 * sounds, subtitles, key bindings and on-screen messages. It does this by feeding key and text
 * pairs into the language provider it extends. The constructor hands the generator and the locale
 * code to that parent. The overridden addTranslations then makes one straight run of add calls,
 * with no branches and no state of its own. Two kinds of call are mixed throughout: some are keyed
 * by a literal translation key string, others by a mod object taken from ModBlocks, ModItems,
 * ModEntities, ModSounds or ModKeys.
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
 * Declares no fields and no methods beyond the constructor and one override. The add overloads,
 * and whatever they do with each key and text pair, are therefore inherited from
 * CustomLangProvider rather than defined here. A change to how entries are stored or written
 * belongs in the parent, not in this class.
 */
public class DictionaryRO extends CustomLangProvider {

    /**
     * Receives the generator from the code that builds the provider and keeps no reference to it.
     * It only passes it on, untouched, together with the locale code, so the one super call is the
     * whole of construction.
     */
    public DictionaryRO(class_2403 gen) {
        // 'ro_ro' follows Minecraft's lower-case language_region code form for Romanian. It is the
        // only locale setting in the class, so every add call in the method below is attached to
        // this one code and no entry can choose a different language.
        super(gen, "ro_ro");
    }

    /**
     * The body is straight-line code: each add call runs once per invocation, in source order,
     * with no conditions or loops. Nothing here catches exceptions, so a failure in any .get() or
     * add call aborts every call after it. Entries earlier in the method are then the only ones
     * that ran. Section markers in the body are plain comments with no effect on behaviour.
     */
    @Override
    protected void addTranslations() {
        // Keys beginning with itemGroup. follow Minecraft's naming for creative inventory tab
        // titles. The middle segment ptm2 is the mod's namespace and recurs in nearly all the
        // string keys that follow. A string key must match the key used elsewhere character for
        // character, because nothing in this method checks that it does.
        add("itemGroup.ptm2.util", "Infrastructură");
        add("itemGroup.ptm2.signs", "Semne de circulatie");
        add("itemGroup.ptm2.vehicles", "Vehicule");

        // These item.ptm2 keys end in sub-parts such as .tip or .model, so they name tooltip lines
        // and labels rather than an item's own name. That is why they are typed as strings instead
        // of being passed as item objects. The transport.* family that follows labels vehicle
        // properties: generation, engine type, capacity class, gearbox and so on.
        add("item.ptm2.vehicle_remover.tip", "Distruge orice vehicul");
        add("item.ptm2.smartphone.tip", "Click dreapta pentru a deschide");
        add("item.ptm2.transport.tip", "Apasa shift pentru a extinde");
        add("item.ptm2.transport.model", "Model");
        // Generation labels form a four-step ladder: very_old, old, normal, modern. The same four
        // words appear again after a leading 'Oricare' in ptm2.line.generations further down, so
        // that semicolon list holds 1 + 4 = 5 parts, one more than this ladder. Rewording a step
        // here without rewording it there leaves the two places out of step.
        add("item.ptm2.transport.generation", "Generatie");
        add("item.ptm2.transport.generation.very_old", "Foarte vechi");
        add("item.ptm2.transport.generation.old", "Vechi");
        add("item.ptm2.transport.generation.normal", "Normal");
        add("item.ptm2.transport.generation.modern", "Modern");
        add("item.ptm2.transport.intercity", "Intercity");
        // Engine types are sub-keys of engine_type, five in all: petrol, diesel, electric, hybrid
        // and gas. Each sub-key is a separate entry, so supporting another engine type takes one
        // more line here whose suffix matches the key used where the tooltip is built.
        add("item.ptm2.transport.engine_type", "Tip de motor");
        add("item.ptm2.transport.engine_type.petrol", "Petrol");
        add("item.ptm2.transport.engine_type.diesel", "Motorina");
        add("item.ptm2.transport.engine_type.electric", "Electric");
        add("item.ptm2.transport.engine_type.hybrid", "Hibrid");
        add("item.ptm2.transport.engine_type.gas", "Benzina");
        add("item.ptm2.transport.sharp_turns", "Curbe stranse");
        add("item.ptm2.transport.length", "Lungime");
        // Capacity classes run from c1 to c8. Each label starts with its class digit and follows
        // it with a bracketed size word; c6, for example, reads '6 (Articulat)'. The
        // ptm2.line.classes list near the end also has eight semicolon parts, but it uses its own
        // wording and starts with an 'any' choice, so the two are not interchangeable.
        add("item.ptm2.transport.capacity_class", "Clasa de capacitate");
        add("item.ptm2.transport.capacity_class.c1", "1 (Microbuz)");
        add("item.ptm2.transport.capacity_class.c2", "2 (Microbuz mare)");
        add("item.ptm2.transport.capacity_class.c3", "3 (Mic)");
        add("item.ptm2.transport.capacity_class.c4", "4 (Mediu)");
        add("item.ptm2.transport.capacity_class.c5", "5 (Mare)");
        add("item.ptm2.transport.capacity_class.c6", "6 (Articulat)");
        add("item.ptm2.transport.capacity_class.c7", "7 (Triplu)");
        add("item.ptm2.transport.capacity_class.c8", "8 (Supra-etajat)");
        add("item.ptm2.transport.capacity", "Capacitate");
        add("item.ptm2.transport.travel_distance", "Distanta de parcurgere a traseului");
        // The gearbox label has two sub-keys, manual and automatic. The PTM_0201 car items further
        // down come in _M and _A variants whose texts repeat these two words, 'manuala' and
        // 'automata', so rewording one place should be mirrored in the other.
        add("item.ptm2.transport.gearbox", "Cutie de viteze");
        add("item.ptm2.transport.gearbox.manual", "Manuala");
        add("item.ptm2.transport.gearbox.automatic", "Automata");

        // From here the entries are keyed by objects, not strings. Each ModBlocks field is
        // unwrapped with .get() at the moment this method runs, and the returned block selects the
        // entry, so no block key is spelled out anywhere in the file. The elevator door trio
        // old/modern/glass matches the OLD_ELEVATOR, MODERN_ELEVATOR and GLASS_ELEVATOR items
        // further down.
        add(ModBlocks.OLD_ELEVATOR_DOOR.get(), "Usa de lift veche");
        add(ModBlocks.MODERN_ELEVATOR_DOOR.get(), "Usa de lift moderna");
        add(ModBlocks.GLASS_ELEVATOR_DOOR.get(), "Usa de lift din sticla");
        add(ModBlocks.PLATFORM_DOOR.get(), "Usa pentru margine de platforma");
        // The two boards use different nouns, 'Tablou' and 'Panou', so the small and big variants
        // can be told apart by name rather than by a size word alone.
        add(ModBlocks.DEPARTURE_BOARD.get(), "Tablou de plecari");
        add(ModBlocks.BIG_DEPARTURE_BOARD.get(), "Panou mare de informare a pasagerilor");
        // The standard and compact tram lights differ only by plural versus singular 'tramvai'.
        // That small difference is all that separates their names, since neither carries a size
        // word.
        add(ModBlocks.TRAM_TRAFFIC_LIGHT.get(), "Semafor pentru tramvaie");
        add(ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get(), "Semafor pentru tramvai");
        add(ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(), "Semafor pentru macaz de troleibuz");
        // The three rail crossing surfaces share one phrase and differ only in the trailing
        // material: wood, stone or rubber. The pattern 'Trecere de cale ferata din X' extends to a
        // new surface by swapping that last word.
        add(ModBlocks.WOODEN_RAIL_CROSSING.get(), "Trecere de cale ferata din lemn");
        add(ModBlocks.STONE_RAIL_CROSSING.get(), "Trecere de cale ferata din piatra");
        add(ModBlocks.RUBBER_RAIL_CROSSING.get(), "Trecere de cale ferata din cauciuc");
        // Sixteen colour variants follow. The colours appear in the same order within each of five
        // groups: wool slabs, concrete slabs, tiles, tile slabs and tile stairs, giving 5 x 16 =
        // 80 consecutive entries. Keeping a colour in the same slot of every group makes a gap
        // visible by simple counting.
        add(ModBlocks.WHITE_WOOL_SLAB.get(), "Placa de lana alba");
        add(ModBlocks.ORANGE_WOOL_SLAB.get(), "Placa de lana portocalie");
        add(ModBlocks.MAGENTA_WOOL_SLAB.get(), "Placa de lana magenta");
        add(ModBlocks.LIGHT_BLUE_WOOL_SLAB.get(), "Placa de lana albastra deschis");
        add(ModBlocks.YELLOW_WOOL_SLAB.get(), "Placa de lana galbena");
        add(ModBlocks.LIME_WOOL_SLAB.get(), "Placa de lana verde deschis");
        add(ModBlocks.PINK_WOOL_SLAB.get(), "Placa de lana roz");
        add(ModBlocks.GRAY_WOOL_SLAB.get(), "Placa de lana gri");
        add(ModBlocks.LIGHT_GRAY_WOOL_SLAB.get(), "Placa de lana gri deschis");
        add(ModBlocks.CYAN_WOOL_SLAB.get(), "Placa de lana turcoaz");
        add(ModBlocks.PURPLE_WOOL_SLAB.get(), "Placa de lana mov");
        add(ModBlocks.BLUE_WOOL_SLAB.get(), "Placa de lana albastra");
        add(ModBlocks.BROWN_WOOL_SLAB.get(), "Placa de lana maro");
        add(ModBlocks.GREEN_WOOL_SLAB.get(), "Placa de lana verde");
        add(ModBlocks.RED_WOOL_SLAB.get(), "Placa de lana rosie");
        add(ModBlocks.BLACK_WOOL_SLAB.get(), "Placa de lana neagra");
        // Concrete slabs reuse the wool-slab colour words in the same slot order; only the
        // material noun changes. A colour word reworded in one of the five colour groups therefore
        // needs the same change in the other four to keep the names consistent.
        add(ModBlocks.WHITE_CONCRETE_SLAB.get(), "Placa de ciment alba");
        add(ModBlocks.ORANGE_CONCRETE_SLAB.get(), "Placa de ciment portocalie");
        add(ModBlocks.MAGENTA_CONCRETE_SLAB.get(), "Placa de ciment magenta");
        add(ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.get(), "Placa de ciment albastra deschis");
        add(ModBlocks.YELLOW_CONCRETE_SLAB.get(), "Placa de ciment galbena");
        add(ModBlocks.LIME_CONCRETE_SLAB.get(), "Placa de ciment verde deschis");
        add(ModBlocks.PINK_CONCRETE_SLAB.get(), "Placa de ciment roz");
        add(ModBlocks.GRAY_CONCRETE_SLAB.get(), "Placa de ciment gri");
        add(ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(), "Placa de ciment gri deschis");
        add(ModBlocks.CYAN_CONCRETE_SLAB.get(), "Placa de ciment turcoaz");
        add(ModBlocks.PURPLE_CONCRETE_SLAB.get(), "Placa de ciment mov");
        add(ModBlocks.BLUE_CONCRETE_SLAB.get(), "Placa de ciment albastra");
        add(ModBlocks.BROWN_CONCRETE_SLAB.get(), "Placa de ciment maro");
        add(ModBlocks.GREEN_CONCRETE_SLAB.get(), "Placa de ciment verde");
        add(ModBlocks.RED_CONCRETE_SLAB.get(), "Placa de ciment rosie");
        add(ModBlocks.BLACK_CONCRETE_SLAB.get(), "Placa de ciment neagra");
        // Full tile blocks have no 'Placa' prefix. The slab group right after them adds 'Placa de'
        // in front of the same colour phrase, so a full block and its slab differ by that prefix
        // alone, for instance white tiles versus white tile slab.
        add(ModBlocks.WHITE_TILES.get(), "Gresie alba");
        add(ModBlocks.ORANGE_TILES.get(), "Gresie portocalie");
        add(ModBlocks.MAGENTA_TILES.get(), "Gresie magenta");
        add(ModBlocks.LIGHT_BLUE_TILES.get(), "Gresie albastra deschis");
        add(ModBlocks.YELLOW_TILES.get(), "Gresie galbena");
        add(ModBlocks.LIME_TILES.get(), "Gresie verde deschis");
        add(ModBlocks.PINK_TILES.get(), "Gresie roz");
        add(ModBlocks.GRAY_TILES.get(), "Gresie gri");
        add(ModBlocks.LIGHT_GRAY_TILES.get(), "Gresie gri deschis");
        add(ModBlocks.CYAN_TILES.get(), "Gresie turcoaz");
        add(ModBlocks.PURPLE_TILES.get(), "Gresie mov");
        add(ModBlocks.BLUE_TILES.get(), "Gresie albastra");
        add(ModBlocks.BROWN_TILES.get(), "Gresie maro");
        add(ModBlocks.GREEN_TILES.get(), "Gresie verde");
        add(ModBlocks.RED_TILES.get(), "Gresie rosie");
        add(ModBlocks.BLACK_TILES.get(), "Gresie neagra");
        add(ModBlocks.WHITE_TILES_SLAB.get(), "Placa de gresie alba");
        add(ModBlocks.ORANGE_TILES_SLAB.get(), "Placa de gresie portocalie");
        add(ModBlocks.MAGENTA_TILES_SLAB.get(), "Placa de gresie magenta");
        add(ModBlocks.LIGHT_BLUE_TILES_SLAB.get(), "Placa de gresie albastra deschis");
        add(ModBlocks.YELLOW_TILES_SLAB.get(), "Placa de gresie galbena");
        add(ModBlocks.LIME_TILES_SLAB.get(), "Placa de gresie verde deschis");
        add(ModBlocks.PINK_TILES_SLAB.get(), "Placa de gresie roz");
        add(ModBlocks.GRAY_TILES_SLAB.get(), "Placa de gresie gri");
        add(ModBlocks.LIGHT_GRAY_TILES_SLAB.get(), "Placa de gresie gri deschis");
        add(ModBlocks.CYAN_TILES_SLAB.get(), "Placa de gresie turcoaz");
        add(ModBlocks.PURPLE_TILES_SLAB.get(), "Placa de gresie mov");
        add(ModBlocks.BLUE_TILES_SLAB.get(), "Placa de gresie albastra");
        add(ModBlocks.BROWN_TILES_SLAB.get(), "Placa de gresie maro");
        add(ModBlocks.GREEN_TILES_SLAB.get(), "Placa de gresie verde");
        add(ModBlocks.RED_TILES_SLAB.get(), "Placa de gresie rosie");
        add(ModBlocks.BLACK_TILES_SLAB.get(), "Placa de gresie neagra");
        // Stairs take a plural noun, so the colour adjectives here are in plural forms ('albe',
        // 'galbene', 'rosii') rather than the singular forms used by the slab and tile groups.
        // Copying a colour word from those groups into this one would break the agreement.
        add(ModBlocks.WHITE_TILES_STAIRS.get(), "Scari de gresie albe");
        add(ModBlocks.ORANGE_TILES_STAIRS.get(), "Scari de gresie negre");
        add(ModBlocks.MAGENTA_TILES_STAIRS.get(), "Scari de gresie magenta");
        add(ModBlocks.LIGHT_BLUE_TILES_STAIRS.get(), "Scari de gresie albastre deschis");
        add(ModBlocks.YELLOW_TILES_STAIRS.get(), "Scari de gresie galbene");
        add(ModBlocks.LIME_TILES_STAIRS.get(), "Scari de gresie verzi deschis");
        add(ModBlocks.PINK_TILES_STAIRS.get(), "Scari de gresie roz");
        add(ModBlocks.GRAY_TILES_STAIRS.get(), "Scari de gresie gri");
        add(ModBlocks.LIGHT_GRAY_TILES_STAIRS.get(), "Scari de gresie gri deschis");
        add(ModBlocks.CYAN_TILES_STAIRS.get(), "Scari de gresie turcoaz");
        add(ModBlocks.PURPLE_TILES_STAIRS.get(), "Scari de gresie mov");
        add(ModBlocks.BLUE_TILES_STAIRS.get(), "Scari de gresie albastre");
        add(ModBlocks.BROWN_TILES_STAIRS.get(), "Scari de gresie maro");
        add(ModBlocks.GREEN_TILES_STAIRS.get(), "Scari de gresie verzi");
        add(ModBlocks.RED_TILES_STAIRS.get(), "Scari de gresie rosii");
        add(ModBlocks.BLACK_TILES_STAIRS.get(), "Scari de gresie negre");
        // Miscellaneous blocks follow with no shared pattern, one entry each. A text may equal
        // another block's text, as with several lamps and signals below, because the block object
        // picks the entry; identical wording never merges two entries.
        add(ModBlocks.COMPUTER.get(), "Computer");
        add(ModBlocks.ENTRY_BARRIER.get(), "Bariera de intrare");
        add(ModBlocks.FACTORY.get(), "Uzina de transport");
        add(ModBlocks.SEWER_COVER.get(), "Capac de canalizare");
        add(ModBlocks.DRAIN_COVER.get(), "Capac de scurgere");
        add(ModBlocks.GUARDRAIL.get(), "Parapet rutier");
        add(ModBlocks.HOUSE_NUMBER_SIGN.get(), "Numar de casa");
        add(ModBlocks.LIGHT_SWITCH.get(), "Intrerupator");
        add(ModBlocks.REGULAR_LAMP.get(), "Lampa");
        // LAMP_ON has a bracketed qualifier that sets it apart from REGULAR_LAMP's plain 'Lampa'.
        // The long and short office lamps and their FAKE_..._GLASS counterparts pair up the same
        // way: each glass text repeats its lamp's bracketed day length so a pair stays
        // recognisable.
        add(ModBlocks.LAMP_ON.get(), "Lampa (mereu aprinsa)");
        add(ModBlocks.OFFICE_LAMP_LONG.get(), "Lampa de birou (zi lunga)");
        add(ModBlocks.OFFICE_LAMP_SHORT.get(), "Lampa de birou (zi scurta)");
        add(ModBlocks.HOUSE_LAMP.get(), "Lampa de casa");
        add(ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get(), "Sticla de lampa de birou falsa (zi lunga)");
        add(ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get(), "Sticla de lampa de birou falsa (zi scurta)");
        add(ModBlocks.FAKE_HOUSE_LAMP_GLASS.get(), "Sticla de lampa de casa falsa");
        add(ModBlocks.MOTION_HOUSE_LAMP.get(), "Lampa cu detector de miscare");
        add(ModBlocks.STREET_LAMP.get(), "Lampa stradala");
        add(ModBlocks.TRAFFIC_DETECTOR.get(), "Detector de trafic");
        add(ModBlocks.CROSSING_BUTTON.get(), "Buton de trecere pentru pietoni");
        add(ModBlocks.SKYWAY_AIR_RAIL.get(), "Cale ferata aeriana Skyway");
        add(ModBlocks.SKYWAY_GROUND_RAIL.get(), "Cale ferata terestra Skyway");
        // The DC and AC overhead wires are separate blocks whose texts differ only in the current
        // type. Trolleybus and support wires use the plural 'Cabluri'.
        add(ModBlocks.OVERHEAD_DC_WIRE.get(), "Cablu de curent continuu aerian");
        add(ModBlocks.OVERHEAD_AC_WIRE.get(), "Cablu de curent alternativ aerian");
        add(ModBlocks.TROLLEYBUS_WIRE.get(), "Cabluri de troleibuz");
        add(ModBlocks.SUPPORT_WIRE.get(), "Cabluri de suport");
        // Ten blocks from TRAFFIC_LEFT4 to TRAFFIC_REGULAR3 share just three texts: left, right
        // and plain 'Semafor'. The digits in the field names are the only difference between
        // variants, and the Romanian names do not carry it, so these blocks can only be told apart
        // by their looks.
        add(ModBlocks.TRAFFIC_LEFT4.get(), "Semafor de stanga");
        add(ModBlocks.TRAFFIC_RIGHT4.get(), "Semafor de dreapta");
        add(ModBlocks.TRAFFIC_LEFT31.get(), "Semafor de stanga");
        add(ModBlocks.TRAFFIC_RIGHT31.get(), "Semafor de dreapta");
        add(ModBlocks.TRAFFIC_LEFT32.get(), "Semafor de stanga");
        add(ModBlocks.TRAFFIC_RIGHT32.get(), "Semafor de dreapta");
        add(ModBlocks.TRAFFIC_REGULAR_LEFT.get(), "Semafor de stanga");
        add(ModBlocks.TRAFFIC_REGULAR_RIGHT.get(), "Semafor de dreapta");
        add(ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get(), "Semafor");
        add(ModBlocks.TRAFFIC_REGULAR3.get(), "Semafor");
        // The temporary light and its base share one text, as do both TRAFFIC_TRANSPORT variants.
        // The LEFT and RIGHT transport lights extend the public transport phrase with a direction,
        // mirroring the left/right naming used for the road lights above.
        add(ModBlocks.TRAFFIC_TEMPORARY.get(), "Semafor temporar");
        add(ModBlocks.TRAFFIC_TEMPORARY_BASE.get(), "Semafor temporar");
        add(ModBlocks.TRAFFIC_TRANSPORT3.get(), "Semafor pentru transport public");
        add(ModBlocks.TRAFFIC_TRANSPORT32.get(), "Semafor pentru transport public");
        add(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get(), "Semafor de stanga pentru transport public");
        add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get(), "Semafor de dreapta pentru transport public");
        add(ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get(), "Semafor de stanga pentru transport public");
        add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get(), "Semafor de dreapta pentru transport public");
        // The tram junction switch lights put the direction at the end, 'la stanga' or 'la
        // dreapta', after the switch phrase. The trolleybus switch light near the top of this list
        // has no direction variants.
        add(ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(), "Semafor pentru macaz de tramvai la stanga");
        add(ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get(), "Semafor pentru macaz de tramvai la dreapta");
        // Pedestrian and cyclist lights come in two-lamp and three-lamp forms (the digit suffixes)
        // and in timed forms. The digit does not show in the text, while the timer adds 'cu timp',
        // so the three- and two-lamp versions of a kind share one name.
        add(ModBlocks.TRAFFIC_PEDESTRIAN2.get(), "Semafor pentru pietoni");
        add(ModBlocks.TRAFFIC_CYCLE3.get(), "Semafor pentru biciclisti");
        add(ModBlocks.TRAFFIC_CYCLE2.get(), "Semafor pentru biciclisti");
        add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get(), "Semafor pentru pietoni cu timp");
        add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), "Semafor pentru pietoni cu timp");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE3.get(), "Semafor pentru biciclisti cu timp");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE2.get(), "Semafor pentru biciclisti cu timp");
        // The four clock colours share the masculine noun 'Ceas', so the colour adjectives here
        // are masculine ('alb', 'albastru', 'rosu'). They differ from the feminine forms used for
        // slabs earlier.
        add(ModBlocks.CLOCK_WHITE.get(), "Ceas alb");
        add(ModBlocks.CLOCK_GREEN.get(), "Ceas verde");
        add(ModBlocks.CLOCK_BLUE.get(), "Ceas albastru");
        add(ModBlocks.CLOCK_RED.get(), "Ceas rosu");
        add(ModBlocks.CONE.get(), "Con de trafic");
        // The streetpost variants are told apart by a purpose word rather than their colour: red
        // is 'warning', blue is 'visible', and black-yellow is 'danger'. The field names alone do
        // not give these words, so a new colour variant needs its own choice.
        add(ModBlocks.ARROW_SIGN.get(), "Semn sageata");
        add(ModBlocks.STREETPOST.get(), "Stalp stradal");
        add(ModBlocks.RED_STREETPOST.get(), "Stalp stradal de avertizare");
        add(ModBlocks.BLUE_STREETPOST.get(), "Stalp stradal vizibil");
        add(ModBlocks.BLACK_YELLOW_STREETPOST.get(), "Stalp stradal de pericol");
        add(ModBlocks.STOP_MARKER_SIGN.get(), "Semn de stop");
        add(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), "Semn de stop lat");
        add(ModBlocks.PLATFORM_BARRIER.get(), "Bariera de platforma");
        add(ModBlocks.PLATFORM_BARRIER_GATE.get(), "Poarta barierei de platforma");
        // Train signal blocks follow; every SEMAPHORE_ text ends in '(tren)' to mark it as a
        // railway signal rather than a road light. SIMPLE_TRAFFIC_LIGHT sits among them without
        // that suffix. The ptm2.wiki.railway_signals keys near the end describe signals of the
        // same kinds colour by colour.
        add(ModBlocks.SEMAPHORE_STANDARD2.get(), "Semafoare standard duble (tren)");
        add(ModBlocks.SIMPLE_TRAFFIC_LIGHT.get(), "Semafor simplu");
        add(ModBlocks.SEMAPHORE_AUTO.get(), "Semafoare standard automate (tren)");
        add(ModBlocks.SEMAPHORE_CAUTION.get(), "Semafoare de atentie (tren)");
        add(ModBlocks.SEMAPHORE_REGULAR.get(), "Semafor normal (tren)");
        add(ModBlocks.SEMAPHORE_STANDARD3.get(), "Semafor triplu standard (tren)");
        add(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), "Semafor cu bariera (tren)");
        add(ModBlocks.SEMAPHORE_JUNCTION.get(), "Semafor de intersectie (tren)");
        add(ModBlocks.SEMAPHORE_FULL.get(), "Semafor complet (tren)");
        add(ModBlocks.SEMAPHORE_REPEATER.get(), "Semafor cu repetare (tren)");
        // Machine blocks: the fuel, ATM and ticket machines here have their screen texts further
        // down under the ptm2.fuel_machine, ptm2.atm and ptm2.ticket keys. Those are plain string
        // keys, so renaming a block does not touch them.
        add(ModBlocks.SMOKE_DETECTOR.get(), "Detector de fum");
        add(ModBlocks.FIRE_ALARM.get(), "Alarma pentru pompieri");
        add(ModBlocks.FUEL_MACHINE.get(), "Masina de alimentare");
        add(ModBlocks.ATM.get(), "Bancomat");
        add(ModBlocks.TICKET_MACHINE.get(), "Masina de bilete");
        add(ModBlocks.GATE_IN.get(), "Poarta de intrare metrou");
        add(ModBlocks.GATE_EXIT.get(), "Poarta de ie\u0219ire metrou");
        // Escalator parts: the base, two belt directions, two edge parts and an indicator.
        // ESCALATOR_SIDE and ESCALATOR_HANDRAIL share one text, and the belts are told apart by
        // the capitalised 'SUS' and 'JOS' at the end.
        add(ModBlocks.ESCALATOR_BASE.get(), "Pasarela mobila");
        add(ModBlocks.ESCALATOR_BELT_UP.get(), "Scara rulanta SUS");
        add(ModBlocks.ESCALATOR_BELT_DOWN.get(), "Scara rulanta JOS");
        add(ModBlocks.ESCALATOR_SIDE.get(), "Balustrada scarii rulante");
        add(ModBlocks.ESCALATOR_HANDRAIL.get(), "Balustrada scarii rulante");
        add(ModBlocks.ESCALATOR_INDICATOR.get(), "Indicator de scara rulanta");
        add(ModBlocks.PLATFORM_EDGE_SCREEN.get(), "Margine de sticla");
        add(ModBlocks.SINGLE_ELEVATOR_BUTTON.get(), "Buton simplu de lift");
        add(ModBlocks.DOUBLE_ELEVATOR_BUTTON.get(), "Buton dublu de lift");
        add(ModBlocks.FLOOR_NUMBER_SIGN.get(), "Numarul de etaje");
        // Track-end barriers and ballast each come as old and new. Ballast also has slab forms
        // whose adjectives take the feminine ending to agree with 'Placa'.
        add(ModBlocks.OLD_RAILWAY_END.get(), "Bariera veche pentru capat de linie");
        add(ModBlocks.RAILWAY_END.get(), "Bariera pentru capat de linie");
        add(ModBlocks.OLD_BALLAST.get(), "Balast vechi");
        add(ModBlocks.NEW_BALLAST.get(), "Balast proaspat");
        add(ModBlocks.OLD_BALLAST_SLAB.get(), "Placa de balast veche");
        add(ModBlocks.NEW_BALLAST_SLAB.get(), "Placa de balast proaspata");
        // Road surfaces come in three states: fresh (251-272), used (273-294) and damaged
        // (295-316). Each state has six road materials and five sidewalk materials, each as a full
        // block plus a slab: (6 + 5) x 2 = 22 entries per state and 66 in all. The builder state
        // list 'Proaspat;Uzat;Stricat' further down uses the same three words.
        add(ModBlocks.FRESH_ASPHALT_ROAD.get(), "Drum de asfalt proaspat");
        add(ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get(), "Placa de drum de asfalt proaspata");
        add(ModBlocks.FRESH_BRICK_ROAD.get(), "Drum de caramida proaspat");
        add(ModBlocks.FRESH_BRICK_ROAD_SLAB.get(), "Placa de drum de caramida proaspata");
        add(ModBlocks.FRESH_COBBLESTONE_ROAD.get(), "Drum proaspat de pietre");
        add(ModBlocks.FRESH_COBBLESTONE_ROAD_SLAB.get(), "Placa de drum de pietre proaspata");
        add(ModBlocks.FRESH_DIRT_ROAD.get(), "Drum de pamant proaspat");
        add(ModBlocks.FRESH_DIRT_ROAD_SLAB.get(), "Placa de drum de pamant proaspata");
        add(ModBlocks.FRESH_GRAVEL_ROAD.get(), "Drum de pietris proaspat");
        add(ModBlocks.FRESH_GRAVEL_ROAD_SLAB.get(), "Placa de drum de pietris proaspata");
        add(ModBlocks.FRESH_SAND_ROAD.get(), "Drum de nisip proaspat");
        add(ModBlocks.FRESH_SAND_ROAD_SLAB.get(), "Placa de drum de nisip proaspata");
        // Sidewalks are the second half of each state block. They use five materials, asphalt,
        // brick, stone, panel and quartz, against the roads' six, because there are no
        // cobblestone, dirt, gravel or sand sidewalks.
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK.get(), "Trotuar de asfalt proaspat");
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get(), "Placa de trotuar de asfalt proaspata");
        add(ModBlocks.FRESH_BRICK_SIDEWALK.get(), "Trotuar de caramida proaspat");
        add(ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get(), "Placa de trotuar de caramida proaspata");
        add(ModBlocks.FRESH_STONE_SIDEWALK.get(), "Trotuar de piatra proaspat");
        add(ModBlocks.FRESH_STONE_SIDEWALK_SLAB.get(), "Placa de trotuar de piatra proaspata");
        add(ModBlocks.FRESH_PANEL_SIDEWALK.get(), "Trotuar cu pavele proaspete");
        add(ModBlocks.FRESH_PANEL_SIDEWALK_SLAB.get(), "Placa de trotuar cu pavele proaspete");
        add(ModBlocks.FRESH_QUARTZ_SIDEWALK.get(), "Trotuar cu cuart proaspat");
        add(ModBlocks.FRESH_QUARTZ_SIDEWALK_SLAB.get(), "Placa de trotuar cu cuart proaspata");
        // The used-state group copies the fresh group's order with 'uzat' and 'uzata' in place of
        // 'proaspat' and 'proaspata'. Keeping the order identical lets the three state blocks be
        // compared line by line.
        add(ModBlocks.USED_ASPHALT_ROAD.get(), "Drum de asfalt uzat");
        add(ModBlocks.USED_ASPHALT_ROAD_SLAB.get(), "Placa de drum de asfalt uzata");
        add(ModBlocks.USED_BRICK_ROAD.get(), "Drum de caramida uzat");
        add(ModBlocks.USED_BRICK_ROAD_SLAB.get(), "Placa de drum de caramida uzata");
        add(ModBlocks.USED_COBBLESTONE_ROAD.get(), "Drum de pietre uzat");
        add(ModBlocks.USED_COBBLESTONE_ROAD_SLAB.get(), "Placa de drum de pietre uzata");
        add(ModBlocks.USED_DIRT_ROAD.get(), "Drum de pamant uzat");
        add(ModBlocks.USED_DIRT_ROAD_SLAB.get(), "Placa de drum de pamant uzata");
        add(ModBlocks.USED_GRAVEL_ROAD.get(), "Drum de pietris uzat");
        add(ModBlocks.USED_GRAVEL_ROAD_SLAB.get(), "Placa de drum de pietris uzata");
        add(ModBlocks.USED_SAND_ROAD.get(), "Drum de nisip uzat");
        add(ModBlocks.USED_SAND_ROAD_SLAB.get(), "Placa de drum de nisip uzata");
        add(ModBlocks.USED_ASPHALT_SIDEWALK.get(), "Trotuar de asfalt uzat");
        add(ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get(), "Placa de trotuar de asfalt uzata");
        add(ModBlocks.USED_BRICK_SIDEWALK.get(), "Trotuar de caramida uzat");
        add(ModBlocks.USED_BRICK_SIDEWALK_SLAB.get(), "Placa de trotuar de caramida uzata");
        add(ModBlocks.USED_STONE_SIDEWALK.get(), "Trotuar de piatra uzat");
        add(ModBlocks.USED_STONE_SIDEWALK_SLAB.get(), "Placa de trotuar de piatra uzata");
        add(ModBlocks.USED_PANEL_SIDEWALK.get(), "Trotuar de pavele uzate");
        add(ModBlocks.USED_PANEL_SIDEWALK_SLAB.get(), "Placa de trotuar de pavele uzata");
        add(ModBlocks.USED_QUARTZ_SIDEWALK.get(), "Trotuar de cuart uzat");
        add(ModBlocks.USED_QUARTZ_SIDEWALK_SLAB.get(), "Placa de trotuar de cuart uzata");
        // The damaged group repeats the order once more with 'stricat' and 'stricata'. The
        // masculine form goes with a full road or sidewalk and the feminine form with 'Placa',
        // matching the agreement used in the other two states.
        add(ModBlocks.DAMAGED_ASPHALT_ROAD.get(), "Drum de asfalt stricat");
        add(ModBlocks.DAMAGED_ASPHALT_ROAD_SLAB.get(), "Placa de drum de asfalt stricata");
        add(ModBlocks.DAMAGED_BRICK_ROAD.get(), "Drum de caramida stricat");
        add(ModBlocks.DAMAGED_BRICK_ROAD_SLAB.get(), "Placa de drum de caramida stricata");
        add(ModBlocks.DAMAGED_COBBLESTONE_ROAD.get(), "Drum de pietre stricat");
        add(ModBlocks.DAMAGED_COBBLESTONE_ROAD_SLAB.get(), "Placa de drum de pietre stricata");
        add(ModBlocks.DAMAGED_DIRT_ROAD.get(), "Drum de pamant stricat");
        add(ModBlocks.DAMAGED_DIRT_ROAD_SLAB.get(), "Placa de drum de pamant stricata");
        add(ModBlocks.DAMAGED_GRAVEL_ROAD.get(), "Drum de pietris stricat");
        add(ModBlocks.DAMAGED_GRAVEL_ROAD_SLAB.get(), "Placa de drum de pietris stricata");
        add(ModBlocks.DAMAGED_SAND_ROAD.get(), "Drum de nisip stricat");
        add(ModBlocks.DAMAGED_SAND_ROAD_SLAB.get(), "Placa de drum de nisip stricata");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get(), "Trotuar de asfalt stricat");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(), "Placa de trotuar de asfalt stricata");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK.get(), "Trotuar de caramida stricat");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get(), "Placa de trotuar de caramida stricat");
        add(ModBlocks.DAMAGED_STONE_SIDEWALK.get(), "Trotuar de piatra stricat");
        add(ModBlocks.DAMAGED_STONE_SIDEWALK_SLAB.get(), "Placa de trotuar de piatra stricata");
        add(ModBlocks.DAMAGED_PANEL_SIDEWALK.get(), "Trotuar de pavele stricat");
        add(ModBlocks.DAMAGED_PANEL_SIDEWALK_SLAB.get(), "Placa de trotuar de pavele stricata");
        add(ModBlocks.DAMAGED_QUARTZ_SIDEWALK.get(), "Trotuar de pavele stricat");
        add(ModBlocks.DAMAGED_QUARTZ_SIDEWALK_SLAB.get(), "Placa de trotuar de pavele stricata");
        // Infrastructure pieces without a shared pattern follow: charging connector, support
        // frame, tram/trolleybus crossing and speed bump. The speed bump text matches the wording
        // of BUMP_SIGN further down, which names the same obstacle.
        add(ModBlocks.CHARGING_CONNECTOR.get(), "Conector de statie de incarcare");
        add(ModBlocks.SUPPORT_FRAME.get(), "Suport de cadru metalic");
        add(ModBlocks.TRAM_TROLLEYBUS_JUNCTION.get(), "Intersectie intre linia de troleibuz si linia de tramvai");
        add(ModBlocks.SPEED_BUMP.get(), "Denivelare pentru micsorarea vitezei");
        // The two crossing light sets differ only in the bracketed lamp colour sequence: two reds
        // versus two reds and a white. The colours are the only hint in the name of how many lamps
        // each has.
        add(ModBlocks.STANDARD_RAILWAY_CROSSING_LIGHTS.get(), "Semnale luminoase pentru trecerea de cale ferata (rosu-rosu)");
        add(ModBlocks.FULL_RAILWAY_CROSSING_LIGHTS.get(), "Semnale luminoase pentru trecerea de cale ferata (rosu-rosu-alb)");
        // The elevator rails and motor blocks go with the elevator items near the end of the item
        // section and with the ptm2.elevator.* screen keys. They are separate entries because each
        // is a separate object.
        add(ModBlocks.ELEVATOR_RAILS.get(), "Sine de lift");
        add(ModBlocks.ELEVATOR_MOTOR.get(), "Motorul liftului");
        // Three station floor materials, brick, tile and old tile, each come as a full block and a
        // slab. The slab text repeats the block text after 'Placa de', giving six entries.
        add(ModBlocks.STATION_BRICK_FLOOR.get(), "Podea de caramida pentru statie");
        add(ModBlocks.STATION_BRICK_FLOOR_SLAB.get(), "Placa de podea de caramida pentru statie");
        add(ModBlocks.STATION_TILE_FLOOR.get(), "Podea de gresie pentru statie");
        add(ModBlocks.STATION_TILE_FLOOR_SLAB.get(), "Placa de podea de gresie pentru statie");
        add(ModBlocks.STATION_OLD_TILE_FLOOR.get(), "Podea veche de gresie pentru statie");
        add(ModBlocks.STATION_OLD_TILE_FLOOR_SLAB.get(), "Placa de podea veche de gresie pentru statie");
        // The platform edge pattern comes in gray, black and yellow, each with a slab. Here the
        // colour word sits at the end of the phrase, so the slab and the block end alike and
        // differ only by the leading 'Placa de'.
        add(ModBlocks.PLATFORM_EDGE_PATTERN_GRAY.get(), "Model de margine pentru platforma gri");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_GRAY.get(), "Placa de model de margine pentru platforma gri");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_BLACK.get(), "Model de margine pentru platforma negru");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_BLACK.get(), "Placa de model de margine pentru platforma negru");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_YELLOW.get(), "Model de margine pentru platfoma galben");
        add(ModBlocks.PLATFORM_EDGE_PATTERN_SLAB_YELLOW.get(), "Placa de model de margine pentru platforma galben");
        add(ModBlocks.OLD_TUNNEL_LIGHT.get(), "Lampa veche de tunel");
        add(ModBlocks.TUNNEL_LIGHT.get(), "Lampa de tunel");
        // The two temporary road edge markers share one text; the trailing digit in the field name
        // is not reflected in the name.
        add(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER1.get(), "Marcaj temporar de margine rutier");
        add(ModBlocks.TEMPORARY_ROAD_EDGE_MARKER2.get(), "Marcaj temporar de margine rutier");
        // The three noise-cancelling walls are told apart by colour or material at the end of the
        // phrase. The builder option 'noise_wall_options' near the end only chooses sides, not one
        // of these three variants.
        add(ModBlocks.GREEN_NOISE_CANCELLING_WALL.get(), "Parapet anti-zgomot verde");
        add(ModBlocks.GLASS_NOISE_CANCELLING_WALL.get(), "Parapet anti-zgomot de sticla");
        add(ModBlocks.GRAY_NOISE_CANCELLING_WALL.get(), "Parapet anti-zgomot gri");
        // Bicycle lanes follow the road-surface scheme on a smaller scale: three states, fresh,
        // used and damaged, times block and slab gives six entries. The state adjective comes
        // before 'de biciclete' rather than at the end, as it does for roads.
        add(ModBlocks.FRESH_BICYCLE_LANE.get(), "Pista proaspata de biciclete");
        add(ModBlocks.FRESH_BICYCLE_LANE_SLAB.get(), "Placa de pista proaspata de biciclete");
        add(ModBlocks.USED_BICYCLE_LANE.get(), "Pista uzata de biciclete");
        add(ModBlocks.USED_BICYCLE_LANE_SLAB.get(), "Placa de pista uzata de biciclete");
        add(ModBlocks.DAMAGED_BICYCLE_LANE.get(), "Pista stricata de biciclete");
        add(ModBlocks.DAMAGED_BICYCLE_LANE_SLAB.get(), "Placa de pista stricata de biciclete");
        // The two point blocks share the phrase 'Punct de trafic'. The transport one adds a
        // bracketed qualifier, and the ptm2.traffic_point.* keys further down hold the messages
        // about their connections.
        add(ModBlocks.TRAFFIC_POINT.get(), "Punct de trafic");
        add(ModBlocks.TRANSPORT_POINT.get(), "Punct de trafic (pentru transport)");
        add(ModBlocks.PARKING_SPACE.get(), "Loc de parcare");
        add(ModBlocks.METAL_GIRDER.get(), "Grinda metalica");

        // // Tracks start here
        add(ModBlocks.RAIL2.get(), "Sina");
        // Each track block has a _MARKER twin given the identical text. The eight track kinds
        // (RAIL2, RAIL3, RAIL4, their OLD_ forms, and both tram track kinds) therefore take
        // sixteen entries, and a new track kind needs two lines to keep the pairing.
        add(ModBlocks.RAIL2_MARKER.get(), "Sina");

        // RAIL3 and RAIL4 differ by placement, above ground versus underground, and both carry 'cu
        // curent' for a powered rail. The OLD_ versions insert 'veche' at different places in the
        // phrase, but the meaning is unchanged.
        add(ModBlocks.RAIL3.get(), "Sina supraterana cu curent");
        add(ModBlocks.RAIL3_MARKER.get(), "Sina supraterana cu curent");
        add(ModBlocks.RAIL4.get(), "Sina subterana cu curent");
        add(ModBlocks.RAIL4_MARKER.get(), "Sina subterana cu curent");

        add(ModBlocks.OLD_RAIL2.get(), "Sina veche");
        add(ModBlocks.OLD_RAIL2_MARKER.get(), "Sina veche");
        add(ModBlocks.OLD_RAIL3.get(), "Sina supraterana veche cu curent");
        add(ModBlocks.OLD_RAIL3_MARKER.get(), "Sina supraterana veche cu curent");
        add(ModBlocks.OLD_RAIL4.get(), "Sina veche subterana cu curent");
        add(ModBlocks.OLD_RAIL4_MARKER.get(), "Sina veche subterana cu curent");

        add(ModBlocks.TRAM_TRACKS.get(), "Sine de tramvai");
        add(ModBlocks.TRAM_TRACKS_MARKER.get(), "Sine de tramvai");
        add(ModBlocks.OLD_TRAM_TRACKS.get(), "Sine vechi de tramvai");
        add(ModBlocks.OLD_TRAM_TRACKS_MARKER.get(), "Sine vechi de tramvai");
        // // Tracks end here
        add(ModBlocks.METAL_BENCH.get(), "Banca de metal");
        // Benches and bins: the two modern bins share 'Cos de gunoi' and are told apart by the
        // bracketed light or dark shade rather than by a colour name.
        add(ModBlocks.WOODEN_BENCH.get(), "Banca de lemn");
        add(ModBlocks.BUS_STOP_BENCH.get(), "Banca de statie de autobuz");
        add(ModBlocks.OLD_BIN.get(), "Cos de gunoi vechi");
        add(ModBlocks.MODERN_LIGHT_BIN.get(), "Cos de gunoi (deschis)");
        add(ModBlocks.MODERN_DARK_BIN.get(), "Cos de gunoi (inchis)");
        // Thirteen line sign colours follow, each as 'Semn de linie' plus a masculine colour
        // phrase. The light/dark pairs for pink, green and blue add 'deschis' or 'inchis' after
        // the colour.
        add(ModBlocks.LIGHT_PINK_LINE_SIGN.get(), "Semn de linie roz deschis");
        add(ModBlocks.DARK_PINK_LINE_SIGN.get(), "Semn de linie roz inchis");
        add(ModBlocks.PURPLE_LINE_SIGN.get(), "Semn de linie mov");
        add(ModBlocks.RED_LINE_SIGN.get(), "Semn de linie rosu");
        add(ModBlocks.ORANGE_LINE_SIGN.get(), "Semn de linie portocaliu");
        add(ModBlocks.YELLOW_LINE_SIGN.get(), "Semn de linie galben");
        add(ModBlocks.LIGHT_GREEN_LINE_SIGN.get(), "Semn de linie verde deschis");
        add(ModBlocks.DARK_GREEN_LINE_SIGN.get(), "Semn de linie verde inchis");
        add(ModBlocks.LIGHT_BLUE_LINE_SIGN.get(), "Semn de linie albastru deschis");
        add(ModBlocks.DARK_BLUE_LINE_SIGN.get(), "Semn de linie albastru inchis");
        add(ModBlocks.BROWN_LINE_SIGN.get(), "Semn de linie maro");
        add(ModBlocks.GRAY_LINE_SIGN.get(), "Semn de linie gri");
        add(ModBlocks.BLACK_LINE_SIGN.get(), "Semn de linie negru");
        // Standalone road signs follow before the regulatory section. Some here, such as
        // STOP_SIGN, share text with blocks elsewhere, like STOP_MARKER_SIGN's 'Semn de stop';
        // they stay distinct entries because the block objects differ.
        add(ModBlocks.ROAD_CLOSED.get(), "Semn rutier drum inchis");
        add(ModBlocks.UNDERGROUND_SPEED.get(), "Limita de viteza pentru metrou");
        add(ModBlocks.SPEED_SIGN.get(), "Semn de limita de viteza");
        add(ModBlocks.GIVE_WAY_SIGN.get(), "Semn cedeaza trecerea");
        add(ModBlocks.KEEP_RIGHT_SIGN.get(), "Semn tine dreapta");
        add(ModBlocks.KEEP_LEFT_SIGN.get(), "Semn tine stanga");
        add(ModBlocks.MAIN_ROAD_SIGN.get(), "Semn Drum cu prioritate");
        add(ModBlocks.ROADWORKS_SIGN.get(), "Semn drum in lucru");
        add(ModBlocks.ROADWORKS_TEMPORARY_SIGN.get(), "Semn drum in lucru (temporar)");
        add(ModBlocks.NO_ENTRY_SIGN.get(), "Semn nu intrati");
        add(ModBlocks.STOP_SIGN.get(), "Semn de stop");
        add(ModBlocks.PARKING_SIGN.get(), "Semn parcare");
        add(ModBlocks.CITY_IN_SIGN.get(), "Semn intrare in oras");
        add(ModBlocks.CITY_OUT_SIGN.get(), "Semn iesire din oras");
        // The two pairs of sharp curve signs share their texts. The digit 2 variants differ from
        // the first pair only in the field name, so the names cannot tell them apart.
        add(ModBlocks.SHARP_RIGHT_SIGN.get(), "Semn curba stransa la dreapta");
        add(ModBlocks.SHARP_LEFT_SIGN.get(), "Semn curba stransa la stanga");
        add(ModBlocks.SHARP_RIGHT_SIGN2.get(), "Semn curba stransa la dreapta");
        add(ModBlocks.SHARP_LEFT_SIGN2.get(), "Semn curba stransa la stanga");
        add(ModBlocks.BLUE_NAME_SIGN.get(), "Semn albastru");
        add(ModBlocks.YELLOW_NAME_SIGN.get(), "Semn galben");
        add(ModBlocks.GREEN_NAME_SIGN.get(), "Semn verde");
        add(ModBlocks.BROWN_NAME_SIGN.get(), "Semne maro");
        add(ModBlocks.RED_NAME_SIGN.get(), "Semn nume ro\u0219u");
        add(ModBlocks.BLACK_NAME_SIGN.get(), "Semne negre");
        add(ModBlocks.WHITE_NAME_SIGN.get(), "Semne albe");

        // Regulatory signs start here
        add(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_TEMPORARY_SIGN.get(),
                "Interzis vehiculelor care transporta substante de natura sa polueze apele (temporar)");
        // Regulatory signs mostly come in pairs: a permanent sign and a _TEMPORARY_ one whose text
        // repeats the permanent wording plus ' (temporar)'. The long prohibitions are split across
        // two source lines, but that is only layout; the call still receives one string.
        add(ModBlocks.NO_VEHICLES_WATER_POLLUTANTS_SIGN.get(),
                "Interzis vehiculelor care transporta substante de natura sa polueze apele");
        add(ModBlocks.NO_VEHICLES_EXPLOSIVES_TEMPORARY_SIGN.get(),
                "Interzis vehiculelor care transporta substante explozibile sau usor inflamabile (temporar)");
        add(ModBlocks.NO_VEHICLES_EXPLOSIVES_SIGN.get(),
                "Interzis vehiculelor care transporta substante explozibile sau usor inflamabile");
        add(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_TEMPORARY_SIGN.get(),
                "Interzis vehiculelor care transporta marfuri periculoase (temporar)");
        add(ModBlocks.NO_VEHICLES_DANGEROUS_GOODS_SIGN.get(), "Interzis vehiculelor ce transporta marfuri periculoase");
        // The base vehicle ban has the shortest text in this family. The more specific bans keep
        // its 'Interzis vehiculelor' opening and add the vehicle condition after it, so they sort
        // and read as variants of it.
        add(ModBlocks.NO_VEHICLES_SIGN.get(), "Interzis vehiculelor");
        add(ModBlocks.NO_U_TURN_TEMPORARY_SIGN.get(), "Nu intoarceti (temporar)");
        add(ModBlocks.NO_U_TURN_SIGN.get(), "Nu intoarceti");
        add(ModBlocks.NO_STOPPING_SIGN.get(), "Oprire interzisa");
        add(ModBlocks.NO_VEHICLES_TRAILER_SIGN.get(), "Interzis vehiculelor impinse sau trase cu mana");
        add(ModBlocks.NO_RIGHT_TURN_TEMPORARY_SIGN.get(), "Interzis la dreapta (temporar)");
        add(ModBlocks.NO_PEDASTRIANS_TEMPORARY_SIGN.get(), "Interzis pietonilor (temporar)");
        add(ModBlocks.NO_PEDASTRIANS_SIGN.get(), "Interzis pietonilor");
        add(ModBlocks.NO_CYCLES_TEMPORARY_SIGN.get(), "Interzis bicicletelor (temporar)");
        add(ModBlocks.NO_CYCLES_SIGN.get(), "Interzis bicicletelor");
        add(ModBlocks.NO_PARKING_SIGN.get(), "Nu parcati");
        add(ModBlocks.NO_OVERTAKING_TEMPORARY_SIGN.get(), "Depasire interzisa (temporar)");
        // _END_ variants open with 'Sfarsitul' and then restate what ends, as here for overtaking
        // and just below for heavy-vehicle overtaking. This keeps an end sign readable without its
        // start sign beside it.
        add(ModBlocks.NO_OVERTAKING_END_SIGN.get(), "Sfarsitul interzicerii de a depasi");
        add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_TEMPORARY_SIGN.get(),
                "Depasire interzisa pentru vehiculele de mare tonaj (temporar)");
        add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_END_SIGN.get(),
                "Sfarsitul interzicerii de a depasi pentru vehiculele de mare tonaj");
        add(ModBlocks.NO_RIGHT_TURN_SIGN.get(), "Interzis la dreapta");
        add(ModBlocks.NO_VEHICLES_TRAILER_TEMPORARY_SIGN.get(), "Interzis vehiculelor impinse sau trase cu mana");
        add(ModBlocks.NO_VEHICLES_TEMPORARY_SIGN.get(), "Interzis vehiculelor (temporar)");
        // The one-way start and end signs here, and the later MOTORWAY, MINIMUM_SPEED and
        // MAIN_ROAD pairs, keep the same start/end pattern of a plain name followed by a
        // 'Sfarsit...' name.
        add(ModBlocks.ONE_WAY_SIGN.get(), "Semn Sens unic");
        add(ModBlocks.ONE_WAY_END_SIGN.get(), "Semn sfarsitul drumului cu sens unic");
        // The road-narrows signs come in three shapes (no digit, 2, 3), each permanent and
        // temporary. All six reuse 'Drum ingustat', so the shape shows only in the field name.
        add(ModBlocks.ROAD_NARROWS_TEMPORARY_SIGN.get(), "Drum ingustat (temporar)");
        add(ModBlocks.ROAD_NARROWS3_TEMPORARY_SIGN.get(), "Drum ingustat (temporar)");
        add(ModBlocks.ROAD_NARROWS3_SIGN.get(), "Drum ingustat");
        add(ModBlocks.ROAD_NARROWS2_TEMPORARY_SIGN.get(), "Drum ingustat (temporar)");
        add(ModBlocks.ROAD_NARROWS2_SIGN.get(), "Drum ingustat");
        add(ModBlocks.ROAD_NARROWS_SIGN.get(), "Drum ingustat");
        add(ModBlocks.PRIORITY_OVER_ONCOMING_TRAFFIC_SIGN.get(), "Prioritate pentru sensul opus");
        add(ModBlocks.PEDESTRIAN_ZONE_SIGN.get(), "Zona pietonala");
        // Four pedestrian crossing variants, numbered 1 to 4, share one text. PEDESTRIANS_SIGN
        // right after is a different sign, for pedestrians in general, and has its own one-word
        // text.
        add(ModBlocks.PEDESTRIAN_CROSSING4_SIGN.get(), "Trecere de pietoni");
        add(ModBlocks.PEDESTRIAN_CROSSING3_SIGN.get(), "Trecere de pietoni");
        add(ModBlocks.PEDESTRIAN_CROSSING2_SIGN.get(), "Trecere de pietoni");
        add(ModBlocks.PEDESTRIAN_CROSSING1_SIGN.get(), "Trecere de pietoni");
        add(ModBlocks.PEDESTRIANS_SIGN.get(), "Pietoni");
        add(ModBlocks.PASS_EITHER_SIDE_SIGN.get(), "Ocoliti prin ambele parti");
        add(ModBlocks.PARKING_GARAGE_SIGN.get(), "Nu parcati! Garaj!");
        add(ModBlocks.OTHER_DANGER_SIGN.get(), "Alte pericole");
        add(ModBlocks.OPENING_BRIDGE_SIGN.get(), "Pod mobil");
        add(ModBlocks.NO_OVERTAKING_HEAVY_VEHICLES_SIGN.get(), "Depasire interzisa pentru vehiculele de mare tonaj");
        add(ModBlocks.ROUNDABOUT_SIGN.get(), "Sens giratoriu");
        add(ModBlocks.NO_OVERTAKING_SIGN.get(), "Depasire interzisa");
        add(ModBlocks.NO_MOTOR_VEHICLES_SIGN.get(), "Interzis vehiculelor cu motor");
        // The level crossing signs differ by 'prevazuta cu bariere' versus 'fara bariere', that is
        // with or without barriers. The APPROACHING_RAILWAY and RAILWAY_CROSSING signs further
        // down use yet other wording for related crossings.
        add(ModBlocks.LEVEL_CROSSING_WITH_BARRIERS_SIGN.get(), "Trecere de cale ferata prevazuta cu bariere");
        add(ModBlocks.LEVEL_CROSSING_WITHOUT_BARRIERS_SIGN.get(), "Trecere de cale ferata fara bariere");
        add(ModBlocks.ICE_OR_SNOW_SIGN.get(), "Zapada sau polei");
        add(ModBlocks.HOSPITAL_SIGN.get(), "Spital");
        add(ModBlocks.HOME_ZONE_END_SIGN.get(), "Sfarsitul zonei rezidentiale");
        add(ModBlocks.LOOSE_SURFACE_MATERIAL_SIGN.get(), "Improscare cu pietre");
        add(ModBlocks.HOME_ZONE_SIGN.get(), "Zona rezidentiala");
        add(ModBlocks.HEIGHT_LIMIT_SIGN.get(), "Inaltime maxima");
        add(ModBlocks.STRAIGHT_SIGN.get(), "Inainte");
        add(ModBlocks.STRAIGHT_RIGHT_SIGN.get(), "Inainte sau la dreapta");
        add(ModBlocks.GIVE_WAY_TO_ONCOMING_TEMPORARY_SIGN.get(), "Drum prioritar pentru sensul opus (temporar)");
        add(ModBlocks.GIVE_WAY_TO_ONCOMING_SIGN.get(), "Drum prioritar pentru sensul opus");
        add(ModBlocks.FUEL_STATION_SIGN.get(), "Benzinarie");
        add(ModBlocks.FOOTPATH_SIGN.get(), "Pista de pietoni");
        add(ModBlocks.FOOTPATH_END_SIGN.get(), "Sfarsitul pistei de pietoni");
        add(ModBlocks.CYCLE_PATH_END_SIGN.get(), "Sfarsitul pistei de biciclete");
        // The combined path signs come in universal, left and right forms, each with an _END_
        // twin. The left and right texts state which side the footpath is on, so four of the six
        // entries spell out a side.
        add(ModBlocks.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), "Pista de pietoni si biciclete");
        add(ModBlocks.UNIVERSAL_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(), "Sfarsitul pistei de pietoni si biciclete");
        add(ModBlocks.LEFT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), "Pista de pietoni pe stanga si pista de biciclete");
        add(ModBlocks.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_SIGN.get(), "Pista de pietoni pe dreapta si pista de biciclete");
        add(ModBlocks.LEFT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(),
                "Sfarsitul pistei de pietoni pe stanga si pistei de biciclete");
        add(ModBlocks.RIGHT_PEDESTRIAN_AND_CYCLE_PATH_END_SIGN.get(),
                "Sfarsitul pistei de pietoni pe dreapta si pistei de biciclete");
        add(ModBlocks.FOG_SIGN.get(), "Ceata");
        // The height and width limit signs have temporary forms, but their texts use 'Limita de
        // inaltime' while the permanent height sign above says 'Inaltime maxima'. The pair is
        // therefore not a plain 'permanent plus (temporar)' copy like most pairs.
        add(ModBlocks.HEIGHT_LIMIT_TEMPORARY_SIGN.get(), "Limita de inaltime (temporar)");
        add(ModBlocks.LOOSE_SURFACE_MATERIAL_TEMPORARY_SIGN.get(), "Improscare cu pietre (temporar)");
        add(ModBlocks.LOW_FLYING_AIRCRAFT_SIGN.get(), "Aeroport");
        add(ModBlocks.NO_MOTORCYCLES_TEMPORARY_SIGN.get(), "Interzis motocicletelor (temporar)");
        add(ModBlocks.NO_MOTORCYCLES_SIGN.get(), "Interzis motocicletelor");
        add(ModBlocks.NO_MOPEDS_TEMPORARY_SIGN.get(), "Interzis mopedelor (temporar)");
        add(ModBlocks.NO_MOPEDS_SIGN.get(), "Interzis mopedelor");
        add(ModBlocks.NO_LEFT_TURN_TEMPORARY_SIGN.get(), "Interzis la stanga (temporar)");
        add(ModBlocks.NO_LEFT_TURN_SIGN.get(), "Interzis la stanga");
        add(ModBlocks.NO_HONKING_TEMPORARY_SIGN.get(), "Nu claxonati (temporar)");
        // The honking ban has permanent, temporary and end forms. The end text names a zone,
        // unlike the 'Nu claxonati' wording of the other two.
        add(ModBlocks.NO_HONKING_END_SIGN.get(), "Sfarsitul zonei de interzicere a claxonarii");
        add(ModBlocks.NO_HONKING_SIGN.get(), "Nu claxonati");
        // The bans on heavy vehicles, buses, animal-drawn and agricultural vehicles follow the
        // same permanent/temporary pairing. In each pair the temporary line comes first in the
        // source.
        add(ModBlocks.NO_HEAVY_VEHICLES_TEMPORARY_SIGN.get(), "Interzis vehiculelor de mare tonaj (temporar)");
        add(ModBlocks.NO_HEAVY_VEHICLES_SIGN.get(), "Interzis vehiculelor de mare tonaj");
        add(ModBlocks.NO_BUSES_TEMPORARY_SIGN.get(), "Interzis autobuzelor (temporar)");
        add(ModBlocks.NO_BUSES_SIGN.get(), "Interzis autobuzelor");
        add(ModBlocks.NO_ANIMAL_VEHICLES_TEMPORARY_SIGN.get(), "Interzis vehiculelor cu tractiune animala (temporar)");
        add(ModBlocks.NO_ANIMAL_VEHICLES_SIGN.get(), "Interzis vehiculelor cu tractiune animala");
        add(ModBlocks.NO_AGRICULTURAL_VEHICLES_TEMPORARY_SIGN.get(), "Interzis vehiculelor de agricultura (temporar)");
        add(ModBlocks.NO_AGRICULTURAL_VEHICLES_SIGN.get(), "Interzis vehiculelor de agricultura");
        add(ModBlocks.MOTORWAY_END_SIGN.get(), "Sfarsit de autostrada");
        add(ModBlocks.MOTORWAY_SIGN.get(), "Autostrada");
        add(ModBlocks.MINIMUM_SPEED_END_SIGN.get(), "Sfarsitul limitei minime de viteza");
        add(ModBlocks.MINIMUM_SPEED_SIGN.get(), "Limita minima de viteza");
        add(ModBlocks.MAIN_ROAD_END_SIGN.get(), "Semm sfarsitul drumului cu prioritate");
        add(ModBlocks.NO_MOTOR_VEHICLES_TEMPORARY_SIGN.get(), "Fara vehicule cu motor (temporar)");
        // Second variants of roundabout, series-of-curves and tunnel signs reuse their first
        // variant's text exactly, so as with the other digit-suffixed signs the variant number
        // never shows in the name.
        add(ModBlocks.ROUNDABOUT2_SIGN.get(), "Sens giratoriu");
        add(ModBlocks.SERIES_OF_CURVES_SIGN.get(), "Serie de curbe");
        add(ModBlocks.SERIES_OF_CURVES2_SIGN.get(), "Serie de curbe");
        add(ModBlocks.LEFT2_SIGN.get(), "Vireaza la stanga");
        add(ModBlocks.TUNNEL2_SIGN.get(), "Tunel");
        add(ModBlocks.TUNNEL_SIGN.get(), "Tunel");
        // Regulatory signs end here

        // Additional info signs start here
        add(ModBlocks.TROLLEYBUS_STOP_SIGN.get(), "Statie de troleibuz");
        // Stop signs for trolleybus and tram name the stop type. The TRAMS_SIGN and
        // TRAFFIC_SIGNALS_SIGN warnings that follow are warnings about trams and signals ahead,
        // not stop markers.
        add(ModBlocks.TRAM_STOP_SIGN.get(), "Statie de tramvai");
        add(ModBlocks.TRAMS_SIGN.get(), "Tramvaie");
        add(ModBlocks.TRAFFIC_SIGNALS_SIGN.get(), "Semafor");
        add(ModBlocks.TRAFFIC_QUEUES_TEMPORARY_SIGN.get(), "Drum aglomerat (temporar)");
        add(ModBlocks.TRAFFIC_QUEUES_SIGN.get(), "Drum aglomerat");
        add(ModBlocks.TAXI_STAND_SIGN.get(), "Statie de taximetre");
        add(ModBlocks.STEEP_DESCENT_SIGN.get(), "Coborare");
        add(ModBlocks.STEEP_ASCENT_SIGN.get(), "Urcare");
        // Six approach countdown posts, three on the left and three on the right, all share one
        // text. The 3-2-1 step and the side live only in the field names.
        add(ModBlocks.APPROACHING_RAILWAY_LEFT3_SIGN.get(), "Trecere la nivel cu cale ferata in fata");
        add(ModBlocks.APPROACHING_RAILWAY_LEFT2_SIGN.get(), "Trecere la nivel cu cale ferata in fata");
        add(ModBlocks.APPROACHING_RAILWAY_LEFT1_SIGN.get(), "Trecere la nivel cu cale ferata in fata");
        add(ModBlocks.APPROACHING_RAILWAY_RIGHT3_SIGN.get(), "Trecere la nivel cu cale ferata in fata");
        add(ModBlocks.APPROACHING_RAILWAY_RIGHT2_SIGN.get(), "Trecere la nivel cu cale ferata in fata");
        add(ModBlocks.APPROACHING_RAILWAY_RIGHT1_SIGN.get(), "Trecere la nivel cu cale ferata in fata");
        // Edge markers come in left and right forms, each with a danger version that inserts
        // 'pentru pericole' before the side word.
        add(ModBlocks.LEFT_EDGE_SIGN.get(), "Baliza directionala stanga");
        add(ModBlocks.DANGEROUS_LEFT_EDGE_SIGN.get(), "Baliza directionala pentru pericole stanga");
        add(ModBlocks.RIGHT_EDGE_SIGN.get(), "Baliza directionala dreapta");
        add(ModBlocks.DANGEROUS_RIGHT_EDGE_SIGN.get(), "Baliza directionala pentru pericole dreapta");
        add(ModBlocks.SPLIT_AHEAD_SIGN.get(), "Despartire in fata");
        add(ModBlocks.SPEED_END_SIGN.get(), "Sfarsitul limitei de viteza");
        // The soft verges, slippery surface and series-of-curves signs have temporary variants.
        // The series-of-curves temporary text uses 'Succesiune' while the permanent signs above
        // say 'Serie', so wording is not always copied between the permanent and temporary forms.
        add(ModBlocks.SOFT_VERGES_TEMPORARY_SIGN.get(), "Acostament periculos (temporar)");
        add(ModBlocks.SOFT_VERGES_SIGN.get(), "Acostament periculos");
        add(ModBlocks.SLIPPERY_SURFACE_TEMPORARY_SIGN.get(), "Drum lunecos (temporar)");
        add(ModBlocks.SLIPPERY_SURFACE_SIGN.get(), "Drum lunecos");
        add(ModBlocks.SERIES_OF_CURVES_TEMPORARY_SIGN.get(), "Succesiune de curbe (temporar)");
        add(ModBlocks.SERIES_OF_CURVES2_TEMPORARY_SIGN.get(), "Succesiune de curbe (temporar)");
        add(ModBlocks.LEFT_RIGHT_SIGN.get(), "La stnaga sau la dreapta");
        add(ModBlocks.FIRST_AID_SIGN.get(), "Primul ajutor");
        // LEFT_SIGN and RIGHT_SIGN describe a junction with a one-way road on that side, while
        // LEFT2_SIGN and RIGHT2_SIGN elsewhere use turning wording. The field names alone do not
        // reveal which meaning a sign has.
        add(ModBlocks.LEFT_SIGN.get(), "Intersectie cu drum cu sens unic la stanga");
        add(ModBlocks.RIGHT_SIGN.get(), "Intersecite cu drum cu sens unic la dreapta");
        add(ModBlocks.U_TURN_SIGN.get(), "Intoarceti");
        add(ModBlocks.U_TURN_SIGN2.get(), "Intoarceti");
        add(ModBlocks.TWO_WAY_TRAFFIC_SIGN.get(), "Drum cu doua sensuri");
        add(ModBlocks.WILD_ANIMALS_SIGN.get(), "Animale");
        add(ModBlocks.WIDTH_LIMIT_TEMPORARY_SIGN.get(), "Limita de latime (temporar)");
        add(ModBlocks.WIDTH_LIMIT_SIGN.get(), "Limita de latime");
        // The four walkway signs use up/down and left/right in their field names, but the texts
        // map them to ahead, back and left. Both LEFT variants share one text.
        add(ModBlocks.WALKWAY_RIGHT_UP_SIGN.get(), "Pasarela inainte");
        add(ModBlocks.WALKWAY_RIGHT_DOWN_SIGN.get(), "Pasarela inapoi");
        add(ModBlocks.WALKWAY_LEFT_UP_SIGN.get(), "Pasarela in stanga");
        add(ModBlocks.WALKWAY_LEFT_DOWN_SIGN.get(), "Pasarela in stanga");
        add(ModBlocks.UNPROTECTED_WATER_TEMPORARY_SIGN.get(), "Chei (temporar)");
        add(ModBlocks.UNPROTECTED_WATER_SIGN.get(), "Chei");
        add(ModBlocks.UNEVEN_SURFACE_TEMPORARY_SIGN.get(), "Drum cu denivelari (temporar)");
        add(ModBlocks.UNEVEN_SURFACE_SIGN.get(), "Drum cu denivelari");
        add(ModBlocks.RIGHT2_SIGN.get(), "Obligatoriu la dreapta");
        add(ModBlocks.FALLING_ROCKS_TEMPORARY_SIGN.get(), "Caderi de pietre (temproar)");
        add(ModBlocks.FALLING_ROCKS_SIGN.get(), "Caderi de pietre");
        add(ModBlocks.EXPRESSWAY_END_SIGN.get(), "Sfarsit de drum expres");
        add(ModBlocks.BUS_STOP_SIGN.get(), "Statie de autobuz");
        // Platform information signs: the blue versions add '(albastru)' after the plain text. The
        // schedule sign has no blue variant here, and its key ptm2.platform_schedule_sign.select
        // further down labels its selection screen.
        add(ModBlocks.PLATFORM_LINES_SIGN.get(), "Linii de platforma");
        add(ModBlocks.BLUE_PLATFORM_LINES_SIGN.get(), "Linii de platforma (albastru)");
        add(ModBlocks.PLATFORM_DESTINATIONS_SIGN.get(), "Destinatia liniilor de platforma");
        add(ModBlocks.BLUE_PLATFORM_DESTINATIONS_SIGN.get(), "Destinatia liniilor de platforma (albastru)");
        add(ModBlocks.PLATFORM_SCHEDULE_SIGN.get(), "Programul liniilor de platforma");
        add(ModBlocks.CHILDREN_SIGN.get(), "Copii");
        add(ModBlocks.EXPRESSWAY_SIGN.get(), "Drum expres");
        add(ModBlocks.EMERGENCY_SIGN.get(), "Semn zona pentru urgenta");
        add(ModBlocks.DOMESTIC_ANIMALS_SIGN.get(), "Animale");
        add(ModBlocks.DIP_SIGN.get(), "Drum foarte jos");
        add(ModBlocks.DEAD_END_SIGN.get(), "Drum inchis");
        add(ModBlocks.CYCLISTS_SIGN.get(), "Biciclisti");
        // The cyclist warning sign and the cycle-street sign share the noun and are told apart by
        // the bracketed '(rutier)'. The two cycle crossing variants share one text.
        add(ModBlocks.CYCLE_STREET_SIGN.get(), "Biciclisti (rutier)");
        add(ModBlocks.CYCLE_PATH_SIGN.get(), "Pista de biciclete");
        add(ModBlocks.CYCLE_CROSSING2_SIGN.get(), "Trecere de biciclete");
        add(ModBlocks.CYCLE_CROSSING_SIGN.get(), "Trecere de biciclete");
        // The curve signs come in two shapes, each permanent and temporary. All four use 'Curba',
        // so the shape only shows in the field name.
        add(ModBlocks.CURVE_TEMPORARY_SIGN.get(), "Curba (temporar)");
        add(ModBlocks.CURVE2_TEMPORARY_SIGN.get(), "Curba (temporar)");
        add(ModBlocks.CURVE2_SIGN.get(), "Curba");
        add(ModBlocks.CURVE_SIGN.get(), "Curba");
        add(ModBlocks.CROSSWINDS_SIGN.get(), "Vant lateral");
        // The priority crossroads sign has its own text, while three plain crossroads variants
        // share 'Intersectie'. That word is also the map editor's intersection label further down.
        add(ModBlocks.CROSSROADS_PRIORITY_SIGN.get(), "Prioritate in intersectie");
        add(ModBlocks.CROSSROADS3_SIGN.get(), "Intersectie");
        add(ModBlocks.CROSSROADS2_SIGN.get(), "Intersectie");
        add(ModBlocks.CROSSROADS_SIGN.get(), "Intersectie");
        add(ModBlocks.STRAIGHT_LEFT_SIGN.get(), "Inainte sau la stanga");
        add(ModBlocks.BRIDLE_PATH_SIGN.get(), "Permis pentru cai");
        add(ModBlocks.BUMP_SIGN.get(), "Denivelare de limitare a vitezei");
        add(ModBlocks.BUMP2_SIGN.get(), "Denivelare de limitare a vitezei");
        add(ModBlocks.BUS_LANE_SIGN.get(), "Banda dedicata autobuzelor");
        add(ModBlocks.BUS_LANE_END_SIGN.get(), "Sfarsitul benzii dedicate autobuzelor");
        add(ModBlocks.ADVISORY_SPEED_SIGN.get(), "Viteza recomandata");
        add(ModBlocks.ALL_RESTRICTIONS_END_SIGN.get(), "Sfarsitul tuturor restrictiilor");
        add(ModBlocks.ELECTRICITY_SIGN.get(), "Curent de inalta tensiune");
        // The one-way and two-way railway signs name single and double crossings. The five
        // RAILWAY_CROSSING variants that follow share one text among themselves.
        add(ModBlocks.ONE_WAY_RAILWAY_SIGN.get(), "Trecere de cale ferata simpla");
        add(ModBlocks.TWO_WAY_RAILWAY_SIGN.get(), "Trecere de cale ferata dubla");
        add(ModBlocks.STOP_REASON_SIGN.get(), "Semn Stop cu un motiv");
        add(ModBlocks.BUS_SIGN.get(), "Semn de autobuz");
        add(ModBlocks.TRUCK_SIGN.get(), "Semn de camion");
        add(ModBlocks.CAR_SIGN.get(), "Semn de masina");
        add(ModBlocks.RAILWAY_CROSSING1_SIGN.get(), "Semn trecere la nivel cu cale ferata");
        add(ModBlocks.RAILWAY_CROSSING2_SIGN.get(), "Semn trecere la nivel cu cale ferata");
        add(ModBlocks.RAILWAY_CROSSING3_SIGN.get(), "Semn trecere la nivel cu cale ferata");
        add(ModBlocks.RAILWAY_CROSSING4_SIGN.get(), "Semn trecere la nivel cu cale ferata");
        add(ModBlocks.RAILWAY_CROSSING5_SIGN.get(), "Semn trecere la nivel cu cale ferata");
        // Colour variants of the additional panels follow in four groups of seven colours: info,
        // text, number and small number, 28 entries in all. Within a group the colour order
        // changes from one group to the next, so a colour is found by reading rather than by
        // position.
        add(ModBlocks.WHITE_ADDITIONAL_INFO_SIGN.get(), "Semn de tip informatii aditional alb");
        add(ModBlocks.YELLOW_ADDITIONAL_INFO_SIGN.get(), "Semn de tip informatii aditional galben");
        add(ModBlocks.BLACK_ADDITIONAL_INFO_SIGN.get(), "Semn adi\u021bional de informa\u021bii negru");
        add(ModBlocks.BLUE_ADDITIONAL_INFO_SIGN.get(), "Semn adi\u021bional de informa\u021bii albastru");
        add(ModBlocks.GREEN_ADDITIONAL_INFO_SIGN.get(), "Semn adi\u021bional de informa\u021bii verde");
        add(ModBlocks.BROWN_ADDITIONAL_INFO_SIGN.get(), "Semn adi\u021bional de informa\u021bii maro");
        add(ModBlocks.RED_ADDITIONAL_INFO_SIGN.get(), "Semn adi\u021bional de informa\u021bii ro\u0219u");
        add(ModBlocks.WHITE_ADDITIONAL_TEXT_SIGN.get(), "Semn aditional de tip text alb");
        add(ModBlocks.BLUE_ADDITIONAL_TEXT_SIGN.get(), "Semn aditional de tip text albastru");
        add(ModBlocks.GREEN_ADDITIONAL_TEXT_SIGN.get(), "Semn adi\u021bional de text verde");
        add(ModBlocks.YELLOW_ADDITIONAL_TEXT_SIGN.get(), "Semn aditional de tip text galben");
        add(ModBlocks.BROWN_ADDITIONAL_TEXT_SIGN.get(), "Semn aditional de tip text maro");
        add(ModBlocks.BLACK_ADDITIONAL_TEXT_SIGN.get(), "Semn aditional de tip text negru");
        add(ModBlocks.RED_ADDITIONAL_TEXT_SIGN.get(), "Semn aditional de tip text rosu");
        add(ModBlocks.WHITE_ADDITIONAL_NUMBER_SIGN.get(), "Semn aditional de numar alb");
        add(ModBlocks.BLUE_ADDITIONAL_NUMBER_SIGN.get(), "Semn aditional de numar albastru");
        add(ModBlocks.GREEN_ADDITIONAL_NUMBER_SIGN.get(), "Semn adi\u021bional de num\u0103r verde");
        add(ModBlocks.BROWN_ADDITIONAL_NUMBER_SIGN.get(), "Semn adi\u021bional de num\u0103r maro");
        add(ModBlocks.BLACK_ADDITIONAL_NUMBER_SIGN.get(), "Semn adi\u021bional de num\u0103r negru");
        add(ModBlocks.RED_ADDITIONAL_NUMBER_SIGN.get(), "Semn adi\u021bional de num\u0103r ro\u0219u");
        add(ModBlocks.YELLOW_ADDITIONAL_NUMBER_SIGN.get(), "Semn adi\u021bional de num\u0103r galben");
        // The small number signs follow the same seven colours. The red one's text ends with a
        // space inside the quotes, and that space is part of the stored value.
        add(ModBlocks.BLUE_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r albastru");
        add(ModBlocks.WHITE_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r alb");
        add(ModBlocks.GREEN_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r verde");
        add(ModBlocks.BROWN_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r maro");
        add(ModBlocks.RED_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r ro\u0219u ");
        add(ModBlocks.BLACK_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r negru");
        add(ModBlocks.YELLOW_SMALL_NUMBER_SIGN.get(), "Semn mic de num\u0103r galben");
        // A string key sits inside an object-keyed run because the label it names, for the arrow
        // option of the additional number sign, is not a block object of its own. It has to be
        // typed in full.
        add("ptm2.additional_number_sign.arrows", "Sageata");
        // The colourful platform line sign and its wide form differ by the trailing 'alungita'
        // (elongated). The closed-platform sign relates to the 'PLATFOMA INCHISA' text that the
        // sign keys near the end hold for the sign face.
        add(ModBlocks.COLORFUL_PLATFORM_LINES_SIGN.get(), "Semn de platforma colorata");
        add(ModBlocks.WIDE_COLORFUL_PLATFORM_LINES_SIGN.get(), "Semn de platforma colorata alungita");
        add(ModBlocks.PLATFORM_CLOSED_SIGN.get(), "Platforma inchisa");
        // Lane-start and lane-end signs come in left and right forms with a digit 2 variant each.
        // The variants share text, so each of the four phrases covers two blocks.
        add(ModBlocks.LANE_STARTS_LEFT_SIGN.get(), "Banda la stanga");
        add(ModBlocks.LANE_STARTS_LEFT2_SIGN.get(), "Banda la stanga");
        add(ModBlocks.LANE_STARTS_RIGHT_SIGN.get(), "Banda la dreapta");
        add(ModBlocks.LANE_STARTS_RIGHT2_SIGN.get(), "Banda la dreapta");
        add(ModBlocks.LANE_ENDS_LEFT_SIGN.get(), "Sfarsit de banda la stanga");
        add(ModBlocks.LANE_ENDS_LEFT2_SIGN.get(), "Sfarsit de banda la stanga");
        add(ModBlocks.LANE_ENDS_RIGHT_SIGN.get(), "Sfarsit de banda la dreapta");
        add(ModBlocks.LANE_ENDS_RIGHT2_SIGN.get(), "Sfarsit de banda la dreapta");
        // Lane direction signs mostly pair a plain sign with a _BLUE_ twin of the same text. The
        // diagonal-left pair differs: the plain one says 'Banda diagonal' while the blue one says
        // 'Ocolire'.
        add(ModBlocks.LANE_DIAG_LEFT_SIGN.get(), "Banda diagonal la stanga");
        add(ModBlocks.LANE_DIAG_LEFT_BLUE_SIGN.get(), "Ocolire la stanga");
        add(ModBlocks.LANE_DIAG_RIGHT_SIGN.get(), "Ocolire la dreapta");
        add(ModBlocks.LANE_DIAG_RIGHT_BLUE_SIGN.get(), "Ocolire la dreapta");
        add(ModBlocks.LANE_LEFT_SIGN.get(), "Stanga");
        add(ModBlocks.LANE_LEFT_BLUE_SIGN.get(), "Stanga");
        add(ModBlocks.LANE_LEFT_RIGHT_SIGN.get(), "Stanga sau dreapta");
        add(ModBlocks.LANE_LEFT_RIGHT_BLUE_SIGN.get(), "Stanga sau dreapta");
        add(ModBlocks.LANE_LITTLEBIT_LEFT_SIGN.get(), "Ocoliti apoi la stanga");
        add(ModBlocks.LANE_LITTLEBIT_LEFT_BLUE_SIGN.get(), "Ocoliti apoi la stanga");
        add(ModBlocks.LANE_LITTLEBIT_RIGHT_SIGN.get(), "Ocoliti apoi la dreapta");
        add(ModBlocks.LANE_LITTLEBIT_RIGHT_BLUE_SIGN.get(), "Ocoliti apoi la dreapta");
        add(ModBlocks.LANE_RIGHT_SIGN.get(), "Dreapta");
        add(ModBlocks.LANE_RIGHT_BLUE_SIGN.get(), "Dreapta");
        add(ModBlocks.LANE_STRAIGHT_SIGN.get(), "Inainte");
        add(ModBlocks.LANE_STRAIGHT_BLUE_SIGN.get(), "Inainte");
        add(ModBlocks.LANE_STRAIGHT_DIAG_LEFT_SIGN.get(), "Inainte sau ocoliti la stanga");
        add(ModBlocks.LANE_STRAIGHT_DIAG_LEFT_BLUE_SIGN.get(), "Inainte sau ocoliti la stanga");
        add(ModBlocks.LANE_STRAIGHT_DIAG_RIGHT_SIGN.get(), "Inainte sau ocoliti la dreapta");
        add(ModBlocks.LANE_STRAIGHT_DIAG_RIGHT_BLUE_SIGN.get(), "Inainte sau ocoliti la dreapta");
        add(ModBlocks.LANE_STRAIGHT_LEFT_SIGN.get(), "Inainte sau la stanga");
        add(ModBlocks.LANE_STRAIGHT_LEFT_BLUE_SIGN.get(), "Inainte sau la stanga");
        add(ModBlocks.LANE_STRAIGHT_RIGHT_SIGN.get(), "Inainte sau la dreapta");
        add(ModBlocks.LANE_STRAIGHT_RIGHT_BLUE_SIGN.get(), "Inainte sau la dreapta");
        add(ModBlocks.LANE_STRAIGHT_U_TURN_SIGN.get(), "Inainte sau intoarceti");
        add(ModBlocks.LANE_STRAIGHT_U_TURN_BLUE_SIGN.get(), "Inainte sau intoarceti");
        // These two lane signs, both lanes continue and exit from both lanes, have no blue twin,
        // unlike the direction signs above.
        add(ModBlocks.LANE_BOTH_CONTINUE_SIGN.get(), "Ambele benzi continua");
        add(ModBlocks.LANE_BOTH_EXIT_SIGN.get(), "Iesire din ambele benzi");
        // Destination and distance signs have blue twins with identical text, so the colour never
        // appears in these four names.
        add(ModBlocks.DESTINATION_SIGN.get(), "Destinatii");
        add(ModBlocks.BLUE_DESTINATION_SIGN.get(), "Destinatii");
        add(ModBlocks.DISTANCES_SIGN.get(), "Distante");
        add(ModBlocks.BLUE_DISTANCES_SIGN.get(), "Distante");
        // Additional info signs end here

        // Markings start here
        add(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get(), "Marcaj de trecere de pietoni");
        // Road and platform markings follow, named with 'Marcaj' or by line type. The three line
        // markings, broken, continuous and double continuous, match the three parts of
        // 'ptm2.builders.line_types' further down.
        add(ModBlocks.PLATFORM_EDGE_LINE_MARKING.get(), "Marcaj de margine de platforma");
        add(ModBlocks.HALF_LINE_MARKING.get(), "Linie discontinua");
        add(ModBlocks.CENTER_LINE_MARKING.get(), "Linie continua");
        add(ModBlocks.DOUBLE_LINE_MARKING.get(), "Linie dubla continua");
        add(ModBlocks.HALF_DOUBLE_LINE_MARKING.get(), "Linie dubla discontinua pentru un sens de benzi");
        add(ModBlocks.TRIANGLES_MARKING.get(), "Triunghiuri");
        add(ModBlocks.STOP_LINE_MARKING.get(), "Linie de stop");
        // The arrow markings cover left, right, left-or-right, straight-left, straight-right and
        // U-turn. TRIPLE_ARROW_MARKING below adds the three-way case, and each arrow combination
        // is its own block.
        add(ModBlocks.ARROW_MARKING.get(), "Marcaj sageata");
        add(ModBlocks.TURN_LEFT_ARROW_MARKING.get(), "Marcaj la stanga");
        add(ModBlocks.TURN_RIGHT_ARROW_MARKING.get(), "Marcaj la dreapta");
        add(ModBlocks.LEFT_RIGHT_ARROW_MARKING.get(), "Marcaj la stanga sau la dreapta");
        add(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.get(), "Marcaj inainte sau la stanga");
        add(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.get(), "Marcaj inainte sau la dreapta");
        add(ModBlocks.U_TURN_ARROW_MARKING.get(), "Marcaj intoarcere");
        add(ModBlocks.ZIG_ZAG_MARKING.get(), "Marcaj in zig-zag");
        add(ModBlocks.PEDESTRIAN_ROAD_MARKING.get(), "Marcaj drum pietonal");
        add(ModBlocks.BICYCLE_ROAD_MARKING.get(), "Marcaj pista de biciclete");
        add(ModBlocks.TRIPLE_ARROW_MARKING.get(), "Marcaj inainte, stanga sau dreapta");
        add(ModBlocks.RESTRICTED_AREA_MARKING.get(), "Drum interzis");
        // TEXT_MARKING is flagged as editable in its name. The fixed marking words it can show are
        // the ptm2.marking.* keys at the end of the method, which are upper-case.
        add(ModBlocks.TEXT_MARKING.get(), "Marcaj text (editabil)");
        // Markings end here

        // Items start here
        add(ModItems.VEHICLE_REMOVER.get(), "Distrugator de vehicule");
        // Tool and ride items: the streetlamp tool text uses 'Scula', the same noun as the road
        // and sidewalk tools further down, while the transport stop tool uses 'Unealta'.
        add(ModItems.STREETLAMP_TOOL.get(), "Scula pentru lumini stradale");
        add(ModItems.SCOOTER.get(), "Scuter");
        // The cast makes the call resolve to the class_1792 overload of add, whatever type the spawn egg
        // entry declares. The label matches the entity name further down.
        add((class_1792) ModItems.PEDESTRIAN_SPAWN_EGG.get(), "Pieton");
        // The pigeon egg follows the pedestrian egg's pattern. Both egg texts equal their entity
        // texts, so changing one of the pair without the other makes them differ.
        add((class_1792) ModItems.PIGEON_SPAWN_EGG.get(), "Porumbel");
        // The PTM-0201 car comes in five colours times two gearboxes, ten entries. The _M suffix
        // pairs with 'manuala' and _A with 'automata', and the model code is repeated at the end
        // of each text.
        add(ModItems.PTM_0201_WHITE_M.get(), "Masina pe cutie manuala alba PTM-0201");
        add(ModItems.PTM_0201_BLACK_M.get(), "Masina pe cutie manuala neagra PTM-0201");
        add(ModItems.PTM_0201_BLUE_M.get(), "Masina pe cutie manuala albastra PTM-0201");
        add(ModItems.PTM_0201_GREEN_M.get(), "Masina pe cutie manuala verde PTM-0201");
        add(ModItems.PTM_0201_RED_M.get(), "Masina pe cutie manuala rosie PTM-0201");
        add(ModItems.PTM_0201_WHITE_A.get(), "Masina pe cutie automata alba PTM-0201");
        add(ModItems.PTM_0201_BLACK_A.get(), "Masina pe cutie automata neagra PTM-0201");
        add(ModItems.PTM_0201_BLUE_A.get(), "Masina pe cutie automata albastra PTM-0201");
        add(ModItems.PTM_0201_GREEN_A.get(), "Masina pe cutie automata verde PTM-0201");
        add(ModItems.PTM_0201_RED_A.get(), "Masina pe cutie automata rosie PTM-0201");

        // Bus codes run from PTM-1130 to PTM-1362. Each text is a type phrase followed by the code
        // with its underscore turned into a hyphen, so PTM_1160 becomes 'Autobuz articulat
        // PTM-1160'. Articulated and double-decker models put that in the type phrase.
        add(ModItems.PTM_1130.get(), "Autobuz PTM-1130");
        add(ModItems.PTM_1140.get(), "Autobuz PTM-1140");
        add(ModItems.PTM_1150.get(), "Autobuz PTM-1150");
        add(ModItems.PTM_1151.get(), "Autobuz PTM-1151");
        add(ModItems.PTM_1155.get(), "Autobuz PTM-1155");
        add(ModItems.PTM_1156.get(), "Autobuz PTM-1156");
        add(ModItems.PTM_1160.get(), "Autobuz articulat PTM-1160");
        add(ModItems.PTM_1161.get(), "Autobuz articulat PTM-1161");
        add(ModItems.PTM_1210.get(), "Autobuz PTM-1210");
        add(ModItems.PTM_1235.get(), "Autobuz PTM-1235");
        add(ModItems.PTM_1236.get(), "Autobuz PTM-1236");
        add(ModItems.PTM_1240.get(), "Autobuz PTM-1240");
        add(ModItems.PTM_1241.get(), "Autobuz PTM-1241");
        add(ModItems.PTM_1250.get(), "Autobuz PTM-1250");
        add(ModItems.PTM_1251.get(), "Autobuz PTM-1251");
        add(ModItems.PTM_1255.get(), "Autobuz PTM-1255");
        add(ModItems.PTM_1260.get(), "Autobuz articulat PTM-1260");
        add(ModItems.PTM_1261.get(), "Autobuz articulat PTM-1261");
        add(ModItems.PTM_1280.get(), "Autobuz cu doua etaje PTM-1280");
        add(ModItems.PTM_1281.get(), "Autobuz cu doua etaje PTM-1281");
        add(ModItems.PTM_1320.get(), "Autobuz PTM-1320");
        add(ModItems.PTM_1322.get(), "Autobuz PTM-1322");
        add(ModItems.PTM_1350.get(), "Autobuz PTM-1350");
        add(ModItems.PTM_1351.get(), "Autobuz PTM-1351");
        add(ModItems.PTM_1352.get(), "Autobuz PTM-1352");
        add(ModItems.PTM_1354.get(), "Autobuz PTM-1354");
        add(ModItems.PTM_1355.get(), "Autobuz PTM-1355");
        add(ModItems.PTM_1356.get(), "Autobuz PTM-1356");
        add(ModItems.PTM_1360.get(), "Autobuz articulat PTM-1360");
        add(ModItems.PTM_1361.get(), "Autobuz articulat PTM-1361");
        add(ModItems.PTM_1362.get(), "Autobuz articulat PTM-1362");

        // Trolleybus codes start with 2 and tram codes with 3, while the buses above start with 1.
        // The articulated trolleybuses are marked in the text, but the trams are all plain
        // 'Tramvai' whatever their layout.
        add(ModItems.PTM_2052.get(), "Troleibuz PTM-2052");
        add(ModItems.PTM_2152.get(), "Troleibuz PTM-2152");
        add(ModItems.PTM_2162.get(), "Troleibuz articulat PTM-2162");
        add(ModItems.PTM_2252.get(), "Troleibuz PTM-2252");
        add(ModItems.PTM_2262.get(), "Troleibuz articulat PTM-2262");
        add(ModItems.PTM_2352.get(), "Troleibuz PTM-2352");
        add(ModItems.PTM_2362.get(), "Troleibuz articulat PTM-2362");
        add(ModItems.PTM_2372.get(), "Troleibuz articulat PTM-2372");

        add(ModItems.PTM_3042.get(), "Tramvai PTM-3042");
        add(ModItems.PTM_3052.get(), "Tramvai PTM-3052");
        add(ModItems.PTM_3062.get(), "Tramvai PTM-3062");
        add(ModItems.PTM_3162.get(), "Tramvai PTM-3162");
        add(ModItems.PTM_3172.get(), "Tramvai PTM-3172");
        add(ModItems.PTM_3262.get(), "Tramvai PTM-3262");
        add(ModItems.PTM_3272.get(), "Tramvai PTM-3272");
        add(ModItems.PTM_3352.get(), "Tramvai PTM-3352");
        add(ModItems.PTM_3372.get(), "Tramvai PTM-3372");

        // The rail vehicle items keep a literal 'x' in both the field name and the text, so
        // PTM_40x4 becomes 'PTM-40x4'. They carry no type word, unlike buses, trolleybuses and
        // trams, so the code alone identifies them.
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

        // Three ticket states follow: valid, used and not valid. They share 'Bilet' and differ
        // only in the bracketed state word, so a ticket's state shows in its name.
        add(ModItems.TRANSPORT_WRENCH.get(), "Cheie pentru transport");
        add(ModItems.TICKET_VALID.get(), "Bilet (valid)");
        add(ModItems.TICKET_USED.get(), "Bilet (inregistrat)");
        add(ModItems.TICKET_NOT_VALID.get(), "Bilet (invalid)");
        add(ModItems.TRANSPORT_CARD.get(), "Abonament transport public");
        add(ModItems.BANK_CARD.get(), "Card bancar");
        // The bulletproof and fireproof sets each have four pieces: boots, leggings, chest and
        // helmet. The Romanian nouns differ between the sets for the same slot, such as 'Jambiere'
        // versus 'Pantaloni' for the legs.
        add(ModItems.BULLETPROOF_BOOTS.get(), "Bocanci antiglont");
        add(ModItems.BULLETPROOF_LEGGINGS.get(), "Jambiere antiglont");
        add(ModItems.BULLETPROOF_CHESTPLATE.get(), "Vesta antiglont");
        add(ModItems.BULLETPROOF_HELMET.get(), "Casca antiglont");
        add(ModItems.FIREPROOF_BOOTS.get(), "Bocanci neinflamabili");
        add(ModItems.FIREPROOF_LEGGINGS.get(), "Pantaloni neinflamabili");
        add(ModItems.FIREPROOF_CHESTPLATE.get(), "Geaca neinflamabila");
        add(ModItems.FIREPROOF_HELMET.get(), "Casca neinflamabila");
        add(ModItems.MEDICAL_VEST.get(), "Vesta medicala");
        add(ModItems.YELLOW_REFLECTIVE_VEST.get(), "Vesta reflectorizanta");
        add(ModItems.ORANGE_REFLECTIVE_VEST.get(), "Vesta reflectorizanta (portocaliu)");
        add(ModItems.SMARTPHONE.get(), "Telefon inteligent");
        add(ModItems.TECHNICAL_WRENCH.get(), "Cheie tehnica");
        add(ModItems.TAPE_MEASURE.get(), "Rulet\u0103/instrument de m\u0103sur\u0103");
        add(ModItems.LINKING_WIRE.get(), "Fir de legatura");
        add(ModItems.METAL_LEVER.get(), "Maneta de metal");
        // The three elevator items match the old, modern and glass elevator door blocks near the
        // top of the block section, each with the same adjective.
        add(ModItems.OLD_ELEVATOR.get(), "Lift vechi");
        add(ModItems.MODERN_ELEVATOR.get(), "Lift modern");
        add(ModItems.GLASS_ELEVATOR.get(), "Lift de sticla");
        // The road and sidewalk tools share 'Scula rutiera' and are told apart by the bracketed
        // word. The platform and station items that follow carry left/right and railway/metro in
        // brackets or in the phrase.
        add(ModItems.ROAD_TOOL.get(), "Scula rutiera (drum)");
        add(ModItems.SIDEWALK_TOOL.get(), "Scula rutiera (trotuar)");
        add(ModItems.WAITING_PAVILION.get(), "Pavilion de asteptare");
        add(ModItems.LEFT_RAILWAY_PLATFORM.get(), "Platforma de cale ferata (stanga)");
        add(ModItems.RIGHT_RAILWAY_PLATFORM.get(), "Platforma de cale ferata (dreapta)");
        add(ModItems.LEFT_UNDERGROUND_PLATFORM.get(), "Platforma de metrou (stanga)");
        add(ModItems.RIGHT_UNDERGROUND_PLATFORM.get(), "Platforma de metrou (dreapta)");
        add(ModItems.UNDERGROUND_STATION_ENTRANCE.get(), "Intrare la statia de metrou");
        add(ModItems.TUNNELLING_MACHINE.get(), "Scula pentru tuneluri");
        add(ModItems.ESCALATOR_TOOL.get(), "Scula pentru scara rulanta");
        add(ModItems.TRANSPORT_STOP_POCKET_TOOL.get(), "Unealta de construit statii de autobuz");
        add(ModItems.READ_IN_ANTENNA.get(), "Antena de receptie");
        // Two car key items, old and current, plus a keycard. Their texts share no common prefix,
        // so the three do not group together when names are sorted.
        add(ModItems.OLD_CAR_KEYS.get(), "Chei vechi pentru masina");
        add(ModItems.CAR_KEYS.get(), "Chei masina");
        add(ModItems.KEYCARD.get(), "Card de cheie");
        // Items end here

        // Entities
        add(ModEntities.PEDESTRIAN.get(), "Pieton");
        // The PEDESTRIAN and PIGEON texts equal their spawn eggs above. DRIVER has no egg in this
        // method, so its text stands alone.
        add(ModEntities.PIGEON.get(), "Porumbel");
        add(ModEntities.DRIVER.get(), "Sofer");
        // Entities end here

        // Sounds start here
        add(ModSounds.AMBULANCE_FAST.get(), "Sirena");
        // Sounds are keyed by ModSounds objects. Generic texts repeat freely across different
        // sounds: 'Sirena' appears for seven sounds and 'Bip' for five, such as card and ticket
        // machine outcomes. Each stays a separate entry, so different sounds can share a caption.
        add(ModSounds.AMBULANCE_HORN.get(), "Claxon");
        add(ModSounds.AMBULANCE_REGULAR.get(), "Sirena");
        add(ModSounds.BUS_CRASH.get(), "Accident cu autobuz");
        add(ModSounds.BUS_HORN.get(), "Claxon de autobuz");
        add(ModSounds.CAR_CRASH.get(), "Accident intre masini");
        add(ModSounds.CARD_FAIL.get(), "Bip");
        add(ModSounds.CARD_SUCCESS.get(), "Bip");
        // The freight elevator sounds are paired as close and open. Their texts read as the door
        // opening and closing, in that order.
        add(ModSounds.FREIGHT_ELEVATOR_CLOSE.get(), "Usi de lift (deschidere)");
        add(ModSounds.FREIGHT_ELEVATOR_OPEN.get(), "Usi de lift(inchidere)");
        // The four clock bell sounds share one text, as do the three gong sounds further down. The
        // digit or vehicle in the field name does not appear in the caption.
        add(ModSounds.CLOCK_BELL1.get(), "Clopot de ceas");
        add(ModSounds.CLOCK_BELL2.get(), "Clopot de ceas");
        add(ModSounds.CLOCK_BELL3.get(), "Clopot de ceas");
        add(ModSounds.CLOCK_BELL4.get(), "Clopot de ceas");
        // Four city-sound ambiences, for airport inside and outside, port and underground
        // escalators, get descriptive texts. The other ambiences are captioned through the
        // subtitles.* string keys below.
        add(ModSounds.CS_AIRPORT_INSIDE.get(), "Oameni miscandu-se si vorbind");
        add(ModSounds.CS_AIRPORT_OUTSIDE.get(), "Avioane aterizand si descarcandu-se");
        add(ModSounds.CS_PORT_RANDOM.get(), "Claxon de vapor");
        add(ModSounds.CS_UNDERGROUND_ESCALATORS.get(), "Scari rulante");
        add(ModSounds.DOOR_WARNING.get(), "Atentionare la usa");
        add(ModSounds.ELECTRIC_LINE_COLLISION.get(), "Scurtcircuite");
        add(ModSounds.ELEVATOR_MUSIC.get(), "Muzica cantand");
        add(ModSounds.ELEVATOR_SIGNAL.get(), "Clopot");
        add(ModSounds.EMS_FAST.get(), "Sirena");
        add(ModSounds.EMS_REGULAR.get(), "Sirena");
        add(ModSounds.FACTORY_IDLE.get(), "Apa care curge");
        add(ModSounds.FIRE_HORN.get(), "Claxon");
        add(ModSounds.FIRE_HORN_LONG.get(), "Claxon");
        add(ModSounds.FIRE_INTERSECTION.get(), "Claxon");
        add(ModSounds.FIRE_REGULAR.get(), "Sirena");
        add(ModSounds.FIRE_STATION_ALARM.get(), "Clopot de alarma");
        add(ModSounds.FIRE_STATION_ALARM_LOOP.get(), "Clopot de alarma");
        add(ModSounds.GATE_CLOSE.get(), "Poarta se inchide");
        add(ModSounds.GATE_OPEN.get(), "Poarta se deschide");
        add(ModSounds.GONG_BUS.get(), "Gong de anunt");
        add(ModSounds.GONG_TRAIN.get(), "Gong de anunt");
        add(ModSounds.GONG_TRAM.get(), "Gong de anunt");
        add(ModSounds.LIGHT_SWITCH_OFF.get(), "Semnalizare");
        add(ModSounds.LIGHT_SWITCH_ON.get(), "Semnalizare");
        // Lorry and motorbike sounds each cover the same five events, crash, idle, move, start and
        // stop, in different orders in the source. Adding a vehicle sound set means choosing a
        // text for each of those five events.
        add(ModSounds.LORRY_CRASH.get(), "Accident cu TIR");
        add(ModSounds.LORRY_IDLE.get(), "Motor de TIR pe loc");
        add(ModSounds.LORRY_MOVE.get(), "TIR in miscare");
        add(ModSounds.LORRY_START.get(), "TIR care porneste");
        add(ModSounds.LORRY_STOP.get(), "TIR care opreste");
        add(ModSounds.MACHINE_ENTRY.get(), "Bip");
        add(ModSounds.METAL_HIT.get(), "Zgomot de metal");
        add(ModSounds.MODERN_ELEVATOR_BELL.get(), "Clopot");
        add(ModSounds.MODERN_ELEVATOR_CLOSE.get(), "Usi de lift inchizandu-se");
        add(ModSounds.MODERN_ELEVATOR_OPEN.get(), "Usi de lift deschizandu-se");
        add(ModSounds.MODERN_ELEVATOR_RIDE.get(), "Lift in miscare");
        add(ModSounds.MOTORBIKE_CRASH.get(), "Accident cu motocicleta");
        add(ModSounds.MOTORBIKE_IDLE.get(), "Motor de motocicleta");
        add(ModSounds.MOTORBIKE_MOVE.get(), "Motocicleta in miscare");
        add(ModSounds.MOTORBIKE_START.get(), "Motocicleta pornita");
        add(ModSounds.MOTORBIKE_STOP.get(), "Motocicleta oprita");
        // The old elevator sounds mirror the modern ones above: bell, close, open and ride, with
        // identical texts. The two sets are told apart only by their objects.
        add(ModSounds.OLD_ELEVATOR_BELL.get(), "Clopot");
        add(ModSounds.OLD_ELEVATOR_CLOSE.get(), "Usi de lift inchizandu-se");
        add(ModSounds.OLD_ELEVATOR_OPEN.get(), "Usi de lift deschizandu-se");
        add(ModSounds.OLD_ELEVATOR_RIDE.get(), "Lift in miscare");
        add(ModSounds.PAINT_BREAK.get(), "Vopsea stearsa");
        add(ModSounds.PAINT_PLACE.get(), "Linie vopsita");
        // The platform door sounds use the one-letter suffixes C and O, and their texts read as
        // closing and opening, in that order.
        add(ModSounds.PLATFORM_DOOR_C.get(), "Usi care se inchid");
        add(ModSounds.PLATFORM_DOOR_O.get(), "Usi care se deschid");
        add(ModSounds.POLICE_FAST.get(), "Sirena");
        add(ModSounds.POLICE_HORN.get(), "Claxon");
        add(ModSounds.POLICE_REGULAR.get(), "Sirena");
        add(ModSounds.RAIL_CROSSING.get(), "Clopot trecere de cale ferata");
        add(ModSounds.SCOOTER_MOVE.get(), "Scuter in miscare");
        add(ModSounds.SMOKE_ALARM.get(), "Alarma de fum");
        add(ModSounds.STOP_BELL.get(), "Clopot");
        add(ModSounds.TICKET_MACHINE_FAIL.get(), "Bip");
        add(ModSounds.TICKET_MACHINE_SUCCESS.get(), "Bip");
        add(ModSounds.TICKET_PRINT.get(), "Printare de bilet");
        add(ModSounds.ELECTRIC_LINE_CONNECTED.get(), "Cabluri conectate");
        add(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(), "Cabluri deconectate");
        // Sounds end here

        // Subtitles start here
        add("subtitles.ptm2.ambience_cs_city_day", "Sunet ambiental de ora\u0219");
        // Subtitle keys are typed as strings under Minecraft's 'subtitles.' prefix, even though
        // sounds above are keyed by object. These names, for city, depot and port ambience and the
        // bus sets below, do not appear among the ModSounds entries in this method.
        add("subtitles.ptm2.ambience_cs_city_night", "Sunet ambiental de ora\u0219");
        add("subtitles.ptm2.ambience_cs_city_quiet", "Sunet ambiental de ora\u0219 lini\u0219tit");
        add("subtitles.ptm2.ambience_cs_city_raining", "Sunet ambiental de ora\u0219 pe timpul ploii");
        add("subtitles.ptm2.ambience_cs_depot_day", "Sunet ambiental de garaj");
        add("subtitles.ptm2.ambience_cs_depot_night", "Sunet ambiental de garaj");
        add("subtitles.ptm2.ambience_cs_depot_random", "Sunet ambiental de garaj");
        add("subtitles.ptm2.ambience_cs_port_day", "Sunet ambiental de port");
        add("subtitles.ptm2.ambience_cs_port_night", "Sunet ambiental de port");
        add("subtitles.ptm2.ambience_cs_underground_ambience", "Sunet ambiental subteran");
        add("subtitles.ptm2.ambience_cs_underground_enter", "Sunet ambiental de sta\u021bie subteran\u0103");
        add("subtitles.ptm2.ambience_cs_underground_random", "Zgomote subterane");
        add("subtitles.ptm2.ambience_pigeon", "Sunet de porumbel");
        add("subtitles.ptm2.block_paint_step", "Pa\u0219i pe vopsea");
        add("subtitles.ptm2.block_railway_built", "Cale ferat\u0103 construit\u0103");
        // The PTM-1320 bus has 21 subtitle keys here. They include six numbered engine keys and
        // three numbered vent keys that share one caption each, and two engine captions end with a
        // space that is part of the stored value.
        add("subtitles.ptm2.bus_ptm1320_back_door_close", "U\u0219\u0103 \u00eenchiz\u00e2ndu-se");
        add("subtitles.ptm2.bus_ptm1320_back_door_open", "U\u0219\u0103 deschiz\u00e2ndu-se");
        add("subtitles.ptm2.bus_ptm1320_engine1", "Motor de autobuz rul\u00e2nd ");
        add("subtitles.ptm2.bus_ptm1320_engine2", "Motor de autobuz rul\u00e2nd ");
        add("subtitles.ptm2.bus_ptm1320_engine3", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1320_engine4", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1320_engine5", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1320_engine6", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1320_horn", "Claxon");
        add("subtitles.ptm2.bus_ptm1320_idle", "Motor de autobuz inactiv");
        add("subtitles.ptm2.bus_ptm1320_indicator_loop", "Semnalizator lic\u0103rind");
        add("subtitles.ptm2.bus_ptm1320_indicator_off", "Semnalizator oprindu-se");
        add("subtitles.ptm2.bus_ptm1320_indicator_on", "Semnalizator pornindu-se");
        add("subtitles.ptm2.bus_ptm1320_rattle", "Autobuz zdruncin\u00e2ndu-se");
        add("subtitles.ptm2.bus_ptm1320_rattle_fast", "Autobuz zdruncin\u00e2ndu-se");
        add("subtitles.ptm2.bus_ptm1320_start", "Motor pornindu-se");
        add("subtitles.ptm2.bus_ptm1320_stop", "Motor oprindu-se");
        add("subtitles.ptm2.bus_ptm1320_vent1", "Ventila\u021bie");
        add("subtitles.ptm2.bus_ptm1320_vent2", "Ventila\u021bie");
        add("subtitles.ptm2.bus_ptm1320_vent3", "Ventila\u021bie");
        add("subtitles.ptm2.bus_ptm1320_wiper", "\u0218terg\u0103tor de geam");
        // The PTM-1322 bus has only nine subtitle keys: doors, five engine keys, horn and the
        // indicator loop. Keys the PTM-1320 set has, such as idle, rattle or wiper, have no 1322
        // entry here.
        add("subtitles.ptm2.bus_ptm1322_back_door_close", "U\u0219\u0103 \u00eenchiz\u00e2ndu-se");
        add("subtitles.ptm2.bus_ptm1322_back_door_open", "U\u0219\u0103 \u00eenchiz\u00e2ndu-se");
        add("subtitles.ptm2.bus_ptm1322_engine1", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1322_engine2", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1322_engine3", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1322_engine4", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1322_engine5", "Motor de autobuz rul\u00e2nd");
        add("subtitles.ptm2.bus_ptm1322_horn", "Claxon");
        add("subtitles.ptm2.bus_ptm1322_indicator_loop", "Semnalizator lic\u0103rind");
        // Subtitles end here

        // Key binds start here
        add("key.categories.vehicle", "Transport");
        // The ModKeys constants are passed directly, without the .get() used for registry fields,
        // so each constant's value is used as it stands. There are 24 bindings; the four door
        // bindings use the digits 1 to 4 in both key and text, so 'KEY_DOOR3' reads 'Usa 3'.
        add(ModKeys.KEY_GEAR_DOWN, "Retrogradare de viteza");
        add(ModKeys.KEY_GEAR_UP, "Promovare in viteza");
        add(ModKeys.KEY_LEFT_INDICATOR, "Semnalizare stanga");
        add(ModKeys.KEY_RIGHT_INDICATOR, "Semnalizare dreapta");
        add(ModKeys.KEY_HAZARD_LIGHTS, "Avarii");
        add(ModKeys.KEY_FRONT_LIGHTS, "Faza scurta");
        add(ModKeys.KEY_HIGH_BEAM, "Faza lunga");
        add(ModKeys.KEY_EMERGENCY_LIGHTS, "Girofare");
        add(ModKeys.KEY_SIRENS, "Sirene");
        add(ModKeys.KEY_HORN, "Claxon");
        add(ModKeys.KEY_WIPERS, "Stergatoare");
        add(ModKeys.KEY_BACK_WIPER, "Stergator din spate");
        add(ModKeys.KEY_PARKING_BRAKE, "Frana de mana/Frana de parcare");
        add(ModKeys.KEY_STOP_BELL, "Clopot de oprire");
        add(ModKeys.KEY_DOOR1, "Usa 1");
        add(ModKeys.KEY_DOOR2, "Usa 2");
        add(ModKeys.KEY_DOOR3, "Usa 3");
        add(ModKeys.KEY_DOOR4, "Usa 4");
        add(ModKeys.KEY_MECHANICAL_CONNECTION, "Pantograf");
        add(ModKeys.KEY_JUNCTION_SWITCH, "Schimbare de macaz");
        add(ModKeys.KEY_EMERGENCY_BRAKE, "Frana de urgenta");
        add(ModKeys.KEY_HEATING, "Incalzire");
        add(ModKeys.KEY_COOLING, "Aer conditionat");
        add(ModKeys.KEY_CRUISE_CONTROL, "Pilot automat");
        // Key binds end here

        // Car texts start here
        add("car.ptm2.police", "POLITIA");
        // These car texts are upper-case, unlike most values here. tech_truck and ladder_truck
        // reuse fire_truck's word exactly, so three keys share 'POMPIERII'.
        add("car.ptm2.fire_truck", "POMPIERII");
        add("car.ptm2.tech_truck", "POMPIERII");
        add("car.ptm2.ladder_truck", "POMPIERII");
        add("car.ptm2.ambulance", "AMBULANTA");
        add("car.ptm2.ems", "MEDIC");
        // Car texts end here

        // Sign texts start here
        add("ptm2.sign.display", "Ecran");
        add("ptm2.sign.end", "Sfarsit");
        add("ptm2.sign.river", "R\u00e2u");
        add("ptm2.sign.automatic_distances", "Distante automate");
        // Sign texts end here

        // Transport factory start here
        add("ptm2.transport_factory.name", "Fabrica de autoturime si vehicule de transport in comun");
        // The transport factory has a title key and an order label. The title is one of the
        // longest single-line values in the method.
        add("ptm2.transport_factory.order", "Ordine");
        // Transport factory end here

        // Ticket texts start here
        add("ptm2.ticket.no_ticket", "Nicio calatorie fara bilet!");
        // Ticket messages: rides_remaining and time_remaining each keep one '#' where the sentence
        // refers to a count or a date. That marker should survive any rewording, and in the same
        // position in the phrase.
        add("ptm2.ticket.card_expired", "Abonamentul a expirat!");
        add("ptm2.ticket.rides_remaining", "# calatorii ramase");
        add("ptm2.ticket.time_remaining", "valid pana pe data de #");
        add("ptm2.ticket.machine", "Cumpara un bilet pentru calatorie");
        add("ptm2.ticket.single", "1 bilet");
        add("ptm2.ticket.card", "Abonament de transport");
        add("ptm2.ticket.price", "Pret");
        // Ticket texts end here

        // Fuel machine start here
        add("ptm2.fuel_machine", "Benzinarie");
        // Fuel grades are short codes: B95, D, GPL and CNG. Only the LPG key's text differs from
        // its key suffix, using the Romanian abbreviation; the other three repeat the code
        // unchanged.
        add("ptm2.fuel.b95", "B95");
        add("ptm2.fuel.d", "D");
        add("ptm2.fuel.lpg", "GPL");
        add("ptm2.fuel.cng", "CNG");
        add("ptm2.fuel_machine.ok", "OK");
        // The litres label and the no-vehicle message close the fuel machine group. The no-vehicle
        // text ends with '!' like the other refusal messages in this method.
        add("ptm2.fuel_machine.liters", "Litrii");
        add("ptm2.fuel_machine.no_vehicle", "Niciun vehicul in apropiere!");
        // Fuel machine end here

        // ATM start here
        add("ptm2.atm.account", "Cont");
        add("ptm2.atm.enter", "Intrare");
        add("ptm2.atm.not_enough", "Fonduri insuficiente!");
        // ATM end here

        // Units start here
        add("ptm2.units.mph", "mph");
        // Units are the abbreviations, mph, km/h and m, shown with their numbers.
        // ptm2.settings.units further down is the label for choosing among the speed ones.
        add("ptm2.units.kmph", "km/h");
        add("ptm2.units.meter", "m");
        // Units end here

        // Machine start here
        add("ptm2.machine.occupied", "Aceasta masina e ocupata!");
        // The machine texts cover an occupied case and an instruction naming bank card or
        // smartphone. These are the same two payment means the gate options 'bank_card' and
        // 'smartphone' further down allow.
        add("ptm2.machine.open", "Foloseste cardul bancar sau telefonul pentru a deschide aceasta masina");
        // Machine end here

        // Junction start here
        add("ptm2.junction.left", "Stanga");
        // The three junction directions, left, straight and right, reuse the capitalised words
        // that also appear in the lane signs and dashboard option lists elsewhere.
        add("ptm2.junction.straight", "Inainte");
        add("ptm2.junction.right", "Dreapta");
        // Junction end here

        // Metal lever start here
        add("ptm2.metal_lever.not_junction", "Aceasta nu este o intersectie!");
        // The metal lever group holds a refusal message and a possible-to-switch note; the refusal
        // one ends with '!' as the other refusals do.
        add("ptm2.metal_lever.possible", "Posibil de a schimba");
        // Metal lever end here

        // Traffic point start here
        add("ptm2.traffic_point.connections", "Urmatoarele puncte de trecere");
        // The connection messages for traffic points cover a list heading, a none-found refusal
        // and a both-ways label for two-way links.
        add("ptm2.traffic_point.no_connections", "Nicio conexiune gasita!");
        add("ptm2.traffic_point.both_ways", "Ambele directii");
        // Traffic point end here

        // Rail start here
        add("ptm2.rail.possible", "Posibil de construit, lungime curenta: 0");
        // Build-refusal reasons for rails are separate keys, so a message can name the exact rule
        // broken: slope too steep, curve too sharp, curve too wide, or slope with a diversion. A
        // new rule needs a new key in this group.
        add("ptm2.rail.too_steep", "Nu poti construi pante foarte abrupte!");
        add("ptm2.rail.too_sharp", "Nu poti construi curbe foarte stranse!");
        add("ptm2.rail.too_small", "Nu poti construi curbe foarte largi!");
        add("ptm2.rail.sloped_diversion", "Nu poti construi pante cu diversiuni!");
        add("ptm2.rail.clear", "Construire anulata!");
        // The texts here describe a two-step placement: 'first' asks for the second location and
        // 'missing_start' reports that the start block was not found. 'smooth_curve' names the
        // left alt key in brackets.
        add("ptm2.rail.first", "Alege a doua locatie!");
        add("ptm2.rail.missing_start", "Blocul de inceput negasit!");
        add("ptm2.rail.smooth_curve", "Apasa [alt stanga] pentru a construi o curba neteda");
        // The connection refusals cover joining upright, entering or leaving a curve or slope,
        // opposing slopes, leaving a slope while ascending or descending, and starting at a
        // junction or curve. Each is its own key.
        add("ptm2.rail.upright", "Nu poti conecta imediat");
        add("ptm2.rail.cannot_place", "Nu poti intra sau iesi dintr-o curba sau panta");
        add("ptm2.rail.opposing_slopes", "Nu se pot conecta pante opuse");
        add("ptm2.rail.leave_ascending", "Nu se poate parasi panta urcand");
        add("ptm2.rail.leave_descending", "Nu se poate parasi panta coborand");
        add("ptm2.rail.intersection_start", "Nu se poate porni o conexiune la intersectie");
        add("ptm2.rail.no_junctions", "Sina aleasa nu poate fii intersectie");
        add("ptm2.rail.cannot_start", "Nu se poate porni o conexiune sau o curba");
        // The two shortage messages cover tracks and platform blocks. Both use 'Nu ai suficiente'
        // followed by the missing thing.
        add("ptm2.rail.not_enough_tracks", "Nu ai suficiente sine");
        add("ptm2.rail.not_enough_pavement", "Nu ai suficiente blocuri de platforma");
        // set, success, missing, occupied and invalid report the outcome of selecting a rail as a
        // point. 'missing' tells the player to right-click a rail first.
        add("ptm2.rail.set", "Sina selectata");
        add("ptm2.rail.success", "Conectat cu succes catre sina selectata");
        add("ptm2.rail.missing", "Prima data click dreapta pe sina");
        add("ptm2.rail.occupied", "Aceasta sina este ocupata");
        add("ptm2.rail.invalid", "Aceasta sina nu poate fii setata ca punct");
        // Rail end here

        // Road start here
        add("ptm2.road.too_long", "Nu se poate construi mai mult de # blockuri deodata. Lungime curenta: 0");
        // The road tool's curve and diversion refusal sits next to the length limit message, which
        // keeps a '#' for the block count followed by a literal current length.
        add("ptm2.road.turn", "Nu se pot construi curbe sau diversiuni!");
        // Road end here

        // Escalator start here
        add("ptm2.escalator.diagonal", "Nu se pot construi diagonale!");
        // The escalator slope rule is stated as 45 degrees in the text, and the other escalator
        // refusal forbids diagonals. These are the only two escalator messages.
        add("ptm2.escalator.slope", "Panta trebuie sa aibe 45 de grade!");
        // Escalator end here

        // Transport stop pocket tool start here
        add("ptm2.transport_stop_pocket.slope", "Nu se pot construi pante!");
        // This value is split over two source lines and ends with a space inside the quotes. The
        // space is part of the stored value, although the joined literal is still one string.
        add("ptm2.transport_stop_pocket.not_road",
                "Block-ul de inceput trebuie sa fie la marginea unui drum sau pe sinele de tramvai! ");
        add("ptm2.transport_stop_pocket.too_short", "Prea scurt! Lungimea curenta 0");
        // fits_section and fits_sections are separate singular and plural keys. Only the plural
        // one has a '#', for the section count, while the singular spells out 'o sectiune' (one
        // section).
        add("ptm2.transport_stop_pocket.fits_section", "Incape intr-o sectiune. Lungimea curenta: 0");
        add("ptm2.transport_stop_pocket.fits_sections", "Incape # sectiuni. Lungimea curenta: 0");
        // Transport stop pocket tool end here

        // Configure texts start here
        add("ptm2.configure.lines", "Linii");
        // The two configure lists pack labels joined by semicolons: traffic has five parts, cars
        // to emergency vehicles, and transport has six, buses to monorail. Rewording should keep
        // each count and order.
        add("ptm2.configure.types", "Tipuri");
        add("ptm2.configure.traffic", "Masini;Masini aleatorii;TIR-uri;TIR-uri aleatorii;Vehicule de urgenta");
        add("ptm2.configure.transport",
                "Autobuze;Troleibuze;Tramvaie;Trenuri supraterane;Trenuri subterane;Sina-unica");
        // Configure texts end here

        // Departure board start here
        add("ptm2.departure_board.clock", "Arata ceasul");
        // The departure board options show the clock and the station name. The 'minute' value is
        // the short 'min' used after times on the board.
        add("ptm2.departure_board.name", "Arata numele statiei");
        add("ptm2.departure_board.no_data", "Datele nu sunt valabie");
        add("ptm2.departure_board.minute", "min");
        // Departure board end here

        // Dashboard texts start here
        add("ptm2.dashboard.line", "LINIE");
        // The dashboard labels are single words or short phrases. 'LINIE' is upper-case while the
        // rest are capitalised only, and power and fuel are separate labels for electric and
        // fuel-driven vehicles.
        add("ptm2.dashboard.start", "Start");
        add("ptm2.dashboard.destination", "Destinatie");
        add("ptm2.dashboard.current_stop", "Statie curenta");
        add("ptm2.dashboard.next_stop", "Urmatoarea statie");
        add("ptm2.dashboard.power", "Curent");
        add("ptm2.dashboard.fuel", "Combustibil");
        add("ptm2.dashboard.gear", "Treapta de viteza");
        add("ptm2.dashboard.speed", "Viteza");
        add("ptm2.dashboard.traveled", "Condus");
        add("ptm2.dashboard.cost", "Pret");
        // Dashboard texts end here

        // Vehicle texts start here
        add("ptm2.vehicle.trunk", "Portbagaj");
        // Vehicle texts end here

        // Linking wire start here
        add("ptm2.linking_wire.link", "Block-uri legate");
        // The linking-wire messages cover link, unlink, possible, wrong junction, direction and
        // signal-change conditions, and wrong direction. The last ends with a space inside the
        // quotes that is kept as part of the value.
        add("ptm2.linking_wire.unlink", "Dezlegare/Legare anulata");
        add("ptm2.linking_wire.possible", "Posibil de a conecta...");
        add("ptm2.linking_wire.wrong_junction", "Nu se poate conecta cu acel block!");
        add("ptm2.linking_wire.no_turn", "Mai intai trebuie conectat pana a schimba directia");
        add("ptm2.linking_wire.no_stop", "Mai intai trebuie conectat pana a schimba semnalul");
        add("ptm2.linking_wire.wrong_way", "Conectare gresita(trebuie invers) ");
        // Linking wire end here

        // Elevator texts start here
        add("ptm2.elevator.configure", "Panoul de control al liftului");
        // The elevator panel texts include two packed lists. door_options has three parts, left,
        // right and split; bells has five, all floors, floor 1 only, ground floor only, custom and
        // none.
        add("ptm2.elevator.lowest", "Cel mai de jos nivel");
        add("ptm2.elevator.floors", "Etaje");
        add("ptm2.elevator.update", "Modificare");
        add("ptm2.elevator.doors", "Usi");
        add("ptm2.elevator.door_options", "Stanga;Dreapta;Impartire");
        add("ptm2.elevator.bell", "Clopot");
        add("ptm2.elevator.bells", "Toate etajele;Numai etajul 1;Numai parterul;Customizat;Niciuna");
        add("ptm2.elevator.chest", "Lift pentru marfa");
        add("ptm2.elevator.freight", "Marfa");
        add("ptm2.elevator.speed_modifier", "Modificare de viteza");
        // The maximum passenger text keeps a '#' at the end of the sentence for the count. The
        // four movement keys after it are forward, backward, left and right.
        add("ptm2.elevator.max", "Numar maxim de pasageri: #");
        add("ptm2.elevator.forward", "Mergi inainte");
        add("ptm2.elevator.backward", "Mergi inapoi");
        add("ptm2.elevator.left", "Mergi la stanga");
        add("ptm2.elevator.right", "Mergi la dreapta");
        add("ptm2.elevator.restricted", "Podea restrictionata");
        add("ptm2.elevator.open", "Deschide usile");
        add("ptm2.elevator.close", "Inchide usile");
        add("ptm2.elevator.stop", "STOP");
        add("ptm2.elevator.door_sets", "Set de usi");
        add("ptm2.elevator.selection_panel", "Panou de selectie");
        add("ptm2.elevator.selection_from_top", "De sus in jos");
        add("ptm2.elevator.selection_from_bottom", "De jos in sus");
        add("ptm2.elevator.stop_button", "Buton de stop");
        // The door-close button text uses the symbol '>|<' rather than a word, and its label keeps
        // the literal characters.
        add("ptm2.elevator.door_close_button", "Buton >|<");
        add("ptm2.elevator.no_doors", "Liftul nu a reusit sa gaseasca usile!");
        // Elevator texts end here

        // Gate texts start here
        add("ptm2.gate.configure", "Panou de control al portilor");
        // The gate panel allows smartphones, bank cards and a company label. The three options are
        // single keys, not a packed list.
        add("ptm2.gate.smartphone", "Permite telefoanele inteligente");
        add("ptm2.gate.bank_card", "Permite cardul bancar");
        add("ptm2.gate.company", "Companie");
        // Gate texts end here

        add("ptm2.platform_schedule_sign.select", "Selecteaza linia de transport");

        // Platform start here
        add("ptm2.platform.departures", "Plecari");
        // The platform texts cover a departures heading, an empty-schedule message and a
        // start-here note for the first stop.
        add("ptm2.platform.no_departures", "Nicio plecare programata");
        add("ptm2.platform.start_here", "Incepe de aici");
        // Platform end here

        // Desktop tab categories
        add("ptm2.desktop.c1", "Global");
        // The desktop tab categories are keyed by number, c1 to c3, for global, transport and
        // preferences. Adding a tab means a c4 key, and the number in the key is the only link to
        // its position.
        add("ptm2.desktop.c2", "Transport");
        add("ptm2.desktop.c3", "Preferinte");

        // Desktop texts
        add("ptm2.desktop.heading", "Transport public");
        // The desktop app titles follow, one per app. banking, prices, traffic and company here
        // are titles, while the longer ptm2.banking.*, ptm2.prices.* and ptm2.traffic.* groups
        // below hold each app's inner texts.
        add("ptm2.desktop.settings", "Setari");
        add("ptm2.desktop.banking", "Banca");
        add("ptm2.desktop.public_transport", "Programe de transport");
        add("ptm2.desktop.taxi", "Comanda un taxi");
        add("ptm2.desktop.prices", "Preturi");
        add("ptm2.desktop.traffic", "Trafic");
        add("ptm2.desktop.building", "Construire");
        add("ptm2.desktop.vehicles", "Vehicule");
        add("ptm2.desktop.transport", "Linii");
        add("ptm2.desktop.company", "Companii");
        add("ptm2.desktop.work", "Munca");
        add("ptm2.desktop.editor", "Editarea hartii");
        add("ptm2.desktop.map", "Harta");
        // Journey planner start here
        add("ptm2.desktop.journey_planner", "Creare de voiaj");
        // The journey planner texts use slashes to cover singular and plural in one value, as in
        // departs 'Plecare/plecări'. The no-routes text uses escapes for three accented letters.
        add("ptm2.journey_planner.routes", "Rute:");
        add("ptm2.journey_planner.departs", "Plecare/plec\u0103ri");
        add("ptm2.journey_planner.arrives", "Sosire/sosiri");
        add("ptm2.journey_planner.no_routes", "Nu a fost g\u0103sit\u0103 nicio rut\u0103");
        add("ptm2.journey_planner.walk", "Mers");
        add("ptm2.journey_planner.wait", "A\u0219teapt\u0103");
        // Journey planner end here
        add("ptm2.desktop.my_rides", "Cursele mele");
        add("ptm2.desktop.wiki", "Wiki");

        // Desktop misc texts
        add("ptm2.desktop.only_smartphone", "Aceasta actiune se poate efectua numai pe telefonul inteligent!");
        // The reset texts form a two-press sequence by their wording: reset_default labels the
        // button, reset_warning asks the player to press again, and reset confirms that all
        // settings were restored.
        add("ptm2.desktop.no_access", "Nu ai acces!");
        add("ptm2.desktop.indev", "Aceasta caracteristica este inca in curs de dezvoltare!");
        add("ptm2.desktop.reset_default", "Readu setarile la cele din fabrica");
        add("ptm2.desktop.reset_warning", "Apasa din nou ca sa readuci setarile la cele din fabrica!");
        add("ptm2.desktop.reset", "Toate setarile au fost resetate la cele din fabrica!");

        // Work start here
        add("ptm2.work.player", "Jucator");
        // The work statistics labels run from player to last shift. The last_shift.none value
        // 'N/A' is the same in both languages.
        add("ptm2.work.money_earned", "Bani castigati");
        add("ptm2.work.experience", "Experienta");
        add("ptm2.work.hours", "Ore de munca");
        add("ptm2.work.passengers_transported", "Pasageri transportati");
        add("ptm2.work.emergencies_responded", "Urgente la care ati raspuns");
        add("ptm2.work.lines_driven", "Linii pe care ati condus");
        add("ptm2.work.last_shift", "Ultima tura");
        add("ptm2.work.last_shift.none", "N/A");
        // Work end here

        // Taxi start here
        add("ptm2.taxi.active", "Cursa activa");
        // The taxi group has three status sub-keys: created, accepted and waiting. Their texts are
        // feminine participles agreeing with 'comanda'; 'Asteptare' is a noun instead.
        add("ptm2.taxi.order", "Cursa noua");
        add("ptm2.taxi.date", "Data");
        add("ptm2.taxi.time", "Ora");
        add("ptm2.taxi.create", "Creati");
        add("ptm2.taxi.cancel", "Anulati");
        add("ptm2.taxi.now", "Comanda acum!");
        add("ptm2.taxi.no_orders", "Nicio comanda activa!");
        add("ptm2.taxi.missing", "Informatie insuficienta!");
        add("ptm2.taxi.already_accepted", "Aceasta comanda poate fii doar anulata!");
        add("ptm2.taxi.past", "Data viitoare selecteaza ora!");
        add("ptm2.taxi.status.created", "Creata");
        add("ptm2.taxi.status.accepted", "Acceptata");
        add("ptm2.taxi.status.waiting", "Asteptare");
        add("ptm2.taxi.destination", "Scrie coordonatele destinatiei:");
        add("ptm2.taxi.arrived", "Ai ajuns la destinatia ta");
        add("ptm2.taxi.stuck", "Soferul nu poate gasi o ruta ca sa ajunga la destinatia ta");
        add("ptm2.taxi.nomoney", "Nu ai bani");
        add("ptm2.taxi.not_available", "Niciun taxi disponibil!");
        // Taxi end here

        // Settings texts start here
        add("ptm2.settings.time_zone", "Fus orar");
        // The time zone coordinates text uses escapes for its accented letters. The longitude and
        // latitude labels that follow name the two fields that text refers to.
        add("ptm2.settings.time_zone_coordinates", "Seteaz\u0103 coordonatele pentru fusul orar selectat");
        add("ptm2.settings.longitude", "Longitudine");
        add("ptm2.settings.latitude", "Latitudine");
        add("ptm2.settings.time", "Data si ora");
        add("ptm2.settings.remove_entities", "Distruge entitatile in plus");
        // real_daylight and game_time name the two time sources that the wiki time texts further
        // down explain: real time versus the game's own day cycle.
        add("ptm2.settings.real_daylight", "Ora reala");
        add("ptm2.settings.game_time", "Ora din Minecraft");
        add("ptm2.settings.remove_thrown", "Distruge itemii aruncati");
        add("ptm2.settings.ambient_sounds", "Sunete ambientale de oras");
        add("ptm2.settings.clear_on_load", "Repeziti prima incarcare");
        add("ptm2.settings.announcements", "Reda anunturile pentru statii");
        add("ptm2.settings.escalator", "Viteza scarilor rulante");
        add("ptm2.settings.transport_lights", "Lumina in transportul public");
        add("ptm2.settings.units", "Unitati de viteza");
        add("ptm2.settings.time24", "Ceas cu 24 de ore");
        add("ptm2.settings.holidays", "Zile libere nationale");
        add("ptm2.settings.money", "Bani");

        // Settings tab start here
        add("ptm2.settings.performance", "Performanta mai buna");
        add("ptm2.settings.send_performance_reports",
                "Trimite reporturi de performan\u021b\u0103 c\u0103tre developeri sub acoperire");
        add("ptm2.settings.send_reports",
                "Trimite reporturi de performan\u021b\u0103 dar \u0219i de crash-uri c\u0103tre developeri sub acoperire");
        add("ptm2.settings.dark_theme", "Tema intunecata");
        add("ptm2.settings.update_message", "Noua versiune de mesaj");
        // The four volume labels each start 'Volumul' followed by the sound group: ambience,
        // pedestrians, traffic and transport.
        add("ptm2.settings.volume.ambience", "Volumul sunetelor ambientale");
        add("ptm2.settings.volume.pedestrians", "Volumul pietonilor");
        add("ptm2.settings.volume.traffic", "Volumul traficului");
        add("ptm2.settings.volume.transport", "Volumul mijloacelor de transport");

        // Settings map editor tab start here
        add("ptm2.settings.editor.zone_create", "Creeaza o zona noua folosind...");
        // This packed value has two parts, '+' and 'SHIFT', naming the inputs for creating a zone.
        // They are literal symbols rather than words, so they need no translation.
        add("ptm2.settings.editor.zone_create_options", "+;SHIFT");
        // Settings map editor tab end here
        add("ptm2.new_version", "Versiune noua pentru PTM valabila!");
        // Settings texts end here

        // Prices texts start here
        add("ptm2.prices.atm", "Preturi bancomat");
        // Ten resource price labels run from sand to diamond. The lapis and redstone ones are
        // given Romanian forms ('Lapiz', 'Piatra rosie') rather than kept as game names.
        add("ptm2.prices.sand", "Nisip");
        add("ptm2.prices.wood", "Lemn");
        add("ptm2.prices.stone", "Piatra");
        add("ptm2.prices.coal", "Carbune");
        add("ptm2.prices.iron", "Fier");
        add("ptm2.prices.gold", "Aur");
        add("ptm2.prices.lapis", "Lapiz");
        add("ptm2.prices.redstone", "Piatra rosie");
        add("ptm2.prices.emerald", "Smarald");
        add("ptm2.prices.diamond", "Diamant");
        add("ptm2.prices.tickets", "Preturi pe bilete");
        add("ptm2.prices.ticket", "Un singur bilet");
        // The ticket price texts cover one ride, ten rides, 24 and 72 hours, a week and a month.
        // The numbers are written as digits inside the text.
        add("ptm2.prices.ticket_10", "+10 calatorii");
        add("ptm2.prices.ticket_24h", "Bilet valabil 24 de ore");
        add("ptm2.prices.ticket_72h", "Bilet valabil 72 de ore");
        add("ptm2.prices.ticket_week", "Bilet saptamanal");
        add("ptm2.prices.ticket_month", "Bilet lunar");
        add("ptm2.prices.other", "Alte preturi");
        add("ptm2.prices.taxi_start", "Taxa de start pentru taxiu");
        // The taxi and scooter price labels state their distance in blocks inside the text, 50 and
        // 20. If those distances change elsewhere, the texts have to be edited by hand to match.
        add("ptm2.prices.taxi", "Cursa de taxi pe 50 de blockuri");
        add("ptm2.prices.scooter", "Drum cu scuter pe 20 de blockuri");
        // Prices texts end here

        // Banking start here
        add("ptm2.banking.transactions", "Tranzactii");
        // The banking texts mix two families. Plain banking labels come first, then two
        // ptm2.my_rides keys placed in this group, then five description.* keys naming where a
        // transaction came from.
        add("ptm2.banking.new_transfer", "Transfer bancar nou");
        add("ptm2.banking.transfer", "Transfer");
        add("ptm2.banking.receiver", "Receptor");
        add("ptm2.banking.amount", "Suma");
        add("ptm2.banking.description", "Descriere");
        add("ptm2.banking.description_missing", "Te rog sa dai o descriere!");
        add("ptm2.banking.no_transactions", "Nicio tranzactie gasita!");
        add("ptm2.banking.earnings", "Castiguri");
        add("ptm2.banking.spendings", "Cheltuieli");
        add("ptm2.banking.balance", "Balanta");
        add("ptm2.my_rides.tickets", "Bilete");
        add("ptm2.my_rides.no_history", "Nicio cursa gasita in istoric...");
        // The five transaction descriptions are ticket machine, fuel machine, ATM deposit, scooter
        // ride and gate entry. Each matches a payment point described elsewhere in this method.
        add("ptm2.banking.description.ticket_machine", "Tonomat de bilete");
        add("ptm2.banking.description.fuel_machine", "Benzinarie");
        add("ptm2.banking.description.atm_deposit", "Depozit de bancomat");
        add("ptm2.banking.description.scooter_ride", "Plimbare cu scuterul");
        add("ptm2.banking.description.gate_entry", "Intrarea pe poarta");
        // Banking end here

        // Builders start here
        add("ptm2.builders.roads", "Drumuri");
        // The builder texts hold several packed lists. 'states' has three parts, fresh, used and
        // damaged, matching the three road surface state groups in the block section; 'line_types'
        // has three, matching the three line markings.
        add("ptm2.builders.sidewalks", "Trotuare");
        add("ptm2.builders.streetlamps", "Stalpi stradali");
        add("ptm2.builders.tram_tracks", "Sine de tramvai");
        add("ptm2.builders.railway", "Cale ferata");
        add("ptm2.builders.underlayment_width", "Latimea balastului");
        add("ptm2.builders.build_wires", "Cabluri pe deasupra ");
        add("ptm2.builders.template", "Sabloane");
        add("ptm2.builders.material", "Material");
        add("ptm2.builders.state", "Status");
        add("ptm2.builders.states", "Proaspat;Uzat;Stricat");
        add("ptm2.builders.lane_width", "Latimea benzii");
        add("ptm2.builders.lane_formation", "Formarea bandei");
        add("ptm2.builders.center_line", "Linia de centru");
        add("ptm2.builders.lane_line", "Liniile de separare ale benzilor");
        add("ptm2.builders.line_types", "Continuu;Discontinuu;Dublu-continuu");
        add("ptm2.builders.barrier", "Parapeti");
        // Option lists here: barrier_options has four parts, none, center, sides and both; decays
        // has seven, from off to two years; noise_wall_options has four; lamps_options has six.
        add("ptm2.builders.barrier_options", "Niciuna;Centru;Pe parti;Ambele");
        add("ptm2.builders.center_divider", "Divizor de mijloc");
        add("ptm2.builders.markings", "Marcaje");
        add("ptm2.builders.slab", "Placi");
        add("ptm2.builders.escalator", "Latimea scarii rulante");
        add("ptm2.builders.platform", "Latimea platformei");
        add("ptm2.builders.transport_stop_pockets", "Unealta pentru sta\u021bie de transport");
        add("ptm2.builders.roads_decay", "Stricarea drumurilor");
        add("ptm2.builders.rails_decay", "Stricarea cailor ferate");
        add("ptm2.builders.decays", "Deselectata;In functie de uzura;1 luna;3 luni;6 luni;1 an;2 ani");
        add("ptm2.builders.hard_shoulder", "Margine groasa");
        add("ptm2.builders.noise_wall", "Bariere anti-poluare fonica");
        add("ptm2.builders.noise_wall_options", "Niciuna;Stanga;Dreapta;Ambele");
        add("ptm2.builders.lamps_options", "Niciuna;Stanga;Dreapta;Centru;Parti;Toate");
        add("ptm2.builders.tunnel", "Tuneluri");
        add("ptm2.builders.tunnel_height", "Inaltimea tunelului");
        add("ptm2.builders.bridge", "Baza podului");
        add("ptm2.builders.sidewalk", "Trotuar");
        add("ptm2.builders.realistic_width", "Latime realistica");
        add("ptm2.builders.no_templates", "Niciun sablon gasit!");
        add("ptm2.builders.create_template", "Creeaza sablon nou in telefonul inteligent sau in computer");
        add("ptm2.builders.streetlamp_post", "Stalp stradal");
        add("ptm2.builders.height", "Inaltime");
        add("ptm2.builders.width", "Latime");
        add("ptm2.builders.depth", "Adancime");
        add("ptm2.builders.streetlamp_shape", "Forma");
        // streetlamp_shapes has three parts, simple, double and quadruple. traffic_points_options
        // has three; bin_location_options has four, running outer-left to outer-right.
        add("ptm2.builders.streetlamp_shapes", "Simplu;Dublu;Patruplu");
        add("ptm2.builders.streetlamp_interval", "Intervalul lampilor stradale");
        add("ptm2.builders.waiting_pavilions", "Pavilioane de asteptare");
        add("ptm2.builders.underground_entrances", "Guri de metrou");
        add("ptm2.builders.traffic_points", "Dupa plasarea punctelor de trafic");
        add("ptm2.builders.traffic_points_options", "Nu fac nimic;Conectare;Conectare si continuare");
        add("ptm2.builders.lamp_distance", "Lampa de distanta");
        add("ptm2.builders.bin_location", "Locatie cos de gunoi");
        add("ptm2.builders.bin_location_options", "Afara la stanga;Inauntru la stanga;Inauntru la dreapta;Afara la dreapta");
        add("ptm2.builders.streetpost", "Stalp stradal");
        add("ptm2.builders.no_streetpost", "Niciun stalp stradal");
        add("ptm2.builders.trolleybus_post_template", "Stalp de troleibuz");
        add("ptm2.builders.tram_post_template", "Stalp de tramvai");
        // Builders end here

        // Traffic start here
        add("ptm2.traffic.densities", "Foarte slab;Slab;Mediu;Mare;Foarte mare;Extrem");
        // Following the six-part density scale just above, which runs from very low to extreme,
        // these are single labels for traffic density and for each emergency service.
        add("ptm2.traffic.car", "Densitate de trafic");
        add("ptm2.traffic.traffic", "Trafic");
        add("ptm2.traffic.police", "Politie");
        add("ptm2.traffic.ambulance", "Ambulanta");
        add("ptm2.traffic.firetruck", "Camion de pompieri");
        add("ptm2.traffic.pedestrian", "Pietoni");
        add("ptm2.traffic.transport", "Transport");
        // The three speed limits, city, outside the city and underground, are labels only; the
        // speed values themselves are not stored here.
        add("ptm2.traffic.city_driving_speed", "Viteza maxima de condus in oras");
        add("ptm2.traffic.world_driving_speed", "Viteza maxima inafara orasului");
        add("ptm2.traffic.underground_driving_speed", "Viteza metroului");
        add("ptm2.traffic.wet_roads", "Drumuri umede");
        add("ptm2.traffic.snowy_roads", "Drumuri inzapezite");
        add("ptm2.traffic.traffic_jams", "Blocaje de trafic");
        add("ptm2.traffic.accidents", "Accidente");
        add("ptm2.traffic.transport_breakdowns", "Avarii de transport");
        add("ptm2.traffic.left_traffic", "Trafic la stanga");
        // The registration plate texts label a format setting and the random letter and random
        // number parts.
        add("ptm2.traffic.registration_format", "Numere de inmatriculare");
        add("ptm2.traffic.registration_letter", "Litera random");
        add("ptm2.traffic.registration_number", "Numar random");
        // Traffic end here

        // Stops start here
        add("ptm2.stops.delete_error", "Nu se poate sterge statia cu platforme!");
        // Stops end here

        // Company start here
        add("ptm2.company.new", "Companie noua");
        // The company labels include company.types with six parts, bus to maglev. The six garage
        // number keys below follow the same vehicle kinds, skyway being named 'telegondola' in its
        // garage text.
        add("ptm2.company.owner", "Proprietar");
        add("ptm2.company.co_owners", "Co-proprietari");
        add("ptm2.company.established", "Infiintata la data de");
        add("ptm2.company.journeys", "Calatoriile pasagerilor");
        add("ptm2.company.vehicles", "Numar total de vehicule");
        add("ptm2.company.delete_error", "Nu se poate desfiinta compania care are linii de transport!");
        add("ptm2.company.to_depot", "La depou");
        add("ptm2.company.to_route", "La ruta");
        add("ptm2.company.types", "Autobuz;Troleibuz;Tramvai;Tren;Metrou;Maglev");
        add("ptm2.company.board_through_first", "Urcare numai la prima usa");
        add("ptm2.company.display_platforms", "Afiseaza platformele(num\u0103rul) pe display-ul vehiculului");
        add("ptm2.company.bus_garage_numbers", "Numar de garaj al autobuzului");
        add("ptm2.company.trolleybus_garage_numbers", "Numar de garaj al troleibuzului");
        add("ptm2.company.tram_garage_numbers", "Numar de garaj al tramvaiului");
        add("ptm2.company.underground_garage_numbers", "Numar de garaj pentru metrou");
        add("ptm2.company.overground_garage_numbers", "Numar de garaj pentru tren");
        add("ptm2.company.skyway_garage_numbers", "Numar de garaj pentru telegondola");
        add("ptm2.company.custom_display_text", "Display text personalizat");
        // Company end here

        // Lines start here
        add("ptm2.lines.bus", "Linii de autobuz");
        // The line group labels cover bus, trolleybus, tram, overground, underground and skyway,
        // the same six kinds as company.types. The 'settings' key in this group is labelled
        // 'Program simplu'.
        add("ptm2.lines.trolleybus", "Linii de troleibuz");
        add("ptm2.lines.tram", "Linii de tramvai");
        add("ptm2.lines.overground", "Linii de tren");
        add("ptm2.lines.underground", "Linii de metrou");
        add("ptm2.lines.skyway", "Linii de tren maglev");
        add("ptm2.lines.settings", "Program simplu");
        // Lines end here

        // Line view start here
        add("ptm2.lines.view.heading", "Linii de transport");
        // Line view end here

        // Line start here
        add("ptm2.line.bus", "Linie de autobuz");
        // The singular line titles mirror the plural group above with 'Linie de'. skyway reads
        // 'maglev' here and 'tren maglev' in the plural group.
        add("ptm2.line.trolleybus", "Linie de troleibuz");
        add("ptm2.line.tram", "Linie de tramvai");
        add("ptm2.line.overground", "Linie de tren");
        add("ptm2.line.underground", "Linie de metrou");
        add("ptm2.line.skyway", "Linie de maglev");
        add("ptm2.line.company", "Companie de transport");
        add("ptm2.line.nr", "Numarul liniei");
        add("ptm2.line.name", "Numele liniei");
        add("ptm2.line.display_on_screens", "Afi\u0219eaz\u0103 pe ecrane");
        // Packed lists in the line settings: display_options has two parts, line name and last
        // stop; classes has eight; classes.short has four; generations has five; schedule_types
        // has two.
        add("ptm2.line.display_options", "Numele liniei;Ultima sta\u021bie");
        add("ptm2.line.start", "Statia de inceput");
        add("ptm2.line.end", "Statia de final");
        add("ptm2.line.loop", "Linie in cerc");
        add("ptm2.line.routes", "Calatorii");
        add("ptm2.line.free", "Linie gratuita");
        add("ptm2.line.suspended", "Linie suspendata");
        add("ptm2.line.sharp", "Curbe stranse");
        add("ptm2.line.carriages", "Numar de vagoane");
        add("ptm2.line.class", "Clasa de vehicule");
        add("ptm2.line.generation", "Generatia vehiculelor");
        add("ptm2.line.classes", "Oricare;Microbuz;Microbuz mare;Foarte scurt;Scurt;Normal;Lung;Triplu");
        add("ptm2.line.classes.short", "Oricar;Scurt;Lung;Triplu");
        add("ptm2.line.generations", "Oricare;Foarte vechi;Vechi;Normal;Modern");
        add("ptm2.line.vehicle", "Vehicule");
        add("ptm2.line.any_vehicle", "Orice vehicul");
        // The vehicles_selected text keeps a '#' at the start for the count of selected vehicles.
        add("ptm2.line.vehicles_selected", "# vehicule selectate");
        add("ptm2.line.prefer_newer", "Preferinta rezerva noua");
        add("ptm2.line.depot", "Depou linie");
        add("ptm2.line.color", "Culoarea liniei");
        add("ptm2.line.above_rail", "Peste sina");
        add("ptm2.line.schedule_types", "Program simplu;Program realistic");
        // Line end here

        // Routes start here
        add("ptm2.route.route", "Ruta");
        // The route labels are popularity, stops, stop list and edit actions, plus a stop error
        // naming a missing station zone on the chosen platform.
        add("ptm2.route.popularity", "Popularitate");
        add("ptm2.route.stops", "Statii");
        add("ptm2.route.stops_list", "Lista cu statii");
        add("ptm2.route.stops_station_error", "Nicio zona de statie gasita pe platforma aleasa");
        add("ptm2.route.edit_stops", "Editare statii");
        add("ptm2.route.edit_schedule", "Editare program");
        // Routes end here

        // Stations start here
        add("ptm2.stations.heading", "Statii");
        add("ptm2.station.estimated_arrival", "Ora estimativa de sosire");
        // Stations end here

        // Schedule start here
        add("ptm2.schedule.schedule", "Program");
        // The schedule texts include active_months, a twelve-part packed list from January to
        // December that is split over two source lines, and interval_options, seven parts running
        // Monday to Sunday.
        add("ptm2.schedule.new", "Program nou");
        add("ptm2.schedule.simplified", "Simplu");
        add("ptm2.schedule.specific", "Specific");
        add("ptm2.schedule.active", "Activ");
        add("ptm2.schedule.active_months",
                "Ianuarie;Februarie;Martie;Aprilie;Mai;Iunie;Iulie;August;Septembrie;Octombrie;Noiembrie;Decembrie");
        // The four season labels plus an all-year one sit between the month list and the holiday
        // rule, which maps a national holiday to Sunday.
        add("ptm2.schedule.winter", "Iarna");
        add("ptm2.schedule.spring", "Primavara");
        add("ptm2.schedule.summer", "Vara");
        add("ptm2.schedule.autumn", "Toamna");
        add("ptm2.schedule.all_year", "Tot anul");
        add("ptm2.schedule.sunday_on_holiday", "Zi nationala libera = Duminica");
        add("ptm2.schedule.intervals", "Interval (min)");
        add("ptm2.schedule.interval_options", "Luni;Marti;Miercuri;Joi;Vineri;Sambata;Duminica");
        add("ptm2.schedule.workdays", "Zile de munca");
        add("ptm2.schedule.every_day", "In fiecare zi");
        add("ptm2.schedule.rush_hour", "Intervalul orei de varf (min)");
        add("ptm2.schedule.operating24", "Operare 24/7");
        add("ptm2.schedule.night", "Interval de noapte (min)");
        add("ptm2.schedule.first_after", "Prima plecare dupa");
        add("ptm2.schedule.last_before", "Ultima plecare inainte");
        add("ptm2.schedule.simplification_warning", "Acest program e simplu si se aplica pe toate calatoriile");
        // Schedule end here

        // Vehicle texts start here
        add("ptm2.vehicles.list", "Toate vehiculele;Autobuze;Troleibuze;Tramvaie;Trenuri;Metrouri;Maglev");
        // The types list is the list just above without its leading 'all vehicles' part: 7 - 1 = 6
        // parts, bus to maglev. The vehicle words use singular forms here, while the list above
        // uses plurals.
        add("ptm2.vehicles.types", "Autobuz;Troleibuz;Tramvai;Tren;Metrou;Maglev");
        add("ptm2.vehicles.line_selection", "Selectie de ruta");
        add("ptm2.vehicles.customized", "Personalizat");
        // Vehicle texts end here

        // Operational data start here
        add("ptm2.operational_data", "Informatie operationala");
        // The operational data messages have separate singular and plural keys. The '#' appears
        // only in the two multiple_ keys; single_warning spells out 'O' while single_error uses
        // the digit '1'.
        add("ptm2.operational_data.no_issues", "Nicio problema gasita");
        add("ptm2.operational_data.single_warning", "O avertizare");
        add("ptm2.operational_data.multiple_warnings", "# avertizari");
        add("ptm2.operational_data.single_error", "1 eroare");
        add("ptm2.operational_data.multiple_errors", "# erori");
        // Operational data end here

        // Errors and warnings start here
        add("ptm2.error.no_lines", "Nicio linie de transport gasita");
        // The error and warning keys split by prefix, ptm2.error. versus ptm2.warning. The two
        // longest warnings are split across source lines, and one includes quoted 'real-time'
        // wording.
        add("ptm2.error.no_path_between_stops", "Ruta de condus negasita intre 2 statii");
        add("ptm2.error.line_no_depot", "Programul realistic are nevoie de un depou");
        add("ptm2.error.line_no_routes", "Linia de transprot trebuie sa aibe macar o cursa");
        add("ptm2.error.route_no_stops", "Ruta trebuie sa aibe macar 2 statii");
        add("ptm2.error.route_closed_platform", "Prima/ultima statie/platforma de pe ruta e inchisa");
        add("ptm2.error.in_dev", "Aceasta caracteristica este inca in curs de dezvoltare");
        add("ptm2.error.duplicate_name", "Acest nume deja exista");
        add("ptm2.error.company_not_selected", "Prima data selecteaza o companie de transport");
        add("ptm2.warning.line_no_number", "Numarul liniei nu trebuie lasat gol");
        add("ptm2.warning.route_duplicate_name", "Rutele cu nume dublicate nu sunt recomandate");
        add("ptm2.warning.time_stopped", "Timpul e oprit, vehiculele nu pot aparea");
        add("ptm2.warning.real_time_disabled",
                "Transport nu se poate spawna din cauza ca setarea' real-time'(timp real) este oprit din setari");
        add("ptm2.warning.spawn_transport_disabled",
                "Mijloacele de transport nu pot aparea deoarece ai dezactivat asta in setari");
        // Errors and warnings end here

        add("ptm2.controller.menu", "Conduce");
        // The dashboard_locations list has three parts, left, center and right, for the dashboard
        // position label just above it.
        add("ptm2.traffic.dashboard_location", "Pozitie bord");
        add("ptm2.transport_route_info_location", "Pozitie ruta de transport");
        add("ptm2.traffic.dashboard_locations", "Stanga;Centru;Dreapta");
        add("ptm2.traffic.advanced_controls", "Controale de condus avansate");

        // Controller texts start here
        add("ptm2.controller.main", "Controale de condus principale");
        // The controller texts include door_options with eight parts, from front door to allow
        // buttons, and door_button_close_options with two, timed auto-close and no auto-close.
        add("ptm2.controller.missing", "Nicio consola de condus gasita");
        add("ptm2.controller.steering", "Volan");
        add("ptm2.controller.gas", "Acceleratie");
        add("ptm2.controller.brake", "Frana");
        add("ptm2.controller.buttons", "Butoane");
        add("ptm2.controller.bus_doors", "Usi autobuz");
        add("ptm2.controller.tram_doors", "Usi tramvaie");
        add("ptm2.controller.door_options",
                "Usa din fata;Usile din mijloc;Usa a doua;Usa a treia;Usile din spate;Ultimele usi;Toate usile;Butoane de permitere");
        add("ptm2.controller.door_button_close", "Usi cu butoane");
        add("ptm2.controller.door_button_close_options", "Inchidere automata (cronometru);A nu se inchide automat");
        // Controller texts end here

        // Credits start here
        add("ptm2.desktop.credits", "Credite");
        // The credits labels are author, developers and translators, followed by a fetch-error
        // message and a searching message for loading the translator list.
        add("ptm2.credits.author", "Autor");
        add("ptm2.credits.developers", "Dezvoltatori");
        add("ptm2.credits.translators", "Traducatori");
        add("ptm2.credits.translators_fetch_error", "Datele n-au putut fi luate... Verifica conexiunea la net");
        add("ptm2.credits.translators_searching", "Se cauta ...");
        // Credits end here

        // Desktop hotkeys texts start here
        add("ptm2.desktop.hotkeys", "Controale");
        // Desktop hotkeys texts end here

        // Builder texts start here
        add("ptm2.builders.frame", "Cadru");
        // The builder part labels are frame, back, side, roof, floor, lamp, bench and bin, all
        // single words.
        add("ptm2.builders.back", "Spate");
        add("ptm2.builders.side", "Lateral");
        add("ptm2.builders.roof", "Acoperis");
        add("ptm2.builders.floor", "Etaj");
        add("ptm2.builders.lamp", "Lampa");
        add("ptm2.builders.bench", "Banca");
        add("ptm2.builders.bin", "Cos de gunoi");
        // Builder texts end here

        // Minimap texts start here
        add("ptm2.minimap.heading", "Harta mica");
        // The minimap labels include 'locations', a four-part list of the screen corners:
        // top-left, top-right, bottom-left and bottom-right.
        add("ptm2.minimap.enabled", "Activat");
        add("ptm2.minimap.size", "Dimensiune");
        add("ptm2.minimap.location", "Pozitie");
        add("ptm2.minimap.locations", "Stanga sus;Dreapta sus;Stanga jos;Dreapta jos");
        add("ptm2.minimap.player_heading", "Directia jucatorului");
        add("ptm2.minimap.show_players", "Arata jucatorii");
        add("ptm2.minimap.zoom", "Zoom");
        // Minimap texts end here

        // Map editor texts start here
        add("ptm2.editor.new_template", "Sablon nou");
        // editor.types packs eleven zone kinds, from intersection to custom. Most of them also
        // have a single key just below, such as editor.intersection, and those single texts reuse
        // the same words.
        add("ptm2.editor.yes", "Da");
        add("ptm2.editor.no", "Nu");
        add("ptm2.editor.no_maps", "Fisierele hartii de negasit!");
        add("ptm2.editor.fix_mapping", "Reparare automata");
        add("ptm2.editor.types",
                "Intersectie;Statie;Platforma;Depou;Congestionarea traficului;Zona de parcare;Parc;Baza de vehicule de urgenta;Cartier;Restrictie;Custom");
        add("ptm2.editor.traffic_congestion", "Congestionarea traficului");
        add("ptm2.editor.intersection", "Intersectie");
        add("ptm2.editor.station", "Statie");
        add("ptm2.editor.platform", "Platforma");
        add("ptm2.editor.depot", "Depou");
        add("ptm2.editor.parking", "Zona de parcare");
        // Packed lists among the editor keys: parking.active_times has four parts, morning to
        // night; platform.passenger_movement has five; depot.types has six, matching
        // company.types.
        add("ptm2.editor.parking.active_times", "Dimineata;Pranz;Seara;Noaptet");
        add("ptm2.editor.park", "Parc");
        add("ptm2.editor.park.square", "Piata deschisa");
        add("ptm2.editor.traffic_light", "Semafor");
        add("ptm2.editor.capacity", "Capacitate maxima");
        add("ptm2.editor.scheme", "Schema semafoarelor");
        add("ptm2.editor.unknown", "Necunoscut");
        add("ptm2.editor.clear", "Curat");
        add("ptm2.editor.name", "Nume");
        add("ptm2.editor.type", "Tip");
        add("ptm2.editor.closed", "Inchis");
        add("ptm2.editor.station.big", "Mare");
        add("ptm2.editor.station.public", "Public");
        add("ptm2.editor.platform.name", "Numarul platformei");
        add("ptm2.editor.platform.flows", "Mai ocupat pe");
        add("ptm2.editor.platform.passenger_movement", "Normal;Doar urcare;Doar coborare;Toti pasagerii coboara;Doar personalul autorizat");
        add("ptm2.editor.platform.weekdays", "Zilele saptamanii");
        add("ptm2.editor.weekends", "Weekend-uri");
        add("ptm2.editor.platform.mornings", "Dimineti");
        add("ptm2.editor.platform.evenings", "Seri");
        add("ptm2.editor.platform.rushour", "Ora de varf");
        add("ptm2.editor.depot.types", "Autobuz;Troleibuz;Tramvai;Tren;Metrou;Maglev");
        add("ptm2.editor.traffic_light.iid", "ID-ul intersectiei");
        add("ptm2.editor.traffic_light.state", "Culoarea curenta");
        add("ptm2.editor.intersection.automatic", "Automat");
        add("ptm2.editor.intersection.customized", "Costumizat");
        // The cycle length text keeps a '#' for the seconds. intersection.operations has three
        // parts, off, flashing and on, for night operation.
        add("ptm2.editor.intersection.cycle", "Lungime ciclu: # secunde");
        add("ptm2.editor.intersection.operation", "Semafoarele pe timp de noapte");
        add("ptm2.editor.intersection.operations", "Oprite;Intermitent;Pornite");
        add("ptm2.editor.district", "Cartier");
        add("ptm2.editor.district.city", "ID-ul orasului");
        add("ptm2.editor.district.traffic", "Densitatea traficului");
        add("ptm2.editor.district.pedestrians", "Densitatea pietonilor");
        // The district lists are 'use', four parts from residential to mixed, and 'types', five
        // parts from city centre to rural. emergency_station.types has three: police, fire and
        // hospital.
        add("ptm2.editor.district.use", "Rezidential;Comercial;Industrial;Cu de toate");
        add("ptm2.editor.district.types", "Centrul orasului;Centrul vechi;In oras;Suburbii;Zona rurala");
        add("ptm2.editor.district.lights", "Lampi stradale");
        add("ptm2.editor.emergency_station", "Statie de urgente");
        add("ptm2.editor.emergency_station.types", "Sectie de politie;Statie de pompieri;Spital");
        add("ptm2.editor.active_time", "Interval de timp activ");
        add("ptm2.editor.traffic_congestion.days", "Zile lucratoare;Weekend;In fiecare zi");
        add("ptm2.editor.traffic_congestion.density", "Congestionare");
        add("ptm2.editor.zone.connected", "Zona conectata");
        add("ptm2.editor.zone.already_connected", "Aceasta zona este deja conectata!");
        add("ptm2.editor.not_available", "Aceasta caracteristica nu este inca valabila!");
        add("ptm2.editor.protected", "Cineva deja editeaza acea zona!");
        add("ptm2.editor.physical", "Nu se poate sterge obiectul fizic!");
        add("ptm2.editor.road_update_btn", "Actualizare rutiera");
        // The road update text keeps a '#' for the number of lanes generated. 'selected' ends with
        // a colon and a space inside the quotes.
        add("ptm2.editor.road_update", "Actualizare rutiera generata # benzi de circulatie");
        add("ptm2.editor.no_roads", "N-au fost gasite marcaje!");
        add("ptm2.editor.selected", "Selectat: ");
        add("ptm2.editor.zone.link", "Conecteaza zonele");
        add("ptm2.editor.zone.unlink", "Deconecteaza zonele");
        add("ptm2.editor.center_player", "Jucator central");
        add("ptm2.editor.show_others", "Arata ceilalti jucatori");
        add("ptm2.editor.zoom_in", "Mareste");
        add("ptm2.editor.zoom_out", "Micsoreaza");
        add("ptm2.editor.mapping", "Cartografiere");
        add("ptm2.editor.restriction", "Zona cu restrictii");
        add("ptm2.editor.restrict", "Restrictioneaza accesul pentru...");
        // restriction_types packs twelve parts, from pedestrians to maglev. custom.types has two
        // parts, airport and port.
        add("ptm2.editor.restriction_types", "Pietoni;Biciclete;Motociclete;Masini;Camioane;Vehicule de urgenta;Taxiuri;Autobuze;Troleibuze;Tramvaie;Trenuri;Maglev");
        add("ptm2.editor.custom", "Zona custom");
        add("ptm2.editor.custom.types", "Aeroport;Port");
        add("ptm2.editor.roundabout", "Sens giratoriu");
        add("ptm2.editor.temporary", "Temporar");
        add("ptm2.editor.intersection.switch_red", "Schimba culorile in rosu");
        add("ptm2.editor.intersection.update_connections", "Actualizeaza conexiunile");
        add("ptm2.editor.columns", "Coloane");
        add("ptm2.editor.rows", "Randuri");
        add("ptm2.editor.route_point", "Punct");
        add("ptm2.editor.layer", "Suprateran/Subteran");
        add("ptm2.editor.mode", "Mod editare/Mod vizualizare");
        // The layer toggles that follow use one key per map layer, from traffic points to other
        // zones. Most texts are plural nouns.
        add("ptm2.editor.traffic", "Arata traficul");
        add("ptm2.editor.transport", "Arata vehiculele de transport");
        add("ptm2.editor.stops", "Arata statiile");
        add("ptm2.editor.traffic_points", "Puncte de trafic");
        add("ptm2.editor.traffic_lanes", "Benzi de circulatie");
        add("ptm2.editor.congestion_zones", "Zone de congestionare");
        add("ptm2.editor.intersections", "Intersectii");
        add("ptm2.editor.traffic_lights", "Semafoare");
        add("ptm2.editor.stations_and_platforms", "Statii si platforme");
        add("ptm2.editor.depots", "Depouri");
        add("ptm2.editor.parking_zones", "Parcari");
        add("ptm2.editor.parks", "Parcuri");
        add("ptm2.editor.districts", "Cartiere");
        add("ptm2.editor.restriction_zones", "Zone cu restrictii");
        add("ptm2.editor.emergency_stations", "Statii de urgenta");
        add("ptm2.editor.other_zones", "Alte zone");
        // Map editor texts end here

        // Traffic lights editor start here
        add("ptm2.traffic_lights_editor", "Editor schema semafoare");
        // The traffic lights editor labels cover the light, timeline, scheme, count and group ID,
        // plus delete, clear, move up, move down, add and remove.
        add("ptm2.traffic_lights_editor.light", "Semafor");
        add("ptm2.traffic_lights_editor.timeline", "Cronologie");
        add("ptm2.traffic_lights_editor.scheme", "Schema");
        add("ptm2.traffic_lights_editor.count", "Numarare");
        add("ptm2.traffic_lights_editor.group", "ID grup");
        add("ptm2.traffic_lights_editor.delete", "Sterge schema");
        add("ptm2.traffic_lights_editor.clear", "Curata cronologia");
        add("ptm2.traffic_lights_editor.move_up", "Muta grupul sus");
        add("ptm2.traffic_lights_editor.move_down", "Muta grupul jos");
        add("ptm2.traffic_lights_editor.add", "Adauga");
        add("ptm2.traffic_lights_editor.remove", "Scoate");
        // Traffic lights editor end here

        // Wiki start here
        add("ptm2.wiki.time", "Timp");
        // The wiki time texts are numbered time1 to time6; the number gives their reading order,
        // with time6 as the button label. time5 is the longest single value in the time group.
        add("ptm2.wiki.time1", "Pentru a schimba dintre timpul jocului (ciclu de 20min) si timpul in functie de coordonatele tale reale.");
        add("ptm2.wiki.time2", "Folosind timpul real.");
        add("ptm2.wiki.time3", "Cand se foloseste timpul real, nu poti da /time set.");
        add("ptm2.wiki.time4", "Aceasta functie este activata in mod normal la instalarea modului.");
        add("ptm2.wiki.time5", "NB! Daca ora e blocata pe noapte, probabil nu esti din Londra. Modul foloseste ora centrala engleza, iar pentru schimbarea acestuia trebuie sa iei coordonatele tale din Google Maps.");
        add("ptm2.wiki.time6", "Schimba coordonatele");
        add("ptm2.wiki.misc", "Diverse");
        add("ptm2.wiki.misc.money.desc", "Poti schimba obiecte, block-uri si alte chestii pentru a primii bani din ATM-ul virtual Mai tarziu te poate ajuta pentru a cumpara o masina noua sau un vehicul (preturile se pot schimba din telefonul inteligent sau computer).");
        add("ptm2.wiki.misc.tickets", "Bilete");
        add("ptm2.wiki.misc.fuel.desc", "Fiecare masina sau vehicul de urgenta are un tanc de benzina care poate depozita pana la 100 de unitati de benzina.");
        add("ptm2.wiki.railway_signals", "Semnale de cale ferata");
        // The railway signal wiki keys give one heading per signal kind, then colour keys in the
        // form 'COLOUR - meaning'. Some meanings include a maximum speed as digits, 50, 10, 40, 30
        // and 20, written directly into the text.
        add("ptm2.wiki.railway_signals.category", "Semnale/Semafoare pentru meteou/tren");
        add("ptm2.wiki.railway_signals.usage", "Ce semnal trebuie folosit?");
        add("ptm2.wiki.railway_signals.standard_two", "Semafor cu 2 lampi standard");
        add("ptm2.wiki.railway_signals.standard_two.red", "ROSU - STOP");
        add("ptm2.wiki.railway_signals.standard_two.green", "VERDE - Liber, poti trece");
        add("ptm2.wiki.railway_signals.caution", "Semafor de avertizare");
        add("ptm2.wiki.railway_signals.caution.yellow", "GALBEN - Poti trece dar sa ai grija, viteza maxima 50");
        add("ptm2.wiki.railway_signals.caution.green", "VERDE - Liber, poti trece");
        add("ptm2.wiki.railway_signals.automated", "Semafor automat");
        add("ptm2.wiki.railway_signals.automated.red", "ROSU - STOP");
        add("ptm2.wiki.railway_signals.junction", "Semafor pentru intersectii");
        add("ptm2.wiki.railway_signals.junction.blue", "ALBASTRU - Intersectia in fata e libera, poti trece");
        add("ptm2.wiki.railway_signals.junction.white", "ALB - Intersectia in fata NU e libera, poti trece cu atentie extrema, viteza maxima 10");
        add("ptm2.wiki.railway_signals.barrier", "Semafor cu bariera");
        add("ptm2.wiki.railway_signals.barrier.red", "ROSU - STOP, sinele se termina aici");
        add("ptm2.wiki.railway_signals.barrier.white", "ALB - Nu exista semafor in fata(pe urmatoarea sec\u021biune), poti trece cu grija, viteza maxima 40");
        add("ptm2.wiki.railway_signals.standard_three", "Semafor standard cu 3 lampi");
        add("ptm2.wiki.railway_signals.standard_three.red", "ROSU - STOP");
        add("ptm2.wiki.railway_signals.standard_three.green", "VERDE - Liber, poti trece");
        add("ptm2.wiki.railway_signals.standard_three.white", "ALB - Poti trece cu grija, viteza maxima30");
        add("ptm2.wiki.railway_signals.regular", "Semafor normal/regular");
        add("ptm2.wiki.railway_signals.regular.green", "VERDE - Liber, poti trece");
        add("ptm2.wiki.railway_signals.regular.yellow", "GALBEN - Poti trece cu grija");
        add("ptm2.wiki.railway_signals.regular.red", "ROSU - STOP");
        add("ptm2.wiki.railway_signals.full", "Semafor cu 4 lampi");
        add("ptm2.wiki.railway_signals.full.main", "VERDE, GALBEN, ROSU - La fel ca semafoarele pentru tren.");
        add("ptm2.wiki.railway_signals.full.double_yellow", "DOUBLE YELLOW - Unghi mort sau intersectie/intersec\u021bii in fata, treci cu grija extrema, viteza maxima 20");
        add("ptm2.wiki.traffic_lights", "Semafor");
        add("ptm2.wiki.traffic_lights.automatic", "Operatiune automatica");
        add("ptm2.wiki.traffic_lights.custom", "Operatiune personalizata");
        // The custom traffic light steps are numbered desc1 to desc5 in reading order. desc1
        // quotes the word 'automatic' in single quotes inside the text.
        add("ptm2.wiki.traffic_lights.custom.desc1", "Creaza intersectia si deschide-o(apasand pe ea). Apasa pe 'automatic' pentru a schimba-o pe 'personalizata'.");
        add("ptm2.wiki.traffic_lights.custom.desc2", "Poti sa-i pui nume schemei. Daca schimbi numele, poti avea scheme multiple pentru aceiasi intersectie.");
        add("ptm2.wiki.traffic_lights.custom.desc3", "Apasa pe creion pentru a modifica schema.");
        add("ptm2.wiki.traffic_lights.custom.desc4", "In editorul pentru scheme pentru semafor, trebuie sa selectezi fiecare semafor si sa le dai un numar ID.");
        add("ptm2.wiki.traffic_lights.custom.desc5", "Poti sa modifici si intervalul verdelui intermitent si intervalul galben intermitent.");
        add("ptm2.wiki.city_sounds.no_sound", "Fara sunet?");
        add("ptm2.wiki.map_editor.basic", "Controale normale");
        // The map editor control texts describe moving the map by dragging with the left button
        // and zooming with the mouse wheel.
        add("ptm2.wiki.map_editor.move", "Pentru a misca harta, apasa si trage cu click-stanga");
        add("ptm2.wiki.map_editor.zoom", "Pentru a da zoom, foloseste rotita de la mouse.");
        // Wiki end here

        // Signs and markings start here
        add("ptm2.sign.stop", "STOP");
        // The sign face texts are upper-case. 'STOP' appears both as ptm2.sign.stop and as
        // ptm2.marking.stop, two keys that happen to share one value.
        add("ptm2.sign.platform_closed", "PLATFOMA INCHISA");
        add("ptm2.sign.road_closed", "DRUM INCHIS");

        add("ptm2.marking.bus", "AUTOBUZ");
        // The marking words are upper-case phrases for text markings. They range from one word,
        // 'TAXI', to phrases such as 'CEDEAZA TRECEREA'.
        add("ptm2.marking.bus_lane", "BANDA DE AUTOBUZ");
        add("ptm2.marking.taxi", "TAXI");
        add("ptm2.marking.slow", "MAI INCET");
        add("ptm2.marking.stop", "STOP");
        add("ptm2.marking.keep_clear", "NU BLOCATI");
        add("ptm2.marking.yield", "CEDEAZA TRECEREA");
        add("ptm2.marking.no_entry", "ACCESUL INTERZIS");
        add("ptm2.marking.left_only", "NUMAI LA STANGA");
        add("ptm2.marking.right_only", "NUMAI LA DREAPTS");

        // The default stop marker text adds a bracketed note after 'STOP' with no space before the
        // bracket.
        add("ptm2.stop_marker_sign.default", "STOP(MASINA)");
        // Signs and markings end here
    }
}
