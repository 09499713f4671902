package com.lanravel.ptm2.engine.data.saved.wrapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.file.WrapperFileHandler;
import com.lanravel.ptm2.engine.data.saved.sync.FullMapDataClientboundPacket;
import com.lanravel.ptm2.engine.data.saved.sync.SingleEntryMapDataClientboundPacket;
import com.lanravel.ptm2.engine.network.ModNetwork;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/**
 * Data kept as one value per id, found from a key object (a level, a player, a block entity). The
 * whole map is one JSON object in its file, each id written as text and read back through
 * stringToId.
 *
 * @param <K> what the data belongs to
 * @param <I> the id the data is stored under
 * @param <V> the data
 */
public abstract class MapDataWrapper<K, I, V> extends DataEngine<V> {
    protected final Map<I, V> data = new ConcurrentHashMap<>();
    private final WrapperFileHandler<K, I, V> fileHandler = new WrapperFileHandler<>(this);

    protected MapDataWrapper(Class<V> clazz) {
        super(clazz);
    }

    /**
     * The id the key's data is stored under.
     */
    public abstract I keyToId(K key);

    /**
     * Reads an id back from the text it was written as.
     */
    public abstract I stringToId(String id);

    /**
     * The key's data, created from the data class when it has none yet.
     */
    public V get(K key) {
        return data.computeIfAbsent(keyToId(key), id -> newValue());
    }

    /**
     * The data stored under the id, or null.
     */
    public V getById(I id) {
        return data.get(id);
    }

    /**
     * Stores the data under the id; null removes it.
     */
    public void set(I id, V value) {
        if (value == null) {
            data.remove(id);
        } else {
            data.put(id, value);
        }
    }

    /**
     * Marks one key's data changed: a synced wrapper sends only that entry to the clients.
     */
    public void setDirty(K key) {
        dirty = true;
        if (isSynced() && server != null) {
            I id = keyToId(key);
            onServerThread(() -> {
                SingleEntryMapDataClientboundPacket packet = new SingleEntryMapDataClientboundPacket(this, id);
                for (class_3222 player : remotePlayers()) {
                    ModNetwork.sendToClient(player, packet);
                }
            });
        }
    }

    /**
     * Replaces all data with the entries of the JSON object. An entry that cannot be read is logged
     * and left out.
     */
    public void loadFromMap(JsonObject json) {
        Map<I, V> loaded = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            try {
                V value = getGson().fromJson(entry.getValue(), clazz);
                if (value != null) {
                    loaded.put(stringToId(entry.getKey()), value);
                }
            } catch (RuntimeException e) {
                PTMLogger.error("PTM " + getName() + ": could not read the entry " + entry.getKey());
                PTMLogger.error(e);
            }
        }
        data.clear();
        data.putAll(loaded);
    }

    /**
     * The whole map as JSON text, as FullMapDataClientboundPacket carries it.
     */
    public String toJson() {
        return getGson().toJson(snapshot());
    }

    protected Map<I, V> snapshot() {
        return new LinkedHashMap<>(data);
    }

    @Override
    protected void load() {
        if (isSaved()) {
            fileHandler.load();
        } else {
            data.clear();
        }
    }

    @Override
    protected void write() {
        fileHandler.save(snapshot());
    }

    @Override
    protected void clear() {
        data.clear();
    }

    @Override
    protected void syncTo(class_3222 player) {
        ModNetwork.sendToClient(player, new FullMapDataClientboundPacket(this, toJson()));
    }

    @Override
    protected void syncAll() {
        FullMapDataClientboundPacket packet = new FullMapDataClientboundPacket(this, toJson());
        for (class_3222 player : remotePlayers()) {
            ModNetwork.sendToClient(player, packet);
        }
    }
}
