/*
 * A square widget that draws one map texture at its position, or Constants.EMPTY_TEXTURE when none
 * was given. It adds nothing to narration.
 */
package com.lanravel.ptm2.client.map.engine;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.core.data.Constants;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class MapRegion extends class_339 {
    protected int leftPos, topPos;
    protected int zoom;
    private final class_2960 map;

    /**
     * size is used for both width and height, passed to super and set again on the fields.
     */
    public MapRegion(int left, int top, int size, final class_2960 map) {
        super(left, top, size, size, class_2561.method_43470(""));
        this.leftPos = left;
        this.topPos = top;
        this.field_22758 = size;
        this.field_22759 = size;
        this.map = map;
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {

    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The widget size is passed as both the drawn size and the texture size, so the whole
        // texture fills the square.
        if (this.field_22764) {
            class_2960 texture = this.map != null ? this.map : Constants.EMPTY_TEXTURE;
            RenderSystem.setShaderTexture(0, texture);
            guiGraphics.method_25290(texture, method_46426(), method_46427(), 0.0F, 0.0F, this.field_22758, this.field_22759, this.field_22758, this.field_22759);
        }
    }

    /**
     * Returns the width, which equals the height since both are set from the same size.
     */
    public int size() {
        return this.field_22758;
    }
}
