/*
 * Integer slider between min and max, drawn as a track with a handle and the formatted value
 * centred over it. The value changes through a press on the track, dragging, one step per scroll
 * notch, or setValue. Every path goes through setValueInternal, which clamps the value and reports
 * whether it changed. The selection-changed callback runs only on a real change and never from
 * setValueSilently. A press calls startDrag, each drag maps the mouse x back to a value in
 * updateFromMouse, and release clears all drag state.
 */
package com.lanravel.ptm2.engine.component;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.function.Function;

import net.minecraft.class_332;
import net.minecraft.class_3532;

public class SliderBox extends ScreenComponent {
    private final int min;
    private final int max;
    private int value;
    private boolean dragging;
    /**
     * Distance from the handle centre to where it was grabbed, so dragging does not make the
     * handle jump.
     */
    private double dragOffset;
    private final Function<Integer, String> formatter;
    private static final int HANDLE_WIDTH = 8;
    /**
     * Set when a press lands inside the visible slider; it lets a drag start even if dragging has
     * not yet begun.
     */
    private boolean dragPending;
	
	public SliderBox(int x, int y, int width, int height, int min, int max, int value, String format, ScreenComponent.SelectionChanged selectionChanged) {
        this(x, y, width, height, min, max, value, createFormatter(format), selectionChanged);
    }

    /**
     * Reversed bounds are swapped, e.g. (10, 0) becomes 0..10. A null callback or formatter falls
     * back to a no-op or to String.valueOf, and the start value is set without running the
     * callback.
     */
    public SliderBox(int x, int y, int width, int height, int min, int max, int value, Function<Integer, String> formatter, ScreenComponent.SelectionChanged selectionChanged) {
        super(x, y, width, height, compont -> {}, selectionChanged != null ? selectionChanged : (compont -> {}));
        int actualMin = Math.min(min, max);
        int actualMax = Math.max(min, max);
        this.min = actualMin;
        this.max = actualMax;
        this.formatter = formatter != null ? formatter : createFormatter(null);
        setValueSilently(value);
    }

    // "#" in the format is replaced by the value; otherwise the value is appended
    private static Function<Integer, String> createFormatter(String format) {
        Function<Integer, String> defaultFormatter = String::valueOf;
        if (format == null || format.isEmpty()) {
            return defaultFormatter;
        }
        // For example, "Volume #%" with 40 gives "Volume 40%", while "Size " gives "Size 40".
        return v -> {
            String replacement = String.valueOf(v);
            if (format.contains("#")) {
                return format.replace("#", replacement);
            }
            return format + replacement;
        };
    }

