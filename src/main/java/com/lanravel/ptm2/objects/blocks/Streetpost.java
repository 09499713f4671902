/*
 * Models a multi-part street post whose integer STATE (1 to 16) selects a vertical post, an arm, a
 * corner, a junction, a diagonal or a link to the block below. Placement picks a first STATE from
 * the player's pitch and yaw. Every time the block is added or a neighbour changes,
 * correctPlacement snapshots the surrounding blocks, turns each into a number with state(), and
 * rewrites this part and sometimes its neighbours, so one edit can ripple through a whole
 * structure. The shape is chosen from STATE and FACING. A static set of positions being broken by
 * a player makes correctPlacement skip repairs near them until the break finishes.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoard;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2488;
import net.minecraft.class_2498;
import net.minecraft.class_2577;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2771;
import net.minecraft.class_3610;
import net.minecraft.class_3726;

/**
 * Directional block with an extra STATE value. FACING orients the arm-like parts, and most of the
 * behaviour hangs on the number stored in STATE.
 */
public class Streetpost extends BBDirectional {
    public Streetpost() {
        // Settings are copied from another block's properties, then method_9626 and method_9629
        // override two of them, the second with 1.0F and 10.0F.
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
                .method_9629(1.0F, 10.0F));
        // The default state has STATE 1, the full-height 4-wide column in method_9530, and faces
        // the direction correctPlacement calls n.
        this.method_9590((class_2680)((class_2680)((class_2680)(Object)this.field_10647.method_11664()).method_11657(FACING, class_2350.field_11043)).method_11657(STATE, 1));
    }

    /**
     * Chooses the first STATE from the placer's view. Only a pitch within -30..30 gives a
     * horizontal part. Inside that band, four yaw windows give a diagonal (8) and anything else
     * gives an arm (2). Outside the band the part stays a post (1). Example: pitch 10, yaw 45
     * gives STATE 8 facing e. Pitch 10, yaw 90 gives STATE 2 with the default dir. Pitch 60 gives
     * STATE 1.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1297 entity = context.method_8036();
        // Both angles are cast to int, so fractional degrees are truncated before the window
        // tests.
        int pitch = (int) entity.method_36455();
        int yaw = (int) PTMEntity.getYaw(entity);
        // Default facing, kept for the arm and post cases: method_10153 applied to the context's
        // method_8042 result.
        class_2350 dir = context.method_8042().method_10153();
        int state = 1;

        if (pitch >= -30 && pitch <= 30) {
            // Windows 180 degrees apart share a facing: 22..67 and 202..247 both give the
            // direction correctPlacement calls e, while 112..157 and 292..337 both give s.
            if (Maths.isBetween(yaw, 22, 67)) {
                state = 8;
                dir = class_2350.field_11034;
            } else if (Maths.isBetween(yaw, 112, 157)) {
                state = 8;
                dir = class_2350.field_11035;
            } else if (Maths.isBetween(yaw, 202, 247)) {
                state = 8;
                dir = class_2350.field_11034;
            } else if (Maths.isBetween(yaw, 292, 337)) {
                state = 8;
                dir = class_2350.field_11035;
            } else {
                state = 2;
            }
        }

        return (class_2680) ((class_2680) this.method_9564().method_11657(STATE, state)).method_11657(FACING, dir);
    }

    /**
     * Registers the two properties every state of this block carries. STATE is read by nearly
     * every method below, so it must stay in this list.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, STATE});
    }

    /**
     * Answers true for every state and position, ignoring its arguments.
     */
    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    /**
     * Returns 0 for every state and position.
     */
    @Override
    public int method_9505(class_2680 state, class_1922 levelIn, class_2338 pos) {
        return 0;
    }

    /**
     * Shape per STATE, with numbers spanning 0 to 16 across the block. STATE 1 is a 4-wide
     * full-height column. STATE 15 extends it 8 units below the base and STATE 16 a full 16, which
     * matches parts standing on blocks that supportedStraightState maps to those values. STATE 2
     * is a low bar, 13 a half-height bar, and 6, 7, 10, 11 and 14 full-height bars, all rotated by
     * FACING. Every other value (3, 4, 5, 8, 9, 12) gets an unrotated flat 15.9-square plate.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The offset from method_26226 is passed into every box, so each outline moves with the
        // state's offset.
        class_243 offset = state.method_26226(level, pos);

        if (((Integer) state.method_11654(STATE)).intValue() == 1)
            return PTMBlock.box(6.0, 0.1, 6.0, 10.0, 16.0, 10.0, offset);
        else if (((Integer) state.method_11654(STATE)).intValue() == 15)
            return PTMBlock.box(6.0, -8.0, 6.0, 10.0, 16.0, 10.0, offset);
        else if (((Integer) state.method_11654(STATE)).intValue() == 16)
            return PTMBlock.box(6.0, -16.0, 6.0, 10.0, 16.0, 10.0, offset);
        else if (((Integer) state.method_11654(STATE)).intValue() == 2)
            return PTMBlock.box(6.0, 0.1, 0.0, 10.0, 4.0, 15.9, offset, state.method_11654(FACING));
        else if (((Integer) state.method_11654(STATE)).intValue() == 6 || ((Integer) state.method_11654(STATE)).intValue() == 7 || ((Integer) state.method_11654(STATE)).intValue() == 10 || ((Integer) state.method_11654(STATE)).intValue() == 11 || ((Integer) state.method_11654(STATE)).intValue() == 14)
            return PTMBlock.box(6.0, 0.1, 0.0, 10.0, 16.0, 15.9, offset, state.method_11654(FACING));
        else if (((Integer) state.method_11654(STATE)).intValue() == 13)
            return PTMBlock.box(6.0, 0.1, 0.0, 10.0, 8.0, 15.9, offset, state.method_11654(FACING));
        else
            return PTMBlock.box(0.0, 0.1, 0.0, 15.9, 4.0, 15.9, offset);
    }

    /**
     * Runs the same neighbourhood repair as the neighbour hook, so a freshly added part is fixed
     * up at once.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        // Coordinates become doubles because the PTMBlock helpers used by correctPlacement take
        // doubles. Positions are cast back to int only when a key is built.
        final double x0 = pos.method_10263(), y0 = pos.method_10264(), z0 = pos.method_10260();
		correctPlacement(state, level, x0, y0, z0);
    }

    /**
     * Any neighbour change re-runs correctPlacement for this position. Writes made there notify
     * further neighbours, which is how a change spreads along a structure.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
        final double x0 = pos.method_10263(), y0 = pos.method_10264(), z0 = pos.method_10260();
		correctPlacement(state, level, x0, y0, z0);
	}

	// Returns the streetpost state of a block, 0 for air or attachable blocks, -1 for anything else.
	private static int state(class_2680 bs) {
        // Parts of this block report their STATE, so 1..16. Any other block reports 0 if it is
        // empty or one of the listed attachments, or -1 otherwise. Callers rely on this split: "!=
        // 0" is true for both parts and foreign blocks, "> 0" only for parts, and "<= 0" for
        // anything that isn't a part.
        if (bs.method_28498(STATE))
            return (int) bs.method_11654(STATE);
        else if (bs.method_26215() ||
                bs.method_27852(class_2246.field_10499) ||
                bs.method_26204() instanceof Sign ||
                bs.method_26204() instanceof TrafficLight ||
                bs.method_26204() instanceof TrolleybusJunctionLight ||
                bs.method_26204() instanceof CompactTramTrafficLight ||
                bs.method_26204() instanceof Semaphore ||
                bs.method_26204() instanceof DepartureBoard)
            return 0;
        else
            return -1;
    }

	/**
	 * A block counts as ground for a post when PTMBlock.isSolid accepts it, it is not
	 * class_2246.field_10499, and it is neither another streetpost nor a sign, light or departure
	 * board. Semaphore is not in this exclusion list.
	 */
	private static boolean isSolidSupport(class_2680 state) {
		class_2248 block = state.method_26204();
		return !state.method_27852(class_2246.field_10499) && PTMBlock.isSolid(state) && !(block instanceof Streetpost)
				&& !(block instanceof Sign) && !(block instanceof TrafficLight)
				&& !(block instanceof TrolleybusJunctionLight) && !(block instanceof CompactTramTrafficLight)
				&& !(block instanceof DepartureBoard);
	}

	/**
	 * Returns the straight state a post part should take from the column below it: 15 or 16 for
	 * the special blocks directly below, 1 for firm support, and 0 when no rule applies. The tests
	 * run in order and the first match wins. Example: three parts stacked on stone. The lowest
	 * gets 1 because stone is solid support. The top gets 1 because the part two below is 1 over
	 * solid ground. The middle gets 0, since its lower neighbour is a streetpost (not support) and
	 * stone sits in the below2 slot with state -1.
	 */
	private static int supportedStraightState(class_2680 belowState, int belowStreetpostState,
			class_2680 below2State, int below2StreetpostState, class_2680 below3State) {
		class_2248 below = belowState.method_26204();
		// Only a class_2482 whose field_11501 value is field_12681 gives 15. Any other class_2482
		// falls through to the solid-support test.
		if (below instanceof class_2482
				&& belowState.method_11654(class_2482.field_11501) == class_2771.field_12681)
			return 15;
		if ((Object) below instanceof class_2577 || (Object) below instanceof class_2488 || below instanceof RoadMarking)
			return 16;

		if (isSolidSupport(belowState))
			return 1;

		// A part one or two above a 15 or 16 post stays straight even though the post below is not
		// solid support.
		if (belowStreetpostState == 15 || belowStreetpostState == 16
				|| below2StreetpostState == 15 || below2StreetpostState == 16)
			return 1;

		if (below2StreetpostState == 1 && isSolidSupport(below3State))
			return 1;

		return 0;
	}

	// Positions currently being broken by a player; correctPlacement does not repair parts
	// next to them while the break is in progress.
	private static final Set<String> MANUAL_BREAK_POSITIONS = new HashSet<>();

	/**
	 * The set is static and shared by every level, so the key prefixes the packed position with
	 * the level's method_27983 identifier when one is available. Equal coordinates in different
	 * worlds then give different keys. For other level types the key is the position value alone.
	 */
	private static String manualBreakKey(class_1936 level, class_2338 pos) {
		if (level instanceof class_1937 world)
			return world.method_27983().method_29177() + "|" + pos.method_10063();
		return "" + pos.method_10063();
	}

	private static void addManualBreakPosition(class_1936 level, class_2338 pos) {
		MANUAL_BREAK_POSITIONS.add(manualBreakKey(level, pos));
	}

	private static void removeManualBreakPosition(class_1936 level, class_2338 pos) {
		// Removing a key that was never added leaves the set unchanged, which onDestroyedByPlayer
		// relies on in its finally block.
		MANUAL_BREAK_POSITIONS.remove(manualBreakKey(level, pos));
	}

	/**
	 * Checks all 27 positions of the 3x3x3 cube centred on the given point, including the point
	 * itself. The inputs come from whole block coordinates, so the int casts are exact.
	 */
	private static boolean isManualBreakNearby(class_1936 level, double x0, double y0, double z0) {
		for (int x = -1; x <= 1; x++)
			for (int y = -1; y <= 1; y++)
				for (int z = -1; z <= 1; z++) {
					if (MANUAL_BREAK_POSITIONS.contains(manualBreakKey(level,
							new class_2338((int) x0 + x, (int) y0 + y, (int) z0 + z))))
						return true;
				}
		return false;
	}

	// Recalculates the state of this streetpost part and nearby parts from its neighbours.
	private static void correctPlacement(class_2680 state, class_1937 world, double x0, double y0, double z0) {
		// Bails out while a player break is registered within one block. The paired destroy in
		// onDestroyedByPlayer then cannot make neighbouring parts rewrite themselves part-way
		// through.
		if (isManualBreakNearby(world, x0, y0, z0))
			return;
		// b0 is the block written wherever a rule removes a part.
		class_2248 b0 = class_2246.field_10124;
		// One template per STATE value, each a copy of the triggering state with only STATE
		// changed. Calls that pass a direction set the facing explicitly. The rest use the
		// template as built, with the facing it was copied with.
		class_2680
				b1 = (class_2680) state.method_11657(STATE, 1),
				b2 = (class_2680) state.method_11657(STATE, 2),
				b3 = (class_2680) state.method_11657(STATE, 3),
				b4 = (class_2680) state.method_11657(STATE, 4),
				b5 = (class_2680) state.method_11657(STATE, 5),
				b6 = (class_2680) state.method_11657(STATE, 6),
				b7 = (class_2680) state.method_11657(STATE, 7),
				b8 = (class_2680) state.method_11657(STATE, 8),
				b9 = (class_2680) state.method_11657(STATE, 9),
				b10 = (class_2680) state.method_11657(STATE, 10),
				b11 = (class_2680) state.method_11657(STATE, 11),
				b12 = (class_2680) state.method_11657(STATE, 12),
				b13 = (class_2680) state.method_11657(STATE, 13),
				b14 = (class_2680) state.method_11657(STATE, 14),
				b15 = (class_2680) state.method_11657(STATE, 15),
				b16 = (class_2680) state.method_11657(STATE, 16);
		// mnd is the facing currently stored at this position. The rules compare against it or
		// copy it onto parts they move.
		class_2350 n = class_2350.field_11043, s = class_2350.field_11035, e = class_2350.field_11034, w = class_2350.field_11039,
				mnd = PTMBlock.getDirection(world, x0, y0, z0);
		// The world is read once, before any write. The names encode offsets: x/nx is +1/-1 on x,
		// z/nz likewise, u/d is one up or down, and u2/d2/d3 are two or three away. Every later
		// rule tests this snapshot, so writes made by an earlier rule do not change what a later
		// rule sees, even though both may write to the world.
		class_2680
				sm = PTMBlock.getBlockState(world, x0, y0, z0), sx = PTMBlock.getBlockState(world, x0 + 1, y0, z0),
				snx = PTMBlock.getBlockState(world, x0 - 1, y0, z0),
				sz = PTMBlock.getBlockState(world, x0, y0, z0 + 1), snz = PTMBlock.getBlockState(world, x0, y0, z0 - 1),
				su = PTMBlock.getBlockState(world, x0, y0 + 1, z0), su2 = PTMBlock.getBlockState(world, x0, y0 + 2, z0),
				sd = PTMBlock.getBlockState(world, x0, y0 - 1, z0), sd2 = PTMBlock.getBlockState(world, x0, y0 - 2, z0),
				sd3 = PTMBlock.getBlockState(world, x0, y0 - 3, z0),
				sxz = PTMBlock.getBlockState(world, x0 + 1, y0, z0 + 1),
				snxnz = PTMBlock.getBlockState(world, x0 - 1, y0, z0 - 1),
				snxz = PTMBlock.getBlockState(world, x0 - 1, y0, z0 + 1),
				sxnz = PTMBlock.getBlockState(world, x0 + 1, y0, z0 - 1),
				sxd = PTMBlock.getBlockState(world, x0 + 1, y0 - 1, z0),
				snxd = PTMBlock.getBlockState(world, x0 - 1, y0 - 1, z0),
				szd = PTMBlock.getBlockState(world, x0, y0 - 1, z0 + 1),
				snzd = PTMBlock.getBlockState(world, x0, y0 - 1, z0 - 1),
				sxu = PTMBlock.getBlockState(world, x0 + 1, y0 + 1, z0),
				snxu = PTMBlock.getBlockState(world, x0 - 1, y0 + 1, z0),
				szu = PTMBlock.getBlockState(world, x0, y0 + 1, z0 + 1),
				snzu = PTMBlock.getBlockState(world, x0, y0 + 1, z0 - 1);
		
		int
				m = state(sm), x = state(sx), nx = state(snx), z = state(sz), nz = state(snz),
				u = state(su), u2 = state(su2), d = state(sd), d2 = state(sd2),
				xz = state(sxz), nxnz = state(snxnz), nxz = state(snxz), xnz = state(sxnz),
				xd = state(sxd), nxd = state(snxd), zd = state(szd), nzd = state(snzd),
				xu = state(sxu), nxu = state(snxu), zu = state(szu), nzu = state(snzu);

		// Straight-capable parts first ask supportedStraightState. When it gives a verdict, the
		// part takes that state (written only if different) and the method returns, skipping every
		// shape rule below. Example: an arm (2) placed directly on stone becomes a post (1) and
		// nothing else is checked.
		if (m == 1 || m == 2 || m == 8 || m == 15 || m == 16) {
			int supportedState = supportedStraightState(sd, d, sd2, d2, sd3);
			if (supportedState > 0) {
				if (m != supportedState)
					PTMBlock.setBlock((class_2680) state.method_11657(STATE, Integer.valueOf(supportedState)), mnd, world, x0, y0, z0);
				return;
			}
		}

		// Post rules apply only when the part below isn't a 7 and the part above isn't a 9.
		if (m == 1 && (d != 7 && u != 9)) {
			// A post standing on a 13 replaces that 13 with a post and removes itself, passing
			// false where onDestroyedByPlayer passes true.
			if (d == 13) {
				PTMBlock.setBlock(b1, mnd, world, x0, y0 - 1, z0);
				PTMBlock.destroy(world, (int) x0, (int) y0, (int) z0, false);
			}

			class_2248 below = sd.method_26204();
			if (below instanceof class_2482
					&& sd.method_11654(class_2482.field_11501) == class_2771.field_12681) {
				PTMBlock.setBlock(b15, mnd, world, x0, y0, z0);
			} else if ((Object) below instanceof class_2577 || (Object) below instanceof class_2488 || below instanceof RoadMarking) {
				PTMBlock.setBlock(b16, mnd, world, x0, y0, z0);
			}

			// A post beside a 13 becomes an arm, unless a post sits directly above or below it.
			if ((x == 13 || nx == 13 || z == 13 || nz == 13) && u != 1 && d != 1) {
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			}

			// Closes a one-block gap: if the space above is empty or an attachment and a post
			// stands two above, a post is written in between.
			if (u == 0 && u2 == 1) {
				PTMBlock.setBlock(b1, mnd, world, x0, y0 + 1, z0);
			}

			// The remaining post rules are skipped when the part below is a 6, 7, 10 or 11.
			if (d != 6 && d != 10 && d != 7 && d != 11) {
				// Two posts side by side along x both become arms facing e, and along z arms
				// facing s. Only the first matching side, in the order x, nx, z, nz, is used.
				if (x == 1) {
					PTMBlock.setBlock(b2, e, world, x0 + 1, y0, z0);
					PTMBlock.setBlock(b2, e, world, x0, y0, z0);
				} else if (nx == 1) {
					PTMBlock.setBlock(b2, e, world, x0 - 1, y0, z0);
					PTMBlock.setBlock(b2, e, world, x0, y0, z0);
				} else if (z == 1) {
					PTMBlock.setBlock(b2, s, world, x0, y0, z0 + 1);
					PTMBlock.setBlock(b2, s, world, x0, y0, z0);
				} else if (nz == 1) {
					PTMBlock.setBlock(b2, s, world, x0, y0, z0 - 1);
					PTMBlock.setBlock(b2, s, world, x0, y0, z0);
				}

				// Braceless nesting: the inner if/else runs only when nothing counts as a part
				// above or below and no neighbour is a 13. A lone post touching a solid block on
				// an x side becomes an arm facing e; otherwise one touching a solid block on a z
				// side becomes an arm facing s.
				if (u == 0 && d == 0 && x != 13 && nx != 13 && z != 13 && nz != 13)
					if (PTMBlock.isSolid(world, x0 + 1, y0, z0) || PTMBlock.isSolid(world, x0 - 1, y0, z0)) {
						PTMBlock.setBlock(b2, e, world, x0, y0, z0);
					} else if (PTMBlock.isSolid(world, x0, y0, z0 + 1) || PTMBlock.isSolid(world, x0, y0, z0 - 1))
						PTMBlock.setBlock(b2, s, world, x0, y0, z0);

				// Any side neighbour in state 2, 3, 12, 4, 5, 9 or 13 turns this post into an arm.
				// Each branch does the same thing, so the order only decides which test matches
				// first.
				if ((x == 2 || nx == 2 || z == 2 || nz == 2))
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (x == 3 || nx == 3 || z == 3 || nz == 3)
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (x == 12 || nx == 12 || z == 12 || nz == 12)
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (x == 4 || nx == 4 || z == 4 || nz == 4)
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (x == 5 || nx == 5 || z == 5 || nz == 5)
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (x == 9 || nx == 9 || z == 9 || nz == 9)
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (x == 13 || nx == 13 || z == 13 || nz == 13)
					PTMBlock.replaceState(b2, world, x0, y0, z0);

				// A post resting on one of the three listed wire or rail blocks becomes an arm.
				if (sd.method_26204() == ModBlocks.OVERHEAD_DC_WIRE.get())
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (sd.method_26204() == ModBlocks.TROLLEYBUS_WIRE.get())
					PTMBlock.replaceState(b2, world, x0, y0, z0);
				else if (sd.method_26204() == ModBlocks.SKYWAY_AIR_RAIL.get())
					PTMBlock.replaceState(b2, world, x0, y0, z0);

				// A diagonal neighbour in state 8 makes this part a diagonal too: e for the nx+z
				// or x-nz diagonal, s for the other one.
				if (nxz == 8 || xnz == 8)
					PTMBlock.setBlock(b8, e, world, x0, y0, z0);
				else if (nxnz == 8 || xz == 8)
					PTMBlock.setBlock(b8, s, world, x0, y0, z0);

				// These rules run only when no 6, 7, 10 or 11 part is found by
				// doesBlockExistInCube with size argument 3 around this post.
				if (!PTMBlock.doesBlockExistInCube(b6, 3, world, x0, y0, z0) && !PTMBlock.doesBlockExistInCube(b7, 3, world, x0, y0, z0) && !PTMBlock.doesBlockExistInCube(b10, 3, world, x0, y0, z0) && !PTMBlock.doesBlockExistInCube(b11, 3, world, x0, y0, z0)) {
					// A post diagonally below on one side becomes a 6 and this part becomes an arm
					// with the same facing. Example: a post at x+1, y-1 becomes 6 facing e and
					// this part becomes 2 facing e.
					if (xd == 1) {
						PTMBlock.setBlock(b6, e, world, x0 + 1, y0 - 1, z0);
						PTMBlock.setBlock(b2, e, world, x0, y0, z0);
					} else if (nxd == 1) {
						PTMBlock.setBlock(b6, w, world, x0 - 1, y0 - 1, z0);
						PTMBlock.setBlock(b2, w, world, x0, y0, z0);
					} else if (nzd == 1) {
						PTMBlock.setBlock(b6, world, x0, y0 - 1, z0 - 1);
						PTMBlock.setBlock(b2, world, x0, y0, z0);
					} else if (zd == 1) {
						PTMBlock.setBlock(b6, s, world, x0, y0 - 1, z0 + 1);
						PTMBlock.setBlock(b2, s, world, x0, y0, z0);
					}

					// Mirror of the previous rule: a post diagonally above, with the opposite
					// upper side not a part, makes this part a 6 and the upper post an arm.
					if (xu == 1 && nxu == 0) {
						PTMBlock.setBlock(b6, e, world, x0, y0, z0);
						PTMBlock.setBlock(b2, e, world, x0 + 1, y0 + 1, z0);
					} else if (nxu == 1 && xu == 0) {
						PTMBlock.setBlock(b6, w, world, x0, y0, z0);
						PTMBlock.setBlock(b2, w, world, x0 - 1, y0 + 1, z0);
					} else if (nzu == 1 && zu == 0) {
						PTMBlock.setBlock(b6, world, x0, y0, z0);
						PTMBlock.setBlock(b2, world, x0, y0 + 1, z0 - 1);
					} else if (zu == 1 && nzu == 0) {
						PTMBlock.setBlock(b6, s, world, x0, y0, z0);
						PTMBlock.setBlock(b2, s, world, x0, y0 + 1, z0 + 1);
					}

					// An arm, 12 or 3 diagonally above on one side, with the opposite upper side
					// empty, makes this part a 6 facing the other way from the post case (xu 2
					// gives w where xu 1 gave e). These three chains run one after another, so a
					// later match writes after an earlier one.
					if (xu == 2 && nxu == 0)
						PTMBlock.setBlock(b6, w, world, x0, y0, z0);
					else if (nxu == 2 && xu == 0)
						PTMBlock.setBlock(b6, e, world, x0, y0, z0);
					else if (nzu == 2 && zu == 0)
						PTMBlock.setBlock(b6, s, world, x0, y0, z0);
					else if (zu == 2 && nzu == 0)
						PTMBlock.setBlock(b6, world, x0, y0, z0);
					if (xu == 12 && nxu == 0)
						PTMBlock.setBlock(b6, w, world, x0, y0, z0);
					else if (nxu == 12 && xu == 0)
						PTMBlock.setBlock(b6, e, world, x0, y0, z0);
					else if (nzu == 12 && zu == 0)
						PTMBlock.setBlock(b6, s, world, x0, y0, z0);
					else if (zu == 12 && nzu == 0)
						PTMBlock.setBlock(b6, world, x0, y0, z0);
					if (xu == 3 && nxu == 0)
						PTMBlock.setBlock(b6, w, world, x0, y0, z0);
					else if (nxu == 3 && xu == 0)
						PTMBlock.setBlock(b6, e, world, x0, y0, z0);
					else if (nzu == 3 && zu == 0)
						PTMBlock.setBlock(b6, s, world, x0, y0, z0);
					else if (zu == 3 && nzu == 0)
						PTMBlock.setBlock(b6, world, x0, y0, z0);
				}

				// A 6 diagonally below turns this post into an arm along that axis. For 7, 10 and
				// 11 below this happens only when no post sits directly above.
				if (xd == 6 || nxd == 6)
					PTMBlock.setBlock(b2, e, world, x0, y0, z0);
				else if (zd == 6 || nzd == 6)
					PTMBlock.setBlock(b2, s, world, x0, y0, z0);
				if ((u != 1) && (xd == 7 || nxd == 7))
					PTMBlock.setBlock(b2, e, world, x0, y0, z0);
				else if ((u != 1) && (zd == 7 || nzd == 7))
					PTMBlock.setBlock(b2, s, world, x0, y0, z0);
				if ((u != 1) && (xd == 10 || nxd == 10))
					PTMBlock.setBlock(b2, e, world, x0, y0, z0);
				else if ((u != 1) && (zd == 10 || nzd == 10))
					PTMBlock.setBlock(b2, s, world, x0, y0, z0);
				if ((u != 1) && (xd == 11 || nxd == 11))
					PTMBlock.setBlock(b2, e, world, x0, y0, z0);
				else if ((u != 1) && (zd == 11 || nzd == 11))
					PTMBlock.setBlock(b2, s, world, x0, y0, z0);
			}
		} else if (m == 2) {
			// An arm goes back to being a post when it has a post above, a 1 or 15 below, and no
			// side neighbour in state 2, 10, 4, 5, 9 or 13.
			if (u == 1 && (d == 1 || d == 15) && nx != 2 && x != 2 && nz != 2 && z != 2 && nx != 10 && x != 10 && nz != 10 && z != 10 && nx != 4 && x != 4 && nz != 4 && z != 4 && nx != 5 && x != 5 && nz != 5 && z != 5 && nx != 9 && x != 9 && nz != 9 && z != 9 && nx != 13 && x != 13 && nz != 13 && z != 13)
				PTMBlock.replaceState(b1, world, x0, y0, z0);

			// Exactly two perpendicular side neighbours that are not 0, with the opposite sides 0,
			// form a corner (9). The facing follows the corner: +x+z gives e, -x-z w, -x+z s, and
			// +x-z keeps the template facing. The corner is skipped if either neighbour is a sign
			// or light per isSign.
			if (x != 0 && z != 0 && nx == 0 && nz == 0) {
				if (!isSign(world, x0, y0, z0 + 1) && !isSign(world, x0 + 1, y0, z0))
					PTMBlock.setBlock(b9, e, world, x0, y0, z0);
			} else if (nx != 0 && nz != 0 && x == 0 && z == 0) {
				if (!isSign(world, x0 - 1, y0, z0) && !isSign(world, x0, y0, z0 - 1))
					PTMBlock.setBlock(b9, w, world, x0, y0, z0);
			} else if (nx != 0 && z != 0 && x == 0 && nz == 0) {
				if (!isSign(world, x0 - 1, y0, z0) && !isSign(world, x0, y0, z0 + 1))
					PTMBlock.setBlock(b9, s, world, x0, y0, z0);
			} else if (x != 0 && nz != 0 && nx == 0 && z == 0) {
				if (!isSign(world, x0 + 1, y0, z0) && !isSign(world, x0, y0, z0 - 1))
					PTMBlock.setBlock(b9, world, x0, y0, z0);
			}

			// Uses "> 0", so only neighbouring parts, not foreign blocks, turn the arm toward e (x
			// axis) or s (z axis).
			if (nx > 0 || x > 0)
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if (nz > 0 || z > 0)
				PTMBlock.setDirection(world, x0, y0, z0, s);

			// Three occupied sides make a T (5) facing the missing side's axis: missing nx gives
			// e, missing nz s, missing x w, missing z n. It is blocked by a sign on one particular
			// side. With all four sides occupied and no Sign on any of them, the part becomes a
			// cross (4).
			if (x != 0 && nx == 0 && z != 0 && nz != 0) {
				if (!isSign(world, x0 + 1, y0, z0))
					PTMBlock.setBlock(b5, e, world, x0, y0, z0);
			} else if (x != 0 && nx != 0 && z != 0 && nz == 0) {
				if (!isSign(world, x0, y0, z0 + 1))
					PTMBlock.setBlock(b5, s, world, x0, y0, z0);
			} else if (x == 0 && nx != 0 && z != 0 && nz != 0) {
				if (!isSign(world, x0 - 1, y0, z0))
					PTMBlock.setBlock(b5, w, world, x0, y0, z0);
			} else if (x != 0 && nx != 0 && z == 0 && nz != 0) {
				if (!isSign(world, x0, y0, z0 - 1))
					PTMBlock.setBlock(b5, n, world, x0, y0, z0);
			} else if (x != 0 && nx != 0 && z != 0 && nz != 0)
				if (!(PTMBlock.getBlock(world, x0, y0, z0 - 1) instanceof Sign) && !(PTMBlock.getBlock(world, x0, y0, z0 + 1) instanceof Sign) && !(PTMBlock.getBlock(world, x0 - 1, y0, z0) instanceof Sign) && !(PTMBlock.getBlock(world, x0 + 1, y0, z0) instanceof Sign))
					PTMBlock.setBlock(b4, n, world, x0, y0, z0);

			// An arm between two arms along x with a 7 below is removed.
			if (x == 2 && nx == 2 && d == 7)
				PTMBlock.setBlock(b0, world, x0, y0, z0);

			// An arm with no side neighbours, no parts diagonally below, and no wires or 6, 7, 10
			// or 11 parts around the block below has nothing left to hold, and becomes a post.
			if (x == 0 && nx == 0 && z == 0 && nz == 0 && xd <= 0 && nxd <= 0 && zd <= 0 && nzd <= 0 && !PTMBlock.doesBlockExistInCube(ModBlocks.OVERHEAD_DC_WIRE.get(), 2, world, x0, y0 - 1, z0) && !PTMBlock.doesBlockExistInCube(ModBlocks.TROLLEYBUS_WIRE.get(), 2, world, x0, y0 - 1, z0) && !PTMBlock.doesBlockExistInCube(b6, 3, world, x0, y0 - 1, z0) && !PTMBlock.doesBlockExistInCube(b7, 3, world, x0, y0 - 1, z0) && !PTMBlock.doesBlockExistInCube(b10, 3, world, x0, y0 - 1, z0) && !PTMBlock.doesBlockExistInCube(b11, 3, world, x0, y0 - 1, z0))
				PTMBlock.replaceState(b1, world, x0, y0, z0);

			// An arm with a post above next to another arm becomes a 14, taking that arm's facing,
			// reversed when the arm is on the +x or +z side.
			if (u == 1) {
				if (x == 2)
					PTMBlock.setBlock(b14, PTMBlock.getDirection(world, x0 + 1, y0, z0).method_10153(), world, x0, y0, z0);
				else if (nx == 2)
					PTMBlock.setBlock(b14, PTMBlock.getDirection(world, x0 - 1, y0, z0), world, x0, y0, z0);
				else if (z == 2)
					PTMBlock.setBlock(b14, PTMBlock.getDirection(world, x0, y0, z0 + 1).method_10153(), world, x0, y0, z0);
				else if (nz == 2)
					PTMBlock.setBlock(b14, PTMBlock.getDirection(world, x0, y0, z0 - 1), world, x0, y0, z0);
			}
		} else if (m == 3) {
			// For a 3, a diagonal 8 plus a particular orthogonal arm either turns the part into a
			// 12 with a set facing or only rotates it. Each of the eight pairings is tested in
			// turn and the first match wins.
			if (nxz == 8 && nz == 2)
				PTMBlock.setBlock(b12, n, world, x0, y0, z0);
			else if (nxnz == 8 && x == 2)
				PTMBlock.setBlock(b12, e, world, x0, y0, z0);
			else if (xnz == 8 && nx == 2)
				PTMBlock.setDirection(world, x0, y0, z0, w);
			else if (xnz == 8 && z == 2)
				PTMBlock.setBlock(b12, s, world, x0, y0, z0);
			else if (xz == 8 && nz == 2)
				PTMBlock.setDirection(world, x0, y0, z0, n);
			else if (xz == 8 && nx == 2)
				PTMBlock.setBlock(b12, w, world, x0, y0, z0);
			else if (nxnz == 8 && z == 2)
				PTMBlock.setDirection(world, x0, y0, z0, s);
			else if (nxz == 8 && x == 2)
				PTMBlock.setDirection(world, x0, y0, z0, e);

			// Arms only on diagonals, with none on the four sides, turn this part into a diagonal
			// (8).
			if ((nxz == 2 || nxnz == 2 || xnz == 2 || xz == 2) && (z != 2 && x != 2 && nz != 2 && nx != 2))
				PTMBlock.setBlock(b8, world, x0, y0, z0);
		} else if (m == 4) {
			// A cross reduces when neighbours disappear: neighbours only along x give an arm
			// facing e, only along z an arm facing s, and any three sides an arm with the template
			// facing. All four occupied, or none, leaves it unchanged.
			if ((x != 0 || nx != 0) && z == 0 && nz == 0)
				PTMBlock.setBlock(b2, e, world, x0, y0, z0);
			else if ((z != 0 || nz != 0) && x == 0 && nx == 0)
				PTMBlock.setBlock(b2, s, world, x0, y0, z0);
			else if (x != 0 && nx == 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z != 0 && nz == 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if (x == 0 && nx != 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z == 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
		} else if (m == 5) {
			// A T becomes an arm when all four sides are occupied, when exactly one opposite pair
			// is occupied, or for the corner pairs x with z, z with nx, and x with nz.
			if (x != 0 && nx != 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);

			if (x != 0 && nx != 0 && z == 0 && nz == 0) {
				PTMBlock.replaceState(b2, world, x0, y0, z0);
			} else if (x == 0 && nx == 0 && z != 0 && nz != 0) {
				PTMBlock.replaceState(b2, world, x0, y0, z0);
			}

			if (x != 0 && z != 0 && nz == 0 && nx == 0) {
				PTMBlock.replaceState(b2, world, x0, y0, z0);
			} else if (x == 0 && nz == 0 && z != 0 && nx != 0) {
				PTMBlock.replaceState(b2, world, x0, y0, z0);
			} else if (nx == 0 && z == 0 && nz != 0 && x != 0) {
				PTMBlock.replaceState(b2, world, x0, y0, z0);
			}
		} else if (m == 6) {
			// A 6 with a 9 above becomes a post. Unless a post or 13 is already above, a 13 is
			// then written above it.
			if (u == 9)
				PTMBlock.replaceState(b1, world, x0, y0, z0);

			if (u != 1 && u != 13)
				PTMBlock.setBlock(b13, world, x0, y0 + 1, z0);

			// The 6 faces away from the single arm diagonally above: an arm at x+1 above gives w.
			if (xu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, w);
			else if (nxu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if (nzu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, s);
			else if (zu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, n);

			// Arms diagonally above on both sides of one axis make the part a 10.
			if (xu == 2 && nxu == 2)
				PTMBlock.replaceState(b10, world, x0, y0, z0);
			else if (nzu == 2 && zu == 2)
				PTMBlock.replaceState(b10, world, x0, y0, z0);

			// A 6 stacked on a 6, 7, 10 or 11 is written as a post. The post-above check runs
			// after this, so both writes can happen, 7 last.
			if (d == 6 || d == 7 || d == 10 || d == 11)
				PTMBlock.setBlock(b1, world, x0, y0, z0);

			if (u == 1)
				PTMBlock.replaceState(b7, world, x0, y0, z0);
		} else if (m == 7) {
			// A 7 with nothing above falls back to a 6, and with no parts on any upper side to a
			// post. A post above plus arms on both upper sides of one axis makes it an 11.
			if (u == 0)
				PTMBlock.replaceState(b6, world, x0, y0, z0);

			if (xu == 0 && nxu == 0 && zu == 0 && nzu == 0)
				PTMBlock.replaceState(b1, world, x0, y0, z0);

			if (u == 1)
				if (xu == 2 && nxu == 2)
					PTMBlock.replaceState(b11, world, x0, y0, z0);
				else if (zu == 2 && nzu == 2)
					PTMBlock.replaceState(b11, world, x0, y0, z0);
		} else if (m == 8) {
			// Same pairing table as the 3 rules, but each case writes a full state: 12 or 3 with
			// the facing set.
			if (nxz == 8 && nz == 2)
				PTMBlock.setBlock(b12, n, world, x0, y0, z0);
			else if (nxnz == 8 && x == 2)
				PTMBlock.setBlock(b12, e, world, x0, y0, z0);
			else if (xnz == 8 && nx == 2)
				PTMBlock.setBlock(b3, w, world, x0, y0, z0);
			else if (xnz == 8 && z == 2)
				PTMBlock.setBlock(b12, s, world, x0, y0, z0);
			else if (xz == 8 && nz == 2)
				PTMBlock.setBlock(b3, n, world, x0, y0, z0);
			else if (xz == 8 && nx == 2)
				PTMBlock.setBlock(b12, w, world, x0, y0, z0);
			else if (nxnz == 8 && z == 2)
				PTMBlock.setBlock(b3, s, world, x0, y0, z0);
			else if (nxz == 8 && x == 2)
				PTMBlock.setBlock(b3, e, world, x0, y0, z0);

			// Repeats the table with 13 in place of the orthogonal arm.
			if (nxz == 8 && nz == 13)
				PTMBlock.setBlock(b12, n, world, x0, y0, z0);
			else if (nxnz == 8 && x == 13)
				PTMBlock.setBlock(b12, e, world, x0, y0, z0);
			else if (xnz == 8 && nx == 13)
				PTMBlock.setBlock(b3, w, world, x0, y0, z0);
			else if (xnz == 8 && z == 13)
				PTMBlock.setBlock(b12, s, world, x0, y0, z0);
			else if (xz == 8 && nz == 13)
				PTMBlock.setBlock(b3, n, world, x0, y0, z0);
			else if (xz == 8 && nx == 13)
				PTMBlock.setBlock(b12, w, world, x0, y0, z0);
			else if (nxnz == 8 && z == 13)
				PTMBlock.setBlock(b3, s, world, x0, y0, z0);
			else if (nxz == 8 && x == 13)
				PTMBlock.setBlock(b3, e, world, x0, y0, z0);

			// Diagonal neighbours only on the nx+z / x-nz line give e, and only on the other line
			// give s.
			if ((xnz != 0 || nxz != 0) && nxnz == 0 && xz == 0)
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if (xnz == 0 && nxz == 0 && (nxnz != 0 || xz != 0))
				PTMBlock.setDirection(world, x0, y0, z0, s);

			// The first diagonal neighbour found as an arm is turned into a 3 at that neighbour's
			// position.
			if (nxz == 2)
				PTMBlock.setBlock(b3, world, x0 - 1, y0, z0 + 1);
			else if (nxnz == 2)
				PTMBlock.setBlock(b3, world, x0 - 1, y0, z0 - 1);
			else if (xnz == 2)
				PTMBlock.setBlock(b3, world, x0 + 1, y0, z0 - 1);
			else if (xz == 2)
				PTMBlock.setBlock(b3, world, x0 + 1, y0, z0 + 1);
		} else if (m == 9) {
			// A corner faces the occupied pair: x and z give e, nx and nz w, nx and z s, x and nz
			// n.
			if ((x != 0 && z != 0))
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if ((nx != 0 && nz != 0))
				PTMBlock.setDirection(world, x0, y0, z0, w);
			else if ((nx != 0 && z != 0))
				PTMBlock.setDirection(world, x0, y0, z0, s);
			else if ((x != 0 && nz != 0))
				PTMBlock.setDirection(world, x0, y0, z0, n);

			// A corner with one axis fully empty degrades to an arm.
			if ((x == 0 && nx == 0))
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if ((z == 0 && nz == 0))
				PTMBlock.setBlock(b2, world, x0, y0, z0);

			// Two corners diagonal to each other with the same facing, joined by a corner on a
			// side, both become diagonals (8) with one shared facing.
			if ((nz == 9 || x == 9) && xnz == 9 && PTMBlock.getDirection(world, x0 + 1, y0, z0 - 1) == mnd) {
				PTMBlock.setBlock(b8, e, world, x0, y0, z0);
				PTMBlock.setBlock(b8, e, world, x0 + 1, y0, z0 - 1);
			} else if ((z == 9 || x == 9) && xz == 9 && PTMBlock.getDirection(world, x0 + 1, y0, z0 + 1) == mnd) {
				PTMBlock.setBlock(b8, s, world, x0, y0, z0);
				PTMBlock.setBlock(b8, s, world, x0 + 1, y0, z0 + 1);
			} else if ((nz == 9 || nx == 9) && nxnz == 9 && PTMBlock.getDirection(world, x0 - 1, y0, z0 - 1) == mnd) {
				PTMBlock.setBlock(b8, s, world, x0, y0, z0);
				PTMBlock.setBlock(b8, s, world, x0 - 1, y0, z0 - 1);
			} else if ((z == 9 || nx == 9) && nxz == 9 && PTMBlock.getDirection(world, x0 - 1, y0, z0 + 1) == mnd) {
				PTMBlock.setBlock(b8, e, world, x0, y0, z0);
				PTMBlock.setBlock(b8, e, world, x0 - 1, y0, z0 + 1);
			}

			// A corner next to a diagonal 8, 3 or 12 on the matching diagonal also becomes a
			// diagonal, and so does that neighbour.
			if ((nz == 9 || x == 9) && (xnz == 8 || xnz == 3 || xnz == 12)) {
				PTMBlock.setBlock(b8, e, world, x0, y0, z0);
				PTMBlock.setBlock(b8, e, world, x0 + 1, y0, z0 - 1);
			} else if ((z == 9 || x == 9) && (xz == 8 || xz == 3 || xz == 12)) {
				PTMBlock.setBlock(b8, s, world, x0, y0, z0);
				PTMBlock.setBlock(b8, s, world, x0 + 1, y0, z0 + 1);
			} else if ((nz == 9 || nx == 9) && (nxnz == 8 || nxnz == 3 || nxnz == 12)) {
				PTMBlock.setBlock(b8, s, world, x0, y0, z0);
				PTMBlock.setBlock(b8, s, world, x0 - 1, y0, z0 - 1);
			} else if ((z == 9 || nx == 9) && (nxz == 8 || nxz == 3 || nxz == 12)) {
				PTMBlock.setBlock(b8, e, world, x0, y0, z0);
				PTMBlock.setBlock(b8, e, world, x0 - 1, y0, z0 + 1);
			}

			// A corner with three occupied sides becomes an arm.
			if (x != 0 && nx == 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z != 0 && nz == 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if (x == 0 && nx != 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z == 0 && nz != 0)
				PTMBlock.setBlock(b2, world, x0, y0, z0);

			// A corner whose two perpendicular neighbours are both 3, 12 or 8 is removed.
			if ((x == 3 || x == 12 || x == 8) && (z == 3 || z == 12 || z == 8)) {
				PTMBlock.setBlock(b0, world, x0, y0, z0);
			} else if ((x == 3 || x == 12 || x == 8) && (nz == 3 || nz == 12 || nz == 8)) {
				PTMBlock.setBlock(b0, world, x0, y0, z0);
			} else if ((nx == 3 || nx == 12 || nx == 8) && (nz == 3 || nz == 12 || nz == 8)) {
				PTMBlock.setBlock(b0, world, x0, y0, z0);
			} else if ((nx == 3 || nx == 12 || nx == 8) && (z == 3 || z == 12 || z == 8)) {
				PTMBlock.setBlock(b0, world, x0, y0, z0);
			}
		} else if (m == 10) {
			// A 10 with empty space above gets a 13 written above it; with a post above it becomes
			// an 11. Arms on both upper sides set its axis.
			if (u == 0)
				PTMBlock.setBlock(b13, mnd, world, x0, y0 + 1, z0);

			if (u == 1)
				PTMBlock.replaceState(b11, world, x0, y0, z0);

			if (xu == 2 && nxu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if (zu == 2 && nzu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, s);
		} else if (m == 11) {
			// An 11 takes the axis of the arm pair above it and falls back to a 10 when nothing is
			// above.
			if (xu == 2 && nxu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if (zu == 2 && nzu == 2)
				PTMBlock.setDirection(world, x0, y0, z0, s);

			if (u == 0)
				PTMBlock.replaceState(b10, world, x0, y0, z0);

			// An 11 with an arm on only one upper side of its own axis becomes a 7. The mnd checks
			// keep x-side arms from affecting a z-facing part and the reverse.
			if (xu == 0 && nxu != 0 && (mnd == e || mnd == w))
				PTMBlock.replaceState(b7, world, x0, y0, z0);
			else if (xu != 0 && nxu == 0 && (mnd == e || mnd == w))
				PTMBlock.replaceState(b7, world, x0, y0, z0);
			else if (zu != 0 && nzu == 0 && (mnd == n || mnd == s))
				PTMBlock.replaceState(b7, world, x0, y0, z0);
			else if (zu == 0 && nzu != 0 && (mnd == n || mnd == s))
				PTMBlock.replaceState(b7, world, x0, y0, z0);
		} else if (m == 12) {
			if (nxz == 8 && nz == 2)
				PTMBlock.setDirection(world, x0, y0, z0, n);
			else if (nxnz == 8 && x == 2)
				PTMBlock.setDirection(world, x0, y0, z0, e);
			else if (xnz == 8 && nx == 2)
				PTMBlock.setBlock(b3, w, world, x0, y0, z0);
			else if (xnz == 8 && z == 2)
				PTMBlock.setDirection(world, x0, y0, z0, s);
			else if (xz == 8 && nz == 2)
				PTMBlock.setBlock(b3, n, world, x0, y0, z0);
			else if (xz == 8 && nx == 2)
				PTMBlock.setDirection(world, x0, y0, z0, w);
			else if (nxnz == 8 && z == 2)
				PTMBlock.setBlock(b3, s, world, x0, y0, z0);
			else if (nxz == 8 && x == 2)
				PTMBlock.setBlock(b3, e, world, x0, y0, z0);
			else if (nxz == 2 || nxnz == 2 || xnz == 2 || xz == 2)
				PTMBlock.setBlock(b8, world, x0, y0, z0);
		} else if (m == 13) {
			// Same corner detection as for arms, but the -x+z case gives w here where the arm
			// rules give s.
			if (x != 0 && z != 0 && nx == 0 && nz == 0) {
				if (!isSign(world, x0 + 1, y0, z0) && !isSign(world, x0, y0, z0 + 1))
					PTMBlock.setBlock(b9, e, world, x0, y0, z0);
			} else if (nx != 0 && nz != 0 && x == 0 && z == 0) {
				if (!isSign(world, x0 - 1, y0, z0) && !isSign(world, x0, y0, z0 - 1)) {
					PTMBlock.setBlock(b9, w, world, x0, y0, z0);
				}
			} else if (nx != 0 && z != 0 && x == 0 && nz == 0) {
				if (!isSign(world, x0 - 1, y0, z0) && !isSign(world, x0, y0, z0 + 1))
					PTMBlock.setBlock(b9, w, world, x0, y0, z0);
			} else if (x != 0 && nz != 0 && nx == 0 && z == 0) {
				if (!isSign(world, x0 + 1, y0, z0) && !isSign(world, x0, y0, z0 - 1))
					PTMBlock.setBlock(b9, world, x0, y0, z0);
			}

			// A 13 with no part or foreign block below is removed. Otherwise it copies the facing
			// of the part below.
			if (d == 0)
				PTMBlock.setBlock(b0, world, x0, y0, z0);

			if (mnd != PTMBlock.getDirection(world, x0, y0 - 1, z0))
				PTMBlock.setDirection(world, x0, y0, z0, PTMBlock.getDirection(world, x0, y0 - 1, z0));

			// The 13 also rewrites the part below it: arms on both sides make that part a 10, and
			// an arm on only one side with the other three sides empty makes it a 6.
			if (nx == 2 && x == 2)
				PTMBlock.replaceState(b10, world, x0, y0 - 1, z0);
			else if (nz == 2 && z == 2)
				PTMBlock.replaceState(b10, world, x0, y0 - 1, z0);

			if (nx == 2 && x == 0 && nz == 0 && z == 0)
				PTMBlock.replaceState(b6, world, x0, y0 - 1, z0);
			else if (nx == 0 && x == 2 && nz == 0 && z == 0)
				PTMBlock.replaceState(b6, world, x0, y0 - 1, z0);
			else if (nz == 2 && z == 0 && nx == 0 && x == 0)
				PTMBlock.replaceState(b6, world, x0, y0 - 1, z0);
			else if (nz == 0 && z == 2 && nx == 0 && x == 0)
				PTMBlock.replaceState(b6, world, x0, y0 - 1, z0);

			// Three occupied sides make a T and four make a cross, without the sign checks the arm
			// rules use.
			if (x != 0 && nx == 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b5, e, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z != 0 && nz == 0)
				PTMBlock.setBlock(b5, s, world, x0, y0, z0);
			else if (x == 0 && nx != 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b5, w, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z == 0 && nz != 0)
				PTMBlock.setBlock(b5, n, world, x0, y0, z0);
			else if (x != 0 && nx != 0 && z != 0 && nz != 0)
				PTMBlock.setBlock(b4, n, world, x0, y0, z0);
		} else if (m == 14) {
			// A 14 with no neighbouring arm becomes a post. Otherwise, with no post above, it
			// becomes an arm.
			if ((x != 2 && nx != 2 && z != 2 && nz != 2))
				PTMBlock.setBlock(b1, world, x0, y0, z0);
			else if (u != 1)
				PTMBlock.setBlock(b2, world, x0, y0, z0);
		} else if (m == 15) {
			// A 15 becomes a post once the block below is no longer any class_2482, whatever its
			// field_11501 value.
			if (!(sd.method_26204() instanceof class_2482))
				PTMBlock.setBlock(b1, world, x0, y0, z0);
		} else if (m == 16) {
			class_2248 below = sd.method_26204();
			// When the block below a 16 is a class_2189, a post is written both there and here,
			// filling the block the 16's shape reached down into.
			if ((Object) below instanceof class_2189) {
				PTMBlock.setBlock(b1, mnd, world, x0, y0 - 1, z0);
				PTMBlock.setBlock(b1, mnd, world, x0, y0, z0);
			}
		}

		// Runs after every branch: a part that is not already a diagonal, with diagonals on two
		// opposite corners, becomes a diagonal taking the +x corner's facing.
		if (m != 8) {
			if (nxnz == 8 && xz == 8)
				PTMBlock.setBlock(b8, PTMBlock.getDirection(world, x0 + 1, y0, z0 + 1), world, x0, y0, z0);
			else if (xnz == 8 && nxz == 8)
				PTMBlock.setBlock(b8, PTMBlock.getDirection(world, x0 + 1, y0, z0 - 1), world, x0, y0, z0);
		}
	}

	@Override
	public boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluid) {
		int s = (int) state.method_11654(STATE);
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();
		class_2338 secondPos = null;
		// The 13 looks at the position where the 6 and 10 rules place their 13's partner. The 6/10
		// branch looks one up for the 13.
		if (s == 13) {
			secondPos = pos.method_10074();
			int secondState = state(level.method_8320(secondPos));
			if (secondState != 6 && secondState != 10)
				secondPos = null;
		} else if (s == 6 || s == 10) {
			secondPos = pos.method_10084();
			int secondState = state(level.method_8320(secondPos));
			if (secondState != 13)
				secondPos = null;
		}

		if (secondPos != null) {
			addManualBreakPosition(level, pos);
			addManualBreakPosition(level, secondPos);
			PTMBlock.destroy(level, secondPos, true);
		}
		try {
			// Posts, arms and diagonals also take any Sign on their four diagonal corners with
			// them. The side positions are not checked here.
			if (s == 1 || s == 2 || s == 8) {
				if (PTMBlock.getBlock(level, x + 1, y, z + 1) instanceof Sign)
					PTMBlock.destroy(level, x + 1, y, z + 1, true);
				if (PTMBlock.getBlock(level, x + 1, y, z - 1) instanceof Sign)
					PTMBlock.destroy(level, x + 1, y, z - 1, true);
				if (PTMBlock.getBlock(level, x - 1, y, z + 1) instanceof Sign)
					PTMBlock.destroy(level, x - 1, y, z + 1, true);
				if (PTMBlock.getBlock(level, x - 1, y, z - 1) instanceof Sign)
					PTMBlock.destroy(level, x - 1, y, z - 1, true);
			}
			return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
		} finally {
			removeManualBreakPosition(level, pos);
			if (secondPos != null)
				removeManualBreakPosition(level, secondPos);
		}
	}

	/**
	 * Narrower than the attachment list in state(): only signs and the three light types block
	 * corner, T and cross formation. Semaphore, DepartureBoard and class_2246.field_10499 do not.
	 */
	private static boolean isSign(class_1936 world, double x0, double y0, double z0) {
		class_2248 b = PTMBlock.getBlock(world, x0, y0, z0);
		return b instanceof Sign || b instanceof TrafficLight || b instanceof TrolleybusJunctionLight || b instanceof CompactTramTrafficLight;
	}

    /**
     * Values 1 through 16. Every number tested or written in correctPlacement and returned for
     * parts by state() falls in this range.
     */
    public static final class_2758 STATE = class_2758.method_11867("state", 1, 16);
}
