/*
 * Handles a wrench interaction with a departure board that can span a left and a right position.
 * Without alt, the wrench flips the left block's ON property and copies the new value to the right
 * block when it is a separate block of the same kind. Switching on also schedules a follow-up on
 * the left block. With alt, it opens the configuration menu, whose title carries the position for
 * the screen to parse. Without the technical wrench in the main hand, nothing changes.
 */
package com.lanravel.ptm2.objects.blockentities.departure_board;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class DepartureBoardServreboundPacket implements ServerSideHandler {

    private final class_2338 leftPos;
    private final class_2338 rightPos;
    private final boolean alt;

    public DepartureBoardServreboundPacket(class_2338 leftPos, class_2338 rightPos, boolean alt) {
        this.leftPos = leftPos;
        this.rightPos = rightPos;
        this.alt = alt;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, leftPos, rightPos, alt);
    }

    /**
     * The block at leftPos must carry DepartureBoard.ON, because the toggle branch reads that
     * property from it without checking first.
     */
    public static void handle(class_1657 entity, class_2338 leftPos, class_2338 rightPos, boolean alt) {
        class_1937 level = entity.method_37908();
        int x = leftPos.method_10263();
        int y = leftPos.method_10264();
        int z = leftPos.method_10260();
        if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity) && !alt) {
            class_2680 left = PTMBlock.getBlockState(level, x, y, z);
            class_2680 right = PTMBlock.getBlockState(level, rightPos.method_10263(), rightPos.method_10264(),
                    rightPos.method_10260());
            boolean isOnLeft = left.method_11654(DepartureBoard.ON);
            boolean hasRight = right.method_26204().equals(left.method_26204());

            boolean newOn = !isOnLeft;
            PTMWorld.playSoundB(ModSounds.BUTTON_SWITCH.get(), level, x, y, z);
            PTMBlock.replaceState(left.method_11657(DepartureBoard.ON, newOn), level, x, y, z);

            // The right half is switched only when it is a different position holding the same
            // block as the left. A single-block board, or a neighbour of another kind, is left
            // alone.
            if (!rightPos.equals(leftPos) && hasRight) {
                PTMBlock.replaceState(
                        right.method_11657(DepartureBoard.ON, newOn),
                        level, rightPos.method_10263(), rightPos.method_10264(), rightPos.method_10260());
            }
            // Only switching on queues a follow-up through method_39279 on the left position,
            // after 30.
            if (newOn) {
                level.method_39279(leftPos, left.method_26204(), 30);
            }
        } else if (PTMEntity.itemInMainHand(ModItems.TECHNICAL_WRENCH.get(), entity) && alt) {
            // Uses menu id 621 and a title such as "pos=10,64,-3", which DepartureBoardScreen's
            // constructor splits at "=".
            PTMScreen.open(new DepartureBoardMenu(621, entity.method_31548()), entity, x, y, z, "pos=" + x + "," + y + "," + z);
        }
    }
}
