/*
 * Removes one trackable-vehicle entry from the client storage as soon as the packet is handled,
 * with the map chosen by the sent memory ID.
 */
package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class StrRemoveClientboundPacket implements ClientSideHandler {

    private final VDMemoryIDs mapID;
    /**
     * Key to remove; the constructor receives it under the name pos.
     */
    private final String ID;

    public StrRemoveClientboundPacket(VDMemoryIDs mapID, String pos) {
        this.mapID = mapID;
        this.ID = pos;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        if(class_310.method_1551().method_1496()) return;

        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<String, String> storage = null;
        if(mapID == VDMemoryIDs.TRACKABLE_VEHICLE) storage = PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES;

        if(storage != null) {
            // Removing an absent key does nothing, and unlike the add and update packets no
            // setCache call follows.
            storage.remove(ID);
        } else {
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }

}
