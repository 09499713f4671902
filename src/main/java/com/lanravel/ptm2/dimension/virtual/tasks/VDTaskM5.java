package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficLanesUpdater;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

/**
 * Every 5 minutes, rebuilds the traffic lanes and tidies the player tracker on the server thread.
 * The rebuild drops links to traffic points that are gone and picks up speed signs placed since,
 * neither of which starts a rebuild by itself.
 */
public class VDTaskM5 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;

    public VDTaskM5(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
        this.serverTask = this::runOnServerThread;
    }

    @Override
    public void run() {
        // A missing level or server ends the task permanently.
        if (executor.isShutdown()) return;
        if (level == null) return;
        MinecraftServer server = level.method_8503();
        if (server == null) return;
        // The next run is scheduled 5 minutes after posting, not after completion.
        server.execute(serverTask);
        if (!executor.isShutdown()) {
            executor.schedule(this, 5, TimeUnit.MINUTES);
        }
    }

    private void runOnServerThread() {
        try {
            PlayerTracker.forgetAbsentPlayers();

            // A rebuild already under way, such as one started by a traffic point edit, is left
            // to finish.
            if (!PTM.DATA.get(level).PROCESSING) {
                TrafficLanesUpdater.runAsync(level);
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
