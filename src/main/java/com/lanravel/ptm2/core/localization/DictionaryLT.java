package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Lithuanian provider for "lt_lt" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryLT extends CustomLangProvider {

    public DictionaryLT(class_2403 gen) {
        super(gen, "lt_lt");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Bilietas (galiojantis)");
        add(ModItems.TICKET_USED.get(),"Bilietas (pažymėtas)");
        add(ModItems.TICKET_NOT_VALID.get(),"Bilietas (negaliojantis)");
    }
}
