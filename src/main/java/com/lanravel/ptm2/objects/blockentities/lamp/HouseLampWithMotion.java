/*
 * Turns a lamp on while any entity is near the floor below it and off once none is, by polling
 * from a tick that reschedules itself. Placement schedules the first tick 20 ticks ahead, and each
 * tick schedules the next, so the loop lasts as long as the block does. Checks are throttled by
 * wall-clock time held in one field on the block object.
 */
package com.lanravel.ptm2.objects.blockentities.lamp;

import com.lanravel.ptm2.engine.base.PTMEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public class HouseLampWithMotion extends LampBlock {

    private long lastUpdateTime = 0;

    /**
     * The search centre is the lightYPos floor spot, not the lamp, so the 6.0 radius covers the
     * area the lamp lights.
     */
    private void checkLightConditions(class_1937 level, class_2338 pos, class_2680 state) {
        boolean isLit = (Boolean)state.method_11654(ON);
        int x = pos.method_10263();
        int z = pos.method_10260();
        int y = lightYPos(level, x, pos.method_10264(), z);

        if (isLit && !PTMEntity.exists(class_1297.class, 6.0, level, x, y, z)) {
            level.method_8501(pos, state.method_11657(ON, false));
        }
        else {
            if (!isLit && PTMEntity.exists(class_1297.class, 6.0, level, x, y, z)) {
                level.method_8501(pos, state.method_11657(ON, true));
            }
        }
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moving) {
        super.method_9615(state, level, pos, oldState, moving);
        level.method_39279(pos, this, 20);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        boolean on = (Boolean)state.method_11654(ON);
        long currentTime = System.currentTimeMillis();

        // A lit lamp rechecks at most every 10000 ms and an unlit one every 1000 ms, so it lights
        // within about a second but stays on up to about ten seconds after entities leave.
        if (currentTime - lastUpdateTime > (on ? 10000 : 1000)) {
            checkLightConditions(level, pos, state);
            lastUpdateTime = currentTime;
        }

        level.method_39279(pos, this, 20);
    }
}
