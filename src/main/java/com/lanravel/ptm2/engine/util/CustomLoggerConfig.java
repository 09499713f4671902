package com.lanravel.ptm2.engine.util;

import com.lanravel.ptm2.engine.base.PTMLogger;

import org.apache.logging.log4j.Level;

/**
 * Logging set up for development runs: every message of the mod's loggers is let through, down
 * to TRACE. The level is set through the logging core the game runs with; where there is none,
 * the levels stay as configured.
 */
public class CustomLoggerConfig {
    /**
     * Static helpers only; no instances.
     */
    private CustomLoggerConfig() {}

    private static final String MOD_LOGGERS = "com.lanravel.ptm2";

    public static void configureLogger() {
        PTMLogger.signature();
        try {
            // The core of log4j ships with the game, not with the mod, so it is reached by name.
            Class<?> configurator = Class.forName("org.apache.logging.log4j.core.config.Configurator");
            configurator.getMethod("setLevel", String.class, Level.class).invoke(null, MOD_LOGGERS, Level.TRACE);
            PTMLogger.info("Development logging: " + MOD_LOGGERS + " at " + Level.TRACE);
        } catch (ReflectiveOperationException | LinkageError e) {
            PTMLogger.info("Development logging: no log4j core found, log levels left as configured");
        }
    }
}
