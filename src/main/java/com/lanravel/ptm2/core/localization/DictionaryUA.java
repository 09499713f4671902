package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Ukrainian provider for "uk_ua" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryUA extends CustomLangProvider {

    public DictionaryUA(class_2403 gen) {
        super(gen, "uk_ua");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Квиток (дійсний)");
        add(ModItems.TICKET_USED.get(),"Квиток (прокомпостований)");
        add(ModItems.TICKET_NOT_VALID.get(),"Квиток (недійсний)");
    }
}
