/*
 * Ten values, each holding a lowercase string that toString and method_15434 both return, so
 * DIAGONAL_UP gives "diagonal_up"; nothing here maps a string back to a constant.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum GuardrailStates implements class_3542 {
    STRAIGHT("straight"),
    DIAGONAL("diagonal"),
    STRAIGHT_END("straight_end"),
    DIAGONAL_END("diagonal_end"),
    LEFT("left"),
    RIGHT("right"),
    SLOPE("slope"),
    UP("up"),
    DIAGONAL_SLOPE("diagonal_slope"),
    DIAGONAL_UP("diagonal_up");
    private final String name;
    private GuardrailStates(String name) {
        this.name = name;
    }
    public String toString() {
        return this.name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
