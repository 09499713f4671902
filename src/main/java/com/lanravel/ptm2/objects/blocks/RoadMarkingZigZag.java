/*
 * Zigzag road marking that keeps neighbouring pieces alternating. On placement, and on wrench use
 * through update, a piece whose neighbour along the axis for its rotation has the same rotation is
 * flipped to the opposite rotation, which differs by 4. Placement also sets TEMPORARY. Two
 * main-hand items set that flag and a third clears it. The outline is a thin box two blocks long,
 * lowered half a block on slabs.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class RoadMarkingZigZag extends RoadMarking {
    /* state */
    @Override
    public class_2680 method_9605(class_1750 context) {
        // An air state from the parent means placement was refused, so it is returned untouched.
        class_2680 baseState = super.method_9605(context);
        if (baseState.method_26204().equals(class_2246.field_10124)) return baseState;

        class_1936 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        int rot = baseState.method_11654(ROTATION);

        // Rotations 0 and 4 check the z neighbours, 2 and 6 the x neighbours, and odd rotations
        // one diagonal. A neighbour with the same rotation flips this piece to the opposite one.
        // Example: placing at rotation 0 with a zigzag at z+1 also at 0 gives 4. Only the first
        // matching branch applies, and non-zigzag neighbours count as -1, which never matches.
        if (rot == 0 && (pieceRotation(level, x, y, z + 1) == 0 || pieceRotation(level, x, y, z - 1) == 0))
            rot = 4;
        else if (rot == 6 && (pieceRotation(level, x + 1, y, z) == 6 || pieceRotation(level, x - 1, y, z) == 6))
            rot = 2;
        else if (rot == 4 && (pieceRotation(level, x, y, z + 1) == 4 || pieceRotation(level, x, y, z - 1) == 4))
            rot = 0;
        else if (rot == 2 && (pieceRotation(level, x + 1, y, z) == 2 || pieceRotation(level, x - 1, y, z) == 2))
            rot = 6;
        else if (rot == 1 && (pieceRotation(level, x + 1, y, z - 1) == 1 || pieceRotation(level, x - 1, y, z + 1) == 1))
            rot = 5;
        else if (rot == 7 && (pieceRotation(level, x + 1, y, z + 1) == 7 || pieceRotation(level, x - 1, y, z - 1) == 7))
            rot = 3;
        else if (rot == 5 && (pieceRotation(level, x + 1, y, z - 1) == 5 || pieceRotation(level, x - 1, y, z + 1) == 5))
            rot = 1;
        else if (rot == 3 && (pieceRotation(level, x + 1, y, z + 1) == 3 || pieceRotation(level, x - 1, y, z - 1) == 3))
            rot = 7;

        // Every newly placed piece starts with TEMPORARY set to true.
        return baseState
                .method_11657(ROTATION, rot)
                .method_11657(TEMPORARY, true);
    }

    /* shape */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 access, class_2338 pos, class_3726 context) {
        boolean slab = state.method_11654(SLAB);
        // Spans -16 to 32 in x and 0 to 16 in z, 0.1 high. It is lowered by 0.5 on slabs and
        // turned by ROTATION inside PTMBlock.box.
        return PTMBlock.box(
                -16, 0, 0,
                32, 0.1, 16,
                -5, -5, 21, 21,
                new class_243(0, slab ? -0.5 : 0, 0),
                state.method_11654(ROTATION));
    }

    /**
     * The rotation of the zigzag piece at x, y, z; -1 for any other block, which pairs with none.
     */
    private static int pieceRotation(class_1922 level, int x, int y, int z) {
        class_2680 state = PTMBlock.getBlockState(level, x, y, z);
        return state.method_26204() instanceof RoadMarkingZigZag ? Rotation8.get(state) : -1;
    }

    private static void update(class_2680 state, class_1937 level, class_2338 pos) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Applies the same flip table as method_9605, starting from the rotation of the passed
        // state instead of a placement context.
        int rot = Rotation8.get(state);
        int prevRot = rot;

        if (rot == 0 && (pieceRotation(level, x, y, z + 1) == 0 || pieceRotation(level, x, y, z - 1) == 0))
            rot = 4;
        else if (rot == 6 && (pieceRotation(level, x + 1, y, z) == 6 || pieceRotation(level, x - 1, y, z) == 6))
            rot = 2;
        else if (rot == 4 && (pieceRotation(level, x, y, z + 1) == 4 || pieceRotation(level, x, y, z - 1) == 4))
            rot = 0;
        else if (rot == 2 && (pieceRotation(level, x + 1, y, z) == 2 || pieceRotation(level, x - 1, y, z) == 2))
            rot = 6;
        else if (rot == 1 && (pieceRotation(level, x + 1, y, z - 1) == 1 || pieceRotation(level, x - 1, y, z + 1) == 1))
            rot = 5;
        else if (rot == 7 && (pieceRotation(level, x + 1, y, z + 1) == 7 || pieceRotation(level, x - 1, y, z - 1) == 7))
            rot = 3;
        else if (rot == 5 && (pieceRotation(level, x + 1, y, z - 1) == 5 || pieceRotation(level, x - 1, y, z + 1) == 5))
            rot = 1;
        else if (rot == 3 && (pieceRotation(level, x + 1, y, z + 1) == 3 || pieceRotation(level, x - 1, y, z - 1) == 3))
            rot = 7;

        // Writes only if the rotation changed and the target position still holds a zigzag, so
        // other blocks are never overwritten.
        if (prevRot != rot && PTMBlock.getBlock(level, x, y, z) instanceof RoadMarkingZigZag) {
            PTMBlock.setBlock(
                    state.method_11657(ROTATION, rot),
                    level, x, y, z
            );
        }
    }

    /* interaction */
    @Override
    protected class_9062 method_55765(class_1799 itemStack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Delegates to use and converts its result for the item-use path.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // Two items mark the piece TEMPORARY and a third clears the flag. Each plays the paint
        // sound and returns SUCCESS.
        if (PTMEntity.itemInMainHand(class_1802.field_8192, player) ||
                PTMEntity.itemInMainHand(class_1802.field_8492, player)) {
            PTMBlock.setBlock(state.method_11657(TEMPORARY, true), level, pos);
            PTMWorld.playSoundB(ModSounds.PAINT_PLACE.get(), level, x, y, z);
            return class_1269.field_5812;
        } else if (PTMEntity.itemInMainHand(class_1802.field_8446, player)) {
            PTMBlock.setBlock(state.method_11657(TEMPORARY, false), level, pos);
            PTMWorld.playSoundB(ModSounds.PAINT_PLACE.get(), level, x, y, z);
            return class_1269.field_5812;
        } else if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), player)) {
            // With the wrench, a piece at rotation 0 with a zigzag beside it on x is set to
            // rotation 6. The clicked position and both x neighbours are then re-run through
            // update, each time with the state passed in here.
            if (Rotation8.get(state) == 0 && (
                    PTMBlock.getBlock(level, x + 1, y, z) instanceof RoadMarkingZigZag ||
                            PTMBlock.getBlock(level, x - 1, y, z) instanceof RoadMarkingZigZag ))
                PTMBlock.setBlock(
                        state.method_11657(ROTATION, 6),
                        level, x, y, z
                );
            update(state, level, pos);
            update(state, level, new class_2338(x + 1, y, z));
            update(state, level, new class_2338(x - 1, y, z));
        }

        // The wrench path, and any other item, ends with PASS.
        return class_1269.field_5811;
    }
}
