package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for Minecraft 1.21.1: server.world.ServerWorld (class_3218). Only what the mod calls.
 * The level a server runs. Made by the host with its server and the level's key; each tick
 * advances the time, runs the due scheduled block ticks and some random ticks, the block entity
 * tickers, and the entities.
 */
public class class_3218 extends class_1937 implements class_5425 {
    private static final int RANDOM_TICKS_PER_SECTION = 3;
    private final net.minecraft.server.MinecraftServer server;
    private final class_3485 structureTemplateManager = new class_3485();

    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> registryKey) {
        super(registryKey, false);
        this.server = server;
    }

    @Override
    public net.minecraft.server.MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickTime();
        runBlockTicks();
        runRandomTicks(RANDOM_TICKS_PER_SECTION);
        method_18471();
        tickEntities();
    }

    /**
     * The players of the level hear that the state at pos changed, with the update packet of the
     * block entity there, if it gives one (method_38235).
     */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        List<class_3222> players = method_18456();
        if (players.isEmpty()) {
            return;
        }
        class_2586 blockEntity = method_8321(pos);
        class_2596<class_2602> packet = blockEntity == null ? null : blockEntity.method_38235();
        for (class_3222 player : players) {
            if (player.field_13987 != null) {
                player.field_13987.client.blockUpdate(player, pos.method_10062(), newState);
                if (packet != null) {
                    player.field_13987.method_14364(packet);
                }
            }
        }
    }

    public class_6756<class_2248> method_14196() {
        return method_8397();
    }

    public class_3485 method_14183() {
        return structureTemplateManager;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entityList()) {
            if (java.util.Objects.equals(uuid, entity.method_5667())) {
                return entity;
            }
        }
        return null;
    }

    public Iterable<class_1297> method_27909() {
        return entityList();
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    public void method_18213(class_3222 player) {
        method_8649(player);
    }

    /** Particles are shown to no one here; the count of players reached is 0. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX,
                                                  double deltaY, double deltaZ, double speed) {
        return 0;
    }

    /** The stand-in's levels start empty, not as a flat world. */
    public boolean method_28125() {
        return false;
    }

    public void method_29199(long timeOfDay) {
        setTimeOfDay(timeOfDay);
    }
}
