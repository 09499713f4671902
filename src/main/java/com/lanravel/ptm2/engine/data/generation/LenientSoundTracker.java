/*
 * Collects sound locations that could not be found during data generation and writes them to a
 * text file when the JVM exits. recordMissing logs each occurrence and adds the location to an
 * insertion-ordered set. A shutdown hook, registered once when the class is first initialized,
 * writes the set out one entry per line.
 */
package com.lanravel.ptm2.engine.data.generation;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_2960;

public final class LenientSoundTracker {
    /**
     * LinkedHashSet keeps first-reported order and drops repeats, so a sound reported several
     * times appears once in the file.
     */
    private static final Set<String> MISSING_SOUNDS = new LinkedHashSet<>();
    /**
     * Relative path resolved from the working directory: ../output/missing_sounds.txt.
     */
    private static final Path MISSING_SOUNDS_FILE = Paths.get("..", "output", "missing_sounds.txt");

    static {
        // Registered in the static initializer, so the hook exists only once the class has been
        // loaded, at the latest on the first recordMissing call.
        Runtime.getRuntime().addShutdownHook(new Thread(LenientSoundTracker::writeMissingSounds, "MissingSoundWriter"));
    }

    private LenientSoundTracker() {
    }

    public static void recordMissing(class_2960 soundEvent, class_2960 soundLocation) {
        PTMLogger.error("Missing sound " + soundLocation + " for " + soundEvent);
        // String.valueOf stores "null" for a null location; soundEvent appears in the log message
        // only.
        MISSING_SOUNDS.add(String.valueOf(soundLocation));
    }

    private static void writeMissingSounds() {
        // With nothing recorded, no file is written, so a file from an earlier run is left as it
        // was.
        if (MISSING_SOUNDS.isEmpty())
            return;
        try {
            Path parent = MISSING_SOUNDS_FILE.getParent();
            if (parent != null)
                Files.createDirectories(parent);
            // CREATE with TRUNCATE_EXISTING replaces any earlier contents instead of appending.
            try (BufferedWriter writer = Files.newBufferedWriter(MISSING_SOUNDS_FILE, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                for (String missing : MISSING_SOUNDS) {
                    writer.write(missing);
                    writer.newLine();
                }
            }
        }
        catch (IOException exception) {
            // A write failure is only logged, because an exception thrown inside a shutdown hook
            // has no caller to handle it.
            PTMLogger.error("Failed to write missing sounds " + exception.getMessage());
        }
    }
}
