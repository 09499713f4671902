/*
 * Keeps a square on/off button that draws one of two icon textures, "textures/map/<icon>_on.png"
 * or "_off.png", resolved through PTM.asResource, over the parent's button face. width0 and
 * height0 hold the drawn icon size and are kept in step with the widget size by the width and
 * height overrides and setSize. A press inside the visible button goes through componentClicked to
 * flip the flag. It then runs the callback, plays the click sound if set and calls
 * selectionChanged.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ToggleIconButton extends SimpleButton {

    protected boolean toggled;
    /**
     * These default to 20 to match the 20×20 size used by the constructors that take no size
     * argument.
     */
    protected int width0 = 20;
    protected int height0 = 20;

    private final class_2960 location_on;
    private final class_2960 location_off;

    public ToggleIconButton(int left, int top, String icon,
                            boolean toggled,
                            Clicked onPress) {
        super(left, top, 20, 20, onPress);
        this.toggled = toggled;
        // setValue only stores the flag, so calling it before the textures are assigned is
        // harmless.
        setValue(toggled);
        location_on = PTM.asResource("textures/map/" + icon + "_on.png");
        location_off = PTM.asResource("textures/map/" + icon + "_off.png");
    }

    public ToggleIconButton(int left, int top, int size, String icon,
                            boolean toggled,
                            Clicked onPress) {
        super(left, top, size, size, onPress);
        width0 = size;
        height0 = size;
        this.toggled = toggled;
        setValue(toggled);
        location_on = PTM.asResource("textures/map/" + icon + "_on.png");
        location_off = PTM.asResource("textures/map/" + icon + "_off.png");
    }

    public ToggleIconButton(int left, int top, String icon,
                            boolean toggled,
                            String tooltip,
                            Clicked onPress) {
        super(left, top, 20, 20, onPress);
        this.toggled = toggled;
        setValue(toggled);
        setTip(tooltip);
        location_on = PTM.asResource("textures/map/" + icon + "_on.png");
        location_off = PTM.asResource("textures/map/" + icon + "_off.png");
    }

    public ToggleIconButton(int left, int top, int size, String icon,
                            boolean toggled,
                            String tooltip,
                            Clicked onPress) {
        super(left, top, size, size, onPress);
        width0 = size;
        height0 = size;
        this.toggled = toggled;
        setValue(toggled);
        setTip(tooltip);
        location_on = PTM.asResource("textures/map/" + icon + "_on.png");
        location_off = PTM.asResource("textures/map/" + icon + "_off.png");
    }

    @Override
    public void componentClicked(double xPos, double yPos) {
        toggle();
    }

    public void toggle() {
        setValue(!toggled);
    }

    public boolean getValue() {
        return toggled;
    }

    public void setValue(boolean toggled) {
        this.toggled = toggled;
    }

    @Override
    public boolean method_25402(double xPos, double yPos, int type) {
        if (this.method_25405(xPos, yPos) && this.isVisible()) {
            // Unlike the text toggles, this routes through componentClicked, so a subclass that
            // overrides componentClicked changes what a press does here.
            componentClicked(xPos, yPos);

            if (onClicked != null)
                onClicked.componentClicked(this);

            if (getClickSound() != null)
                class_310.method_1551()
                        .method_1483()
                        .method_4873(class_1109.method_4758(
                                getClickSound(), 1.0F));
            selectionChanged();
            return true;
        }

        // Unlike the other toggle buttons, a miss also calls method_25365 with false before
        // reporting the press as unhandled.
        method_25365(false);
        return false;
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.renderComponent(ps, mouseX, mouseY, partialTick);
        if (getValue()) {
            RenderSystem.setShaderTexture(0, location_on);
            // The icon is inset by 1 pixel on every side so the parent's frame stays visible. For
            // example, size 20 draws an 18×18 image at (x+1, y+1), and because the texture size
            // passed is also 18×18, the whole image fills that area.
            ps.method_25290(location_on, method_46426() + 1, method_46427() + 1, 0.0F, 0.0F, width0 - 2, height0 - 2, width0 - 2, height0 - 2);
        } else {
            RenderSystem.setShaderTexture(0, location_off);
            ps.method_25290(location_off, method_46426() + 1, method_46427() + 1, 0.0F, 0.0F, width0 - 2, height0 - 2, width0 - 2, height0 - 2);
        }
    }

    @Override
    public void method_25358(int width) {
        // width0 must follow the widget width, or the icon would keep drawing at its old size.
        super.method_25358(width);
        width0 = width;
    }

    @Override
    public void method_53533(int height) {
        super.method_53533(height);
        height0 = height;
    }

    /**
     * setSize calls the parent setters directly, which skips the overrides above, so it sets
     * width0 and height0 itself.
     */
    public void setSize(int size) {
        super.method_25358(size);
        super.method_53533(size);
        width0 = size;
        height0 = size;
    }
}
