package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Latvian provider for "lv_lv" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryLV extends CustomLangProvider {

    public DictionaryLV(class_2403 gen) {
        super(gen, "lv_lv");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Biļete (derīga)");
        add(ModItems.TICKET_USED.get(),"Biļete (reģistrēta)");
        add(ModItems.TICKET_NOT_VALID.get(),"Biļete (nederīga)");
    }
}
