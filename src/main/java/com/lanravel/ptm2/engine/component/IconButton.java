package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Button drawing textures/map/<icon>.png inside its frame, inset one pixel. A button given a label
 * shows it under the icon, as the desktop apps do; otherwise a text given is its tip.
 */
@Environment(EnvType.CLIENT)
public class IconButton extends SimpleButton {
    private final class_2960 location;
    /**
     * Drawn under the icon when set; the icon then takes the space above it.
     */
    private String label;

    public IconButton(int left, int top, String icon, Clicked onPress) {
        this(left, top, 20, 20, icon, null, onPress);
    }

    public IconButton(int left, int top, String icon, String tooltip, Clicked onPress) {
        this(left, top, 20, 20, icon, tooltip, onPress);
    }

    public IconButton(int left, int top, int size, String icon, Clicked onPress) {
        this(left, top, size, size, icon, null, onPress);
    }

    public IconButton(int left, int top, int size, String icon, String label, Clicked onPress) {
        this(left, top, size, size, icon, null, onPress);
        this.label = label;
        setTip(label);
    }

    public IconButton(int left, int top, int width, int height, String icon, String tooltip, Clicked onPress) {
        super(left, top, width, height, onPress);
        // For icon "icon_add" this resolves to "textures/map/icon_add.png".
        this.location = PTM.asResource("textures/map/" + icon + ".png");
        setTip(tooltip);
    }

    @Override
    public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTick) {
        super.renderComponent(ps, mouseX, mouseY, partialTick);
        int x = method_46426(), y = method_46427();
        int w = field_22758 - 2, h = field_22759 - 2;
        if (labelled()) {
            // The label takes the bottom quarter; the icon stays square and centred above it.
            int labelH = Math.max(8, field_22759 / 4);
            int size = Math.min(w, field_22759 - labelH - 4);
            RenderSystem.setShaderTexture(0, location);
            ps.method_25290(location, x + (field_22758 - size) / 2, y + 2, 0.0F, 0.0F, size, size, size, size);
            if (textVisible) {
                ScaledLabel lbl = new ScaledLabel(x + 1, y + field_22759 - labelH - 1, field_22758 - 2, labelH, label, Colors.WHITE, true, false, true);
                lbl.method_25394(ps, mouseX, mouseY, partialTick);
            }
        } else {
            RenderSystem.setShaderTexture(0, location);
            ps.method_25290(location, x + 1, y + 1, 0.0F, 0.0F, w, h, w, h);
        }
    }

    @Override
    public String getTip() {
        // A labelled button already shows its text.
        if (labelled()) return null;
        return super.getTip();
    }

    /**
     * The label is drawn when there is one and the button is at least 32 high.
     */
    private boolean labelled() {
        return label != null && !label.isEmpty() && field_22759 >= 32;
    }
}
