/*
 * Draws one elevator panel button: a black bar with a square texture icon at its left, the
 * button's number label drawn over the icon, and the name label filling the rest of the bar.
 * setImage swaps the icon texture, which lets a screen switch between lit and unlit looks between
 * frames. The click sound depends on the old flag.
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.graphics.Colors;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3414;

public class ElevatorSelectionPanelButton extends SimpleButton {

    protected int leftPos;
    protected int topPos;

    /**
     * Chooses the click sound in getClickSound: the old elevator sound when true, the modern sound
     * otherwise.
     */
    protected boolean old;

    protected String number;
    protected String name;

    private String image;
    /**
     * Resource location derived from image by setImage; it is drawn as the icon on each render.
     */
    private class_2960 layer1;

    /**
     * Besides passing the bounds to the superclass, the constructor stores them again in leftPos,
     * topPos and the width and height fields that rendering reads.
     */
    public ElevatorSelectionPanelButton(int left, int top, int width, int height, String image, boolean old, String number, String name, ScreenComponent.Clicked onPress) {
        super(left, top, width, height, onPress);
        this.leftPos = left;
        this.topPos = top;
        this.field_22758 = width;
        this.field_22759 = height;
        this.old = old;
        this.number = number;
        this.name = name;
        setImage(image);
    }

    public void setImage(String image) {
        this.image = image;
        // Maps the name to textures/map/<name>.png, for example "elevator_btn_lit" to
        // textures/map/elevator_btn_lit.png; an empty name falls back to the "missing" texture.
        this.layer1 = PTM.asResource("textures/map/" + (image.isEmpty() ? "missing" : image) + ".png");
    }

    @Override
    public void renderComponent(class_332 ps, int xPos, int yPos, float partialTick) {
        // Draws nothing while field_22764 is false; the selection screen clears this through
        // setVisible to hide a button.
        if (this.field_22764) {

            RenderSystem.setShaderTexture(0, this.layer1);

            // Black background, square icon on the left, floor number on the icon and name beside it
            ps.method_25294(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, Colors.BLACK);
            // The icon is a square whose side equals the button height, so a 48 by 18 button gets
            // an 18 by 18 icon at its left edge.
            ps.method_25290(this.layer1, method_46426(), method_46427(), 0.0F, 0.0F, this.field_22759, this.field_22759, this.field_22759, this.field_22759);
            // The number label sits inside the icon, inset 1 on each side horizontally and 3
            // vertically.
            new ScaledLabel(method_46426() + 1, method_46427() + 3, this.field_22759 - 2, this.field_22759 - 6, this.number, Colors.BLACK, true, true, true).method_25394(ps, xPos, yPos, partialTick);

            // The name starts where the icon ends and spans width minus height, 30 for a 48 by 18
            // button.
            new ScaledLabel(method_46426() + this.field_22759, method_46427(), this.field_22758 - this.field_22759, this.field_22759, this.name, Colors.rgb(230), true, false, false).method_25394(ps, xPos, yPos, partialTick);
        }
    }

    @Override
    public class_3414 getClickSound() {
        if (old) {
            return ModSounds.OLD_ELEVATOR_BUTTON_IN.get();
        }
        return ModSounds.MODERN_ELEVATOR_BUTTON.get();
    }
}
