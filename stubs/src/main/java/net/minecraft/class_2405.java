package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Minecraft 1.21.1: data.DataProvider (class_2405). Only what the mod calls.
 * A provider writes its files through the writer it is run with.
 */
public interface class_2405 {
    /**
     * Two-space indents, UTF-8 text as it is, no HTML escaping.
     */
    Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    CompletableFuture<?> method_10319(class_7403 writer);

    String method_10321();

    static CompletableFuture<?> method_10320(class_7403 writer, JsonElement json, Path path) {
        byte[] data = (PRETTY_GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
        try {
            writer.method_43346(path, data);
            return CompletableFuture.completedFuture(null);
        } catch (IOException exception) {
            return CompletableFuture.failedFuture(exception);
        }
    }
}
