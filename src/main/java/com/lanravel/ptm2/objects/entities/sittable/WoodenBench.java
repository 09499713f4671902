/*
 * Defines a wooden bench block that faces a horizontal direction, drops half a block when placed
 * on a slab, and picks a variant (single, left or right end, middle, leg) from its bench
 * neighbours. When placed or when a neighbour changes, correctState rereads the adjacent blocks
 * and rewrites the variant. Placement also spawns a BenchEntity at the block's centre if none
 * exists there. Using the block makes the player ride that entity, and replacing the bench with
 * another block discards the entity.
 */
package com.lanravel.ptm2.objects.entities.sittable;

import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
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
import net.minecraft.class_2189;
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

public class WoodenBench extends BBDirectionalOp {
    /**
     * Each constant's string is both its serialized property value and its toString, so
     * correctState can compare a neighbour's "variant" text against these strings.
     */
    public enum WoodenBenchStates implements class_3542
    {
        SINGLE("single"),
        MIDDLE("middle"),
        LEG("leg"),
        LEFT("left"),
        RIGHT("right");

        private final String name;

        WoodenBenchStates(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }

        @Override
        public String method_15434() {
            return this.name;
        }
    }

    /**
     * The property name "variant" must stay in step with the literal that correctState passes to
     * PTMBlock.getEProperty when reading neighbours.
     */
    public static final class_2754<WoodenBenchStates> SHAPE = class_2754.method_11850("variant", WoodenBenchStates.class);
    private static final class_2746 SLAB = class_2746.method_11825("slab");

