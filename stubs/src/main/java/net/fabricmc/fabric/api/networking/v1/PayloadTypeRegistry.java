package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Stand-in for Fabric API (fabric-networking-api-v1): networking.v1.PayloadTypeRegistry. Each
 * direction of the play phase has its own registry of payload types and their codecs; a payload can
 * only be sent in a direction where its type is registered.
 *
 * @param <B> the buffer the codecs read and write
 */
public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play C2S");
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play S2C");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry(String name) {
        this.name = name;
    }

    /**
     * Payloads the client sends to the server.
     */
    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /**
     * Payloads the server sends to the client.
     */
    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (id == null || codec == null) {
            throw new NullPointerException("Payload id and codec are required");
        }

        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException("Payload type " + id + " is already registered for " + name);
        }
    }

    /**
     * Stand-in: the codec of a registered type, null when the type is not registered here.
     */
    public class_9139<? super B, ?> get(class_8710.class_9154<?> id) {
        return codecs.get(id);
    }

    @Override
    public String toString() {
        return name;
    }
}
