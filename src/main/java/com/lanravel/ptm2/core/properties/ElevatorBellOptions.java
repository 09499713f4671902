/*
 * Five values numbered 0 to 4 in declaration order. toString and method_15434 both give the number
 * as text, so OFF yields "4", and getID returns it as an int.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum ElevatorBellOptions implements class_3542 {
    EVERY_FLOOR(0),
    ONLY_1(1),
    ONLY_0(2),
    CUSTOMIZED(3),
    OFF(4);
    private final int id;
    private ElevatorBellOptions(int id) {
        this.id = id;
    }
    public String toString() {
        return this.id + "";
    }

    @Override
    public String method_15434() {
        return this.id + "";
    }

    public int getID() {
        return this.id;
    }
}
