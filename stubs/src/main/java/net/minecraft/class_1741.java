package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft 1.21.1: item.ArmorMaterial (class_1741). Only what the mod calls.
 * Of all it is made with, it keeps the texture layers.
 */
public final class class_1741 {
    private final List<class_9196> layers;

    public class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
                      Supplier<class_1856> repairIngredient, List<class_9196> layers, float toughness, float knockbackResistance) {
        this.layers = List.copyOf(layers);
    }

    @Override
    public String toString() {
        return "ArmorMaterial{" + this.layers + "}";
    }

    /**
     * One texture layer of the armour, named by its id.
     */
    public static final class class_9196 {
        public final class_2960 field_48841;
        public final String field_48842;

        public class_9196(class_2960 id) {
            this(id, "", false);
        }

        public class_9196(class_2960 id, String suffix, boolean dyeable) {
            this.field_48841 = id;
            this.field_48842 = suffix;
        }

        @Override
        public String toString() {
            return this.field_48841 + this.field_48842;
        }
    }
}
