package com.lanravel.ptm2.engine.graphics;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A region of a texture drawn into a width by height box in world units, placed like a
 * ScaledWorldLabel of the same size. The region keeps its proportions and is centred in the box.
 * It is drawn full bright, as the lit signs it serves.
 */
@Environment(EnvType.CLIENT)
public class ScaledWorldTexture {

    /**
     * Region bounds are pixels of a texture this many pixels wide and high.
     */
    private static final int TEXTURE_SIZE = 32;
    private static final int FULL_BRIGHT = 15728880;

    private final double width, height;
    private final class_2960 texture;
    private final int minU, minV, maxU, maxV;

    public ScaledWorldTexture(double width, double height, class_2960 texture, int minU, int minV, int maxU, int maxV) {
        this.width = width;
        this.height = height;
        this.texture = texture;
        this.minU = minU;
        this.minV = minV;
        this.maxU = maxU;
        this.maxV = maxV;
    }

    public void render(class_4587 ps, class_4597 buffer, double right, double up, double forward, int yaw, float pitch) {
        int regionW = maxU - minU, regionH = maxV - minV;
        if (texture == null || width <= 0 || height <= 0 || regionW <= 0 || regionH <= 0) return;

        // Fit the region into the box, keeping its proportions.
        double scale = Math.min(width / regionW, height / regionH);
        float w = (float) (regionW * scale), h = (float) (regionH * scale);
        float left = (float) ((width - w) / 2), top = (float) ((height - h) / 2);

        ps.method_22903();
        Quaternionf rotation = class_7833.field_40716.rotationDegrees(yaw);
        rotation.mul(class_7833.field_40714.rotationDegrees(pitch));
        Vector3f anchor = new Vector3f((float) -right, (float) up, (float) -forward);
        anchor.rotate(rotation);
        ps.method_46416(anchor.x(), anchor.y(), anchor.z());
        ps.method_22907(rotation);

        // As in ScaledWorldLabel the box spans x from -width to 0 and y from -height to 0, seen
        // from -z: the texture's left edge lies at x 0 and its top at y 0.
        float x0 = -left, x1 = -left - w, y0 = -top, y1 = -top - h, z = -0.002f;
        float u0 = (float) minU / TEXTURE_SIZE, u1 = (float) maxU / TEXTURE_SIZE;
        float v0 = (float) minV / TEXTURE_SIZE, v1 = (float) maxV / TEXTURE_SIZE;

        class_4588 vc = buffer.getBuffer(class_1921.method_23028(texture));
        Matrix4f matrix = ps.method_23760().method_23761();
        TextureRenderer.vertex(vc, matrix, x0, y0, z, u0, v0, FULL_BRIGHT);
        TextureRenderer.vertex(vc, matrix, x0, y1, z, u0, v1, FULL_BRIGHT);
        TextureRenderer.vertex(vc, matrix, x1, y1, z, u1, v1, FULL_BRIGHT);
        TextureRenderer.vertex(vc, matrix, x1, y0, z, u1, v0, FULL_BRIGHT);

        ps.method_22909();
    }
}
