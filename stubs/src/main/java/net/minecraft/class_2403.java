package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for Minecraft 1.21.1: data.DataGenerator (class_2403), with the members Forge's data
 * run adds (getPackOutput, addProvider(boolean, T)). Only what the mod calls.
 * Providers added with run = true are run in the order they were added when run() is called, and
 * each writes its files below the output folder.
 */
public class class_2403 {
    private static final Logger LOGGER = LogManager.getLogger("DataGenerator");

    private final Path outputPath;
    private final class_7784 packOutput;
    private final Set<String> allProviderIds = new HashSet<>();
    private final Map<String, class_2405> providersToRun = new LinkedHashMap<>();
    private final List<Path> written = new ArrayList<>();

    public class_2403(Path outputPath) {
        this.outputPath = outputPath;
        this.packOutput = new class_7784(outputPath);
    }

    public class_7784 getPackOutput() {
        return this.packOutput;
    }

    /**
     * Every provider is known by its name, which must be unique; the returned value is the
     * provider given, so a caller may keep it.
     */
    public <T extends class_2405> T addProvider(boolean run, T provider) {
        String id = provider.method_10321();
        if (!this.allProviderIds.add(id)) {
            throw new IllegalStateException("Duplicate provider: " + id);
        }
        if (run) {
            this.providersToRun.put(id, provider);
        }
        return provider;
    }

    /**
     * Runs every provider added to run, one after the other, writing their files.
     */
    public void method_10315() throws IOException {
        Files.createDirectories(this.outputPath);
        for (Map.Entry<String, class_2405> entry : this.providersToRun.entrySet()) {
            int before = this.written.size();
            long start = System.nanoTime();
            entry.getValue().method_10319(this::write).join();
            LOGGER.info("{} finished after {} ms, {} files", entry.getKey(), (System.nanoTime() - start) / 1_000_000L, this.written.size() - before);
        }
        LOGGER.info("All providers took: {} files written to {}", this.written.size(), this.outputPath);
    }

    private void write(Path path, byte[] data) throws IOException {
        Path parent = path.getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        Files.write(path, data);
        this.written.add(path);
    }
}
