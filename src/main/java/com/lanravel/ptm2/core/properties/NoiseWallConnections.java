/*
 * Thirty-four values, each pairing a string "connection_N" with an int mask equal to N. get turns
 * a computed mask back into a constant, and method_15434 supplies the string. toString is not
 * overridden, so it yields the constant name, such as CONNECTION_17, instead of the string.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum NoiseWallConnections implements class_3542 {
    CONNECTION_3("connection_3", 3),
    CONNECTION_5("connection_5", 5),
    CONNECTION_7("connection_7", 7),
    CONNECTION_9("connection_9", 9),
    CONNECTION_11("connection_11", 11),
    CONNECTION_13("connection_13", 13),
    CONNECTION_15("connection_15", 15),
    CONNECTION_17("connection_17", 17),
    CONNECTION_19("connection_19", 19),
    CONNECTION_21("connection_21", 21),
    CONNECTION_23("connection_23", 23),
    CONNECTION_25("connection_25", 25),
    CONNECTION_27("connection_27", 27),
    CONNECTION_29("connection_29", 29),
    CONNECTION_31("connection_31", 31),
    CONNECTION_37("connection_37", 37),
    CONNECTION_39("connection_39", 39),
    CONNECTION_43("connection_43", 43),
    CONNECTION_45("connection_45", 45),
    CONNECTION_47("connection_47", 47),
    CONNECTION_51("connection_51", 51),
    CONNECTION_53("connection_53", 53),
    CONNECTION_55("connection_55", 55),
    CONNECTION_59("connection_59", 59),
    CONNECTION_61("connection_61", 61),
    CONNECTION_63("connection_63", 63),
    CONNECTION_85("connection_85", 85),
    CONNECTION_87("connection_87", 87),
    CONNECTION_91("connection_91", 91),
    CONNECTION_95("connection_95", 95),
    CONNECTION_111("connection_111", 111),
    CONNECTION_119("connection_119", 119),
    CONNECTION_127("connection_127", 127),
    CONNECTION_255("connection_255", 255);

    private final String name;
    /**
     * Every listed mask is odd, so bit 0 is set in all of them, and no mask exceeds 255, the value
     * with all eight low bits set.
     */
    private final int mask;

    NoiseWallConnections(String name, int mask) {
        this.name = name;
        this.mask = mask;
    }

    public int getMask() {
        return mask;
    }

    /**
     * This scans for an exact mask match. Any unlisted mask, such as 16 or 33, returns
     * CONNECTION_17 rather than null, so callers never see a missing value.
     */
    public static NoiseWallConnections get(int mask) {
        for (NoiseWallConnections connection : values()) {
            if (connection.mask == mask) {
                return connection;
            }
        }
        return CONNECTION_17;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
