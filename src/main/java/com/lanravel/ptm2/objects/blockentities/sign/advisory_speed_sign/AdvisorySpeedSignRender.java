/*
 * Client-side renderer that draws the sign's display text as a scaled white label on the sign
 * face. It picks an offset from the block's eight-step rotation and shifts free-standing signs
 * further along z. It then renders the label at that offset, turned by the rotation's angle,
 * between a push and a pop of the pose stack so the transform stays local to this draw.
 */
package com.lanravel.ptm2.objects.blockentities.sign.advisory_speed_sign;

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
public class AdvisorySpeedSignRender implements class_827<AdvisorySpeedSignBlockEntityBase> {

    @Override
    public void method_3569(AdvisorySpeedSignBlockEntityBase entity, float partialTick, class_4587 ps, class_4597 bufferIn, int combinedLightIn, int combinedOverlayIn) {
        var state = entity.method_11010();
        var r = Rotation8.get(state);

        ps.method_22903();

        {
            String display = entity.display;

            double offsetX = 0.9;
            double offsetY = 0.8;
            double offsetZ = 0;

            // Each of the eight rotations moves the label onto the sign face for that facing; e.g.
            // r=6 gives offsetX 0.9-1.0 = -0.1 and offsetZ -0.97, and the label is then drawn at x
            // 0.1 because offsetX is negated.
            if (r == 0) {
                offsetZ -= 0.97;
            } else if (r == 1) {
                offsetZ -= 0.7;
                offsetX += 0.2;
            } else if (r == 2) {
                offsetZ += 0.03;
            } else if (r == 3) {
                offsetX -= 0.5;
                offsetZ += 0.03;
            } else if (r == 4) {
                offsetX -= 1.0;
                offsetZ += 0.03;
            } else if (r == 5) {
                offsetZ -= 0.7;
                offsetX -= 1.2;
            } else if (r == 6) {
                offsetZ -= 0.97;
                offsetX -= 1.0;
            } else if (r == 7) {
                offsetZ -= 1.4;
                offsetX -= 0.5;
            }

            // Free-standing signs (WALL false) get more z shift: 0.5 for diagonal rotations and
            // 0.35 for straight ones. Wall signs keep only the per-rotation offset.
            if (!(Boolean) state.method_11654((class_2769) Sign.WALL) && PTMBlock.isDiagonal(r)) {
                offsetZ -= 0.5;
            } else if (!(Boolean) state.method_11654((class_2769) Sign.WALL) && !PTMBlock.isDiagonal(r)) {
                offsetZ -= 0.35;
            }

            ScaledWorldLabel label = new ScaledWorldLabel(0.8, 0.6, display, Colors.WHITE, true);
            label.render(ps, bufferIn, combinedLightIn,
                    -offsetX, offsetY, offsetZ, (int) -Rotation8.deg(state), 0f);
        }
        ps.method_22909();
    }

    @Override
    public int method_33893() {
        // Render distance in blocks. The label is not drawn beyond this range.
        return 48;
    }
}
