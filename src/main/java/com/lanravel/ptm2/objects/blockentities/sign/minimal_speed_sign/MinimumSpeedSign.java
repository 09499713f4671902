/*
 * Round sign block backed by MinimumSpeedSignBlockEntity. Placing it opens MinimumSpeedSignMenu
 * for the placer at the inherited cx/cz column and the placed height. method_17454 exposes the
 * entity as a menu provider, and method_9536 drops the entity once the block is swapped for
 * another.
 */
package com.lanravel.ptm2.objects.blockentities.sign.minimal_speed_sign;

import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignRound;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class MinimumSpeedSign extends SignRound implements class_2343 {
    public MinimumSpeedSign() {
    }

    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockState, class_1309 placer, class_1799 itemStack) {
        super.method_9567(level, pos, blockState, placer, itemStack);
        int cy = pos.method_10264();
        // Needs a player placer because of the cast. With cx=3, cy=70, cz=12 the position text is
        // "#pos=3,70,12".
        PTMScreen.open(new MinimumSpeedSignMenu(662, ((class_1657)placer).method_31548()), placer, cx, cy, cz, "#pos="+cx+","+cy+","+cz);
    }

    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileentity = levelIn.method_8321(pos);
        // Falls back to null if nothing at pos implements class_3908.
        return tileentity instanceof class_3908 ? (class_3908) tileentity : null;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MinimumSpeedSignBlockEntity(pos, state);
    }

    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // A state change within the same block leaves the entity alone; removal happens only when
        // the block itself changes.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 tileentity = level.method_8321(pos);
            if (tileentity instanceof MinimumSpeedSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
