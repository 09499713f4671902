/*
 * Changes one property of an existing traffic light or junction light record, chosen by position
 * and property ID. The player handler runs handle on the sender's level through runAndMarkDirty.
 * The stored text is parsed into its VD type, the property is set, and the type's text form
 * replaces the record in one atomic step. The new record is then sent to every client. A kind
 * other than these two, or a position with no record, is logged and changes nothing.
 */
package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.BlockUpdateClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Request to change one property of a block record, the block counterpart of
 * ValueUpdateServerboundPacket. Only traffic lights and junction lights have settable properties.
 */
public class BlockValueUpdateServerboundPacket implements ServerSideHandler {
    /**
     * The kind is held as its numeric ID, and handle turns it back with VDMemoryIDs.fromID.
     */
    private final int type;
    private final class_2338 pos;
    private final int propertyID;
    private final String value;

    public BlockValueUpdateServerboundPacket(VDMemoryIDs type, class_2338 pos, int propertyID, String value) {
        this.type = type.getID();
        this.pos = pos;
        this.propertyID = propertyID;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level));
    }

    public void handle(class_1937 level) {
        VDMemoryIDs mapID = VDMemoryIDs.fromID(type);
        if (mapID != VDMemoryIDs.TRAFFIC_LIGHT && mapID != VDMemoryIDs.JUNCTION_LIGHT) {
            PTMLogger.stackTrace(BlockValueUpdateServerboundPacket.class.getName() + "#handle: Unknown mapID " + mapID);
            return;
        }

        // The record is rewritten inside computeIfPresent, so a concurrent write to the same
        // position cannot be lost between the read and the write.
        String finalValue = VDStorageHandler.getBlocks(level, mapID).computeIfPresent(pos, (key, currentValue) -> {
            // Only the two light kinds get past the check above, so every record that is not a
            // traffic light is read as a junction light.
            if (mapID == VDMemoryIDs.TRAFFIC_LIGHT) {
                VDTrafficLight trafficLight = new VDTrafficLight(currentValue);
                trafficLight.setProperty(propertyID, value);
                return trafficLight.toString();
            }
            VDJunctionLight junctionLight = new VDJunctionLight(currentValue);
            junctionLight.setProperty(propertyID, value);
            return junctionLight.toString();
        });

        // computeIfPresent returns null when pos has no record, and then nothing is stored or
        // sent.
        if (finalValue == null) {
            PTMLogger.stackTrace(BlockValueUpdateServerboundPacket.class.getName() + "#handle: No record at " + pos + " for mapID " + mapID);
            return;
        }

        // Only a property changes and the set of positions stays the same, so the spatial index is
        // left as it is; the cache time still moves forward so readers see the new value.
        VDStorageHandler.setCache(level, mapID);
        new BlockUpdateClientboundPacket(pos, finalValue).sendToAllClients();
    }
}
