/*
 * Defines a two-block-wide departure board: the half placed by the player is the left half, and it
 * places its right partner itself. When placed, the board takes its rotation from the player's yaw
 * and decides whether it hangs on a street post, on a wall or free. The left half alone drives the
 * display: its scheduled tick refreshes the block entity while ON is set. Interaction sends both
 * halves' positions to the server, and removing either half clears the other one.
 */
package com.lanravel.ptm2.objects.blockentities.departure_board;

import com.mojang.serialization.MapCodec;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.objects.blocks.PlatformEdgeScreen;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

public class DepartureBoard extends class_2237 {
    /**
     * Shared with PTMBlock so Rotation8, Positions and PTMBlock.box read the same property.
     */
    public final static class_2758 ROTATION = PTMBlock.ROTATION;
    public final static class_2746 LEFT = class_2746.method_11825("left");
    public final static class_2746 WALL = class_2746.method_11825("wall");
    public final static class_2746 POST = class_2746.method_11825("post");
    public final static class_2746 ON = class_2746.method_11825("on");

    public DepartureBoard() {
        this(PlatformBlock.properties(class_2246.field_10033).method_9626(class_2498.field_11537).method_9629(1, 10).method_22488());
    }

    private DepartureBoard(class_4970.class_2251 properties) {
        super(properties);
        // Defaults to a free-standing, switched-off left half at rotation 0, so a plain placement
        // starts as the half that owns the display.
        method_9590(field_10647.method_11664().method_11657(LEFT, true).method_11657(WALL, false).method_11657(POST, false).method_11657(ON, false).method_11657(ROTATION, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(DepartureBoard::new);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The block one step ahead of the player's facing is the mounting surface, and it is
        // tested in order: a street post sets POST, while a solid block, a platform edge screen or
        // glass sets WALL.
        boolean wall = false, post = false;
        class_1937 level = context.method_8045();
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        class_2338 back = Positions.front(context.method_8037(), rot);
        if (PTMBlock.isStreetpost(level, back.method_10263(), back.method_10264(), back.method_10260())) {
            post = true;
        } else if (PTMBlock.isSolid(level, back.method_10263(), back.method_10264(), back.method_10260())) {
            wall = true;
        } else if (PTMBlock.getBlock(level, back.method_10263(), back.method_10264(), back.method_10260()) instanceof PlatformEdgeScreen) {
            wall = true;
        } else if (PlatformBlock.isGlass(PTMBlock.getBlock(level, back.method_10263(), back.method_10264(), back.method_10260()))) {
            wall = true;
        }
        // With nothing behind to mount on, a solid block above still allows a hanging board;
        // otherwise the default state of class_2246.field_10124 is returned instead of a board.
        if (wall || post || PTMBlock.isSolid(level, x, y + 1, z))
            return method_9564().method_11657(ROTATION, rot).method_11657(WALL, wall).method_11657(POST, post);
        else
            return class_2246.field_10124.method_9564();

    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property set with method_11657 anywhere in this class must be registered here, or
        // setting it would fail.
        builder.method_11667(new class_2769[]{ROTATION, WALL, POST, LEFT, ON});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        int rot = state.method_11654(ROTATION);
        // Big boards reach down to y = -4 instead of 5; only the depth band changes with the
        // mount: post 19–22, wall 13–16, free 5–10, before PTMBlock.box applies offset and
        // rotation.
        boolean big = state.method_26204().equals(ModBlocks.BIG_DEPARTURE_BOARD.get());
        if (state.method_11654(POST))
            return PTMBlock.box(0, big ? -4.0D : 5.0D, 19D, 16D, 16D, 22D, 0, 0, 16, 16, offset, rot);
        else if (state.method_11654(WALL))
            return PTMBlock.box(0, big ? -4.0D : 5.0D, 13D, 16D, 16D, 16D, 0, 0, 16, 16, offset, rot);
        else
            return PTMBlock.box(0, big ? -4.0D : 5.0D, 5D, 16D, 16D, 10D, 0, 0, 16, 16, offset, rot);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Only the left half answers field_11458; the right half answers field_11455.
        if (state.method_11654(LEFT))
            return class_2464.field_11458;
        else
            return class_2464.field_11455;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        int rot = Rotation8.get(state);
        class_2338 right = Positions.right(pos, rot);

        // Runs for each added board; the block-type check keeps an existing partner from being
        // overwritten. The copy is placed with LEFT false, so its own call here does nothing and
        // placement does not recurse.
        if (PTMBlock.getBlock(level, right) != state.method_26204()) {
            if (state.method_11654(LEFT)) {
                PTMBlock.setBlock(state.method_11657(LEFT, false)
                                .method_11657(ON, state.method_11654(ON))
                                .method_11657(WALL, state.method_11654(WALL))
                                .method_11657(POST, state.method_11654(POST))
                                .method_11657(ROTATION, state.method_11654(ROTATION))
                        , level, right);
            }
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Right halves do no work on ticks; the left half owns the refresh.
        if (!state.method_11654(LEFT)) return;
        if (level.method_8321(pos) instanceof DepartureBoardBlockEntity blockEntity)
            blockEntity.refresh(level, pos, state);

        // Reschedules itself every 40 ticks only while the block at pos is still this board and
        // the ticked state had ON set, so switching off ends the loop.
        if (level.method_8320(pos).method_26204() == this)
            if (state.method_11654(ON))
                level.method_39279(pos, this, 40);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the client reads the alt key and builds the packet; the server side just returns
        // field_5811.
        if (PTMWorld.isClient(level)) {
            boolean alt = ModKeys.KeyEventListener.alt();
            int d = Rotation8.get(state);

            // Works from either half: clicking the right half (LEFT false) finds the left one
            // through Positions.left, so the packet always carries the left position first.
            class_2338 leftPos = state.method_11654(LEFT) ? pos : Positions.left(pos, d);
            class_2338 rightPos = state.method_11654(LEFT) ? Positions.right(pos, d) : pos;

            new DepartureBoardServreboundPacket(leftPos, rightPos, alt).sendToServer();
            // Besides sending the packet, the same handler runs locally with the same arguments.
            DepartureBoardServreboundPacket.handle(player, leftPos, rightPos, alt);

            return class_1269.field_5812;
        } else return class_1269.field_5811;
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 levelIn, class_2338 pos) {
        class_2586 tileEntity = levelIn.method_8321(pos);
        // Gives null when the block entity is missing or is no class_3908.
        return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Both halves get a block entity, though only the left one is refreshed and rendered.
        return new DepartureBoardBlockEntity(pos, state);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Skipped when only properties change (e.g. ON toggled), so the partner half survives
        // state updates.
        if (state.method_26204() != newState.method_26204()) {
            class_2586 tileentity = level.method_8321(pos);
            if (tileentity instanceof DepartureBoardBlockEntity) {
                level.method_8544(pos);
                level.method_8455(pos, this);
            }
            int dir = Rotation8.get(state);
            // The partner lies to the right of a left half and to the left of a right half;
            // clearing it makes breaking either half remove the whole board.
            if (state.method_11654(LEFT)) {
                class_2338 right = Positions.right(pos, dir);
                PTMBlock.setToAir(level, right);
            } else {
                class_2338 left = Positions.left(pos, dir);
                PTMBlock.setToAir(level, left);
            }
        }
    }
}
