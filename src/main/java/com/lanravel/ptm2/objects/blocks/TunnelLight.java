/*
 * Defines a block that mounts in one of three ways, WALL, FLOOR or CEILING, and stores that choice
 * in SHAPE alongside FACING and WATERLOGGED. The variant is picked from the solid blocks around
 * the position when a state is built from a context. The outline returned for a state depends on
 * SHAPE and on the reversed FACING. After method_9567 and on every neighbour change,
 * placementCheck re-tests the block it rests on and removes this block through PTMBlock.destroy
 * once that support is no longer solid.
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

public class TunnelLight extends BBDirectionalWaterloggable {

    /**
     * Mounting variant read by the outline and support checks; it is registered together with
     * FACING and WATERLOGGED in method_9515.
     */
    public static final class_2754<TunnelLightStates> SHAPE = class_2754.method_11850("shape", TunnelLightStates.class);

    public TunnelLight() {
        // Copies the properties of class_2246.field_10033, then sets the sound and the strengths
        // 1.0 and 10.0, calls method_22488, and supplies a per-state function that returns 15
        // whatever the state.
        super(PlatformBlock.properties(class_2246.field_10033).method_9626(class_2498.field_11537).method_9629(1.0F, 10.0F).method_22488().method_9631((state) -> {
            return 15;
        }));
        // Default state is WALL, facing field_11043, not waterlogged; method_9605 overrides all
        // three for each new block.
        this.method_9590((class_2680) ((class_2680) ((class_2680) ((class_2680) this.field_10647.method_11664()).method_11657(SHAPE, TunnelLightStates.WALL)).method_11657(FACING, class_2350.field_11043)).method_11657(WATERLOGGED, false));
    }

    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // WATERLOGGED is decided by the fluid at the position above (y + 1), not at the block's
        // own position.
        boolean waterlogged = level.method_8316(new class_2338(x, y + 1, z)).method_15772() == class_3612.field_15910;
        TunnelLightStates state = TunnelLightStates.WALL;
        class_2350 dir = context.method_7715();
        // CEILING needs both a solid block above and a context direction of field_11036; FLOOR
        // needs a solid block below and field_11033. Up is tested first, so CEILING would win if
        // both held, and anything else stays WALL.
        boolean up = PTMBlock.isSolid(level, x, y + 1, z) && dir == class_2350.field_11036;
        boolean down = PTMBlock.isSolid(level, x, y - 1, z) && dir == class_2350.field_11033;
        if (up) {
            state = TunnelLightStates.CEILING;
        } else if (down) {
            state = TunnelLightStates.FLOOR;
        }
        // FACING is stored as the reverse of context.method_8042(), so a context value of
        // field_11043 stores field_11035; method_9530 reverses it back before building the box.
        return (class_2680) ((class_2680) ((class_2680) this.method_9564().method_11657(SHAPE, state)).method_11657(FACING, context.method_8042().method_10153())).method_11657(WATERLOGGED, waterlogged);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SHAPE, FACING, WATERLOGGED});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The offset for this position and the re-reversed FACING are both handed to PTMBlock.box.
        // The ceiling box spans y 15 to 16 and the floor box y 0 to 1, while the wall box spans z
        // 14 to 16 at y 5.5 to 10.5.
        class_243 offset = state.method_26226(level, pos);
        TunnelLightStates shape = state.method_11654(SHAPE);
        class_2350 dir = state.method_11654(FACING).method_10153();
        if (shape == TunnelLightStates.CEILING) {
            return PTMBlock.box(2, 15, 5.5, 14, 16, 10.5, offset, dir);
        } else if (shape == TunnelLightStates.FLOOR) {
            return PTMBlock.box(2, 0, 5.5, 14, 1, 10.5, offset, dir);
        }
        return PTMBlock.box(2, 5.5, 14, 14, 10.5, 16, offset, dir);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 blockstate, class_1309 entity, class_1799 itemstack) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        // Runs the same support test as a neighbour update, so a block with no solid support is
        // destroyed as soon as this hook runs.
        placementCheck(blockstate, level, x, y, z);
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        placementCheck(blockstate, level, x, y, z);
    }

    /**
     * The shape comes from the passed state, but for WALL the direction is re-read from the level
     * through PTMBlock.getDirection, and each direction checks one horizontal neighbour:
     * field_11043 needs z + 1 solid, field_11035 needs z - 1, field_11039 needs x + 1 and
     * field_11034 needs x - 1. For example, at (5, 64, 5) facing field_11043, the block at (5, 64,
     * 6) must be solid. FLOOR checks y - 1 and CEILING checks y + 1, and every failed check calls
     * PTMBlock.destroy with true.
     */
    private void placementCheck(class_2680 state, class_1937 level, int x, int y, int z) {
        TunnelLightStates shape = state.method_11654(SHAPE);
        if (shape.equals(TunnelLightStates.WALL)) {
            if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11043 && !PTMBlock.isSolid(level, x, y, z + 1)) {
                PTMBlock.destroy(level, x, y, z, true);
            } else if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11035 && !PTMBlock.isSolid(level, x, y, z - 1)) {
                PTMBlock.destroy(level, x, y, z, true);
            } else if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11039 && !PTMBlock.isSolid(level, x + 1, y, z)) {
                PTMBlock.destroy(level, x, y, z, true);
            } else if (PTMBlock.getDirection(level, x, y, z) == class_2350.field_11034 && !PTMBlock.isSolid(level, x - 1, y, z)) {
                PTMBlock.destroy(level, x, y, z, true);
            }
        } else if (shape.equals(TunnelLightStates.FLOOR)) {
            if (!PTMBlock.isSolid(level, x, y - 1, z)) {
                PTMBlock.destroy(level, x, y, z, true);
            }
        } else if (shape.equals(TunnelLightStates.CEILING)) {
            if (!PTMBlock.isSolid(level, x, y + 1, z)) {
                PTMBlock.destroy(level, x, y, z, true);
            }
        }
    }
}
