/*
 * Supplies the French (fr_fr) text for the mod's creative tabs, tooltip fragments, blocks, items,
 * entities, sounds, key bindings and interface messages. The constructor hands the generator
 * object and the locale code to CustomLangProvider. The overridden addTranslations then makes one
 * add call per entry, pairing a literal key, a registered object or a ModKeys constant with its
 * French text. Registered objects are read through get() only when addTranslations runs, not when
 * the class is built. The class declares no state of its own, so every entry goes out through the
 * inherited add overloads.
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
 * All French text this class contributes is written inside addTranslations. It declares no fields,
 * so adding or changing an entry never touches anything outside that method.
 */
public class DictionaryFR extends CustomLangProvider {

    /**
     * Receives the generator object and passes it on untouched. The constructor body itself makes
     * no add calls.
     */
    public DictionaryFR(class_2403 gen) {
        // Minecraft identifies languages by lowercase language_region codes, and fr_fr is French
        // as used in France. In the shown code this literal is the only place that ties the
        // entries below to that language.
        super(gen, "fr_fr");
    }

    /**
     * Makes one add call per entry with no loops or conditions, so every call runs on each
     * invocation. Entries come in three forms: a literal key string; a registered block, item,
     * entity type or sound read through get(); or a ModKeys constant passed as-is. The inherited
     * add overload that matches the argument type decides how each one becomes a key.
     */
    @Override
    protected void addTranslations() {

        /************************************************************
         *  Creative Tabs
         ************************************************************/
        add("itemGroup.ptm2.util", "Infrastructure");
        // Tab names use literal keys of the form itemGroup.ptm2.<name>. Because no object is
        // passed, a misspelt key still compiles, so its spelling has to be checked by eye against
        // the key the tab itself uses.
        add("itemGroup.ptm2.signs", "Panneaux de signalisation");
        add("itemGroup.ptm2.vehicles", "Vehicules");



        // Tips
        add("item.ptm2.vehicle_remover.tip", "Retirer tout vehicule");
        // Tooltip entries are literal keys under item.ptm2. A bare label key such as
        // item.ptm2.transport.generation is followed by child keys that add one segment per value,
        // so generation.modern gives Moderne.
        add("item.ptm2.smartphone.tip", "Click droit pour ouvrir");
        // MAJ is the French name for the Shift key, so this hint names the key the player must
        // hold to expand the transport tooltip.
        add("item.ptm2.transport.tip", "Maintenez MAJ pour agrandir");
        add("item.ptm2.transport.model","Modèle");
        add("item.ptm2.transport.generation","Generation");
        // The four generation values run from very_old to modern. The Route Editor list
        // ptm2.line.generations further down uses the same four words, Très ancien, Ancien, Normal
        // and Moderne, after a leading Autre.
        add("item.ptm2.transport.generation.very_old","Très ancien");
        add("item.ptm2.transport.generation.old","Ancien");
        add("item.ptm2.transport.generation.normal","Normal");
        add("item.ptm2.transport.generation.modern","Moderne");
        add("item.ptm2.transport.intercity", "Interurbain");
        // Each engine type is a child of item.ptm2.transport.engine_type, five values in all:
        // petrol, diesel, electric, hybrid and gas. A new engine type needs its own child key here
        // to get French text.
        add("item.ptm2.transport.engine_type","Type de moteur");
        add("item.ptm2.transport.engine_type.petrol","Essence");
        add("item.ptm2.transport.engine_type.diesel","Diesel");
        add("item.ptm2.transport.engine_type.electric","Electrique");
        add("item.ptm2.transport.engine_type.hybrid","Hybride");
        add("item.ptm2.transport.engine_type.gas","Gaz");
        add("item.ptm2.transport.sharp_turns","Virage serrés");
        add("item.ptm2.transport.length","Longueur");
        add("item.ptm2.transport.capacity_class","Capacity class");
        // Capacity classes c1 to c8 each begin with their class number, so c6 reads 6 (Articulé).
        // The number at the start of the text matches the digit in the key suffix.
        add("item.ptm2.transport.capacity_class.c1","1 (Minibus)");
        add("item.ptm2.transport.capacity_class.c2","2 (Large Minibus)");
        add("item.ptm2.transport.capacity_class.c3","3 (Petit)");
        add("item.ptm2.transport.capacity_class.c4","4 (Moyen)");
        add("item.ptm2.transport.capacity_class.c5","5 (Grand)");
        add("item.ptm2.transport.capacity_class.c6","6 (Articulé)");
        add("item.ptm2.transport.capacity_class.c7","7 (Triple)");
        add("item.ptm2.transport.capacity_class.c8","8 (Deux étages)");
        // Capacité and Distance parcourue are plain labels with no child keys, unlike generation,
        // engine_type, capacity_class and gearbox.
        add("item.ptm2.transport.capacity","Capacité");
        add("item.ptm2.transport.travel_distance","Distance parcourue");
        // The gearbox label has exactly two values, manual and automatic, held in the two child
        // keys that follow.
        add("item.ptm2.transport.gearbox","Boite de vitesse");
        add("item.ptm2.transport.gearbox.manual","Manuelle");
        add("item.ptm2.transport.gearbox.automatic","Automatiue");


        /************************************************************
         *  Blocks
         ************************************************************/

        // Doors
        add(ModBlocks.OLD_ELEVATOR_DOOR.get(), "Ancienne porte d'ascenseur");
        // Block entries pass the registered object from get() instead of a key string, so no key
        // text appears here. The add overload that takes a block supplies the key.
        add(ModBlocks.MODERN_ELEVATOR_DOOR.get(), "Porte d'ascenseur moderne");
        add(ModBlocks.GLASS_ELEVATOR_DOOR.get(), "Porte d'ascenseur en verre");
        add(ModBlocks.PLATFORM_DOOR.get(), "Porte de quai");

        // Information boards
        add(ModBlocks.DEPARTURE_BOARD.get(), "Tableau des départs");
        // The two board sizes differ only by the leading Grand, an adjective French places before
        // the noun.
        add(ModBlocks.BIG_DEPARTURE_BOARD.get(), "Grand tableau des départs");

        // Tram traffic light
        add(ModBlocks.TRAM_TRAFFIC_LIGHT.get(), "Feu de signalisation pour tramway");
        // Both tram light blocks get identical text. Sharing text is possible because each block
        // still supplies its own key.
        add(ModBlocks.COMPACT_TRAM_TRAFFIC_LIGHT.get(), "Feu de signalisation pour tramway");

        // Trolleybus junction light
        add(ModBlocks.TROLLEYBUS_JUNCTION_SWITCH_LIGHT.get(), "Feu de croisement pour trolleybus");

        // Blocks
        add(ModBlocks.WOODEN_RAIL_CROSSING.get(), "Passage à niveau en bois");
        // Rail crossings are named by material with en plus a noun: bois, pierre, caoutchouc. A
        // new material fits the same Passage à niveau en ... pattern.
        add(ModBlocks.STONE_RAIL_CROSSING.get(), "Passage à niveau en pierre");
        add(ModBlocks.RUBBER_RAIL_CROSSING.get(), "Passage à niveau en caoutchouc");
        // Sixteen wool slabs follow in the usual dye order, white through black. Colour adjectives
        // agree with laine, which is feminine, hence blanche, grise, violette, bleue, verte and
        // noire. Orange, marron, magenta and cyan are invariable, and compounds such as bleu clair
        // and vert clair stay unchanged.
        add(ModBlocks.WHITE_WOOL_SLAB.get(), "Dalle en laine blanche");
        add(ModBlocks.ORANGE_WOOL_SLAB.get(), "Dalle en laine orange");
        add(ModBlocks.MAGENTA_WOOL_SLAB.get(), "Dalle en laine magenta");
        add(ModBlocks.LIGHT_BLUE_WOOL_SLAB.get(), "Dalle en laine bleu clair");
        add(ModBlocks.YELLOW_WOOL_SLAB.get(), "Dalle en laine jaune");
        add(ModBlocks.LIME_WOOL_SLAB.get(), "Dalle en laine vert clair");
        add(ModBlocks.PINK_WOOL_SLAB.get(), "Dalle en laine rose");
        add(ModBlocks.GRAY_WOOL_SLAB.get(), "Dalle en laine grise");
        add(ModBlocks.LIGHT_GRAY_WOOL_SLAB.get(), "Dalle en laine gris clair");
        add(ModBlocks.CYAN_WOOL_SLAB.get(), "Dalle en laine cyan");
        add(ModBlocks.PURPLE_WOOL_SLAB.get(), "Dalle en laine violette");
        add(ModBlocks.BLUE_WOOL_SLAB.get(), "Dalle en laine bleue");
        add(ModBlocks.BROWN_WOOL_SLAB.get(), "Dalle en laine marron");
        add(ModBlocks.GREEN_WOOL_SLAB.get(), "Dalle en laine verte");
        add(ModBlocks.RED_WOOL_SLAB.get(), "Dalle en laine rouge");
        add(ModBlocks.BLACK_WOOL_SLAB.get(), "Dalle en laine noire");
        // The concrete slabs repeat the same sixteen colours, but here the adjective agrees with
        // béton, which is masculine. So blanc, gris, violet, bleu, vert and noir drop the feminine
        // e used for the wool slabs above.
        add(ModBlocks.WHITE_CONCRETE_SLAB.get(), "Dalle en béton blanc");
        add(ModBlocks.ORANGE_CONCRETE_SLAB.get(), "Dalle en béton orange");
        add(ModBlocks.MAGENTA_CONCRETE_SLAB.get(), "Dalle en béton magenta");
        add(ModBlocks.LIGHT_BLUE_CONCRETE_SLAB.get(), "Dalle en béton bleu clair");
        add(ModBlocks.YELLOW_CONCRETE_SLAB.get(), "Dalle en béton jaune");
        add(ModBlocks.LIME_CONCRETE_SLAB.get(), "Dalle en béton vert clair");
        add(ModBlocks.PINK_CONCRETE_SLAB.get(), "Dalle en béton rose");
        add(ModBlocks.GRAY_CONCRETE_SLAB.get(), "Dalle en béton gris");
        add(ModBlocks.LIGHT_GRAY_CONCRETE_SLAB.get(), "Dalle en béton gris clair");
        add(ModBlocks.CYAN_CONCRETE_SLAB.get(), "Dalle en béton cyan");
        add(ModBlocks.PURPLE_CONCRETE_SLAB.get(), "Dalle en béton violet");
        add(ModBlocks.BLUE_CONCRETE_SLAB.get(), "Dalle en béton bleu");
        add(ModBlocks.BROWN_CONCRETE_SLAB.get(), "Dalle en béton marron");
        add(ModBlocks.GREEN_CONCRETE_SLAB.get(), "Dalle en béton vert");
        add(ModBlocks.RED_CONCRETE_SLAB.get(), "Dalle en béton rouge");
        add(ModBlocks.BLACK_CONCRETE_SLAB.get(), "Dalle en béton noir");

        // Building blocks
        add(ModBlocks.WHITE_TILES.get(), "Carreaux blancs");
        // Carreaux is masculine plural, so colours take a plural s (jaunes, roses, violets, bleus,
        // verts, rouges, noirs). Orange, magenta, cyan, marron and the clair compounds stay
        // unchanged, and gris already ends in s.
        add(ModBlocks.ORANGE_TILES.get(), "Carreaux orange");
        add(ModBlocks.MAGENTA_TILES.get(), "Carreaux magenta");
        add(ModBlocks.LIGHT_BLUE_TILES.get(), "Carreaux bleu clair");
        add(ModBlocks.YELLOW_TILES.get(), "Carreaux jaunes");
        add(ModBlocks.LIME_TILES.get(), "Carreaux vert clair");
        add(ModBlocks.PINK_TILES.get(), "Carreaux roses");
        add(ModBlocks.GRAY_TILES.get(), "Carreaux gris");
        add(ModBlocks.LIGHT_GRAY_TILES.get(), "Carreaux gris clair");
        add(ModBlocks.CYAN_TILES.get(), "Carreaux cyan");
        add(ModBlocks.PURPLE_TILES.get(), "Carreaux violets");
        add(ModBlocks.BLUE_TILES.get(), "Carreaux bleus");
        add(ModBlocks.BROWN_TILES.get(), "Carreaux marron");
        add(ModBlocks.GREEN_TILES.get(), "Carreaux verts");
        add(ModBlocks.RED_TILES.get(), "Carreaux rouges");
        add(ModBlocks.BLACK_TILES.get(), "Carreaux noirs");

        // Slab names put the full tile name after Dalle de, so each colour word is the same as in
        // the full-block list above. Editing a colour there means editing it here and in the
        // stairs list too if the three are to match.
        add(ModBlocks.WHITE_TILES_SLAB.get(), "Dalle de carreaux blancs");
        add(ModBlocks.ORANGE_TILES_SLAB.get(), "Dalle de carreaux orange");
        add(ModBlocks.MAGENTA_TILES_SLAB.get(), "Dalle de carreaux magenta");
        add(ModBlocks.LIGHT_BLUE_TILES_SLAB.get(), "Dalle de carreaux bleu clair");
        add(ModBlocks.YELLOW_TILES_SLAB.get(), "Dalle de carreaux jaunes");
        add(ModBlocks.LIME_TILES_SLAB.get(), "Dalle de carreaux vert clair");
        add(ModBlocks.PINK_TILES_SLAB.get(), "Dalle de carreaux roses");
        add(ModBlocks.GRAY_TILES_SLAB.get(), "Dalle de carreaux gris");
        add(ModBlocks.LIGHT_GRAY_TILES_SLAB.get(), "Dalle de carreaux gris clair");
        add(ModBlocks.CYAN_TILES_SLAB.get(), "Dalle de carreaux cyan");
        add(ModBlocks.PURPLE_TILES_SLAB.get(), "Dalle de carreaux violets");
        add(ModBlocks.BLUE_TILES_SLAB.get(), "Dalle de carreaux bleus");
        add(ModBlocks.BROWN_TILES_SLAB.get(), "Dalle de carreaux marron");
        add(ModBlocks.GREEN_TILES_SLAB.get(), "Dalle de carreaux verts");
        add(ModBlocks.RED_TILES_SLAB.get(), "Dalle de carreaux rouges");
        add(ModBlocks.BLACK_TILES_SLAB.get(), "Dalle de carreaux noirs");

        // These sixteen stair names complete 48 tile entries: 16 colours each as block, slab and
        // stairs. Escalier stays singular while the colour still agrees with carreaux.
        add(ModBlocks.WHITE_TILES_STAIRS.get(), "Escalier de carreaux blancs");
        add(ModBlocks.ORANGE_TILES_STAIRS.get(), "Escalier de carreaux orange");
        add(ModBlocks.MAGENTA_TILES_STAIRS.get(), "Escalier de carreaux magenta");
        add(ModBlocks.LIGHT_BLUE_TILES_STAIRS.get(), "Escalier de carreaux bleu clair");
        add(ModBlocks.YELLOW_TILES_STAIRS.get(), "Escalier de carreaux jaunes");
        add(ModBlocks.LIME_TILES_STAIRS.get(), "Escalier de carreaux vert clair");
        add(ModBlocks.PINK_TILES_STAIRS.get(), "Escalier de carreaux roses");
        add(ModBlocks.GRAY_TILES_STAIRS.get(), "Escalier de carreaux gris");
        add(ModBlocks.LIGHT_GRAY_TILES_STAIRS.get(), "Escalier de carreaux gris clair");
        add(ModBlocks.CYAN_TILES_STAIRS.get(), "Escalier de carreaux cyan");
        add(ModBlocks.PURPLE_TILES_STAIRS.get(), "Escalier de carreaux violets");
        add(ModBlocks.BLUE_TILES_STAIRS.get(), "Escalier de carreaux bleus");
        add(ModBlocks.BROWN_TILES_STAIRS.get(), "Escalier de carreaux marron");
        add(ModBlocks.GREEN_TILES_STAIRS.get(), "Escalier de carreaux verts");
        add(ModBlocks.RED_TILES_STAIRS.get(), "Escalier de carreaux rouges");
        add(ModBlocks.BLACK_TILES_STAIRS.get(), "Escalier de carreaux noirs");

        // Various blocks
        add(ModBlocks.COMPUTER.get(), "Ordinateur");
        // These blocks stand alone, with no colour or state variants, so each gets a single
        // descriptive name.
        add(ModBlocks.ENTRY_BARRIER.get(), "Barrière d'entrée");
        add(ModBlocks.FACTORY.get(), "Usine de transport");
        add(ModBlocks.SEWER_COVER.get(), "Plaque d'égout");
        add(ModBlocks.DRAIN_COVER.get(), "Couvercle de drain");
        add(ModBlocks.GUARDRAIL.get(), "Rambarde d'autoroute");
        add(ModBlocks.HOUSE_NUMBER_SIGN.get(), "Numéro de maison");

        // Lights
        add(ModBlocks.LIGHT_SWITCH.get(), "Interrupteur");
        // The plain lamp and the always-on lamp share the word Lampe. The bracketed note is the
        // only text that tells them apart.
        add(ModBlocks.REGULAR_LAMP.get(), "Lampe");
        add(ModBlocks.LAMP_ON.get(), "Lampe (toujours allumée)");
        // The office lamp variants are told apart only by the bracketed longue journée and courte
        // journée notes.
        add(ModBlocks.OFFICE_LAMP_LONG.get(), "Lumière de bureau (longue journée)");
        add(ModBlocks.OFFICE_LAMP_SHORT.get(), "Lumière de bureau (courte journée)");
        add(ModBlocks.HOUSE_LAMP.get(), "Lumière de maison");
        // The three fake glass entries put Faux verre de before their lamp's name and repeat its
        // bracket note, so each glass name reads as the glass of the matching lamp above.
        add(ModBlocks.FAKE_OFFICE_LAMP_LONG_GLASS.get(), "Faux verre de lumière de bureau (longue journée)");
        add(ModBlocks.FAKE_OFFICE_LAMP_SHORT_GLASS.get(), "Faux verre de lumière de bureau (courte journée)");
        add(ModBlocks.FAKE_HOUSE_LAMP_GLASS.get(), "Faux verre de lumière de maison");
        add(ModBlocks.MOTION_HOUSE_LAMP.get(), "Lumière de maison avec detecteur de mouvement");
        add(ModBlocks.STREET_LAMP.get(), "Lampadaire");

        // Traffic control
        add(ModBlocks.TRAFFIC_DETECTOR.get(), "Detecteur de traffic");
        add(ModBlocks.CROSSING_BUTTON.get(), "Bouton de passage piéton");

        // Wires
        add(ModBlocks.SKYWAY_AIR_RAIL.get(), "Air-rail de Skyway");
        // Skyway is kept as a proper name, capitalised and untranslated, after Air-rail de and
        // Rail de sol de.
        add(ModBlocks.SKYWAY_GROUND_RAIL.get(), "Rail de sol de Skyway");
        // AC and DC stay as the usual electrical abbreviations after Cable. The trolleybus and
        // support wires follow the same Cable ... pattern.
        add(ModBlocks.OVERHEAD_DC_WIRE.get(), "Cable DC aérien");
        add(ModBlocks.OVERHEAD_AC_WIRE.get(), "Cable AC aérien");
        add(ModBlocks.TROLLEYBUS_WIRE.get(), "Cable pour trolleybus");
        add(ModBlocks.SUPPORT_WIRE.get(), "Cable de support");

        // Traffic lights
        add(ModBlocks.TRAFFIC_LEFT4.get(), "Feu tricolore gauche");
        // Left and right variants share just two texts, Feu tricolore gauche and Feu tricolore
        // droit. Droit is the masculine form because it agrees with feu.
        add(ModBlocks.TRAFFIC_RIGHT4.get(), "Feu tricolore droit");

        // These four blocks repeat the exact texts of the pair above, so six blocks so far show
        // only two names.
        add(ModBlocks.TRAFFIC_LEFT31.get(), "Feu tricolore gauche");
        add(ModBlocks.TRAFFIC_RIGHT31.get(), "Feu tricolore droit");
        add(ModBlocks.TRAFFIC_LEFT32.get(), "Feu tricolore gauche");
        add(ModBlocks.TRAFFIC_RIGHT32.get(), "Feu tricolore droit");

        // The regular left and right lights reuse those two texts once more. Both the straight and
        // the three-light regular blocks show plain Feu tricolore.
        add(ModBlocks.TRAFFIC_REGULAR_LEFT.get(), "Feu tricolore gauche");
        add(ModBlocks.TRAFFIC_REGULAR_RIGHT.get(), "Feu tricolore droit");
        add(ModBlocks.TRAFFIC_REGULAR_STRAIGHT.get(), "Feu tricolore");
        add(ModBlocks.TRAFFIC_REGULAR3.get(), "Feu tricolore");

        // The temporary light and its base share one text.
        add(ModBlocks.TRAFFIC_TEMPORARY.get(), "Feu tricolore temporaire");
        add(ModBlocks.TRAFFIC_TEMPORARY_BASE.get(), "Feu tricolore temporaire");

        // Transport lights add pour transport at the end of the name. The left and right ones
        // below put gauche or droit before it, as in Feu tricolore gauche pour transport.
        add(ModBlocks.TRAFFIC_TRANSPORT3.get(), "Feu tricolore pour transport");
        add(ModBlocks.TRAFFIC_TRANSPORT32.get(), "Feu tricolore pour transport");

        add(ModBlocks.TRAFFIC_LEFT_TRANSPORT31.get(), "Feu tricolore gauche pour transport");
        add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT31.get(), "Feu tricolore droit pour transport");
        add(ModBlocks.TRAFFIC_LEFT_TRANSPORT32.get(), "Feu tricolore gauche pour transport");
        add(ModBlocks.TRAFFIC_RIGHT_TRANSPORT32.get(), "Feu tricolore droit pour transport");

