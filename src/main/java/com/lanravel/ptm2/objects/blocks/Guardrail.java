package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.GuardrailStates;
import com.lanravel.ptm2.core.properties.ObstacleTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDObstacle;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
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
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

/**
 * The road's crash barrier. It runs along its FACING axis, or across the diagonal for the diagonal
 * shapes; vehicles treat it as a wall. The other shapes (ends, corners, slopes) are picked with the
 * technical wrench. Each rail is stored as an obstacle in the virtual storage.
 */
public class Guardrail extends BBDirectional {
    public static final class_2754<GuardrailStates> SHAPE = class_2754.method_11850("shape", GuardrailStates.class);
    /**
     * The road markings' property, so RoadBuilder sets both with one.
     */
    public static final class_2746 SLAB = RoadMarking.SLAB;

    public Guardrail() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F)
                .method_22488());
        this.method_9590(this.field_10647.method_11664()
                .method_11657(SHAPE, GuardrailStates.STRAIGHT)
                .method_11657(SLAB, false)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SHAPE, SLAB, FACING);
    }

    /**
     * The rail runs the way the player looks. A diagonal look gives a diagonal rail; as RoadBuilder
     * lays them, diagonals 1 and 5 face north and 3 and 7 face west.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        class_2338 pos = context.method_8037();
        boolean slab = PTMBlock.isSlab(level, pos.method_10263(), pos.method_10264() - 1, pos.method_10260(), true);
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        GuardrailStates shape = GuardrailStates.STRAIGHT;
        class_2350 facing = context.method_8042();
        if (Rotation8.diagonal(rot)) {
            shape = GuardrailStates.DIAGONAL;
            facing = rot == 1 || rot == 5 ? class_2350.field_11043 : class_2350.field_11039;
        }
        return this.method_9564().method_11657(SHAPE, shape).method_11657(SLAB, slab).method_11657(FACING, facing);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = new class_243(0.0, state.method_11654(SLAB) ? -0.5 : 0.0, 0.0);
        GuardrailStates shape = state.method_11654(SHAPE);
        if (shape == GuardrailStates.STRAIGHT || shape == GuardrailStates.STRAIGHT_END) {
            // A rail 4 wide across the middle of the block, along the facing axis.
            return PTMBlock.box(6, 0, 0, 10, 12, 16, offset, state.method_11654(FACING));
        }
        // Diagonals, corners and slopes fill the block's footprint.
        return PTMBlock.box(0, 0, 0, 16, 12, 16, offset);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = new class_243(0.0, state.method_11654(SLAB) ? -0.5 : 0.0, 0.0);
        GuardrailStates shape = state.method_11654(SHAPE);
        // Half a block taller than the rail, like a fence, so nobody steps over it.
        if (shape == GuardrailStates.STRAIGHT || shape == GuardrailStates.STRAIGHT_END) {
            return PTMBlock.box(6, 0, 0, 10, 24, 16, offset, state.method_11654(FACING));
        }
        return PTMBlock.box(0, 0, 0, 16, 24, 16, offset);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    /**
     * The technical wrench steps the shape on to the next one, back to STRAIGHT after the last.
     */
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) return class_1269.field_5811;
        GuardrailStates[] shapes = GuardrailStates.values();
        GuardrailStates next = shapes[(state.method_11654(SHAPE).ordinal() + 1) % shapes.length];
        PTMBlock.replaceState(state.method_11657(SHAPE, next), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
        PTMWorld.playSoundB(ModSounds.METAL_HIT.get(), level, pos);
        return class_1269.field_5812;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // A change of shape keeps the entry; only a new rail writes one.
        if (oldState.method_26204() == state.method_26204()) return;
        VDStorageHandler.update(level, pos, new VDObstacle(ObstacleTypes.GUARDRAIL).toString());
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        if (state.method_26204() == newState.method_26204()) return;
        VDStorageHandler.remove(level, pos, VDMemoryIDs.OBSTACLE);
    }
}
