/*
 * Once a second, posts a tick for one level to the server thread and then reschedules itself. The
 * tick runs per-player antenna highlighting and ambient sound, then matches world time to real
 * time and updates rain. It then advances player tracking, traffic lights, transport and smoke
 * detectors. The whole tick is skipped when method_18456() returns null, and any exception is
 * logged.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.dimension.physical.TickableBlocksManager;
import com.lanravel.ptm2.dimension.physical.TrafficLightManager;
import com.lanravel.ptm2.dimension.physical.TransportManager;
import com.lanravel.ptm2.dimension.physical.UpdateLogic;
import com.lanravel.ptm2.dimension.virtual.systems.AmbientSoundMixer;
import com.lanravel.ptm2.dimension.virtual.systems.WeatherTracker;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.items.ReadInAntenna;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public class VDTaskS1 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;

    public VDTaskS1(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
        this.serverTask = this::runOnServerThread;
    }

    @Override
    public void run() {
        // Checked before posting so no work is queued after shutdown, and checked again before
        // rescheduling, since scheduling on a shut-down executor throws
        // RejectedExecutionException.
        if (executor.isShutdown()) return;
        if (level == null) return;
        MinecraftServer server = level.method_8503();
        if (server == null) return;
        server.execute(serverTask);
        if (!executor.isShutdown()) {
            executor.schedule(this, 1, TimeUnit.SECONDS);
        }
    }

    private void runOnServerThread() {
        try {
            if (level.method_18456() != null) {
                // Per-player work runs first, in one pass over the collection from method_18456(),
                // before the level-wide steps below.
                for (class_1657 player : level.method_18456()) {
                    ReadInAntenna.highlight(level, player);
                    AmbientSoundMixer.tick(level, player);
                }

                // Time and weather
                TimeHelper.setWorldTimeToMatchRealTime(level);
                WeatherTracker.updateRaining(level);

                // Physical world tick
                UpdateLogic.trackPlayers(level);
                TrafficLightManager.tick(level);
                TransportManager.tick(level);
                TickableBlocksManager.smokeDetectorsTick(level);
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
