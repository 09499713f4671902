package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.RenderLayer (class_1921). Only what the mod calls.
 * A named layer; drawing does nothing, so a layer is its name alone.
 */
public abstract class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout") {
    };
    private static final class_1921 TRANSLUCENT = new class_1921("translucent") {
    };
    private static final class_1921 LINES = new class_1921("lines") {
    };
    private static final class_1921 TEXT_BACKGROUND = new class_1921("text_background") {
    };
    private static final class_1921 DEBUG_FILLED_BOX = new class_1921("debug_filled_box") {
    };

    private static final java.util.Map<String, class_1921> TEXTURED = new java.util.concurrent.ConcurrentHashMap<>();

    private final String name;

    protected class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_23594() {
        return LINES;
    }

    public static class_1921 method_49045() {
        return TEXT_BACKGROUND;
    }

    public static class_1921 method_49047() {
        return DEBUG_FILLED_BOX;
    }

    /** The layer of entities drawn cut out, both faces, with the texture. */
    public static class_1921 method_23578(class_2960 texture) {
        return textured("entity_cutout_no_cull", texture);
    }

    /** The layer of entities drawn solid, with the texture. */
    public static class_1921 method_23572(class_2960 texture) {
        return textured("entity_solid", texture);
    }

    /** The layer of text drawn with the font texture. */
    public static class_1921 method_23028(class_2960 texture) {
        return textured("text", texture);
    }

    /** One layer per kind and texture, as a named layer. */
    private static class_1921 textured(String kind, class_2960 texture) {
        return TEXTURED.computeIfAbsent(kind + "[" + texture + "]", name -> new class_1921(name) {
        });
    }

    @Override
    public String toString() {
        return this.name;
    }
}
