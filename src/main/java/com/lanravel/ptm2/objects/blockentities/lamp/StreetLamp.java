/*
 * Street lamp block that supplies its own block entity, gives itself a 10 by 2 by 10 pixel cap
 * near the top of the block, and keeps a STREET_LAMP record in VDStorageHandler for its position.
 * Both placement and each scheduled tick write a VDTickableBlock record stamped with
 * TimeHelper.now(). Replacing the lamp with a block that is not a StreetLamp deletes the record.
 */
package com.lanravel.ptm2.objects.blockentities.lamp;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTickableBlock;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_5819;

public class StreetLamp extends LampBlock implements class_2343 {
    /**
     * Each lamp position gets a StreetLampBlockEntity bound to that position and state.
     */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StreetLampBlockEntity(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The state's model offset for this position is used only when the lamp is not on a slab.
        class_243 offset = state.method_26226(level, pos);
        
        // On a slab the cap is shifted up by 0.5 in y instead of by the position's model offset.
        if (state.method_11654(SLAB)) {
            return PTMBlock.box(3, 14, 3, 13, 16, 13, new class_243(0, 0.5, 0));
        }
        
        return PTMBlock.box(3, 14, 3, 13, 16, 13, offset);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // The record's -1 and false are passed as they stand, and the timestamp records when the
        // record was written.
        VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.STREET_LAMP, -1, false, TimeHelper.now());
        VDStorageHandler.update(level, pos, tb.toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // A new state that is still a StreetLamp keeps the stored record, so only replacement by
        // another block removes it.
        if(newState.method_26204() instanceof StreetLamp) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.STREET_LAMP);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // This rebuilds the same record as placement, with a fresh time on every scheduled tick.
        VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.STREET_LAMP, -1, false, TimeHelper.now());
        VDStorageHandler.update(level, pos, tb.toString());
    }
}
