package com.lanravel.ptm2.platform;

/**
 * Defaults do nothing on removal, and riders sit.
 */
public interface EntityExtensions {
    default void onRemovedFromWorld() {
    }

    default boolean shouldRiderSit() {
        return true;
    }
}
