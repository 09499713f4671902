/*
 * Places a waiting pavilion in the world from a WaitingPavilionTemplate, and on the client draws
 * an outline box showing where it will go. The two-argument build entry resolves the player's
 * selected template through getTemplate. The five-argument build then lays the floor and makes one
 * volume pass for walls, roof, lamps, benches and cleared interior. After that it adds diagonal
 * side fill, the bin and lamps, rewires glass panes, and can place two streetposts with stacked
 * signs. The rotation from Rotation8.get(yaw) and halfW feed every Positions.universal call, so
 * placed blocks and the outline share one local grid of columns i, rows j and layers k.
 */
package com.lanravel.ptm2.objects.items.tools.waiting_pavilion;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.objects.blockentities.departure_board.DepartureBoard;
import com.lanravel.ptm2.objects.blockentities.lamp.LampBlock;
import com.lanravel.ptm2.objects.blocks.BBDirectional;
import com.lanravel.ptm2.objects.blocks.OldBin;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.objects.entities.sittable.BusStopBench;
import com.lanravel.ptm2.objects.entities.sittable.BusStopBench.BusStopBenchStates;
import com.lanravel.ptm2.objects.entities.sittable.MetalBench;
import com.lanravel.ptm2.objects.entities.sittable.WoodenBench;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampBuilder;
import com.lanravel.ptm2.objects.items.tools.streetlamp.StreetlampTemplate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2213;
import net.minecraft.class_2246;
import net.minecraft.class_2310;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_243;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3749;

public class WaitingPavilionBuilder {

    private WaitingPavilionBuilder() {}

    /**
     * Builds with the player's selected template; getTemplate falls back to
     * WaitingPavilionTemplate.DEFAULT when the stored index is out of range.
     */
    public static void build(class_1937 level, class_1657 player, class_2338 pos, double yaw) {
        WaitingPavilionTemplate template = getTemplate(player);
        build(level, player, pos, yaw, template);
    }

