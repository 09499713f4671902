/*
 * Keeps a two-state text button whose label follows a boolean, showing labelOn when true and
 * labelOff when false. setValue stores the flag and updates the text, so toggle, both constructors
 * and mouse presses all go through it. A press inside the visible button flips the value first,
 * then runs the press callback, plays the click sound if one is set, and calls selectionChanged,
 * so the callback already sees the new value.
 */
package com.lanravel.ptm2.engine.component;

import net.minecraft.class_1109;
import net.minecraft.class_310;

public class ToggleButton extends SimpleButton {

    protected boolean toggled;
    protected String labelOn;
    protected String labelOff;

    public ToggleButton(int left, int top, int width, int height,
                        String labelOn, String labelOff,
                        boolean toggled,
                        Clicked onPress) {
        // The parent starts with labelOff as its text, and it is replaced straight away to match
        // the initial flag.
        super(left, top, width, height, labelOff, onPress);
        this.labelOn = labelOn;
        this.labelOff = labelOff;
        this.toggled = toggled;
        setValue(toggled);
        setText(toggled ? labelOn : labelOff);
    }

    public ToggleButton(int left, int top, int width, int height,
                        String labelOn, String labelOff,
                        boolean toggled,
                        String tooltip,
                        Clicked onPress) {
        super(left, top, width, height, labelOff, onPress);
        this.labelOn = labelOn;
        this.labelOff = labelOff;
        this.toggled = toggled;
        setValue(toggled);
        setTip(tooltip);
        setText(toggled ? labelOn : labelOff);
    }

    @Override
    public void componentClicked(double xPos, double yPos) {
        toggle();
    }

    @Override
    public boolean method_25402(double xPos, double yPos, int type) {
        // A press outside the button, or on a hidden one, returns false and leaves the press
        // unhandled.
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

    public void toggle() {
        setValue(!toggled);
    }

    public boolean getValue() {
        return toggled;
    }

    public void setValue(boolean toggled) {
        this.toggled = toggled;
        setText(toggled ? labelOn : labelOff);
    }
}
