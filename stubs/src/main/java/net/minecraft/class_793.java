package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.model.json.JsonUnbakedModel (class_793). Only what
 * the mod calls.
 */
public class class_793 {
    /**
     * How a model is lit in the GUI: from the front ("front", items) or from the side ("side",
     * blocks).
     */
    public enum class_4751 {
        field_21858,
        field_21859;

        public boolean method_24299() {
            return this == field_21859;
        }
    }
}