    /**
     * Local axes: i runs across the width, j runs back from row 0 at pos, and k rises from the
     * floor layer 0 at pos's height. Positions.universal maps (i, k, j) to world positions for the
     * rotation. Existing blocks in the volume are overwritten.
     */
    public static void build(class_1937 level, class_1657 player, class_2338 pos, double yaw, WaitingPavilionTemplate template) {
        int rotation = Rotation8.get(yaw);
        // Width rounds up to an even column count: width 5 gives halfW 3 and columns -3..2 (six
        // columns), and width 4 gives halfW 2 and columns -2..1.
        int halfW = (int)Math.ceil(template.width/2d);

        for(int i = -halfW; i < halfW; i++) {
            for(int j = 0; j < template.depth; j++) {
                class_2338 p = Positions.universal(pos, i, 0, j, rotation);
                PTMBlock.setBlock(template.floorMaterial, level, p);
                // For diagonal rotations, every column except halfW-1 also writes the
                // Positions.diagonalFill position of p. The volume pass below reuses the same i <
                // halfW-1 test as its diagonal flag.
                if(Rotation8.diagonal(rotation) && i < halfW-1)
                    PTMBlock.setBlock(template.floorMaterial, level, Positions.diagonalFill(p, rotation, false));
            }
        }

        for(int i = -halfW; i < halfW; i++) {
            for(int j = 0; j < template.depth; j++) {
                for(int k = 1; k <= template.height; k++) {
                    class_2338 p = Positions.universal(pos, i, k, j, rotation);
                    class_2338 fill = Positions.diagonalFill(p, rotation, false);
                    boolean diagonal = Rotation8.diagonal(rotation) && i < halfW - 1;

                    // Branch order decides each cell. Edge columns below the roof come first, then
                    // the two back corners, the back wall, the top layer, lamps and benches, and
                    // everything else is cleared. Because the wall tests win, lamp and bench cells
                    // never replace wall blocks.
                    if((i == -halfW || i == halfW-1) && j != template.depth-1 && k != template.height) {
                        PTMBlock.setBlock(template.sideMaterial, level, p);
                        // Fill beside a side wall is written only when sideMaterial is a
                        // class_2389 block; any other side material gets one block per cell.
                        if(template.sideMaterial instanceof class_2389 && diagonal)
                            PTMBlock.setBlock(template.sideMaterial, level, fill);
                    } else if((i == -halfW || i == halfW-1) && j == template.depth-1 && k != template.height) {
                        // Back corners use frameMaterial and get no diagonal fill.
                        PTMBlock.setBlock(template.frameMaterial, level, p);
                    } else if(i != -halfW && i != halfW-1 && j == template.depth-1 && k != template.height) {
                        PTMBlock.setBlock(template.backMaterial, level, p);
                        if(template.backMaterial instanceof class_2389 && diagonal)
                            PTMBlock.setBlock(template.backMaterial, level, fill);
                    } else if(k == template.height) {
                        // Layer k == height is always roof, and it gets diagonal fill whatever the
                        // material.
                        PTMBlock.setBlock(template.roofMaterial, level, p);
                        if(diagonal)
                            PTMBlock.setBlock(template.roofMaterial, level, fill);
                    } else if(k == template.height - 1 && j == 0 && (i == -halfW+1 || i == halfW-2)) {
                        // Lamp cells lie one layer under the roof in the front row, one column in
                        // from each edge. A class_3749 lamp gets field_16545 set to true. A
                        // class_2213 lamp is replaced by class_2246.field_10124's default state.
                        // LampBlock lamps are placed again after this pass.
                        class_2680 lamp = template.lamp.method_9564();
                        if(template.lamp instanceof class_3749) {
                            lamp = lamp.method_11657(class_3749.field_16545, true);
                        } else if(template.lamp instanceof class_2213) {
                            lamp = class_2246.field_10124.method_9564();
                        }
                        PTMBlock.setBlock(lamp, level, p);
                    } else if(k == 1 && j == template.depth-2 && (i > -halfW + 1 && i < halfW - 2)) {
                        class_2680 bench = template.bench.method_9564();
                        if(template.bench instanceof class_2213) {
                            bench = class_2246.field_10124.method_9564();
                        } else if(template.bench instanceof BusStopBench) {
                            BusStopBenchStates shape = BusStopBenchStates.STRAIGHT;
                            class_2350 direction = class_2350.field_11043;

                            // Odd rotations give DIAGONAL and even ones give STRAIGHT, and the
                            // pairs (0,1), (2,3) and (6,7) share a facing. Rotation 4 matches no
                            // branch and keeps STRAIGHT with field_11043, the same facing as 5.
                            if(rotation == 0) {
                                shape = BusStopBenchStates.STRAIGHT;
                                direction = class_2350.field_11035;
                            } else if(rotation == 1) {
                                shape = BusStopBenchStates.DIAGONAL;
                                direction = class_2350.field_11035;
                            } else if(rotation == 2) {
                                shape = BusStopBenchStates.STRAIGHT;
                                direction = class_2350.field_11039;
                            } else if(rotation == 3) {
                                shape = BusStopBenchStates.DIAGONAL;
                                direction = class_2350.field_11039;
                            } else if(rotation == 5) {
                                shape = BusStopBenchStates.DIAGONAL;
                                direction = class_2350.field_11043;
                            } else if(rotation == 6) {
                                shape = BusStopBenchStates.STRAIGHT;
                                direction = class_2350.field_11034;
                            } else if(rotation == 7) {
                                shape = BusStopBenchStates.DIAGONAL;
                                direction = class_2350.field_11034;
                            }

                            bench = bench.method_11657(BusStopBench.SHAPE, shape).method_11657(BBDirectional.FACING, direction);
                        } else if(template.bench instanceof MetalBench || template.bench instanceof WoodenBench || template.bench instanceof class_2510) {
                            // Uses the same rotation-to-facing table as the BusStopBench branch,
                            // without a shape, for MetalBench, WoodenBench and class_2510 blocks.
                            class_2350 direction = class_2350.field_11043;

                            if(rotation == 0) {
                                direction = class_2350.field_11035;
                            } else if(rotation == 1) {
                                direction = class_2350.field_11035;
                            } else if(rotation == 2) {
                                direction = class_2350.field_11039;
                            } else if(rotation == 3) {
                                direction = class_2350.field_11039;
                            } else if(rotation == 5) {
                                direction = class_2350.field_11043;
                            } else if(rotation == 6) {
                                direction = class_2350.field_11034;
                            } else if(rotation == 7) {
                                direction = class_2350.field_11034;
                            }

                            bench = bench.method_11657(BBDirectional.FACING, direction);
                        }
                        PTMBlock.setBlock(bench, level, p);
                    } else {
                        // Every remaining interior cell, and its diagonal fill for all columns but
                        // halfW-1, is set to class_2246.field_10124.
                        PTMBlock.setBlock(class_2246.field_10124, level, p);
                        if(diagonal)
                            PTMBlock.setBlock(class_2246.field_10124, level, fill);
                    }
                }
            }
        }

        // Side fill for diagonal rotations
        if(Rotation8.diagonal(rotation) && template.sideMaterial instanceof class_2389) {
            // Runs after the volume pass because that pass wrote class_2246.field_10124 to most
            // diagonal-fill positions of column halfW-2. This loop re-places sideMaterial there
            // for every row but the back one and every layer below the roof.
            for(int j = 0; j < template.depth - 1; j++) {
                for(int k = 1; k < template.height; k++) {
                    class_2338 p = Positions.universal(pos, halfW-2, k, j, rotation);
                    PTMBlock.setBlock(template.sideMaterial, level, Positions.diagonalFill(p, rotation, false));
                }
            }
        }

        // Bin
        if(!(template.bin instanceof class_2213)) {
            // binLocation picks the column. Values 1 and 2 are the columns just inside each edge,
            // 3 is two columns past halfW-1, and any other value is two columns past -halfW. With
            // halfW 3 these give 0 → -5, 1 → -2, 2 → 1, 3 → 4. The bin goes in row 1 on layer 1.
            int binX = -halfW-2;
            if(template.binLocation == 1) binX = -halfW+1;
            else if(template.binLocation == 2) binX = halfW-2;
            else if(template.binLocation == 3) binX = halfW+1;
            class_2338 bPos = Positions.universal(pos, binX, 1, 1, rotation);
            class_2680 bin = template.bin.method_9564();

            if(template.bin instanceof OldBin) {
                // OldBin uses the same rotation-to-facing table as the benches, so rotation 4
                // keeps field_11043.
                class_2350 direction = class_2350.field_11043;

                if(rotation == 0) {
                    direction = class_2350.field_11035;
                } else if(rotation == 1) {
                    direction = class_2350.field_11035;
                } else if(rotation == 2) {
                    direction = class_2350.field_11039;
                } else if(rotation == 3) {
                    direction = class_2350.field_11039;
                } else if(rotation == 5) {
                    direction = class_2350.field_11043;
                } else if(rotation == 6) {
                    direction = class_2350.field_11034;
                } else if(rotation == 7) {
                    direction = class_2350.field_11034;
                }

                bin = bin.method_11657(BBDirectional.FACING, direction);
            }
            PTMBlock.setBlock(bin, level, bPos);
        }

        //Lamp placement
        if(template.lamp instanceof LampBlock) {
            // The two lamp cells from the volume pass are written again, this time from the
            // LampBlock itself rather than the state built there.
            PTMBlock.setBlock(template.lamp, level, Positions.universal(pos, -halfW + 1, template.height - 1, 0, rotation));
            PTMBlock.setBlock(template.lamp, level, Positions.universal(pos, halfW - 2, template.height - 1, 0, rotation));
        }

        //Glass pane connections
        for(int i = -halfW; i < halfW; i++) {
            for(int j = 0; j < template.depth; j++) {
                for(int k = 1; k <= template.height; k++) {
                    class_2338 p = Positions.universal(pos, i, k, j, rotation);
                    class_2680 state = level.method_8320(p);

                    if(state.method_26204() instanceof class_2389) {
                        boolean east = glassPaneConnected(level.method_8320(p.method_10078()), template);
                        boolean west = glassPaneConnected(level.method_8320(p.method_10067()), template);
                        boolean north = glassPaneConnected(level.method_8320(p.method_10095()), template);
                        boolean south = glassPaneConnected(level.method_8320(p.method_10072()), template);

                        state = state.method_11657(class_2310.field_10905, north).method_11657(class_2310.field_10904, south).method_11657(class_2310.field_10907, east).method_11657(class_2310.field_10903, west);
                        PTMBlock.setBlock(state, level, p);
                    }
                }
            }
        }

        //Streetpost
        StreetlampTemplate streetpostTemplate = null;
        // A negative streetpostTemplateID skips posts and signs. A non-negative ID also skips them
        // when StreetlampBuilder.getTemplate returns null.
        if(template.streetpostTemplateID >= 0)
            streetpostTemplate = StreetlampBuilder.getTemplate(player, template.streetpostTemplateID);

        if(streetpostTemplate != null) {
            // The returned streetlamp template's quadrant, width and height are overwritten before
            // both posts are built, whatever values it held.
            streetpostTemplate.quadrant = 0;
            streetpostTemplate.width = 3;
            streetpostTemplate.height = 7;
            // Posts stand at ground level in row 0, three columns beyond each edge column; with
            // halfW 3 they are at i = -6 and i = 5. Bins in the outer positions fall between the
            // wall and the post.
            class_2338 leftPost = Positions.universal(pos, -halfW - 3, 0, 0, rotation);
            class_2338 rightPost = Positions.universal(pos, halfW + 2, 0, 0, rotation);

            StreetlampBuilder.build(level, leftPost, yaw, streetpostTemplate);
            StreetlampBuilder.build(level, rightPost, yaw, streetpostTemplate);
            placeStreetpostSigns(level, leftPost, rotation, template);
            placeStreetpostSigns(level, rightPost, rotation, template);
        }
    }

