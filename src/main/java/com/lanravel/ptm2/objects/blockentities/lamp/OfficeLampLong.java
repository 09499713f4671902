/*
 * Defines a ceiling lamp that responds to redstone, creates an OfficeLampLongBlockEntity, and
 * keeps a VDTickableBlock record under OFFICE_LAMP in VDStorageHandler for its position. Placement
 * runs LampBlock's checks first and then stores a record built with 2, false and TimeHelper.now().
 * Each scheduled tick stores the same values with a new time. The record matches OfficeLampShort's
 * except for that second argument, 2 instead of 1. Replacement does not call super, so LampBlock's
 * own cleanup is skipped.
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

public class OfficeLampLong extends LampBlock implements class_2343 {

    public OfficeLampLong() {
        this(LampBlock.properties(true));
    }

    protected OfficeLampLong(class_4970.class_2251 properties) {
        super(properties);
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new OfficeLampLongBlockEntity(pos, state);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.OFFICE_LAMP, 2, false, TimeHelper.now());
        VDStorageHandler.update(level, pos, tb.toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // The record survives only a replacement by another OfficeLampLong or a state change on
        // this one; any other block, OfficeLampShort included, removes the OFFICE_LAMP entry at
        // pos.
        if (newState.method_26204() instanceof OfficeLampLong) return;

        VDStorageHandler.remove(level, pos, VDMemoryIDs.OFFICE_LAMP);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        VDTickableBlock tb = new VDTickableBlock(VDMemoryIDs.OFFICE_LAMP, 2, false, TimeHelper.now());
        VDStorageHandler.update(level, pos, tb.toString());
    }

    @Override
    protected boolean reactsToRedstone() {
        return true;
    }
}
