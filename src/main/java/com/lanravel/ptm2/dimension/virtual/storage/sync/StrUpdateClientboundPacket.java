/*
 * Writes one trackable-vehicle entry on the client at once, replacing any value under that key, by
 * the same steps as the add packet: getMapID on the value picks the map, then setCache is called
 * for that level and map ID.
 */
package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class StrUpdateClientboundPacket implements ClientSideHandler {

    private final String id;
    private final String value;

    public StrUpdateClientboundPacket(String id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        if(class_310.method_1551().method_1496()) return;

        class_1937 level = class_310.method_1551().field_1687;
        // The map ID comes from the value, so a value not resolving to the trackable-vehicle ID is
        // logged and not stored.
        var mapID = VDStorageHandler.getMapID(value);
        ConcurrentHashMap<String, String> storage = null;
        if(mapID == VDMemoryIDs.TRACKABLE_VEHICLE) storage = PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES;

        if(storage != null) {
            // Applied directly rather than queued, so a full sync still in the queue can later
            // overwrite or clear it.
            storage.put(id, value);
            VDStorageHandler.setCache(level, mapID);
        } else {
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }

}
