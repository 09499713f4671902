/*
 * A railway sign built on Sign whose shape depends on the inherited WALL flag and the eight-step
 * rotation, using the same two-box layout as the crossing light.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

public class RailwaySign extends Sign {
    public RailwaySign() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9629(1.0F, 10.0F).method_22488());
    }
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        boolean wall = state.method_11654(WALL);
        // The ONE_WAY_RAILWAY_SIGN block starts its box at height 5 and every other block of this
        // class at 2; both end at 14.
        boolean one = state.method_26204().equals(ModBlocks.ONE_WAY_RAILWAY_SIGN.get());
        int rot = Rotation8.get(state);
        // A wall sign is a thin slab from 15.5 to 16 on z, while a free-standing sign sits at 21.5
        // to 22, six units further along.
        if (wall) {
            return PTMBlock.box(0.0, one ? 5.0 : 2.0, 15.5, 16.0, 14.0, 16.0, -5.6, 10.5, 5.5, 21.6, offset, rot);
        } else {
            return PTMBlock.box(0.0,  one ? 5.0 : 2.0, 21.5, 16.0, 14.0, 22.0, -11.5, 16.4, -0.5, 27.5, offset, rot);
        }
    }
}
