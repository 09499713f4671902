/*
 * Defines a ceiling lamp that responds to redstone, creates a HouseLampBlockEntity, and keeps a
 * VDTickableBlock record under HOUSE_LAMP in VDStorageHandler for its position. Placement runs
 * LampBlock's support and redstone checks first, then stores a record stamped with
 * TimeHelper.now(). Each scheduled tick stores the same record with a new time. Replacement does
 * not call super, so LampBlock's own cleanup of light blocks and switch links does not run for
 * this block.
 */
package com.lanravel.ptm2.objects.blockentities.lamp;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTickableBlock;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class HouseLamp extends LampBlock implements class_2343 {

    public HouseLamp() {
        this(LampBlock.properties(true));
    }

    protected HouseLamp(class_4970.class_2251 properties) {
        super(properties);
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new HouseLampBlockEntity(pos, state);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.HOUSE_LAMP, -1, false, TimeHelper.now());
        VDStorageHandler.update(level, pos, tb.toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // A HouseLamp replacing this one keeps the stored record, and so does a state-only change
        // such as toggling ON; any other block deletes it.
        if (newState.method_26204() instanceof HouseLamp) return;

        VDStorageHandler.remove(level, pos, VDMemoryIDs.HOUSE_LAMP);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.HOUSE_LAMP, -1, false, TimeHelper.now());
        VDStorageHandler.update(level, pos, tb.toString());
    }

    @Override
    protected boolean reactsToRedstone() {
        return true;
    }
}
