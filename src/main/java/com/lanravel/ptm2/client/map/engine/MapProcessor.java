/*
 * Runs on every GUI render: at most once every 4000 ms, and only when the player's position
 * changed, it submits a mapping task for the player's layer to the map executor. It restarts that
 * executor if it was shut down. On every frame it also draws the minimap when the player has it
 * enabled. The throttle state lives in two static fields shared by all calls.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.NamedThreadFactory;

import java.util.concurrent.Executors;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class MapProcessor {
     /**
      * Starts null, so the first frame past the time check counts as a move.
      */
     private static class_2338 lastPlayerPos = null;
     private static long lastSavedTime = 0;

     private MapProcessor() {
     }

    public static void onRenderGui(final class_332 guiGraphics) {
        final class_310 mc = class_310.method_1551();
        class_1937 level;
        class_746 player;
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        player = mc.field_1724;
        level = mc.field_1687;
        class_2338 currentPlayerPos = player.method_24515();
        long currentTime = System.currentTimeMillis();
        // The timer and position are updated before ALLOW_MAPPING is read, so a frame with mapping
        // disabled still uses up the 4000 ms window.
        if ((currentTime - lastSavedTime) >= 4000 && !currentPlayerPos.equals(lastPlayerPos) && !mc.method_1493()) {
            lastSavedTime = currentTime;
            lastPlayerPos = currentPlayerPos;
            if (PTM.PLAYER_DATA.get(player).ALLOW_MAPPING) {
                // Returning here also skips the minimap draw for this frame.
                if (!MapFileHandler.hasWorldID(level)) return;
                if (ModExecutors.MAP_EXECUTOR.isShutdown()) {
                    PTMLogger.error("Map Executor is shutdown. Attempting to restart...");
                    ModExecutors.MAP_EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory("map-core"));
                }
                try {
                    // forcedUpdate is false, so cached column snapshots are reused unless their
                    // heightmaps changed.
                    ModExecutors.MAP_EXECUTOR.submit(new MapMapper(PTMEntity.getMapLayerType(player), player.method_24515(), false));
                } catch (Exception e) {
                    PTMLogger.error("Error submitting map mapping task: " + e.getMessage());
                }
            }
        }
        if (PTM.PLAYER_DATA.get(player).MINIMAP_ENABLED) {
            try {
                // Errors are logged rather than thrown, so the rest of the GUI render goes on.
                MiniMap.draw(mc, mc.method_22683(), guiGraphics, level, player);
            } catch (Exception e) {
                PTMLogger.error("Error drawing minimap: " + e.getMessage());
            }
        }
    }
}
