/*
 * Counterpart of the ascent sign that uses the same triangular base and the same
 * SteepChangeSignMenu class, but with the fixed id 664. Each placed block gets a
 * SteepDescentSignBlockEntity, which is returned as the screen factory when it implements one. It
 * is discarded only when the block at the position changes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.steep_chnage_sign;

import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignTriangle;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class SteepDescentSign extends SignTriangle implements class_2343  {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 itemstack) {
        super.method_9567(level, pos, state, entity, itemstack);
        // cx and cz come from the base sign class
        int cy = pos.method_10264();
        // The placer is cast to a player to reach its inventory. The menu and its "#pos=" tag use
        // the base-supplied cx and cz together with the block's y.
        PTMScreen.open(new SteepChangeSignMenu(664, ((class_1657) entity).method_31548()), entity, cx, cy, cz, "#pos="+cx+","+cy+","+cz);
    }

    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Anything at pos that is not a screen factory, including nothing at all, yields null.
        return tileEntity instanceof class_3908 ? (class_3908)tileEntity : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SteepDescentSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Comparing blocks rather than whole states means a state-only change keeps the block
        // entity. Removal and the comparator update happen only when the block itself changes.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof SteepDescentSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }

}
