package com.lanravel.ptm2.engine.data.saved.wrapper;

import com.lanravel.ptm2.engine.data.saved.sync.TileFileDataClientboundPacket;
import com.lanravel.ptm2.engine.network.ModNetwork;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Data kept for block entities, stored under their dimension and position, such as
 * "minecraft:overworld@12,64,-3". Unlike the block entity's own tag it lives in a file of its own.
 */
public class TileFileDataWrapper<T> extends MapDataWrapper<class_2586, String, T> {
    public TileFileDataWrapper(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public String keyToId(class_2586 tile) {
        return id(tile.method_10997().method_27983().method_29177(), tile.method_11016());
    }

    @Override
    public String stringToId(String id) {
        return id;
    }

    /**
     * The block entity's data, or null when it has none.
     */
    @Override
    public T get(class_2586 tile) {
        return getById(keyToId(tile));
    }

    /**
     * Stores data of the wrapper's class for the block entity at the position.
     */
    public void set(class_2960 dimension, class_2338 pos, Object value) {
        set(id(dimension, pos), value == null ? null : clazz.cast(value));
    }

    /**
     * Marks one block entity's data changed; a synced wrapper sends that data to the clients.
     */
    @Override
    public void setDirty(class_2586 tile) {
        dirty = true;
        if (isSynced() && server != null) {
            onServerThread(() -> {
                TileFileDataClientboundPacket packet = new TileFileDataClientboundPacket(this, tile);
                for (class_3222 player : remotePlayers()) {
                    ModNetwork.sendToClient(player, packet);
                }
            });
        }
    }

    private static String id(class_2960 dimension, class_2338 pos) {
        return dimension + "@" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
    }
}
