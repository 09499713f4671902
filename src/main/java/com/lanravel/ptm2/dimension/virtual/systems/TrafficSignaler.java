package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.core.properties.IntersectionOperationStyles;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1937;

/**
 * Decides how the traffic lights of an intersection run at this moment. Within the active time
 * the lights always cycle; outside it they follow the intersection's night-time setting.
 */
public class TrafficSignaler {
    /**
     * The lights are dark.
     */
    public static final int MODE_OFF = 0;
    /**
     * The lights cycle through their scheme.
     */
    public static final int MODE_ON = 1;
    /**
     * The lights blink yellow and drivers give way as at an unsignalled crossing.
     */
    public static final int MODE_BLINKING = 2;

    private TrafficSignaler() {}

    /**
     * One of MODE_OFF, MODE_ON and MODE_BLINKING. The active time runs from timeFrom to timeTo,
     * both as hours and minutes in one number (600 is 06:00); a window such as 2200 to 600
     * crosses midnight, and equal times mean the night setting applies all day.
     */
    public static int opratingMode(class_1937 level, VDIntersection intersection) {
        if (intersection == null) return MODE_OFF;

        IntersectionOperationStyles style = nightStyle(intersection.nightOperationStyle);
        if (style == IntersectionOperationStyles.ALWAYS_ON) return MODE_ON;

        int now = TimeHelper.currentTime(level);
        if (active(now, intersection.timeFrom, intersection.timeTo)) return MODE_ON;

        return style == IntersectionOperationStyles.BLINKING_YELLOW ? MODE_BLINKING : MODE_OFF;
    }

    private static boolean active(int now, int from, int to) {
        if (to > from) return now >= from && now < to;
        if (to < from) return now >= from || now < to;
        return false;
    }

    /**
     * Unknown stored values count as blinking yellow, the style a new intersection gets.
     */
    private static IntersectionOperationStyles nightStyle(int id) {
        for (IntersectionOperationStyles style : IntersectionOperationStyles.values()) {
            if (style.getID() == id) return style;
        }
        return IntersectionOperationStyles.BLINKING_YELLOW;
    }
}
