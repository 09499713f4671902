package standin.host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The stand-in host: it does what Fabric Loader and Minecraft do for a mod, and no more. It reads
 * each fabric.mod.json on the class path, creates the entrypoint classes it names and calls
 * onInitialize ("main"), then onInitializeClient ("client"). It then starts the client
 * (the client resources' reload listeners, then CLIENT_STARTED), starts an integrated server with one level (SERVER_STARTING, level LOAD, spawn
 * CHUNK_LOAD, SERVER_STARTED), lets one player join (ENTITY_LOAD, server JOIN, then the client's
 * JOIN, its chunks' CHUNK_LOAD and the creative tabs' entries; what the server tells the player
 * reaches the client through {@link HostClient}, and the client's closing of a menu's screen
 * reaches the server player), runs the given number of ticks (a
 * server tick with END_WORLD_TICK and END_SERVER_TICK, a client tick with END_CLIENT_TICK, then a
 * frame with the world render events and HudRenderCallback), and stops: the client leaves
 * (DISCONNECT, CHUNK_UNLOAD), then the server stops (SERVER_STOPPING, the player's DISCONNECT,
 * level UNLOAD, SERVER_STOPPED). Drawing does nothing, and mixins are not applied.
 *
 * With --data it runs the data generation instead, as Forge's data run does (see {@link DataRun}).
 *
 * <pre>
 * --ticks N       ticks to run (default 100)
 * --tick-ms MS    real time per tick, as the game's 20 per second (default 50; 0 runs flat out)
 * --run-dir DIR   the game folder, holding config/ and saves/ (default run)
 * --player NAME   the joining player's name (default Player)
 * --dev           a development environment (FabricLoader.isDevelopmentEnvironment)
 * --data DIR      run the data generation into DIR
 * --existing DIR  with --data: a resources folder the generated files may refer to (repeatable)
 * </pre>
 *
 * From main, the process ends through System.exit once done, as the game does, so that threads
 * the mod leaves running do not hold it open: 0 when all went well, 1 on a failure, 2 on bad
 * arguments. A test runs the host within its own process through {@link #run(String...)}, which returns
 * the {@link Host} that ran (its client, server, level and players stay reachable), or drives it
 * itself through {@link #start(String...)}, {@link Host#tick(int)} and {@link Host#stop()}. The mods'
 * entrypoints run once in a process: a later run in the same process reuses what they registered.
 */
public final class HostLauncher {
    private static final Logger LOGGER = LogManager.getLogger("HostLauncher");

    /**
     * The chunks around the spawn chunk that the server keeps loaded, as the spawnChunkRadius rule.
     */
    static final int SPAWN_CHUNK_RADIUS = 2;

    /**
     * The entrypoint kinds already run in this process.
     */
    private static final Set<String> INITIALIZED = new HashSet<>();

    private int ticks = 100;
    private long tickMillis = 50;
    private Path runDirectory = Paths.get("run");
    private String playerName = "Player";
    private boolean development = Boolean.getBoolean("fabric.development");
    private Path dataOutput;
    private final List<Path> existingResources = new ArrayList<>();

    private HostLauncher() {
    }

    public static void main(String[] args) {
        int status;

        try {
            run(args);
            status = 0;
        } catch (UsageException e) {
            System.err.println(e.getMessage());
            System.err.println("Usage: HostLauncher [--ticks N] [--tick-ms MS] [--run-dir DIR] [--player NAME] [--dev]"
                    + " | [--data DIR [--existing DIR]...]");
            status = 2;
        } catch (Throwable t) {
            LOGGER.fatal("The host stopped on a failure", t);
            status = 1;
        }

        LogManager.shutdown();
        System.exit(status);
    }

    /**
     * Runs the whole host as main does, and returns once it has stopped: the game (the given number
     * of ticks, then the stop), or with --data the data generation. A failure is thrown (bad
     * arguments as an IllegalArgumentException); nothing exits the process. The host returned is
     * stopped; its objects stay as they were at the end (the levels keep their blocks and entities).
     */
    public static Host run(String... args) throws Exception {
        HostLauncher launcher = parse(args);

        if (launcher.dataOutput != null) {
            launcher.runData();
            return new Host();
        }

        Host host = launcher.launch();

        try {
            host.tick(launcher.ticks);
        } catch (Throwable t) {
            try {
                host.stop();
            } catch (Throwable s) {
                t.addSuppressed(s);
            }

            throw t;
        }

        host.stop();
        return host;
    }

    /**
     * Starts the game as run does (the entrypoints, the client, the server, the player's join) and
     * returns it running, for the caller to tick (Host.tick) and stop (Host.stop). --ticks is not
     * used here, and --data is refused.
     */
    public static Host start(String... args) throws Exception {
        HostLauncher launcher = parse(args);

        if (launcher.dataOutput != null) {
            throw new UsageException("--data runs through run, not start");
        }

        return launcher.launch();
    }

    private static HostLauncher parse(String[] args) {
        HostLauncher launcher = new HostLauncher();

        for (int i = 0; i < args.length; i++) {
            String arg = args[i];

            switch (arg) {
                case "--ticks" -> launcher.ticks = nonNegative(arg, value(args, ++i, arg));
                case "--tick-ms" -> launcher.tickMillis = nonNegative(arg, value(args, ++i, arg));
                case "--run-dir" -> launcher.runDirectory = Paths.get(value(args, ++i, arg));
                case "--player" -> launcher.playerName = value(args, ++i, arg);
                case "--dev" -> launcher.development = true;
                case "--data" -> launcher.dataOutput = Paths.get(value(args, ++i, arg));
                case "--existing" -> launcher.existingResources.add(Paths.get(value(args, ++i, arg)));
                default -> throw new UsageException("Unknown argument: " + arg);
            }
        }

        if (!launcher.existingResources.isEmpty() && launcher.dataOutput == null) {
            throw new UsageException("--existing goes with --data");
        }

        return launcher;
    }

    private static String value(String[] args, int index, String option) {
        if (index >= args.length) {
            throw new UsageException(option + " needs a value");
        }

        return args[index];
    }

    private static int nonNegative(String option, String value) {
        try {
            int number = Integer.parseInt(value);

            if (number >= 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // Reported below.
        }

        throw new UsageException(option + " needs a whole number of 0 or more, not " + value);
    }

    /**
     * The mods found, with the loader set up for them and their main entrypoints run.
     */
    private List<ModMetadata> loadMods(ClassLoader classLoader) throws Exception {
        HostLoader loader = HostLoader.setUp(runDirectory, EnvType.CLIENT, development);
        List<ModMetadata> mods = ModMetadata.findAll(classLoader);

        if (mods.isEmpty()) {
            throw new IllegalStateException("No " + ModMetadata.FILE + " on the class path");
        }

        LOGGER.info("Loading {} mod(s): {} ({} environment, game folder {})", mods.size(), mods,
                loader.isDevelopmentEnvironment() ? "development" : "production", loader.getGameDir());

        for (ModMetadata mod : mods) {
            if (!mod.getMixinConfigs().isEmpty()) {
                // The host loads classes as they are; it has no class transformer to apply mixins with.
                LOGGER.warn("Mixins of {} are not applied: {}", mod.getId(), mod.getMixinConfigs());
            }
        }

        runEntrypoints(mods, "main", ModInitializer.class, ModInitializer::onInitialize, classLoader);
        return mods;
    }

    private static synchronized <T> void runEntrypoints(List<ModMetadata> mods, String key, Class<T> type, Consumer<? super T> call,
            ClassLoader classLoader) throws ReflectiveOperationException {
        if (!INITIALIZED.add(key)) {
            LOGGER.info("The {} entrypoints already ran in this process", key);
            return;
        }

        Entrypoints.run(mods, key, type, call, classLoader);
    }

    private void runData() throws Exception {
        Thread.currentThread().setName("Host thread");
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        List<ModMetadata> mods = loadMods(classLoader);
        new DataRun(mods, classLoader, dataOutput, existingResources).run();
    }

    private Host launch() throws Exception {
        Thread.currentThread().setName("Host thread");
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        List<ModMetadata> mods = loadMods(classLoader);
        runEntrypoints(mods, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient, classLoader);
        logRegistrations();

        class_310 client = new class_310(HostLoader.get().getGameDir().toFile());
        ResourceManagerHelper.get(class_3264.field_14188).reload(client.method_1478());
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);

        MinecraftServer server = new MinecraftServer(HostLoader.get().getGameDir().resolve("saves").resolve("world"));
        server.start(SPAWN_CHUNK_RADIUS);

        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8));
        class_3222 player = server.connectPlayer(uuid, playerName, new HostClient(client));
        return Host.join(client, server, player, tickMillis);
    }

    private static void logRegistrations() {
        LOGGER.info("Registered: {} entity renderers, {} block entity renderers, {} model layers, {} key bindings, {} creative tab hooks",
                EntityRendererRegistry.entries().size(), BlockEntityRendererRegistry.entries().size(),
                EntityModelLayerRegistry.entries().size(), KeyBindingHelper.getKeyBindings().size(), ItemGroupEvents.keys().size());
    }

    /**
     * Bad arguments.
     */
    private static final class UsageException extends IllegalArgumentException {
        UsageException(String message) {
            super(message);
        }
    }
}
