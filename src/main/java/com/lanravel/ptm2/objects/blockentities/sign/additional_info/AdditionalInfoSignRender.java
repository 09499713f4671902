/*
 * Draws an additional-info sign's text rows as scaled world labels. Right and forward offsets are
 * picked per eight-way rotation, then shifted by whether the sign is wall-mounted and whether the
 * rotation is diagonal. Rows are stacked downward from a start height that is lowered for fewer
 * rows. Text is black on the white and yellow variants and WHITE2 on every other block.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_info;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class AdditionalInfoSignRender implements class_827<AdditionalInfoSignBlockEntity> {
    @Override
    public void method_3569(AdditionalInfoSignBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        int rows = blockEntity.rows;
        class_2680 blockState = blockEntity.method_11010();
        int rotation = Rotation8.get(blockState);

        poseStack.method_22903();
        double right = 0.93D;
        double height = 0.93D;
        double forward = 0;
        // Each rotation from 0 to 7 has its own offset. Any other value keeps right at 0.93 and
        // forward at 0.
        if(rotation == 0) forward -= 0.99D;
        else if(rotation == 1)
        {
            forward -= 0.71D;
            right += 0.2D;
        }
        else if(rotation == 2) forward += 0.01D;
        else if(rotation == 3) right -= 0.5D;
        else if(rotation == 4)
        {
            right -= 1;
            forward += 0.01D;
        }
        else if(rotation == 5)
        {
            forward -= 0.71D;
            right -= 1.2D;
        }
        else if(rotation == 6)
        {
            forward -= 0.99D;
            right -= 1;
        }
        else if(rotation == 7)
        {
            forward -= 1.42D;
            right -= 0.5f;
        }
        // Freestanding diagonal signs move back 0.5, freestanding straight ones move back 0.35,
        // and wall signs move forward 0.02. For example, a wall sign at rotation 0 ends at forward
        // -0.97.
        if(!blockState.method_11654(Sign.WALL) && PTMBlock.isDiagonal(rotation)) forward -= 0.5D;
        else if (!blockState.method_11654(Sign.WALL) && !PTMBlock.isDiagonal(rotation)) forward -= 0.35D;
        else if(blockState.method_11654(Sign.WALL)) forward += 0.02D;

        int rot = (int) -Rotation8.deg(blockState);
        int color = blockState.method_26204().equals(ModBlocks.WHITE_ADDITIONAL_INFO_SIGN.get()) || blockState.method_26204().equals(ModBlocks.YELLOW_ADDITIONAL_INFO_SIGN.get()) ? Colors.BLACK : Colors.WHITE2;

        // Each missing row lowers the start by 0.115, half the 0.23 spacing, which keeps the text
        // block centred. With 2 rows the lines sit at 0.70 and 0.47, the same midpoint as four
        // rows from 0.93 to 0.24.
        if(rows == 3) height -= 0.115D;
        else if(rows == 2) height -= 0.23D;
        else if(rows == 1) height -= 0.345D;
        for(int i = 0; i < rows; i++) {
            String text = "";
            if (i == 0) text = blockEntity.display1;
            else if (i == 1) text = blockEntity.display2;
            else if (i == 2) text = blockEntity.display3;
            else if (i == 3) text = blockEntity.display4;

            // Each label gets a 0.86 by 0.18 box. Row indices past 3 leave the text empty.
            ScaledWorldLabel label = new ScaledWorldLabel(0.86D, 0.18D, text, color, true);
            label.render(poseStack, bufferSource, combinedLight, -right, height, forward, rot, 0f);
            height -= 0.23D;
        }
        poseStack.method_22909();
    }

    @Override
    public int method_33893() {
        return 48;
    }
}
