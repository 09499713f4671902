/*
 * Collects texture locations that model builders could not resolve and writes them to
 * ../output/missing_textures.txt when the JVM shuts down. Both lenient model builders call
 * recordMissing, which logs the texture and adds it to a shared insertion-ordered set. A shutdown
 * hook registered during class initialization writes that set out one per line.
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

public final class LenientTextureTracker {
    /**
     * The set removes duplicates while keeping first-seen order, so a texture used by many models
     * is listed once.
     */
    private static final Set<String> MISSING_TEXTURES = new LinkedHashSet<>();
    private static final Path MISSING_TEXTURES_FILE = Paths.get("..", "output", "missing_textures.txt");

    static {
        // The hook is registered once per JVM, when the class is first used.
        Runtime.getRuntime().addShutdownHook(new Thread(LenientTextureTracker::writeMissingTextures, "MissingTextureWriter"));
    }

    private LenientTextureTracker() {
    }

    public static void recordMissing(class_2960 texture) {
        PTMLogger.error("Missing texture " + texture);
        // The text stored is texture.toString(), the same form the lenient builders place into
        // their textures map.
        MISSING_TEXTURES.add(texture.toString());
    }

    private static void writeMissingTextures() {
        // An empty set writes no file, so an older missing_textures.txt is kept untouched.
        if (MISSING_TEXTURES.isEmpty())
            return;
        try {
            Path parent = MISSING_TEXTURES_FILE.getParent();
            // The output directory is created if needed; getParent returns null only for a path
            // with no parent part.
            if (parent != null)
                Files.createDirectories(parent);
            // Existing contents are truncated, so the file lists only the current run.
            try (BufferedWriter writer = Files.newBufferedWriter(MISSING_TEXTURES_FILE, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
                for (String missing : MISSING_TEXTURES) {
                    writer.write(missing);
                    writer.newLine();
                }
            }
        }
        catch (IOException exception) {
            // Failures are logged and not rethrown while the JVM is shutting down.
            PTMLogger.error("Failed to write missing textures " + exception.getMessage());
        }
    }
}
