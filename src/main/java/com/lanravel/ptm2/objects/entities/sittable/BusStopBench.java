/*
 * A directional bench block whose state holds a "variant" (straight or diagonal), a "slab" flag
 * and `FACING`. Placement derives the variant and facing from the placer's yaw in eight steps, and
 * all shapes drop half a block when on a slab. The block keeps a `BenchEntity` at its position:
 * method_9615 spawns one if absent, method_9536 removes it when a different block replaces this
 * one, and `use` spawns one if needed before mounting the player on it.
 */
package com.lanravel.ptm2.objects.entities.sittable;

import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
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
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class BusStopBench extends BBDirectionalOp {
    /**
     * The strings returned here are the values `BenchEntity` compares with the "variant" property
     * to turn seated pedestrians.
     */
    public enum BusStopBenchStates implements class_3542{
        STRAIGHT("straight"),
        DIAGONAL("diagonal");

        private final String name;
        private BusStopBenchStates(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }

        @Override
        public String method_15434() {
            return name;
        }
    }
    /**
     * `BenchEntity` looks these properties up by the names "variant" and "slab", so renaming
     * either changes how seated pedestrians are placed.
     */
    public static final class_2754<BusStopBenchStates> SHAPE = class_2754.method_11850("variant", BusStopBenchStates.class);
    private static final class_2746 SLAB = class_2746.method_11825("slab");

    public BusStopBench() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0f, 10.0f));

        // Default state: STRAIGHT, not on a slab, `FACING` set to field_11043.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(SHAPE, BusStopBenchStates.STRAIGHT)).method_11657((class_2769) SLAB, false)).method_11657((class_2769) FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder) {
        pBuilder.method_11667(new class_2769[]{(class_2769) FACING, SHAPE, (class_2769) SLAB});
    }

    @Override
    public class_2680 method_9605(class_1750 pContext) {

        // `isSlab` comes from the position in the context, and the shapes later use it to shift
        // the bench down by 0.5.
        boolean isSlab = PTMBlock.onSlab(pContext.method_8045(), pContext.method_8037());
        BusStopBenchStates shape = BusStopBenchStates.STRAIGHT;
        class_2350 direction =  pContext.method_8042();
        // Odd steps (1, 3, 5, 7) give DIAGONAL with a fixed facing for each step; for example, 3
        // gives field_11039. Even steps keep STRAIGHT and the context's own direction.
        int rot8 = Rotation8.get(PTMEntity.getYaw(pContext.method_8036()));

        if (rot8 == 1) {
            shape = BusStopBenchStates.DIAGONAL;
            direction = class_2350.field_11035;
        } else if (rot8 == 3) {
            shape = BusStopBenchStates.DIAGONAL;
            direction = class_2350.field_11039;
        } else if (rot8 == 5) {
            shape = BusStopBenchStates.DIAGONAL;
            direction = class_2350.field_11043;
        } else if (rot8 == 7) {
            shape = BusStopBenchStates.DIAGONAL;
            direction = class_2350.field_11034;
        }

        return (class_2680)((class_2680)((class_2680)this.method_9564().method_11657(SHAPE, shape)).method_11657((class_2769) SLAB, isSlab)).method_11657((class_2769) FACING, direction);
    }

    @Override
    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        // On a slab the box moves down 0.5. Diagonal boxes span from -6 to 22 on x, wider than the
        // 0 to 16 of the straight box, and both are turned by `FACING`.
        class_243 offset = new class_243(0, ((Boolean) pState.method_11654((class_2769) SLAB)).booleanValue() ? -0.5d : 0, 0);
        if (pState.method_11654(SHAPE) == BusStopBenchStates.DIAGONAL) {
            return PTMBlock.box(-6, 0, -2, 18, 10, 22, offset, (class_2350) pState.method_11654((class_2769) FACING));
        } else {
            return PTMBlock.box(0, 0, 4, 16, 10, 16, offset, (class_2350) pState.method_11654((class_2769) FACING));
        }
    }

    @Override
    public class_265 method_9549(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        // Same footprints as method_9530, but the top is at 8 instead of 10.
        class_243 offset = new class_243(0, ((Boolean) pState.method_11654((class_2769) SLAB)).booleanValue() ? -0.5d : 0, 0);
        if (pState.method_11654(SHAPE) == BusStopBenchStates.DIAGONAL) {
            return PTMBlock.box(-6, 0, -2, 18, 8, 22, offset, (class_2350) pState.method_11654((class_2769) FACING));
        } else {
            return PTMBlock.box(0, 0, 4, 16, 8, 16, offset, (class_2350) pState.method_11654((class_2769) FACING));
        }
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean isMoving) {

        class_1297 bench = BenchEntity.getAt(world, pos);

        // Spawns the seat at the block's x/z center and the block's y, with yaw 0 and the tag
        // "bench", so `BenchEntity.getAt` can find it inside the block. Unlike `use`, this method
        // does not check method_8608 first.
        if (bench == null) {
            PTMEntity.spawnEntity(ModEntities.BENCH_ENTITY.get(),
                    world,
                    pos.method_10263() + 0.5,
                    pos.method_10264(),
                    pos.method_10260() + 0.5,
                    0,
                    "bench");
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean isMoving) {

        // the block itself is unchanged, so the bench entity stays
        if (state.method_26204() == newState.method_26204()) {
            return;
        }

        // Removes the seat only when the block type actually changes.
        class_1297 bench = BenchEntity.getAt(world, pos);

        if (bench != null) {
            bench.method_31472();
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Delegates to `use` and wraps its result with `PlatformInteraction.item`.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_1657 pPlayer, class_1268 pHand, class_3965 pHit) {

        class_1297 bench = BenchEntity.getAt(pLevel, pPos);

        // Spawns only where method_8608 is false, then looks the seat up again so the new entity
        // can be mounted. On the other side, a missing seat stays null and nothing is mounted.
        if (bench == null && !pLevel.method_8608()) {
            PTMEntity.spawnEntity(ModEntities.BENCH_ENTITY.get(),
                    pLevel,
                    pPos.method_10263() + 0.5,
                    pPos.method_10264(),
                    pPos.method_10260() + 0.5,
                    0,
                    "bench");

            bench = BenchEntity.getAt(pLevel, pPos);
        }

        if (bench != null) {
            pPlayer.method_5804(bench);
        }

        // Returns field_5812 whether or not a seat was found.
        return class_1269.field_5812;
    }
}
