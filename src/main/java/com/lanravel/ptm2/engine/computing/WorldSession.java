package com.lanravel.ptm2.engine.computing;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1937;

/**
 * The time since a level was loaded in this run of the game. The start is kept in the world's
 * SESSION_START_TIME.
 */
public class WorldSession {
    /**
     * Static helpers only; no instances.
     */
    private WorldSession() {}

    /**
     * For this many seconds after loading, the level counts as still loading.
     */
    private static final long LOADING_SECONDS = 10;

    public static void startSession(class_1937 level) {
        if (level == null) return;
        PTM.DATA.get(level).SESSION_START_TIME = TimeHelper.now();
    }

    /**
     * Whole seconds since startSession; 0 when no session was started.
     */
    public static long getSessionTime(class_1937 level) {
        if (level == null) return 0;
        long start = PTM.DATA.get(level).SESSION_START_TIME;
        if (start <= 0) return 0;
        return Math.max(0, (TimeHelper.now() - start) / 1000L);
    }

    /**
     * True in the first seconds after loading, and while no session was started.
     */
    public static boolean stillLoading(class_1937 level) {
        if (level == null) return true;
        if (PTM.DATA.get(level).SESSION_START_TIME <= 0) return true;
        return getSessionTime(level) < LOADING_SECONDS;
    }
}
