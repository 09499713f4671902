/*
 * Every fourteen seconds, posts TickableBlocksManager.tick for one level to the server thread,
 * logs any exception, and reschedules itself while the executor runs.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.dimension.physical.TickableBlocksManager;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public class VDTaskS14 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;

    public VDTaskS14(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
        this.serverTask = this::runOnServerThread;
    }

    @Override
    public void run() {
        if (executor.isShutdown()) return;
        if (level == null) return;
        MinecraftServer server = level.method_8503();
        // A null level or server ends rescheduling for good, because the next schedule call only
        // happens after these checks.
        if (server == null) return;
        server.execute(serverTask);
        if (!executor.isShutdown()) {
            executor.schedule(this, 14, TimeUnit.SECONDS);
        }
    }

    private void runOnServerThread() {
        try {
            TickableBlocksManager.tick(level);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
