/*
 * Draws a black label with the wide stop marker sign's display text, placed by the block's
 * eight-way rotation. Rotation8.get gives a step from 0 to 7 that picks fixed right and forward
 * offsets. Rotation8.deg supplies the angle, which is negated and cut to int before it is passed
 * to the label.
 */
package com.lanravel.ptm2.objects.blockentities.sign.wide_stop_marker;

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
public class WideStopMarkerSignRender implements class_827<WideStopMarkerSignBlockEntity> {
    public int method_33893() {
        return 48;
    }

    @Override
    public void method_3569(WideStopMarkerSignBlockEntity be, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        class_2680 state = be.method_11010();
        int rotation = Rotation8.get(state);

        // method_22903 and method_22909 bracket the label drawing.
        poseStack.method_22903();
        String text = be.display;

        double right = 0.9;
        double up = 0.54;
        double forward = 0.0;

        // Each rotation shifts the base offsets by its own amounts. For example, rotation 3 gives
        // right 0.9 - 1.03 = -0.13 and forward 0 + 0.75 = 0.75 at height 0.54. A value outside 0
        // to 7 keeps right 0.9 and forward 0.
        if (rotation == 0){
            right -= 1.55;
            forward -= 0.93;
        } else if (rotation == 1){
            right -= 1.73;
            forward += 0.05;
        } else if (rotation == 2){
            right -= 1.55;
            forward += 0.08;
        } else if (rotation == 3){
            right -= 1.03;
            forward += 0.75;
        } else if (rotation == 4){
            right -= 0.55;
            forward += 0.08;
        } else if (rotation == 5){
            forward += 0.05;
            right -= 0.31;
        } else if (rotation == 6){
            right -= 0.55;
            forward -= 0.93;
        } else if (rotation == 7){
            right -= 1.03;
            forward -= 0.66;
        }

        ScaledWorldLabel label = new ScaledWorldLabel(
                0.3,
                0.22,
                text,
                Colors.BLACK,
                true
        );
        // The label gets right exactly as computed, not negated, unlike the width limit renderer.
        label.render(poseStack, bufferSource, combinedLight, right, up, forward, (int)-Rotation8.deg(state), 0.0F);

        poseStack.method_22909();
    }
}
