package net.minecraftforge.data.event;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2403;
import net.minecraft.class_7225;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: data.event.GatherDataEvent. Only what the mod calls.
 * Posted on the mod bus in a data run: handlers add their providers to the generator, and the host
 * then runs the generator (getGenerator().method_10315(), run), which writes every provider's files below the
 * output folder.
 */
public class GatherDataEvent {
    private final class_2403 generator;
    private final ExistingFileHelper existingFileHelper;
    private final CompletableFuture<class_7225.class_7874> lookupProvider;
    private final boolean client;
    private final boolean server;

    /**
     * A data run writing client and server files into the output folder, with the project's
     * src/main/resources as existing resources, looked for in the working folder and the one above it.
     */
    public GatherDataEvent(Path output) {
        this(output, defaultExistingPacks(), true, true);
    }

    public GatherDataEvent(Path output, Collection<Path> existingPacks, boolean client, boolean server) {
        this.generator = new class_2403(output);
        this.existingFileHelper = new ExistingFileHelper(existingPacks, true);
        // The mod's providers take the registries but read nothing from them.
        this.lookupProvider = CompletableFuture.completedFuture((class_7225.class_7874) Proxy.newProxyInstance(
                class_7225.class_7874.class.getClassLoader(), new Class<?>[]{class_7225.class_7874.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return switch (method.getName()) {
                            case "hashCode" -> System.identityHashCode(proxy);
                            case "equals" -> proxy == args[0];
                            default -> "DataRunRegistries";
                        };
                    }
                    throw new UnsupportedOperationException("The data run's registries hold nothing: " + method.getName());
                }));
        this.client = client;
        this.server = server;
    }

    private static List<Path> defaultExistingPacks() {
        List<Path> packs = new ArrayList<>();
        Path workingDirectory = Paths.get("").toAbsolutePath();
        for (Path base : new Path[]{workingDirectory, workingDirectory.getParent()}) {
            if (base != null && Files.isDirectory(base.resolve("src/main/resources"))) {
                packs.add(base.resolve("src/main/resources"));
                break;
            }
        }
        return packs;
    }

    public class_2403 getGenerator() {
        return this.generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return this.existingFileHelper;
    }

    public CompletableFuture<class_7225.class_7874> getLookupProvider() {
        return this.lookupProvider;
    }

    public boolean includeClient() {
        return this.client;
    }

    public boolean includeServer() {
        return this.server;
    }
}
