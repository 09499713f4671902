/*
 * Draws the text stored in a line sign block entity as a floating label in the world. The block
 * state supplies an eight-step rotation and a wall flag, and these pick a fixed offset for the
 * label. The block type picks white text for seven dark sign colours and black for every other
 * sign. The label is drawn between the method_22903 and method_22909 calls on the pose stack.
 */
package com.lanravel.ptm2.objects.blockentities.sign.line_sign;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class LineSignRender implements class_827<LineSignBlockEntity> {
    @Override
    public void method_3569(LineSignBlockEntity be, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        class_2680 blockState = be.method_11010();
        int rotation = Rotation8.get(blockState);
        poseStack.method_22903();
        String text = be.display;
        // These are the base offsets before any rotation adjustment. Right is negated when passed
        // to the label, so a wall sign at rotation 0 is drawn at -0.85, 0.8, -0.95.
        double right = 0.85;
        double height = 0.8;
        double forward = 0d;
        class_2248 block = blockState.method_26204();
        // Each of the eight rotations shifts the label by a hand-set amount. A rotation outside 0
        // to 7 leaves the base offsets untouched.
        if (rotation == 0) {
            forward -= 0.95;
        } else if (rotation == 1) {
            forward -= 0.68;
            right += 0.2;
        } else if (rotation == 2) {
            forward += 0.05;
        } else if (rotation == 3) {
            right -= 0.5;
            forward += 0.03;
        } else if (rotation == 4) {
            right -= 1;
            forward += 0.05;
        } else if (rotation == 5) {
            forward -= 0.68;
            right -= 1.2;
        } else if (rotation == 6) {
            forward -= 0.95;
            right -= 1.0;
        } else if (rotation == 7) {
            forward -= 1.4;
            right -= 0.5;
        }
        // Signs not on a wall are pushed further back, by 0.5 when the rotation is diagonal and by
        // 0.35 otherwise, while wall signs keep the table values.
        if (!(Boolean) blockState.method_11654((class_2769) Sign.WALL) && PTMBlock.isDiagonal(rotation)) {
            forward -= 0.5;
        } else if (!(Boolean) blockState.method_11654((class_2769) Sign.WALL) && !PTMBlock.isDiagonal(rotation)) {
            forward -= 0.35;
        }
        int color = Colors.BLACK;
        if (block.equals(ModBlocks.BLACK_LINE_SIGN.get())
                || block.equals(ModBlocks.DARK_BLUE_LINE_SIGN.get())
                || block.equals(ModBlocks.DARK_GREEN_LINE_SIGN.get())
                || block.equals(ModBlocks.DARK_PINK_LINE_SIGN.get())
                || block.equals(ModBlocks.RED_LINE_SIGN.get())
                || block.equals(ModBlocks.PURPLE_LINE_SIGN.get())
                || block.equals(ModBlocks.BROWN_LINE_SIGN.get())) color = Colors.WHITE;

        ScaledWorldLabel LBSign = new ScaledWorldLabel(0.7, 0.6, text, color, true);
        // The label turns by the negated degree value of the state's rotation, and the int cast
        // drops any fractional part.
        LBSign.render(poseStack, bufferSource, combinedLight, -right, height, forward, (int) -Rotation8.deg(blockState), 0.0F);
        poseStack.method_22909();
    }

    public int method_33893() {
        return 48;
    }
}
