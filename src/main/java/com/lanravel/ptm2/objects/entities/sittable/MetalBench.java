/*
 * Defines a directional seat block whose state holds a facing, a variant (single, left or corner)
 * and a slab flag. Placement always starts a bench as single, facing the placement context's
 * direction, and lowered when PTMBlock.onSlab is true for the position. When the block is added,
 * and again whenever a neighbour changes, correctState works out the variant and sometimes the
 * facing from the four horizontal neighbours. The add hook also makes sure a BenchEntity exists at
 * the position. The removal hook discards that entity, and the use handler passes it to the
 * player.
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

public class MetalBench extends BBDirectionalOp
{
    /**
     * Enum property stored under the name variant. correctState reads it from neighbouring benches
     * as well as from this block, so its value on one bench steers the variant chosen for the
     * benches next to it.
     */
    public static final class_2754<MetalBenchStates> SHAPE = class_2754.method_11850("variant", MetalBenchStates.class);
    /**
     * True when the bench was placed on a slab. Both shape methods then shift their boxes down by
     * 0.5 on the y axis.
     */
    private static final class_2746 SLAB = class_2746.method_11825("slab");

	public MetalBench()
	{
		super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_22488().method_9629(1.0f, 10.0f));
		// The default state gives every property registered in method_9515 a value. SINGLE and no
		// slab are only starting values, later replaced by method_9605 and correctState.
		method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(SHAPE, MetalBenchStates.SINGLE).method_11657(SLAB, false));
	}

	/**
	 * Each constant keeps the lowercase string that both toString and method_15434 return, so the
	 * two string forms always agree; for example, CORNER gives corner.
	 */
	public enum MetalBenchStates implements class_3542
	{
		SINGLE("single"), LEFT("left"), CORNER("corner");

		private final String name;

		MetalBenchStates(String name)
		{
			this.name = name;
		}

		@Override
		public String toString()
		{
			return name;
		}

		@Override
		public String method_15434()
		{
			return name;
		}
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder)
	{
		// All three properties must be registered here, because every state built in this class
		// sets all of them with method_11657.
		pBuilder.method_11667(FACING, SHAPE, SLAB);
	}

	@Override
	public class_2680 method_9605(class_1750 pContext)
	{
		// The slab flag is set once, at placement. correctState only rewrites SHAPE and FACING, so
		// neighbour updates never change it.
		boolean isSlab = PTMBlock.onSlab(pContext.method_8045(), pContext.method_8037());
		// Every new bench starts as SINGLE, facing the context's method_8042 direction.
		// correctState then recomputes its variant, and possibly its facing, when method_9615
		// runs.
		return method_9564().method_11657(SHAPE, MetalBenchStates.SINGLE).method_11657(SLAB, isSlab).method_11657(FACING, pContext.method_8042());
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context)
	{
		// On a slab the whole box moves down by 0.5 while keeping its size. method_9549 uses the
		// same offset, so the outline and the collision box stay aligned.
		class_243 offset = new class_243(0, state.method_11654(SLAB) ? -0.5 : 0, 0);
		// The outline is 20 high, taller than the 8-high box in method_9549. It is passed FACING
		// so PTMBlock.box can orient it.
		return PTMBlock.box(0, 0, 0, 16, 20, 16, offset, state.method_11654(FACING));
	}

	@Override
	public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context)
	{
		class_243 offset = new class_243(0, state.method_11654(SLAB) ? -0.5 : 0, 0);
		// The collision box covers the full 0 to 16 width and depth, so no facing is passed. Only
		// the slab offset changes it.
		return PTMBlock.box(0, 0, 0, 16, 8, 16, offset);
	}
	@Override
	public void method_9615(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_2680 pOldState, boolean pIsMoving)
	{
		// The shape is corrected before the entity check. The lookup goes by position only, so a
		// position that already has a BenchEntity never gets a second one from this hook.
		correctState(pState, pLevel, pPos);
		class_1297 bench = BenchEntity.getAt(pLevel, pPos);

		// A new entity is spawned at the block's horizontal centre (x and z plus 0.5) and at its
		// base y, tagged bench.
		if (bench == null)
			PTMEntity.spawnEntity(ModEntities.BENCH_ENTITY.get(), pLevel, pPos.method_10263() + .5, pPos.method_10264(), pPos.method_10260() + .5, 0, "bench");
	}

	@Override
	public void method_9536(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_2680 pNewState, boolean pIsMoving)
	{
		// The entity is discarded only when the block is replaced by a different block. A state
		// change of the same block, such as the SHAPE or FACING rewrites done by correctState,
		// returns here and keeps the seat.
		if (pState.method_26204() == pNewState.method_26204()) return;
		class_1297 bench = BenchEntity.getAt(pLevel, pPos);

		if (bench != null)
		bench.method_31472();
	}

	@Override
	public void method_9612(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_2248 pBlock, class_2338 pFromPos, boolean pIsMoving)
	{
		// Any neighbour change reruns the same derivation. Placing or removing a bench next to
		// this one can therefore switch it between SINGLE, LEFT and CORNER.
		correctState(pState, pLevel, pPos);
	}

	// Picks the bench shape and facing from the neighbouring benches
	private void correctState(class_2680 pState, class_1937 pLevel, class_2338 pPos)
	{
		// dir is read from the pState argument. The last four branches instead read this
		// position's state from the world to test for CORNER.
		class_2350 dir = pState.method_11654(FACING);
		// Branches are tried in order, and only the first match writes a state. If none match, the
		// block keeps its current state.
		if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench)
		{
			// The first four branches fire when two perpendicular neighbours are benches. They
			// make this block a CORNER and overwrite its facing with a value fixed for each pair.
			// Because the first match wins, a bench with benches on its method_10095, method_10078
			// and method_10067 sides always becomes the field_11043 corner.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.CORNER).method_11657(FACING, class_2350.field_11043), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.CORNER).method_11657(FACING, class_2350.field_11039), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.CORNER).method_11657(FACING, class_2350.field_11034), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.CORNER).method_11657(FACING, class_2350.field_11035), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && PTMBlock.getBlockState(pLevel, pPos.method_10078()).method_11654(SHAPE) == MetalBenchStates.CORNER && PTMBlock.getBlockState(pLevel, pPos.method_10067()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			// The two opposite neighbours are both benches and both are corners, so this block is
			// set to SINGLE and keeps its facing. The next branch does the same on the other axis.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlockState(pLevel, pPos.method_10072()).method_11654(SHAPE) == MetalBenchStates.CORNER && PTMBlock.getBlockState(pLevel, pPos.method_10095()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof class_2189 && (dir == class_2350.field_11043) && PTMBlock.getBlockState(pLevel, pPos.method_10078()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			// These four branches make the block LEFT when one side holds a non-corner bench and
			// the opposite side is an instance of class_2189. Each side pair is tied to one
			// facing. Any other block on the opposite side fails this test, and a later branch
			// decides instead.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof class_2189 && (dir == class_2350.field_11034) && PTMBlock.getBlockState(pLevel, pPos.method_10072()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof class_2189 && (dir == class_2350.field_11035) && PTMBlock.getBlockState(pLevel, pPos.method_10067()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof class_2189 && (dir == class_2350.field_11039) && PTMBlock.getBlockState(pLevel, pPos.method_10095()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && (dir == class_2350.field_11043) && PTMBlock.getBlockState(pLevel, pPos.method_10067()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			// Worked example for facing field_11043 with benches on both the method_10078 and
			// method_10067 sides. If only the method_10067 side is a corner, this branch gives
			// LEFT. If neither is a corner, the branch below gives LEFT. If only the method_10078
			// side is a corner, the later branch gives SINGLE. If both are corners, the earlier
			// branch already gave SINGLE.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && (dir == class_2350.field_11034) && PTMBlock.getBlockState(pLevel, pPos.method_10095()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && (dir == class_2350.field_11035) && PTMBlock.getBlockState(pLevel, pPos.method_10078()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && (dir == class_2350.field_11039) && PTMBlock.getBlockState(pLevel, pPos.method_10072()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && (dir == class_2350.field_11043) && PTMBlock.getBlockState(pLevel, pPos.method_10078()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			// This is the fallback for a bench flanked on both sides: it gives LEFT when the
			// neighbour checked for each facing is not a corner.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && (dir == class_2350.field_11034) && PTMBlock.getBlockState(pLevel, pPos.method_10072()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && (dir == class_2350.field_11035) && PTMBlock.getBlockState(pLevel, pPos.method_10067()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && (dir == class_2350.field_11039) && PTMBlock.getBlockState(pLevel, pPos.method_10095()).method_11654(SHAPE) != MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.LEFT), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof class_2189)
		{
			// With all four neighbours being instances of class_2189, the bench returns to SINGLE
			// and keeps its facing.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && dir == class_2350.field_11043)
		{
			// A bench on only one side, with class_2189 on the side paired with the facing, gives
			// SINGLE. This mirrors the LEFT rule above, which needs the bench on the opposite
			// side.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && dir == class_2350.field_11034)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && dir == class_2350.field_11035)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof class_2189 && PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && dir == class_2350.field_11039)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && dir == class_2350.field_11043 && PTMBlock.getBlockState(pLevel, pPos.method_10078()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			// The neighbour paired with the facing is a corner, so this block stays SINGLE even
			// though it is flanked by benches.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && dir == class_2350.field_11034 && PTMBlock.getBlockState(pLevel, pPos.method_10072()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && dir == class_2350.field_11035 && PTMBlock.getBlockState(pLevel, pPos.method_10067()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && dir == class_2350.field_11039 && PTMBlock.getBlockState(pLevel, pPos.method_10095()).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench && !(PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench) && dir == class_2350.field_11034 && PTMBlock.getBlockState(pLevel, pPos).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			// The block read from the world is currently a CORNER, but one of its two
			// perpendicular bench links is gone. It becomes SINGLE and is turned to a fixed
			// facing; for example, a field_11034 corner that keeps its method_10078 neighbour but
			// loses its method_10072 one ends up facing field_11035.
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE).method_11657(FACING, class_2350.field_11035), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10072()) instanceof MetalBench && !(PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench) && dir == class_2350.field_11035 && PTMBlock.getBlockState(pLevel, pPos).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE).method_11657(FACING, class_2350.field_11039), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10067()) instanceof MetalBench && !(PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench) && dir == class_2350.field_11039 && PTMBlock.getBlockState(pLevel, pPos).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE).method_11657(FACING, class_2350.field_11043), pLevel, pPos);
		}
		else if (PTMBlock.getBlock(pLevel, pPos.method_10095()) instanceof MetalBench && !(PTMBlock.getBlock(pLevel, pPos.method_10078()) instanceof MetalBench) && dir == class_2350.field_11043 && PTMBlock.getBlockState(pLevel, pPos).method_11654(SHAPE) == MetalBenchStates.CORNER)
		{
			PTMBlock.setBlock(pState.method_11657(SHAPE, MetalBenchStates.SINGLE).method_11657(FACING, class_2350.field_11034), pLevel, pPos);
		}
	}

	@Override
	protected class_9062 method_55765(class_1799 pStack, class_2680 pState, class_1937 pLevel, class_2338 pPos, class_1657 pPlayer, class_1268 pHand, class_3965 pHitResult)
	{
		// Delegates to use and converts its class_1269 result with PlatformInteraction.item, so
		// both interaction paths behave the same.
		return PlatformInteraction.item(use(pState, pLevel, pPos, pPlayer, pHand, pHitResult));
	}

	public class_1269 use(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_1657 pPlayer, class_1268 pHand, class_3965 pHit)
	{
		// The entity is looked up again on every use. If none is found, nothing is done to the
		// player, yet field_5812 is still returned.
		class_1297 bench = BenchEntity.getAt(pLevel, pPos);

		if (bench != null)
			pPlayer.method_5804(bench);

		return class_1269.field_5812;
	}

}
