/*
 * Sends one tile's value from a TileFileDataWrapper to the client together with the tile's
 * location. The constructor stores name and subdirectory, takes pos from tile.method_11016() and
 * dimension from a chain of calls starting at tile.method_10997(), and serialises
 * wrapper.get(tile). handle deserialises the value into each matching wrapper's clazz and calls
 * set(dimension, pos, value).
 */
package com.lanravel.ptm2.engine.data.saved.sync;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.data.saved.wrapper.TileFileDataWrapper;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.Map;
import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;

public class TileFileDataClientboundPacket implements ClientSideHandler {
    String value;
    class_2338 pos;
    class_2960 dimension;
    String name;
    String dir;
    public <T> TileFileDataClientboundPacket(TileFileDataWrapper<T> wrapper, class_2586 tile){
        this.name = wrapper.getName();
        this.dir = wrapper.getSubDirectory();
        // Both location values are read from the tile when the packet is built; the client gets no
        // tile object, so the receiving set is keyed only by dimension and pos.
        this.pos = tile.method_11016();
        this.dimension = tile.method_10997().method_27983().method_29177();
        // Serialised with the sending wrapper's Gson and read back with the receiving one's, so
        // the two must agree for the value to round-trip.
        this.value = wrapper.getGson().toJson(wrapper.get(tile));
    }

    @Override
    public void handle() {
        boolean handled = false;
        for (Map.Entry<String, DataEngine<?>> data : DataEngine.all.entrySet()) {
            // Every match receives the value and the loop continues after a hit; the error below
            // is logged only when no TileFileDataWrapper had the same subdirectory, compared
            // null-safely, and the same name.
            if (data.getValue() instanceof TileFileDataWrapper<?>) {
                TileFileDataWrapper<?> tilefiledatawrapper = (TileFileDataWrapper<?>) data.getValue();
                if (Objects.equals(dir, tilefiledatawrapper.getSubDirectory()) && tilefiledatawrapper.getName().equals(name)) {
                    var syncedValue = tilefiledatawrapper.getGson().fromJson(value, tilefiledatawrapper.clazz);
                    tilefiledatawrapper.set(dimension, pos, syncedValue);
                    handled = true;
                }
            }
        }
        if (!handled){
            PTMLogger.error("TileFileDataClientboundPacket not handled");
        }
    }
}
