/*
 * Square sign block for a transport stop. It creates a TransportStopSignBlockEntity per block and,
 * when placed on the server, asks the block entity at the base-supplied cx, cz column and the
 * block's own y to refresh its station name. The block entity is dropped only when a different
 * block replaces this one.
 */
package com.lanravel.ptm2.objects.blockentities.sign.transport_stop;

import com.lanravel.ptm2.objects.blocks.SignSquare;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class TransportStopSign extends SignSquare implements class_2343 {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                         class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        // Returning here keeps the lookup and refresh on the server copy of the level only.
        if (level.field_9236) return; // client side
        // cx and cz come from the base sign class
        class_2338 up = new class_2338(cx, pos.method_10264(), cz);
        class_2586 be = level.method_8321(up);
        // If that position holds nothing, or a different kind of block entity, placement ends
        // without any refresh.
        if (be instanceof TransportStopSignBlockEntity info) {
            info.refreshStationName();
        }

    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TransportStopSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof TransportStopSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

}
