/*
 * Lays a straight sidewalk strip between two block positions, either as full blocks or as slabs,
 * and can add a tunnel shell with lamps. It also checks a planned strip and draws its edges as a
 * preview. The full pave orders the two ends so rows advance along the yaw's Rotation8 direction.
 * It steps along the longer axis, spreading the height change evenly over the steps. For each row
 * it places a line of surface blocks across the width, fills or roofs the space above them and
 * walls the row's two sides. canPave tells the player why a plan fails, and showVisualizers draws
 * two client-side edge lines. The private helpers turn the player's stored template into block
 * states.
 */
package com.lanravel.ptm2.objects.items.tools.sidewalk;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.RoadStateIDs;
import com.lanravel.ptm2.core.properties.TunnelLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadSlab;
import com.lanravel.ptm2.objects.blocks.SidewalkBlock;
import com.lanravel.ptm2.objects.blocks.SidewalkSlab;
import com.lanravel.ptm2.objects.blocks.TunnelLight;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;

public class SidewalkBuilder {
    /**
     * Only static members are used; the private constructor stops instances being made.
     */
    private SidewalkBuilder() {
    }

    /**
     * Uses the player's selected template, or SidewalkTemplate.DEFAULT when the stored index is
     * out of range, and then runs the full pave.
     */
    public static void pave(class_1937 level, class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw) {
        SidewalkTemplate template = getTemplate(player);
        pave(level, player, sPos, fPos, sYaw, template);
    }

