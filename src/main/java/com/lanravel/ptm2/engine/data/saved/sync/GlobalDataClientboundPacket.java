/*
 * Sends the current value of a GlobalDataWrapper to the client and stores it in each matching
 * wrapper there, found by subdirectory (null matching null) and name.
 */
package com.lanravel.ptm2.engine.data.saved.sync;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.wrapper.GlobalDataWrapper;
import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.engine.util.GenericHolder;

import java.util.Map;
import java.util.Objects;

public class GlobalDataClientboundPacket implements ClientSideHandler {
    String value;
    String name;
    String dir;
    public GlobalDataClientboundPacket(GlobalDataWrapper<?> wrapper){
        this.name = wrapper.getName();
        this.dir = wrapper.getSubDirectory();
        // The value is wrapped in GenericHolder before serialising, and handle reads it back as a
        // GenericHolder, so both sides rely on the same holder shape; the wrapper's own Gson
        // decides how value is written.
        this.value = wrapper.getGson().toJson(new GenericHolder(wrapper.get()));
    }

    @Override
    public void handle() {
        boolean handled = false;
        for (Map.Entry<String, DataEngine<?>> data : DataEngine.all.entrySet()) {
            if (data.getValue() instanceof GlobalDataWrapper<?>) {
                if (Objects.equals(dir, data.getValue().getSubDirectory()) && data.getValue().getName().equals(name)) {
                    // Raw casts are needed because the engines in DataEngine.all have unknown type
                    // parameters, so value can only be passed to set untyped.
                    var syncedValue = (GenericHolder)data.getValue().getGson().fromJson(value, GenericHolder.class);
                    ((GlobalDataWrapper)data.getValue()).set(syncedValue.value);
                    handled = true;
                }
            }
        }

        if (!handled){
            PTMLogger.error("GlobalDataClientboundPacket not handled");
        }
    }
}
