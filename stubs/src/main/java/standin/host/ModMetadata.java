package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * One mod as its fabric.mod.json describes it: id, version, entrypoints and mixin configs. Only the parts
 * the host uses are read.
 */
public final class ModMetadata {
    public static final String FILE = "fabric.mod.json";

    private final String id;
    private final String version;
    private final URL source;
    private final Map<String, List<String>> entrypoints;
    private final List<String> mixinConfigs;

    private ModMetadata(String id, String version, URL source, Map<String, List<String>> entrypoints, List<String> mixinConfigs) {
        this.id = id;
        this.version = version;
        this.source = source;
        this.entrypoints = entrypoints;
        this.mixinConfigs = mixinConfigs;
    }

    /**
     * Every fabric.mod.json the class loader can see, in class path order.
     */
    public static List<ModMetadata> findAll(ClassLoader classLoader) throws IOException {
        List<ModMetadata> mods = new ArrayList<>();
        Enumeration<URL> files = classLoader.getResources(FILE);

        while (files.hasMoreElements()) {
            mods.add(read(files.nextElement()));
        }

        return mods;
    }

    static ModMetadata read(URL url) throws IOException {
        JsonObject json;

        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Malformed " + url + ": " + e.getMessage(), e);
        }

        if (!json.has("id")) {
            throw new IOException(url + " has no mod id");
        }

        String id = json.get("id").getAsString();
        String version = json.has("version") ? json.get("version").getAsString() : "0";
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();

        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> values = new ArrayList<>();
                JsonArray array = entry.getValue().getAsJsonArray();

                for (JsonElement element : array) {
                    // An entry is a class name, or an object whose "value" is one.
                    if (element.isJsonObject()) {
                        values.add(element.getAsJsonObject().get("value").getAsString());
                    } else {
                        values.add(element.getAsString());
                    }
                }

                entrypoints.put(entry.getKey(), Collections.unmodifiableList(values));
            }
        }

        List<String> mixinConfigs = new ArrayList<>();

        if (json.has("mixins")) {
            for (JsonElement element : json.getAsJsonArray("mixins")) {
                // A config is a file name, or an object whose "config" is one.
                mixinConfigs.add(element.isJsonObject() ? element.getAsJsonObject().get("config").getAsString() : element.getAsString());
            }
        }

        return new ModMetadata(id, version, url, Collections.unmodifiableMap(entrypoints), Collections.unmodifiableList(mixinConfigs));
    }

    public String getId() {
        return id;
    }

    /**
     * Where the fabric.mod.json was read from.
     */
    public URL getSource() {
        return source;
    }

    /**
     * The class names of one kind of entrypoint ("main", "client"), in the file's order.
     */
    public List<String> getEntrypoints(String key) {
        return entrypoints.getOrDefault(key, List.of());
    }

    /**
     * The mixin config files the mod names.
     */
    public List<String> getMixinConfigs() {
        return mixinConfigs;
    }

    @Override
    public String toString() {
        return id + " " + version;
    }
}
