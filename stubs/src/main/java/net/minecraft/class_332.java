package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.DrawContext (class_332). Only what the mod calls.
 * Holds a matrix stack that the callers push, move and pop. Drawing does nothing; a text call
 * answers the x where the text ends, measured by the text renderer.
 */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices;

    public class_332(class_310 client, class_4587 matrices, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.matrices = matrices;
    }

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this(client, new class_4587(), vertexConsumers);
    }

    /** The window's scaled width, as screens are laid out in. */
    public int method_51421() {
        return this.client.method_22683().method_4486();
    }

    public int method_51443() {
        return this.client.method_22683().method_4502();
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void method_52706(class_2960 texture, int x, int y, int width, int height) {
    }

    public void method_51427(class_1799 item, int x, int y) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return this.method_51433(textRenderer, text, x, y, color, true);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return this.method_51439(textRenderer, text, x, y, color, true);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        return text == null ? 0 : x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return x + textRenderer.method_27525(text);
    }
}
