/*
 * Supplies Croatian text under the locale code hr_hr, mostly through raw string keys for item
 * groups, tooltips and the vehicle details of item.ptm2.transport, plus the three lift door blocks
 * passed as registered objects.
 */
package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

public class DictionaryHR extends CustomLangProvider {

    public DictionaryHR(class_2403 gen) {
        super(gen, "hr_hr");
    }

    @Override
    protected void addTranslations() {

        add("itemGroup.ptm2.util","Infrastruktura");
        add("itemGroup.ptm2.signs","Prometni znakovi");
        add("itemGroup.ptm2.vehicles","Vozila");

        add("item.ptm2.vehicle_remover.tip","Uklonite bilo koje vozilo");

        add("item.ptm2.smartphone.tip","Desni klik za otvaranje");

        add("item.ptm2.transport.tip","Dr\u017eite SHIFT za pro\u0161irenje");

        add("item.ptm2.transport.model","Model");

        // A parent key names each detail and its options hang under it with one more dot segment,
        // e.g. generation followed by very_old, old, normal and modern.
        add("item.ptm2.transport.generation","Generacija");
        add("item.ptm2.transport.generation.very_old","Vrlo staro");
        add("item.ptm2.transport.generation.old","Staro");
        add("item.ptm2.transport.generation.normal","Normalno");
        add("item.ptm2.transport.generation.modern","Moderno");

        add("item.ptm2.transport.intercity","Me\u0111ugradski");
        add("item.ptm2.transport.engine_type","Tip motora");
        add("item.ptm2.transport.engine_type.petrol","Benzin");
        add("item.ptm2.transport.engine_type.diesel","Dizel");
        add("item.ptm2.transport.engine_type.electric","Elektri\u010dni");
        add("item.ptm2.transport.engine_type.hybrid","Hibrid");
        add("item.ptm2.transport.engine_type.gas","Plin");
        add("item.ptm2.transport.sharp_turns","O\u0161tri zavojima");
        add("item.ptm2.transport.length","Duljina");

        add("item.ptm2.transport.capacity_class","Klasa kapaciteta");
        // Eight classes, c1 to c8, each text starting with its number and a size name in brackets.
        add("item.ptm2.transport.capacity_class.c1","1 (Minibus)");
        add("item.ptm2.transport.capacity_class.c2","2 (Veliki minibus)");
        add("item.ptm2.transport.capacity_class.c3","3 (Mali)");
        add("item.ptm2.transport.capacity_class.c4","4 (Srednje)");
        add("item.ptm2.transport.capacity_class.c5","5 (Veliki)");
        add("item.ptm2.transport.capacity_class.c6","6 (Artikulirano)");
        add("item.ptm2.transport.capacity_class.c7","7 (Trostruko)");
        add("item.ptm2.transport.capacity_class.c8","8 (Dvokatni)");

        add("item.ptm2.transport.capacity","Kapacitet");
        add("item.ptm2.transport.travel_distance","Pre\u0111ena udaljenost");

        // gearbox follows the same parent-and-option layout, with manual and automatic as its
        // options.
        add("item.ptm2.transport.gearbox","Mjenja\u010d");
        add("item.ptm2.transport.gearbox.manual","Priru\u010dnik");
        add("item.ptm2.transport.gearbox.automatic","Automatski");

        // Only the three lift door blocks are set here, each through its registered object like
        // the English entries.
        add(ModBlocks.OLD_ELEVATOR_DOOR.get(),"Stare vrata dizala");
        add(ModBlocks.MODERN_ELEVATOR_DOOR.get(),"Moderne vrata dizala");
        add(ModBlocks.GLASS_ELEVATOR_DOOR.get(),"Staklena vrata dizala");
    }
}
