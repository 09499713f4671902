/*
 * Defines a light block that can hang from a ceiling, sit on a floor or mount on a wall, tracked
 * by the SHAPE property alongside FACING and WATERLOGGED. The placement method picks the shape
 * from the clicked face and from whether the blocks above and below are solid. The outline then
 * depends on that shape and on FACING. Both method_9567 and method_9612 route into placementCheck,
 * which breaks the block through PTMBlock.destroy with true once the block holding it stops being
 * solid.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.properties.TunnelLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1309;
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
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3612;
import net.minecraft.class_3726;

public class OldTunnelLight extends BBDirectionalWaterloggable
{
    /**
     * Enum property over TunnelLightStates. It must stay in the method_9515 list, or the default
     * state and every method_11654 read of it would throw, since a state can only hold registered
     * properties.
     */
    public static final class_2754<TunnelLightStates> SHAPE = class_2754.method_11850("shape", TunnelLightStates.class);


    public OldTunnelLight() {
        // Settings start from those of class_2246.field_10033, then set the sound, strengths 1.0
        // and 10.0, method_22488, and a function that gives 7 for every state.
        super(PlatformBlock.properties(class_2246.field_10033)
                .method_9626(class_2498.field_11537)
                .method_9629(1.0F, 10.0F)
                .method_22488()
                .method_9631((state)->7)
        );
        // The default state is a WALL light facing field_11043 that is not waterlogged.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(SHAPE, TunnelLightStates.WALL)).method_11657(FACING, class_2350.field_11043)).method_11657(WATERLOGGED, false));
    }


    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        int x = context.method_8037().method_10263(), y = context.method_8037().method_10264(), z = context.method_8037().method_10260();
        // The flag comes from the fluid one block above the target position. It is true only when
        // that fluid is class_3612.field_15910.
        boolean flag = level.method_8316(new class_2338(x, y+1, z)).method_15772() == class_3612.field_15910;
        TunnelLightStates shape = TunnelLightStates.WALL;
        class_2350 dir = context.method_7715();
        // CEILING needs the clicked face to be field_11036 and a solid block above. FLOOR needs
        // field_11033 and a solid block below. Anything else, such as a field_11036 face with air
        // above, falls back to WALL.
        boolean up = PTMBlock.isSolid(level, x, y + 1, z) && dir == class_2350.field_11036;
        boolean down = PTMBlock.isSolid(level, x, y - 1, z) && dir == class_2350.field_11033;
        if(up){
            shape = TunnelLightStates.CEILING;
        }  else if(down){
            shape = TunnelLightStates.FLOOR;
        }
        // FACING takes method_8042 after method_10153, and the outline applies method_10153 to it
        // again before building the box.
        return (class_2680)((class_2680)((class_2680)this.method_9564().method_11657(SHAPE, shape)).method_11657(FACING, context.method_8042().method_10153())).method_11657(WATERLOGGED, flag);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SHAPE, FACING, WATERLOGGED});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        TunnelLightStates shape = state.method_11654(SHAPE);
        // All three boxes span 1.8 to 14.2 on the first axis and 5.3 to 10.7 on one other axis.
        // CEILING sits at 14 to 16 and FLOOR at 0 to 2 on the second axis, while WALL sits at 14
        // to 16 on the third.
        class_2350 dir = state.method_11654(FACING).method_10153();
        if (shape == TunnelLightStates.CEILING) return PTMBlock.box(1.8, 14.0, 5.3, 14.2, 16.0, 10.7, offset, dir);
        if (shape == TunnelLightStates.FLOOR) return PTMBlock.box(1.8, 0.0, 5.3, 14.2, 2.0, 10.7, offset, dir);
        return PTMBlock.box(1.8, 5.3, 14.0, 14.2, 10.7, 16.0, offset, dir);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockstate, class_1309 entity, class_1799 itemstack){
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        placementCheck(blockstate, level, x, y, z);
    }
    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving){
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        placementCheck(blockstate, level, x, y, z);
    }
    /**
     * Reads the shape from the passed state but the direction from the level through
     * PTMBlock.getDirection. A WALL light needs a solid neighbour at z+1 for field_11043, z-1 for
     * field_11035, x+1 for field_11039 and x-1 for field_11034, and any other direction never
     * breaks it. For example, a field_11043 wall light at z=10 breaks once z=11 is not solid.
     * FLOOR checks y-1 and CEILING checks y+1.
     */
    private void placementCheck(class_2680 state, class_1937 level, int x, int y, int z){
        TunnelLightStates shape = state.method_11654(SHAPE);
        if(shape.equals(TunnelLightStates.WALL)){
            if(PTMBlock.getDirection(level, x, y, z) == class_2350.field_11043 && !PTMBlock.isSolid(level, x, y, z+1)){
                PTMBlock.destroy(level, x, y, z, true);
            } else if(PTMBlock.getDirection(level, x, y, z) == class_2350.field_11035 && !PTMBlock.isSolid(level, x, y, z-1)){
                PTMBlock.destroy(level, x, y, z, true);
            } else if(PTMBlock.getDirection(level, x, y, z) == class_2350.field_11039 && !PTMBlock.isSolid(level, x+1, y, z)){
                PTMBlock.destroy(level, x, y, z, true);
            } else if(PTMBlock.getDirection(level, x, y, z) == class_2350.field_11034 && !PTMBlock.isSolid(level, x-1, y, z)){
                PTMBlock.destroy(level, x, y, z, true);
            }
        } else if(shape.equals(TunnelLightStates.FLOOR)){
            if(!PTMBlock.isSolid(level, x, y-1, z)){
                PTMBlock.destroy(level, x, y, z, true);
            }
        } else if(shape.equals(TunnelLightStates.CEILING)){
            if(!PTMBlock.isSolid(level, x, y+1, z)){
                PTMBlock.destroy(level, x, y, z, true);
            }
        }
    }
}
