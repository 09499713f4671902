package standin.host;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4599;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The stand-in host: it does what Fabric Loader and Minecraft do for a mod, and no more. It reads
 * each fabric.mod.json on the class path, creates the entrypoint classes it names and calls
 * onInitialize ("main"), then onInitializeClient ("client"). It then starts the client
 * (CLIENT_STARTED), starts an integrated server with one level (SERVER_STARTING, level LOAD, spawn
 * CHUNK_LOAD, SERVER_STARTED), lets one player join (ENTITY_LOAD, server JOIN, then the client's
 * JOIN, its chunks' CHUNK_LOAD and the creative tabs' entries), runs the given number of ticks (a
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
 * The process ends through System.exit once done, as the game does, so that threads the mod
 * leaves running do not hold it open: 0 when all went well, 1 on a failure, 2 on bad arguments.
 */
public final class HostLauncher {
    private static final Logger LOGGER = LogManager.getLogger("HostLauncher");

    /**
     * The chunks around the spawn chunk that the server keeps loaded, as the spawnChunkRadius rule.
     */
    private static final int SPAWN_CHUNK_RADIUS = 2;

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
        HostLauncher launcher = new HostLauncher();

        try {
            launcher.parse(args);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.err.println("Usage: HostLauncher [--ticks N] [--tick-ms MS] [--run-dir DIR] [--player NAME] [--dev]"
                    + " | [--data DIR [--existing DIR]...]");
            System.exit(2);
        }

        int status;

        try {
            launcher.launch();
            status = 0;
        } catch (Throwable t) {
            LOGGER.fatal("The host stopped on a failure", t);
            status = 1;
        }

        LogManager.shutdown();
        System.exit(status);
    }

    private void parse(String[] args) {
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];

            switch (arg) {
                case "--ticks" -> ticks = nonNegative(arg, value(args, ++i, arg));
                case "--tick-ms" -> tickMillis = nonNegative(arg, value(args, ++i, arg));
                case "--run-dir" -> runDirectory = Paths.get(value(args, ++i, arg));
                case "--player" -> playerName = value(args, ++i, arg);
                case "--dev" -> development = true;
                case "--data" -> dataOutput = Paths.get(value(args, ++i, arg));
                case "--existing" -> existingResources.add(Paths.get(value(args, ++i, arg)));
                default -> throw new IllegalArgumentException("Unknown argument: " + arg);
            }
        }

        if (!existingResources.isEmpty() && dataOutput == null) {
            throw new IllegalArgumentException("--existing goes with --data");
        }
    }

    private static String value(String[] args, int index, String option) {
        if (index >= args.length) {
            throw new IllegalArgumentException(option + " needs a value");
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

        throw new IllegalArgumentException(option + " needs a whole number of 0 or more, not " + value);
    }

    private void launch() throws Exception {
        Thread.currentThread().setName("Host thread");
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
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

        if (dataOutput != null) {
            Entrypoints.run(mods, "main", ModInitializer.class, ModInitializer::onInitialize, classLoader);
            new DataRun(mods, classLoader, dataOutput, existingResources).run();
            return;
        }

        Entrypoints.run(mods, "main", ModInitializer.class, ModInitializer::onInitialize, classLoader);
        Entrypoints.run(mods, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient, classLoader);
        logRegistrations();

        class_310 client = new class_310(loader.getGameDir().toFile());
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);

        MinecraftServer server = new MinecraftServer(loader.getGameDir().resolve("saves").resolve("world"));
        server.start(SPAWN_CHUNK_RADIUS);

        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        class_3222 player = server.connectPlayer(uuid, playerName);
        ClientConnection connection = joinClient(client, player);

        long start = System.nanoTime();

        for (int tick = 1; tick <= ticks; tick++) {
            long tickEnd = start + tick * tickMillis * 1_000_000L;
            BooleanSupplier shouldKeepTicking = tickMillis == 0 ? () -> true : () -> System.nanoTime() < tickEnd;
            server.method_3748(shouldKeepTicking);
            tickClient(client);
            renderFrame(client);
            waitUntil(tickEnd);
        }

        LOGGER.info("Ran {} ticks in {} ms", ticks, (System.nanoTime() - start) / 1_000_000L);
        leaveClient(client, connection);
        server.method_3782();
        LOGGER.info("Stopped");
    }

    private static void waitUntil(long nanoTime) throws InterruptedException {
        long left = nanoTime - System.nanoTime();

        if (left > 0) {
            Thread.sleep(left / 1_000_000L, (int) (left % 1_000_000L));
        }
    }

    private static void logRegistrations() {
        LOGGER.info("Registered: {} entity renderers, {} block entity renderers, {} model layers, {} key bindings, {} creative tab hooks",
                EntityRendererRegistry.entries().size(), BlockEntityRendererRegistry.entries().size(),
                EntityModelLayerRegistry.entries().size(), KeyBindingHelper.getKeyBindings().size(), ItemGroupEvents.keys().size());
    }

    /**
     * The client's side of the join: its level and player, JOIN, the chunks the server sends, and
     * the creative tabs filled for the first time.
     */
    private ClientConnection joinClient(class_310 client, class_3222 player) {
        class_5321<class_1937> worldKey = class_1937.field_25179;
        class_634 handler = new class_634(client);
        class_638 world = new class_638(handler, worldKey);
        client.field_1687 = world;
        client.field_1724 = new class_746(client, world);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, HostNetwork.clientSender(), client);

        List<class_2818> chunks = new ArrayList<>();

        for (int x = -SPAWN_CHUNK_RADIUS; x <= SPAWN_CHUNK_RADIUS; x++) {
            for (int z = -SPAWN_CHUNK_RADIUS; z <= SPAWN_CHUNK_RADIUS; z++) {
                class_2818 chunk = new class_2818(world, new class_1923(x, z));
                chunks.add(chunk);
                ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
            }
        }

        for (class_5321<class_1761> tab : ItemGroupEvents.keys()) {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(entries);
            LOGGER.debug("Creative tab {}: {} entries added", tab, entries.getDisplayStacks().size());
        }

        return new ClientConnection(handler, world, chunks);
    }

    /**
     * One client tick: the payloads from the server, the client's own tick, then END_CLIENT_TICK.
     */
    private static void tickClient(class_310 client) {
        HostNetwork.deliverToClient(client);
        client.method_1574();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /**
     * One frame, as the game draws it after a tick: the level (BLOCK_OUTLINE when a block is
     * targeted, AFTER_TRANSLUCENT, END), then the HUD (HudRenderCallback), then the client's own
     * frame, which draws the screen shown. Drawing itself does nothing.
     */
    private static void renderFrame(class_310 client) {
        class_4599 buffers = client.method_22940();
        class_4597.class_4598 consumers = buffers != null ? buffers.method_23000() : null;

        if (client.field_1687 != null) {
            class_4184 camera = client.field_1773 != null ? client.field_1773.method_19418() : null;
            HostRenderContext context = new HostRenderContext(new class_4587(), client.method_60646(), camera, consumers);

            if (client.field_1765 instanceof class_3965) {
                WorldRenderEvents.BLOCK_OUTLINE.invoker().onBlockOutline(context, context);
            }

            WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(context);
            WorldRenderEvents.END.invoker().onEnd(context);
            HudRenderCallback.EVENT.invoker().onHudRender(new class_332(client, consumers), client.method_60646());
        }

        client.method_1523(false);
    }

    /**
     * The client leaves: DISCONNECT while its level is still set, then its chunks unload and the level
     * and player go.
     */
    private static void leaveClient(class_310 client, ClientConnection connection) {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection.handler(), client);
        HostNetwork.disconnect();

        for (class_2818 chunk : connection.chunks()) {
            ClientChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(connection.world(), chunk);
        }

        client.field_1724 = null;
        client.field_1687 = null;
    }

    private record ClientConnection(class_634 handler, class_638 world, List<class_2818> chunks) {
    }
}
