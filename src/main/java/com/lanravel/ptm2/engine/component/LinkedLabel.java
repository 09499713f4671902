package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.platform.PlatformSoundEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Label working as a link: drawn in hoverColor while the pointer is over it, and a click runs
 * onClicked.
 */
@Environment(EnvType.CLIENT)
public class LinkedLabel extends ScaledLabel {
    private final int normalColor;
    private final int hoverColor;

    public LinkedLabel(int x, int y, int width, int height, String text, int color, int hoverColor, boolean scale, boolean forceUp, boolean center, ScreenComponent.Clicked onPress) {
        super(x, y, width, height, text, color, scale, forceUp, center, onPress);
        this.normalColor = color;
        this.hoverColor = hoverColor;
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        setColor(method_25405(mouseX, mouseY) ? hoverColor : normalColor);
        super.renderComponent(ps, mouseX, mouseY, partialTicks);
    }

    @Override
    public class_3414 getClickSound() {
        return PlatformSoundEvent.get(class_3417.field_15015);
    }
}
