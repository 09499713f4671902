package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Plays the sounds of the city's working machinery, the running escalators, at their place while
 * players are near. Every sound played is noted in the level data (SOUND_TRACKER, as time,
 * position and sound id), so one source is not started again before its sound has ended. One
 * tracker runs per level on the sound executor; VirtualDimension starts it and unloading the level
 * stops it.
 */
public class SoundTracker implements Runnable {
    private static final long PERIOD_MS = 1000;
    /**
     * Players hear an escalator from this far.
     */
    private static final double ESCALATOR_RANGE = 24.0;
    /**
     * A sound whose length is unknown is taken to last this long.
     */
    private static final long DEFAULT_SOUND_LENGTH = TimeHelper.seconds(10);

    private final class_1937 level;
    private final ScheduledExecutorService executor;
    private final Runnable serverTask;
    private volatile boolean running;
    private volatile ScheduledFuture<?> next;

    public SoundTracker(class_1937 level, ScheduledExecutorService executor) {
        this.level = level;
        this.executor = executor;
        this.serverTask = this::playSources;
    }

    public void start() {
        if (running || executor == null || executor.isShutdown()) return;
        running = true;
        next = executor.schedule(this, PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        running = false;
        ScheduledFuture<?> scheduled = next;
        if (scheduled != null) scheduled.cancel(false);
    }

    @Override
    public void run() {
        // A stopped tracker, or one without a server, ends without rescheduling.
        if (!running || executor.isShutdown()) return;
        MinecraftServer server = level.method_8503();
        if (server == null) return;
        server.execute(serverTask);
        if (running && !executor.isShutdown()) {
            next = executor.schedule(this, PERIOD_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void playSources() {
        try {
            if (!(level instanceof class_3218 serverLevel)) return;
            if (!PTM.DATA.get(level).CITY_AMBIENT_SOUNDS) return;

            for (class_1657 player : new ArrayList<>(serverLevel.method_18456())) {
                class_2338 escalator = nearestRunningEscalator(player);
                if (escalator != null) play(escalator, ModSounds.CS_UNDERGROUND_ESCALATORS.get());
            }
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    /**
     * The nearest escalator belt, up or down, within range of the player. Landing blocks (type 0)
     * make no sound of their own.
     */
    private class_2338 nearestRunningEscalator(class_1657 player) {
        class_243 playerPos = player.method_19538();
        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlockEntriesNear(level, VDMemoryIDs.ESCALATOR_BLOCK, player.method_24515(), ESCALATOR_RANGE).entrySet()) {
            String type = VDUtils.getValue(entry.getValue(), "tp");
            if (type == null || Converter.toInt(type) == 0) continue;
            double distance = Converter.toVec(entry.getKey()).method_1025(playerPos);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = entry.getKey();
            }
        }
        return nearest;
    }

    /**
     * Plays the sound at pos unless the same sound started there and is still playing.
     */
    private void play(class_2338 pos, class_3414 sound) {
        if (sound == null) return;
        String id = String.valueOf(sound.method_14833());
        long now = TimeHelper.now();
        long length = length(sound);

        List<Triad<Long, class_2338, String>> tracker = PTM.DATA.get(level).SOUND_TRACKER;
        for (Triad<Long, class_2338, String> entry : tracker) {
            if (entry.getSecond().equals(pos) && entry.getThird().equals(id) && now - entry.getFirst() < length) return;
        }

        PTMWorld.playSound(sound, class_3419.field_15245, level, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 1.0f);
        // The older note of this source is replaced, so the list holds one entry per source.
        tracker.removeIf(entry -> entry.getSecond().equals(pos) && entry.getThird().equals(id));
        tracker.add(Triad.of(now, pos.method_10062(), id));
    }

    /**
     * Drops the notes of sounds that have ended. Called every minute by VDTaskM1.
     */
    public static void removeOldSoundCache(class_1937 level) {
        if (level == null) return;
        List<Triad<Long, class_2338, String>> tracker = PTM.DATA.get(level).SOUND_TRACKER;
        if (tracker == null || tracker.isEmpty()) return;

        long now = TimeHelper.now();
        tracker.removeIf(entry -> entry.getFirst() == null || entry.getThird() == null
                || now - entry.getFirst() >= length(class_7923.field_41172.method_10223(class_2960.method_60654(entry.getThird()))));
    }

    private static long length(class_3414 sound) {
        if (sound == null) return DEFAULT_SOUND_LENGTH;
        long length = ModSounds.getLength(sound);
        return length > 0 ? length : DEFAULT_SOUND_LENGTH;
    }
}
