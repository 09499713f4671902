package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Polish provider for "pl_pl" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryPL extends CustomLangProvider {

    public DictionaryPL(class_2403 gen) {
        super(gen, "pl_pl");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Bilet (ważny)");
        add(ModItems.TICKET_USED.get(),"Bilet (skasowany)");
        add(ModItems.TICKET_NOT_VALID.get(),"Bilet (nieważny)");
    }
}
