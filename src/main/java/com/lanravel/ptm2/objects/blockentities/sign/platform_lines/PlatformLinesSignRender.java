/*
 * Client renderer that draws a sign's line-number entries as small labels in a grid on the sign
 * face. When the virtual dimension data marks this position's platform as closed, it draws a red
 * cross over the grid. The grid's origin comes from the sign's 8-step rotation, with an extra
 * offset when the sign is free-standing rather than on a wall. Every label and line is drawn
 * inside one pose push/pop pair.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_lines;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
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
public class PlatformLinesSignRender implements class_827<PlatformLinesSignBlockEntity> {

    /**
     * Entries wrap to the next row after this many columns, so MAX_ENTRIES of 16 gives at most a 4
     * by 4 grid.
     */
    private static final int MAX_COLUMNS = 4;
    private static final int MAX_ENTRIES = 16;

    @Override
    public void method_3569(PlatformLinesSignBlockEntity be, float partialTicks, class_4587 ps, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        List<String> entries = be.getLineNumbers();
        // Returning before the push means no pose is left unbalanced when there is nothing to
        // draw.
        if (entries.isEmpty()) return;

        class_2680 bs = be.method_11010();
        int rotation = Rotation8.get(bs);
        ps.method_22903();

        double right = 0.94;
        double forward = 0.0;

        // Per-rotation offsets that place the grid on the sign face
        if (rotation == 0) forward -= 0.97;
        else if (rotation == 1) { forward -= 0.69; right += 0.2; }
        else if (rotation == 2) forward += 0.03;
        else if (rotation == 3) { right -= 0.5; forward += 0.03; }
        else if (rotation == 4) { right -= 1.0; forward += 0.02; }
        else if (rotation == 5) { forward -= 0.69; right -= 1.2; }
        else if (rotation == 6) { forward -= 0.97; right -= 1.0; }
        else if (rotation == 7) { forward -= 1.4; right -= 0.5; }

        // Free-standing signs need an extra forward offset
        if (!bs.method_11654(Sign.WALL) && PTMBlock.isDiagonal(rotation)) forward -= 0.5;
        else if (!bs.method_11654(Sign.WALL) && !PTMBlock.isDiagonal(rotation)) forward -= 0.35;

        // Labels are turned by the negated block angle so that the text faces out from the sign.
        int rot = (int) -Rotation8.deg(bs);
        // Entries past the sixteenth are silently dropped rather than overflowing the sign face.
        int limit = Math.min(entries.size(), MAX_ENTRIES);
        // Only the blue sign variant uses white text; every other variant that uses this renderer
        // gets black.
        int color = bs.method_26204().equals(ModBlocks.BLUE_PLATFORM_LINES_SIGN.get()) ? Colors.WHITE2 : Colors.BLACK;

        for (int index = 0; index < limit; index++) {
            // Example: index 5 gives row 1 and column 1, so rowHeight is 0.92 - 0.23 = 0.69 and
            // columnRight is right - 0.23.
            int row = index / MAX_COLUMNS;
            int column = index % MAX_COLUMNS;
            double rowHeight = 0.92 - row * 0.23;
            double columnRight = right - column * 0.23;

            ScaledWorldLabel label = new ScaledWorldLabel(0.18, 0.18, entries.get(index), color, true);
            // The x argument is negated, so a larger column index moves the label the other way
            // from the origin.
            label.render(ps, bufferSource, combinedLight, -columnRight, rowHeight, forward, rot, 0);
        }

        // Cross out the sign when the platform is closed
        if(be.method_10997() != null && VDUtils.isPlatformClosed(be.method_10997(), be.method_11016())) {
            ScaledWorldDiagonalLine line = new ScaledWorldDiagonalLine(0.82, 0.82, Colors.RED1);
            // Both strokes share the same origin and size and differ only in the boolean flag,
            // which mirrors the diagonal; the pair forms an X.
            line.render(ps, bufferSource, combinedLight, -right - 0.1f, 0.82, forward, rot, false, 0.04);
            line.render(ps, bufferSource, combinedLight, -right - 0.1f, 0.82, forward, rot, true, 0.04);
        }

        // This pop must match the push above, or later renderers would inherit this sign's
        // transforms.
        ps.method_22909();
    }

    @Override
    public int method_33893() {
        return 48;
    }

}
