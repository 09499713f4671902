/*
 * Screen-space helpers for the map editor. They convert between block coordinates and editor
 * pixels at a zoom level, draw textures rotated about their centre, tinted or faded, and draw
 * bordered rectangles. They also test rectangle overlap and darken colours. Each draw method
 * pushes the GUI pose before changing it and pops it afterwards, so its translations and rotation
 * do not carry into later drawing.
 */
package com.lanravel.ptm2.client.map.engine;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;

import java.awt.Point;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7833;

public class MapUtil {

    private MapUtil() {

    }

    /**
     * Pixels per block work out to zoomedSize / 512 because scrWidth cancels, and startX acts as a
     * pixel offset: with zoom 2 (48), bX 100 and startX 0, x is 100 * 48 / 512 = 9.375, rounded to
     * 9.
     */
    public static Point locationInEditor(double bX, double bZ, int startX, int startZ, int scrWidth, int scrHeight, int zoom) {
        int zoomedSize = zoomedSize(zoom);
        double blockAmountX = (scrWidth * 512.0) / zoomedSize;
        double blockAmountZ = (scrHeight * 512.0) / zoomedSize;
        double blocksAdjustX = ((double) (startX * 512) / zoomedSize);
        double blocksAdjustZ = ((double) (startZ * 512) / zoomedSize);
        double diffX = (int) Math.round(bX) + blocksAdjustX;
        double diffZ = (int) Math.round(bZ) + blocksAdjustZ;
        double x = (diffX) * ((float) scrWidth / (float) blockAmountX);
        double z = (diffZ) * ((float) scrHeight / (float) blockAmountZ);
        return new Point((int) Math.round(x), (int) Math.round(z));
    }

    /**
     * Inverse of locationInEditor, block = (scr - start) * 512 / zoomedSize: zoom 2, scrX 48 and
     * startX 0 give block 512.
     */
    public static Point locationInWorld(double scrX, double scrY, int startX, int startZ, int scrWidth, int scrHeight, int zoom) {
        int zoomedSize = zoomedSize(zoom);
        double blockAmountX = (scrWidth * 512.0) / zoomedSize;
        double blockAmountZ = (scrHeight * 512.0) / zoomedSize;
        double blocksAdjustX = ((startX * 512.0) / zoomedSize);
        double blocksAdjustZ = ((startZ * 512.0) / zoomedSize);
        double blockX = (scrX / (scrWidth / blockAmountX)) - blocksAdjustX;
        double blockZ = (scrY / (scrHeight / blockAmountZ)) - blocksAdjustZ;

        return new Point((int) Math.round(blockX), (int) Math.round(blockZ));
    }

