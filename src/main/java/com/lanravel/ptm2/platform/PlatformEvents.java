/*
 * Connects the mod's handlers to Fabric event callbacks, so the other event classes never register
 * with Fabric themselves. initialize covers the logical server: ticks, lifecycle, worlds, chunks,
 * connections, entity tracking and block breaking or clicking. Each hook forwards to the matching
 * handler in the events package. initializeClient covers client ticks, connection, chunks, the HUD
 * and world rendering. clientTick also polls raw mouse and escape-key state from GLFW and turns it
 * into press events, using four static flags that hold the previous tick's state. Each setup
 * method should run once, because a second call would register every listener again.
 */
package com.lanravel.ptm2.platform;

import com.lanravel.ptm2.client.map.engine.MapMapper;
import com.lanravel.ptm2.client.map.engine.MapProcessor;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockItem;
import com.lanravel.ptm2.core.beziers.BezierBlockOutline;
import com.lanravel.ptm2.core.init.ModKeys;
import com.lanravel.ptm2.engine.bezier.block_entity.behaviour.EdgeInteractionHandler;
import com.lanravel.ptm2.engine.bezier.essentials.CurvedBezierInteraction;
import com.lanravel.ptm2.events.BlockEvents;
import com.lanravel.ptm2.events.ClientEvents;
import com.lanravel.ptm2.events.CommonEvents;
import com.lanravel.ptm2.events.ControllerEvents;
import com.lanravel.ptm2.events.InputEvents;
import com.lanravel.ptm2.events.PlayerEvents;
import com.lanravel.ptm2.events.RenderEvents;
import com.lanravel.ptm2.events.WorldEvents;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPointConnectionsRender;
import com.lanravel.ptm2.objects.entities.builder.BuilderGPT;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.lwjgl.glfw.GLFW;

public class PlatformEvents {
    /**
     * States seen on the previous client tick, compared with the current poll to catch the moment
     * an input goes down. They all start false, so an input already held on the first tick counts
     * as a fresh press.
     */
    private static boolean rightMouse, middleMouse, leftMouse, escape;

    private PlatformEvents() {
    }

