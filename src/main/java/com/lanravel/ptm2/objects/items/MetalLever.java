package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ModNetwork;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;

/**
 * Switches a track junction by hand: used on a junction piece of track, it turns the junction
 * lights linked to that piece. The server does the switching in MetalLeverServerboundPacket.
 */
public class MetalLever extends class_1792 {

    public MetalLever(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Only the client asks; the server checks the held item and the block itself.
        if (PTMWorld.isClient(context.method_8045())) {
            ModNetwork.sendToServer(new MetalLeverServerboundPacket(context.method_8037()));
        }
        return class_1269.field_5812;
    }
}
