/*
 * Wraps a Log4j logger with per-message rate limiting, so a message repeated every tick is written
 * at most about once a second. Each level keeps its own concurrent map from message text to the
 * last time that text was written. A call logs only when the text is new or its entry is older
 * than the window, then records the time and drops entries past the window, so the maps hold only
 * recent messages. debug also requires the PRELIVE mod state, while debugUnlimited, stackTrace and
 * signature bypass throttling.
 */
package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.ModVersionState;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PTMLogger {

    /**
     * Shared by every method here; writing to it directly skips all throttling.
     */
    public static final Logger LOGGER = LogManager.getLogger(PTMLogger.class);

    /**
     * Each map stores message text against the time in milliseconds it was last written, and
     * concurrent maps let several threads log into them.
     */
    private static final ConcurrentHashMap<String, Long> warnings = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> errors = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> debugging = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> info = new ConcurrentHashMap<>();


    /**
     * Window in milliseconds for debug; error and info use a literal 1000 instead.
     */
    private static final int DEBUGGING_FREQUENCY = 1000;
    private static final int WARNING_FREQUENCY = 1000; // Message warnings can occur only once every X milliseconds

    private PTMLogger() {}

    public static void debug(Object obj) {
        // Outside PRELIVE, debug output is dropped before any map work is done.
        if (PTM.modState != ModVersionState.PRELIVE) return;

        if (obj == null) obj = "null";
        String message = obj.toString();

        long currentTime = System.currentTimeMillis();
        // computeIfAbsent returns currentTime itself for an unseen message, so the equality test
        // below lets the first occurrence through; a message last written 400 ms ago is skipped,
        // and one written 1200 ms ago is logged.
        long lastLoggedTime = debugging.computeIfAbsent(message, k -> currentTime);

        if (lastLoggedTime != currentTime && currentTime - lastLoggedTime < DEBUGGING_FREQUENCY) return;

        debugging.put(message, currentTime);
        LOGGER.info(message);

        // The purge runs only after a write, so stale entries stay until the next debug message is
        // logged.
        debugging.entrySet().removeIf(entry -> (currentTime - entry.getValue()) > DEBUGGING_FREQUENCY);
    }

    /**
     * Writes every call at info level, with no mode check and no throttling.
     */
    public static void debugUnlimited(Object obj) {
        if (obj == null) obj = "null";
        String message = obj.toString();
        LOGGER.info(message);
    }

    /**
     * Throttled error write with a fixed 1000 ms window, sharing the errors map with the exception
     * overload.
     */
    public static void error(String message) {
        long currentTime = System.currentTimeMillis();
        if (errors.containsKey(message)) {
            Long lastLoggedTime = errors.get(message);
            if (lastLoggedTime != null && (currentTime - lastLoggedTime) < 1000) {
                return;
            }
        }
        errors.put(message, currentTime);
        LOGGER.error(message);

        errors.keySet().removeIf(key -> {
            Long time = errors.get(key);
            return time != null && (currentTime - time) > 1000;
        });
    }

    public static void error(Exception ex) {
        // The message text is the throttle key, so two different exceptions with the same message
        // within a second produce only one report.
        String message = ex.getLocalizedMessage();

        if (message == null) {
            message = "Exception with no message: " + ex.getMessage();
        }

        long currentTime = System.currentTimeMillis();
        if (errors.containsKey(message)) {
            Long lastLoggedTime = errors.get(message);
            if (lastLoggedTime != null && (currentTime - lastLoggedTime) < 1000) {
                return;
            }
        }
        errors.put(message, currentTime);
        LOGGER.error(message);

        // Each frame goes through error(String), which keys on the frame text, so frames already
        // printed within the last second, for instance by an earlier exception on the same call
        // path, are left out.
        for (StackTraceElement ste : ex.getStackTrace()) {
            error(ste.toString());
        }

        errors.keySet().removeIf(key -> {
            Long time = errors.get(key);
            return time != null && (currentTime - time) > 1000;
        });
    }

    /**
     * Throttled info write; unlike debug it logs in every mod state, and null is written as the
     * text null.
     */
    public static void info(Object obj) {
        if (obj == null) obj = "null";
        String message = obj.toString();

        long currentTime = System.currentTimeMillis();
        if (info.containsKey(message)) {
            long lastLoggedTime = info.get(message);
            if ((currentTime - lastLoggedTime) < 1000) {
                return;
            }
        }
        info.put(message, currentTime);
        LOGGER.info(message);

        info.keySet().removeIf(key -> {
            Long time = info.get(key);
            return time != null && (currentTime - time) > 1000;
        });
    }

    public static void warn(Object obj) {
        if (obj == null) obj = "null";
        String message = obj.toString();

        long currentTime = System.currentTimeMillis();
        if (warnings.containsKey(message)) {
            long lastLoggedTime = warnings.get(message);
            if ((currentTime - lastLoggedTime) < WARNING_FREQUENCY) {
                return;
            }
        }
        warnings.put(message, currentTime);
        LOGGER.warn(message);

        warnings.keySet().removeIf(key -> {
            Long lastLoggedTime = warnings.get(key);
            // Entries whose value is null are purged as well as stale ones.
            return lastLoggedTime == null || (currentTime - lastLoggedTime) > WARNING_FREQUENCY;
        });
    }

    /**
     * Prefixes the warning with the last three characters of the entity's string id, or the whole
     * id if shorter, plus the vehicleID when the entity is a Vehicle with an id above 0, giving
     * for example "abc [12]: msg". The prefix is part of the throttle key, so the same text from
     * two entities is not merged.
     */
    public static void warn(class_1297 entity, Object obj) {
        String entityID = entity.method_5845();
        String prefix = entityID.length() >= 3 ? entityID.substring(entityID.length() - 3) : entityID;
        if (entity instanceof Vehicle vehicle) {
            if (vehicle.vehicleID > 0) {
                prefix += " [" + vehicle.vehicleID + "]";
            }
        }
        warn(prefix + ": " + obj);
    }

    /**
     * Writes the current thread's frames from this mod's package at warn level and skips
     * PTMLogger's own frames, so the caller is the first line shown; frames outside the package
     * are filtered out by the package test.
     */
    public static void stackTrace() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement ste : stackTraceElements) {
            String s = ste.toString();
            if (s.contains("com.lanravel.ptm2")) {
                if (!s.contains("PTMLogger")) {
                    // Trims each frame to start at the first uppercase letter after the last
                    // "ptm2". For example,
                    // "com.lanravel.ptm2.engine.base.PTMWorld.playSound(PTMWorld.java:454)"
                    // becomes "PTMWorld.playSound(PTMWorld.java:454)". With no uppercase letter
                    // the index stays 0 and the whole remainder is kept.
                    s = s.substring(s.lastIndexOf("ptm2"));
                    int index = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (Character.isUpperCase(s.charAt(i))) {
                            index = i;
                            break;
                        }
                    }
                    s = s.substring(index);
                    LOGGER.warn(s);
                }
            }
        }
    }

    /**
     * Logs the message at error level and then the filtered trace at warn level, and neither step
     * is throttled.
     */
    public static void stackTrace(String message) {
        LOGGER.error(message);
        stackTrace();
    }


    /**
     * Prints a fixed text banner line by line, then the mod version through a Log4j placeholder,
     * with no throttling.
     */
    public static void signature() {
        LOGGER.info("    |\\__     ?");
        LOGGER.info("    |   \\__  ?  ?");
        LOGGER.info("    |      \\_n_ ?");
        LOGGER.info("    |          \\n_");
        LOGGER.info("    | [] []       \\");
        LOGGER.info("    |             |_____");
        LOGGER.info("    | [] [] [] [] |     |");
        LOGGER.info("    |             | [I] |");
        LOGGER.info("    | [] [] [] [] |     |");
        LOGGER.info("  ? |             | [I] |");
        LOGGER.info(" _n_| [] [] [] [] |     |");
        LOGGER.info("|    \\__          | [I] |");
        LOGGER.info("|       \\ [] []   |     |");
        LOGGER.info("| [] [] |         | [I] |");
        LOGGER.info("|       | []      |  _  |");
        LOGGER.info("| [] [] |      /\\ | / \\ |");
        LOGGER.info("|_______|______||_|_|_|_|");
        LOGGER.info(" ____ _____ __  __ ____ ");
        LOGGER.info("|  _ \\_   _|  \\/  |___ \\");
        LOGGER.info("| |_) || | | |\\/| | __) |");
        LOGGER.info("|  __/ | | | |  | |/ __/ ");
        LOGGER.info("|_|    |_| |_|  |_|_____|");
        LOGGER.info("PTM2 v{} by LanraVel", PTM.MOD_VERSION);
    }
}
