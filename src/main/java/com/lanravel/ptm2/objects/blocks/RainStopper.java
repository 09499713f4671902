/*
 * An invisible, silent placeholder block that lasts only while it rains. Once added, it checks the
 * weather every 20 ticks and turns itself into air when rain and thunder have both stopped.
 * Picking or breaking it yields only an air stack, and its outline is a zero-height sliver while
 * its collision box sits in the cell below.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformSoundType;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

public class RainStopper extends BBWaterloggable {
    public RainStopper() {
        // The sound group uses ModSounds.NULL, with volume and pitch of 1.
        super(PlatformBlock.properties(class_2246.field_10033).method_9626(PlatformSoundType.create(1.0f, 1.0f, ModSounds.NULL))
                .method_22488());
    }

    public boolean shouldDisplayFluidOverlay(class_2680 state, class_1920 level, class_2338 pos, class_3610 fluidstate) {
        return true;
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        // Pick-block and drops both return a stack of air, so the block yields no usable item.
        return new class_1799(class_2246.field_10124);
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // The box has zero height and covers only 0.1 by 0.1 at the corner, which leaves almost
        // nothing to aim at.
        return PTMBlock.box(0.0, 0.0, 0.0, 0.1, 0.0, 0.1, offset);
    }

    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // The collision box spans y -16 to -8, the lower half of the block below this one, so the
        // block's own cell has no collision.
        return PTMBlock.box(0.0, -16.0, 0.0, 16.0, -8.0, 16.0, offset);
    }

    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return Collections.singletonList(new class_1799(class_2246.field_10124));
    }

    @Override
    public void method_9615(class_2680 blockstate, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Twenty ticks is one second at the normal tick rate; the scheduled tick below keeps
        // re-arming this delay.
        level.method_39279(pos, this, 20);
    }

    @Override
    public void method_9588(class_2680 blockstate, class_3218 level, class_2338 pos, class_5819 random) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Rain or thunder keeps the block and books the next check; otherwise the block becomes
        // air, which ends the cycle because nothing schedules it again.
        if (!PTMWorld.isRainingOrThundering(level)) {
            PTMBlock.setBlock(class_2246.field_10124, level, x, y, z);
        } else {
            level.method_39279(pos, this, 20);
        }
    }
}
