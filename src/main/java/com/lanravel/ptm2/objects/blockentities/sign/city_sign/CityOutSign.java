/*
 * Links a SignSquare block to a CityOutSignBlockEntity and the same CitySignMenu that CityInSign
 * opens. method_10123 creates the block entity, method_17454 returns it as a class_3908 when it is
 * one, and method_9567 opens the menu. A block change at pos clears the TRAFFIC_SIGN record, the
 * same key CityInSign uses, and then the block entity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.city_sign;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.objects.blocks.SignSquare;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class CityOutSign extends SignSquare implements class_2343 {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockstate, class_1309 entity, class_1799 itemstack) {
        // The super call comes before cx and cz are read, so the coordinates reflect its effects.
        super.method_9567(level, pos, blockstate, entity, itemstack);
        int i = pos.method_10264();
        // A non-class_1657 entity makes the cast throw; with cx -20, y 70, cz 5 the tag is
        // "#pos=-20,70,5".
        PTMScreen.open(new CitySignMenu(657, ((class_1657) entity).method_31548()), entity, cx, i, cz, "#pos=" + cx + "," + i + "," + cz);
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Yields null both for an empty pos and for a block entity that is not a class_3908.
        return tileEntity instanceof class_3908 ? (class_3908) tileEntity : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CityOutSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Only a change of block, tested by reference, triggers cleanup; the storage removal does
        // not depend on the block entity's type.
        if (oldState.method_26204() != newState.method_26204()) {
            VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_SIGN);
            class_2586 entity = level.method_8321(pos);
            if (entity instanceof CityOutSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
