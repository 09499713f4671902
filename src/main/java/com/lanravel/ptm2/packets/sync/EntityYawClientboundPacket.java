/*
 * Client-side handler that turns an entity in the client world to a yaw sent as a double, narrowed
 * to float for each field it sets.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.network.ClientSideHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class EntityYawClientboundPacket implements ClientSideHandler {
    private final double yaw;
    private final int entityID;

    public EntityYawClientboundPacket(int entityID, double yaw) {
        this.yaw = yaw;
        this.entityID = entityID;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        class_1297 ent = level.method_8469(entityID);
        // An ID that isn't known on the client yields null, and the update is skipped. Only three
        // rotation values are set here; the synced ROT_YAW entry isn't touched.
        if (ent != null) {
            ent.method_36456((float) yaw);
            ent.method_5636((float) yaw);
            ent.field_5982 = (float) yaw;
        }
    }
}
