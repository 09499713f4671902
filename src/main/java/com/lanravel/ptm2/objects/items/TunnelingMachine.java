/*
 * Builds tunnel cross-sections in the world from templates stored as strings in player data. A
 * block click on the client with Alt held sends a ScreenServerboundPacket for screen 837;
 * otherwise it sends the clicked position in a TunnelingMachineServerboundPacket, whose server
 * handler calls build. build and buildTrackTunnel each pick a template and flags and call
 * buildSection. buildSection rasterises the template shape into a grid of interior cells, then
 * walks that grid plus a one-cell ring, clearing interior cells, placing a ceiling light and
 * laying floor, ceiling and wall blocks on the ring. Only buildTrackTunnel uses track-specific
 * heights and takes blocks from the inventory.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.TunnelLightStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.LayoutType;
import com.lanravel.ptm2.objects.blocks.TunnelLight;
import com.lanravel.ptm2.objects.items.tools.tunnel.TunnelTemplate;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public class TunnelingMachine extends class_1792 {

    public TunnelingMachine(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        // Without a player there is no template data to use, so nothing is sent and field_5811 is
        // returned.
        if (player == null) {
            return class_1269.field_5811;
        }

        /* With Alt held the template screen opens; otherwise the server builds a section at the clicked block. */
        if (PTMWorld.isClient(level)) {
            if (ModKeys.KeyEventListener.alt()) {
                ModNetwork.sendToServer(new ScreenServerboundPacket(837, LayoutType.SIDE_PANEL, ""));
            } else {
                new TunnelingMachineServerboundPacket(context.method_8037()).sendToServer();
            }
        }

        // Both sides return field_5812; the server does no work here and builds only when the
        // packet arrives.
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Only acts on the client with Alt held, sending the same screen request as a block click
        // and returning method_22427; every other case returns method_22430 with the held stack.
        if (PTMWorld.isClient(level) && ModKeys.KeyEventListener.alt()) {
            ModNetwork.sendToServer(new ScreenServerboundPacket(837, LayoutType.SIDE_PANEL, ""));
            return class_1271.method_22427(player.method_5998(hand));
        }
        return class_1271.method_22430(player.method_5998(hand));
    }

    /**
     * Builds a regular tunnel section using the selected template.
     */
    public static void build(class_1657 player, class_2338 pos) {
        class_1937 level = player.method_37908();
        // rot is Rotation8's step for the player's yaw; buildSection is handed rot * 45 degrees.
        int rot = Rotation8.get(PTMEntity.getYaw(player));
        TunnelTemplate template = getTemplate(player, PTM.PLAYER_DATA.get(player).CURRENT_TUNNEL_TEMPLATE_ID);
        if (template == null) {
            return;
        }
        // distanceCoordinate is x for rot 2 and 6, z for 0 and 4, floorDiv(x - z, 2) for 1 and 5,
        // and floorDiv(x + z, 2) for any other rot.
        int distanceCoordinate = switch (rot) {
            case 2, 6 -> pos.method_10263();
            case 1, 5 -> Math.floorDiv(pos.method_10263() - pos.method_10260(), 2);
            case 0, 4 -> pos.method_10260();
            default -> Math.floorDiv(pos.method_10263() + pos.method_10260(), 2);
        };
        // Lights go only where distanceCoordinate is a multiple of lightDistance. floorMod keeps
        // the step non-negative for negative coordinates: with lightDistance 8, x = -16 gives 0
        // and x = -17 gives 7. A lightDistance of 0 or less counts as 1, which lights every
        // section.
        int lightStep = Math.floorMod(distanceCoordinate, Math.max(1, template.lightDistance));

        // Plain builds use the template height and grid placement, clear the interior and build
        // the shell, but take nothing from the inventory and keep the light on its default column.
        buildSection(player, class_243.method_24954(pos), rot * 45.0, false, template, template.height,
                lightStep == 0, false, false, true, true);

        PTMWorld.playSoundB(ModSounds.RAILWAY_BUILT.get(), level, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static TunnelTemplate getTemplate(class_1657 player, int templateID) {
        List<String> templates = PTM.PLAYER_DATA.get(player).TUNNEL_TEMPLATES;
        // Returns null for a missing list or an id outside 0 to size - 1; otherwise the stored
        // string is parsed into a new TunnelTemplate on every call.
        if (templates == null || templateID < 0 || templateID >= templates.size()) {
            return null;
        }
        return new TunnelTemplate(templates.get(templateID));
    }

    public static int getTrackTunnelHeight(class_2248 block, TunnelTemplate template) {
        /* Tram tracks use height 7, RAIL2 and RAIL3 tracks use 9; other tracks use the template height. */
        if (((Object) block).equals(ModBlocks.TRAM_TRACKS.get()) || ((Object) block).equals(ModBlocks.OLD_TRAM_TRACKS.get())) {
            return 7;
        }
        if (((Object) block).equals(ModBlocks.RAIL2.get()) || ((Object) block).equals(ModBlocks.OLD_RAIL2.get()) ||
                ((Object) block).equals(ModBlocks.RAIL3.get()) || ((Object) block).equals(ModBlocks.OLD_RAIL3.get())) {
            return 9;
        }
        return template.height;
    }

    /**
     * Matches the same six blocks that getTrackTunnelHeight gives a fixed height; buildTrackTunnel
     * passes the result as avoidCenter, which moves the light one column over.
     */
    public static boolean trackHasCenterWire(class_2248 block) {
        return ((Object) block).equals(ModBlocks.TRAM_TRACKS.get()) || ((Object) block).equals(ModBlocks.OLD_TRAM_TRACKS.get()) ||
                ((Object) block).equals(ModBlocks.RAIL2.get()) || ((Object) block).equals(ModBlocks.OLD_RAIL2.get()) ||
                ((Object) block).equals(ModBlocks.RAIL3.get()) || ((Object) block).equals(ModBlocks.OLD_RAIL3.get());
    }

    public static void buildTrackTunnel(class_1657 player, class_2338 pos, class_2248 block, int rot) {
        // Only the server builds; a client call returns at once.
        if (PTMWorld.isClient(player.method_37908())) {
            return;
        }
        TunnelTemplate template = getTemplate(player, BezierBase.trackTunnelTemplateID(block, player));
        if (template == null) {
            return;
        }
        int height = getTrackTunnelHeight(block, template);
        // Unlike build, track tunnels always place their light and consume materials from the
        // inventory.
        buildSection(player, class_243.method_24954(pos), rot * 45.0, false, template, height,
                true, true, trackHasCenterWire(block), true, true);
    }

    /**
     * Builds one slice at depth 0 around pos, facing rotation degrees. With exactRotation false
     * the cells follow Rotation8 grid placement; with it true, lateral cells are offset along the
     * exact angle. The boolean flags switch the light, inventory use, light offset, interior
     * clearing and floor, ceiling and wall placement.
     */
    public static void buildSection(class_1657 player, class_243 pos, double rotation, boolean exactRotation,
                                    TunnelTemplate template, int height, boolean placeLights,
                                    boolean consumeMaterials, boolean avoidCenter, boolean clearInterior,
                                    boolean buildShell) {
        class_1937 level = player.method_37908();
        int rot = Rotation8.get(rotation);
        int width = template.width;
        int shape = template.shape;
        class_2248 floorMaterial = template.floorMaterial;
        class_2248 ceilingMaterial = template.ceilingMaterial;
        class_2248 wallMaterial = template.wallMaterial;
        class_2248 light = template.light;

        // Lateral offsets run from minLateral to maxLateral: -2 to 2 for width 5 and -2 to 1 for
        // width 4, so even widths extend one cell further on the negative side.
        int minLateral = -(width / 2);
        int maxLateral = minLateral + width - 1;
        // The light goes at lateral 0, or at -1 when avoidCenter is set and width is over 1.
        int lightLateral = minLateral + (width / 2) - (avoidCenter && width > 1 ? 1 : 0);

        /* Interior includes one cell around the corpus. Cell (0,0) is the external corner. */
        boolean[][] interior = new boolean[width + 2][height + 2];
        if (shape == 0) { /* Rectangular */
            for (int lateral = 0; lateral < width; lateral++) {
                for (int y = 0; y < height; y++) {
                    interior[lateral + 1][y + 1] = true;
                }
            }
        } else if (shape == 1) { /* Arch */
            // Arch: straight walls up to wallHeight, then a rounded top at most archHeight tall.
            // For width 5 and height 6, archHeight is 1 and wallHeight is 5. The outer columns
            // have a normalized offset of ±1 and reach roof 4, while the inner ones get
            // round(0.87) = 1 and reach roof 5, one below the height.
            int archHeight = Math.max(1, Math.min((width + 1) / 4, height / 3));
            int wallHeight = height - archHeight;
            double center = (width - 1) / 2.0;
            // radius is at least 1, so widths 1 and 2 use 1 instead of 0 or 0.5 as the divisor.
            double radius = Math.max(1.0, center);
            for (int lateral = 0; lateral < width; lateral++) {
                double normalized = (lateral - center) / radius;
                int roof = wallHeight - 1 + (int) Math.round(Math.sqrt(Math.max(0.0, 1.0 - normalized * normalized)) * archHeight);
                for (int y = 0; y <= roof; y++) {
                    interior[lateral + 1][y + 1] = true;
                }
            }
        } else { /* Elliptical */
            // Ellipse: a cell is interior when its normalized distance from the centre is at most
            // 1. For width and height 5, the corner cell scores 0.64 + 0.64 = 1.28 and is left
            // out, while the cell above it scores 0.64 + 0.16 = 0.8 and is kept.
            double centerX = (width - 1) / 2.0;
            double centerY = (height - 1) / 2.0;
            double radiusX = width / 2.0;
            double radiusY = height / 2.0;
            for (int lateral = 0; lateral < width; lateral++) {
                for (int y = 0; y < height; y++) {
                    double xDistance = (lateral - centerX) / radiusX;
                    double yDistance = (y - centerY) / radiusY;
                    if ((xDistance * xDistance + yDistance * yDistance) <= 1.0) {
                        interior[lateral + 1][y + 1] = true;
                    }
                }
            }
        }

        // Only one slice is built, so depth stays 0.
        int depth = 0;
        /* Diagonal and exact rotations add a fill cell half a step beside each lateral cell. */
        boolean diagonal = !exactRotation && Rotation8.diagonal(rot);
        double angle = Math.toRadians(rotation);
        double exactCosine = Math.cos(angle);
        double exactSine = Math.sin(angle);
        // Scaling by 1 / max(|cos|, |sin|) makes one lateral step move a full block along the
        // dominant axis: the offset per step is (-1, 0) at 0 degrees and about (-1, -1) at 45
        // degrees, instead of (-0.71, -0.71).
        double exactLateralScale = 1.0 / Math.max(Math.abs(exactCosine), Math.abs(exactSine));

        // The loops cover the whole padded grid, with lateral from minLateral - 1 and y from -1,
        // so the ring around the interior is visited too; lateralIndex and yi are each cell's grid
        // indexes.
        for (int lateral = minLateral - 1; lateral <= maxLateral + 1; lateral++) {
            int lateralIndex = lateral - minLateral + 1;

            for (int y = -1; y <= height; y++) {
                int yi = y + 1;
                class_2338 mainTargetPos = exactRotation
                        ? Converter.toPos(pos.method_1031(-exactCosine * lateral * exactLateralScale, y, -exactSine * lateral * exactLateralScale))
                        : Positions.universal(Converter.toPos(pos), lateral, y, depth, rot);
                // On diagonal or exact placement, each column except the last padded one gets a
                // second pass, fill 1, at every height.
                int fillCount = (diagonal || exactRotation) && lateral < maxLateral + 1 ? 1 : 0;

                for (int fill = 0; fill <= fillCount; fill++) {
                    int targetLateralIndex = lateralIndex;
                    // A fill cell borrows the next column's grid cell when the current column has
                    // no interior directly above or below at this height but the next one does, so
                    // it joins that column's floor or ceiling.
                    if (fill > 0 && lateralIndex + 1 < interior.length) {
                        boolean currentSurface =
                                (yi + 1 < interior[0].length && interior[lateralIndex][yi + 1]) ||
                                        (yi > 0 && interior[lateralIndex][yi - 1]);
                        boolean nextSurface =
                                (yi + 1 < interior[0].length && interior[lateralIndex + 1][yi + 1]) ||
                                        (yi > 0 && interior[lateralIndex + 1][yi - 1]);
                        if (!currentSurface && nextSurface) {
                            targetLateralIndex = lateralIndex + 1;
                        }
                    }

                    boolean inside = interior[targetLateralIndex][yi];
                    boolean insideAbove = yi + 1 < interior[0].length && interior[targetLateralIndex][yi + 1];
                    boolean insideBelow = yi > 0 && interior[targetLateralIndex][yi - 1];
                    boolean insideLeft = targetLateralIndex > 0 && interior[targetLateralIndex - 1][yi];
                    boolean insideRight = targetLateralIndex + 1 < interior.length && interior[targetLateralIndex + 1][yi];

                    /* Fill cells are only used for floor or ceiling cells outside the interior. */
                    boolean flexibleConnector = fill > 0;
                    if (flexibleConnector && (inside || (!insideAbove && !insideBelow))) {
                        continue;
                    }

                    // Cells with no interior on any of their four sides, such as the ring's
                    // corners, are left untouched.
                    if (!inside && !insideAbove && !insideBelow && !insideLeft && !insideRight) {
                        continue;
                    }
                    // Fill cells sit half a lateral step further out: at lateral + 0.5 in exact
                    // mode, or at Positions.diagonalFill of the main position otherwise.
                    class_2338 targetPos = fill == 0
                            ? mainTargetPos
                            : exactRotation
                                    ? Converter.toPos(pos.method_1031(-exactCosine * (lateral + 0.5) * exactLateralScale,
                                    y, -exactSine * (lateral + 0.5) * exactLateralScale))
                                    : Positions.diagonalFill(mainTargetPos, rot, false);
                    // The light goes in the topmost interior cell of the light column, and only
                    // when the shell and ceiling are built and light is not
                    // class_2246.field_10499.
                    boolean placeLight = buildShell && fill == 0 && placeLights && template.buildCeiling &&
                            inside && !insideAbove && lateral == lightLateral &&
                            !((Object) light).equals(class_2246.field_10499);

                    if (inside) {
                        if (!placeLight) {
                            // Interior cells are destroyed, except those holding a
                            // BezierBaseBlock, which are kept.
                            if (clearInterior && !(level.method_8320(targetPos).method_26204() instanceof BezierBaseBlock)) {
                                PTMBlock.destroy(level, targetPos, true);
                            }
                            continue;
                        }

                        class_2680 state = light.method_9564();
                        if (((Object) light).equals(ModBlocks.OLD_TUNNEL_LIGHT.get()) || ((Object) light).equals(ModBlocks.TUNNEL_LIGHT.get())) {
                            // Tunnel lights take the CEILING shape; their FACING is field_11043
                            // for rot 0 and 4 and field_11039 for every other rot.
                            class_2350 direction = rot != 0 && rot != 4 ? class_2350.field_11039 : class_2350.field_11043;
                            state = state
                                    .method_11657(TunnelLight.SHAPE, TunnelLightStates.CEILING)
                                    .method_11657(TunnelLight.FACING, direction);
                        }
                        // One matching item is taken only when consuming materials,
                        // player.method_7337() is false and the target does not already hold that
                        // block. Slots are scanned in order, and only the first match loses one.
                        if (consumeMaterials && !player.method_7337() &&
                                !((Object) level.method_8320(targetPos).method_26204()).equals(state.method_26204())) {
                            for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
                                class_1799 stack = player.method_31548().method_5438(slot);
                                if (stack.method_31574(state.method_26204().method_8389())) {
                                    stack.method_7934(1);
                                    player.method_31548().method_5431();
                                    break;
                                }
                            }
                        }
                        PTMBlock.setBlock(state, level, targetPos);
                        continue;
                    }

                    if (!buildShell) {
                        continue;
                    }

                    class_2248 material;
                    boolean hasSurface;
                    // Material is chosen by priority: a cell with interior above is floor even if
                    // interior also lies beside it, then ceiling, then the walls.
                    if (insideAbove) {
                        hasSurface = template.buildFloor;
                        material = floorMaterial;
                    } else if (insideBelow) {
                        hasSurface = template.buildCeiling;
                        material = ceilingMaterial;
                    } else if (insideLeft) {
                        /* A lateral cell on screen-left is the player's right wall. */
                        hasSurface = template.buildRightWall;
                        material = wallMaterial;
                    } else {
                        /* A lateral cell on screen-right is the player's left wall. */
                        hasSurface = insideRight && template.buildLeftWall;
                        material = wallMaterial;
                    }
                    // Surfaces turned off in the template leave the cell as it is.
                    if (!hasSurface) {
                        continue;
                    }

                    // Same inventory rule as for lights, keyed on the surface material.
                    if (consumeMaterials && !player.method_7337() && !((Object) level.method_8320(targetPos).method_26204()).equals(material)) {
                        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
                            class_1799 stack = player.method_31548().method_5438(slot);
                            if (stack.method_31574(material.method_8389())) {
                                stack.method_7934(1);
                                player.method_31548().method_5431();
                                break;
                            }
                        }
                    }
                    PTMBlock.setBlock(material, level, targetPos);
                }
            }
        }
    }

}
