package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_8710;

import standin.host.HostNetwork;

/**
 * Stand-in for Fabric API (fabric-networking-api-v1): client.networking.v1.ClientPlayNetworking.
 * Receivers of server payloads are called on the client thread, in the client tick after the
 * payload was sent. send hands a payload to the server, which receives it in its next tick.
 */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    /**
     * Returns false, and changes nothing, when a receiver is already registered for the type.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) {
        HostNetwork.sendToServer(payload);
    }

    /**
     * Stand-in: the receiver registered for a type, null if none is.
     */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> PlayPayloadHandler<T> getReceiver(class_8710.class_9154<T> type) {
        return (PlayPayloadHandler<T>) RECEIVERS.get(type);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
    }
}
