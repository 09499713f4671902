/*
 * Five values numbered 0 to 4, whose toString and method_15434 give the number as text; isOpenLike
 * counts both MOVING and OPEN.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum DoorStatus implements class_3542 {
    CLOSED(0),
    REQUESTED(1),
    BUTTON_ALLOWED(2),
    MOVING(3),
    OPEN(4);

    private final int id;

    DoorStatus(int id) {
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

    public boolean isOpenLike() {
        return this == OPEN || this == MOVING;
    }

    /**
     * This scans values() in order. An id with no match, such as 7 or -1, falls back to CLOSED
     * rather than null.
     */
    public static DoorStatus fromID(int id) {
        for (DoorStatus type : DoorStatus.values()) {
            if (type.getID() == id) {
                return type;
            }
        }
        return CLOSED;
    }
}
