/*
 * Maps traffic light colours to ids 0 to 15, where 1 to 5 are plain lights and 6 to 15 are arrow
 * variants; the decimal id is the text form.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TrafficLightColors implements class_3542 {
    OFF(0),
    RED(1),
    YELLOW(2),
    BLINKING_YELLOW(3),
    GREEN(4),
    BLINKING_GREEN(5),
    RED_ARROW(6),
    YELLOW_ARROW(7),
    BLINKING_YELLOW_ARROW(8),
    GREEN_ARROW(9),
    BLINKING_GREEN_ARROW(10),
    RED_ARROW_BLINK(11),
    YELLOW_ARROW_BLINK(12),
    BLINKING_YELLOW_ARROW_BLINK(13),
    GREEN_ARROW_BLINK(14),
    BLINKING_GREEN_ARROW_BLINK(15);

    private final int id;
    TrafficLightColors(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "" + id;
    }
    @Override
    public String method_15434() {
        return "" + id;
    }

    public int getID() {
        return id;
    }

    /**
     * Keeps ids 0 to 5 and maps every higher id to 0, so GREEN stays 4 while RED_ARROW (6) becomes
     * 0.
     */
    public int getTemporaryID() {
        return id > 5 ? 0 : id;
    }

    public static TrafficLightColors fromID(int id) {
        for (TrafficLightColors color : TrafficLightColors.values()) {
            if (color.id == id) {
                return color;
            }
        }
        return TrafficLightColors.OFF;
    }
    
    /**
     * Combines as mainState + arrowState * 5, so 1 and 1 give 6, RED_ARROW; sums with no match,
     * such as 5 and 3 giving 20, fall back to OFF.
     */
    public static TrafficLightColors fromID(int mainState, int arrowState) {
        return fromID((mainState + (arrowState * 5)));
    }
}
