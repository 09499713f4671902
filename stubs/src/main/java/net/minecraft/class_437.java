package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.screen.Screen (class_437). Only what the mod calls.
 * The client sets a screen through class_310.method_1507, which runs method_25423: the size and
 * text renderer are taken, the children cleared and method_25426 (init) run, where the screen adds
 * its widgets. Mouse and key events go to the children as class_4069 says; Escape closes the
 * screen, and closing sets no screen. Drawing does nothing beyond calling the drawables.
 */
public abstract class class_437 implements class_4069, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> field_22786 = new ArrayList<>();
    public final List<class_4068> field_33816 = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Whether a Control key is held (Command on macOS). */
    public static boolean method_25441() {
        if (class_310.field_1703) {
            return class_3675.method_15987(0L, 343) || class_3675.method_15987(0L, 347);
        }
        return class_3675.method_15987(0L, 341) || class_3675.method_15987(0L, 345);
    }

    /** Whether a Shift key is held. */
    public static boolean method_25442() {
        return class_3675.method_15987(0L, 340) || class_3675.method_15987(0L, 344);
    }

    /** Whether an Alt key is held. */
    public static boolean method_25443() {
        return class_3675.method_15987(0L, 342) || class_3675.method_15987(0L, 346);
    }

    public class_2561 method_25440() {
        return this.field_22785;
    }

    /** Sets the screen up for the client at the given size and runs init. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_37067();
        this.method_25395(null);
        this.method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : List.copyOf(this.field_33816)) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && this.method_25422()) {
            this.method_25419();
            return true;
        }
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        this.field_33816.add(child);
        this.field_22786.add(child);
        return child;
    }

    protected <T extends class_364> T method_25429(T child) {
        this.field_22786.add(child);
        return child;
    }

    protected void method_37067() {
        this.field_33816.clear();
        this.field_22786.clear();
    }

    public void method_48265(class_364 element) {
        this.method_25395(element);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return this.field_22786;
    }

    @Override
    public class_364 method_25399() {
        return this.focused;
    }

    /** The old focused child loses focus and the new one gains it. */
    @Override
    public void method_25395(class_364 element) {
        if (this.focused == element) {
            return;
        }
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        if (element != null) {
            element.method_25365(true);
        }
        this.focused = element;
    }

    @Override
    public boolean method_25397() {
        return this.dragging;
    }

    @Override
    public void method_25398(boolean dragging) {
        this.dragging = dragging;
    }
}