    public static void drawRotatable(class_332 ps, int x, int y, float rotation, String texture,
                                     int zoom, float alpha) {
        // The drawn square uses the iZoom size, not zoomedSize.
        int zoomedSize = iZoom(zoom);
        double halfZoomedSize = zoomedSize / 2.0;
        ps.method_51448().method_22903();
        // Combined with the translate, rotate and translate below, this rotates the square about
        // its own centre (x + half, y + half) and then shifts it up and left by half, so the
        // texture ends up centred on (x, y).
        ps.method_51448().method_22904(-halfZoomedSize, -halfZoomedSize, 0);

        double translatedX = x + halfZoomedSize;
        double translatedY = y + halfZoomedSize;
        ps.method_51448().method_22904(translatedX, translatedY, 0);
        ps.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotation));
        ps.method_51448().method_22904(-translatedX, -translatedY, 0);
        RenderSystem.setShaderTexture(0, PTM.asResource(texture));
        // Sets white at the given alpha; unlike the tinted overload, this one does not restore the
        // color afterwards.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        ps.method_25290(PTM.asResource(texture), x, y, 0, 0, zoomedSize, zoomedSize, zoomedSize, zoomedSize);
        // Pop matrix
        ps.method_51448().method_22909();

    }

    public static void drawRotatable(class_332 ps, int x, int y, float rotation, String texture,
                                     int zoom, int r, int g, int b, float alpha) {
        // Push matrix
        ps.method_51448().method_22903();
        ps.method_51448().method_22904(-iZoom(zoom) / 2.0, -iZoom(zoom) / 2.0, 0);

        double x1 = x + iZoom(zoom) / 2.0;
        double y1 = y + iZoom(zoom) / 2.0;
        ps.method_51448().method_22904(x1, y1, 0);
        ps.method_51448().method_22907(class_7833.field_40718.rotationDegrees(rotation));
        ps.method_51448().method_22904(-x1, -y1, 0);

        RenderSystem.setShaderTexture(0, PTM.asResource(texture));
        // Channels arrive as 0 to 255 and are scaled to the 0 to 1 range the shader color takes.
        RenderSystem.setShaderColor(r / 255f, g / 255f, b / 255f, alpha);

        ps.method_25290(PTM.asResource(texture), x, y, 0, 0,
                iZoom(zoom), iZoom(zoom), iZoom(zoom), iZoom(zoom));

        // Pop matrix
        ps.method_51448().method_22909();

        // Restores opaque white so drawing after this call is not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void drawTexture(class_332 ps, int x, int y, String tex, int zoom, float alpha) {
        ps.method_51448().method_22903();
        ps.method_51448().method_22904(-iZoom(zoom) / 2.0, -iZoom(zoom) / 2.0, 0);
        RenderSystem.setShaderTexture(0, PTM.asResource(tex));
        // Scaling RGB by alpha as well darkens the texture as it fades.
        RenderSystem.setShaderColor(alpha, alpha, alpha, alpha);

        ps.method_25290(PTM.asResource(tex), x, y, 0, 0,
                iZoom(zoom), iZoom(zoom), iZoom(zoom), iZoom(zoom));
        ps.method_51448().method_22909();
    }

    public static void drawZone(class_332 ps, int sX, int sY, int fX, int fY, float alpha, int colorIn, int colorOut) {
        // Push matrix
        ps.method_51448().method_22903();

        // Draw all
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        ps.method_25294(sX, sY, fX, fY, colorOut); // Edge

        // Inner face size, one pixel in from each side of the border rectangle.
        int width = fX - sX - 2;
        int height = fY - sY - 2;
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        int realX = (int) ((sX + 1) * scale);
        // Scissor coordinates are window pixels with the origin at the bottom, so GUI values are
        // multiplied by the scale and flipped: with scale 2, sY 10 and fY 30, height is 18 and
        // realY is method_4506() - 58.
        int realY = window.method_4506() - (int) ((sY + 1 + height) * scale); // Y is inverted

        // Clips the face fill to the inner box so it cannot cover the border drawn above.
        RenderSystem.enableScissor(realX, realY, (int) (width * scale), (int) (height * scale));
        ps.method_25294(sX + 1, sY + 1, fX - 1, fY - 1, colorIn); // Face
        RenderSystem.disableScissor();

        // Pop matrix
        ps.method_51448().method_22909();
    }

    public static int iZoom(int zoom) {
        // Icon size grows quadratically with zoom: zoom 0 gives 5, zoom 10 gives 7 (7.49 rounded)
        // and zoom 20 gives 12 (11.99).
        return (int) Math.round(0.01 * zoom * zoom + 0.15 * zoom + 4.99);
    }

    public static int zoomedSize(int zoom) {
        // In the editor conversions, 512 blocks span this many pixels, so zoom 2 maps 512 blocks
        // to 48 pixels.
        return zoom * 24;
    }

    /**
     This method checks if the region is located (at least partially) in screen
     */
    public static boolean isRegionVisible(int left, int top, int width, int height, int rsx, int rsz, int rSize) {
        int rfx = rsx + rSize;
        int rfz = rsz + rSize;
        // The comparisons are strict, so a region that only touches the screen edge, such as rsx
        // 100 with left 0 and width 100, counts as not visible.
        return left < rfx && left + width > rsx && top < rfz && top + height > rsz;
    }

    public static int darker(int color) {
        int a = (color >> 24) & 0xFF;
        int r = (int) (((color >> 16) & 0xFF) * 0.8);
        int g = (int) (((color >> 8) & 0xFF) * 0.8);
        int b = (int) ((color & 0xFF) * 0.8);
        // Alpha is kept and each RGB channel is scaled by 0.8 and truncated: 0xFF64C8FF becomes
        // 0xFF50A0CC.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
