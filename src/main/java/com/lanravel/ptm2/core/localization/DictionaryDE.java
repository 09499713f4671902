package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * German provider for "de_de" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryDE extends CustomLangProvider {

    public DictionaryDE(class_2403 gen) {
        super(gen, "de_de");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Fahrschein (gültig)");
        add(ModItems.TICKET_USED.get(),"Fahrschein (entwertet)");
        add(ModItems.TICKET_NOT_VALID.get(),"Fahrschein (ungültig)");
    }
}
