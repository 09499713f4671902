/*
 * Round sign block backed by SpeedTempSignBlockEntity. It shares SpeedSignMenu and the SPEED_SIGN
 * storage key with the end sign, opening the menu on placement and exposing its entity through
 * method_17454. When a different block replaces it, the stored record and the entity are both
 * removed.
 */
package com.lanravel.ptm2.objects.blockentities.sign.speed_sign;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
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

public class SpeedTempSign extends SignRound implements class_2343 {
    public SpeedTempSign() {
    }

    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockState, class_1309 placer, class_1799 itemStack) {
        super.method_9567(level, pos, blockState, placer, itemStack);
        int cy = pos.method_10264();
        // Coordinates come from the inherited cx and cz plus the placed y; cx=-7, cy=80, cz=0
        // gives "#pos=-7,80,0". A non-player placer fails the cast.
        PTMScreen.open(new SpeedSignMenu(655, ((class_1657)placer).method_31548()), placer, cx, cy, cz, "#pos="+cx+","+cy+","+cz);
    }

    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileentity = levelIn.method_8321(pos);
        return tileentity instanceof class_3908 ? (class_3908) tileentity : null;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SpeedTempSignBlockEntity(pos, state);
    }

    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        if (state.method_26204() != newState.method_26204()) {
            // This is cleared for any block change at pos, independent of which entity is found
            // there.
            VDStorageHandler.remove(level, pos, VDMemoryIDs.SPEED_SIGN);
            class_2586 tileentity = level.method_8321(pos);
            if (tileentity instanceof SpeedTempSignBlockEntity) {
                // Entity removal is limited to this sign's own entity type, after which neighbours
                // are updated.
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
