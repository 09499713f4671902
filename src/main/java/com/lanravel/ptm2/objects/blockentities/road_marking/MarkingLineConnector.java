/*
 * Draws the painted strokes for one road-marking block so that it visually joins nearby
 * connectable markings. connect reads the block's paint properties and rotation, probes its eight
 * neighbours, and builds an eight-bit mask indexed by absolute direction. The mask is then pruned
 * in three stages. First, straight runs are found. Next, side links into a neighbouring straight
 * run are dropped. Last, odd-index links next to an already connected index are dropped. The
 * surviving bits become relative flags, and for each lane offset the strokes go to TextureRenderer
 * in two passes: one for back and side directions, and one for forward directions.
 */
package com.lanravel.ptm2.objects.blockentities.road_marking;

import com.lanravel.ptm2.core.properties.PaintConditions;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.TextureRenderer;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class MarkingLineConnector {
    /**
     * These are lane offsets along x for two-line markings. The WIDE pair sits 0.15 further out
     * and is used only when dashId is 3.
     */
    private static final class_243 OFFSET_MAIN = new class_243(0.2, 0, 0);
    private static final class_243 OFFSET_SECOND = new class_243(-0.2, 0, 0);
    private static final class_243 OFFSET_MAIN_WIDE = new class_243(0.35, 0, 0);
    private static final class_243 OFFSET_SECOND_WIDE = new class_243(-0.35, 0, 0);

    /**
     * connect iterates these arrays directly and never copies them, so it can tell the lanes apart
     * by reference with offset == OFFSET_MAIN.
     */
    private static final class_243[] SINGLE_OFFSET = {class_243.field_1353};
    private static final class_243[] DOUBLE_OFFSET = {OFFSET_MAIN, OFFSET_SECOND};

    /**
     * The class is a static utility and is never instantiated.
     */
    private MarkingLineConnector() {
    }

    /**
     * dashId selects the line style. The values 1, 2 and 3 draw two lanes, and any other value
     * draws one centred lane; dashId 3 also splits the temporary look and the widths between the
     * two lanes. A neighbour counts only when RoadMarking.connectableTypeAt accepts it for this
     * block's temporary flag.
     */
    public static void connect(int dashId, class_1937 level, class_2338 pos, class_2680 state, class_4587 poseStack, class_4597 bufferSource, int combinedLight) {
        PaintConditions condition = state.method_11654(RoadMarking.CONDITION);
        boolean temporary = state.method_11654(RoadMarking.TEMPORARY);
        boolean slab = state.method_11654(RoadMarking.SLAB);
        RoadMarking.type(state.method_26204());

        int rotation = Rotation8.get(state);
        int rotationDegrees = (int) Rotation8.deg(state);

        class_243[] offsets = switch (dashId) {
            case 3, 2, 1 -> DOUBLE_OFFSET;
            default -> SINGLE_OFFSET;
        };

        // Each probe reads the block state at a neighbour placed relative to the marking's
        // rotation and asks RoadMarking whether that neighbour can join.
        class_2338 leftPos = Positions.left(pos, rotation);
        class_2680 leftState = level.method_8320(leftPos);
        boolean left = RoadMarking.connectableTypeAt(level, leftPos, leftState, temporary);

        class_2338 rightPos = Positions.right(pos, rotation);
        class_2680 rightState = level.method_8320(rightPos);
        boolean right = RoadMarking.connectableTypeAt(level, rightPos, rightState, temporary);

        class_2338 frontPos = Positions.front(pos, rotation);
        class_2680 frontState = level.method_8320(frontPos);
        boolean forward = RoadMarking.connectableTypeAt(level, frontPos, frontState, temporary);

        class_2338 leftFrontPos = Positions.leftFront(pos, rotation);
        class_2680 leftFrontState = level.method_8320(leftFrontPos);
        boolean leftDiag = RoadMarking.connectableTypeAt(level, leftFrontPos, leftFrontState, temporary);

        class_2338 rightFrontPos = Positions.rightFront(pos, rotation);
        class_2680 rightFrontState = level.method_8320(rightFrontPos);
        boolean rightDiag = RoadMarking.connectableTypeAt(level, rightFrontPos, rightFrontState, temporary);

        class_2338 leftBackPos = Positions.leftBack(pos, rotation);
        class_2680 leftBackState = level.method_8320(leftBackPos);
        boolean leftDiagBack = RoadMarking.connectableTypeAt(level, leftBackPos, leftBackState, temporary);

        class_2338 rightBackPos = Positions.rightBack(pos, rotation);
        class_2680 rightBackState = level.method_8320(rightBackPos);
        boolean rightDiagBack = RoadMarking.connectableTypeAt(level, rightBackPos, rightBackState, temporary);

        class_2338 backPos = Positions.universal(pos, 0, 0, -1, rotation);
        class_2680 backState = level.method_8320(backPos);
        boolean back = RoadMarking.connectableTypeAt(level, backPos, backState, temporary);

        // Relative flags become absolute bits: the neighbour k steps right of forward sets bit
        // (rotation + k) % 8. For example, with rotation 2 the right neighbour sets bit 4 and the
        // left one sets bit 0, since 8 % 8 is 0.
        int mask = 0;
        if (forward) mask |= 1 << rotation;
        if (rightDiag) mask |= 1 << ((rotation + 1) % 8);
        if (right) mask |= 1 << ((rotation + 2) % 8);
        if (rightDiagBack) mask |= 1 << ((rotation + 3) % 8);
        if (back) mask |= 1 << ((rotation + 4) % 8);
        if (leftDiagBack) mask |= 1 << ((rotation + 5) % 8);
        if (left) mask |= 1 << ((rotation + 6) % 8);
        if (leftDiag) mask |= 1 << ((rotation + 7) % 8);

        // Bit d of opposites is set when both d and d+4 are connected, meaning a straight line
        // passes through this block. For example, mask 0x11 gives (0x110 | 0x01) & 0x11 = 0x11,
        // while mask 0x05 gives 0.
        int opposites = mask & ((mask << 4) | (mask >> 4)) & 0xFF;
        int straightMask = opposites;
        // Each connected direction is also marked straight when the block two steps out in that
        // direction is connectable, so a run that continues past the neighbour counts as straight
        // even without an opposite partner.
        for (int direction = 0; direction < 8; direction++) {
            int dirMask = 1 << direction;
            if ((mask & dirMask) == 0 || (straightMask & dirMask) != 0) continue;
            class_2338 nextPos = Positions.front(pos, direction, 2);
            class_2680 nextState = level.method_8320(nextPos);
            if (RoadMarking.connectableTypeAt(level, nextPos, nextState, temporary)) {
                straightMask |= dirMask;
            }
        }

        int sanitizedMask = mask;
        // This stage runs only when a straight pair passes through this block. A non-straight link
        // is removed if the neighbour it points to has its own opposite pair, which stops a side
        // branch from joining another straight line; the neighbour's scan includes this block
        // itself.
        if (opposites != 0) {
            for (int direction = 0; direction < 8; direction++) {
                int dirMask = 1 << direction;
                if ((sanitizedMask & dirMask) == 0 || (straightMask & dirMask) != 0) continue;
                class_2338 linkPos = Positions.front(pos, direction);
                int linkMask = 0;
                for (int linkDirection = 0; linkDirection < 8; linkDirection++) {
                    class_2338 candidatePos = Positions.front(linkPos, linkDirection);
                    class_2680 candidateState = level.method_8320(candidatePos);
                    if (RoadMarking.connectableTypeAt(level, candidatePos, candidateState, temporary)) {
                        linkMask |= 1 << linkDirection;
                    }
                }
                int linkOpposites = linkMask & ((linkMask << 4) | (linkMask >> 4)) & 0xFF;
                if (linkOpposites != 0) {
                    sanitizedMask &= ~dirMask;
                }
            }
        }

        // Only odd indices 1, 3, 5 and 7 are checked here. A non-straight link at one of them is
        // dropped when the raw mask has either adjacent index set; for example, bit 3 goes if bit
        // 2 or bit 4 was connected. Because the raw mask is used, a neighbour removed in the stage
        // above still suppresses the link.
        for (int direction = 1; direction < 8; direction += 2) {
            int dirMask = 1 << direction;
            if ((sanitizedMask & dirMask) == 0 || (straightMask & dirMask) != 0) continue;
            int straightSupport = (1 << ((direction + 7) % 8)) | (1 << ((direction + 1) % 8));
            if ((mask & straightSupport) != 0) {
                sanitizedMask &= ~dirMask;
            }
        }

        // The relative flags are re-read from the pruned mask, so the drawing below ignores every
        // link removed above, and connections counts only the surviving links.
        forward = (sanitizedMask & (1 << rotation)) != 0;
        rightDiag = (sanitizedMask & (1 << ((rotation + 1) % 8))) != 0;
        right = (sanitizedMask & (1 << ((rotation + 2) % 8))) != 0;
        rightDiagBack = (sanitizedMask & (1 << ((rotation + 3) % 8))) != 0;
        back = (sanitizedMask & (1 << ((rotation + 4) % 8))) != 0;
        leftDiagBack = (sanitizedMask & (1 << ((rotation + 5) % 8))) != 0;
        left = (sanitizedMask & (1 << ((rotation + 6) % 8))) != 0;
        leftDiag = (sanitizedMask & (1 << ((rotation + 7) % 8))) != 0;
        int connections = Integer.bitCount(sanitizedMask);

        for (class_243 offset : offsets) {
            boolean plasticTemp;
            boolean tempConnectionEnds;
            boolean paintSecondPass;
            // With dashId 3 the two lanes differ: the main lane uses the temporary look in its
            // first pass, and the second lane uses it in its second pass. Otherwise both passes
            // follow the block's temporary property.
            boolean usePlasticOffsets = dashId == 3;
            if (usePlasticOffsets) {
                plasticTemp = offset == OFFSET_MAIN;
                tempConnectionEnds = offset == OFFSET_SECOND;
            } else {
                plasticTemp = temporary;
                tempConnectionEnds = temporary;
            }
            // The second pass runs on every lane for dashId 0, 1 and 3, only on the second lane
            // for dashId 2, and never for other values.
            paintSecondPass = switch (dashId) {
                case 3, 1, 0 -> true;
                case 2 -> offset == OFFSET_SECOND;
                default -> false;
            };

            class_243 editingOffset = offset;
            class_243 nextEditingOffset = offset;
            // For dashId 3 each lane uses the wide offset in one pass. The main lane draws its
            // first pass at 0.2 and its second at 0.35; the second lane draws its first pass at
            // -0.35 and its second at -0.2.
            if (usePlasticOffsets) {
                if (offset == OFFSET_MAIN) {
                    editingOffset = OFFSET_MAIN;
                    nextEditingOffset = OFFSET_MAIN_WIDE;
                } else {
                    editingOffset = OFFSET_SECOND_WIDE;
                    nextEditingOffset = OFFSET_SECOND;
                }
            }

            // ОСНОВНЫЕ ТЕКСТУРЫ

            if (leftDiagBack) {
                // The first pass draws back and side links, each angled from rotationDegrees:
                // back-left at +45, back-right at -45, left at +90 and right at -90.
                TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, plasticTemp, slab, rotationDegrees + 45, editingOffset, combinedLight);
            }
            if (rightDiagBack) {
                TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, plasticTemp, slab, rotationDegrees - 45, editingOffset, combinedLight);
            }
            if (left) {
                TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, plasticTemp, slab, rotationDegrees + 90, editingOffset, combinedLight);
            }
            if (right) {
                TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, plasticTemp, slab, rotationDegrees - 90, editingOffset, combinedLight);
            }
            // The straight back stroke also serves as a fallback. It is still drawn when there is
            // no back-side or side link and at most one connection, for example for an isolated
            // block or one joined only forward.
            if (back || connections <= 1 && !leftDiagBack && !rightDiagBack && !left && !right) {
                TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, plasticTemp, slab, rotationDegrees, editingOffset, combinedLight);
            }

            //ПРОТИВОПОЛОЖНЫЕ ТЕКСТУРЫ

            if (paintSecondPass) {
                // The second pass draws forward links at +135, -135 and -180 degrees. The same
                // fallback draws the forward stroke here, so an unconnected block gets both
                // halves.
                if (leftDiag) {
                    TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, tempConnectionEnds, slab, rotationDegrees + 135, nextEditingOffset, combinedLight);
                }
                if (rightDiag) {
                    TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, tempConnectionEnds, slab, rotationDegrees - 135, nextEditingOffset, combinedLight);
                }
                if (forward || connections <= 1 && !leftDiag && !rightDiag && !left && !right) {
                    TextureRenderer.renderMarkingTexture(poseStack, bufferSource, condition, tempConnectionEnds, slab, rotationDegrees - 180, nextEditingOffset, combinedLight);
                }
            }
        }
    }
}
