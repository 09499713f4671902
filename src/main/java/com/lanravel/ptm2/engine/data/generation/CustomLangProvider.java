package com.lanravel.ptm2.engine.data.generation;

import net.minecraft.client.KeyMapping;
import net.minecraft.data.DataGenerator;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.LanguageProvider;

public class CustomLangProvider extends LanguageProvider {
    public CustomLangProvider(DataGenerator gen, String lang) {
        super(gen.getPackOutput(), "ptm2", lang);
    }
    @Override
    protected void addTranslations() {}

    public void add(SoundEvent key, String name) {
        // The built key already contains "ptm2", so the override below adds no second prefix.
        add("subtitles.ptm2." + key.m_11660_().m_135815_(), name);
    }

    // Keys without the mod id get the "ptm2." prefix
    @Override
    public void add(String key, String value) {
        // This tests for containment, not a leading prefix: "itemGroup.ptm2.util" stays as it is,
        // while "wiki.time" becomes "ptm2.wiki.time".
        if (!key.contains("ptm2"))
            key = "ptm2." + key;
        super.add(key, value);
    }

    public void add(KeyMapping key, String name) {
        add(key.m_90860_(), name);
    }
}
