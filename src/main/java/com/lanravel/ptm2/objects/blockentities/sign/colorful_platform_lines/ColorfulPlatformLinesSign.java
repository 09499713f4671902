/*
 * Links a SignSquare block to a ColorfulPlatformLinesSignBlockEntity. It opens no screen: after
 * super.method_9567 it asks the block entity at (cx, y, cz) to refresh its data. method_9536 drops
 * the block entity once the block at pos changes.
 */
package com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines;

import com.lanravel.ptm2.objects.blocks.SignSquare;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class ColorfulPlatformLinesSign extends SignSquare implements class_2343 {

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockstate, class_1309 entity, class_1799 itemstack) {
        super.method_9567(level, pos, blockstate, entity, itemstack);
        // The refresh happens only when level.field_9236 is false.
        if (!level.field_9236) {
            // The target mixes cx and cz, read after the super call, with the y of pos, so it can
            // differ from pos; with cx 4, y 60, cz 9 it is (4, 60, 9).
            class_2338 screenPos = new class_2338(cx, pos.method_10264(), cz);
            class_2586 entity1 = level.method_8321(screenPos);
            // Any other block entity, or none, is ignored.
            if (entity1 instanceof ColorfulPlatformLinesSignBlockEntity sign) {
                sign.refreshData();
            }
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ColorfulPlatformLinesSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Blocks are compared by reference, so a state change that keeps this block leaves the
        // block entity in place.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 entity = level.method_8321(pos);
            if (entity instanceof ColorfulPlatformLinesSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