    @Override
    public void renderComponent(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.disableDepthTest();
        int x = method_46426();
        int y = method_46427();
        int width = method_25368();
        int height = method_25364();
        guiGraphics.method_25294(x, y, x + width, y + height, Colors.box());
        guiGraphics.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, Colors.edge());
        int handleWidth = Math.min(HANDLE_WIDTH, width);
        // The handle travels over width - handleWidth - 2 (one border pixel on each side): width
        // 100, an 8 px handle and the value halfway give x + 1 + 45 = x + 46.
        int handleX = x + 1 + (int)Math.round(getNormalizedValue() * (width - handleWidth - 2));
        int handleColor = method_25405(mouseX, mouseY) ? Colors.edgeHighlight() : Colors.buttonHighlight();
        guiGraphics.method_25294(handleX, y + 1, handleX + handleWidth, y + height - 1, handleColor);
        guiGraphics.method_25294(handleX + 1, y + 2, handleX + handleWidth - 1, y + height - 2, Colors.button());
        String text = this.formatter.apply(this.value);
        // A new label each frame, with scaling off and centring on, so long values are cut off
        // rather than shrunk.
        ScaledLabel lbl = new ScaledLabel(x, y, width, height, text, Colors.text(), false, false, true);
        lbl.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        RenderSystem.enableDepthTest();
    }

    @Override
    public boolean method_25402(double xPos, double yPos, int type) {
        // startDrag runs before the base handler so a click on the track moves the value at once.
        this.dragPending = isVisible() && method_25405(xPos, yPos);
        if (this.dragPending) {
            startDrag(xPos);
        }
        boolean handled = super.method_25402(xPos, yPos, type);
        // A press the base class does not handle drops dragPending; a handled one keeps the slider
        // focused.
        if (!handled) {
            this.dragPending = false;
        } else if (this.dragPending) {
            method_25365(true);
        }
        return handled;
    }

    @Override
    public boolean method_25403(double xPos, double yPos, int button, double dx, double dy) {
        // A press that was armed starts its drag on the first drag event if dragging has not
        // already begun.
        if (!dragging && dragPending) {
            startDrag(xPos);
        }

        if (!dragging) {
            return super.method_25403(xPos, yPos, button, dx, dy);
        }
        boolean changed = updateFromMouse(xPos);
        if (changed) {
            selectionChanged();
        }
        return true;
    }

    @Override
    public boolean method_25401(double x, double y, double horizontalPower, double power) {
        if (method_25405(x, y)) {
            method_25365(true);
            // A zero scroll amount is consumed without a change; any other amount moves exactly
            // one step in its direction.
            if (power == 0) {
                return true;
            }
            int step = power < 0 ? -1 : 1;
            if (setValueInternal(value + step)) {
                selectionChanged();
            }
            return true;
        }
        // Scrolls outside the slider go to the base handler with the horizontal amount set to 0.
        return super.method_25401(x, y, 0, power);
    }

    @Override
    public boolean method_25406(double xPos, double yPos, int button) {
        // Every piece of drag state is reset on release, whichever button it was.
        dragging = false;
        dragOffset = 0;
        method_25365(false);
        dragPending = false;
        return super.method_25406(xPos, yPos, button);
    }

    // Grabbing the handle keeps its offset; clicking the track jumps to the click position
    private void startDrag(double xPos) {
        dragging = true;
        method_25365(true);
        int width = method_25368();
        int handleWidth = Math.min(HANDLE_WIDTH, width);
        double handleX = method_46426() + 1 + getNormalizedValue() * (width - handleWidth - 2);
        double handleEnd = handleX + handleWidth;
        double handleCenter = handleX + handleWidth / 2d;
        if (xPos >= handleX && xPos <= handleEnd) {
            this.dragOffset = xPos - handleCenter;
        } else {
            this.dragOffset = 0;
            if (updateFromMouse(xPos)) {
                selectionChanged();
            }
        }
    }

    private boolean updateFromMouse(double mouseX) {
        int width = method_25368();
        int handleWidth = Math.min(HANDLE_WIDTH, width);
        // trackStart is the handle centre at the far left, and the range is at least 1 to avoid
        // dividing by zero: x=0, width 100, handle 8, mouse at 50, offset 0 and 0..10 give (50 -
        // 5) / 90 = 0.5, so the value is 5.
        double trackStart = method_46426() + 1 + handleWidth / 2d;
        double trackRange = Math.max(1, width - handleWidth - 2);
        double proportion = (mouseX - dragOffset - trackStart) / trackRange;
        proportion = class_3532.method_15350(proportion, 0, 1);
        double range = max - min;
        double newValue = min + proportion * range;
        int rounded = (int)Math.round(newValue);
        return setValueInternal(rounded);
    }

    public void setValue(int value) {
        if (setValueInternal(value)) {
            selectionChanged();
        }
    }

    public void setValueSilently(int value) {
        setValueInternal(value);
    }

    private boolean setValueInternal(int value) {
        // Clamps to [min, max] and returns false when nothing changes, so callers fire the
        // callback only on real changes.
        int target = class_3532.method_15340(value, min, max);
        if (target == this.value) {
            return false;
        }
        this.value = target;
        return true;
    }

    public int getValue() {
        return value;
    }

    public boolean isDragging() {
        return dragging;
    }

    private double getNormalizedValue() {
        // Equal bounds put the handle at the left instead of dividing by zero.
        if (max == min) {
            return 0;
        }
        return (double) (value - min) / (max - min);
    }
}
