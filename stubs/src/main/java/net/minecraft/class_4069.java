package net.minecraft;

import java.util.List;
import java.util.Optional;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.ParentElement (class_4069). Only what the mod calls.
 * An element holding others: mouse events go to the child under the mouse (a click also focuses
 * it), key presses and typed characters go to the focused child.
 */
public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void method_25395(class_364 focused);

    boolean method_25397();

    void method_25398(boolean dragging);

    /** The first child whose box holds the point. */
    default Optional<class_364> method_19355(double mouseX, double mouseY) {
        for (class_364 child : this.method_25396()) {
            if (child.method_25405(mouseX, mouseY)) {
                return Optional.of(child);
            }
        }
        return Optional.empty();
    }

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(this.method_25396())) {
            if (child.method_25402(mouseX, mouseY, button)) {
                this.method_25395(child);
                if (button == 0) {
                    this.method_25398(true);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0 && this.method_25397()) {
            this.method_25398(false);
            class_364 focused = this.method_25399();
            if (focused != null) {
                return focused.method_25406(mouseX, mouseY, button);
            }
        }
        return this.method_19355(mouseX, mouseY).filter(child -> child.method_25406(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_364 focused = this.method_25399();
        if (focused != null && this.method_25397() && button == 0) {
            return focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }
        return false;
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return this.method_19355(mouseX, mouseY).filter(child -> child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)).isPresent();
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 focused = this.method_25399();
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {
        class_364 focused = this.method_25399();
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /**
     * Empty in this stub; in the game, losing focus also unfocuses the focused child and clears
     * it, while gaining focus does nothing.
     */
    @Override
    default void method_25365(boolean focused) {
    }

    @Override
    default boolean method_25370() {
        return this.method_25399() != null;
    }
}
