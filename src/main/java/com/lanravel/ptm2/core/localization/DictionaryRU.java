package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Russian provider for "ru_ru" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryRU extends CustomLangProvider {

    public DictionaryRU(class_2403 gen) {
        super(gen, "ru_ru");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"Билет (действителен)");
        add(ModItems.TICKET_USED.get(),"Билет (прокомпостирован)");
        add(ModItems.TICKET_NOT_VALID.get(),"Билет (недействителен)");
    }
}
