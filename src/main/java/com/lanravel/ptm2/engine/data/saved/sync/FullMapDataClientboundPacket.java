/*
 * Carries a whole map wrapper's JSON to the client and replaces the contents of the matching
 * wrapper there. The packet keeps the wrapper's name and subdirectory plus a JSON string built by
 * the caller. handle scans DataEngine.all for MapDataWrappers whose subdirectory (null matching
 * null) and name both match, parses the string as a JsonObject and calls loadFromMap.
 */
package com.lanravel.ptm2.engine.data.saved.sync;

import com.google.gson.JsonObject;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.wrapper.MapDataWrapper;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.Map;
import java.util.Objects;

public class FullMapDataClientboundPacket implements ClientSideHandler {
    String value;
    String name;
    String dir;

    public FullMapDataClientboundPacket(MapDataWrapper<?,?,?> wrapper, String value) {
        this.name = wrapper.getName();
        this.dir = wrapper.getSubDirectory();
        this.value = value;
    }

    @Override
    public void handle() {
        boolean handled = false;
        // The loop does not stop at the first match, so every registered wrapper with the same
        // directory and name receives the data.
        for (Map.Entry<String, DataEngine<?>> data : DataEngine.all.entrySet()) {
            if (data.getValue() instanceof MapDataWrapper<?,?,?>){
                if (Objects.equals(dir, data.getValue().getSubDirectory()) && data.getValue().getName().equals(name)) {
                    var syncedValue = data.getValue().getGson().fromJson(value, JsonObject.class);
                    // Objects of five characters or fewer are skipped, which covers the empty
                    // object {} (length 2); {"a":1} has length 7 and is loaded. Either way the
                    // packet counts as handled.
                    if (syncedValue.toString().length() > 5) {
                        ((MapDataWrapper<?, ?, ?>) data.getValue()).loadFromMap(syncedValue);
                    }
                    handled = true;
                }
            }
        }
        if (!handled){
            PTMLogger.error("FullMapDataClientboundPacket not handled");
        }
    }
}
