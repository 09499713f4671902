/*
 * Adds striking chimes on top of the inherited clock for a REGULAR controller near a player, using
 * the same gating and 750 ms throttle as the other colour variants. It plays a midnight sound and
 * one CLOCK_BELL2 strike per hour count, spaced three seconds apart. It also plays a half-hour
 * strike and two sounds in the last seconds before each hour, plus a per-minute sound in
 * REAL_DAYLIGHT mode.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.ClockStates;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public class ClockGreen extends Clock {
    /**
     * Timestamp for the 750 ms throttle. It lives on this object, not per position, and starts at
     * 0 so the first check passes.
     */
    private long lastTime = 0L;

    public ClockGreen() {
        super(PlatformBlock.properties(class_2246.field_10033).method_9626(class_2498.field_11537).method_9631((s) -> 15).method_9629(1.0F, 10.0F));
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        super.method_9588(state, level, pos, random);
        if (!PlayerTracker.anyPlayerNear(pos, 108)) return;
        // Chimes require either the game rule class_1928.field_19396 or REAL_DAYLIGHT mode.
        if (!PTMWorld.getGameRule(level, class_1928.field_19396) && !PTM.DATA.get(level).REAL_DAYLIGHT) return;

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();
        if (state.method_11654(CLOCK_STATE) == ClockStates.REGULAR) {
            boolean realtime = PTM.DATA.get(level).REAL_DAYLIGHT;
            int min = TimeHelper.minute(level);
            int hour = TimeHelper.hour(level);
            int sec = TimeHelper.second(level);
            // Folding 13–23 to 1–11 makes the strike count follow a 12-hour dial. Hour 12 stays
            // 12, giving the most strikes, and hour 0 stays 0.
            if (hour > 12) {
                hour = hour - 12;
            }
            long currentTime = System.currentTimeMillis();
            boolean execute = false;
            // Outside REAL_DAYLIGHT, execute is true at most once per 750 ms, and lastTime moves
            // whenever it is. In REAL_DAYLIGHT mode, execute is always true.
            if (currentTime - lastTime >= 750 && !realtime) {
                execute = true;
                lastTime = currentTime;
            } else if (realtime) {
                execute = true;
            }
            // Hour 0 is caught here first, so midnight plays its own sound. Hour 0 then fails
            // every hour >= n test below and gets no strikes.
            if (hour == 0 && min == 0 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MIDNIGHT12.get(), level, x, y, z);
            } else if (min == 0 && sec == 0 && hour >= 1 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 3 && hour >= 2) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 6 && hour >= 3) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 9 && hour >= 4) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 12 && hour >= 5) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 15 && hour >= 6) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 18 && hour >= 7) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 21 && hour >= 8) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 24 && hour >= 9) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 27 && hour >= 10) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 30 && hour >= 11) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 0 && sec == 33 && hour >= 12) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 30 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL2.get(), level, x, y, z);
            } else if (min == 59 && sec == 56) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MOVING12.get(), level, x, y, z);
            } else if (min == 59 && sec == 59) {
                PTMWorld.playSoundB(ModSounds.CLOCK_HOUR12.get(), level, x, y, z);
            } else if (sec == 0 && execute && realtime) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MINUTE12.get(), level, x, y, z);
            }
        }
    }
}