    public static void pave(class_1937 level, class_1657 player, class_2338 sPos, class_2338 fPos, double sYaw, SidewalkTemplate template) {
        boolean slab = template.slabs;
        // When tunnelMaterial is class_2246.field_10499, tunnelHeight becomes 1. The loops above
        // the surface run for i from 1 to tunnelHeight - 1, so they then run zero times and
        // nothing is placed above the strip.
        int tunnelHeight = template.tunnelMaterial == class_2246.field_10499 ? 1 : template.tunnelHeight;

        int sx = sPos.method_10263();
        // Slab sidewalks go one block higher than the clicked positions. The same offset is
        // applied to both ends, so the slope stays the same.
        int sy = sPos.method_10264() + (slab ? 1 : 0);
        int sz = sPos.method_10260();
        int fx = fPos.method_10263();
        int fy = fPos.method_10264() + (slab ? 1 : 0);
        int fz = fPos.method_10260();

        int dx = Math.abs(fx - sx);
        int dz = Math.abs(fz - sz);
        // length counts steps along the dominant axis. For example, from x 0, z 0 to x 5, z 3,
        // length is 5.
        int length = Math.max(dx, dz);

        int r1 = Rotation8.get(sYaw);
        boolean diagonal = (dx == dz);

        boolean realisticWidth = PTM.DATA.get(level).SIDEWALK_REALISTIC_WIDTH;

        class_2680 material = slab ? getMaterialSlab(template) : getMaterialBlock(template);

        boolean builtForwards = false;
        // The ends are in build order when the end lies where r1 points. For the odd rotations 1,
        // 3, 5 and 7, both the x sign and the z sign must match. For the even rotations only one
        // axis must match; for example, r1 0 needs fz greater than sz. If not, the ends are
        // swapped so that rows offset from sPos move toward fPos.
        if (r1 == 1 && fx - sx < 0 && fz - sz > 0) builtForwards = true;
        else if (r1 == 3 && fx - sx < 0 && fz - sz < 0) builtForwards = true;
        else if (r1 == 5 && fx - sx > 0 && fz - sz < 0) builtForwards = true;
        else if (r1 == 7 && fx - sx > 0 && fz - sz > 0) builtForwards = true;
        else if (r1 == 0 && fz - sz > 0) builtForwards = true;
        else if (r1 == 2 && fx - sx < 0) builtForwards = true;
        else if (r1 == 4 && fz - sz < 0) builtForwards = true;
        else if (r1 == 6 && fx - sx > 0) builtForwards = true;
        if (!builtForwards) {
            class_2338 temp = sPos;
            sPos = fPos;
            fPos = temp;
            // Every coordinate is read again after the swap. dx, dz and length come out the same
            // because of Math.abs, but sy and fy trade places, which flips the sign of the slope.
            sx = sPos.method_10263();
            sy = sPos.method_10264() + (slab ? 1 : 0);
            sz = sPos.method_10260();
            fx = fPos.method_10263();
            fy = fPos.method_10264() + (slab ? 1 : 0);
            fz = fPos.method_10260();
            dx = Math.abs(fx - sx);
            dz = Math.abs(fz - sz);
            length = Math.max(dx, dz);
        }

        int slopeLength = Math.max(dx, dz);
        double slopeHeight = fy - sy;
        // The height change is spread evenly over the steps. For example, sy 64, fy 67 and
        // slopeLength 6 give 0.5 per row.
        double yPerStep = slopeHeight / slopeLength;
        double currentY = sy;

        int width = getWidth(template, diagonal, realisticWidth);

        // The loop is inclusive, so it builds length + 1 rows and covers both ends.
        for (int buildIndex = 0; buildIndex <= length; buildIndex++) {
            int currentYInt = (int) Math.round(currentY);
            // This is the fraction of currentY above its floor, taken after Maths.round(currentY,
            // 1). It decides which slab half and which block level a row uses.
            double fractionalPart = Maths.round(currentY, 1) - Math.floor(currentY);

            if (slab) {
                // At a half step the row drops to ceil - 1 instead of Math.round and takes the
                // other slab value. For example, 64.5 rounds to 65 but is placed at 64 with
                // field_12679. A value of 64.2 stays at 64 with field_12681.
                if (fractionalPart >= 0.5) {
                    material = material.method_11657(class_2482.field_11501, class_2771.field_12679);
                    currentYInt = (int) Math.ceil(currentY) - 1;
                } else {
                    material = material.method_11657(class_2482.field_11501, class_2771.field_12681);
                }
            }

            // An odd width spans -halfWidth to halfWidth; for example, width 5 gives -2 to 2. An
            // even width would give one column too many, since width 4 gives -2 to 2. So
            // LEFT_TRAFFIC drops the start column (-1 to 2), and otherwise the end column is
            // dropped (-2 to 1). A width of -1 gives halfWidth 0 and an odd remainder, so it
            // places one column.
            int halfWidth = width / 2;
            int start = -halfWidth;
            int end = halfWidth;
            if (width % 2 == 0) {
                if (PTM.DATA.get(level).LEFT_TRAFFIC) start++;
                else end--;
            }

            for (int w = start; w <= end; w++) {
                class_2338 build = Positions.universal(sPos, w, 0, buildIndex, r1);
                // On diagonal rows with an even width, each block moves one step along x:
                // method_10067 for r1 1 and 7, method_10078 for r1 3 and 5.
                if (width % 2 == 0 && diagonal) {
                    if (r1 == 1) build = build.method_10067();
                    else if (r1 == 3) build = build.method_10078();
                    else if (r1 == 5) build = build.method_10078();
                    else if (r1 == 7) build = build.method_10067();
                }

                // Each surface block also gets a bridge support placed under it.
                setSidewalkSurfaceBlock(level, template, material, build.method_10263(), currentYInt, build.method_10260());

                // Every level below the top one (i less than tunnelHeight - 1) is set to
                // class_2246.field_10124. The top level keeps field_10124 only if it is already
                // field_10124 and sees the sky; otherwise it becomes the tunnel roof. For example,
                // tunnelHeight 5 clears i 1 to 3 and puts the roof at i 4.
                for (int i = 1; i <= tunnelHeight - 1; i++) {
                    if (PTMBlock.is(level, build.method_10263(), currentYInt + i, build.method_10260(), class_2246.field_10124) && PTMBlock.canBlockSeeSky(level, build.method_10263(), currentYInt + i, build.method_10260())
                            || i != tunnelHeight - 1) {
                        PTMBlock.setBlock(class_2246.field_10124, level, build.method_10263(), currentYInt + i, build.method_10260());
                    } else {
                        PTMBlock.setBlock(getTunnelMaterial(template), level, build.method_10263(), currentYInt + i, build.method_10260());
                        // A lamp hangs one block below the roof, replacing the block just cleared
                        // there. It goes on the centre column at rows 0, 4, 8 and so on. Column 0
                        // is always inside the span, because even widths are trimmed to -1 to 2 or
                        // -2 to 1.
                        if (w == 0 && buildIndex % 4 == 0)
                            PTMBlock.setBlock(getTunnelLamp(template, r1), level, build.method_10263(), currentYInt + i - 1, build.method_10260());
                    }
                }

                // On diagonals, every column except the last gets an extra surface block at the
                // Positions.diagonalFill position.
                if (diagonal && w < end) {
                    class_2338 fill = Positions.diagonalFill(build, r1, false);
                    setSidewalkSurfaceBlock(level, template, material, fill.method_10263(), currentYInt, fill.method_10260());

                    for (int i = 1; i <= tunnelHeight - 1; i++) {
                        // The fill column uses a different rule. It sets b (the roof material at
                        // the top level, field_10124 below it) only where the block is not
                        // field_10124, or at the top level where there is no sky. Existing
                        // field_10124 blocks below the top, and an open-sky top block, are left
                        // alone.
                        class_2248 b = i == tunnelHeight - 1 ? getTunnelMaterial(template) : class_2246.field_10124;
                        if (!PTMBlock.is(level, fill.method_10263(), currentYInt + i, fill.method_10260(), class_2246.field_10124)
                                || !PTMBlock.canBlockSeeSky(level, fill.method_10263(), currentYInt + i, fill.method_10260()) && i == tunnelHeight - 1)
                            PTMBlock.setBlock(b, level, fill.method_10263(), currentYInt + i, fill.method_10260());
                    }
                }

                if (template.tunnelMaterial != class_2246.field_10499) {
                    // The side positions sit one column outside the span, at start - 1 and end +
                    // 1.
                    class_2338 build1 = Positions.universal(sPos, start - 1, 0, buildIndex, r1, true);
                    class_2338 build2 = Positions.universal(sPos, end + 1, 0, buildIndex, r1, true);

                    // From the surface level to one above the roof, each side block becomes tunnel
                    // material. The exceptions are road, slab, sidewalk and marking blocks,
                    // field_10124, and any block that sees the sky. So only enclosed solid blocks
                    // are turned into walls.
                    for (int i = 0; i <= tunnelHeight; i++) {
                        class_2248 b1 = PTMBlock.getBlock(level, build1.method_10263(), currentYInt + i, build1.method_10260());
                        class_2248 b2 = PTMBlock.getBlock(level, build2.method_10263(), currentYInt + i, build2.method_10260());
                        boolean sky1 = PTMBlock.canBlockSeeSky(level, build1.method_10263(), currentYInt + i, build1.method_10260());
                        boolean sky2 = PTMBlock.canBlockSeeSky(level, build2.method_10263(), currentYInt + i, build2.method_10260());

                        if (!(b1 instanceof RoadBlock || b1 instanceof RoadSlab || b1 instanceof SidewalkBlock || b1 instanceof SidewalkSlab || b1 instanceof RoadMarking || b1 == class_2246.field_10124 || sky1))
                            PTMBlock.setBlock(getTunnelMaterial(template), level, build1.method_10263(), currentYInt + i, build1.method_10260());

                        if (!(b2 instanceof RoadBlock || b2 instanceof RoadSlab || b2 instanceof SidewalkBlock || b2 instanceof SidewalkSlab || b2 instanceof RoadMarking || b2 == class_2246.field_10124 || sky2))
                            PTMBlock.setBlock(getTunnelMaterial(template), level, build2.method_10263(), currentYInt + i, build2.method_10260());
                    }
                }
            }

            // Rows advance in height by yPerStep. Each row then finds its own level again through
            // rounding.
            currentY += yPerStep;
        }
    }

