package com.lanravel.ptm2.core.beziers;

import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The line of text under the crosshair while a curve is being laid: its length when it can be
 * laid, or why it cannot.
 */
@Environment(EnvType.CLIENT)
public class BezierPlacementOverlay {
    /**
     * Pixels between the crosshair and the text.
     */
    private static final int OFFSET = 12;

    private BezierPlacementOverlay() {
    }

    public static void render(class_332 guiGraphics) {
        BezierPlacement.PlacementInfo info = BezierPlacement.getCurrent();
        if (info == null)
            return;
        class_310 mc = class_310.method_1551();
        String text;
        if (info.valid) {
            // The translation reads "..., current length: 0"; the 0 stands for the length.
            String length = String.format(Locale.ROOT, "%.1f", info.connection.getLength());
            text = Translation.get(info.message).replace("0", length);
        } else {
            text = Translation.get(info.message);
        }
        int width = mc.field_1772.method_1727(text);
        int x = (mc.method_22683().method_4486() - width) / 2;
        int y = mc.method_22683().method_4502() / 2 + OFFSET;
        guiGraphics.method_51433(mc.field_1772, text, x, y, info.valid ? Colors.GREEN1 : Colors.RED1, true);
    }
}
