/*
 * Serves map region images to client rendering as textures without blocking it. getTexture answers
 * at once with a cached texture id or the empty texture. When the file has no cache entry or its
 * modification time no longer matches the cached one, it also starts a background load. A load
 * decodes the image on a two-thread pool, then registers the texture on the client thread and
 * records the id with the file's timestamp in textureCache. A set of running files lets getTexture
 * start at most one load per file, failures are retried on a scheduled pool with growing delays,
 * and a per-file count of finished loads drops that file's state past three and all state past
 * ten.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 This class is responsible for cueing, loading, and unloading the textures
 of the map. To function properly in a multithreaded environment,
 it maintains a texture cache and the last time the file was edited.
 **/
public class MapTextureManager {

    /**
     * Keyed by map file; holds the texture id registered for it and the file's modification time
     * read in getTexture before the load began, which later staleness checks compare against.
     */
    private static final Map<File, Pair<class_2960, Long>> textureCache = new ConcurrentHashMap<>();
    /**
     * Per-file count of finished load chains, read by incrementReloadCountAndCheckReset to decide
     * when to drop cached state.
     */
    private static final Map<File, AtomicInteger> reloadCounts = new ConcurrentHashMap<>();
    /**
     * Files with a load started from getTexture and not yet marked complete; membership is what
     * stops duplicate loads.
     */
    private static final Set<File> runningTasks = ConcurrentHashMap.newKeySet();
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4); // Использование пула потоков

    /**
     * Decodes image files off the client thread; registration itself is handed back to the client
     * thread.
     */
    private static final ExecutorService textureLoader = Executors.newFixedThreadPool(2);

    // Константы для задержки и количества попыток
    private static final long INITIAL_DELAY = 500;
    /**
     * Millisecond bounds for retry backoff; with MAX_RETRIES at 5 the delays run 500, 1000, 2000,
     * 4000, 8000 and 16000 ms.
     */
    private static final long MAX_DELAY = 30000;
    private static final int MAX_RETRIES = 5;

    private MapTextureManager() {}

    /**
     * Gets the texture of the map, if it does not exist, it loads it asynchronously.
     */
    @Environment(EnvType.CLIENT)
    public static class_2960 getTexture(File file, class_1937 level, int regionX, int regionZ, MapLayerType layerType) {
        // A missing file never touches the cache or starts a load; the caller just gets the empty
        // texture.
        if (!file.exists()) {
            return Constants.EMPTY_TEXTURE;
        }

        String worldMapRL = MapFileHandler.getWorldMapPath(level, regionX, regionZ, layerType);
        class_2960 resourceLocation = PTM.asResource(worldMapRL);

        class_1060 textureManager = class_310.method_1551().method_1531();

        long lastModified = file.lastModified();

        // True when there is no cache entry or its stored timestamp differs from the one just
        // read.
        boolean fileUpdated = isFileUpdated(file, lastModified);
        class_2960 cachedResource = getCachedResourceLocation(file);

        // needsCacheReset reads the file time again, so an edit landing between the two reads
        // drops the entry and falls through to a new load instead of returning the old id.
        if (!fileUpdated) {
            if (needsCacheReset(file)) {
                clearCacheForFile(file);
            } else if (cachedResource != null) {
                return cachedResource;
            }
        }

        // Only the caller that adds the file to runningTasks starts a load; concurrent callers for
        // the same file fall through and return what they already have.
        if (markTaskAsRunning(file)) {
            loadTextureAsync(file, resourceLocation, textureManager, lastModified);
        }

        // cachedResource was read before any clearing, so while a reload runs the previous id is
        // still returned; with no entry at all the empty texture is returned.
        return cachedResource != null ? cachedResource : Constants.EMPTY_TEXTURE;
    }


    /**
     Загружает текстуру карты асинхронно.
     */
    private static void loadTextureAsync(File file, class_2960 resourceLocation, class_1060 textureManager, long lastModified) {
        // The per-file lock is held only while the chain below is built and submitted; the stages
        // themselves run later on other threads, after it is released.
        ReentrantLock lock = MapFileHandler.getLockForFile(file);
        lock.lock();
        try {
            // Decoding runs on textureLoader; the image is then passed to the client thread, where
            // the texture is created, registered under resourceLocation, cached with the timestamp
            // captured in getTexture, and the running mark cleared.
            CompletableFuture.supplyAsync(() -> MapFileHandler.loadNativeImage(file), textureLoader)
                    .thenAcceptAsync(nativeImage -> class_310.method_1551().execute(() -> {
                        try (class_1011 autoCloseableNativeImage = nativeImage) {
                            class_1043 dynamicTexture = new class_1043(autoCloseableNativeImage);
                            textureManager.method_4616(resourceLocation, dynamicTexture);
                            updateTextureCache(file, resourceLocation, lastModified);
                            markTaskAsCompleted(file);
                        } catch (Exception e) {
                            // Any failure while building or registering the texture on the client
                            // thread is logged here and restarts the backoff at retry count 0.
                            PTMLogger.error("Error loading texture: " + e.getMessage());
                            scheduleTextureReload(file, resourceLocation, textureManager, 0);
                        }
                    }))
                    .exceptionally(e -> {
                        // Reached when decoding or the hand-off to the client thread fails: it
                        // retries, counts the attempt and clears the running mark so getTexture
                        // may start a new load; returning null completes the chain normally.
                        PTMLogger.error("Failed to load image: " + e.getMessage());
                        scheduleTextureReload(file, resourceLocation, textureManager, 0);
                        incrementReloadCountAndCheckReset(file);
                        markTaskAsCompleted(file);
                        return null;
                    })
                    .orTimeout(30, TimeUnit.SECONDS)
                    .whenComplete((rl, ex) -> {
                        // The 30-second timeout applies after the exceptionally stage, so a chain
                        // still pending then completes with a TimeoutException that only this
                        // callback sees, and a retry is scheduled.
                        if (ex != null) {
                            scheduleTextureReload(file, resourceLocation, textureManager, 0);
                        }

                        // Runs for every finished chain, successful or not, so the counter tracks
                        // loads in general; a failure handled by exceptionally is counted there
                        // and again here.
                        incrementReloadCountAndCheckReset(file);
                    });
        } finally {
            lock.unlock();
        }
    }

    /**
     * Планирует повторную загрузку текстуры.
     */
    private static void scheduleTextureReload(File file, class_2960 resourceLocation, class_1060 textureManager, int retryCount) {
        // The time is read when the retry is scheduled and compared against the cache when the
        // task fires.
        long lastModified = file.lastModified();
        // Exponential backoff: retryCount 3 gives 500 * 8 = 4000 ms, and MAX_DELAY caps the
        // product.
        long delay = Math.min(INITIAL_DELAY * (1L << retryCount), MAX_DELAY);
        scheduler.schedule(() -> {
            // A reload happens only if the cache entry is missing or disagrees with that time;
            // otherwise the check repeats with the next delay until retryCount reaches
            // MAX_RETRIES. These reloads call loadTextureAsync directly without adding the file to
            // runningTasks.
            if (isFileUpdated(file, lastModified)) {
                loadTextureAsync(file, resourceLocation, textureManager, lastModified);
            } else if (retryCount < MAX_RETRIES) {
                scheduleTextureReload(file, resourceLocation, textureManager, retryCount + 1);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Проверяет, обновлен ли файл.
     */
    private static boolean isFileUpdated(File file, long lastModified) {
        Long cachedLastModified = getLastModifiedFromCache(file);
        // The comparison with a primitive long unboxes the Long, so this compares values, not
        // references.
        return cachedLastModified == null || cachedLastModified != lastModified;
    }

    /**
     * Возвращает кэшированное ResourceLocation текстуры, если она существует.
     */
    private static class_2960 getCachedResourceLocation(File file) {
        Pair<class_2960, Long> cachedData = textureCache.get(file);
        return cachedData != null ? cachedData.getFirst() : null;
    }

    /**
     * Обновляет кэш текстуры.
     */
    private static void updateTextureCache(File file, class_2960 resourceLocation, long lastModified) {
        textureCache.put(file, Pair.of(resourceLocation, lastModified));
    }

    /**
     * Получает время последнего изменения файла из кэша.
     */
    private static Long getLastModifiedFromCache(File file) {
        Pair<class_2960, Long> cachedData = textureCache.get(file);
        return cachedData != null ? cachedData.getSecond() : null;
    }

    /**
     * Очищает кэш для файла.
     */
    public static void clearCacheForFile(File file) {
        textureCache.remove(file);
    }

    /**
     * Проверяет, нуждается ли кэш файла в сбросе.
     */
    private static boolean needsCacheReset(File file) {
        Pair<class_2960, Long> cachedData = textureCache.get(file);
        // Unlike isFileUpdated, a missing entry means no reset is needed.
        if (cachedData == null) {
            return false;
        }

        long cachedLastModified = cachedData.getSecond();
        long currentLastModified = file.lastModified();

        return currentLastModified != cachedLastModified;
    }

    /**
     * Guards the adds and removes on runningTasks made through the two methods below;
     * resetCacheForFile and resetSystem change the set without it.
     */
    private static final Object lock = new Object();

    /**
     * Отмечает задачу как выполняемую.
     */
    private static boolean markTaskAsRunning(File file) {
        synchronized (lock) {
            // Set.add returns false when the file is already present, which is how a second caller
            // learns a load is in flight.
            return runningTasks.add(file);
        }
    }

    /**
     * Отмечает задачу как завершенную.
     */
    private static void markTaskAsCompleted(File file) {
        synchronized (lock) {
            runningTasks.remove(file);
        }
    }

    /**
     * Увеличивает счетчик перезагрузок файла и проверяет, нужно ли сбросить кэш.
     */
    private static void incrementReloadCountAndCheckReset(File file) {
        // computeIfAbsent creates the counter atomically the first time a file is seen, so
        // concurrent completions share one counter.
        AtomicInteger count = reloadCounts.computeIfAbsent(file, f -> new AtomicInteger(0));
        int currentCount = count.incrementAndGet();

        // Counts 4 to 10 drop only this file's state, including the counter itself, so the next
        // completion starts again at 1; above 10 everything is cleared.
        if (currentCount > 10) {
            resetSystem();
        } else if (currentCount > 3) {
            resetCacheForFile(file);
        }
    }

    /**
     * Сбрасывает систему кэширования.
     */
    private static void resetSystem() {
        // Afterwards every file is treated as never loaded, with no count and no running mark.
        textureCache.clear();
        reloadCounts.clear();
        runningTasks.clear();
    }

    /**
     * Сбрасывает кэш для конкретного файла.
     */
    public static void resetCacheForFile(File file) {
        // Removing the counter and running mark as well lets getTexture start a fresh load for the
        // file on its next call.
        textureCache.remove(file);
        reloadCounts.remove(file);
        runningTasks.remove(file);
    }
}
