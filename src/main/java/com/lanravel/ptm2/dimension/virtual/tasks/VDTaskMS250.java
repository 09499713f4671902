/*
 * Drives one VehicleTracker per level on the server thread every 500 ms. run() hands serverTask to
 * the server and schedules itself again while the executor is alive.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.dimension.virtual.systems.VehicleTracker;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public class VDTaskMS250 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;
    /**
     * Static and keyed by level, so a tracker and its state outlive any one task instance;
     * computeIfAbsent creates it on first use, passing the level to the constructor.
     */
    private static final ConcurrentHashMap<class_1937, VehicleTracker> trackers = new ConcurrentHashMap<>();

    public VDTaskMS250(class_1937 level, ScheduledExecutorService executor) {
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
            executor.schedule(this, 500, TimeUnit.MILLISECONDS);
        }
    }

    private void runOnServerThread() {
        // The tick is skipped whenever method_18456() returns null.
        if (level.method_18456() != null) {
            trackers.computeIfAbsent(level, VehicleTracker::new).run();
        }
    }
}
