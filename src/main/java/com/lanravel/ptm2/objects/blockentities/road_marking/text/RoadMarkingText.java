package com.lanravel.ptm2.objects.blockentities.road_marking.text;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.sound.CustomSoundType;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

/**
 * A road marking with up to two rows of painted text, which RoadMarkingTextRender draws from its
 * block entity. The text is set with the technical wrench in RoadMarkingTextScreen.
 */
public class RoadMarkingText extends RoadMarking implements class_2343 {

    /**
     * The text is painted once it is written, so placing the blank marking makes no paint sound.
     */
    public RoadMarkingText() {
        super(CustomSoundType.PAINT_TEXT);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 access, class_2338 pos, class_3726 context) {
        boolean slab = state.method_11654(SLAB);
        // The text spans two blocks each way, centred on this one, like the other large markings.
        return PTMBlock.box(
                -8, 0, -8,
                24, 0.1, 24,
                -8, -8, 24, 24,
                new class_243(0, slab ? -0.5 : 0, 0),
                state.method_11654(ROTATION));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RoadMarkingTextBlockEntity(pos, state);
    }

    /**
     * The wrench opens the text screen; paint still works as on any marking.
     */
    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) {
            int x = pos.method_10263();
            int y = pos.method_10264();
            int z = pos.method_10260();
            PTMScreen.open(new RoadMarkingTextMenu(667, player.method_31548()), player, x, y, z, "#pos=" + x + "," + y + "," + z);
            return class_1269.field_5812;
        }
        return super.use(state, level, pos, player, hand, hitResult);
    }

    @Override
    public void method_9536(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        super.method_9536(oldState, level, pos, newState, isMoving);
        // Only a change of block drops the text; a new state of the same block keeps it.
        if (oldState.method_26204() != newState.method_26204()) {
            class_2586 tileEntity = level.method_8321(pos);
            if (tileEntity instanceof RoadMarkingTextBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
