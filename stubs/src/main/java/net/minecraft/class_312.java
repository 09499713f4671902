package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.Mouse (class_312). Only what the mod calls.
 * Where the host feeds the mouse: method_1600 moves the cursor (in window pixels) and
 * method_1601 takes a button event (action 1 press, 0 release). With a screen open, they reach
 * it at the cursor's scaled position (mouseMoved, mouseClicked, mouseReleased).
 */
public class class_312 {
    private final class_310 client;
    private double x;
    private double y;

    public class_312(class_310 client) {
        this.client = client;
    }

    public double method_1603() {
        return this.x;
    }

    public double method_1604() {
        return this.y;
    }

    public void method_1600(long window, double x, double y) {
        this.x = x;
        this.y = y;
        class_437 screen = this.client.field_1755;
        if (screen != null) {
            screen.method_16014(scaledX(), scaledY());
        }
    }

    public void method_1601(long window, int button, int action, int mods) {
        class_437 screen = this.client.field_1755;
        if (screen == null) {
            return;
        }
        if (action == 1) {
            screen.method_25402(scaledX(), scaledY(), button);
        } else {
            screen.method_25406(scaledX(), scaledY(), button);
        }
    }

    private double scaledX() {
        class_1041 window = this.client.method_22683();
        return this.x * window.method_4486() / window.method_4480();
    }

    private double scaledY() {
        class_1041 window = this.client.method_22683();
        return this.y * window.method_4502() / window.method_4507();
    }
}
