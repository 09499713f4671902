package net.minecraft;

import java.util.Objects;

/**
 * Stand-in for Minecraft 1.21.1: text.Style (class_2583). Only what the mod calls.
 */
public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);

    /**
     * Only color and font are kept, unlike Minecraft's Style, which also holds bold, italic and
     * more, so equals compares just these two.
     */
    private final class_124 color;
    private final class_2960 font;

    private class_2583(class_124 color, class_2960 font) {
        this.color = color;
        this.font = font;
    }

    public class_2583 method_27704(class_2960 arg0) {
        return new class_2583(this.color, arg0);
    }

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, this.font);
    }

    /**
     * This style, with what it leaves unset taken from the parent.
     */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(this.color != null ? this.color : parent.color, this.font != null ? this.font : parent.font);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 other && Objects.equals(this.color, other.color) && Objects.equals(this.font, other.font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.color, this.font);
    }
}
