package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.Mouse (class_312). Only what the mod calls.
 * Where the host feeds the mouse: method_1600 moves the cursor (in window pixels) and
 * method_1601 takes a button event (action 1 press, 0 release). With a screen open, they reach
 * it at the cursor's scaled position (mouseMoved, mouseClicked, mouseReleased).
 */
public class class_312 {
    private double x;
    private double y;

    public class_312(class_310 client) {
    }

    public double method_1603() {
        return this.x;
    }

    public double method_1604() {
        return this.y;
    }
}
