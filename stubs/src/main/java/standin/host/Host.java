package standin.host;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4599;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A run of the host (HostLauncher): the client, the server with its level, and the player on both
 * sides. A game run is ticked (each tick: the server's tick, the client's tick, a frame) and then
 * stopped: the client leaves, then the server stops. A data run, done, has none of these.
 */
public final class Host {
    private static final Logger LOGGER = LogManager.getLogger("HostLauncher");

    private final class_310 client;
    private final MinecraftServer server;
    private final class_3222 player;
    private final class_634 connection;
    private final class_638 clientWorld;
    private final class_746 clientPlayer;
    private final List<class_2818> clientChunks;
    private final long tickMillis;
    private int ticks;
    private boolean stopped;

    private Host(class_310 client, MinecraftServer server, class_3222 player, class_634 connection, class_638 clientWorld,
            class_746 clientPlayer, List<class_2818> clientChunks, long tickMillis) {
        this.client = client;
        this.server = server;
        this.player = player;
        this.connection = connection;
        this.clientWorld = clientWorld;
        this.clientPlayer = clientPlayer;
        this.clientChunks = clientChunks;
        this.tickMillis = tickMillis;
    }

    /**
     * A data run, done.
     */
    Host() {
        this.client = null;
        this.server = null;
        this.player = null;
        this.connection = null;
        this.clientWorld = null;
        this.clientPlayer = null;
        this.clientChunks = List.of();
        this.tickMillis = 0;
        this.stopped = true;
    }

    /**
     * The client's side of the player's join: its connection (whose closing of a menu reaches the
     * server player), its level and player, JOIN, the chunks the server sends, and the creative
     * tabs filled for the first time.
     */
    static Host join(class_310 client, MinecraftServer server, class_3222 player, long tickMillis) {
        class_5321<class_1937> worldKey = player.method_37908().method_27983();
        GameProfile profile = player.method_7334();
        class_634 connection = new class_634(client);
        connection.addPlayerListEntry(new class_640(profile, false));
        connection.server = syncId -> HostNetwork.runOnServer(player::method_14247);

        class_638 world = new class_638(connection, worldKey);
        class_746 clientPlayer = new class_746(client, world, connection, profile);
        clientPlayer.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        world.method_8649(clientPlayer);
        client.field_1687 = world;
        client.field_1724 = clientPlayer;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, HostNetwork.clientSender(), client);

        List<class_2818> chunks = new ArrayList<>();

        for (int x = -HostLauncher.SPAWN_CHUNK_RADIUS; x <= HostLauncher.SPAWN_CHUNK_RADIUS; x++) {
            for (int z = -HostLauncher.SPAWN_CHUNK_RADIUS; z <= HostLauncher.SPAWN_CHUNK_RADIUS; z++) {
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

        return new Host(client, server, player, connection, world, clientPlayer, chunks, tickMillis);
    }

    /**
     * Runs count ticks, each taking the launcher's time per tick at least.
     */
    public void tick(int count) throws InterruptedException {
        long start = System.nanoTime();

        for (int tick = 1; tick <= count; tick++) {
            long tickEnd = start + tick * tickMillis * 1_000_000L;
            tick(tickMillis == 0 ? () -> true : () -> System.nanoTime() < tickEnd);
            waitUntil(tickEnd);
        }

        LOGGER.info("Ran {} ticks in {} ms", count, (System.nanoTime() - start) / 1_000_000L);
    }

    /**
     * One tick: the server's, the client's, then a frame.
     */
    public void tick() {
        tick(() -> true);
    }

    private void tick(BooleanSupplier shouldKeepTicking) {
        if (stopped) {
            throw new IllegalStateException("The host has stopped");
        }

        server.method_3748(shouldKeepTicking);
        tickClient();
        renderFrame();
        ticks++;
    }

    private static void waitUntil(long nanoTime) throws InterruptedException {
        long left = nanoTime - System.nanoTime();

        if (left > 0) {
            Thread.sleep(left / 1_000_000L, (int) (left % 1_000_000L));
        }
    }

    /**
     * One client tick: what the server sent, the client's own tick, then END_CLIENT_TICK.
     */
    private void tickClient() {
        HostNetwork.deliverToClient();
        client.method_1574();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /**
     * One frame, as the game draws it after a tick: the level (BLOCK_OUTLINE when a block is
     * targeted, AFTER_TRANSLUCENT, END), then the HUD (HudRenderCallback), then the client's own
     * frame, which draws the screen shown. Drawing itself does nothing.
     */
    private void renderFrame() {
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
     * Stops the game: the client leaves (DISCONNECT while its level is still set, then its chunks
     * unload and the level and player go), then the server stops. Stopping again does nothing.
     */
    public void stop() {
        if (stopped) {
            return;
        }

        stopped = true;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
        HostNetwork.disconnect();

        for (class_2818 chunk : clientChunks) {
            ClientChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(clientWorld, chunk);
        }

        client.field_1724 = null;
        client.field_1687 = null;
        server.method_3782();
        LOGGER.info("Stopped");
    }

    /**
     * The ticks run so far.
     */
    public int ticks() {
        return ticks;
    }

    public class_310 client() {
        return client;
    }

    /**
     * The server's level (the overworld).
     */
    public class_3218 world() {
        return server == null ? null : server.method_3847(class_1937.field_25179);
    }

    /**
     * The player on the server.
     */
    public class_3222 player() {
        return player;
    }

    /**
     * The client's level; it stays reachable after the client left it.
     */
    public class_638 clientWorld() {
        return clientWorld;
    }

    /**
     * The player on the client; it stays reachable after the client left.
     */
    public class_746 clientPlayer() {
        return clientPlayer;
    }
}
