package com.lanravel.ptm2.engine.util;

import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.NamedThreadFactory;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks a version server for the newest alpha of the mod. The server's address comes from the
 * system property "ptm2.versionUrl" and is this machine when it is not set; its answer is plain
 * text holding the version, such as "0.6.6.2". The result is given as Converter.toVersionInt
 * makes it, to compare with PTM.MOD_VERSION, or 0 when none was obtained.
 */
public class VersionChecker {
    /**
     * Static helpers only; no instances.
     */
    private VersionChecker() {}

    public static final String URL_PROPERTY = "ptm2.versionUrl";
    private static final String DEFAULT_URL = "http://localhost:8080/ptm2/latest-alpha";
    private static final Duration TIMEOUT = Duration.ofSeconds(5);
    private static final Pattern VERSION = Pattern.compile("\\d+(?:\\.\\d+)+");

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory("ptm2-version-check"));

    /**
     * Looks the version up on a background thread and hands it to callback there. Nothing waits
     * for it.
     */
    public static void latestAlpha(IntConsumer callback) {
        EXECUTOR.execute(() -> callback.accept(fetch()));
    }

    private static int fetch() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        try {
            HttpClient client = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT).GET().build();
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) return 0;
            Matcher m = VERSION.matcher(response.body());
            return m.find() ? Converter.toVersionInt(m.group()) : 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        } catch (Exception e) {
            PTMLogger.info("Version check at " + url + " failed: " + e.getMessage());
            return 0;
        }
    }
}
