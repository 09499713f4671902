/*
 * Defines a swinging gate panel whose state combines FACING with the OPEN and LEFT flags. On
 * placement it starts closed, takes FACING from method_8042 after method_10153, and gets LEFT from
 * isLeft, which checks the blocks on either side. Clicks go through method_55765 into use, which
 * flips OPEN, keeps LEFT and plays a gate sound only where PTMWorld.isServer is false. The outline
 * and the method_9549 box each pick one of four boxes from the two flags.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class PlatformBarrierGate extends BBDirectionalOp
{
    /**
     * OPEN reuses the shared class_2741.field_12537 property, while LEFT is a new boolean named
     * "left". Both must stay in the method_9515 list.
     */
    private static final class_2746 OPEN = class_2741.field_12537;
    private static final class_2746 LEFT = class_2746.method_11825("left");

    public PlatformBarrierGate(){
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F)
        );
        // The default state is closed, not left, and facing field_11043.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(OPEN, false)).method_11657(LEFT, false)).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        int x = context.method_8037().method_10263(), y = context.method_8037().method_10264(), z = context.method_8037().method_10260();
        class_2350 dir = context.method_8042().method_10153();
        // isLeft receives the integer coordinates widened to double, and it checks neighbours on
        // the axis that FACING does not point along.
        return (class_2680)((class_2680)((class_2680)this.method_9564().method_11657(OPEN, false)).method_11657(LEFT, isLeft(dir, level, x, y, z))).method_11657(FACING, dir);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{OPEN, LEFT, FACING});
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }


    @Override
    public class_265 method_9530(class_2680 state, class_1922 levelIn, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(levelIn, pos);
        boolean left = state.method_11654(LEFT);
        boolean open = state.method_11654(OPEN);
        // Closed boxes cover 1 to 16 (not left) or 0 to 15 (left) on the first axis, leaving a
        // one-unit gap at one end. Open boxes are one unit wide, at 15 to 16 or 0 to 1, and
        // stretch from -6.5 to 8.5 on the third axis, past the block's edge.
        if(!left && !open){
            return PTMBlock.box(1, 1, 7.5, 16, 21, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
        } else if(left && !open){
            return PTMBlock.box(0, 1, 7.5, 15, 21, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
        } else if(!left){
            return PTMBlock.box(15, 1, -6.5, 16, 21, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
        }
        return PTMBlock.box(0, 1, -6.5, 1, 21, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
    }

    /**
     * Uses the same four cases as method_9530, with the top raised from 21 to 32.
     */
    public class_265 method_9549(class_2680 state, class_1922 levelIn, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(levelIn, pos);
        boolean left = state.method_11654(LEFT);
        boolean open = state.method_11654(OPEN);
        if(!left && !open){
            return PTMBlock.box(1, 1, 7.5, 16, 32, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
        } else if(left && !open){
            return PTMBlock.box(0, 1, 7.5, 15, 32, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
        } else if(!left){
            return PTMBlock.box(15, 1, -6.5, 16, 32, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
        }
        return PTMBlock.box(0, 1, -6.5, 1, 32, 8.5, offset, (class_2350) state.method_11654((class_2769) FACING));
    }

    /**
     * Returns true only when one side is solid and the opposite side is not, and which side counts
     * depends on the direction. For field_11043 it needs x-1 not solid and x+1 solid, and
     * field_11035 is the mirror. For field_11034 it needs z-1 not solid and z+1 solid, and
     * field_11039 is the mirror. For example, a field_11043 gate with a wall at x+1 and air at x-1
     * is left. Both sides solid, both not solid, or any other direction give false.
     */
    public boolean isLeft(class_2350 direction, class_1937 level, double x, double y, double z){
        boolean left = false;
        if(direction == class_2350.field_11043 && !PTMBlock.isSolid(level, x-1, y, z) && PTMBlock.isSolid(level, x+1, y, z)){
            left = true;
        } else if(direction == class_2350.field_11035 && PTMBlock.isSolid(level, x-1, y, z) && !PTMBlock.isSolid(level, x+1, y, z)){
            left = true;
        } else if(direction == class_2350.field_11034 && !PTMBlock.isSolid(level, x, y, z-1) && PTMBlock.isSolid(level, x, y, z+1)){
            left = true;
        } else if(direction == class_2350.field_11039 && PTMBlock.isSolid(level, x, y, z-1) && !PTMBlock.isSolid(level, x, y, z+1)){
            left = true;
        }
        return left;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Passes the class_1269 result of use through PlatformInteraction.item to produce the
        // class_9062 this override returns.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    /**
     * Each of the four branches writes LEFT back unchanged and inverts OPEN, so a closed gate
     * opens and an open one closes. The state is replaced on every call, but the sound plays only
     * where PTMWorld.isServer is false. The result is always class_1269.field_5812.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 entity, class_1268 hand, class_3965 hit) {
        boolean left = state.method_11654(LEFT);
        boolean open = state.method_11654(OPEN);
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        if(left && !open){
            PTMBlock.replaceState((class_2680)((class_2680)state.method_11657(LEFT, true)).method_11657(OPEN, true), level, x, y, z);
            if(!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.GATE_OPEN.get(), level, x, y, z);
        } else if(left){
            PTMBlock.replaceState((class_2680)((class_2680)state.method_11657(LEFT, true)).method_11657(OPEN, false), level, x, y, z);
            if(!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.GATE_CLOSE.get(), level, x, y, z);
        } else if(!open){
            PTMBlock.replaceState((class_2680)((class_2680)state.method_11657(LEFT, false)).method_11657(OPEN, true), level, x, y, z);
            if(!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.GATE_OPEN.get(), level, x, y, z);
        } else {
            PTMBlock.replaceState((class_2680)((class_2680)state.method_11657(LEFT, false)).method_11657(OPEN, false), level, x, y, z);
            if(!PTMWorld.isServer(level)) PTMWorld.playSoundB(ModSounds.GATE_CLOSE.get(), level, x, y, z);
        }
        return class_1269.field_5812;
    }
}
