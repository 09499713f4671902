package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.Keyboard (class_309). Only what the mod calls.
 * Where the host feeds the keyboard: method_1466 takes a key event (action 1 press, 2 repeat,
 * 0 release). With a screen open, presses and repeats go to its keyPressed; with none, the key
 * bindings on the key follow it. Nothing here copies to the clipboard, so it stays empty.
 */
public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    public String method_1460() {
        return "";
    }

    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        class_3675.setKeyDown(key, action != 0);
        class_437 screen = this.client.field_1755;
        if (screen != null) {
            if (action != 0) {
                screen.method_25404(key, scancode, modifiers);
            }
            return;
        }
        class_3675.class_306 input = class_3675.method_15985(key, scancode);
        class_304.method_1416(input, action != 0);
    }
}
