/*
 * Draws single-line text in world space relative to a pose stack. Each call pushes a pose,
 * positions and rotates the text, applies a negative uniform scale, draws the text and pops the
 * pose. The first pair of methods apply yaw and pitch as one combined rotation and pick their
 * scale from the text's pixel width through size. The second pair turn by a whole-degree yaw,
 * nudge the anchor by pitch and use a fixed size/-480 scale. Methods whose names end in C centre
 * the text horizontally on the anchor, the others start it there, and every variant centres the
 * line vertically.
 */
package com.lanravel.ptm2.engine.graphics;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class EntityTextRenderer {

    private EntityTextRenderer() {}

    /**
     * Picks the uniform scale from the text's pixel width and the caller's size. The result is 0
     * for zero width and otherwise never above -0.003, so it is always negative and flips the text
     * when applied.
     */
    private static float size(int textSizeInPixels, int textSize, boolean rapidDecrease) {
        if (textSizeInPixels == 0) return 0.0f;

        float res;
        // Stepped branch, where the width only picks a bracket: width 10 and size 3 give
        // -0.0016923076 * 3 ≈ -0.0051, while width 30 and size 2 give -0.002, which the clamp
        // below raises to -0.003. Negative widths fall into the last bracket.
        if (rapidDecrease) {
            if      (textSizeInPixels > 0  && textSizeInPixels <= 6)  res = -0.002f        * textSize;
            else if (textSizeInPixels > 6  && textSizeInPixels <= 12) res = -0.0016923076f * textSize;
            else if (textSizeInPixels > 12 && textSizeInPixels <= 18) res = -0.0013076924f * textSize;
            else                                                       res = -0.001f        * textSize;
        } else {
            // Linear branch, where wider text makes the factor less negative: width 30 and size 4
            // give 0.0019998 - 0.0076 ≈ -0.0056.
            res = (float)(0.00006666 * textSizeInPixels - textSize * 0.0019);
        }

        // Any factor above -0.003 becomes -0.003, including positive ones from very wide text and
        // the one from size 0.
        if (res > -0.003) res = -0.003f;
        return res;
    }

    public static void drawString(String text, boolean smallScr, int size,
                                  double right, double height, double forward, int yaw, float pitch,
                                  class_4587 ps, class_4597 renderTypeBuffer, int color, int packedLightIn) {
        class_327 fontRenderer = class_310.method_1551().field_1772;

        // A negative 3x3 determinant means the incoming pose is already reflected; it is read
        // before pushing, so it reflects the caller's transform only.
        boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0f;
        ps.method_22903();
        // Yaw then pitch form one quaternion. The offset (right, height, -forward) is rotated by
        // it and translated before the pose itself is rotated, which places the anchor at that
        // offset measured in the rotated frame.
        Quaternionf rotationQuaternion = class_7833.field_40716.rotationDegrees(yaw);
        rotationQuaternion.mul(class_7833.field_40714.rotationDegrees(pitch));
        Vector3f adjustedPosition = new Vector3f((float) right, (float) height, (float) -forward);
        adjustedPosition.rotate(rotationQuaternion);
        ps.method_46416(adjustedPosition.x(), adjustedPosition.y(), adjustedPosition.z());
        ps.method_22907(rotationQuaternion);
        // Flips x back so text under a reflected pose still reads the right way round.
        if (mirrored) {
            ps.method_23760().method_23761().scale(-1.0f, 1.0f, 1.0f);
        }
        // The scale depends on the measured pixel width of this exact string, so strings of
        // different lengths get different factors.
        float s = size(fontRenderer.method_1727(text), size, smallScr);
        ps.method_22905(s, s, s);

        // The matrix is read after every transform, so the glyphs get the position, rotation, flip
        // and scale; x 0 starts the string at the anchor and y -4.5 centres the 9-pixel line on
        // it.
        Matrix4f matrix4f = ps.method_23760().method_23761();

        // 9 is the font line height
        fontRenderer.method_27521(text, 0, -9 / 2.0f, color, false, matrix4f, renderTypeBuffer, class_327.class_6415.field_33993, 0, packedLightIn);

        // Pops the entry pushed above, so the caller's pose is left as it was.
        ps.method_22909();
    }



    /**
     * Same steps as the first drawString, but with a float yaw and the text centred horizontally
     * on the anchor.
     */
    public static void drawStringC(String text, boolean smallScr, int size,
                                   double right, double height, double forward, float yaw, float pitch,
                                   class_4587 ps, class_4597 renderTypeBuffer, int color, int packedLightIn) {
        class_327 fontRenderer = class_310.method_1551().field_1772;

        boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0f;

        ps.method_22903();

        Quaternionf rotationQuaternion = class_7833.field_40716.rotationDegrees(yaw);
        rotationQuaternion.mul(class_7833.field_40714.rotationDegrees(pitch));
        Vector3f adjustedPosition = new Vector3f((float) right, (float) height, (float) -forward);
        adjustedPosition.rotate(rotationQuaternion);
        ps.method_46416(adjustedPosition.x(), adjustedPosition.y(), adjustedPosition.z());
        ps.method_22907(rotationQuaternion);

        if (mirrored) {
            ps.method_23760().method_23761().scale(-1.0f, 1.0f, 1.0f);
        }

        float s = size(fontRenderer.method_1727(text), size, smallScr);
        ps.method_22905(s, s, s);

        // An x of minus half the pixel width centres the string; a 40-pixel string starts at -20.
        Matrix4f matrix = ps.method_23760().method_23761();
        // 9 is the font line height
        fontRenderer.method_27521(text, -fontRenderer.method_1727(text) / 2f, -9 / 2.0f, color, false, matrix, renderTypeBuffer, class_327.class_6415.field_33993, 0, packedLightIn);

        ps.method_22909();
    }

    /**
     * Turns only by yRotation, and pitch does not rotate the text. Pitch instead shifts the anchor
     * by pitch/5 times 0.08 or 0.09 along an axis picked by the yaw, and the scale is fixed at
     * size/-480.
     */
    public static void drawString(String text, int size, double right, double height, double forward, int yRotation, float pitch, class_4587 ps, int color, class_4597 bufferSource, int packedLight) {
        class_327 fontRenderer = class_310.method_1551().field_1772;

        // A negative pitch swaps the two factors.
        double a1 = 0.08, a2 = 0.09;
        if (pitch < 0) {
            a1 = 0.09;
            a2 = 0.08;
        }

        // Only 270 and 180 are special-cased, and any other yaw moves forward the opposite way:
        // yaw 90 with pitch 10 gives forward -= 2 * 0.08, so 0.16.
        if (yRotation == 270) {
            right += (pitch / 5) * a1;
        } else if (yRotation == 180) {
            forward += (pitch / 5) * a2;
        } else {
            forward -= (pitch / 5) * a1;
        }

        // Size 48 gives -0.1, and size 0 gives a zero scale that collapses the text.
        float s = (size / -480.f);

        ps.method_22903();
        // The rotation comes before the translate here, so the offset is applied in the already
        // turned frame; there is no mirror check.
        ps.method_22907(class_7833.field_40716.rotationDegrees(yRotation));

        ps.method_22904(right, height, -forward);
        ps.method_22905(s, s, s);

        // 9 is the font line height
        fontRenderer.method_27521(text, 0, -9 / 2.0f, color, false, ps.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33993, 0, packedLight);

        ps.method_22909();
    }

    /**
     * Same steps as the previous method, but also rotates by pitch after yaw and centres the text
     * on the anchor.
     */
    public static void drawStringC(String text, int size, double right, double height, double forward, int yRotation, float pitch, class_4587 ps, int color, class_4597 bufferSource, int packedLight) {
        class_327 fontRenderer = class_310.method_1551().field_1772;

        double a1 = 0.08, a2 = 0.09;
        if (pitch < 0) {
            a1 = 0.09;
            a2 = 0.08;
        }

        if (yRotation == 270) {
            right += (pitch / 5) * a1;
        } else if (yRotation == 180) {
            forward += (pitch / 5) * a2;
        } else {
            forward -= (pitch / 5) * a1;
        }

        float s = (size / -480.f);

        ps.method_22903();
        ps.method_22907(class_7833.field_40716.rotationDegrees(yRotation));
        ps.method_22907(class_7833.field_40714.rotationDegrees(pitch));

        ps.method_22904(right, height, -forward);
        ps.method_22905(s, s, s);

        // 9 is the font line height
        fontRenderer.method_27521(text, -fontRenderer.method_1727(text) / 2f, -9 / 2.0f, color, false, ps.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33993, 0, packedLight);

        ps.method_22909();
    }
}
