/*
 * Sends one entry of a MapDataWrapper to the client. The constructor records the id as a string
 * and serialises getById(id) with the wrapper's Gson. handle finds each MapDataWrapper with the
 * same subdirectory (null matching null) and name, deserialises the value into that wrapper's
 * clazz, converts the string back with stringToId and calls set.
 */
package com.lanravel.ptm2.engine.data.saved.sync;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.wrapper.MapDataWrapper;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.Map;
import java.util.Objects;

public class SingleEntryMapDataClientboundPacket implements ClientSideHandler {
    String value;
    String id;
    String name;
    String dir;

    public <I> SingleEntryMapDataClientboundPacket(MapDataWrapper<?,I,?> wrapper, I id) {
        this.name = wrapper.getName();
        this.dir = wrapper.getSubDirectory();
        // The id travels as its toString output, so stringToId on the receiving wrapper must parse
        // exactly that form, or the value is stored under a different key.
        this.id = id.toString();
        this.value = wrapper.getGson().toJson(wrapper.getById(id));
    }

    @Override
    public void handle() {
        boolean handled = false;
        for (Map.Entry<String, DataEngine<?>> data : DataEngine.all.entrySet()) {
            if (data.getValue() instanceof MapDataWrapper<?,?,?>) {
                if (Objects.equals(dir, data.getValue().getSubDirectory()) && data.getValue().getName().equals(name)) {
                    var syncedValue = data.getValue().getGson().fromJson(value, data.getValue().clazz);
                    // Raw casts drop the wrapper's type parameters so that the Object id and value
                    // can be passed to stringToId's result and to set.
                    Object syncedID = ((MapDataWrapper)data.getValue()).stringToId(id);
                    ((MapDataWrapper) data.getValue()).set(syncedID,syncedValue);
                    handled = true;
                }
            }
        }

        if (!handled){
            PTMLogger.error("SingleEntryMapDataClientboundPacket not handled");
        }
    }
}