    private static boolean glassPaneConnected(class_2680 state, WaitingPavilionTemplate template) {
        // Any neighbour connects except class_2246.field_10124 and the template's bench, bin and
        // lamp blocks. A wall of a different material therefore still connects.
        return state.method_26204() != class_2246.field_10124 && state.method_26204() != template.bench && state.method_26204() != template.bin && state.method_26204() != template.lamp;
    }

    /**
     * Stacks the enabled signs down from six blocks above the post base, one block apart, each
     * placed one step back via Positions.back. The order is departure board, bus stop, lines,
     * destinations, schedule. With all five enabled they land at y+6, y+5, y+4, y+3 and y+2, and a
     * disabled entry lets the next one take its height.
     */
    private static void placeStreetpostSigns(class_1937 level, class_2338 postPos, int rotation, WaitingPavilionTemplate template) {
        int offset = 0;
        int baseY = postPos.method_10264() + 6;

        if(template.departureBoard) {
            class_2338 boardBase = new class_2338(postPos.method_10263(), baseY + offset, postPos.method_10260());
            class_2338 boardPos = Positions.back(boardBase, rotation, 1);
            // The board's ROTATION is the pavilion rotation plus two, wrapped to 0..7, so rotation
            // 7 gives 1; plain signs take the rotation unchanged.
            class_2680 board = ModBlocks.DEPARTURE_BOARD.get().method_9564()
                    .method_11657(DepartureBoard.LEFT, true)
                    .method_11657(DepartureBoard.ON, true)
                    .method_11657(DepartureBoard.ROTATION, (rotation + 2) % 8);

            PTMBlock.setBlock(board, level, boardPos);
            // After placing the board, level.method_39279 is called for its position with the
            // board block and 30.
            level.method_39279(boardPos, ModBlocks.DEPARTURE_BOARD.get(), 30);

            offset--;
        }
        if(template.busStopSign) {
            placeSign(level, postPos, rotation, ModBlocks.BUS_STOP_SIGN.get().method_9564(), baseY + offset);
            offset--;
        }
        if(template.platformLinesSign) {
            placeSign(level, postPos, rotation, ModBlocks.PLATFORM_LINES_SIGN.get().method_9564(), baseY + offset);
            offset--;
        }
        if(template.platformDestinationsSign) {
            placeSign(level, postPos, rotation, ModBlocks.PLATFORM_DESTINATIONS_SIGN.get().method_9564(), baseY + offset);
            offset--;
        }
        if(template.scheduleSign) {
            // The schedule sign is last, so offset is not decremented after it.
            placeSign(level, postPos, rotation, ModBlocks.PLATFORM_SCHEDULE_SIGN.get().method_9564(), baseY + offset);
        }
    }

