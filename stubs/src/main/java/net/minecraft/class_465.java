package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.screen.ingame.HandledScreen (class_465). Only what the mod calls.
 * A screen over a menu: init centres the box (x, y) of backgroundWidth by backgroundHeight on the
 * screen; each tick runs handledScreenTick; Escape or the inventory key closes it, which closes the
 * menu through the player and then the screen.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    public final T field_2797;
    public int field_2792 = 176;
    public int field_2779 = 166;
    public int field_2776;
    public int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416((float) this.field_2776, (float) this.field_2800, 0.0F);
        this.method_2388(context, mouseX, mouseY);
        matrices.method_22909();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        this.method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    @Override
    public void method_25393() {
        super.method_25393();
        this.method_37432();
    }

    protected void method_37432() {
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        class_304 inventoryKey = this.field_22787 != null && this.field_22787.field_1690 != null ? this.field_22787.field_1690.field_1822 : null;
        if (inventoryKey != null && inventoryKey.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }
}
