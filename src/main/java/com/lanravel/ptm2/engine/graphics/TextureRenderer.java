package com.lanravel.ptm2.engine.graphics;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.PaintConditions;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Textured quads drawn by block entity renderers, in the block's own space.
 */
@Environment(EnvType.CLIENT)
public class TextureRenderer {

    private TextureRenderer() {
    }

    /**
     * Width of a painted line, in blocks.
     */
    private static final double LINE_WIDTH = 0.1;
    /**
     * Height of the paint over the road, above the 0.2 pixel thick marking model.
     */
    private static final double PAINT_HEIGHT = 0.015;

    /**
     * Paints half of a road marking line: a strip from the block's centre to its edge toward yaw
     * (0 is +z, 90 is -x), reaching the corner on a diagonal. offset moves the strip in the strip's
     * own frame, x to its right, y up and z along it, so a line at +x on one half lies at -x on the
     * half drawn the other way. The paint is the white marking texture of the condition, or the
     * yellow one for a temporary marking; on a slab it lies half a block lower.
     */
    public static void renderMarkingTexture(class_4587 ps, class_4597 buffer, PaintConditions condition, boolean temporary,
                                            boolean slab, int yaw, class_243 offset, int packedLight) {
        double rad = Math.toRadians(yaw);
        double sin = Math.sin(rad), cos = Math.cos(rad);
        // Along the strip and to its right; yaw 0 runs toward +z with its right toward -x.
        double fx = -sin, fz = cos;
        double rx = -cos, rz = -sin;
        double length = 0.5 / Math.max(Math.abs(sin), Math.abs(cos));

        double ox = offset == null ? 0 : offset.field_1352;
        double oy = offset == null ? 0 : offset.field_1351;
        double oz = offset == null ? 0 : offset.field_1350;
        double cx = 0.5 + rx * ox + fx * oz;
        double cz = 0.5 + rz * ox + fz * oz;
        float y = (float) ((slab ? -0.5 : 0) + PAINT_HEIGHT + oy);
        double hw = LINE_WIDTH / 2;

        float[][] corners = {
                {(float) (cx + rx * hw), (float) (cz + rz * hw)},
                {(float) (cx - rx * hw), (float) (cz - rz * hw)},
                {(float) (cx - rx * hw + fx * length), (float) (cz - rz * hw + fz * length)},
                {(float) (cx + rx * hw + fx * length), (float) (cz + rz * hw + fz * length)}
        };
        float[][] uvs = {{0.45f, 0f}, {0.55f, 0f}, {0.55f, (float) length}, {0.45f, (float) length}};
        // The strip must face up: seen from above its corners run counter-clockwise.
        double ny = (corners[1][1] - corners[0][1]) * (corners[2][0] - corners[0][0])
                - (corners[1][0] - corners[0][0]) * (corners[2][1] - corners[0][1]);
        if (ny < 0) {
            float[] t = corners[1];
            corners[1] = corners[3];
            corners[3] = t;
            t = uvs[1];
            uvs[1] = uvs[3];
            uvs[3] = t;
        }

        String paint = temporary ? "yellow" : "white";
        String state = condition == null ? PaintConditions.DRY.method_15434() : condition.method_15434();
        class_2960 texture = PTM.asResource("textures/block/marking_" + paint + "_" + state + ".png");
        class_4588 vc = buffer.getBuffer(class_1921.method_23028(texture));
        Matrix4f matrix = ps.method_23760().method_23761();
        for (int i = 0; i < 4; i++) {
            vertex(vc, matrix, corners[i][0], y, corners[i][1], uvs[i][0], uvs[i][1], packedLight);
        }
    }

    /**
     * One white vertex of a textured quad.
     */
    static void vertex(class_4588 vc, Matrix4f matrix, float x, float y, float z, float u, float v, int light) {
        vc.method_22918(matrix, x, y, z).method_1336(255, 255, 255, 255).method_22913(u, v).method_60803(light);
    }
}
