/*
 * Reads and writes typed settings in one TOML file, ptm-common-config.toml in the loader's config
 * directory. Builder opens and loads that file, and push and pop build a dotted section path. Each
 * define call takes the value from the file, falls back to the default when it is missing, of the
 * wrong type or out of range, writes the chosen value back, and wraps it in a ConfigValue. build()
 * saves the file; the spec it returns carries no state.
 */
package com.lanravel.ptm2.platform;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ForgeConfigSpec {
    private ForgeConfigSpec() {
    }

    public Object loaderSpec() {
        return null;
    }

    public static class Builder {
        private final CommentedFileConfig config;
        /**
         * Stack of open sections whose names, joined with dots, prefix every defined key; after
         * push("a") and push("b"), define("c", …) uses the path a.b.c.
         */
        private final List<String> sections = new ArrayList<>();

        public Builder() {
            this.config = CommentedFileConfig.builder(FabricLoader.getInstance().getConfigDir().resolve("ptm-common-config.toml"))
                    .sync()
                    .autosave()
                    .build();
            this.config.load();
        }

        public Builder push(String name) {
            sections.add(name);
            return this;
        }

        public Builder pop() {
            // Removes the latest section; with no open section this throws
            // IndexOutOfBoundsException, so each pop must match an earlier push.
            sections.remove(sections.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            String path = sections.isEmpty() ? name : String.join(".", sections) + "." + name;
            // Gives the stored value, or defaultValue itself when the path is absent.
            Object loaded = config.getOrElse(path, defaultValue);
            // A loaded value is kept only if it is an instance of defaultValue's runtime class, so
            // defaultValue must be non-null; with default true and the string "yes" in the file,
            // the result is true.
            @SuppressWarnings("unchecked")
            T value = defaultValue.getClass().isInstance(loaded) ? (T) loaded : defaultValue;
            // Identity comparison: a missing path or a rejected loaded value leads to a write,
            // while a kept value is the same object and is not rewritten.
            if (!config.contains(path) || value != loaded) {
                config.set(path, value);
            }
            return new ConfigValue<>(config, path, value);
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int minimum, int maximum) {
            String path = sections.isEmpty() ? name : String.join(".", sections) + "." + name;
            Object loaded = config.getOrElse(path, defaultValue);
            // Any Number is truncated to int, so 7.9 becomes 7; anything else falls back to the
            // default.
            int value = loaded instanceof Number number ? number.intValue() : defaultValue;
            // The bounds are inclusive; with range 1..10 and default 5, a stored 42 becomes 5.
            if (value < minimum || value > maximum) {
                value = defaultValue;
            }
            // Rewrites when the key is missing, when the stored value was not an Integer (a stored
            // 3.0 is saved back as 3), or when it was replaced by the default.
            if (!config.contains(path) || !(loaded instanceof Integer integer) || value != integer) {
                config.set(path, value);
            }
            return new ConfigValue<>(config, path, value);
        }

        public ConfigValue<Double> defineInRange(String name, double defaultValue, double minimum, double maximum) {
            String path = sections.isEmpty() ? name : String.join(".", sections) + "." + name;
            Object loaded = config.getOrElse(path, defaultValue);
            // Any Number widens to double, so a stored 2 becomes 2.0 and is rewritten as a Double
            // below.
            double value = loaded instanceof Number number ? number.doubleValue() : defaultValue;
            if (value < minimum || value > maximum) {
                value = defaultValue;
            }
            if (!config.contains(path) || !(loaded instanceof Double doubleValue) || value != doubleValue) {
                config.set(path, value);
            }
            return new ConfigValue<>(config, path, value);
        }

        public ForgeConfigSpec build() {
            // Flushes to disk the values that the define calls wrote back.
            config.save();
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private final CommentedFileConfig config;
        private final String path;
        /**
         * Cached when the value is defined; get() never rereads the file, so later edits to the
         * file are not seen.
         */
        private T value;

        private ConfigValue(CommentedFileConfig config, String path, T value) {
            this.config = config;
            this.path = path;
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T newValue) {
            // Updates the cache and the config entry, then saves the file, on every call.
            this.value = newValue;
            config.set(path, newValue);
            config.save();
        }
    }
}