    /**
     * Within each callback the handlers run in the order written here, so the server-wide handler
     * always runs before per-player or per-world work.
     */
    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            CommonEvents.onServerTick(server);
            // After the server-wide handler, each element of the list fetched from the server goes
            // to PlayerEvents.playerTick, once per server tick.
            server.method_3760().method_14571().forEach(PlayerEvents::playerTick);
        });
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            CommonEvents.onServerWorldTick(level);
            WorldEvents.onWorldTick(level);
        });
        ServerChunkEvents.CHUNK_LOAD.register((level, chunk) -> WorldEvents.onChunkLoad(level, chunk));
        ServerLifecycleEvents.SERVER_STARTING.register(WorldEvents::onServerStarting);
        ServerLifecycleEvents.SERVER_STOPPING.register(WorldEvents::onServerStopping);
        ServerLifecycleEvents.SERVER_STOPPED.register(WorldEvents::onServerStopped);
        ServerWorldEvents.LOAD.register((server, level) -> WorldEvents.onLoadWorld(level));
        ServerWorldEvents.UNLOAD.register((server, level) -> WorldEvents.onUnloadWorld(level));
        // The player from the connection handler reaches PlayerEvents before WorldEvents, so world
        // login logic can rely on the player setup done first.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            PlayerEvents.playerLoggedIn(handler.field_14140);
            WorldEvents.onPlayerLogin(handler.field_14140);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> PlayerEvents.onPlayerLoggedOut(handler.field_14140));
        // Fabric supplies (entity, player), while onStartTracking takes the player first, so the
        // arguments are swapped here.
        EntityTrackingEvents.START_TRACKING.register((entity, player) -> PlayerEvents.onStartTracking(player, entity));
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> WorldEvents.onEntityJoinWorld(world, entity));
        // Fabric cancels the break when BEFORE returns false. Negating means onBlockBroken
        // returning true stops the break.
        PlayerBlockBreakEvents.BEFORE.register((level, player, blockPos, blockState, blockEntity) -> !BlockEvents.onBlockBroken(level, blockPos, blockState, player));
        PlayerBlockBreakEvents.AFTER.register((level, player, blockPos, blockState, blockEntity) -> {
            BuilderGPT.Events.onBreak(blockPos);
        });
        // When level.method_8608() holds, the curved-bezier click handler gets the first chance
        // and ends the callback with field_5812 if it claims the click. Otherwise the extender
        // packet is tried, and any result other than field_5811 is returned. If neither claims it,
        // or method_8608() is false, EdgeInteractionHandler decides the result.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (level.method_8608() && CurvedBezierInteraction.onClickInput(true, false)) {
                return class_1269.field_5812;
            } else if (level.method_8608()) {
                class_1269 result = BezierBaseBlockItem.sendExtenderPacket(level, hit.method_17777(), player.method_5998(hand), hand);
                if (result != class_1269.field_5811) {
                    return result;
                }
            }
            return EdgeInteractionHandler.onBlockActivated(level, hit.method_17777(), player, hand);
        });
        // Same first check as the use callback but with the click flags swapped to (false, true).
        // It returns field_5812 when claimed and field_5811 otherwise, so other listeners still
        // get the attack.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> level.method_8608() && CurvedBezierInteraction.onClickInput(false, true) ? class_1269.field_5812 : class_1269.field_5811);
    }

    public static void initializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> clientTick());
        // The join handler runs first, then world loading, which only happens when
        // client.field_1687 is set. The disconnect hook mirrors this with leave, then unload.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            ClientEvents.onJoin();

            if (client.field_1687 != null) {
                WorldEvents.onLoadWorld(client.field_1687);
            }
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ClientEvents.onLeave();

            if (client.field_1687 != null) {
                WorldEvents.onUnloadWorld(client.field_1687);
            }
        });
        ClientChunkEvents.CHUNK_LOAD.register((level, chunk) -> MapMapper.onChunkLoad(chunk));
        ClientChunkEvents.CHUNK_UNLOAD.register((level, chunk) -> MapMapper.onChunkUnload(chunk));
        // All three draw into the same graphics object in this order, and partialTick is not used.
        HudRenderCallback.EVENT.register((graphics, partialTick) -> {
            MapProcessor.onRenderGui(graphics);
            ClientEvents.onRenderGui(graphics);
            RenderEvents.renderGameOverlay(graphics);
        });
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // Both renderers need the matrix stack, so the pass is skipped entirely when the
            // context has none.
            if (context.matrixStack() != null) {
                ClientEvents.onRenderWorld(context.matrixStack());
                TrafficPointConnectionsRender.render(context.matrixStack());
            }
        });
        // Passes the float that the context's tick counter gives for method_60637(false).
        WorldRenderEvents.END.register(context -> RenderEvents.onRenderLevel(context.tickCounter().method_60637(false)));
        // Returning true keeps the vanilla outline; false when a custom selection was drawn
        WorldRenderEvents.BLOCK_OUTLINE.register((context, hitResult) -> {
            // Reads the client's current hit target instead of the callback's hitResult. Any
            // target that is not a class_3965 keeps the default outline.
            class_239 target = class_310.method_1551().field_1765;

            if (!(target instanceof class_3965)) {
                return true;
            }

            class_3965 hit = (class_3965) target;

            // With no vertex consumers nothing custom can be drawn, so the default outline stays.
            if (context.consumers() == null) {
                return true;
            }

            // drawCustomBlockSelection returns true when it drew, which this negates into false to
            // suppress the default outline.
            return !BezierBlockOutline.drawCustomBlockSelection(hit, context.consumers(), context.camera(), context.matrixStack());
        });
    }

    /**
     * Runs at the end of every client tick: client handlers first, then key listeners, then the
     * controller, then edge detection on raw input.
     */
    private static void clientTick() {
        class_310 client = class_310.method_1551();

        ClientEvents.onTick();
        ModKeys.KeyEventListener.onClientTick();

        // The controller tick needs a player, so it is skipped while field_1724 is null, for
        // example before joining a world.
        if (client.field_1724 != null) {
            ControllerEvents.onPlayerTick(client.field_1724);
        }

        long window = client.method_22683().method_4490();

        // GLFW reports 1 for every tick an input is held, so these flags stay true throughout a
        // hold rather than only on the first tick.
        boolean rightMouse2 = GLFW.glfwGetMouseButton(window, 1) == 1;
        boolean middleMouse2 = GLFW.glfwGetMouseButton(window, 2) == 1;
        boolean leftMouse2 = GLFW.glfwGetMouseButton(window, 0) == 1;
        boolean escape2 = GLFW.glfwGetKey(window, 256) == 1;

        // Only fire on the transition from released to pressed
        if (rightMouse2 && !rightMouse) {
            // Only a press (action 1) is sent; releases produce no event.
            InputEvents.onMouseInput(1, 1);
        }

        if (middleMouse2 && !middleMouse) {
            InputEvents.onMouseInput(2, 1);
        }

        if (leftMouse2 && !leftMouse) {
            InputEvents.onMouseInput(0, 1);
        }

        if (escape2 && !escape) {
            InputEvents.onKeyInput(256, 1);
        }

        // Saving the current states makes them the previous states next tick. Holding the left
        // button for three ticks fires onMouseInput(0, 1) only on the first.
        rightMouse = rightMouse2;
        middleMouse = middleMouse2;
        leftMouse = leftMouse2;
        escape = escape2;
    }
}