    /**
     * The checks run in order, and the first one that fails sends a message and returns false.
     * Only a plan that passes every check reports its length and returns true.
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
        // A turn means the start and end yaws fall into Rotation8 values that are neither equal
        // nor opposite.
        boolean turn = (y1 != y2 && y1 != Rotation8.opposite(y2));
        // A diversion means both axes change by different amounts. For example, dx 5 and dz 3
        // fail, while 5 and 5, or 5 and 0, pass.
        boolean diversion = (dx != 0 && dz != 0 && dx != dz);
        boolean steep = Maths.hillSteepness(dy, length) > 40;

        // Plans longer than 128 steps are refused. The message has every "0" replaced by the
        // length and every "#" replaced by 128.
        if (length > 128) {
            PTMEntity.sendMessange(Translation.get("ptm2.road.too_long").replace("0", "" + length).replace("#", "128"), class_124.field_1061, player, true);
            return false;
        } else if (sPos.equals(fPos)) {
            PTMEntity.sendLocalMessange("ptm2.rail.first", class_124.field_1061, player, true);
            return false;
        } else if (fPos.equals(class_2338.field_10980)) {
            return false;
        } else if (turn || diversion) {
            PTMEntity.sendLocalMessange("ptm2.road.turn", class_124.field_1061, player, true);
            return false;
        } else if (steep) {
            PTMEntity.sendLocalMessange("ptm2.rail.too_steep", class_124.field_1061, player, true);
            return false;
        } else {
            PTMEntity.sendMessange(Translation.get("ptm2.rail.possible").replace("0", "" + length), class_124.field_1060, player, true);
            return true;
        }
    }

    private static void setSidewalkSurfaceBlock(class_1937 level, SidewalkTemplate template, class_2680 state, int x, int y, int z) {
        PTMBlock.setBlock(state, level, x, y, z);
        // Every surface block, including diagonal fill blocks, goes through here, so each one gets
        // its support from the same rule.
        placeSidewalkBridge(level, template.bridgeMaterial, x, y, z);
    }

    private static void placeSidewalkBridge(class_1937 level, class_2248 bridgeMaterial, int x, int y, int z) {
        // A bridge material of class_2246.field_10499 means no supports are placed.
        if (bridgeMaterial == class_2246.field_10499) return;

        class_2338 supportPos = new class_2338(x, y - 1, z);
        // No support is placed below level.method_31607().
        if (supportPos.method_10264() < level.method_31607()) return;

        class_2680 supportState = level.method_8320(supportPos);
        // A support is placed only where method_26215 is true for the block below, or where its
        // method_26227 result is not method_15769. Anything else under the block is kept.
        if (supportState.method_26215() || !supportState.method_26227().method_15769()) {
            PTMBlock.setBlock(bridgeMaterial, level, supportPos);
        }
    }

    /* ──────────────────────────────────────────────────────────────────────────
    * Client-side code
    */

    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_1657 player, class_2338 sPos, class_2338 fPos, boolean valid) {
        // Nothing is drawn while the end is still class_2338.field_10980.
        if (fPos.equals(class_2338.field_10980)) return;

        SidewalkTemplate template = getTemplate(player);

        int eColor = valid ? Colors.GREEN1 : Colors.RED1;
        float eWidth = .125f;
        // The preview takes its rotation from the player's current yaw, not from a stored start
        // yaw.
        int rot = Rotation8.get(PTMEntity.getYaw(player));
        boolean diagonal = Rotation8.diagonal(rot);
        boolean realisticWidth = PTM.DATA.get(player.method_37908()).SIDEWALK_REALISTIC_WIDTH;

        double totalWidth = getWidth(template, diagonal, realisticWidth);
        boolean slabs = template.slabs;
        double cx = .5, cz = .5;
        // For an even width on a straight run, the centre line moves half a block to the side.
        // Which side is chosen by LEFT_TRAFFIC, as with the dropped column in pave.
        if (totalWidth % 2 == 0 && !diagonal) {
            class_243 left = Positions.universal(new class_243(cx, 0, cz), PTM.DATA.get(player.method_37908()).LEFT_TRAFFIC ? .5 : -.5, 0.0, 0.0, rot);
            cx = left.field_1352;
            cz = left.field_1350;
        }

        totalWidth /= 2f;
        // The line height is 1 for blocks and 1.5 for slabs, matching the one-block raise that
        // pave gives slabs.
        class_243 center = new class_243(cx, slabs ? 1.5 : 1, cz);
        class_243 startVec = Converter.toVec(sPos).method_1019(center);
        class_243 endVec = Converter.toVec(fPos).method_1019(center);

        class_243 direction = endVec.method_1020(startVec).method_1029();
        // (-z, 0, x) of the unit direction is a horizontal vector at right angles to it. Scaling
        // it by half the width puts the two edge lines that far on each side of the centre; for
        // example, width 4 puts them 2 blocks out.
        class_243 normal = new class_243(-direction.field_1350, 0, direction.field_1352).method_1021(totalWidth);

        int dx = Math.abs(fPos.method_10263() - sPos.method_10263());
        int dz = Math.abs(fPos.method_10260() - sPos.method_10260());
        // When realistic width is on and the run is exactly diagonal, the offset is widened by
        // 1.3.
        if (dx == dz && realisticWidth) normal = normal.method_1021(1.3);

        class_243 leftStartVec = startVec.method_1019(normal);
        class_243 leftEndVec = endVec.method_1019(normal);
        PTM.OUTLINER.showLine(Pair.of("road_edge_line", 1), leftStartVec, leftEndVec)
                .lineWidth(eWidth).disableLineNormals().colored(eColor);

        class_243 rightStartVec = startVec.method_1020(normal);
        class_243 rightEndVec = endVec.method_1020(normal);
        PTM.OUTLINER.showLine(Pair.of("road_edge_line", 2), rightStartVec, rightEndVec)
                .lineWidth(eWidth).disableLineNormals().colored(eColor);
    }

    private static SidewalkTemplate getTemplate(class_1657 player) {
        // The stored index must fall inside SIDEWALK_TEMPLATES. An index of -1 or one past the end
        // gives SidewalkTemplate.DEFAULT. A valid entry is parsed into a new SidewalkTemplate each
        // time.
        int currentTemplete = PTM.PLAYER_DATA.get(player).CURRENT_SIDEWALK_TEMPLATE_ID;
        if (currentTemplete >= 0 && currentTemplete < PTM.PLAYER_DATA.get(player).SIDEWALK_TEMPLATES.size()) {
            String template = PTM.PLAYER_DATA.get(player).SIDEWALK_TEMPLATES.get(currentTemplete);
            return new SidewalkTemplate(template);
        } else {
            return SidewalkTemplate.DEFAULT;
        }
    }

    private static class_2680 getMaterialBlock(SidewalkTemplate template) {
        class_2248 material = template.material;
        int state = template.state;
        // The template always names a FRESH_* block, and state picks its fresh, used or damaged
        // variant. Any other pair falls back to fresh asphalt.
        if (material == ModBlocks.FRESH_ASPHALT_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_ASPHALT_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_ASPHALT_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_ASPHALT_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_ASPHALT_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_ASPHALT_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_BRICK_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_BRICK_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_BRICK_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_BRICK_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_BRICK_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_BRICK_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_STONE_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_STONE_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_STONE_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_STONE_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_STONE_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_STONE_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_PANEL_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_PANEL_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_PANEL_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_PANEL_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_PANEL_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_PANEL_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_QUARTZ_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_QUARTZ_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_QUARTZ_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_QUARTZ_SIDEWALK.get().method_9564();
        else if (material == ModBlocks.FRESH_QUARTZ_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_QUARTZ_SIDEWALK.get().method_9564();
        else return ModBlocks.FRESH_ASPHALT_SIDEWALK.get().method_9564();
    }

    private static class_2680 getMaterialSlab(SidewalkTemplate template) {
        class_2248 material = template.material;
        int state = template.state;
        // This follows the same mapping as getMaterialBlock but returns slabs. It gives default
        // states, and pave then sets the class_2482.field_11501 value for each row.
        if (material == ModBlocks.FRESH_ASPHALT_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_ASPHALT_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_ASPHALT_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_ASPHALT_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_ASPHALT_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_BRICK_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_BRICK_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_BRICK_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_BRICK_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_BRICK_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_BRICK_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_STONE_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_STONE_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_STONE_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_STONE_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_STONE_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_STONE_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_PANEL_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_PANEL_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_PANEL_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_PANEL_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_PANEL_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_PANEL_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_QUARTZ_SIDEWALK.get() && state == RoadStateIDs.FRESH.getID())
            return ModBlocks.FRESH_QUARTZ_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_QUARTZ_SIDEWALK.get() && state == RoadStateIDs.USED.getID())
            return ModBlocks.USED_QUARTZ_SIDEWALK_SLAB.get().method_9564();
        else if (material == ModBlocks.FRESH_QUARTZ_SIDEWALK.get() && state == RoadStateIDs.DAMAGED.getID())
            return ModBlocks.DAMAGED_QUARTZ_SIDEWALK_SLAB.get().method_9564();
        else return ModBlocks.FRESH_ASPHALT_SIDEWALK_SLAB.get().method_9564();
    }

    private static int getWidth(SidewalkTemplate template, boolean diagonal, boolean realistic) {
        int i = template.width;
        // With realistic width on a diagonal, the width is divided by 1.41 and rounded. For
        // example, 5 becomes 4 (3.55) and 3 becomes 2 (2.13). A width of -1 is never scaled.
        if (diagonal && i != -1 && realistic) i = Math.round(i / 1.41F);
        return i;
    }

    private static class_2248 getTunnelMaterial(SidewalkTemplate template) {
        class_2248 material = template.tunnelMaterial;
        // class_2246.field_10499 maps to field_10124, so wall and roof steps place field_10124
        // instead.
        if (material == class_2246.field_10499) return class_2246.field_10124;
        return material;
    }

    private static class_2680 getTunnelLamp(SidewalkTemplate template, int rot8) {
        class_2248 material = template.tunnelLamp;
        if (material == class_2246.field_10499) return class_2246.field_10124.method_9564();
        else if (material == ModBlocks.OLD_TUNNEL_LIGHT.get() || material == ModBlocks.TUNNEL_LIGHT.get()) {
            // Both tunnel light blocks get the ceiling shape. They face field_11043 for rotations
            // 0 and 4, and field_11039 for every other rotation, including the diagonals. Any
            // other lamp block is used in its default state.
            class_2350 dir = rot8 != 0 && rot8 != 4 ? class_2350.field_11039 : class_2350.field_11043;
            return material.method_9564().method_11657(TunnelLight.SHAPE, TunnelLightStates.CEILING).method_11657(BBDirectional.FACING, dir);
        } else return material.method_9564();
    }
}
