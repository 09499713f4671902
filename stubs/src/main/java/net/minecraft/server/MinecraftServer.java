package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import standin.host.HostEntityTracker;
import standin.host.HostNetwork;

/**
 * Stand-in for Minecraft 1.21.1: server.MinecraftServer (MinecraftServer). Only what the mod calls,
 * and what the host launcher drives: the integrated server of a single-player game, with its levels,
 * its player list and its task queue. It runs on the thread that starts it. The Fabric events fire
 * where Fabric API hooks them: SERVER_STARTING before the levels are created, ServerWorldEvents.LOAD
 * for each level, CHUNK_LOAD for the spawn chunks, SERVER_STARTED; END_WORLD_TICK and
 * END_SERVER_TICK in each tick; SERVER_STOPPING, DISCONNECT, ServerWorldEvents.UNLOAD and
 * SERVER_STOPPED on the way down.
 */
public class MinecraftServer extends class_1255<Runnable> {
    private static final Logger LOGGER = LogManager.getLogger("MinecraftServer");

    private final Path worldDirectory;
    private final String levelName;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_5219 saveProperties;
    private final HostEntityTracker entityTracker = new HostEntityTracker();
    private volatile Thread serverThread;
    private volatile boolean running;
    private volatile boolean stopped;
    private String hostName;
    private int ticks;
    private long averageNanosPerTick;

    /**
     * worldDirectory is the save folder of the one world; its name is the level name.
     */
    public MinecraftServer(Path worldDirectory) {
        super("Server");
        this.worldDirectory = worldDirectory.toAbsolutePath().normalize();
        this.levelName = this.worldDirectory.getFileName().toString();
        this.playerManager = new class_3324(this);
        this.saveProperties = new class_5219() {
            @Override
            public String method_150() {
                return levelName;
            }
        };
    }

    /**
     * Stand-in: starts the server on the calling thread, which becomes the server thread. It creates
     * the overworld and loads the chunks within spawnChunkRadius of the spawn chunk.
     */
    public void start(int spawnChunkRadius) {
        if (serverThread != null) {
            throw new IllegalStateException("The server was already started");
        }

        serverThread = Thread.currentThread();
        running = true;
        LOGGER.info("Starting integrated server for world '{}' in {}", levelName, worldDirectory);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);

        createWorld(class_1937.field_25179);

        for (class_3218 world : worlds.values()) {
            for (int x = -spawnChunkRadius; x <= spawnChunkRadius; x++) {
                for (int z = -spawnChunkRadius; z <= spawnChunkRadius; z++) {
                    loadChunk(world, x, z);
                }
            }
        }

        LOGGER.info("Loaded {} spawn chunks", (2 * spawnChunkRadius + 1) * (2 * spawnChunkRadius + 1));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    private void createWorld(class_5321<class_1937> key) {
        class_3218 world = new class_3218(this, key);
        worlds.put(key, world);
        ServerWorldEvents.LOAD.invoker().onWorldLoad(this, world);
    }

    /**
     * Stand-in: loads the chunk at chunk coordinates x, z into the level and fires CHUNK_LOAD.
     */
    public class_2818 loadChunk(class_3218 world, int x, int z) {
        class_2818 chunk = new class_2818(world, new class_1923(x, z));
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, chunk);
        return chunk;
    }

    /**
     * Stand-in: a player joins, as PlayerManager.onPlayerConnect does it. The player is put in the
     * overworld with its connection (class_3244), whose client side is set before anything is sent
     * to it, and added to the player list; the level takes it in (ENTITY_LOAD, and it starts to
     * track the entities already there); then JOIN fires, after which payloads flow between the
     * server and the client.
     */
    public class_3222 connectPlayer(UUID uuid, String name, class_3244.Client client) {
        class_3218 world = method_3847(class_1937.field_25179);
        class_3222 player = new class_3222(this, world, uuid, name);
        player.field_13987.client = client;
        if (hostName == null) {
            hostName = name;
        }
        class_3244 handler = player.field_13987;
        playerManager.method_14571().add(player);
        world.method_18213(player);
        entityTracker.load(world, player);
        HostNetwork.connect(player);
        LOGGER.info("{} joined the game", name);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, HostNetwork.serverSender(player), this);
        return player;
    }

    /**
     * One server tick: the tasks queued since the last tick (payloads from the client first), the
     * levels, then END_SERVER_TICK.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        long start = System.nanoTime();
        ticks++;
        HostNetwork.deliverToServer();
        method_5383();
        method_3813(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        method_5383();
        long spent = System.nanoTime() - start;
        averageNanosPerTick = ticks == 1 ? spent : (averageNanosPerTick * 99 + spent) / 100;
    }

    /**
     * Ticks each level: its own tick, then the entities that joined it since, then END_WORLD_TICK.
     */
    public void method_3813(BooleanSupplier shouldKeepTicking) {
        for (class_3218 world : worlds.values()) {
            world.method_18765(shouldKeepTicking);
            entityTracker.update(world);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
    }

    /**
     * Stops the server: SERVER_STOPPING while the players are still in, then each player leaves
     * (DISCONNECT), each level is unloaded (ServerWorldEvents.UNLOAD) and closed, and SERVER_STOPPED
     * fires last. Tasks still queued run before the levels go.
     */
    public void method_3782() {
        if (!running) {
            return;
        }

        LOGGER.info("Stopping server");
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);

        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
            playerManager.method_14571().remove(player);

            for (class_3218 world : worlds.values()) {
                entityTracker.unload(world, player);
            }
        }

        HostNetwork.disconnect();

        method_5383();

        for (class_3218 world : worlds.values()) {
            ServerWorldEvents.UNLOAD.invoker().onWorldUnload(this, world);

            try {
                world.close();
            } catch (Exception e) {
                LOGGER.error("Failed to close level {}", world.method_27983(), e);
            }
        }

        running = false;
        stopped = true;
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public boolean method_3806() {
        return running;
    }

    /**
     * A task from the server thread runs at once; from any other thread it waits for the next tick.
     * Once the server has stopped, tasks are dropped.
     */
    public void execute(Runnable task) {
        if (stopped) {
            return;
        }

        super.execute(task);
    }

    /**
     * The thread that started the server.
     */
    @Override
    protected Thread method_3777() {
        return serverThread;
    }

    public class_2170 method_3734() {
        return null;
    }

    public Iterable<class_3218> method_3738() {
        return Collections.unmodifiableCollection(worlds.values());
    }

    /**
     * The integrated server is not opened to the network: no port.
     */
    public int method_3756() {
        return -1;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3788() {
        return playerManager.method_14571().size();
    }

    /**
     * The host runs an integrated (single-player) server, never a dedicated one.
     */
    public boolean method_3816() {
        return false;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /**
     * The world's save folder, or a folder in it.
     */
    public Path method_27050(class_5218 savePath) {
        if (savePath == class_5218.field_24188) {
            return worldDirectory;
        }

        throw new UnsupportedOperationException("Only the root save path is known to the stand-in server");
    }

    public class_5219 method_27728() {
        return saveProperties;
    }

    public long method_54834() {
        return averageNanosPerTick;
    }

    /**
     * Ticks run so far.
     */
    public int method_3780() {
        return ticks;
    }

    /**
     * The player who hosts the integrated server: the first one to join.
     */
    public boolean method_19466(com.mojang.authlib.GameProfile profile) {
        return hostName != null && hostName.equals(profile.getName());
    }

    public class_5455.class_6890 method_30611() {
        return class_5455.field_40585;
    }
}
