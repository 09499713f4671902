package com.lanravel.ptm2.objects.items;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_7699;

/**
 * The pedestrian's spawn egg. It is built before the pedestrian's entity type exists, so it keeps
 * the holder and asks it for the type only when an egg is used.
 */
public class PedestrianSpawnEgg extends class_1826 {
    private final Supplier<? extends class_1299<? extends class_1308>> type;

    public PedestrianSpawnEgg(Supplier<? extends class_1299<? extends class_1308>> type, int primaryColor, int secondaryColor, class_1792.class_1793 properties) {
        super(null, primaryColor, secondaryColor, properties);
        this.type = type;
    }

    /**
     * An egg carrying entity data of its own keeps it; every other egg hatches a pedestrian.
     */
    @Override
    public class_1299<?> method_8015(class_1799 stack) {
        class_1299<?> fromStack = super.method_8015(stack);
        return fromStack != null ? fromStack : type.get();
    }

    @Override
    public class_7699 method_45322() {
        return type.get().method_45322();
    }
}
