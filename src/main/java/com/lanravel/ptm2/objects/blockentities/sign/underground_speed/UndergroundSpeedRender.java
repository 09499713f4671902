/*
 * Client-side renderer that draws the block entity's display text as a scaled white label. It
 * reads TYPE and rotation from the block state and starts from base offsets. It then adjusts
 * height, right and forward per TYPE and rotation so the text sits on a LEFT, RIGHT or POST sign.
 * The label is drawn with the negated rotation angle between a matching push and pop of the pose
 * stack.
 */
package com.lanravel.ptm2.objects.blockentities.sign.underground_speed;

import com.lanravel.ptm2.core.properties.UndergroundSpeedStates;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class UndergroundSpeedRender implements class_827<UndergroundSpeedBlockEntity> {
    public UndergroundSpeedRender() {
    }

    @Override
    public void method_3569(UndergroundSpeedBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        class_2680 blockState = blockEntity.method_11010();
        // The push here pairs with the pop at the end, so the label's transforms stay out of other
        // renders.
        poseStack.method_22903();
        String text = blockEntity.display;
        int rotation = Rotation8.get(blockState);
        // rotation is the 0 to 7 step used to pick offsets; rot is Rotation8.deg of the same
        // state, truncated to int and used to turn the label.
        int rot = (int)Rotation8.deg(blockState);
        double height = 0.915;
        double right = 0.955;
        double forward = 0;
        boolean left = blockState.method_11654(UndergroundSpeedStates.TYPE) == UndergroundSpeedStates.LEFT;
        boolean post = blockState.method_11654(UndergroundSpeedStates.TYPE) == UndergroundSpeedStates.POST;
        // POST signs sit lower and further out; e.g. rotation 0 gives height 0.915-0.2=0.715,
        // forward -0.25-0.98=-1.23 and right 0.955-0.28=0.675.
        if (post) {
            height -= 0.2;
            forward -= 0.25;
            right -= 0.28;
            if (rotation == 0) {
                forward -= 0.98;
            } else if (rotation == 1) {
                forward -= 0.97;
                right += 0.2;
            } else if (rotation == 2) {
                forward += 0.02;
            } else if (rotation == 3) {
                forward -= 0.2;
                right -= 0.5;
            } else if (rotation == 4) {
                right -= 1;
                forward += 0.02;
            } else if (rotation == 5) {
                forward -= 0.97;
                right -= 1.22;
            } else if (rotation == 6) {
                forward -= 0.98;
                right -= 1;
            } else if (rotation == 7) {
                forward -= 1.6;
                right -= 0.51;
            }
        } else {
            // Wall signs: e.g. RIGHT at rotation 0 ends at forward -0.45+0.02=-0.43 and right
            // 0.955-0.57=0.385, while LEFT at rotation 4 ends at forward 0.57 and right -0.045;
            // odd rotations take the final else.
            forward -= 0.45;
            if (rotation == 2) {
                forward += 1.02;
            } else if (rotation == 4) {
                forward += 1.02;
                right -= 1;
            } else if (rotation == 6) {
                right -= 1;
                forward += 0.02;
            } else {
                forward += 0.02;
            }
            if (!left) right -= 0.57;
        }
        ScaledWorldLabel label = new ScaledWorldLabel(0.35, 0.35, text, Colors.WHITE, true);
        // right and rot are passed negated, while height and forward go in as computed.
        label.render(poseStack, bufferSource, combinedLight, -right, height, forward, -rot, 0.0F);
        poseStack.method_22909();
    }

    @Override
    public int method_33893() {
        // Fixed value 48 returned to the rendering framework for this renderer.
        return 48;
    }
}
