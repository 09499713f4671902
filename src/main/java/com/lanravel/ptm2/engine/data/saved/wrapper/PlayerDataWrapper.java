package com.lanravel.ptm2.engine.data.saved.wrapper;

import com.lanravel.ptm2.engine.data.saved.sync.PlayerPrefsClientboundPacket;
import com.lanravel.ptm2.engine.network.ModNetwork;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Data kept for each player, stored under the player's UUID. A synced wrapper sends each player
 * their own data only.
 */
public class PlayerDataWrapper<T> extends MapDataWrapper<class_1657, UUID, T> {
    public PlayerDataWrapper(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public UUID keyToId(class_1657 player) {
        return player.method_5667();
    }

    @Override
    public UUID stringToId(String id) {
        return UUID.fromString(id);
    }

    /**
     * Takes the player's data a sync packet brought to this client.
     */
    public void updateClientData(UUID id, T value) {
        set(id, value);
    }

    /**
     * Marks the player's data changed; a synced wrapper sends it to that player.
     */
    @Override
    public void setDirty(class_1657 player) {
        dirty = true;
        if (isSynced() && server != null && player instanceof class_3222 serverPlayer && !isLocal(serverPlayer)) {
            onServerThread(() -> syncTo(serverPlayer));
        }
    }

    @Override
    protected void syncTo(class_3222 player) {
        ModNetwork.sendToClient(player, new PlayerPrefsClientboundPacket(this, player.method_5667(), get(player)));
    }

    @Override
    protected void syncAll() {
        for (class_3222 player : remotePlayers()) {
            syncTo(player);
        }
    }

    @Override
    public PlayerDataWrapper<T> named(String name) {
        super.named(name);
        return this;
    }

    @Override
    public PlayerDataWrapper<T> synced() {
        super.synced();
        return this;
    }

    @Override
    public PlayerDataWrapper<T> saved() {
        super.saved();
        return this;
    }
}
