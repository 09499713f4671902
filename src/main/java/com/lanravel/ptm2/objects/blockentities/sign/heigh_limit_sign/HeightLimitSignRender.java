/*
 * Draws a height limit sign's text in the world on the client. The sign's eight-way rotation
 * selects a fixed right and forward offset. A free-standing sign is pushed further forward, more
 * for diagonal rotations. The text is then drawn as a scaled black label turned by the rotation's
 * angle. Pushing and popping the pose stack keeps the label's transforms out of later rendering.
 */
package com.lanravel.ptm2.objects.blockentities.sign.heigh_limit_sign;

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
public class HeightLimitSignRender implements class_827<HeightLimitSignBlockEntityBase> {

    @Override
    public void method_3569(HeightLimitSignBlockEntityBase be, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        class_2680 blockState = be.method_11010();
        int rotation = Rotation8.get(blockState);
        poseStack.method_22903();
        String text = be.display;

        // Offsets to correct placements / 用来修正位置的偏移量
        double right = 0.825;
        double height = 0.7;
        double forward = 0;

        // For example, a wall sign at rotation 1 ends with right 0.825 + 0.2 = 1.025 and forward
        // -0.68. A rotation outside 0 to 7 keeps the base offsets.
        if (rotation == 0) {
            forward -= 0.97;
        } else if (rotation == 1) {
            forward -= 0.68;
            right +=0.2;
        } else if (rotation == 2) {
            forward += 0.03;
        } else if (rotation == 3) {
            right -= 0.5;
            forward += 0.03;
        } else if (rotation == 4) {
            right -= 1.0;
            forward += 0.03;
        } else if (rotation == 5) {
            forward -= 0.68;
            right -= 1.2;
        } else if (rotation == 6) {
            forward -= 0.97;
            right -= 1.0;
        } else if (rotation == 7) {
            forward -= 1.4;
            right -= 0.5;
        }

        // Only signs whose WALL property is false get this shift. A non-diagonal rotation whose
        // forward is 0.03 ends at 0.03 - 0.35 = -0.32.
        if (!(Boolean) blockState.method_11654((class_2769) Sign.WALL) && PTMBlock.isDiagonal(rotation)) {
            forward -= 0.5;
        } else if (!(Boolean) blockState.method_11654((class_2769) Sign.WALL) && !PTMBlock.isDiagonal(rotation)) {
            forward -= 0.35;
        }

        ScaledWorldLabel label = new ScaledWorldLabel(0.65, 0.4, text, Colors.BLACK, true);
        // right is negated here, so a larger right value moves the label further along the
        // negative axis. The angle is the negated rotation in degrees.
        label.render(poseStack, bufferSource, combinedLight, -right, height, forward, (int) -Rotation8.deg(blockState), 0.0F);
        poseStack.method_22909();
    }

    @Override
    public int method_33893() {
        // Keeps the label rendered up to 48 blocks from the camera.
        return 48;
    }

}
