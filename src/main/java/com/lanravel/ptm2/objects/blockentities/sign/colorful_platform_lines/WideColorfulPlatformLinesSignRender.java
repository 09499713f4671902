/*
 * Client-side renderer that draws a platform sign: an uppercase station caption above a grid of
 * coloured squares, one per line entry. Nothing is drawn when there are no entries or the caption
 * is empty. The rotation and the WALL property set the sign-space offsets, and every label is
 * drawn at the same forward depth and yaw. If the platform is closed, two red diagonals are drawn
 * over the sign.
 */
package com.lanravel.ptm2.objects.blockentities.sign.colorful_platform_lines;

import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldDiagonalLine;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class WideColorfulPlatformLinesSignRender implements class_827<WideColorfulPlatformLinesSignBlockEntity> {
    /**
     * Row width used once there are more than 18 entries; up to 18, rows hold 9.
     */
    private static final int ENTRIES_PER_ROW = 12;

    @Override
    public void method_3569(WideColorfulPlatformLinesSignBlockEntity be, float partialTicks, class_4587 ps, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        List<String> entries = be.getLineNumbersWithColors();
        String stationName = be.getStationNameWithPlatform();
        if (entries.isEmpty() || stationName.isEmpty()) return;

        class_2680 bs = be.method_11010();
        int rotation = Rotation8.get(bs);
        ps.method_22903();
        // Base offsets, then adjusted for each of the eight rotations; rotation 4 sets right
        // directly instead of shifting it.
        double right = -0.3, forward = 0.02;
        {
            if (rotation == 0) {forward -= 0.95; right -= 0.93;}
            else if (rotation == 1) {forward -= 0.69; right -= 1.13;}
            else if (rotation == 2) {forward += 0.05; right -= 0.93;}
            else if (rotation == 3) {forward += 0.03; right -= 0.43;}
            else if (rotation == 4) {forward += 0.05; right = -0.23;}
            else if (rotation == 5) {forward -= 0.69; right += 0.27;}
            else if (rotation == 6) {forward -= 0.95; right += 0.07;}
            else if (rotation == 7) {forward -= 1.4; right -= 0.43;}
        }
        // Free-standing signs move further back, by 0.5 when diagonal and 0.35 otherwise.
        if (!bs.method_11654(Sign.WALL) && PTMBlock.isDiagonal(rotation)) {
            forward -= 0.5;
        } else if (!bs.method_11654(Sign.WALL) && !PTMBlock.isDiagonal(rotation)) {
            forward -= 0.35;
        }


        int rot = (int) -Rotation8.deg(bs);

        ScaledWorldLabel label1 = new ScaledWorldLabel(1.46, 0.18, stationName, Colors.BLACK, true, false, true);
        label1.render(ps, bufferSource, combinedLight, right, 0.71, forward, rot, 0F);

        // Example: 20 entries gives 12 per row, gap 1.41/12 ≈ 0.1175, square ≈ 0.0975.
        int entriesPerRow = (entries.size() <= 18) ? 9 : ENTRIES_PER_ROW;
        double gap = 1.41 / entriesPerRow;
        double sqSize = gap - 0.02;

        // Ceiling division capped at two rows, so at most 18 or 24 entries are drawn and the rest
        // are ignored.
        int rows = Math.min(2, (entries.size() + entriesPerRow - 1) / entriesPerRow);

        // With 9 per row the top row sits at 0.21 + 2·0.1567 ≈ 0.523; with 9 or fewer entries it
        // drops to 0.14 + 2·gap.
        double heightStart = (entriesPerRow == 9 ? 0.21 : 0.25) + gap * 2;
        if (entries.size() <= 9) {
            heightStart = 0.14 + gap * 2;
        }

        int index = 0;
        for (int row = 0; row < rows; row++) {
            double rowHeight = heightStart - row * gap;
            int entriesInRow = Math.min(entriesPerRow, entries.size() - index);
            // Centres a short last row: with 20 entries the second row holds 8, offset
            // (12−8)·0.1175/2 = 0.235.
            double rowOffset = (entriesPerRow - entriesInRow) * gap / 2.0;

            for (int col = 0; col < entriesInRow; col++) {
                double columnRight = 0.03 + right + rowOffset + col * gap;

                // Text before '#' is the line number, and the part after it is parsed as the
                // background colour; the text colour comes from that background.
                String text = Converter.split(entries.get(index), '#')[0];
                int backColor = Converter.toInt(Converter.split(entries.get(index), '#')[1]);
                ScaledWorldLabel label = new ScaledWorldLabel(sqSize, sqSize, text, Colors.text(backColor), backColor, true, true, true);
                label.render(ps, bufferSource, combinedLight, columnRight, rowHeight, forward, rot, 0F);
                index++;
            }
        }

        // The closed check uses the block position and runs on every frame.
        if (be.method_10997() != null && VDUtils.isPlatformClosed(be.method_10997(), be.method_11016())) {
            ScaledWorldDiagonalLine line = new ScaledWorldDiagonalLine(1.46, 0.48, Colors.RED1);
            line.render(ps, bufferSource, combinedLight, right-0.125, 0.6, forward, rot, false, 0.04);
            line.render(ps, bufferSource, combinedLight, right-0.125, 0.6, forward, rot, true, 0.04);
        }

        ps.method_22909();
    }

    @Override
    public int method_33893() {
        // Render distance of 48 blocks.
        return 48;
    }
}
