package com.lanravel.ptm2.engine.component;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.util.Translation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3414;
import net.minecraft.class_6382;

/**
 * Base of every widget the mod's screens add and lay out. A left click inside a visible component
 * runs componentClicked, then onClicked, plays the click sound and fires selectionChanged. Moving
 * or resizing it calls posChanged or sizeChanged, so a component holding children can follow.
 */
@Environment(EnvType.CLIENT)
public abstract class ScreenComponent extends class_339 {
    /**
     * Font of the mod's own glyphs, such as the direction arrows.
     */
    public static final class_2960 PTM_FONT = PTM.asResource("ptm");

    /**
     * Runs on a click inside the component, with the component itself.
     */
    public Clicked onClicked;
    /**
     * Runs whenever the value of the component changes, with the component itself.
     */
    public SelectionChanged selectionChanged;
    /**
     * Cleared while an open dropdown covers the component, so its text does not show through.
     */
    public boolean textVisible = true;
    /**
     * Shown by the screen while the pointer is over the component; null shows nothing.
     */
    protected String tip;

    public ScreenComponent(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
    }

    public ScreenComponent(int x, int y, int width, int height, Clicked onClicked, SelectionChanged selectionChanged) {
        super(x, y, width, height, class_2561.method_43473());
        this.onClicked = onClicked;
        this.selectionChanged = selectionChanged;
    }

    // ============ drawing ============

    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        if (isVisible()) renderComponent(graphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Draws the component. The base draws nothing, so a plain component only takes up space.
     */
    public void renderComponent(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    protected void method_47399(class_6382 narration) {
        // Components are not narrated.
    }

    // ============ input ============

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (isVisible() && method_25405(mouseX, mouseY)) {
            componentClicked(mouseX, mouseY);
            if (onClicked != null) onClicked.componentClicked(this);
            class_3414 sound = getClickSound();
            if (sound != null)
                class_310.method_1551().method_1483().method_4873(class_1109.method_4758(sound, 1.0F));
            selectionChanged();
            return true;
        }
        return false;
    }

    /**
     * Called first on a click inside the component; a component whose value follows clicks
     * changes it here.
     */
    public void componentClicked(double mouseX, double mouseY) {
        method_25365(true);
    }

    /**
     * The sound played on a click, or null for none.
     */
    public class_3414 getClickSound() {
        return null;
    }

    /**
     * Tells the listener the value changed.
     */
    public void selectionChanged() {
        if (selectionChanged != null) selectionChanged.selectionChanged(this);
    }

    // ============ position and size ============

    @Override
    public void method_46421(int x) {
        super.method_46421(x);
        posChanged(method_46426(), method_46427());
    }

    @Override
    public void method_46419(int y) {
        super.method_46419(y);
        posChanged(method_46426(), method_46427());
    }

    /**
     * Moves the component in one step, so posChanged runs once.
     */
    public void setPos(int x, int y) {
        super.method_46421(x);
        super.method_46419(y);
        posChanged(x, y);
    }

    @Override
    public void method_25358(int width) {
        super.method_25358(width);
        sizeChanged(field_22758, field_22759);
    }

    @Override
    public void method_53533(int height) {
        super.method_53533(height);
        sizeChanged(field_22758, field_22759);
    }

    /**
     * Called after the component moved.
     */
    public void posChanged(int x, int y) {
    }

    /**
     * Called after the component was resized.
     */
    public void sizeChanged(int width, int height) {
    }

    // ============ visibility and tip ============

    public boolean isVisible() {
        return field_22764;
    }

    public void setVisible(boolean visible) {
        this.field_22764 = visible;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * A tip given as a language key, such as "ptm2.editor.zoom_in", is shown translated; other
     * texts are shown as they are.
     */
    public String getTip() {
        return tip == null ? null : Translation.get(tip);
    }

    // ============ listeners ============

    @FunctionalInterface
    public interface Clicked {
        void componentClicked(ScreenComponent component);
    }

    @FunctionalInterface
    public interface SelectionChanged {
        void selectionChanged(ScreenComponent component);
    }
}
