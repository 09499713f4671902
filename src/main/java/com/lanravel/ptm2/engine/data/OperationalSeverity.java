package com.lanravel.ptm2.engine.data;

/**
 * How serious an operational-data message about a transport company is. The most serious comes
 * first, so a lower ordinal outranks a higher one.
 */
public enum OperationalSeverity {
    ERROR,
    WARNING,
    INFO;

    /**
     * Reads the name written by toString, in any case and with spaces around it. Anything else,
     * null included, is INFO.
     */
    public static OperationalSeverity fromString(String value) {
        if (value == null) return INFO;
        String name = value.trim();
        for (OperationalSeverity severity : values()) {
            if (severity.name().equalsIgnoreCase(name)) return severity;
        }
        return INFO;
    }
}
