package com.lanravel.ptm2.core.localization;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.data.generation.CustomLangProvider;

import net.minecraft.class_2403;

/**
 * Chinese (simplified) provider for "zh_cn" that names only the three ticket items. Every other key falls back
 * to en_us.
 */
public class DictionaryCN extends CustomLangProvider {

    public DictionaryCN(class_2403 gen) {
        super(gen, "zh_cn");
    }

    @Override
    protected void addTranslations() {

        add(ModItems.TICKET_VALID.get(),"车票（有效）");
        add(ModItems.TICKET_USED.get(),"车票（已验票）");
        add(ModItems.TICKET_NOT_VALID.get(),"车票（无效）");
    }
}
