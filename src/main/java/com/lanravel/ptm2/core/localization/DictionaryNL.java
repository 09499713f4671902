/*
 * Supplies Dutch text under the locale code nl_nl for the three ticket item states only, each
 * passed to the inherited add as its registered item.
 */
package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

public class DictionaryNL extends CustomLangProvider {

    public DictionaryNL(class_2403 gen) {
        super(gen, "nl_nl");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Kaartije (Geldig)");
        add(ModItems.TICKET_USED.get(),"Kaartije (Geregistreerd)");
        add(ModItems.TICKET_NOT_VALID.get(),"Kaartije (Ongeldig)");
    }
}
