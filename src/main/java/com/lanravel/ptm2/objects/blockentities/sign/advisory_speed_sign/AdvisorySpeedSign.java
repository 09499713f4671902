/*
 * Block for an advisory speed sign. When the sign is set in place it opens the speed editor for
 * that sign's position. It creates the sign's block entity and offers that entity as the menu
 * provider. When the block turns into a different block, it drops the sign's SPEED_SIGN record
 * from VDStorageHandler and detaches the block entity.
 */
package com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign;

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

public class AdvisorySpeedSign extends SignSquare implements class_2343 {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 itemstack) {
        super.method_9567(level, pos, state, entity, itemstack);
        // A diagonal sign may have moved onto the wall beside, to cx and cz.
        var x = cx;
        var y = pos.method_10264();
        var z = cz;

        // The title string carries the position as "#pos=x,y,z", which AdvisorySpeedSignScreen
        // parses after the "=" to find the sign to edit; e.g. x=10, y=64, z=-3 gives
        // "#pos=10,64,-3". The entity is cast to class_1657 to reach its inventory for the menu.
        PTMScreen.open(new AdvisorySpeedSignMenu(661, ((class_1657)entity).method_31548()), entity,
                x, y, z, "#pos=" + x + "," + y + "," + z);
    }

    @Override
    public class_3908 method_17454(class_2680 blockState, class_1937 level, class_2338 blockPos) {
        var entity = level.method_8321(blockPos);
        // The block entity is the provider only when it implements class_3908; otherwise null is
        // returned and no menu is offered.
        return entity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AdvisorySpeedSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 blockstate, class_1937 worldIn, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Cleanup runs only when the block type itself changes, so a state change that keeps the
        // same block leaves the stored record and block entity in place.
        if (blockstate.method_26204() != newState.method_26204()) {
            VDStorageHandler.remove(worldIn, pos, VDMemoryIDs.SPEED_SIGN);
            var blockEntity = worldIn.method_8321(pos);
            // The block entity is detached and neighbours are notified only when the entity at pos
            // is this sign's own type.
            if (blockEntity instanceof AdvisorySpeedSignBlockEntity) {
                worldIn.method_8544(pos);
                worldIn.method_8455(pos, this);
            }
        }
    }
}
