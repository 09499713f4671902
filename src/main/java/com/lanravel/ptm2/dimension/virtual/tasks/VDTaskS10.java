/*
 * Every ten seconds, posts pedestrian, traffic and parking ticks for one level to the server
 * thread. It reschedules itself until the executor shuts down or the level or its server is
 * missing.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.dimension.physical.ParkingManager;
import com.lanravel.ptm2.dimension.physical.PedestrianManager;
import com.lanravel.ptm2.dimension.physical.TrafficManager;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public class VDTaskS10 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;

    public VDTaskS10(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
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
            executor.schedule(this, 10, TimeUnit.SECONDS);
        }
    }

    private void runOnServerThread() {
        try {
            // The three managers run in this order within one server task; an exception in one
            // skips the rest for this pass and is logged.
            PedestrianManager.tick(level);
            TrafficManager.tick(level);
            ParkingManager.tick(level);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
