/*
 * Client-side handler that applies a named boolean to the class_1657 read from
 * class_310.method_1551().field_1724, through PTMEntity.setLogicNBT.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;

public class NBTLogicClientboundPacket implements ClientSideHandler {
  public final String name;
  public final boolean value;

    public NBTLogicClientboundPacket(String nameIn, boolean valueIn) {
        this.value = valueIn;
        this.name = nameIn;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // No null check happens before the call, so a null from field_1724 reaches
        // PTMEntity.setLogicNBT as is.
        final class_1657 entity = class_310.method_1551().field_1724;
        PTMEntity.setLogicNBT(name, value, entity);
    }
}
