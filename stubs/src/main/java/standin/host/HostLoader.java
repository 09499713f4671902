package standin.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The host's side of Fabric Loader: what FabricLoader.getInstance() answers. The launcher sets it up
 * before any entrypoint runs; code that runs without the launcher (a test) gets a client in the
 * "run" folder of the working directory, in production unless the system property
 * fabric.development is true.
 */
public final class HostLoader implements FabricLoader {
    private static volatile HostLoader instance;

    private final Path gameDir;
    private final EnvType environmentType;
    private final boolean development;

    private HostLoader(Path gameDir, EnvType environmentType, boolean development) {
        this.gameDir = gameDir.toAbsolutePath().normalize();
        this.environmentType = environmentType;
        this.development = development;
    }

    public static HostLoader get() {
        HostLoader loader = instance;

        if (loader == null) {
            synchronized (HostLoader.class) {
                if (instance == null) {
                    instance = new HostLoader(Paths.get("run"), EnvType.CLIENT, Boolean.getBoolean("fabric.development"));
                }

                loader = instance;
            }
        }

        return loader;
    }

    /**
     * Called by the launcher, once, before the mods are loaded.
     */
    static synchronized HostLoader setUp(Path gameDir, EnvType environmentType, boolean development) {
        instance = new HostLoader(gameDir, environmentType, development);
        return instance;
    }

    public Path getGameDir() {
        return createDirectories(gameDir);
    }

    @Override
    public Path getConfigDir() {
        return createDirectories(gameDir.resolve("config"));
    }

    @Override
    public EnvType getEnvironmentType() {
        return environmentType;
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return development;
    }

    private static Path createDirectories(Path directory) {
        try {
            return Files.createDirectories(directory);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create " + directory, e);
        }
    }
}