        // Gauche or droite here agrees with the feminine jonction, unlike the masculine droit used
        // for the feu entries above.
        add(ModBlocks.LEFT_TRAM_JUNCTION_SWITCH_LIGHT.get(), "Interrupteur de lumière jonction gauche du tram");
        add(ModBlocks.RIGHT_TRAM_JUNCTION_SWITCH_LIGHT.get(), "Interrupteur de lumière jonction droite du tram");

        // Pedestrian and cyclist lights name their users in the plural, piétons and cyclistes. The
        // timer versions below add avec minuteur to the same names.
        add(ModBlocks.TRAFFIC_PEDESTRIAN2.get(), "Feu tricolore piétons");

        // Both cycle light blocks show the same text.
        add(ModBlocks.TRAFFIC_CYCLE3.get(), "Feu tricolore cyclistes");
        add(ModBlocks.TRAFFIC_CYCLE2.get(), "Feu tricolore cyclistes");

        add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN3.get(), "Feu tricolore piétons avec minuteur");
        add(ModBlocks.TRAFFIC_TIMER_PEDESTRIAN2.get(), "Feu tricolore piétons avec minuteur");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE3.get(), "Feu tricolore cyclistes avec minuteur");
        add(ModBlocks.TRAFFIC_TIMER_CYCLE2.get(), "Feu tricolore cyclistes avec minuteur");

        // Clocks
        add(ModBlocks.CLOCK_WHITE.get(), "Horloge blanche");
        // Clock colours agree with horloge, which is feminine, giving blanche, verte and bleue.
        // Rouge has the same form in both genders.
        add(ModBlocks.CLOCK_GREEN.get(), "Horloge verte");
        add(ModBlocks.CLOCK_BLUE.get(), "Horloge bleue");
        add(ModBlocks.CLOCK_RED.get(), "Horloge rouge");

        // Traffic signs
        add(ModBlocks.CONE.get(), "Cône de signalisation");
        add(ModBlocks.ARROW_SIGN.get(), "Panneau flèche");
        add(ModBlocks.STREETPOST.get(), "Poteau");
        // The red and black-yellow posts are named by meaning, avertissement and danger. The blue
        // post keeps its colour, bleu, agreeing with the masculine poteau.
        add(ModBlocks.RED_STREETPOST.get(), "Poteau d'avertissement");
        add(ModBlocks.BLUE_STREETPOST.get(), "Poteau bleu");
        add(ModBlocks.BLACK_YELLOW_STREETPOST.get(), "Poteau de danger");
        // The wide marker adds large after marqueur stop. French places this adjective after the
        // noun group.
        add(ModBlocks.STOP_MARKER_SIGN.get(), "Panneau marqueur stop");
        add(ModBlocks.WIDE_STOP_MARKER_SIGN.get(), "Panneau marqueur stop large");

        // Barrière and grille are both feminine, so any adjective added to these names takes the
        // feminine form.
        add(ModBlocks.PLATFORM_BARRIER.get(), "Barrière de plateforme");
        add(ModBlocks.PLATFORM_BARRIER_GATE.get(), "Grille de barrière de plateforme");

        // Signals
        add(ModBlocks.SEMAPHORE_STANDARD2.get(), "Standard 2 semaphore");
        // All ten entries in this group have distinct texts, so each signal can be picked out by
        // name, unlike the traffic light groups that reuse one text for several blocks.
        add(ModBlocks.SIMPLE_TRAFFIC_LIGHT.get(), "Feu tricolore simple");
        add(ModBlocks.SEMAPHORE_AUTO.get(), "Signal ferroviaire automatisé");
        add(ModBlocks.SEMAPHORE_CAUTION.get(), "Attention semaphore");
        add(ModBlocks.SEMAPHORE_REGULAR.get(), "Normal semaphore");
        add(ModBlocks.SEMAPHORE_STANDARD3.get(), "Standard 3 semaphore");
        add(ModBlocks.SEMAPHORE_SIGNAL_BARRIER.get(), "Signal barrière semaphore");
        add(ModBlocks.SEMAPHORE_JUNCTION.get(), "Jonction semaphore");
        add(ModBlocks.SEMAPHORE_FULL.get(), "Sémaphore complet");
        add(ModBlocks.SEMAPHORE_REPEATER.get(), "Semaphore répéteur");

        // Fire alarm parts
        add(ModBlocks.SMOKE_DETECTOR.get(), "Detecteur de fumée");
        // The smoke detector is named for the device. The alarm block is named as the fire-station
        // kind of alarm.
        add(ModBlocks.FIRE_ALARM.get(), "Alarme de caserne de pompiers");

        // Machines
        add(ModBlocks.FUEL_MACHINE.get(), "Machine de carburant");
        // Distributeur on its own is the common French word for a cash machine, so no qualifier is
        // added.
        add(ModBlocks.ATM.get(), "Distributeur");
        add(ModBlocks.TICKET_MACHINE.get(), "Machine à ticket");

        // Metro entry and exit
        add(ModBlocks.GATE_IN.get(), "Porte d'accès au métro");
        // Metro gates are named by direction, accès for the entry gate and sortie for the exit
        // gate, both followed by du métro.
        add(ModBlocks.GATE_EXIT.get(), "Porte de sortie du métro");

        // Escalators
        add(ModBlocks.ESCALATOR_BASE.get(), "Tapis roulant");
        // The up and down belts differ only by the capitalised HAUT and BAS.
        add(ModBlocks.ESCALATOR_BELT_UP.get(), "Rembarde HAUT escalateur");
        add(ModBlocks.ESCALATOR_BELT_DOWN.get(), "Rembarde BAS escalateur");
        add(ModBlocks.ESCALATOR_SIDE.get(), "Rampe d'escalateur");
        // ESCALATOR_SIDE above and ESCALATOR_HANDRAIL here share the text Rampe d'escalateur.
        add(ModBlocks.ESCALATOR_HANDRAIL.get(), "Rampe d'escalateur");
        add(ModBlocks.ESCALATOR_INDICATOR.get(), "Indicateur d'escalateur");

        // Elevator and platform edge door
        add(ModBlocks.PLATFORM_EDGE_SCREEN.get(), "Vitre de bordure de quai");
        // The single and double buttons differ only by the final simple or double.
        add(ModBlocks.SINGLE_ELEVATOR_BUTTON.get(), "Boutton d'ascenseur simple");
        add(ModBlocks.DOUBLE_ELEVATOR_BUTTON.get(), "Boutton d'ascenseur double");
        add(ModBlocks.FLOOR_NUMBER_SIGN.get(), "Numéro d'étage");

        // Railway ends
        add(ModBlocks.OLD_RAILWAY_END.get(), "Ancienne barrière de fin de voie ferrée");
        // The two railway ends differ only by the leading Ancienne, which agrees with the feminine
        // barrière.
        add(ModBlocks.RAILWAY_END.get(), "Barrière de fin de voie ferrée");

        // Maps blocks
        add(ModBlocks.OLD_BALLAST.get(), "Ancien ballast ");
        // Ballast is masculine, so the full blocks use Ancien and neuf. The slab names agree with
        // the feminine dalle instead, giving Ancienne and neuve.
        add(ModBlocks.NEW_BALLAST.get(), "Ballast neuf");
        add(ModBlocks.OLD_BALLAST_SLAB.get(), "Ancienne dalle en ballast");
        add(ModBlocks.NEW_BALLAST_SLAB.get(), "Dalle en ballast neuve");

        // Road blocks come in three states, neuve, usée and endommagée. Each state has six
        // surfaces as both a full block and a slab, so there are 36 road names in all. The state
        // adjective agrees with route, which is feminine.
        add(ModBlocks.FRESH_ASPHALT_ROAD.get(), "Route en asphalte neuve");
        add(ModBlocks.FRESH_ASPHALT_ROAD_SLAB.get(), "Route en dalle d'asphalte neuve");
        add(ModBlocks.FRESH_BRICK_ROAD.get(), "Route en brique neuve");
        add(ModBlocks.FRESH_BRICK_ROAD_SLAB.get(), "Route en dalle de brique neuve");
        add(ModBlocks.FRESH_COBBLESTONE_ROAD.get(), "Route en pavés neuve");
        add(ModBlocks.FRESH_COBBLESTONE_ROAD_SLAB.get(), "Route en dalle de pavés neuve");
        add(ModBlocks.FRESH_DIRT_ROAD.get(), "Route en terre neuve");
        add(ModBlocks.FRESH_DIRT_ROAD_SLAB.get(), "Route en dalle de terre neuve");
        add(ModBlocks.FRESH_GRAVEL_ROAD.get(), "Route en gravier neuve");
        add(ModBlocks.FRESH_GRAVEL_ROAD_SLAB.get(), "Route en dalle de gravier neuve");
        add(ModBlocks.FRESH_SAND_ROAD.get(), "Route en sable neuve");
        add(ModBlocks.FRESH_SAND_ROAD_SLAB.get(), "Route en dalle de sable neuve");

        // Sidewalks follow the same three states over five surfaces, 30 names in all. Here the
        // adjective agrees with the masculine trottoir: neuf, usé, endommagé.
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK.get(), "Trottoir en asphalte neuf");
        add(ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get(), "Trottoir en dalle d'asphalte neuf");
        add(ModBlocks.FRESH_BRICK_SIDEWALK.get(), "Trottoir en brique neuf");
        add(ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get(), "Trottoir en dalle de brique neuf");
        add(ModBlocks.FRESH_STONE_SIDEWALK.get(), "Trottoir en pierre neuf");
        add(ModBlocks.FRESH_STONE_SIDEWALK_SLAB.get(), "Trotteur en dalle de pierre neuf");
        add(ModBlocks.FRESH_PANEL_SIDEWALK.get(), "Trottoir en bétons neuf");
        add(ModBlocks.FRESH_PANEL_SIDEWALK_SLAB.get(), "Trottoir en dalles de bétons neuf");
        add(ModBlocks.FRESH_QUARTZ_SIDEWALK.get(), "Trottoir en quartz neuf");
        add(ModBlocks.FRESH_QUARTZ_SIDEWALK_SLAB.get(), "Trottoir en dalle de quartz neuf");

        // Used roads repeat the fresh list surface for surface in the same order, asphalt, brick,
        // cobblestone, dirt, gravel, sand, with usée in place of neuve.
        add(ModBlocks.USED_ASPHALT_ROAD.get(), "Route en asphalte usée");
        add(ModBlocks.USED_ASPHALT_ROAD_SLAB.get(), "Route en dalle d'asphalte usée");
        add(ModBlocks.USED_BRICK_ROAD.get(), "Route en brique usée");
        add(ModBlocks.USED_BRICK_ROAD_SLAB.get(), "Route en dalle de brique usée");
        add(ModBlocks.USED_COBBLESTONE_ROAD.get(), "Route en pavés usée");
        add(ModBlocks.USED_COBBLESTONE_ROAD_SLAB.get(), "Route en dalle de pavés usée");
        add(ModBlocks.USED_DIRT_ROAD.get(), "Route en terre usée");
        add(ModBlocks.USED_DIRT_ROAD_SLAB.get(), "Route en dalle de terre usée");
        add(ModBlocks.USED_GRAVEL_ROAD.get(), "Route en gravier usée");
        add(ModBlocks.USED_GRAVEL_ROAD_SLAB.get(), "Route en dalle de gravier usée");
        add(ModBlocks.USED_SAND_ROAD.get(), "Route en sable usée");
        add(ModBlocks.USED_SAND_ROAD_SLAB.get(), "Route en dalle de sable usée");

        // Used sidewalks keep the asphalt, brick, stone, panel, quartz order of the fresh list.
        // The panel surface is given in French as béton.
        add(ModBlocks.USED_ASPHALT_SIDEWALK.get(), "Trottoir en asphalte usé");
        add(ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get(), "Trottoir en dalle d'asphalte usé");
        add(ModBlocks.USED_BRICK_SIDEWALK.get(), "Trottoir en brique usé");
        add(ModBlocks.USED_BRICK_SIDEWALK_SLAB.get(), "Trottoir en dalle de brique usé");
        add(ModBlocks.USED_STONE_SIDEWALK.get(), "Trottoir en pierre usé");
        add(ModBlocks.USED_STONE_SIDEWALK_SLAB.get(), "Trottoir en dalle de pierre usé");
        add(ModBlocks.USED_PANEL_SIDEWALK.get(), "Trottoir en béton usé");
        add(ModBlocks.USED_PANEL_SIDEWALK_SLAB.get(), "Trottoir en dalle de béton usé");
        add(ModBlocks.USED_QUARTZ_SIDEWALK.get(), "Trottoir en quartz usé");
        add(ModBlocks.USED_QUARTZ_SIDEWALK_SLAB.get(), "Trottoir en dalle de quartz usé");

        // The damaged road list has the same twelve entries as the fresh and used lists. Keeping
        // the surface order the same in all three makes a missing entry easy to spot.
        add(ModBlocks.DAMAGED_ASPHALT_ROAD.get(), "Route en asphalte endommagée");
        add(ModBlocks.DAMAGED_ASPHALT_ROAD_SLAB.get(), "Route en dalle d'asphalte endommagée");
        add(ModBlocks.DAMAGED_BRICK_ROAD.get(), "Route en brique endommagée");
        add(ModBlocks.DAMAGED_BRICK_ROAD_SLAB.get(), "Route en dalle de brique endommagée");
        add(ModBlocks.DAMAGED_COBBLESTONE_ROAD.get(), "Route en pavés endommagée");
        add(ModBlocks.DAMAGED_COBBLESTONE_ROAD_SLAB.get(), "Route en dalle de pavés endommagée");
        add(ModBlocks.DAMAGED_DIRT_ROAD.get(), "Route en terre endommagée");
        add(ModBlocks.DAMAGED_DIRT_ROAD_SLAB.get(), "Route en dalle de terre endommagée");
        add(ModBlocks.DAMAGED_GRAVEL_ROAD.get(), "Route en gravier endommagée");
        add(ModBlocks.DAMAGED_GRAVEL_ROAD_SLAB.get(), "Route en dalle de gravier endommagée");
        add(ModBlocks.DAMAGED_SAND_ROAD.get(), "Route en sable endommagée");
        add(ModBlocks.DAMAGED_SAND_ROAD_SLAB.get(), "Route en dalle de sable endommagée");

        // Damaged sidewalks complete the 30 sidewalk names, with endommagé agreeing with trottoir.
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get(), "Trottoir en asphalte endommagé");
        add(ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get(), "Trottoir en dalle d'asphalte endommagé");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK.get(), "Trottoir en brique endommagé");
        add(ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get(), "Trottoir en dalle de brique endommagé");
        add(ModBlocks.DAMAGED_STONE_SIDEWALK.get(), "Trottoir en pierre endommagé");
        add(ModBlocks.DAMAGED_STONE_SIDEWALK_SLAB.get(), "Trottoir en dalle de pierre endommagé");
        add(ModBlocks.DAMAGED_PANEL_SIDEWALK.get(), "Trottoir en béton endommagé");
        add(ModBlocks.DAMAGED_PANEL_SIDEWALK_SLAB.get(), "Trottoir en dalle de béton endommagé");
        add(ModBlocks.DAMAGED_QUARTZ_SIDEWALK.get(), "Trottoir en quartz endommagé");
        add(ModBlocks.DAMAGED_QUARTZ_SIDEWALK_SLAB.get(), "Trottoir en dalle de quartz endommagé");


        /************************************************************
         *  Items
         ************************************************************/
        add(ModItems.VEHICLE_REMOVER.get(), "Enleveur de véhicules");
        // The spawn egg objects are cast to class_1792 so the call resolves to the add overload
        // for that type. Without the cast the compiler chooses by the static type that get()
        // returns, which may match another overload or none.
        add((class_1792) ModItems.PEDESTRIAN_SPAWN_EGG.get(), "Piéton");
        add((class_1792) ModItems.PIGEON_SPAWN_EGG.get(), "Pigeon");

        // The ten PTM-0201 car labels are five colours times two gearbox words, manuelle and
        // automatique. Colours agree with the feminine voiture: blanche, noire, bleue, verte,
        // rouge.
        add(ModItems.PTM_0201_WHITE_M.get(), "Voiture manuelle blanche PTM-0201");
        add(ModItems.PTM_0201_BLACK_M.get(), "Voiture manuelle noire PTM-0201");
        add(ModItems.PTM_0201_BLUE_M.get(), "Voiture manuelle bleue PTM-0201");
        add(ModItems.PTM_0201_GREEN_M.get(), "Voiture manuelle verte PTM-0201");
        add(ModItems.PTM_0201_RED_M.get(), "Voiture manuelle rouge PTM-0201");

        // The automatic set keeps the manual set's colour order: white, black, blue, green, red.
        add(ModItems.PTM_0201_WHITE_A.get(), "Voiture automatique blanche PTM-0201");
        add(ModItems.PTM_0201_BLACK_A.get(), "Voiture automatique noire PTM-0201");
        add(ModItems.PTM_0201_BLUE_A.get(), "Voiture automatique bleue PTM-0201");
        add(ModItems.PTM_0201_GREEN_A.get(), "Voiture automatique verte PTM-0201");
        add(ModItems.PTM_0201_RED_A.get(), "Voiture automatique rouge PTM-0201");

        // Bus labels are the word Bus followed by the model code. Some insert articulé or à deux
        // étages after Bus, and those words are all the French text adds to the code.
        add(ModItems.PTM_1130.get(), "Bus PTM-1130");
        add(ModItems.PTM_1140.get(), "Bus PTM-1140");
        add(ModItems.PTM_1150.get(), "Bus PTM-1150");
        add(ModItems.PTM_1151.get(), "Bus PTM-1151");
        add(ModItems.PTM_1155.get(), "Bus PTM-1155");
        add(ModItems.PTM_1156.get(), "Bus PTM-1156");
        add(ModItems.PTM_1160.get(), "Bus articulé PTM-1160");
        add(ModItems.PTM_1161.get(), "Bus articulé PTM-1161");
        add(ModItems.PTM_1210.get(), "Bus PTM-1210");
        add(ModItems.PTM_1235.get(), "Bus PTM-1235");
        add(ModItems.PTM_1236.get(), "Bus PTM-1236");
        add(ModItems.PTM_1240.get(), "Bus PTM-1240");
        add(ModItems.PTM_1241.get(), "Bus PTM-1241");
        add(ModItems.PTM_1250.get(), "Bus PTM-1250");
        add(ModItems.PTM_1251.get(), "Bus PTM-1251");
        add(ModItems.PTM_1255.get(), "Bus PTM-1255");
        add(ModItems.PTM_1260.get(), "Bus articulé PTM-1260");
        add(ModItems.PTM_1261.get(), "Bus articulé PTM-1261");
        add(ModItems.PTM_1280.get(), "Bus à deux étages PTM-1280");
        add(ModItems.PTM_1281.get(), "Bus à deux étages PTM-1281");
        add(ModItems.PTM_1320.get(), "Bus PTM-1320");
        add(ModItems.PTM_1322.get(), "Bus PTM-1322");
        add(ModItems.PTM_1350.get(), "Bus PTM-1350");
        add(ModItems.PTM_1351.get(), "Bus PTM-1351");
        add(ModItems.PTM_1352.get(), "Bus PTM-1352");
        add(ModItems.PTM_1354.get(), "Bus PTM-1354");
        add(ModItems.PTM_1355.get(), "Bus PTM-1355");
        add(ModItems.PTM_1356.get(), "Bus PTM-1356");
        add(ModItems.PTM_1360.get(), "Bus articulé PTM-1360");
        add(ModItems.PTM_1361.get(), "Bus articulé PTM-1361");
        add(ModItems.PTM_1362.get(), "Bus articulé PTM-1362");

        // Trolleybus labels follow the bus pattern, with articulé after the type word for the four
        // articulated models.
        add(ModItems.PTM_2052.get(), "Trolleybus PTM-2052");
        add(ModItems.PTM_2152.get(), "Trolleybus PTM-2152");
        add(ModItems.PTM_2162.get(), "Trolleybus articulé PTM-2162");
        add(ModItems.PTM_2252.get(), "Trolleybus PTM-2252");
        add(ModItems.PTM_2262.get(), "Trolleybus articulé PTM-2262");
        add(ModItems.PTM_2352.get(), "Trolleybus PTM-2352");
        add(ModItems.PTM_2362.get(), "Trolleybus articulé PTM-2362");
        add(ModItems.PTM_2372.get(), "Trolleybus articulé PTM-2372");

        // Tram labels are just Tram followed by the model code, with no further description.
        add(ModItems.PTM_3042.get(), "Tram PTM-3042");
        add(ModItems.PTM_3062.get(), "Tram PTM-3062");
        add(ModItems.PTM_3162.get(), "Tram PTM-3162");
        add(ModItems.PTM_3172.get(), "Tram PTM-3172");
        add(ModItems.PTM_3262.get(), "Tram PTM-3262");
        add(ModItems.PTM_3272.get(), "Tram PTM-3272");
        add(ModItems.PTM_3352.get(), "Tram PTM-3352");

        // These labels, like the PTM-5 and PTM-6 ones below, are the model code alone and carry no
        // French word.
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

        // Clé transport joins two nouns directly, while the later technical wrench reads Clé
        // technique, with an adjective.
        add(ModItems.TRANSPORT_WRENCH.get(), "Clé transport");

        // The three ticket states differ only by the note in brackets: valide, composté (stamped)
        // and non valide.
        add(ModItems.TICKET_VALID.get(), "Ticket (valide)");
        add(ModItems.TICKET_USED.get(), "Ticket (composté)");
        add(ModItems.TICKET_NOT_VALID.get(), "Ticket (non valide)");
        add(ModItems.TRANSPORT_CARD.get(), "Carte de transport publique");

        // Payment and equipment
        add(ModItems.BANK_CARD.get(), "Carte bleue");
        // Bulletproof and fireproof gear use the same four garment words: Bottes, Pantalons, Veste
        // and Casque. Pare-balles is invariable, so it stays the same after plural and singular
        // nouns alike.
        add(ModItems.BULLETPROOF_BOOTS.get(), "Bottes pare-balles");
        add(ModItems.BULLETPROOF_LEGGINGS.get(), "Pantalons pare-balles");
        add(ModItems.BULLETPROOF_CHESTPLATE.get(), "Veste pare-balles");
        add(ModItems.BULLETPROOF_HELMET.get(), "Casque pare-balles");
        add(ModItems.FIREPROOF_BOOTS.get(), "Bottes ininflammable");
        add(ModItems.FIREPROOF_LEGGINGS.get(), "Pantalons ininflammable");
        add(ModItems.FIREPROOF_CHESTPLATE.get(), "Veste ininflammable");
        add(ModItems.FIREPROOF_HELMET.get(), "Casque ininflammable");
        add(ModItems.MEDICAL_VEST.get(), "Veste médicale");
        // The yellow vest is given as plain Veste réfléchissante, and only the orange one names
        // its colour.
        add(ModItems.YELLOW_REFLECTIVE_VEST.get(), "Veste réfléchissante");
        add(ModItems.ORANGE_REFLECTIVE_VEST.get(), "Veste réfléchissante orange");

        add(ModItems.SMARTPHONE.get(), "Téléphone");
        add(ModItems.TECHNICAL_WRENCH.get(), "Clé technique");
        add(ModItems.LINKING_WIRE.get(), "Cable de liaison");
        add(ModItems.METAL_LEVER.get(), "Levier en métal");

        // The elevator items are told apart by ancien, moderne or en verre.
        add(ModItems.OLD_ELEVATOR.get(), "Ascenceur ancien");
        add(ModItems.MODERN_ELEVATOR.get(), "Ascenseur moderne");
        add(ModItems.GLASS_ELEVATOR.get(), "Ascenseur en verre");

        // The road and sidewalk tools both use Outil de plus the surface word, matching the route
        // and trottoir words in the map block names.
        add(ModItems.ROAD_TOOL.get(), "Outil de route");
        add(ModItems.SIDEWALK_TOOL.get(), "Outil de trottoir");

        // Anciennes agrees with the feminine plural clés.
        add(ModItems.OLD_CAR_KEYS.get(), "Anciennes clés de voiture");
        add(ModItems.CAR_KEYS.get(), "Clés de voiture");
        add(ModItems.KEYCARD.get(), "Keycard");



        /************************************************************
         *  Entities
         ************************************************************/
        add(ModEntities.PEDESTRIAN.get(), "Piétons");
        // Entity types are read through get() like blocks and items. The pedestrian entity text is
        // plural, Piétons, while the spawn egg above uses the singular Piéton.
        add(ModEntities.PIGEON.get(), "Pigeon");
        add(ModEntities.DRIVER.get(), "Conducteur");

        /************************************************************
         *  Sounds
         ************************************************************/
        add(ModSounds.AMBULANCE_FAST.get(), "Sirène");
        // Sound entries are registered sound objects read through get(). Several sounds share one
        // short text such as Sirène, Klaxon, Beep or Cloche, so the text names the kind of sound
        // rather than its source.
        add(ModSounds.AMBULANCE_HORN.get(), "Klaxon");
        add(ModSounds.AMBULANCE_REGULAR.get(), "Sirène");
        add(ModSounds.BUS_CRASH.get(), "Accident de bus");
        add(ModSounds.BUS_HORN.get(), "Klaxon");
        add(ModSounds.CAR_CRASH.get(), "Accident de voiture");
        // Card success and failure both read Beep, as do the machine entry and ticket machine
        // sounds further down.
        add(ModSounds.CARD_FAIL.get(), "Beep");
        add(ModSounds.CARD_SUCCESS.get(), "Beep");
        // The open and close sounds of each elevator type share Portes d'ascenseur. The platform
        // door sounds below split into Fermeture and Ouverture instead.
        add(ModSounds.FREIGHT_ELEVATOR_CLOSE.get(), "Portes d'ascenseur");
        add(ModSounds.FREIGHT_ELEVATOR_OPEN.get(), "Portes d'ascenseur");
        // Four clock bell sounds, numbered 1 to 4 in their names, share one text.
        add(ModSounds.CLOCK_BELL1.get(), "Cloche d'horloge");
        add(ModSounds.CLOCK_BELL2.get(), "Cloche d'horloge");
        add(ModSounds.CLOCK_BELL3.get(), "Cloche d'horloge");
        add(ModSounds.CLOCK_BELL4.get(), "Cloche d'horloge");
        // The CS_ entries carry longer descriptions of a whole scene, such as people walking and
        // talking, rather than one short noun.
        add(ModSounds.CS_AIRPORT_INSIDE.get(), "Personnes marchant et parlant");
        add(ModSounds.CS_AIRPORT_OUTSIDE.get(), "Atterrissages et décollages d'avions");
        add(ModSounds.CS_PORT_RANDOM.get(), "Klaxon de bateau");
        add(ModSounds.CS_UNDERGROUND_ESCALATORS.get(), "Escalators");
        add(ModSounds.DOOR_WARNING.get(), "Avertissement de porte");
        add(ModSounds.ELECTRIC_LINE_COLLISION.get(), "Etincelles electriques");
        add(ModSounds.ELEVATOR_MUSIC.get(), "Musique en lecture");
        add(ModSounds.ELEVATOR_SIGNAL.get(), "Cloche");
        add(ModSounds.EMS_FAST.get(), "Sirène");
        add(ModSounds.EMS_REGULAR.get(), "Sirène");
        add(ModSounds.FACTORY_IDLE.get(), "Eau coulante");
        add(ModSounds.FIRE_HORN.get(), "Klaxon");
        add(ModSounds.FIRE_HORN_LONG.get(), "Klaxon");
        add(ModSounds.FIRE_INTERSECTION.get(), "Klaxon");
        add(ModSounds.FIRE_REGULAR.get(), "Sirène");
        add(ModSounds.FIRE_STATION_ALARM.get(), "Cloche d'alarme");
        add(ModSounds.FIRE_STATION_ALARM_LOOP.get(), "Cloche d'alarme");
        // Gate sounds name the action, Fermeture or Ouverture, before de la porte.
        add(ModSounds.GATE_CLOSE.get(), "Fermeture de la porte");
        add(ModSounds.GATE_OPEN.get(), "Ouverture de la porte");
        // The bus, train and tram gongs share Gong d'annonce.
        add(ModSounds.GONG_BUS.get(), "Gong d'annonce");
        add(ModSounds.GONG_TRAIN.get(), "Gong d'annonce");
        add(ModSounds.GONG_TRAM.get(), "Gong d'annonce");
        // Light switch on and off share Interrupteur, the same word used for the LIGHT_SWITCH
        // block.
        add(ModSounds.LIGHT_SWITCH_OFF.get(), "Interrupteur");
        add(ModSounds.LIGHT_SWITCH_ON.get(), "Interrupteur");
        add(ModSounds.LORRY_CRASH.get(), "Accident de camion");
        add(ModSounds.LORRY_IDLE.get(), "Moteur de camion en marche");
        add(ModSounds.LORRY_MOVE.get(), "Camion en mouvement");
        add(ModSounds.LORRY_START.get(), "Demarrage de camion");
        add(ModSounds.LORRY_STOP.get(), "Arret de camion");
        add(ModSounds.MACHINE_ENTRY.get(), "Beep");
        add(ModSounds.METAL_HIT.get(), "Coup de métal");
        add(ModSounds.MODERN_ELEVATOR_BELL.get(), "Cloche");
        add(ModSounds.MODERN_ELEVATOR_CLOSE.get(), "Portes d'ascenseur");
        add(ModSounds.MODERN_ELEVATOR_OPEN.get(), "Portes d'ascenseur");
        add(ModSounds.MODERN_ELEVATOR_RIDE.get(), "Ascenseur en mouvement");
        add(ModSounds.MOTORBIKE_CRASH.get(), "Accident de moto");
        add(ModSounds.MOTORBIKE_IDLE.get(), "Motorbike engine running");
        add(ModSounds.MOTORBIKE_MOVE.get(), "Moteur de moto en marche");
        add(ModSounds.MOTORBIKE_START.get(), "Demarrage de moto");
        add(ModSounds.MOTORBIKE_STOP.get(), "Arret de moto");
        add(ModSounds.OLD_ELEVATOR_BELL.get(), "Cloche");
        add(ModSounds.OLD_ELEVATOR_CLOSE.get(), "Portes d'ascenseur");
        add(ModSounds.OLD_ELEVATOR_OPEN.get(), "Portes d'ascenseur");
        add(ModSounds.OLD_ELEVATOR_RIDE.get(), "Ascenseur en mouvemen");
        // Paint sounds are named for the result: removed paint when breaking and a painted line
        // when placing.
        add(ModSounds.PAINT_BREAK.get(), "Peinture enlevée");
        add(ModSounds.PAINT_PLACE.get(), "Ligne peinte");
        add(ModSounds.PLATFORM_DOOR_C.get(), "Fermeture de porte");
        add(ModSounds.PLATFORM_DOOR_O.get(), "Ouverture de porte");
        add(ModSounds.POLICE_FAST.get(), "Sirène");
        add(ModSounds.POLICE_HORN.get(), "Klaxon");
        add(ModSounds.POLICE_REGULAR.get(), "Sirène");
        add(ModSounds.RAIL_CROSSING.get(), "Cloche de passage à niveau");
        add(ModSounds.SCOOTER_MOVE.get(), "Scooter en mouvement");
        add(ModSounds.SMOKE_ALARM.get(), "Détecteur de fumée");
        add(ModSounds.STOP_BELL.get(), "Cloche");
        add(ModSounds.TICKET_MACHINE_FAIL.get(), "Beep");
        add(ModSounds.TICKET_MACHINE_SUCCESS.get(), "Beep");
        add(ModSounds.TICKET_PRINT.get(), "Impression des tickets");
        add(ModSounds.ELECTRIC_LINE_CONNECTED.get(), "Cables deconnectés");
        add(ModSounds.ELECTRIC_LINE_DISCONNECTED.get(), "Cables deconnectés");

        /************************************************************
         *  Keys
         ************************************************************/
        add("key.categories.vehicle", "Transport");
        // Key bindings pass ModKeys constants directly, with no get() unlike the registry entries
        // above, so the matching add overload receives the constant itself. The category above
        // uses the literal key key.categories.vehicle.
        add(ModKeys.KEY_GEAR_DOWN, "Rétrograder");
        add(ModKeys.KEY_GEAR_UP, "Passer la vitesse supérieure");
        add(ModKeys.KEY_LEFT_INDICATOR, "Clignotant gauche");
        add(ModKeys.KEY_RIGHT_INDICATOR, "Clignotant droit");
        add(ModKeys.KEY_HAZARD_LIGHTS, "Feux de détresse");
        add(ModKeys.KEY_FRONT_LIGHTS, "Feux avant");
        add(ModKeys.KEY_HIGH_BEAM, "Feux de route");
        add(ModKeys.KEY_EMERGENCY_LIGHTS, "Feux d'urgences");
        add(ModKeys.KEY_SIRENS, "Sirènes");
        add(ModKeys.KEY_HORN, "Klaxon");
        add(ModKeys.KEY_WIPERS, "Essuie-glace");
        add(ModKeys.KEY_BACK_WIPER, "Essuie-glace arrière");
        add(ModKeys.KEY_PARKING_BRAKE, "Frein de parking");
        add(ModKeys.KEY_STOP_BELL, "Arreter la cloche");
        // Door keys 1 to 4 each carry their number in the text, so Porte 3 goes with KEY_DOOR3.
        add(ModKeys.KEY_DOOR1, "Porte 1");
        add(ModKeys.KEY_DOOR2, "Porte 2");
        add(ModKeys.KEY_DOOR3, "Porte 3");
        add(ModKeys.KEY_DOOR4, "Porte 4");

        // Vehicle types
        add("car.ptm2.police", "POLICE");
        // Vehicle type labels under car.ptm2 are in capitals, as are the special signs and road
        // markings near the end. The capitals are part of the text itself, not applied by any code
        // here.
        add("car.ptm2.fire_truck", "CAMION DE POMPIER");
        add("car.ptm2.tech_truck", "CAMION TECHNIQUE");
        add("car.ptm2.ambulance", "AMBULANCE");
        add("car.ptm2.ems", "SERVICES MEDICAUX");

        /************************************************************
         *  GUI elements
         ************************************************************/
        add("ptm2.sign.display", "Affichage");
        add("ptm2.sign.end", "Fin");
        add("ptm2.sign.automatic_distances", "Distances automatiques");

        add("ptm2.transport_factory.name", "Compagnie de voiture et de transport");
        add("ptm2.transport_factory.order", "Commander");

        add("ptm2.ticket.no_ticket", "Pas de trajet sans tickets!");
        add("ptm2.ticket.card_expired", "La carte de transport a expiré");
        // Keep the # marker when rewording. It is the only non-word part of these two texts, and
        // the same marker appears in the operational data counts further down.
        add("ptm2.ticket.rides_remaining", "# trajets restants");
        add("ptm2.ticket.time_remaining", "Valable jusqu'au #");
        add("ptm2.ticket.machine", "Acheter un ticket pour votre trajet");
        add("ptm2.ticket.single", "1 ticket");
        add("ptm2.ticket.card", "Carte de transport");
        add("ptm2.ticket.price", "Prix");

        add("ptm2.fuel_machine", "Station-service");
        // Fuel names B95, D, LPG and CNG are kept as short codes rather than French words.
        add("ptm2.fuel.b95", "B95");
        add("ptm2.fuel.d", "D");
        add("ptm2.fuel.lpg", "LPG");
        add("ptm2.fuel.cng", "CNG");
        add("ptm2.fuel_machine.ok", "OK");
        add("ptm2.fuel_machine.liters", "Litres");
        add("ptm2.fuel_machine.no_vehicle", "Aucun véhicule trouvé!");

        add("ptm2.atm.account", "Compte");
        add("ptm2.atm.enter", "Entrée");
        add("ptm2.atm.not_enough", "Pas assez d'argent!");

        // km/h is the written French form, and mph is left as the English abbreviation.
        add("ptm2.units.mph", "mph");
        add("ptm2.units.kmph", "km/h");

        add("ptm2.machine.occupied", "Cette machine est actuellement occupé!");
        add("ptm2.machine.open", "Utiliser votre carte bleu ou votre téléphone pour ouvrir la machine.");

        // Tout droit is French for straight ahead. It stands apart from the right label that
        // follows.
        add("ptm2.junction.left", "Gauche");
        add("ptm2.junction.straight", "Tout droit");
        add("ptm2.junction.right", "Droit");
        add("ptm2.metal_lever.not_junction", "Ce n'est pas un croisement!");
        add("ptm2.metal_lever.possible", "Possibilité de changer");

        add("ptm2.traffic_point.connections", "Prochain waypoints");
        add("ptm2.traffic_point.no_connections", "Pas de connexion trouvée!");
        add("ptm2.traffic_point.both_ways", "Deux sens");

        add("ptm2.rail.possible", "Construction possible, longueur actuelle: 0");
        add("ptm2.rail.too_steep", "Impossible de construire des pentes trop raide!");
        add("ptm2.rail.too_sharp", "Impossible de construire des virages trop brusque!");
        add("ptm2.rail.too_small", "Impossible de construire des virages trop petit");
        add("ptm2.rail.sloped_diversion", "Impossible de construire des déviations en pente\u00a0!");
        add("ptm2.rail.clear", "Construction annulée");
        // 2e is the French short form of deuxième, so the text asks for the second position.
        add("ptm2.rail.first", "Choisir le 2e emplacement");
        add("ptm2.rail.missing_start", "Bloc de départ non trouvé");
        add("ptm2.rail.smooth_curve", "Maintenez [left alt] pour construire une courbe douce");

        // Traffic settings under ptm2.traffic cover density, vehicle kinds, driving speeds and
        // road conditions. Each is a single label with no semicolon list inside.
        add("ptm2.traffic.car", "Densitée du trafic");
        add("ptm2.traffic.traffic", "Trafic");
        add("ptm2.traffic.police", "Police");
        add("ptm2.traffic.ambulance", "Ambulance");
        add("ptm2.traffic.firetruck", "Camion de pompiers");
        add("ptm2.traffic.pedestrian", "Piétons");
        add("ptm2.traffic.transport", "Transport");
        add("ptm2.traffic.city_driving_speed", "Vitesse de conduite en ville");
        add("ptm2.traffic.world_driving_speed", "Vitesse de conduite dans le monde");
        add("ptm2.traffic.underground_driving_speed", "Vitesse du métro");
        add("ptm2.traffic.wet_roads", "Routes humides");
        add("ptm2.traffic.snowy_roads", "Routes enneigées");
        add("ptm2.traffic.traffic_jams", "Embouteillages");
        add("ptm2.traffic.accidents", "Accidents");

        add("ptm2.company.owner", "Fondateur");
        add("ptm2.company.co_owners", "Co-fondateurs");

        // Routes map
        add("ptm2.lines.bus", "Lignes de bus");
        // Route map headings use the plural Lignes, while the Route Editor keys under ptm2.line
        // use the singular Ligne for the same six transport kinds.
        add("ptm2.lines.trolleybus", "Lignes de trolleybus");
        add("ptm2.lines.tram", "Lignes de tram");
        add("ptm2.lines.overground", "Lignes de train");
        add("ptm2.lines.underground", "Lignes de métro");
        add("ptm2.lines.skyway", "Lignes de Skyway");
        add("ptm2.lines.settings", "Horaires normaux");
        add("ptm2.lines.view.heading", "Ligne de transport");

        /** Route Editor **/
        add("ptm2.line.bus", "Ligne de bus");
        add("ptm2.line.trolleybus", "Ligne de trolleybus");
        add("ptm2.line.tram", "Ligne de tram");
        add("ptm2.line.overground", "Ligne de train");
        add("ptm2.line.underground", "Ligne de métro");
        add("ptm2.line.skyway", "Ligne de Skyway");
        add("ptm2.line.company", "Compagnie de transport");
        add("ptm2.line.nr", "Numéro de la ligne");
        add("ptm2.line.name", "Nom de la ligne");
        add("ptm2.line.start", "Arrêt de départ");
        add("ptm2.line.end", "Arrêt de fin");
        add("ptm2.line.loop", "Ligne circulaire");
        add("ptm2.line.routes", "Voyages");
        add("ptm2.line.free", "Voyage gratuit");
        add("ptm2.line.suspended", "Ligne suspendue");
        add("ptm2.line.sharp", "Virages serrés");
        add("ptm2.line.carriages", "Nombres de voitures");
        add("ptm2.line.class", "Classe du véhicule");
        add("ptm2.line.generation", "Generation du véhicule");
        // This one string holds eight class labels joined by semicolons, with Autre first. Adding
        // or dropping a semicolon changes the count and shifts every label after it.
        add("ptm2.line.classes", "Autre;Minibus;Grand minibus;Très petit;Petit;Basique;Long;Triple");
        // Five generation labels joined by semicolons: Autre, then the four tooltip generation
        // words in order from very old to modern.
        add("ptm2.line.generations", "Autre;Très ancien;Ancien;Normal;Moderne");
        add("ptm2.line.depot", "Depot de la ligne");
        add("ptm2.line.color", "Couleur de la ligne");
        add("ptm2.line.above_rail", "Au dessus du rail");
        // Two schedule type labels in one semicolon-joined string, simplified first, then
        // realistic.
        add("ptm2.line.schedule_types", "Horaires simplifiés;Horaires réalistes");


        add("ptm2.route.route", "Voyage");
        add("ptm2.route.popularity", "Popularité");
        add("ptm2.route.stops", "Arrêts");
        add("ptm2.route.stops_list", "Liste des arrêts");
        add("ptm2.route.stops_station_error", "Pas de station trouvée pour cette plateforme");
        add("ptm2.route.edit_stops", "Modifier les arrêts");
        add("ptm2.route.edit_schedule", "Modifier les horaires");

        /** Stations map **/
        add("ptm2.stations.heading", "Stations");

        // Station details
        add("ptm2.station.estimated_arrival", "Arrivée estimée");

        // Schedules
        add("ptm2.schedule.schedule", "Horaires");

        /** Schedule editor **/
        add("ptm2.schedule.new", "Nouveaux horaires");
        add("ptm2.schedule.simplified", "Simplifié");
        add("ptm2.schedule.specific", "Specifique");
        add("ptm2.schedule.active", "Active");
        // Twelve month names in calendar order, January to December, joined by semicolons in one
        // string.
        add("ptm2.schedule.active_months", "Janvier;Fevrier;Mars;Avril;Mai;Juin;Juillet;Aout;Septembre;Octobre;Novembre;Decembre");
        add("ptm2.schedule.winter", "Hiver");
        add("ptm2.schedule.spring", "Printemps");
        add("ptm2.schedule.summer", "Ete");
        add("ptm2.schedule.autumn", "Automne");
        add("ptm2.schedule.all_year", "Toute l'année");
        add("ptm2.schedule.sunday_on_holiday", "Jour national = Dimanche");
        add("ptm2.schedule.intervals", "Intervales (min)");
        // Seven weekday names, Monday first and Sunday last, joined by semicolons in one string.
        add("ptm2.schedule.interval_options", "Lundi;Mardi;Mercredi;Jeudi;Vendredi;Samedi;Dimanche");
        add("ptm2.schedule.workdays", "Journées de travail");
        add("ptm2.schedule.every_day", "Tous les jours");
        // The interval labels give their unit in brackets as (min), as ptm2.schedule.intervals
        // does above.
        add("ptm2.schedule.rush_hour", "Interval des heures de pointes (min)");
        add("ptm2.schedule.operating24", "Actif 24/7");
        add("ptm2.schedule.night", "Interval de la nuit (min)");
        add("ptm2.schedule.first_after", "Premier départ après");
        add("ptm2.schedule.last_before", "Dernier départ après");
        add("ptm2.schedule.simplification_warning", "Cet horaire est simplifié et appliqué pour tous les voyages");

        // Vehicle lists
        add("ptm2.vehicles.list", "Tous les véhicules;Bus;Trolleybus;Trams;Trains;Métros;Monorail");
        // Six vehicle type names joined by semicolons. ptm2.vehicles.list above holds the same six
        // in plural form with Tous les véhicules in front, making seven.
        add("ptm2.vehicles.types", "Bus;Trolleybus;Tram;Train;Métro;Monorail");
        add("ptm2.vehicles.line_selection", "Selection de route");

        // Operational data
        add("ptm2.operational_data", "Infos operationelles");
        // The summary has separate texts for one and for several warnings or errors. The singular
        // forms write the number 1 directly, while the plural forms hold the # marker.
        add("ptm2.operational_data.no_issues", "Pas de problèmes trouvés");
        add("ptm2.operational_data.single_warning", "1 avertissement");
        add("ptm2.operational_data.multiple_warnings", "# avertissements");
        add("ptm2.operational_data.single_error", "1 erreur");
        add("ptm2.operational_data.multiple_errors", "# erreurs");

        add("ptm2.error.no_lines", "Pas de ligne de transport trouvée");

        /** Map Editor wiki **/
        add("ptm2.wiki.map_editor.park.development", "Cette zone n'existe pas pour le moment. Cette fonctionnalité est en developpement!");
        // Each map editor zone has a heading key and child keys for its further lines under
        // ptm2.wiki.map_editor.
        add("ptm2.wiki.map_editor.emergency", "Zone de batiments d'urgence (optionnel)");
        add("ptm2.wiki.map_editor.emergency.cover", "Couvrez tous les batiments d'urgence avec cette zone");
        add("ptm2.wiki.map_editor.emergency.data", "Cette zone envoie les données de mouvement aux véhicules d'urgence.");
        add("ptm2.wiki.map_editor.emergency.development", "Cette zone est inactive. Cette fonctionnalité est en developpement!");
        add("ptm2.wiki.map_editor.district", "Zone de quatier (optionnel)");
        // This text ends with an ellipsis, and the two child keys after it read as the rest of the
        // sentence, which is why they begin in lower case.
        add("ptm2.wiki.map_editor.district.use", "Cette zone est utilisé pour...");
        add("ptm2.wiki.map_editor.district.density", "ajuster la densité de piéton dans la zone");
        add("ptm2.wiki.map_editor.district.lights", "contrôler les horaires d'allumage et d'extinction des lampadaires");
        add("ptm2.wiki.map_editor.district.default", "Si aucune zone de quartier existe, les valeurs standards sont utilisés");
        add("ptm2.wiki.map_editor.restriction", "Zone de restriction (optionnel)");
        add("ptm2.wiki.map_editor.restriction.use", "Cette zone restreint l'accès pour les vehicules selectionnés ou les piétons");

        // Special signs
        add("ptm2.sign.stop", "STOP");
        // These special sign texts are written in capitals in the string itself.
        add("ptm2.sign.platform_closed", "PLATEFORME FERMEE");
        add("ptm2.sign.road_closed", "ROUTE FERMEE");

        // Road markings
        add("ptm2.marking.bus", "BUS");
        // Road marking texts are in capitals like the signs above. BUS, TAXI and STOP read the
        // same in French, so only the other markings become different French words.
        add("ptm2.marking.bus_lane", "VOIE POUR BUS");
        add("ptm2.marking.taxi", "TAXI");
        add("ptm2.marking.slow", "RALENTIR");
        add("ptm2.marking.stop", "STOP");
        add("ptm2.marking.left_only", "GAUCHE SEULEMENT");
        add("ptm2.marking.right_only", "DROITE SEULEMENT");
    }
}
