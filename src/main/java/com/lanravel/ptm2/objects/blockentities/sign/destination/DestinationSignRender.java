/*
 * Draws a destination sign's contents in the world. Diagonal rotations also get the block model
 * drawn at a hand-set angle. Every rotation gets its stored display strings laid out as a grid of
 * scaled labels. Grid size comes from the block entity's clamped column and row counts. Placement
 * comes from per-rotation offsets plus a wall or free-standing adjustment.
 */
package com.lanravel.ptm2.objects.blockentities.sign.destination;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;
import com.lanravel.ptm2.objects.blocks.SignBig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_776;
import net.minecraft.class_778;
import net.minecraft.class_7833;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class DestinationSignRender implements class_827<DestinationSignBlockEntity> {
    @Override
    public void method_3569(DestinationSignBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        class_2680 state = blockEntity.method_11010();
        // States with MAIN false return here and draw neither model nor text.
        if (!(Boolean) state.method_11654((class_2769) SignBig.MAIN)) return;
        int rotation = Rotation8.get(state);

        // Diagonal rotations draw the model at an explicit angle: 3 maps to -135, 5 to 135, 7 to
        // 45, and any other diagonal value keeps -45 degrees.
        if (PTMBlock.isDiagonal(rotation)) {
            float rot = -45;
            if (rotation == 3) rot = -135;
            else if (rotation == 5) rot = 135;
            else if (rotation == 7) rot = 45;
            renderModel(state, poseStack, bufferSource, combinedLight, combinedOverlay, rot, (Boolean) state.method_11654((class_2769) Sign.WALL));
        }
        renderText(blockEntity, poseStack, bufferSource, combinedLight);

    }

    private void renderModel(class_2680 state, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay, float rotation, boolean wall) {
        class_776 dispatcher = class_310.method_1551().method_1541();
        // The model is looked up with ROTATION forced to 0, so the only turn applied is the angle
        // passed in.
        class_2680 modelState = (class_2680) state.method_11657((class_2769) Sign.ROTATION, 0);
        class_778 renderer = dispatcher.method_3350();
        class_1087 model = dispatcher.method_3349(modelState);
        class_4588 consumer = bufferSource.getBuffer(class_1921.method_23581());

        poseStack.method_22903();
        // Translate to the block centre so the rotation pivots there, then shift back and inward
        // by 0.3 for wall signs or 0.15 otherwise. The surrounding push and pop keep these
        // transforms out of the text pass.
        poseStack.method_22904(0.5, 0.0, 0.5);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotation));
        poseStack.method_22904(-0.5, 0.0, wall ? -0.3 : -0.15);
        renderer.method_3367(poseStack.method_23760(), consumer, modelState, model, 1.0f, 1.0f, 1.0f, combinedLight, combinedOverlay);
        poseStack.method_22909();
    }

    private void renderText(DestinationSignBlockEntity blockEntity, class_4587 poseStack, class_4597 bufferSource, int combinedLight) {
        class_2680 state = blockEntity.method_11010();
        // Strings are row-major, three per row over eight rows, so row r and column c is index
        // r*3+c; row 1, column 2 is index 5 (display6).
        String[] data = {blockEntity.display1, blockEntity.display2, blockEntity.display3, blockEntity.display4, blockEntity.display5, blockEntity.display6, blockEntity.display7, blockEntity.display8, blockEntity.display9, blockEntity.display10, blockEntity.display11, blockEntity.display12, blockEntity.display13, blockEntity.display14, blockEntity.display15, blockEntity.display16, blockEntity.display17, blockEntity.display18, blockEntity.display19, blockEntity.display20, blockEntity.display21, blockEntity.display22, blockEntity.display23, blockEntity.display24};
        double right = 1.88;
        double height = 1.8;
        double forward = 0;
        int rotation = Rotation8.get(state);

        // Per-rotation offsets move the text anchor onto the sign face; right anchors the first
        // column and forward sets the depth.
        if (rotation == 0) forward -= 0.97;
        else if (rotation == 1) {
            forward -= 0.68;
            right += 0.2;
        }
        else if (rotation == 2) forward += 0.03;
        else if (rotation == 3) {
            right -= 0.5;
            forward += 0.03;
        }
        else if (rotation == 4) {
            right -= 1;
            forward += 0.03;
        }
        else if (rotation == 5) {
            forward -= 0.68;
            right -= 1.2;
        }
        else if (rotation == 6) {
            forward -= 0.97;
            right -= 1;
        }
        else if (rotation == 7) {
            forward -= 1.4;
            right -= 0.5;
        }

        boolean wall = (Boolean) state.method_11654((class_2769) Sign.WALL);
        // Free-standing signs shift a further 0.5 on diagonals or 0.35 otherwise, and wall
        // diagonals shift 0.02 outward. For example, rotation 0 free-standing ends at -0.97 - 0.35
        // = -1.32.
        if (!wall && PTMBlock.isDiagonal(rotation)) forward -= 0.5;
        else if (!wall && !PTMBlock.isDiagonal(rotation)) forward -= 0.35;
        else if (wall && PTMBlock.isDiagonal(rotation)) forward += 0.02;

        poseStack.method_22903();

        int rot = (int) -Rotation8.deg(state);
        boolean blue = state.method_27852(ModBlocks.BLUE_DESTINATION_SIGN.get());
        int color = blue ? Colors.WHITE2 : Colors.BLACK;
        // Clamping to 1-3 columns and 3-8 rows keeps the grid inside the 24 stored slots.
        int columns = class_3532.method_15340(blockEntity.columns, 1, 3);
        int rows = class_3532.method_15340(blockEntity.rows, 3, 8);
        double totalWidth = 2.85;
        double totalHeight = 1.64;
        double rowGap = 0.05;
        double columnWidth = totalWidth / columns;
        // Rows share 1.64 minus their gaps. With 4 rows, (1.64 - 3*0.05)/4 = 0.3725 per row,
        // giving a 0.4225 stride; 2 columns are 2.85/2 = 1.425 wide each.
        double rowHeight = (totalHeight - (rows - 1) * rowGap) / rows;

        // All 24 slots are walked so the index matches the stored order; cells outside the grid or
        // with empty text are skipped, and labels are 0.1 narrower than their column as a margin.
        for (int row = 0; row < 8; row++) {
            double currentHeight = height - row * (rowHeight + rowGap);
            for (int col = 0; col < 3; col++) {
                double columnRight = right - col * columnWidth;
                int index = row * 3 + col;
                String text = data[index];
                if (row >= rows || col >= columns || text.isEmpty()) continue;
                ScaledWorldLabel label = new ScaledWorldLabel(columnWidth - 0.1, rowHeight, text, color, true);
                label.render(poseStack, bufferSource, combinedLight, -columnRight, currentHeight, forward, rot, 0);
            }
        }
        poseStack.method_22909();
    }

    /**
     * Reports 48 as the render distance for this renderer.
     */
    public int method_33893() {
        return 48;
    }
}
