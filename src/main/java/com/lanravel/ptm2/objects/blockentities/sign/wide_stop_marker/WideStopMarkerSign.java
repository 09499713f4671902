/*
 * Free-standing stop-marker block carrying a ROTATION value. Placement sets that value from the
 * placer's facing, and the outline shape depends on whether the opposite rotation is diagonal. A
 * placement check reruns whenever the block is added or a neighbour updates. Each block owns a
 * WideStopMarkerSignBlockEntity, which doubles as the screen factory, and a player who places it
 * gets the wide-stop-marker menu at the block's own coordinates.
 */
package com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker;

import com.lanravel.ptm2.dimension.physical.PlacementChecks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3908;

import org.jetbrains.annotations.Nullable;

public class WideStopMarkerSign extends class_2248 implements class_2343 {

    public static final class_2758 ROTATION = PTMBlock.ROTATION;

    public WideStopMarkerSign() {
        // Starts from a vanilla block's properties, then sets the sound, marks the block
        // non-opaque without collision, and gives it hardness 1 and blast resistance 10.
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9634()
                .method_9629(1f, 10f));
        this.method_9590(this.field_10647.method_11664()
                .method_11657(ROTATION, 0));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Rotation8.get turns the placer's yaw into the step stored in ROTATION.
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        return this.method_9564().method_11657(ROTATION, rot); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{ROTATION});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Both boxes receive the model offset, so the outline moves with the rendered model.
        class_243 offset = state.method_26226(level, pos);
        // The shape is built from the opposite rotation, and odd steps count as diagonal. If
        // opposite returns 3, then 3 % 2 == 1 and the fixed unrotated box is used. If it returns
        // 2, the result is 0 and the other box is turned by r.
        int r = Rotation8.opposite(state.method_11654(ROTATION));
        boolean diagonal = (r % 2 == 1);
        if (diagonal)
            return PTMBlock.box(-5,5,-5, 21,9,21, offset);
        else
            return PTMBlock.box(-12,5,0, 28,9,1, offset, r);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 newstate, boolean moving) {
        // The same check also runs on neighbour updates, so it is re-evaluated whenever the
        // surroundings change, not just at placement.
        PlacementChecks.behind8wide(state, level, pos);
    }
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        PlacementChecks.behind8wide(state, level, pos);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 entity, class_1799 stack) {
        super.method_9567(level, pos, state, entity, stack);
        // Non-player placers get no menu. Unlike the sign subclasses, this uses pos directly for
        // the menu position and the "#pos=" tag.
        if (entity instanceof class_1657 player) {
            PTMScreen.open(new WideStopMarkerSignMenu(668, player.method_31548()),
                    player, pos.method_10263(),pos.method_10264(),pos.method_10260(),
                    "#pos="+pos.method_10263()+","+pos.method_10264()+","+pos.method_10260());
        }
    }

    @Override
    public @Nullable class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        class_2586 blockEntity = level.method_8321(pos);
        return blockEntity instanceof class_3908 ? (class_3908) blockEntity : null;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WideStopMarkerSignBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // A new ROTATION on this same block keeps the block entity. It is dropped, with a
        // comparator update, only when the block itself changes.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof WideStopMarkerSignBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
        }
    }
}
