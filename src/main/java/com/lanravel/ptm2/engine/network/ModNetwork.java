package com.lanravel.ptm2.engine.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.packets.sync.NBTNumberClientboundPacket;
import com.lanravel.ptm2.packets.sync.NBTTextClientboundPacket;
import com.lanravel.ptm2.platform.PlatformNetworkPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The mod's one network channel. Every packet is a ServerSideHandler or ClientSideHandler written
 * as JSON, {"type": its class, "value": its fields}, in the same form DataEngine gives a
 * GenericHolder, and travels as the bytes of a PlatformNetworkPayload. The receiving side reads
 * the class back, accepts it only when it is a handler of its own direction, and calls handle.
 */
public class ModNetwork {
    /**
     * The id of the payload type every packet travels as.
     */
    public static final class_2960 NETWORK1 = PTM.asResource("network1");

    private static boolean payloadsRegistered;

    private ModNetwork() {
    }

    /**
     * Registers the payload in both directions and the server's receiver. Called once, from
     * EventEngine.init, on the client and on a dedicated server.
     */
    public static synchronized void initialize() {
        registerPayloads();
        ServerPlayNetworking.registerGlobalReceiver(PlatformNetworkPayload.TYPE, (payload, context) -> {
            ServerSideHandler packet = decode(payload, ServerSideHandler.class);
            if (packet != null) {
                try {
                    packet.handle(context.player());
                } catch (RuntimeException e) {
                    PTMLogger.error("PTM ModNetwork: " + packet.getClass().getSimpleName() + " failed on the server");
                    PTMLogger.error(e);
                }
            }
        });
    }

    /**
     * Registers the client's receiver; the payload types are registered here too, for a client that
     * joins another process's server.
     */
    @Environment(EnvType.CLIENT)
    public static synchronized void initializeClient() {
        registerPayloads();
        ClientPlayNetworking.registerGlobalReceiver(PlatformNetworkPayload.TYPE, (payload, context) -> {
            ClientSideHandler packet = decode(payload, ClientSideHandler.class);
            if (packet != null) {
                try {
                    packet.handle();
                } catch (RuntimeException e) {
                    PTMLogger.error("PTM ModNetwork: " + packet.getClass().getSimpleName() + " failed on the client");
                    PTMLogger.error(e);
                }
            }
        });
    }

    private static void registerPayloads() {
        if (payloadsRegistered) {
            return;
        }
        payloadsRegistered = true;
        PayloadTypeRegistry.playC2S().register(PlatformNetworkPayload.TYPE, PlatformNetworkPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PlatformNetworkPayload.TYPE, PlatformNetworkPayload.CODEC);
    }

    // sending

    /**
     * Called on the client only; the server is the client's own.
     */
    public static void sendToServer(ServerSideHandler packet) {
        ClientPlayNetworking.send(encode(packet));
    }

    public static void sendToClient(class_3222 player, ClientSideHandler packet) {
        ServerPlayNetworking.send(player, encode(packet));
    }

    /**
     * To the players that track the entity; with andSelf, also to the entity when it is a player.
     */
    public static void sendPacketToTrackingEntity(class_1297 entity, ClientSideHandler packet, boolean andSelf) {
        if (!(entity.method_37908() instanceof class_3218)) {
            return;
        }
        PlatformNetworkPayload payload = encode(packet);
        for (class_3222 player : PlayerLookup.tracking(entity)) {
            ServerPlayNetworking.send(player, payload);
        }
        if (andSelf && entity instanceof class_3222 self) {
            ServerPlayNetworking.send(self, payload);
        }
    }

    /**
     * Mirrors a number the server stored in the player's data to that player's client.
     */
    public static void syncWithClient(String name, double value, class_3222 player) {
        sendToClient(player, new NBTNumberClientboundPacket(name, value));
    }

    /**
     * Mirrors a text the server stored in the player's data to that player's client.
     */
    public static void syncWithClient(String name, String value, class_3222 player) {
        sendToClient(player, new NBTTextClientboundPacket(name, value));
    }

    // encoding

    private static PlatformNetworkPayload encode(Object packet) {
        JsonObject json = new JsonObject();
        json.addProperty("type", packet.getClass().getName());
        json.add("value", DataEngine.GSON.toJsonTree(packet));
        return new PlatformNetworkPayload(DataEngine.GSON.toJson(json).getBytes(Constants.CHARSET));
    }

    /**
     * The packet in the payload, or null when it cannot be read or is not of the expected kind.
     */
    private static <H> H decode(PlatformNetworkPayload payload, Class<H> kind) {
        String text = payload.buffer().toString(Constants.CHARSET);
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            String type = json.get("type").getAsString();
            Class<?> packetClass = Class.forName(type, false, ModNetwork.class.getClassLoader());
            if (!kind.isAssignableFrom(packetClass)) {
                PTMLogger.error("PTM ModNetwork: refused " + type + ", which is no " + kind.getSimpleName());
                return null;
            }
            JsonElement value = json.get("value");
            return kind.cast(DataEngine.GSON.fromJson(value, packetClass));
        } catch (ClassNotFoundException e) {
            PTMLogger.error("PTM ModNetwork: unknown packet " + e.getMessage());
        } catch (RuntimeException e) {
            PTMLogger.error("PTM ModNetwork: could not read a packet");
            PTMLogger.error(e);
        }
        return null;
    }
}
