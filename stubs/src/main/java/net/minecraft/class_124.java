package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Formatting (class_124). Only what the mod calls.
 */
public enum class_124 {
    // yellow, green, red, white, gray
    field_1054('e'), field_1060('a'), field_1061('c'), field_1068('f'), field_1080('7');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    /**
     * The section-sign code that colours the text after it, as in "§c".
     */
    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
