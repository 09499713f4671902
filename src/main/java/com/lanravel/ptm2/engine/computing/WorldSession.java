package com.lanravel.ptm2.engine.computing;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1937;

/**
 * The time since a level was loaded in this run of the game. The start is kept in the world's
 * SESSION_START_TIME; when that was reset to 0, the next question starts a new session.
 */
public class WorldSession {
    /**
     * Static helpers only; no instances.
     */
    private WorldSession() {}

    /**
     * For this many seconds after a session starts, the level counts as still loading.
     */
    private static final long LOADING_SECONDS = 10;

    public static void startSession(class_1937 level) {
        if (level == null) return;
        PTM.DATA.get(level).SESSION_START_TIME = TimeHelper.now();
    }

    /**
     * Whole seconds since the session started.
     */
    public static long getSessionTime(class_1937 level) {
        if (level == null) return 0;
        return Math.max(0, (TimeHelper.now() - sessionStart(level)) / 1000L);
    }

    /**
     * True in the first seconds of a session.
     */
    public static boolean stillLoading(class_1937 level) {
        if (level == null) return true;
        return getSessionTime(level) < LOADING_SECONDS;
    }

    private static long sessionStart(class_1937 level) {
        WorldSavedData data = PTM.DATA.get(level);
        if (data.SESSION_START_TIME <= 0) data.SESSION_START_TIME = TimeHelper.now();
        return data.SESSION_START_TIME;
    }
}
