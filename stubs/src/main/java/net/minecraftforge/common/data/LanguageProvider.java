package net.minecraftforge.common.data;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

/**
 * Stand-in for Forge 1.20.1: common.data.LanguageProvider. Only what the mod calls.
 * Collects the translations of one locale and writes assets/<modid>/lang/<locale>.json, keys in
 * sorted order. A key may be given once.
 */
public abstract class LanguageProvider implements class_2405 {
    private final Map<String, String> data = new TreeMap<>();
    private final class_7784 output;
    private final String modid;
    private final String locale;

    public LanguageProvider(class_7784 output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        addTranslations();
        if (this.data.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }
        JsonObject json = new JsonObject();
        this.data.forEach(json::addProperty);
        return class_2405.method_10320(writer, json, this.output.method_45972(class_7784.class_7490.field_39368)
                .resolve(this.modid).resolve("lang").resolve(this.locale + ".json"));
    }

    @Override
    public String method_10321() {
        return "Languages: " + this.locale;
    }

    public void add(class_2248 key, String name) {
        add(key.method_9539(), name);
    }

    public void add(class_1792 key, String name) {
        add(key.method_7876(), name);
    }

    public void add(class_1299<?> key, String name) {
        add(key.method_5882(), name);
    }

    public void add(String key, String value) {
        if (this.data.put(key, value) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        }
    }
}
