/*
 * Plays clock chimes from the world time, for a block that extends Clock. Each method_9588 call
 * runs the Clock version first. It then stops unless a player is near and either game rule
 * field_19396 or the REAL_DAYLIGHT setting is on. In the REGULAR state it reads hour, minute and
 * second from TimeHelper and picks at most one sound through an else-if chain, so the first
 * matching case wins. A millisecond throttle kept in lastTime gates some of these sounds when
 * REAL_DAYLIGHT is off.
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
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public class ClockWhite extends Clock {
    /**
     * Wall-clock time in milliseconds of the last throttle pass. It is a field of the block
     * object, so every position using this object shares one throttle.
     */
    private long lastTime = 0;

    public ClockWhite() {
        super(PlatformBlock.properties(class_2246.field_10033)
                .method_9626(class_2498.field_11537)
                .method_9631(s -> 15)
                .method_9629(1f, 10.0F));

        // The default state starts in REGULAR, which is the only state in which method_9588 makes
        // any sound, and faces field_11043.
        method_9590(field_10647.method_11664().method_11657(CLOCK_STATE, ClockStates.REGULAR).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        super.method_9588(state, level, pos, random);

        // Stays quiet unless PlayerTracker finds a player within the given 108 of this position.
        if (!PlayerTracker.anyPlayerNear(pos, 108)) {
            return;
        }

        if (!PTMWorld.getGameRule(level, class_1928.field_19396) && !PTM.DATA.get(level).REAL_DAYLIGHT) {
            return;
        }

        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (state.method_11654(CLOCK_STATE) == ClockStates.REGULAR) {
            boolean realtime = PTM.DATA.get(level).REAL_DAYLIGHT;
            int min = TimeHelper.minute(level);
            int hour = TimeHelper.hour(level);
            int sec = TimeHelper.second(level);

            // Folds the hour onto a 12-hour dial: 13 becomes 1 and 23 becomes 11, while 0 and 12
            // stay as they are. Only hour 0 can then pick the midnight sound.
            if (hour > 12) {
                hour -= 12;
            }

            long currentTime = System.currentTimeMillis();

            boolean execute = false;

            // Without REAL_DAYLIGHT, execute is true at most once per 750 ms, and lastTime moves
            // each time that window passes, even if no case below plays. With REAL_DAYLIGHT,
            // execute is always true.
            if (currentTime - lastTime >= 750 && !realtime) {
                execute = true;
                lastTime = currentTime;
            } else if (realtime) {
                execute = true;
            }

            if (hour == 0 && min == 0 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MIDNIGHT12.get(), level, x, y, z);
            } else if (min == 0 && sec == 0 && hour >= 1 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 3 && hour >= 2) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 6 && hour >= 3) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 9 && hour >= 4) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 12 && hour >= 5) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 15 && hour >= 6) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 18 && hour >= 7) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 21 && hour >= 8) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 24 && hour >= 9) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 27 && hour >= 10) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 30 && hour >= 11) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 0 && sec == 33 && hour >= 12) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 30 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL1.get(), level, x, y, z);
            } else if (min == 59 && sec == 56) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MOVING12.get(), level, x, y, z);
            } else if (min == 59 && sec == 59) {
                PTMWorld.playSoundB(ModSounds.CLOCK_HOUR12.get(), level, x, y, z);
            } else if (sec == 0 && realtime && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MINUTE12.get(), level, x, y, z);
            }
        }
    }
}
