/*
 * Reserves a rectangle in a screen layout while ignoring input: it never claims a click and never
 * reports the pointer as over it.
 */
package com.lanravel.ptm2.engine.component;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SpaceHolder extends ScreenComponent {
    public SpaceHolder(int left, int top, int width, int height, Clicked onPress) {
        super(left, top, width, height);
        this.onClicked = onPress;
    }

    public boolean method_25402(double xPos, double yPos, int type) {
        // Returns false without calling super, so onClicked is not reached from this click
        // handler.
        return false;
    }

    public boolean method_25405(double xPos, double yPos) {
        return false;
    }
}
