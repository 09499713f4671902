/*
 * Draws a number sign's text in the world, placed according to its 8-way rotation, whether it is
 * mounted on a wall, and whether it is the small variant. Offsets are added to right, forward and
 * height step by step, and then one label is drawn, or an arrow, the text and a second arrow. The
 * pose stack is pushed before and popped after, so these transforms do not leak into other
 * rendering.
 */
package com.lanravel.ptm2.objects.blockentities.sign.additional_number;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class AdditionalNumberSignRender implements class_827<AdditionalNumberSignBlockEntity> {
    @Override
    public void method_3569(AdditionalNumberSignBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 buffer, int light, int overlay) {
        class_2680 bs = blockEntity.method_11010();
        int rotation = Rotation8.get(bs);

        poseStack.method_22903();

        String text = blockEntity.display;
        double height = 0.85d;
        double right = 0.90d;
        double forward = 0.0;

        boolean smallNumberSign = (bs.method_26204() instanceof SmallNumberSign);

        // Base offsets for each of the eight rotations. For example, rotation 2 on a wall ends
        // with forward = 0.01 + 0.02 = 0.03, right = 0.90 + 0.03 = 0.93 and height = 0.85 + 0.08 =
        // 0.93.
        if(rotation == 0) {
            forward -= 0.99d;
        } else if(rotation == 1) {
            forward -= 0.71d;
            right += 0.20d;
        } else if(rotation == 2) {
            forward += 0.01d;
        } else if(rotation == 3) {
            right -= 0.5d;
        } else if(rotation == 4) {
            right -= 1d;
            forward += 0.01d;
        } else if(rotation == 5) {
            forward -= 0.71d;
            right -= 1.2d;
        } else if(rotation == 6) {
            forward -= 0.99d;
            right -= 1d;
        } else if(rotation == 7) {
            forward -= 1.42d;
            right -= 0.5d;
        }

        // Free-standing diagonal signs move back 0.5 and free-standing straight signs move back
        // 0.35, while wall signs move forward 0.02.
        if(!(Boolean) bs.method_11654((class_2769) Sign.WALL) && PTMBlock.isDiagonal(rotation)) {
            forward -= 0.5d;
        } else if(!(Boolean) bs.method_11654((class_2769) Sign.WALL) && !PTMBlock.isDiagonal(rotation)) {
            forward -= 0.35d;
        } else if((Boolean) bs.method_11654((class_2769) Sign.WALL)) {
            forward += 0.02d;
        }

        right += 0.03d;
        height += 0.08d;

        // The small variant shifts 0.21 further along right, and another 0.02 in the plain-label
        // branch.
        if(smallNumberSign)
            right -= 0.21d;

        // The angle is passed negated to the labels.
        int rot = (int)-Rotation8.deg(bs);

        // The white and yellow variants, both regular and small, get black text; every other block
        // gets Colors.WHITE2.
        int color = (!bs.method_26204().equals(ModBlocks.WHITE_ADDITIONAL_NUMBER_SIGN.get()) && !bs.method_26204().equals(ModBlocks.YELLOW_ADDITIONAL_NUMBER_SIGN.get())
                && !bs.method_26204().equals(ModBlocks.WHITE_SMALL_NUMBER_SIGN.get()) && !bs.method_26204().equals(ModBlocks.YELLOW_SMALL_NUMBER_SIGN.get())) ? Colors.WHITE2 : Colors.BLACK;

        // With arrows, the row is arrow 0.12, text 0.62, arrow 0.12, for 0.86 in total, close to
        // the plain label's 0.84. The small sign never shows arrows, even when the flag is set.
        if(!smallNumberSign && blockEntity.arrows) {
            double arrowWidth = 0.12d;
            double textWidth = 0.62d;

            ScaledWorldLabel arrowLabel = new ScaledWorldLabel(arrowWidth, 0.16, "\u2191", color, true); // U+2191 is the Unicode code for the up arrow
            arrowLabel.render(poseStack, buffer, light, -right, height, forward, rot, 0f);

            ScaledWorldLabel label = new ScaledWorldLabel(textWidth, 0.16, text, color, true);
            label.render(poseStack, buffer, light, -right + arrowWidth, height, forward, rot, 0f);

            // The same arrow label is drawn a second time, just after the end of the text.
            arrowLabel.render(poseStack, buffer, light, -right + arrowWidth + textWidth, height, forward, rot, 0f);

        } else {
            if(smallNumberSign) right -= 0.02d;
            ScaledWorldLabel label = new ScaledWorldLabel(smallNumberSign ? 0.40d : 0.84, 0.16, text, color, true);
            label.render(poseStack, buffer, light, -right, height, forward, rot, 0f);
        }

        poseStack.method_22909();
    }

    @Override
    public int method_33893() {
        return 48;
    }

}
