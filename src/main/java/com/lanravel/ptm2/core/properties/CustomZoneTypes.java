/*
 * Two values, AIRPORT as 0 and PORT as 1; toString and method_15434 both return that number as
 * text, and getID returns it as an int.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum CustomZoneTypes implements class_3542 {
    AIRPORT(0),
    PORT(1);
    private final int id;
    private CustomZoneTypes(int id) {
        this.id = id;
    }
    public String toString() {
        return this.id + "";
    }

    public String method_15434() {
        return this.id + "";
    }

    public int getID() {
        return this.id;
    }
}
