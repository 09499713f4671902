/*
 * Client-side renderer that draws a house-number sign's text as a white scaled label in the world.
 * It reads the eight-way rotation from the block state and picks a per-rotation x/z offset so the
 * label lands on the sign face. It then pushes free-standing signs further back in z and renders
 * the label at that point, turned by the state's angle. The pose push and pop bracket the work so
 * nothing leaks into later renders.
 */
package com.lanravel.ptm2.objects.blockentities.sign.house_number;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.blocks.Sign;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class HouseNumberRender implements class_827<HouseNumberBlockEntity> {

    @Override
    public void method_3569(HouseNumberBlockEntity blockEntity, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int combinedLight, int combinedOverlay) {
        var blockState = blockEntity.method_11010();
        var rotation = Rotation8.get(blockState);

        poseStack.method_22903();

        var text = blockEntity.display;

        // x and y both start at 0.90; y keeps that height while x and z are adjusted below.
        double gap = 0.90;
        double y = gap;
        double x = gap;
        double z = 0;

        // Each rotation gets its own nudge, e.g. rotation 3 gives x = 0.90 - 0.5 = 0.40 and z =
        // 0.03. Any value outside 0..7 keeps x = 0.90 and z = 0.
        if (rotation == 0) {
            z -= 0.95;
        } else if (rotation == 1) {
            z -= 0.68;
            x += 0.2;
        } else if (rotation == 2) {
            z += 0.05;
        } else if (rotation == 3) {
            x -= 0.5;
            z += 0.03;
        } else if (rotation == 4) {
            x -= 1.0;
            z += 0.05;
        } else if (rotation == 5) {
            z -= 0.68;
            x -= 1.2;
        } else if (rotation == 6) {
            z -= 0.95;
            x -= 1.0;
        } else if (rotation == 7) {
            z -= 1.4;
            x -= 0.5;
        }

        // Only free-standing signs shift further: by 0.5 for rotations PTMBlock.isDiagonal reports
        // as diagonal, else by 0.35. Wall signs keep the per-rotation offset.
        if (!blockState.method_11654(Sign.WALL) && PTMBlock.isDiagonal(rotation)) {
            z -= 0.5;
        } else if (!blockState.method_11654(Sign.WALL) && !PTMBlock.isDiagonal(rotation)) {
            z -= 0.35;
        }

        ScaledWorldLabel label = new ScaledWorldLabel(0.8, 0.8, text, Colors.WHITE, true);
        // x is negated when passed, so a larger x moves the label the other way; the angle is the
        // negated rotation in degrees, cut to an int.
        label.render(poseStack, bufferSource, combinedLight, -x, y, z, (int) -Rotation8.deg(blockState), 0f);

        poseStack.method_22909();
    }

    /**
     * The label is drawn up to 48 blocks away.
     */
    @Override public int method_33893() { return 48; }
}
