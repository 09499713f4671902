package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.widget.ClickableWidget (class_339). Only what the mod calls.
 * A widget with a box, visibility, an active flag and focus. A left click inside the box
 * of a visible, active widget plays its down sound and runs onClick; drawing is left to
 * renderWidget, which draws nothing here.
 */
public abstract class class_339 implements class_4068, class_364, class_8021 {
    private int field_22760;
    private int field_22761;
    public int field_22758;
    public int field_22759;
    public boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    public float field_22765 = 1.0F;
    private boolean field_22756;

    /**
     * The message argument is dropped here, and method_25355 ignores its argument too, unlike
     * Minecraft's widget, which stores the message and shows it as its label.
     */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) {
            return;
        }
        this.field_22762 = this.inBox(mouseX, mouseY);
        this.method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public void method_25348(double mouseX, double mouseY) {
    }

    public void method_25357(double mouseX, double mouseY) {
    }

    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    /** The stand-in has no click sound of its own; a widget that sounds overrides this. */
    public void method_25354(class_1144 soundManager) {
    }

    protected boolean method_25351(int button) {
        return button == 0;
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && this.inBox(mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.field_22763 && this.field_22764 && this.method_25351(button) && this.method_25361(mouseX, mouseY)) {
            class_310 client = class_310.method_1551();
            if (client != null) {
                this.method_25354(client.method_1483());
            }
            this.method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (this.method_25351(button)) {
            this.method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.method_25351(button)) {
            this.method_25349(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && this.inBox(mouseX, mouseY);
    }

    private boolean inBox(double mouseX, double mouseY) {
        return mouseX >= this.field_22760 && mouseY >= this.field_22761
                && mouseX < this.field_22760 + this.field_22758 && mouseY < this.field_22761 + this.field_22759;
    }

    @Override
    public void method_25365(boolean focused) {
        this.field_22756 = focused;
    }

    @Override
    public boolean method_25370() {
        return this.field_22756;
    }

    public void method_25355(class_2561 message) {
    }

    public void method_25350(float alpha) {
        this.field_22765 = alpha;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public void method_53533(int height) {
        this.field_22759 = height;
    }

    @Override
    public void method_46421(int x) {
        this.field_22760 = x;
    }

    @Override
    public void method_46419(int y) {
        this.field_22761 = y;
    }

    public int method_46426() {
        return this.field_22760;
    }

    public int method_46427() {
        return this.field_22761;
    }

    public int method_25368() {
        return this.field_22758;
    }

    public int method_25364() {
        return this.field_22759;
    }
}
