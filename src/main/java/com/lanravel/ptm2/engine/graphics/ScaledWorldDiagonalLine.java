package com.lanravel.ptm2.engine.graphics;

import com.lanravel.ptm2.platform.PlatformVertex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A straight stroke across a width by height box in world units, placed like a ScaledWorldLabel
 * of the same size: drawn once and once flipped, it crosses the box out.
 */
@Environment(EnvType.CLIENT)
public class ScaledWorldDiagonalLine {

    private final double width, height;
    private final int color;

    public ScaledWorldDiagonalLine(double width, double height, int color) {
        this.width = width;
        this.height = height;
        this.color = color;
    }

    /**
     * The box is anchored and turned as ScaledWorldLabel.render anchors its box, at right, up,
     * forward turned by yaw. Unflipped the stroke runs from the anchor corner to the opposite one;
     * flipped it runs across the other diagonal. thickness is the stroke's width in world units.
     */
    public void render(class_4587 ps, class_4597 buffer, int packedLight, double right, double up, double forward,
                       int yaw, boolean flipped, double thickness) {
        if (width <= 0 || height <= 0 || thickness <= 0) return;

        ps.method_22903();
        Quaternionf rotation = class_7833.field_40716.rotationDegrees(yaw);
        Vector3f anchor = new Vector3f((float) -right, (float) up, (float) -forward);
        anchor.rotate(rotation);
        ps.method_46416(anchor.x(), anchor.y(), anchor.z());
        ps.method_22907(rotation);

        // The label's box spans x from -width to 0 and y from -height to 0 here, its face toward
        // -z. The stroke is lifted a little off that face.
        float w = (float) width, h = (float) height, z = -0.002f;
        float x0 = 0, y0 = flipped ? -h : 0;
        float x1 = -w, y1 = flipped ? 0 : -h;

        float len = (float) Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
        float half = (float) thickness / 2f;
        float nx = -(y1 - y0) / len * half, ny = (x1 - x0) / len * half;

        float[][] corners = {
                {x0 + nx, y0 + ny}, {x0 - nx, y0 - ny}, {x1 - nx, y1 - ny}, {x1 + nx, y1 + ny}
        };
        // The quad must face -z, as the label's background does.
        float cross = (corners[1][0] - corners[0][0]) * (corners[2][1] - corners[0][1])
                - (corners[1][1] - corners[0][1]) * (corners[2][0] - corners[0][0]);
        if (cross > 0) {
            float[] t = corners[1];
            corners[1] = corners[3];
            corners[3] = t;
        }

        class_4588 vc = buffer.getBuffer(class_1921.method_49045());
        Matrix4f matrix = ps.method_23760().method_23761();
        int r = Colors.getRed(color), g = Colors.getGreen(color), b = Colors.getBlue(color), a = Colors.getAlpha(color);
        for (float[] c : corners) {
            PlatformVertex.colorLight(vc, matrix, c[0], c[1], z, r, g, b, a, packedLight);
        }

        ps.method_22909();
    }
}
