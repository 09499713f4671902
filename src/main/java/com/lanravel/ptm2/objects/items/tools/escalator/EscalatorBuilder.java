/*
 * Lays out a straight escalator between two block positions. canPave checks the start and end
 * points and the player's facings, and reports the first problem found as a chat message. pave
 * then places indicators, side walls, base blocks, belts and a handrail into the level row by row.
 * showVisualizers draws client-side guide lines for the pending run. The packet handler only calls
 * pave after canPave returns true for the same start, end and stored start yaw, so pave does no
 * checking of its own. Both pave and showVisualizers take the run width from getTotalWidth.
 */
package com.lanravel.ptm2.objects.items.tools.escalator;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.HandrailStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorHandrail;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorIndicator;
import com.lanravel.ptm2.objects.blockentities.escalator.EscalatorSide;
import com.lanravel.ptm2.objects.blocks.BBDirectional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public class EscalatorBuilder {
    private EscalatorBuilder() {};

    /**
     * Walks rows i from -2 to length + 3 along the run axis, and columns j across it. Rows -2 to 0
     * form the start landing, rows 1 to length the sloped belt, and rows length + 1 to length + 3
     * the far landing. The two end columns, j == st and j == -st - fe, get walls and indicators;
     * the inner columns get base or belt blocks.
     */
    public static void pave(class_1937 level, class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw) {
        int sy = sPos.method_10264();
        boolean up = fPos.method_10264() > sy;
        // dir comes from the yaw stored when the start point was set, then reversed. It fixes the
        // facing of every placed block and, for even widths, the side shift below.
        class_2350 dir = class_2350.method_10150(sYaw).method_10153();

        // First step at the bottom for the escalator down
        if(!up) {
            // Both ends move together, so the run length and slope that canPave checked stay the
            // same.
            sPos = Positions.front(sPos, dir);
            fPos = Positions.front(fPos, dir);
        }

        int width = getTotalWidth(player);
        boolean isEven = width % 2 == 0;
        int fe = isEven ? 1 : 0;
        // With an even width no column lies on the clicked block's centre line, so for these two
        // directions both ends move one block left before the columns are laid out.
        if(isEven && (dir == class_2350.field_11039 || dir == class_2350.field_11034)) {
            sPos = Positions.left(sPos, dir);
            fPos = Positions.left(fPos, dir);
        }

        int sx = sPos.method_10263();
        int sz = sPos.method_10260();
        int fx = fPos.method_10263();
        int fz = fPos.method_10260();
        int dx = Math.abs(fx - sx);
        int dz = Math.abs(fz - sz);
        // length counts steps along the main axis. canPave has already required the other axis
        // offset to be zero and length to equal the height difference.
        int length = Math.max(dx, dz);
        // ew is +1 only for field_11039 and ns is +1 only for field_11043; every other direction
        // gives -1, so dir decides whether rows step toward positive or negative coordinates.
        int ew = dir == class_2350.field_11039 ? 1 : -1;
        int ns = dir == class_2350.field_11043 ? 1 : -1;

        // The run follows x when dx > dz and z otherwise, and the unused offset is zero. So i
        // moves along the run and j across it. Example: dx = 4, dz = 0 and dir == field_11039 give
        // xOffset 1 and zOffset 0, so x = sx + i and z = sz + j.
        int xOffset = dx > dz ? ew : 0;
        int zOffset = dx > dz ? 0 : ns;

        // indicator1 faces dir with GREEN set and stands at the start landing; indicator2 faces
        // the other way with GREEN cleared and stands at the far landing.
        class_2680 indicator1 = ModBlocks.ESCALATOR_INDICATOR.get().method_9564().method_11657(BBDirectional.FACING, dir).method_11657(EscalatorIndicator.GREEN, true);
        class_2680 indicator2 = ModBlocks.ESCALATOR_INDICATOR.get().method_9564().method_11657(BBDirectional.FACING, dir.method_10153()).method_11657(EscalatorIndicator.GREEN, false);
        class_2680 base = ModBlocks.ESCALATOR_BASE.get().method_9564().method_11657(BBDirectional.FACING, dir.method_10153());
        class_2680 side = ModBlocks.ESCALATOR_SIDE.get().method_9564().method_11657(BBDirectional.FACING, dir);
        class_2680 handrail = ModBlocks.ESCALATOR_HANDRAIL.get().method_9564().method_11657(BBDirectional.FACING, dir);
        class_2680 beltUp = ModBlocks.ESCALATOR_BELT_UP.get().method_9564().method_11657(BBDirectional.FACING, dir);
        class_2680 beltDown = ModBlocks.ESCALATOR_BELT_DOWN.get().method_9564().method_11657(BBDirectional.FACING, dir.method_10153());
        class_2680 belt = up ? beltUp : beltDown;
        // A down run turns the side walls around, matching the reversed facing of beltDown.
        if(!up) {
            side = ModBlocks.ESCALATOR_SIDE.get().method_9564().method_11657(BBDirectional.FACING, dir.method_10153());
        }
        // Example: width 5 gives st = -2 and fe = 0, so j runs -2..2; width 4 gives st = -2 and fe
        // = 1, so j runs -2..1, four columns.
        int st = -width / 2;


        // y holds the floor height of the current row and changes only after rows 0..length.
        int y = sy;
        for(int i = -2; i <= length + 3; i ++) {
            for(int j = st; j <= -st - fe; j ++) {
                int x = sx + i * xOffset + j * zOffset;
                int z = sz + i * zOffset + j * xOffset;

                if(i == -2) {

                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(indicator1, level, x, y + 1, z);
                    }
                }
                else if(i == -1 || i == 0) {
                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(side.method_11657(EscalatorSide.STRAIGHT, true), level, x, y + 1, z);

                        if(i == -1) {
                            // Also places indicator1 one row behind, at i - 1 = -2, on the same
                            // wall column.
                            int bx = sx + (i - 1) * xOffset + j * zOffset;
                            int bz = sz + (i - 1) * zOffset + j * xOffset;
                            PTMBlock.setBlock(indicator1, level, bx, y + 1, bz);
                        }
                    }
                    else {
                        PTMBlock.setBlock(base, level, x, y, z);
                    }
                }
                else if(up && (i == length + 1|| i == length + 2)) {
                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(side.method_11657(EscalatorSide.STRAIGHT, true), level, x, y, z);
                    }
                    else {
                        PTMBlock.setBlock(base, level, x, y - 1, z);
                    }
                }
                else if(up && i == length + 3) {
                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(indicator2, level, x, y, z);
                    }
                }
                else if(!up && (i == length + 1 || i == length + 2 )) {
                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(side.method_11657(EscalatorSide.STRAIGHT, true), level, x, y + 1, z);
                    }
                    else {
                        PTMBlock.setBlock(base, level, x, y, z);
                    }
                }
                else if(!up && i == length + 3) {
                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(indicator2, level, x, y + 1, z);
                    }
                }
                else {
                    // On sloped rows the walls sit at the belt height y, not y + 1.
                    if(j == st || j == -st - fe) {
                        PTMBlock.setBlock(side, level, x, y, z);

                        // A down run also gets a straight handrail two blocks above the row 0 wall
                        // columns.
                        if(i == 1 && !up) {
                            int bx = sx + (i - 1) * xOffset + j * zOffset;
                            int bz = sz + (i - 1) * zOffset + j * xOffset;
                            PTMBlock.setBlock(handrail.method_11657(EscalatorHandrail.SHAPE, HandrailStates.STRAIGHT), level, bx, y + 2, bz);
                        }
                    }
                    else {
                        PTMBlock.setBlock(belt, level, x, y, z);
                    }
                }
            }
            // Up: each of rows 0..length raises y. With length 3, rows 1 to 3 sit at sy + 1 to sy
            // + 3, and the far landing has walls at sy + 4 and base at sy + 3. Down: row 0 is
            // skipped, so rows 1..length run from sy down to sy - length + 1, and the landing base
            // ends at sy - length.
            if(i >= 0 && i <= length) {
                if(up) {
                    y ++;
                }
                else {
                    if(!up && i != 0) {
                        y --;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when every rule passes; otherwise it messages the player about the first
     * rule that fails. Both facings must fall in the same or opposite Rotation8 sector, the
     * horizontal offset must lie on one axis, and the rise must equal the horizontal length, one
     * block up or down per block.
     */
    public static boolean canPave(class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw, double fYaw) {
        int sx = sPos.method_10263();
        int sy = sPos.method_10264();
        int sz = sPos.method_10260();
        int fx = fPos.method_10263();
        int fy = fPos.method_10264();
        int fz = fPos.method_10260();
        int dx = Math.abs(fx - sx);
        int dz = Math.abs(fz - sz);
        int dy = Math.abs(fy - sy);
        int length = Math.max(dx, dz);
        int y1 = Rotation8.get(sYaw);
        int y2 = Rotation8.get(fYaw);
        // The dz != 0 guard keeps a pure vertical offset (dx == dz == 0) out of this case; such an
        // offset fails the slope rule instead.
        boolean diagonal = dz != 0 && dx == dz;
        boolean turn = y1 != y2 && y1 != Rotation8.opposite(y2);
        // Example: dx = 3, dz = 2 is a diversion; dx = 3, dz = 3 is diagonal; dx = 0, dz = 4 with
        // dy = 4 passes.
        boolean diversion = dx != 0 && dz != 0 && dx != dz;
        boolean correctAngle = length == dy;

        if(length > 128) {
            // Every "0" in the translated text becomes the length and every "#" becomes the limit
            // 128.
            PTMEntity.sendMessange(Translation.get("ptm2.road.too_long").replace("0", "" + length).replace("#", "128"), class_124.field_1061, player, true);
            return false;
        }

        if(sPos.equals(fPos)) {
            PTMEntity.sendLocalMessange("ptm2.rail.first", class_124.field_1061, player, true);
            return false;
        }

        // The constant position field_10980 is rejected without a message.
        if(fPos.equals(class_2338.field_10980)) {
            return false;
        }

        if(turn || diversion) {
            PTMEntity.sendLocalMessange("ptm2.road.turn", class_124.field_1061, player, true);
            return false;
        }

        if(diagonal) {
            PTMEntity.sendLocalMessange("ptm2.escalator.diagonal", class_124.field_1061, player, true);
            return false;
        }

        if(!correctAngle) {
            PTMEntity.sendLocalMessange("ptm2.escalator.slope", class_124.field_1061, player, true);
            return false;
        }

        PTMEntity.sendMessange(Translation.get("ptm2.rail.possible").replace("0", "" + length), class_124.field_1060, player, true);
        return true;
    }

    /**
     * Client only. Draws centre lines from 1.35 blocks behind the start to 1.35 blocks past the
     * end and, for a valid run, three edge lines on each side. The facing comes from the player's
     * current direction, not the stored start yaw.
     */
    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_1657 player, class_2338 sPos, class_2338 fPos, boolean valid) {
        if (fPos.equals(class_2338.field_10980)) return;

        int cColor = valid ? Colors.BLUE1 : Colors.RED1;
        int eColor = valid ? Colors.GREEN2 : Colors.RED2;
        float cWidth = 0.25F;
        float eWidth = 0.125F;

        int totalWidth = getTotalWidth(player);
        boolean isEven = totalWidth % 2 == 0;
        class_2350 dir = PTMEntity.getDirection(player);

        class_243 back1 = Positions.back(sPos, dir, 1.35);
        class_243 front1 = Positions.front(fPos, dir, 1.35);

        double cx = 0.5;
        double cz = 0.5;
        // For even widths the centre line moves from the block middle (0.5) to a block edge on the
        // axis across the run, since there is no middle column.
        if (dir == class_2350.field_11035 && isEven) cx = 0;
        else if (dir == class_2350.field_11039 && isEven) cz = 0;
        else if (dir == class_2350.field_11043 && isEven) cx = 1;
        else if (dir == class_2350.field_11034 && isEven) cz = 1;

        class_243 center = new class_243(cx, 1.0, cz);

        class_243 startVec = Converter.toVec(sPos).method_1019(center);
        class_243 endVec = Converter.toVec(fPos).method_1019(center);

        // The nine lines use fixed keys, ids 0 to 8, spread over the centre and edge names.
        PTM.OUTLINER.showLine(Pair.of("escalator_center_line", 0), startVec, endVec).lineWidth(cWidth)
                .disableLineNormals().colored(cColor);
        PTM.OUTLINER.showLine(Pair.of("escalator_center_line", 3), back1.method_1019(center), startVec).lineWidth(cWidth)
                .disableLineNormals().colored(cColor);
        PTM.OUTLINER.showLine(Pair.of("escalator_center_line", 4), endVec, front1.method_1019(center)).lineWidth(cWidth)
                .disableLineNormals().colored(cColor);

        class_243 direction = endVec.method_1020(startVec).method_1029();
        double halfWidth = totalWidth / 2.0;

        // Swaps and negates the horizontal components of the run direction to get a horizontal
        // perpendicular, then scales it to half the total width, for example 2.5 blocks for width
        // 5.
        class_243 normal = new class_243(-direction.field_1350, 0, direction.field_1352).method_1029().method_1021(halfWidth);
        // An invalid run shows only the centre lines, in the red colour.
        if (!valid) return;

        int dx = Math.abs(fPos.method_10263() - sPos.method_10263());
        int dz = Math.abs(fPos.method_10260() - sPos.method_10260());
        // When dx equals dz, the edges are pushed out by a further factor of 1.3.
        if (dx == dz) {
            normal = normal.method_1021(1.3);
        }

        // Edge lines sit half a block above the centre line.
        class_243 edgeHeight = new class_243(0, 0.5, 0);

        class_243 leftStartVec = startVec.method_1019(normal).method_1019(edgeHeight);
        class_243 leftEndVec = endVec.method_1019(normal).method_1019(edgeHeight);
        class_243 leftBack = back1.method_1019(normal).method_1019(center).method_1019(edgeHeight);
        class_243 leftFront = front1.method_1019(normal).method_1019(center).method_1019(edgeHeight);

        PTM.OUTLINER.showLine(Pair.of("escalator_edge_line", 1), leftStartVec, leftEndVec).lineWidth(eWidth)
                .disableLineNormals().colored(eColor);
        PTM.OUTLINER.showLine(Pair.of("escalator_edge_line", 5), leftBack, leftStartVec).lineWidth(eWidth)
                .disableLineNormals().colored(eColor);
        PTM.OUTLINER.showLine(Pair.of("escalator_edge_line", 6), leftEndVec, leftFront).lineWidth(eWidth)
                .disableLineNormals().colored(eColor);

        // Right edges subtract normal where the left edges add it.
        class_243 rightStartVec = startVec.method_1020(normal).method_1019(edgeHeight);
        class_243 rightEndVec = endVec.method_1020(normal).method_1019(edgeHeight);
        class_243 rightBack = back1.method_1020(normal).method_1019(center).method_1019(edgeHeight);
        class_243 rightFront = front1.method_1020(normal).method_1019(center).method_1019(edgeHeight);

        PTM.OUTLINER.showLine(Pair.of("escalator_edge_line", 2), rightStartVec, rightEndVec).lineWidth(eWidth)
                .disableLineNormals().colored(eColor);
        PTM.OUTLINER.showLine(Pair.of("escalator_edge_line", 7), rightBack, rightStartVec).lineWidth(eWidth)
                .disableLineNormals().colored(eColor);
        PTM.OUTLINER.showLine(Pair.of("escalator_edge_line", 8), rightEndVec, rightFront).lineWidth(eWidth)
                .disableLineNormals().colored(eColor);
    }

    /**
     * The two extra columns are the wall columns that pave fills at j == st and j == -st - fe.
     */
    private static int getTotalWidth(class_1657 player) {
        int laneWidth = PTM.PLAYER_DATA.get(player).ESCALATOR_WIDTH;
        return laneWidth + 2; // + 2 borders
    }
}
