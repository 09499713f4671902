/*
 * Keeps a three-state icon button that cycles through states 0, 1 and 2 on each press and draws
 * "textures/map/<icon>_0.png", "_1.png" or "_2.png" over the parent's button face. The press
 * handler advances the state before running the callback, playing the click sound if set and
 * calling selectionChanged. The icon is always drawn at the fixed size field, because the only
 * constructor builds a 20×20 button.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ToggleIconButton3 extends SimpleButton {

    protected int state;
    /**
     * The drawn icon size is set to 20 here and nothing in this class changes it.
     */
    protected int size = 20;

    private final class_2960 location0;
    private final class_2960 location1;
    private final class_2960 location2;

    public ToggleIconButton3(int left, int top, String icon,
                            int state,
                            Clicked onPress) {
        super(left, top, 20, 20, onPress);
        this.state = state;
        setValue(state);
        this.location0 = PTM.asResource("textures/map/" + icon + "_0.png");
        this.location1 = PTM.asResource("textures/map/" + icon + "_1.png");
        this.location2 = PTM.asResource("textures/map/" + icon + "_2.png");
    }

    @Override
    public void componentClicked(double xPos, double yPos) {
        toggle();
    }

    @Override
    public boolean method_25402(double xPos, double yPos, int type) {
        if (method_25405(xPos, yPos) && isVisible()) {
            this.toggle();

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
        return false;
    }

    public int getValue() {
        return state;
    }

    /**
     * No range check is made. A value such as 5 draws the _2 icon, and the next toggle turns 5
     * into 6, which wraps to 0.
     */
    public void setValue(int state) {
        this.state = state;
    }

    public void toggle() {
        state++;
        // The state wraps after 2, giving the cycle 0, 1, 2, 0.
        if (state >= 3) state = 0;
        this.setValue(state);
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.renderComponent(ps, mouseX, mouseY, partialTick);
        // Any state other than 0 or 1 falls through to the third texture.
        if (getValue() == 0) {
            RenderSystem.setShaderTexture(0, location0);
            // The icon is inset by 1 pixel so the frame shows. At size 20 this draws the whole
            // texture into an 18×18 area at (x+1, y+1).
            ps.method_25290(location0, method_46426() + 1, method_46427() + 1, 0.0F, 0.0F, size - 2, size - 2, size - 2, size - 2);
        } else if (getValue() == 1) {
            RenderSystem.setShaderTexture(0, location1);
            ps.method_25290(location1, method_46426() + 1, method_46427() + 1, 0.0F, 0.0F, size - 2, size - 2, size - 2, size - 2);
        } else {
            RenderSystem.setShaderTexture(0, location2);
            ps.method_25290(location2, method_46426() + 1, method_46427() + 1, 0.0F, 0.0F, size - 2, size - 2, size - 2, size - 2);
        }
    }
}
