package com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

/**
 * The wide form of the colourful platform lines sign: a station name board the size of a two-row
 * name sign, with the platform's title above the coloured numbers of the lines stopping there. Its
 * block entity looks them up in the virtual storage when the sign is placed.
 */
public class WideColorfulPlatformLinesSign extends Sign implements class_2343 {

    public WideColorfulPlatformLinesSign() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1, 10.0F)
                .method_22488());
    }

    /**
     * The board of a two-row name sign: against the wall, or hung further out from a post.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        boolean wall = state.method_11654(WALL);
        int rot = Rotation8.get(state);
        if (wall) return PTMBlock.box(-4.25, 3, 15, 20.25, 12, 16, -4.8, 10.8, 6.2, 21.8, offset, rot);
        return PTMBlock.box(-4.25, 3, 21, 20.25, 12, 22, -10.9, 16, 0.1, 27, offset, rot);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        // The sign may have moved to cx and cz; the server fills its block entity there.
        if (!level.field_9236) {
            class_2586 blockEntity = level.method_8321(new class_2338(cx, pos.method_10264(), cz));
            if (blockEntity instanceof WideColorfulPlatformLinesSignBlockEntity sign) {
                sign.refreshData();
            }
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WideColorfulPlatformLinesSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Sign drops any traffic record stored for this position.
        super.method_9536(oldState, level, pos, newState, isMoving);
        // Only a change of block type drops the block entity.
        if (oldState.method_26204() != newState.method_26204()) {
            if (level.method_8321(pos) instanceof WideColorfulPlatformLinesSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
