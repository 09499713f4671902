/*
 * Base language provider that fixes the mod id to ptm2 and routes sound, string and class_304 keys
 * through a single prefix rule before storing them.
 */
package com.lanravel.ptm2.engine.data.generation;

import net.minecraft.class_2403;
import net.minecraft.class_304;
import net.minecraft.class_3414;
import net.minecraftforge.common.data.LanguageProvider;

public class CustomLangProvider extends LanguageProvider {
    public CustomLangProvider(class_2403 gen, String lang) {
        super(gen.getPackOutput(), "ptm2", lang);
    }
    @Override
    protected void addTranslations() {}

    public void add(class_3414 key, String name) {
        // The built key already contains "ptm2", so the override adds no second prefix.
        add("subtitles.ptm2." + key.method_14833().method_12832(), name);
    }

    // Keys without the mod id get the "ptm2." prefix
    @Override
    public void add(String key, String value) {
        // Uses contains, not startsWith: "item.ptm2.x" stays as is, while "editor.mode" becomes
        // "ptm2.editor.mode".
        if (!key.contains("ptm2"))
            key = "ptm2." + key;
        super.add(key, value);
    }

    public void add(class_304 key, String name) {
        add(key.method_1431(), name);
    }
}
