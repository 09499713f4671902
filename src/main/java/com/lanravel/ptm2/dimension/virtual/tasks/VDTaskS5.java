/*
 * Every five seconds, runs one level's OperationalDataUpdater on the server thread and reschedules
 * itself while the executor is running.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.dimension.virtual.systems.OperationalDataUpdater;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public class VDTaskS5 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    /**
     * Created once per task, so the updater's lastRun, and with it its 30_000 rate limit, carries
     * over between runs.
     */
    private final OperationalDataUpdater operationalDataUpdater;
    private final Runnable serverTask;

    public VDTaskS5(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
        this.operationalDataUpdater = new OperationalDataUpdater(level);
        this.serverTask = this::runOnServerThread;
    }

    @Override
    public void run() {
        if (executor.isShutdown()) return;
        if (level == null) return;
        MinecraftServer server = level.method_8503();
        if (server == null) return;
        server.execute(serverTask);
        if (!executor.isShutdown()) {
            executor.schedule(this, 5, TimeUnit.SECONDS);
        }
    }

    private void runOnServerThread() {
        try {
            // The updater decides on its own whether to rebuild; if its dimension guard is already
            // held, the call simply returns.
            operationalDataUpdater.run();
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
