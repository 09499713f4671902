package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Spanish provider for "es_es" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryES extends CustomLangProvider {

    public DictionaryES(class_2403 gen) {
        super(gen, "es_es");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Billete (válido)");
        add(ModItems.TICKET_USED.get(),"Billete (validado)");
        add(ModItems.TICKET_NOT_VALID.get(),"Billete (no válido)");
    }
}
