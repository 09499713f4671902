package com.lanravel.ptm2.platform;

import net.minecraft.class_1297;
import net.minecraft.class_1299;

public interface EntityTypeBuilderExtensions<T extends class_1297> {
    /**
     * The range and interval are ignored. The builder is returned for chaining, and the cast fails
     * if the implementer is not a class_1299.class_1300.
     */
    default class_1299.class_1300<T> setTrackingRange(int range) {
        return (class_1299.class_1300<T>) this;
    }

    default class_1299.class_1300<T> setUpdateInterval(int interval) {
        return (class_1299.class_1300<T>) this;
    }
}
