package com.lanravel.ptm2.engine.data.saved;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.wrapper.LevelDataWrapper;
import com.lanravel.ptm2.engine.data.saved.wrapper.PlayerDataWrapper;
import com.lanravel.ptm2.engine.event.IEventCallbacks;
import com.lanravel.ptm2.engine.util.GenericHolder;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Data the mod keeps for a running server: loaded when the server starts, saved into the world's
 * data folder as JSON, and, when synced, sent to the clients. Each engine is built from a factory
 * and its builder methods, for example level(WorldSavedData.class).named("ptm2-data").synced()
 * .saved(), and is found in all under its subdirectory and name.
 *
 * A client in the same process as the server (the integrated server's own player) reads the
 * server's data directly, so it is never sent anything.
 */
public abstract class DataEngine<T> {
    /**
     * Every engine, by its subdirectory and name.
     */
    public static final Map<String, DataEngine<?>> all = new ConcurrentHashMap<>();
    /**
     * The running server, from SERVER_STARTING until SERVER_STOPPED; null on a client of another
     * process's server.
     */
    public static volatile MinecraftServer server;
    public static final String fileExtension = "json";

    /**
     * Reads and writes saved data and packets. Block positions are written as "x,y,z" (also as map
     * keys), ids as text, vectors as [x, y, z], and a GenericHolder keeps the class of its value.
     */
    public static final Gson GSON = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .serializeSpecialFloatingPointValues()
            .registerTypeAdapter(class_2338.class, new BlockPosAdapter().nullSafe())
            .registerTypeAdapter(class_2960.class, new IdAdapter().nullSafe())
            .registerTypeAdapter(class_243.class, new VectorAdapter().nullSafe())
            .registerTypeAdapterFactory(new GenericHolderFactory())
            .create();

    /**
     * The callbacks EventEngine calls for every engine.
     */
    public static final IEventCallbacks EVENTS = new IEventCallbacks() {
        @Override
        public void onServerStarting(MinecraftServer startingServer) {
            server = startingServer;
            for (DataEngine<?> engine : all.values()) {
                engine.load();
            }
        }

        @Override
        public void onLevelSave(class_1937 level) {
            for (DataEngine<?> engine : all.values()) {
                if (engine.dirty) {
                    engine.save();
                }
            }
        }

        @Override
        public void onPlayerLoginServer(class_1657 player) {
            if (player instanceof class_3222 serverPlayer && !isLocal(serverPlayer)) {
                for (DataEngine<?> engine : all.values()) {
                    if (engine.synced) {
                        engine.syncTo(serverPlayer);
                    }
                }
            }
        }

        @Override
        public void onServerStopped(MinecraftServer stoppedServer) {
            // Everything has been saved while the server stopped; the next world starts empty.
            for (DataEngine<?> engine : all.values()) {
                engine.clear();
                engine.dirty = false;
            }
            server = null;
        }
    };

    public final Class<T> clazz;
    private String name;
    private String subDirectory;
    private boolean synced;
    private boolean saved;
    protected volatile boolean dirty;

    protected DataEngine(Class<T> clazz) {
        this.clazz = clazz;
        this.name = clazz.getSimpleName();
        all.put(key(), this);
    }

    public static <T> LevelDataWrapper<T> level(Class<T> clazz) {
        return new LevelDataWrapper<>(clazz);
    }

    public static <T> PlayerDataWrapper<T> player(Class<T> clazz) {
        return new PlayerDataWrapper<>(clazz);
    }

    // builder

    /**
     * The name of the file and of the engine in sync packets.
     */
    public DataEngine<T> named(String name) {
        all.remove(key(), this);
        this.name = name;
        all.put(key(), this);
        return this;
    }

    /**
     * Keeps the file in a folder under the world's data folder.
     */
    public DataEngine<T> in(String subDirectory) {
        all.remove(key(), this);
        this.subDirectory = subDirectory;
        all.put(key(), this);
        return this;
    }

    /**
     * Sends the data to every client: all of it when a player joins, and what was marked dirty.
     */
    public DataEngine<T> synced() {
        this.synced = true;
        return this;
    }

    /**
     * Writes the data into the world when saved, and reads it back when the server starts.
     */
    public DataEngine<T> saved() {
        this.saved = true;
        return this;
    }

    // state

    public String getName() {
        return name;
    }

    public String getSubDirectory() {
        return subDirectory;
    }

    public Gson getGson() {
        return GSON;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Marks the data changed: it is written at the next level save, and a synced engine sends it to
     * the clients now.
     */
    public void setDirty() {
        dirty = true;
        if (synced && server != null) {
            onServerThread(this::syncAll);
        }
    }

    /**
     * Writes the data into the world; does nothing without a running server or for data that is
     * not saved.
     */
    public void save() {
        if (!saved || server == null) {
            return;
        }
        dirty = false;
        write();
    }

    /**
     * Reads the data of the starting server's world, or starts it empty.
     */
    protected abstract void load();

    protected abstract void write();

    protected abstract void clear();

    /**
     * Sends everything this engine holds for the player.
     */
    protected abstract void syncTo(class_3222 player);

    /**
     * Sends everything to every client that needs it.
     */
    protected abstract void syncAll();

    // helpers

    /**
     * The players of the running server that are not in this process.
     */
    protected static Iterable<class_3222> remotePlayers() {
        MinecraftServer current = server;
        if (current == null) {
            return List.of();
        }
        return current.method_3760().method_14571().stream().filter(player -> !isLocal(player)).toList();
    }

    /**
     * True for the integrated server's own player, whose client shares this process's data.
     */
    protected static boolean isLocal(class_3222 player) {
        MinecraftServer current = server;
        return current != null && !current.method_3816() && current.method_19466(player.method_7334());
    }

    protected static void onServerThread(Runnable task) {
        MinecraftServer current = server;
        if (current == null) {
            return;
        }
        if (current.method_18854()) {
            task.run();
        } else {
            current.execute(task);
        }
    }

    /**
     * A new instance of the data class, from its no-argument constructor.
     */
    protected T newValue() {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("PTM DataEngine: " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private String key() {
        return subDirectory == null ? name : subDirectory + "/" + name;
    }

    /**
     * The path relative to the game folder when it lies inside it, for logs.
     */
    public static String forDisplay(Path path) {
        Path absolute = path.toAbsolutePath().normalize();
        Path gameFolder = Paths.get("").toAbsolutePath().normalize();
        return absolute.startsWith(gameFolder) ? gameFolder.relativize(absolute).toString() : absolute.toString();
    }

    // Gson adapters

    private static class BlockPosAdapter extends TypeAdapter<class_2338> {
        @Override
        public void write(JsonWriter out, class_2338 pos) throws IOException {
            out.value(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
        }

        @Override
        public class_2338 read(JsonReader in) throws IOException {
            String[] parts = in.nextString().split(",");
            if (parts.length != 3) {
                throw new JsonParseException("A block position needs three coordinates");
            }
            return new class_2338(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        }
    }

    private static class IdAdapter extends TypeAdapter<class_2960> {
        @Override
        public void write(JsonWriter out, class_2960 id) throws IOException {
            out.value(id.toString());
        }

        @Override
        public class_2960 read(JsonReader in) throws IOException {
            return class_2960.method_60654(in.nextString());
        }
    }

    private static class VectorAdapter extends TypeAdapter<class_243> {
        @Override
        public void write(JsonWriter out, class_243 vector) throws IOException {
            out.beginArray().value(vector.field_1352).value(vector.field_1351).value(vector.field_1350).endArray();
        }

        @Override
        public class_243 read(JsonReader in) throws IOException {
            in.beginArray();
            double x = in.nextDouble();
            double y = in.nextDouble();
            double z = in.nextDouble();
            in.endArray();
            return new class_243(x, y, z);
        }
    }

    /**
     * A GenericHolder is written as {"type": class name, "value": value}, so its value is read back
     * as the class it was written from rather than as a plain map.
     */
    private static class GenericHolderFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) {
            if (!GenericHolder.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            return (TypeAdapter<A>) new TypeAdapter<GenericHolder<Object>>() {
                @Override
                public void write(JsonWriter out, GenericHolder<Object> holder) throws IOException {
                    if (holder == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject json = new JsonObject();
                    if (holder.value != null) {
                        json.addProperty("type", holder.value.getClass().getName());
                        json.add("value", gson.toJsonTree(holder.value));
                    }
                    gson.toJson(json, out);
                }

                @Override
                public GenericHolder<Object> read(JsonReader in) throws IOException {
                    JsonElement element = gson.fromJson(in, JsonElement.class);
                    if (element == null || element.isJsonNull()) {
                        return null;
                    }
                    JsonObject json = element.getAsJsonObject();
                    if (!json.has("type")) {
                        return new GenericHolder<>(null);
                    }
                    try {
                        Class<?> valueClass = Class.forName(json.get("type").getAsString(), false, DataEngine.class.getClassLoader());
                        return new GenericHolder<>(gson.fromJson(json.get("value"), valueClass));
                    } catch (ClassNotFoundException e) {
                        PTMLogger.error("PTM DataEngine: unknown class " + json.get("type").getAsString());
                        return new GenericHolder<>(null);
                    }
                }
            };
        }
    }
}
