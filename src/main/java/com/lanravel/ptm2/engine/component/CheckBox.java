/*
 * Draws a toggle made of a 20-pixel box texture followed by a caption, and tracks its boolean
 * state. setValue notifies the selection listener only on a real change, setValueSilently skips
 * the notification, and a click flips the value directly. Each frame the caption label is
 * repositioned to the right of the box. When the text is wider than the remaining space and
 * contains a space, it is split into two lines at the space that keeps the wider line narrowest,
 * then scaled to fit, instead of being drawn by the label.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.platform.PlatformSoundEvent;

import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

@Environment(EnvType.CLIENT)
public class CheckBox extends ScreenComponent {
    private static final class_2960 TEXTURE = PTM.asResource("minecraft", "widget/checkbox");
    private static final class_2960 SELECTED_TEXTURE = PTM.asResource("minecraft", "widget/checkbox_selected");
    /**
     * Font is read from the client instance once, when the component is constructed.
     */
    private final class_327 font = class_310.method_1551().field_1772;
    private final String text;
    private final ScaledLabel scaledLabel;
    protected boolean value;
    private int color;

    public CheckBox(int x, int y, int width, String text, boolean value, ScreenComponent.SelectionChanged selectionChanged) {
        // Height is fixed at 20, and the press handler is a no-op.
        super(x, y, width, 20, (compont) -> {
        }, selectionChanged);
        this.text = text;
        color = Colors.text();
        // The initial x offset of 20 differs from the 22 used while rendering; renderComponent
        // resets the position every frame, so only the width matters here.
        scaledLabel = new ScaledLabel(x + 20, y, width - 22, 20, text, Colors.text(), true, false, false);

        this.value = value;
    }

    public CheckBox(int x, int y, int width, String text, boolean value) {
        super(x, y, width, 20);
        this.text = text;
        color = Colors.text();
        scaledLabel = new ScaledLabel(x + 20, y, width - 22, 20, text, Colors.text(), true, false, false);
        this.value = value;
    }

    /**
     * The listener fires only when the value actually changes, so setting the current value again
     * is a no-op.
     */
    public void setValue(boolean input) {
        if (input == this.getValue())
            return;
        this.value = input;
        this.selectionChanged();
    }

    public void setValueSilently(boolean input) {
        if (input == this.getValue())
            return;
        this.value = input;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public void componentClicked(double x, double y) {
        // Flips the value without going through setValue, so no selectionChanged call is made from
        // here.
        this.value = !this.value;
        method_25365(false);
    }

    @Override
    public void renderComponent(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.enableDepthTest();
        guiGraphics.method_51422(1.0F, 1.0F, 1.0F, field_22765);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);

        // The box is drawn 20 wide and as tall as the component, and the caption starts 22 pixels
        // right of it.
        guiGraphics.method_52706(this.value ? SELECTED_TEXTURE : TEXTURE, method_46426(), method_46427(), 20, field_22759);

        scaledLabel.method_46421(method_46426() + 22);
        scaledLabel.method_46419(method_46427());
        scaledLabel.method_25358(field_22758 - 22);

        if (text != null && !text.isEmpty()) {
            int textWidth = font.method_1727(text);

            // Text without a space cannot be split, so overlong single words fall through to the
            // scaled label.
            if (textWidth > field_22758 - 22 && text.contains(" ")) {

                // Split at the space that keeps the wider of the two lines as narrow as possible
                String bestFirstLine = text;
                String bestSecondLine = "";
                // The starting best is the unsplit text width, so a split is kept only if its
                // wider line is narrower than that. If no space yields two non-empty halves (for
                // example " abc"), the whole text stays on the first line, the second line stays
                // empty, and the text is still scaled.
                int bestSecondLineWidth = textWidth;

                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == ' ') {
                        String firstLine = text.substring(0, i).trim();
                        String secondLine = text.substring(i + 1).trim();
                        if (!firstLine.isEmpty() && !secondLine.isEmpty()) {
                            // Despite its name, this holds the width of the wider of the two
                            // lines, which is the width the split is scored by.
                            int secondLineWidth = Math.max(font.method_1727(firstLine), font.method_1727(secondLine));
                            if (secondLineWidth < bestSecondLineWidth) {
                                bestFirstLine = firstLine;
                                bestSecondLine = secondLine;
                                bestSecondLineWidth = secondLineWidth;
                            }
                        }
                    }
                }

                // 9 serves as the per-line height, matching the second line's offset. Example:
                // width 100 leaves 78 for text; a best wider line of 90 gives 78/90 ≈ 0.867,
                // height 20 gives 20/18 ≈ 1.11, so the scale is 0.867. The outer min with 1.0
                // means text is never enlarged.
                float maxWidthScale = (float) (field_22758 - 22) / bestSecondLineWidth;
                float maxHeightScale = (float) (field_22759) / (9 * 2);
                float scaleValue = Math.min(1.0f, Math.min(maxWidthScale, maxHeightScale));

                int textLeft = method_46426() + 22;
                float textCenterY = method_46427() + (float) field_22759 / 2.0f;
                // Centres the two scaled lines vertically: with y = 0, height 20 and scale 0.867,
                // 10 − 7.8 = 2.2 truncates to 2, plus 1 gives a top of 3.
                int textTop = (int) (textCenterY - 9.0f * scaleValue) + 1;

                // The transforms between method_22903 and method_22909 scale about (textLeft,
                // textTop), keeping that corner fixed while the text shrinks, and the pop restores
                // the previous state for later drawing.
                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(textLeft, textTop, 0.0f);
                guiGraphics.method_51448().method_22905(scaleValue, scaleValue, 1.0f);
                guiGraphics.method_51448().method_46416(-textLeft, -textTop, 0.0f);

                guiGraphics.method_51433(font, bestFirstLine, textLeft, textTop, this.color, false);
                // Offset by 9 in unscaled coordinates, so the gap between lines shrinks with the
                // scale too.
                guiGraphics.method_51433(font, bestSecondLine, textLeft, textTop + 9, this.color, false);

                guiGraphics.method_51448().method_22909();

            } else {
                scaledLabel.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
            }
        } else {
            scaledLabel.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public void sizeChanged(int width, int height) {
        // Only the label width follows the new size; renderComponent also recomputes it each
        // frame.
        scaledLabel.method_25358(width - 22);
    }

    @Override
    public class_3414 getClickSound() {
        return PlatformSoundEvent.get(class_3417.field_15015);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean result = super.method_25402(mouseX, mouseY, button);
        this.method_25365(false);
        return result;
    }

    public void setColor(int color) {
        this.color = color;
        scaledLabel.setColor(color);
    }
}
