/*
 * Pushes one player's entry of a PlayerDataWrapper to the client, keyed by UUID. The constructor
 * serialises the data with the wrapper's Gson and turns the UUID into a string. handle finds each
 * PlayerDataWrapper with the same subdirectory (null matching null) and name, rebuilds the UUID
 * with stringToId, deserialises the value as wrapper.clazz and passes both to updateClientData.
 */
package com.lanravel.ptm2.engine.data.saved.sync;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.wrapper.PlayerDataWrapper;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class PlayerPrefsClientboundPacket implements ClientSideHandler {
    String value;
    String id;
    String name;
    String dir;
    /**
     * T ties the data to the wrapper's own type, so what is serialised here has the shape that
     * handle later reads back into that wrapper's clazz.
     */
    public <T> PlayerPrefsClientboundPacket(PlayerDataWrapper<T> wrapper, UUID id, T data){
        this.name = wrapper.getName();
        this.dir = wrapper.getSubDirectory();
        this.id = id.toString();
        this.value = wrapper.getGson().toJson(data);
    }

    public PlayerPrefsClientboundPacket(){

    }

    @Override
    public void handle() {
        boolean handled = false;
        for (Map.Entry<String, DataEngine<?>> entry : DataEngine.all.entrySet()) {
            DataEngine<?> engine = entry.getValue();
            if (engine instanceof PlayerDataWrapper<?>) {
                PlayerDataWrapper<?> wrapper = (PlayerDataWrapper<?>) engine;
                if ((Objects.equals(dir, engine.getSubDirectory()) && engine.getName().equals(name))) {
                    UUID uuid = wrapper.stringToId(id);
                    var prefs = wrapper.getGson().fromJson(value, wrapper.clazz);
                    // The wildcard wrapper cannot accept the deserialised value directly, so it is
                    // cast to PlayerDataWrapper<Object> before updateClientData.
                    var playerWrapper = (PlayerDataWrapper<Object>) wrapper;
                    playerWrapper.updateClientData(uuid, prefs);
                    handled = true;
                }
            }
        }
        if(!handled) {
            PTMLogger.error("PlayerPrefsClientboundPacket not handled");
        }
    }
}
