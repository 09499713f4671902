package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Formatting (class_124). Only what the mod calls: the colours
 * it names, by field or by name.
 */
public enum class_124 {
    field_1054("yellow", 'e'), field_1060("green", 'a'), field_1061("red", 'c'), field_1068("white", 'f'),
    field_1080("gray", '7');

    private final String name;
    private final char code;

    class_124(String name, char code) {
        this.name = name;
        this.code = code;
    }

    /**
     * The formatting of the name (as in "red"), or null when there is none.
     */
    public static class_124 method_533(String name) {
        if (name == null) {
            return null;
        }
        for (class_124 formatting : values()) {
            if (formatting.name.equalsIgnoreCase(name)) {
                return formatting;
            }
        }
        return null;
    }

    /**
     * The section-sign code that colours the text after it, as in "§c".
     */
    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
