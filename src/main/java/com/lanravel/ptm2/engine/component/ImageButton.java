/*
 * Each render paints the hover highlight first and the icon on top of it, and the click sound is
 * supplied through the getClickSound override.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.PlatformSoundEvent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * 20 by 20 image from textures/map/<icon>.png with no frame, as the smartphone's back and home
 * buttons; the pointer over it lights a thin edge around it.
 */
@Environment(EnvType.CLIENT)
public class ImageButton extends ScreenComponent {
    private final class_2960 location;

    public ImageButton(int left, int top, String icon, Clicked onPress) {
        // The size is fixed at 20 by 20, and the selection callback is left empty because a button
        // only clicks.
        super(left, top, 20, 20, onPress, component -> {});
        this.location = PTM.asResource("textures/map/" + icon + ".png");
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick) {
        int x = method_46426(), y = method_46427();
        if (method_25405(mouseX, mouseY)) {
            // The outer fill reaches one pixel past every side and the inner fill covers all but
            // that pixel, leaving a ring; for a button at (10,10) the ring spans 9 to 31.
            ps.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, Colors.edgeHighlight());
            ps.method_25294(x, y, x + field_22758, y + field_22759, Colors.computerBackground());
        }
        RenderSystem.setShaderTexture(0, location);
        // Region and texture size both equal the widget size, so the whole image is drawn once at
        // that size.
        ps.method_25290(location, x, y, 0.0F, 0.0F, field_22758, field_22759, field_22758, field_22759);
    }

    @Override
    public class_3414 getClickSound() {
        // This is the same sound ComboBox and KeyMapperBox play directly, here fetched through the
        // platform layer.
        return PlatformSoundEvent.get(class_3417.field_15015);
    }
}
