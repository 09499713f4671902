/*
 * Runs once a minute for one level, handing housekeeping to the server thread. It prunes old taxi
 * orders and the sound cache, stamps the current date into the level's data and saves all storage.
 * run() posts the cached serverTask with server.execute and then schedules itself again one minute
 * later while the executor is running; a shut-down executor, a null level or a missing server ends
 * the chain.
 */
package com.lanravel.ptm2.dimension.virtual.tasks;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.dimension.physical.UpdateLogic;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.SoundTracker;
import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public class VDTaskM1 implements Runnable {
    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;

    public VDTaskM1(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
        // Built once, so every run posts the same Runnable.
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
            // The delay counts from this call, not from when the server thread finishes the posted
            // work.
            executor.schedule(this, 1, TimeUnit.MINUTES);
        }
    }

    private void runOnServerThread() {
        try {
            //old data
            UpdateLogic.removeOldTaxiOrders(level);
            SoundTracker.removeOldSoundCache(level);

            //date update
            PTM.DATA.get(level).DATE = new Date();

            VDStorageHandler.saveEverything();
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }
}