    /**
     * Places the sign one step back from the post column at height y, with Sign.WALL false and
     * Sign.ROTATION set to the raw rotation.
     */
    private static void placeSign(class_1937 level, class_2338 postPos, int rotation, class_2680 state, int y) {
        class_2338 base = new class_2338(postPos.method_10263(), y, postPos.method_10260());
        class_2338 signPos = Positions.back(base, rotation, 1);
        PTMBlock.setBlock(state.method_11657(Sign.WALL, false).method_11657(Sign.ROTATION, rotation), level, signPos);
    }

    /**
     * Draws twelve outline lines around the planned pavilion using the selected template and the
     * player's yaw, without placing anything. It returns early when pos equals
     * class_2338.field_10980 or PTMBlock.isAirBlock is true for pos. The box covers the same
     * columns -halfW..halfW-1 and rows 0..depth-1 as build. The offset (0.5, 1.0, 0.5) puts the
     * corners at block centres on the top face of the floor layer, and the top edges sit
     * template.height-0.5 higher.
     */
    @Environment(EnvType.CLIENT)
    public static void showVisualizers(class_1657 player, class_2338 pos) {
        if(pos.equals(class_2338.field_10980)) return;
        if(PTMBlock.isAirBlock(player.method_37908(), pos)) return;

        WaitingPavilionTemplate template = getTemplate(player);
        int halfW = (int)Math.ceil(template.width/2d);
        int color = Colors.BLUE1;
        float lineWidth = 0.125f;

        int rotation = Rotation8.get(PTMEntity.getYaw(player));

        class_243 center = new class_243(0.5, 1.0, 0.5);
        class_243 height = new class_243(0.0, template.height-0.5, 0.0);
        class_243 p1 = Positions.universal(Converter.toVec(pos), -halfW, 0.0, 0.0, rotation).method_1019(center);
        class_243 p2 = Positions.universal(Converter.toVec(pos), halfW-1, 0.0, 0.0, rotation).method_1019(center);
        class_243 p3 = Positions.universal(Converter.toVec(pos), -halfW, 0.0, template.depth-1, rotation).method_1019(center);
        class_243 p4 = Positions.universal(Converter.toVec(pos), halfW-1, 0.0, template.depth-1, rotation).method_1019(center);
        class_243 p5 = p1.method_1019(height);
        class_243 p6 = p2.method_1019(height);
        class_243 p7 = p3.method_1019(height);
        class_243 p8 = p4.method_1019(height);
        // Keys 1–4 are the bottom rectangle, 5–8 the top rectangle and 9–12 the vertical edges;
        // each line keeps its own numbered key.
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 1), p1, p2).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 2), p3, p4).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 3), p1, p3).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 4), p2, p4).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 5), p5, p6).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 6), p7, p8).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 7), p5, p7).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 8), p6, p8).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 9), p1, p5).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 10), p2, p6).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 11), p3, p7).lineWidth(lineWidth).disableLineNormals().colored(color);
        PTM.OUTLINER.showLine(Pair.of("waiting_pavilion_line", 12), p4, p8).lineWidth(lineWidth).disableLineNormals().colored(color);
    }

    private static WaitingPavilionTemplate getTemplate(class_1657 player) {
        // Each call parses the stored string at the current index into a new
        // WaitingPavilionTemplate. A negative or too-large index, such as the -1 left after
        // removing the last template, returns the static DEFAULT.
        int currentTemplete = PTM.PLAYER_DATA.get(player).CURRENT_WAITING_PAVILION_TEMPLATE_ID;
        if(currentTemplete >= 0 && currentTemplete < PTM.PLAYER_DATA.get(player).WAITING_PAILION_TEMPLATES.size()) {
            String template = PTM.PLAYER_DATA.get(player).WAITING_PAILION_TEMPLATES.get(currentTemplete);
            return new WaitingPavilionTemplate(template);
        } else {
            return WaitingPavilionTemplate.DEFAULT;
        }
    }
}
