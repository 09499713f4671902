package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.core.properties.RoadConditions;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Follows the level's weather and tells road and sidewalk blocks which surface condition to show.
 * Rain wets the open roads at once, long rain or a storm floods them, and they dry some minutes
 * after the rain stops. Where snow lies, roads are snowy while it snows and icy after.
 */
public class WeatherTracker {
    /**
     * Rain lasting this long floods the roads, ten real minutes.
     */
    private static final long FLOODING_TIME = TimeHelper.minutes(10);
    /**
     * Roads stay wet this long after the rain stopped, five real minutes.
     */
    private static final long DRYING_TIME = TimeHelper.minutes(5);

    private WeatherTracker() {}

    /**
     * Records when rain starts and stops. Called every second by VDTaskS1 on the server.
     */
    public static void updateRaining(class_1937 level) {
        if (level == null || level.method_8608()) return;

        WorldSavedData data = PTM.DATA.get(level);
        boolean raining = PTMWorld.isRainingOrThundering(level);
        long now = TimeHelper.now();

        if (raining != data.RAINING) {
            data.RAINING = raining;
            if (raining) data.LAST_RAIN_START = now;
            else data.LAST_RAIN_END = now;
            PTM.DATA.setDirty(level);
        } else if (raining && data.LAST_RAIN_START == 0) {
            // Rain already falling when the level was loaded counts from now.
            data.LAST_RAIN_START = now;
            PTM.DATA.setDirty(level);
        }
    }

    /**
     * The condition a road or sidewalk block at pos should show now. Blocks without open sky above
     * stay dry, as do all blocks while wet and snowy roads are both switched off.
     */
    public static RoadConditions getCurrentRoadCondition(class_1937 level, class_2338 pos) {
        WorldSavedData data = PTM.DATA.get(level);
        if (!data.WET_ROADS && !data.SNOWY_ROADS) return RoadConditions.DRY;
        if (!PTMWorld.canSeeSky(level, pos.method_10084())) return RoadConditions.DRY;

        boolean raining = data.RAINING;
        long now = TimeHelper.now();

        if (data.SNOWY_ROADS && PTMWorld.isSnowy(level, pos.method_10263(), pos.method_10264(), pos.method_10260())) {
            // Snow that has stopped falling is trodden into ice.
            return raining ? RoadConditions.SNOWY : RoadConditions.ICY;
        }

        if (!data.WET_ROADS) return RoadConditions.DRY;

        if (raining) {
            boolean longRain = data.LAST_RAIN_START > 0 && now - data.LAST_RAIN_START >= FLOODING_TIME;
            return longRain || PTMWorld.isThundering(level) ? RoadConditions.FLOODED : RoadConditions.WET;
        }

        if (data.LAST_RAIN_END > 0 && now - data.LAST_RAIN_END < DRYING_TIME) return RoadConditions.WET;
        return RoadConditions.DRY;
    }
}
