/*
 * Adds chimes on top of the inherited clock. After the display update in Clock.method_9588, a
 * REGULAR controller near a player plays a midnight, top-of-hour or half-hour sound, plus a
 * per-minute sound in REAL_DAYLIGHT mode. Outside that mode, chimes are throttled through the
 * lastTime timestamp.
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

public class ClockBlue extends Clock {
    /**
     * Milliseconds at the last accepted throttle window. It belongs to this object rather than to
     * a position, so every position served by this object shares it. Starting at 0 lets the first
     * check pass.
     */
    private long lastTime = 0L;

    public ClockBlue() {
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
            // Folds hours 13–23 to 1–11, while 0 and 12 stay as they are, so only hour 0 reaches
            // the midnight branch.
            if (hour > 12) {
                hour = hour - 12;
            }
            long currentTime = System.currentTimeMillis();
            boolean execute = false;
            // Without REAL_DAYLIGHT, execute turns true only when at least 750 ms have passed
            // since the last acceptance, and lastTime advances even if no sound then matches. With
            // REAL_DAYLIGHT, execute is always true.
            if (currentTime - lastTime >= 750 && !realtime) {
                execute = true;
                lastTime = currentTime;
            } else if (realtime) {
                execute = true;
            }
            if (hour == 0 && min == 0 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MIDNIGHT34.get(), level, x, y, z);
            } else if (min == 0 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_HALF3.get(), level, x, y, z);
            } else if (min == 30 && sec == 0 && execute) {
                PTMWorld.playSoundB(ModSounds.CLOCK_BELL3.get(), level, x, y, z);
            } else if (sec == 0 && realtime) {
                PTMWorld.playSoundB(ModSounds.CLOCK_MINUTE3.get(), level, x, y, z);
            }
        }
    }
}
