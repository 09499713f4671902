package standin.host;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The connection between the host's client and its server, in one process. A payload sent one way
 * waits in a queue until the other side's next tick, then goes to the receiver registered for its
 * type there (a type with no receiver is dropped with a warning, as a real client or server ignores
 * it). Payloads are handed over as objects: their contents are already bytes the mod wrote. What
 * the game's own packets do on the other side (open a screen, update a block) waits in the same
 * queue, in order with the payloads, as a task.
 */
public final class HostNetwork {
    private static final Logger LOGGER = LogManager.getLogger("HostNetwork");

    private static final Queue<Object> TO_SERVER = new ConcurrentLinkedQueue<>();
    private static final Queue<Object> TO_CLIENT = new ConcurrentLinkedQueue<>();

    private static volatile class_3222 player;
    private static volatile boolean connected;

    private HostNetwork() {
    }

    /**
     * Opens the connection of the one player; until then, and after disconnect, payloads are dropped.
     */
    public static void connect(class_3222 connectedPlayer) {
        TO_SERVER.clear();
        TO_CLIENT.clear();
        player = connectedPlayer;
        connected = true;
    }

    public static void disconnect() {
        connected = false;
        player = null;
        TO_SERVER.clear();
        TO_CLIENT.clear();
    }

    /**
     * ServerPlayNetworking.send: the type must be registered for the server-to-client direction.
     */
    public static void sendToClient(class_3222 target, class_8710 payload) {
        requireRegistered(PayloadTypeRegistry.playS2C(), payload);

        if (connected && target == player) {
            TO_CLIENT.add(payload);
        }
    }

    /**
     * ClientPlayNetworking.send: the type must be registered for the client-to-server direction.
     */
    public static void sendToServer(class_8710 payload) {
        requireRegistered(PayloadTypeRegistry.playC2S(), payload);

        if (connected) {
            TO_SERVER.add(payload);
        }
    }

    /**
     * A task for the client's next tick, after what was sent to it before.
     */
    public static void runOnClient(Runnable task) {
        if (connected) {
            TO_CLIENT.add(task);
        }
    }

    /**
     * A task for the server's next tick, after what was sent to it before.
     */
    public static void runOnServer(Runnable task) {
        if (connected) {
            TO_SERVER.add(task);
        }
    }

    private static void requireRegistered(PayloadTypeRegistry<?> registry, class_8710 payload) {
        if (registry.get(payload.method_56479()) == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " of " + payload.getClass().getName()
                    + " is not registered for " + registry);
        }
    }

    public static PacketSender serverSender(class_3222 target) {
        return payload -> ServerPlayNetworking.send(target, payload);
    }

    public static PacketSender clientSender() {
        return ClientPlayNetworking::send;
    }

    /**
     * Hands the payloads waiting for the server to their receivers, on the server thread.
     */
    public static void deliverToServer() {
        Object entry;

        while ((entry = TO_SERVER.poll()) != null) {
            if (entry instanceof Runnable task) {
                task.run();
                continue;
            }

            class_8710 payload = (class_8710) entry;
            ServerPlayNetworking.PlayPayloadHandler<class_8710> receiver = ServerPlayNetworking.getReceiver(typeOf(payload));

            if (receiver == null) {
                LOGGER.warn("No server receiver for payload type {}", payload.method_56479());
                continue;
            }

            class_3222 sender = player;
            receiver.receive(payload, new ServerPlayNetworking.Context() {
                @Override
                public class_3222 player() {
                    return sender;
                }
            });
        }
    }

    /**
     * Hands the payloads waiting for the client to their receivers, on the client thread.
     */
    public static void deliverToClient() {
        Object entry;

        while ((entry = TO_CLIENT.poll()) != null) {
            if (entry instanceof Runnable task) {
                task.run();
                continue;
            }

            class_8710 payload = (class_8710) entry;
            ClientPlayNetworking.PlayPayloadHandler<class_8710> receiver = ClientPlayNetworking.getReceiver(typeOf(payload));

            if (receiver == null) {
                LOGGER.warn("No client receiver for payload type {}", payload.method_56479());
                continue;
            }

            receiver.receive(payload, new ClientPlayNetworking.Context() {
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static class_8710.class_9154<class_8710> typeOf(class_8710 payload) {
        return (class_8710.class_9154<class_8710>) payload.method_56479();
    }
}