    public WoodenBench() {
        // Copies a vanilla block's properties, then sets the sound, turns off occlusion and gives
        // a hardness of 1.0 and a blast resistance of 10.0.
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0f, 10.0f));
        this.method_9590(this.field_10647.method_11664().method_11657(SHAPE, WoodenBenchStates.SINGLE)
                .method_11657(SLAB, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
    {
        builder.method_11667(new class_2769[]{FACING, SHAPE, SLAB});
    }

    @Override
    public class_2680 method_9605(class_1750 context)
    {
        // The slab flag is taken from the clicked position. Every new bench starts as SINGLE, and
        // onPlace's correctState then picks the real variant from its neighbours.
        boolean isSlab = PTMBlock.onSlab(context.method_8045(), context.method_8037());
        return this.method_9564().method_11657(SHAPE, WoodenBenchStates.SINGLE)
                .method_11657(SLAB, isSlab)
                .method_11657(FACING, context.method_8042());
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // On a slab the shape moves down 0.5 so the bench sits on the slab's top rather than
        // floating a half block above it.
        var offset = new class_243(0, state.method_11654(SLAB)?-0.5:0, 0);
        // The outline is 20 pixels tall, taller than a full block, and rotated to the facing. The
        // collision shape below is only 8.5 pixels tall and not rotated.
        return PTMBlock.box(0, 0, 0, 16, 20, 16, offset, state.method_11654(FACING));
    }

    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        var offset = new class_243(0, state.method_11654(SLAB)?-0.5:0, 0);
        return PTMBlock.box(0, 0, 0, 16, 8.5, 16, offset);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston)
    {
        // The variant is fixed before the seat is spawned, and getAt prevents a second entity when
        // onPlace runs again for a state change at the same position.
        this.correctState(state, level, pos);
        class_1297 bensch = BenchEntity.getAt(level,  pos);
        if (bensch == null)
            PTMEntity.spawnEntity(ModEntities.BENCH_ENTITY.get(), level, (double) pos.method_10263() + 0.5, (double) pos.method_10264(), (double) pos.method_10260() + 0.5, 0, "bench");
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston)
    {
        // correctState rewrites this block's own state, which comes back here with the same block.
        // Returning early keeps the seat entity through variant changes and removes it only when a
        // different block replaces the bench.
        if (state.method_26204() == newState.method_26204()) return;
        class_1297 bens = BenchEntity.getAt(level, pos);
        if (bens != null) bens.method_31472();
    }

    @Override
    public void method_9612(class_2680 blockstate, class_1937 level, class_2338 blockPos, class_2248 blochState1, class_2338 block2, boolean state2)
    {
        this.correctState(blockstate, level, blockPos);
    }

    private void correctState(class_2680 state, class_1937 level, class_2338 pos)
    {
        // For each facing, the first four checks mark the bench as a LEFT end when only the
        // neighbour to one side along its row is a bench, and the next four mark it RIGHT when
        // only the other side is. For example, a bench facing north with a bench to the east and
        // none to the west becomes LEFT.
        var dir = state.method_11654(FACING);
        if (PTMBlock.getBlock(level, pos.method_10078()) instanceof WoodenBench && !(PTMBlock.getBlock(level, pos.method_10067()) instanceof WoodenBench)
                && dir == class_2350.field_11043) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.LEFT), level, pos);
        else if (PTMBlock.getBlock(level, pos.method_10072()) instanceof WoodenBench && !(PTMBlock.getBlock(level, pos.method_10095()) instanceof WoodenBench)
                && dir == class_2350.field_11034) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.LEFT), level, pos);
        else if (PTMBlock.getBlock(level, pos.method_10067()) instanceof WoodenBench && !(PTMBlock.getBlock(level, pos.method_10078()) instanceof WoodenBench)
                && dir == class_2350.field_11035) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.LEFT), level, pos);
        else if (PTMBlock.getBlock(level, pos.method_10095()) instanceof WoodenBench && !(PTMBlock.getBlock(level, pos.method_10072()) instanceof WoodenBench)
                && dir == class_2350.field_11039) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.LEFT), level, pos);
        else if (!(PTMBlock.getBlock(level, pos.method_10078()) instanceof WoodenBench) && PTMBlock.getBlock(level, pos.method_10067()) instanceof WoodenBench
                && dir == class_2350.field_11043) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.RIGHT), level, pos);
        else if (!(PTMBlock.getBlock(level, pos.method_10072()) instanceof WoodenBench) && PTMBlock.getBlock(level, pos.method_10095()) instanceof WoodenBench
                && dir == class_2350.field_11034) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.RIGHT), level, pos);
        else if (!(PTMBlock.getBlock(level, pos.method_10067()) instanceof WoodenBench) && PTMBlock.getBlock(level, pos.method_10078()) instanceof WoodenBench
                && dir == class_2350.field_11035) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.RIGHT), level, pos);
        else if (!(PTMBlock.getBlock(level, pos.method_10095()) instanceof WoodenBench) && PTMBlock.getBlock(level, pos.method_10072()) instanceof WoodenBench
                && dir == class_2350.field_11039) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.RIGHT), level, pos);
        else
        {
            // Benches on both east and west, checked without regard to facing, make this an inner
            // piece. It becomes MIDDLE if either neighbour is an end, otherwise it alternates
            // between MIDDLE and LEG by coordinate parity.
            if (PTMBlock.getBlock(level, pos.method_10078()) instanceof WoodenBench && PTMBlock.getBlock(level, pos.method_10067()) instanceof WoodenBench)
            {
                boolean bl;
                // The parity is true when x+y+z is even. For example, (1,64,2) sums to 67, which
                // is odd, so an inner bench there with no end neighbour becomes LEG. A negative
                // odd sum gives -1 in Java, which also counts as odd.
                var random = (pos.method_10263() + pos.method_10264() + pos.method_10260()) % 2 == 0;
                var left = PTMBlock.getEProperty("variant", PTMBlock.getBlockState(level, pos.method_10067()));
                var right = PTMBlock.getEProperty("variant", PTMBlock.getBlockState(level, pos.method_10078()));
                // left is the west neighbour's variant and right the east's. Being next to an end
                // forces MIDDLE, so no LEG sits directly beside a LEFT or RIGHT piece.
                if(left.equals(WoodenBenchStates.LEFT.toString()) || left.equals(WoodenBenchStates.RIGHT.toString())){
                    bl = true;
                }else bl = right.equals(WoodenBenchStates.LEFT.toString()) || right.equals(WoodenBenchStates.RIGHT.toString()) || random;
                PTMBlock.setBlock(state.method_11657(SHAPE, bl?WoodenBenchStates.MIDDLE:WoodenBenchStates.LEG), level, pos);
            } else if (PTMBlock.getBlock(level, pos.method_10072()) instanceof WoodenBench && PTMBlock.getBlock(level, pos.method_10095()) instanceof WoodenBench)
            {
                boolean bl;
                var random = (pos.method_10263() + pos.method_10264() + pos.method_10260()) % 2 == 0;
                var left = PTMBlock.getEProperty("variant", PTMBlock.getBlockState(level, pos.method_10095()));
                var right = PTMBlock.getEProperty("variant", PTMBlock.getBlockState(level, pos.method_10072()));
                if(left.equals(WoodenBenchStates.LEFT.toString()) || left.equals(WoodenBenchStates.RIGHT.toString())){
                    bl = true;
                }else bl = right.equals(WoodenBenchStates.LEFT.toString()) || right.equals(WoodenBenchStates.RIGHT.toString()) || random;
                PTMBlock.setBlock(state.method_11657(SHAPE, bl?WoodenBenchStates.MIDDLE:WoodenBenchStates.LEG), level, pos);
            } else if (PTMBlock.getBlock(level, pos.method_10072()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10095()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10078()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10067()) instanceof class_2189)
                PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.SINGLE), level, pos);
            else if (PTMBlock.getBlock(level, pos.method_10078()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10067()) instanceof WoodenBench
                    && dir == class_2350.field_11043) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.SINGLE), level, pos);
            else if (PTMBlock.getBlock(level, pos.method_10072()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10095()) instanceof WoodenBench
                    && dir == class_2350.field_11034) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.SINGLE), level, pos);
            else if (PTMBlock.getBlock(level, pos.method_10067()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10078()) instanceof WoodenBench
                    && dir == class_2350.field_11035) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.SINGLE), level, pos);
            else if (PTMBlock.getBlock(level, pos.method_10095()) instanceof class_2189 && PTMBlock.getBlock(level, pos.method_10072()) instanceof WoodenBench
                    && dir == class_2350.field_11039) PTMBlock.setBlock(state.method_11657(SHAPE, WoodenBenchStates.SINGLE), level, pos);
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Delegates to use and converts its result through PlatformInteraction.item, so use holds
        // the only seating logic.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }
    
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
    {
        // Finds the seat entity at this block and mounts the player on it. When none exists,
        // nothing happens, but the call still returns the success result.
        class_1297 bench = BenchEntity.getAt(level,  pos);
        if (bench != null) player.method_5804(bench);
        return class_1269.field_5812;
    }
}
