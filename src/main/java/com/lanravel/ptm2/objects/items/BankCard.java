/*
 * Stores a card usage state as text NBT under the key "TransportCardUsageData" on the calling
 * side, then sends it across. The server syncs it to the client, and a client sends an
 * NBTTextServerboundPacket to the server.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.packets.sync.NBTTextServerboundPacket;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_3222;

public class BankCard extends class_1792 {

    public static String name = "TransportCardUsageData";

    public BankCard(class_1792.class_1793 properties) {
        // Each BankCard stack is limited to a count of 1.
        super(properties.method_7889(1));
    }

    /**
     * The entity is cast to class_1657, and on the server also to class_3222, so a non-player
     * entity here causes a ClassCastException.
     */
    public static void set(String state, class_1297 entity) {
        if (PTMWorld.isServer(entity.method_37908())) {
            PTMEntity.setTextNBT(name, state, (class_1657) entity);
            ModNetwork.syncWithClient(name, state, (class_3222) entity);
        } else {
            PTMEntity.setTextNBT(name, state, (class_1657) entity);
            ModNetwork.sendToServer(new NBTTextServerboundPacket(name, state));
        }
    }
}
