/*
 * Turns the blocks stored in a ChunkColumnSnapshot into packed map colours. getSurfaceRGB reads a
 * column's top block and its Y, and getUndergroundRGB reads the column's underground block. Both
 * feed a long first-match-wins chain that mostly tests substrings of the block's toString text,
 * mixed with identity and instanceof checks. The first test that passes decides the colour, so the
 * order of the tests is part of the rules. Anything left unmatched is drawn as Colors.BLACK.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.core.init.ModBlockColors;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.Streetpost;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2354;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2544;

public class MapColors {

    private MapColors() {}

    /**
     * index selects one column in the snapshot's parallel arrays and must be valid for both
     * surfaceBlocks and surfaceBlockY. The block's text is read without a null check, so the
     * surface entry must be set.
     */
    public static int getSurfaceRGB(ChunkColumnSnapshot snapshot, int index) {
        class_2248 block = snapshot.surfaceBlocks[index];
        int y = snapshot.surfaceBlockY[index];
        return surface(block, y);
    }

    public static int getUndergroundRGB(ChunkColumnSnapshot snapshot, int index) {
        class_2248 block = snapshot.undergroundBlocks[index];
        // A column with no underground block is drawn black here, so underground never receives
        // null.
        if (block == null) return Colors.BLACK;
        return underground(block);
    }

    /**
     * y matters only for the grass branch and the ':stone' branch. shade is subtracted from every
     * channel in the branches that use it; for example, a class_2482 block drops 145 to 140.
     */
    private static int surface(class_2248 block, int y) {
        String name = block.toString();
        int shade = 0;

        // Only one shade applies. Because this is an else-if chain, a class_2482 or class_2510
        // block is never checked against class_2261.
        if (block instanceof class_2482) {
            shade = 5;
        }
        else if (block instanceof class_2510) {
            shade = 10;
        }
        else if (block instanceof class_2261) {
            // plants are drawn like the block they grow on
            block = class_2246.field_10219;
        }

        // Every class_2261 block lands here after the swap, and this branch always returns. Below
        // Y 30 the colour is fixed. From 30 up, each channel follows a quadratic in y, truncated
        // by the int cast. At y = 64, red is -4.9152 + 29.3568 + 25.3539 = 49.7955, which gives
        // 49; green and blue come out as 105 and 19.
        if (block.equals(class_2246.field_10219)) {
            if (y < 30) return Colors.rgb(50, 105, 20);
            // shade depends on height
            int red = (int) ((-0.0012 * y * y) + (0.4587 * y) + 25.3539);
            int green = (int) ((-0.0014 * y * y) + (0.6575 * y) + 68.7229);
            int blue = (int) ((-0.0006 * y * y) + (0.2294 * y) + 7.6770);
            return Colors.rgb(red, green, blue);
        }
        // This test must stay above ':stone', because a name containing ':stone_brick' also
        // contains ':stone' and would otherwise get the height-based grey.
        if (name.contains("stone_brick")) {
            return Colors.rgb(110 - shade, 110 - shade, 110 - shade);
        }
        if (name.contains("smooth_stone") || name.contains("stone_sidewalk")) {
            return Colors.rgb(145 - shade, 145 - shade, 145 - shade);
        }
        // The colon means 'stone' must directly follow ':', so a name with 'cobblestone' does not
        // match here and falls through to its own test below. The grey rises with height: at y =
        // 64, 0.15 * 64 + 120.6 = 130.2, giving 130, or 125 for a class_2482 block.
        if (name.contains(":stone")) {
            int base = (int) ((0.15 * y) + 120.6);
            return Colors.rgb(base - shade, base - shade, base - shade);
        }
        if (block.equals(class_2246.field_10382)) {
            return Colors.rgb(45, 85, 165);
        }
        if (block.equals(class_2246.field_10576)) {
            return Colors.rgb(85);
        }
        if (name.contains("cobblestone")) {
            return Colors.rgb(120 - shade);
        }
        if (name.contains("sand")) {
            return Colors.rgb(230 - shade, 220 - shade, 165 - shade);
        }
        if (name.contains("snow")) {
            return Colors.rgb(255, 255, 255);
        }
        if (block.equals(class_2246.field_10164)) {
            return Colors.rgb(255, 140, 0);
        }
        if (name.contains("dirt")) return Colors.rgb(140, 100, 70);
        if (name.contains("gravel")) return Colors.rgb(120, 120, 120);
        if (name.contains("log")) return Colors.rgb(95, 75, 45);
        if (block.equals(class_2246.field_10035)) return Colors.rgb(60, 85, 30);
        // dark_oak is tested before oak because every name containing 'dark_oak' also contains
        // 'oak'.
        if (name.contains("dark_oak")) return Colors.rgb(60 - shade, 40 - shade, 15 - shade);
        if (block.equals(class_2246.field_10503)) return Colors.rgb(60, 85, 30);
        if (name.contains("oak")) return Colors.rgb(140 - shade, 110 - shade, 65 - shade);
        if (block.equals(class_2246.field_9988)) return Colors.rgb(50, 75, 45);
        if (name.contains("spruce")) return Colors.rgb(100 - shade, 70 - shade, 40 - shade);
        if (block.equals(class_2246.field_10539)) return Colors.rgb(60, 80, 40);
        if (name.contains("birch")) return Colors.rgb(190 - shade, 175 - shade, 120 - shade);
        if (block.equals(class_2246.field_10335) || block.equals(class_2246.field_10597))
            return Colors.rgb(95, 120, 20);
        if (name.contains("jungle")) return Colors.rgb(145 - shade, 100 - shade, 70 - shade);
        if (block.equals(class_2246.field_10098)) return Colors.rgb(60, 90, 30);
        if (name.contains("acacia")) return Colors.rgb(160 - shade, 85 - shade, 45 - shade);
        if (block.equals(class_2246.field_37551)) return Colors.rgb(50, 75, 20);
        if (name.contains("brick_road")) return ModBlockColors.BRICK_ROAD;
        if (name.contains("panel_sidewalk")) return ModBlockColors.PANEL;
        if (name.contains("mangrove")) return Colors.rgb(110 - shade, 50 - shade, 45 - shade);
        if (name.contains("andesite")) return Colors.rgb(90);
        if (name.contains("diorite")) return Colors.rgb(140);
        if (name.contains("granite")) return Colors.rgb(105, 70, 60);
        if (name.contains("ice")) return Colors.rgb(110, 145, 215);

        // These type checks sit in the middle of the chain. A block of these types whose name
        // matched an earlier substring keeps that earlier colour.
        if (block instanceof class_2533) return Colors.rgb(170, 130, 70);
        if (block instanceof class_2354) return Colors.rgb(170, 130, 70);
        if (block instanceof class_2544) return Colors.rgb(180, 180, 180);
        if (name.contains("asphalt")) return ModBlockColors.ASPHALT;
        if (block instanceof Streetpost || block.equals(ModBlocks.GUARDRAIL.get()) || block.equals(class_2246.field_10429)) return Colors.rgb(160, 160, 160);
        if (name.contains("escalator")) return Colors.rgb(100, 100, 100);
        if (name.contains("tram_track") || block.equals(ModBlocks.OVERHEAD_DC_WIRE.get()))
            return Colors.rgb(225, 10, 10);
        if (block.equals(ModBlocks.TROLLEYBUS_WIRE.get())) {
            return Colors.rgb(0,95,225);
        }
        if (name.contains("skyway")) {
            return Colors.rgb(0, 255, 225);
        }


        // rail2 and rail3 share one colour with the OVERHEAD_AC_WIRE block, while rail4 gets its
        // own. These are substring tests, so any block whose text contains them is included.
        if (name.contains("rail2") || name.contains("rail3") || block.equals(ModBlocks.OVERHEAD_AC_WIRE.get()))
            return Colors.rgb(70, 225, 100);

        if (name.contains("rail4")) {
            return Colors.rgb(255, 110, 0);
        }
        if (name.contains("rail_crossing")) return Colors.rgb(65, 205, 90);
        if (name.contains("new_ballast")) return ModBlockColors.NEW_BALLAST;
        if (name.contains("old_ballast")) return ModBlockColors.OLD_BALLAST;
        if (name.contains("nether")) return Colors.rgb(40, 20, 25);
        if (block.equals(ModBlocks.PEDESTRIAN_CROSSING_LINE_MARKING.get())) return Colors.rgb(240);
        if (name.contains("quartz")) return Colors.rgb(230 - shade);
        if (name.contains("prismarine")) {
            return Colors.rgb(50 - shade, 90 - shade, 75 - shade);
        }
        if (name.contains("purpur")) {
            return Colors.rgb(150 - shade, 110 - shade, 150 - shade);
        }
        // Reached only by names that passed stone_brick, brick_road and every test above, so this
        // colours the remaining brick names.
        if (name.contains("brick")) {
            return Colors.rgb(145 - shade, 80 - shade, 60 - shade);
        }

        if (name.contains("zig_zag")) {
            return Colors.rgb(255, 182, 0);
        }

        if (block instanceof RoadMarking) {
            return Colors.rgb(240);
        }

        // Colour-word tests come after the material tests. A name holding both a colour word and
        // an earlier material word, such as 'white' together with 'sand', takes the material
        // colour.
        if (name.contains("yellow") || block.equals(class_2246.field_10258) || name.contains("gold"))
            return Colors.rgb(237, 237, 0);
        if (name.contains("white") || block.equals(class_2246.field_10174) || name.contains("iron"))
            return Colors.rgb(240);
        // light_blue and light_gray are tested before blue and gray, because each longer word
        // contains the shorter one.
        if (name.contains("light_blue")) {
            return Colors.rgb(75, 140, 255);
        }
        if (name.contains("light_gray")) {
            return Colors.rgb(127, 127, 133);
        }
        if (name.contains("black")) return Colors.rgb(20, 20, 20);
        if (name.contains("blue") || name.contains("lapis")) {
            return Colors.rgb(40, 55, 160);
        }
        if (name.contains("cyan")) {
            return Colors.rgb(85, 155, 175);
        }
        if (name.contains("gray")) return Colors.rgb(70, 70, 70);
        if (name.contains("green")) return Colors.rgb(50, 80, 35);
        if (name.contains("lime")) return Colors.rgb(50, 210, 20);
        if (name.contains("magenta")) return Colors.rgb(210, 55, 135);
        if (name.contains("orange")) {
            return Colors.rgb(255, 135, 15);
        }
        if (name.contains("pink")) return Colors.rgb(240, 95, 185);
        if (name.contains("purple")) return Colors.rgb(155, 65, 215);
        if (name.contains("red")) return Colors.rgb(240, 0, 0);
        if (name.contains("brown") || name.contains("terracotta"))
            return Colors.rgb(140, 80, 65);
        if (name.contains("diamond")) {
            return Colors.rgb(100, 230, 215);
        }
        if (name.contains("emerald")) {
            return Colors.rgb(40, 190, 85);
        }
        if (name.contains("torch") || block.equals(class_2246.field_10171))
            return Colors.rgb(255, 255, 130);
        // Glass is detected here by PlatformBlock.isGlass, whereas the underground chain matches
        // 'glass' in the name.
        if (PlatformBlock.isGlass(block)) {
            return Colors.rgb(180, 180, 180);
        }
        if (block.equals(class_2246.field_10460)) return Colors.rgb(160, 170, 180);

        // Any block not matched above is drawn black.
        return Colors.BLACK;
    }

    /**
     * Follows the same pattern as surface but with fewer entries and no height input. There is no
     * class_2261 substitution, and ':stone' gets a fixed 120 grey. Several colours that surface
     * takes from ModBlockColors are constants here, such as asphalt at 65 and the two ballast
     * values.
     */
    private static int underground(class_2248 block) {
        String name = block.toString();
        int shade = 0;

        if (block instanceof class_2482) {
            shade = 5;
        } else if (block instanceof class_2510) {
            shade = 10;
        }

        // As in surface, stone_brick must stay above ':stone', because names containing
        // ':stone_brick' contain both.
        if (name.contains("stone_brick")) {
            return Colors.rgb(110 - shade, 110 - shade, 110 - shade);
        }
        if (name.contains("smooth_stone")) {
            return Colors.rgb(145 - shade, 145 - shade, 145 - shade);
        }
        if (name.contains(":stone")) {
            return Colors.rgb(120 - shade, 120 - shade, 120 - shade);
        }
        if (name.contains("gravel")) return Colors.rgb(120, 120, 120);
        if (block.equals(class_2246.field_10460)) return Colors.rgb(160, 170, 180);
        if (name.contains("andesite")) return Colors.rgb(90);
        if (name.contains("diorite")) return Colors.rgb(140);
        if (name.contains("granite")) return Colors.rgb(105, 70, 60);
        if (block instanceof class_2533) return Colors.rgb(170, 130, 70);
        if (name.contains("asphalt")) return Colors.rgb(65);
        if (block instanceof Streetpost || block.equals(ModBlocks.GUARDRAIL.get())) return Colors.rgb(160);
        if (name.contains("escalator")) return Colors.rgb(100);
        if (name.contains("tram_tracks") || block.equals(ModBlocks.OVERHEAD_DC_WIRE.get()))
            return Colors.rgb(225, 10, 10);
        if (block.equals(ModBlocks.TROLLEYBUS_WIRE.get())) {
            return Colors.rgb(0,95,225);
        }
        if (name.contains("skyway")) {
            return Colors.rgb(0, 255, 225);
        }
        if (name.contains("rail2") || name.contains("rail3") || block.equals(ModBlocks.OVERHEAD_AC_WIRE.get()))
            return Colors.rgb(70, 225, 100);

        if (name.contains("rail4")) {
            return Colors.rgb(255, 110, 0);
        }
        if (name.contains("new_ballast")) return Colors.rgb(125, 130, 130);
        if (name.contains("old_ballast")) return Colors.rgb(70, 75, 80);
        if (name.contains("nether")) return Colors.rgb(40, 20, 25);
        if (name.contains("quartz")) return Colors.rgb(230 - shade, 230 - shade, 230 - shade);
        if (name.contains("prismarine")) {
            return Colors.rgb(50 - shade, 90 - shade, 75 - shade);
        }
        if (name.contains("purpur")) {
            return Colors.rgb(150 - shade, 110 - shade, 150 - shade);
        }
        if (name.contains("brick")) {
            return Colors.rgb(145 - shade, 80 - shade, 60 - shade);
        }

        if (block instanceof RoadMarking) {
            return Colors.rgb(240);
        }

        if (name.contains("yellow") || name.contains("gold"))
            return Colors.rgb(237, 237, 0);
        if (name.contains("white") || block.equals(class_2246.field_10174) || name.contains("iron"))
            return Colors.rgb(240);
        if (name.contains("light_blue")) {
            return Colors.rgb(75, 140, 255);
        }
        if (name.contains("light_gray")) {
            return Colors.rgb(127, 127, 133);
        }
        if (name.contains("black")) return Colors.rgb(20);
        if (name.contains("blue") || name.contains("lapis")) {
            return Colors.rgb(40, 55, 160);
        }
        if (name.contains("cyan")) {
            return Colors.rgb(85, 155, 175);
        }
        if (name.contains("gray")) return Colors.rgb(70);
        if (name.contains("green")) return Colors.rgb(50, 80, 35);
        if (name.contains("lime")) return Colors.rgb(50, 210, 20);
        if (name.contains("magenta")) return Colors.rgb(210, 55, 135);
        if (name.contains("orange")) {
            return Colors.rgb(255, 135, 15);
        }
        if (name.contains("pink")) return Colors.rgb(240, 95, 185);
        if (name.contains("purple")) return Colors.rgb(155, 65, 215);
        if (name.contains("red")) return Colors.rgb(240, 0, 0);
        if (name.contains("brown") || name.contains("terracotta"))
            return Colors.rgb(140, 80, 65);
        if (name.contains("diamond")) {
            return Colors.rgb(100, 230, 215);
        }
        if (name.contains("emerald")) {
            return Colors.rgb(40, 190, 85);
        }

        // Glass is matched by name here, and it is tested only after every colour word. A name
        // with both a colour word and 'glass' therefore takes the colour-word value.
        if (name.contains("glass"))
            return Colors.rgb(180);
        if (name.contains("torch") || block.equals(class_2246.field_10171))
            return Colors.rgb(255, 255, 130);

        // Blocks with no matching rule, like empty columns, end up black.
        return Colors.BLACK;
    }
}
