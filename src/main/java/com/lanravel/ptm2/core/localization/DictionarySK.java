/*
 * Supplies the Slovak ("sk_sk") strings for the mod's generated language file. The constructor
 * hands the locale to CustomLangProvider, and the inherited LanguageProvider calls addTranslations
 * when the data generator runs, which registers each key/value pair through the add overloads.
 * String keys pass through CustomLangProvider.add(String, String), which prefixes "ptm2." to any
 * key lacking "ptm2". Every literal key here already contains it, so each is stored exactly as
 * written. The block entries use an inherited overload that takes the object itself instead of a
 * key string.
 */
package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Instantiated by DataGenerators.gatherData and registered under the event's includeClient() flag,
 * so it produces output only when client assets are generated.
 */
public class DictionarySK extends CustomLangProvider {

    public DictionarySK(class_2403 gen) {
        // "sk_sk" is the locale handed to LanguageProvider, which names the output language file
        // after it; the mod id is fixed to ptm2 by CustomLangProvider, not here.
        super(gen, "sk_sk");
    }

    @Override
    protected void addTranslations() {
        // These keys contain "ptm2", so the prefix rule leaves them alone; a key written as
        // "itemGroup.util" would instead be stored as "ptm2.itemGroup.util".
        add("itemGroup.ptm2.util", "Infraštruktúra");
        add("itemGroup.ptm2.signs", "Dopravné Zna\u010denia");
        add("itemGroup.ptm2.vehicles", "Vozidlá");

        add("item.ptm2.vehicle_remover.tip", "Odstáni\u0165 náhodné vozidlo");

        add("item.ptm2.transport.tip", "Dr\u017e SHIFT pre zosadnutie");

        // The generation keys are separate entries under item.ptm2.transport.generation, so each
        // label can be changed without touching the others.
        add("item.ptm2.transport.generation.very_old", "Zastaralá");
        add("item.ptm2.transport.generation.old", "Stará");
        add("item.ptm2.transport.generation.normal", "Normálna");
        add("item.ptm2.transport.generation.modern", "Moderná");
        add("item.ptm2.transport.intercity", "Intercity");
        add("item.ptm2.transport.engine_type", "Typ Motora");
        add("item.ptm2.transport.engine_type.petrol", "Benzín");
        add("item.ptm2.transport.engine_type.diesel", "Diesel");
        add("item.ptm2.transport.engine_type.electric", "Electrické");
        add("item.ptm2.transport.engine_type.hybrid", "Hybrid");
        add("item.ptm2.transport.engine_type.gas", "Nafta");
        add("item.ptm2.transport.sharp_turns", "Prudké Zákruty");
        add("item.ptm2.transport.length", "Dĺ\u017eka");
        add("item.ptm2.transport.capacity_class", "Typ Modelu");
        // The c1 to c8 suffixes are only lookup keys; the displayed text carries its own leading
        // number, so renaming a key does not renumber its label.
        add("item.ptm2.transport.capacity_class.c1", "1 (Minibus)");
        add("item.ptm2.transport.capacity_class.c2", "2 (Ve\u013eký Minibus)");
        add("item.ptm2.transport.capacity_class.c3", "3 (Malý)");
        add("item.ptm2.transport.capacity_class.c4", "4 (Stredný)");
        add("item.ptm2.transport.capacity_class.c5", "5 (Ve\u013eký)");
        add("item.ptm2.transport.capacity_class.c6", "6 (Kĺbový)");
        add("item.ptm2.transport.capacity_class.c7", "7 (Dvoj Kĺbový)");
        add("item.ptm2.transport.capacity_class.c8", "8 (Dvojposchodový)");
        add("item.ptm2.transport.capacity", "Capacita");
        add("item.ptm2.transport.travel_distance", "Cestná Vzdialenos\u0165");
        add("item.ptm2.transport.gearbox", "Prevodovka");
        add("item.ptm2.transport.gearbox.manual", "Manualná");
        add("item.ptm2.transport.gearbox.automatic", "Automat");

        // Here the translation key is derived from the object by the inherited overload rather
        // than written as a literal, and get() is evaluated while addTranslations runs.
        add(ModBlocks.OLD_ELEVATOR_DOOR.get(), "Staré vý\u0165ahové dvere");
        add(ModBlocks.MODERN_ELEVATOR_DOOR.get(), "Moderné vý\u0165ahové dvere");
        add(ModBlocks.GLASS_ELEVATOR_DOOR.get(), "Sklenené Vý\u0165ahové dvere");
        add(ModBlocks.DEPARTURE_BOARD.get(), "Odchodová Tabu\u013ea");
        add(ModBlocks.TRAM_TRAFFIC_LIGHT.get(),"Električkový semaf\u00f3r");
        
        // The inherited add rejects a key that is added twice, so each key may appear only once in
        // this method.
        add("ptm2.editor.district.lights", "Pouli\u010dné svetlá");
        add("ptm2.editor.not_available", "Táto funkcia není e\u0161te dostupná!");
        add("ptm2.editor.selected", "Vybrané: ");
        add("ptm2.editor.show_others", "Ukáza\u0165 ostatných hráčov");
        add("ptm2.editor.roundabout", "Kruhový objazd");
        add("ptm2.editor.columns", "Stĺpy");
        add("ptm2.editor.mode", "módus Editovania/Ukazovania");
        add("ptm2.editor.transport", "Ukáza\u0165 dopravu");
        add("ptm2.editor.stops", "Ukáza\u0165 zastávky");
        add("ptm2.editor.intersections", "Kri\u017eovatky");
        add("ptm2.editor.traffic_lights", "Semaf\u00f3ry");
        add("ptm2.editor.stations_and_platforms", "Stanice a platformy");
        add("ptm2.editor.depots", "Depá");
        add("ptm2.editor.parking_zones", "Parkovacie miesta");
        add("ptm2.editor.parks", "Parky");
        add("ptm2.editor.districts", "Mestské časti");
        add("ptm2.editor.other_zones", "Ostatné zóny");
        add("ptm2.traffic_lights_editor", "Editor sch\u00e9m semaf\u00f3rov");
        add("ptm2.traffic_lights_editor.light", "Semaf\u00f3r");
        add("ptm2.traffic_lights_editor.timeline", "Časová os");
        add("ptm2.traffic_lights_editor.scheme", "Sch\u00e9ma");
        add("ptm2.traffic_lights_editor.count", "Počet");
        add("ptm2.traffic_lights_editor.group", "Číslo skupiny");
        add("ptm2.traffic_lights_editor.delete", "Vymaza\u0165 sch\u00e9mu");
        add("ptm2.traffic_lights_editor.clear", "Vymaza\u0165 časovú os");
        add("ptm2.traffic_lights_editor.move_up", "Posunúť skupinu hore");
        add("ptm2.traffic_lights_editor.move_down", "Posunúť skupinu dole");
        add("ptm2.traffic_lights_editor.add", "Prida\u0165");
        add("ptm2.traffic_lights_editor.remove", "Odstrániť");
        add("ptm2.wiki.time","Čas");

        // "ptm2.sign.stop" and "ptm2.marking.stop" are different keys, so both can carry the text
        // STOP without clashing.
        add("ptm2.sign.stop", "STOP");
        add("ptm2.sign.platform_closed", "NÁSTUPIŠTE ZATVORENÉ");
        add("ptm2.sign.road_closed", "CESTA ZATVORENÁ");

        // The road-marking strings are upper case in the value itself; nothing in this method
        // changes their case.
        add("ptm2.marking.bus", "AUTOBUS");
        add("ptm2.marking.bus_lane", "AUTOBUSOVÝ PRUH");
        add("ptm2.marking.taxi", "TAXI");
        add("ptm2.marking.slow", "SPOMAĽ");
        add("ptm2.marking.stop", "STOP");
        add("ptm2.marking.yield", "DAJTE PREDNOSŤ V JAZDE");
        add("ptm2.marking.no_entry", "ŽIADEN VSTUP");
        add("ptm2.marking.left_only", "LEN DO ĽAVA");
        add("ptm2.marking.right_only", "LEN DO PRAVA");
    }
}
