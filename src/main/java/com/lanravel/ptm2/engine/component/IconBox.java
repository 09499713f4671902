package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Icon from textures/map/<icon>.png tinted with a colour, such as a line's colour on its vehicle
 * icon. A click runs onClicked when one is given.
 */
@Environment(EnvType.CLIENT)
public class IconBox extends ScreenComponent {
    private final class_2960 location;
    private int color;

    public IconBox(int x, int y, int width, int height, String icon, int color) {
        this(x, y, width, height, icon, color, null);
    }

    public IconBox(int x, int y, int width, int height, String icon, int color, Clicked onClicked) {
        super(x, y, width, height, onClicked, component -> {});
        this.location = PTM.asResource("textures/map/" + icon + ".png");
        this.color = color;
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick) {
        RenderSystem.setShaderTexture(0, location);
        RenderSystem.setShaderColor(Colors.getRed(color) / 255f, Colors.getGreen(color) / 255f, Colors.getBlue(color) / 255f, field_22765);
        ps.method_25290(location, method_46426(), method_46427(), 0.0F, 0.0F, field_22758, field_22759, field_22758, field_22759);
        // The tint is reset so later draws keep their own colours.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Without a handler the icon takes no clicks, so they reach what lies under it.
        if (onClicked == null) return false;
        return super.method_25402(mouseX, mouseY, button);
    }
}
