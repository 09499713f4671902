/*
 * Keeps a text button that cycles through three states, 0, 1 and 2, showing label1, label2 or
 * label3. Each press advances the state and wraps to 0, runs the callback, plays the click sound
 * if set and calls selectionChanged, in that order.
 */
package com.lanravel.ptm2.engine.component;

import net.minecraft.class_1109;
import net.minecraft.class_310;

public class ToggleButton3 extends SimpleButton {

    protected int state;
    protected String label1;
    protected String label2;
    protected String label3;

    public ToggleButton3(int left, int top, int width, int height,
                         String label1, String label2, String label3,
                         int state,
                         Clicked onPress) {
        // The parent's initial text label2 is replaced by setValue(state) below.
        super(left, top, width, height, label2, onPress);
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.state = state;
        setValue(state);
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

    public void toggle() {
        state++;
        // The state wraps after the third state, so 2 becomes 3 and then 0, giving the cycle 0, 1,
        // 2, 0.
        if (state >= 3) state = 0;
        setValue(state);
    }

    public int getValue() {
        return state;
    }

    public void setValue(int state) {
        this.state = state;
        // Any state other than 1 or 2, including out-of-range values passed to setValue, shows
        // label1.
        String text = label1;
        if (state == 1)
            text = label2;
        else if (state == 2)
            text = label3;

        setText(text);
    }
}
