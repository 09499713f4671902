package net.minecraft;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft 1.21.1: client.font.TextRenderer (class_327). Only what the mod calls.
 * Every character is CHAR_WIDTH pixels wide and a line is field_2000 pixels high; a formatting
 * code (the section sign and the character after it) takes no width. Drawing does nothing and
 * answers the x where the text ends.
 */
public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;

    public class_327() {
    }

    public int method_1727(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            if (codePoint == '\u00a7' && i < text.length()) {
                i += Character.charCount(text.codePointAt(i));
                continue;
            }
            width += CHAR_WIDTH;
        }
        return width;
    }

    public int method_27525(class_5348 text) {
        return text == null ? 0 : this.method_1727(text.getString());
    }

    /** The longest start of the text that fits in the width. */
    public String method_27523(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        int end = 0;
        while (end < text.length()) {
            int next = end + Character.charCount(text.codePointAt(end));
            if (text.codePointAt(end) == '\u00a7' && next < text.length()) {
                next += Character.charCount(text.codePointAt(next));
            }
            if (this.method_1727(text.substring(0, next)) > maxWidth) {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
        return (int) x + this.method_1727(text);
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
        return (int) x + this.method_27525(text);
    }

    public enum class_6415 {
        field_33993;
    }
}
