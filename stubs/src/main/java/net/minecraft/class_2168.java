/*
 * Command context whose feedback reaches the output unless marked silent.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.command.ServerCommandSource (class_2168). Only what the mod calls.
 * Who runs a command, where, at which permission level, and where its feedback goes.
 */
public class class_2168 {
    private final class_2165 output;
    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final net.minecraft.server.MinecraftServer server;
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name,
                      class_2561 displayName, net.minecraft.server.MinecraftServer server, class_1297 entity) {
        this(output, pos, rot, world, level, name, displayName, server, entity, false);
    }

    private class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name,
                       class_2561 displayName, net.minecraft.server.MinecraftServer server, class_1297 entity, boolean silent) {
        this.output = output;
        this.position = pos;
        this.rotation = rot;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public class_2168 method_9217() {
        return this.silent ? this : new class_2168(this.output, this.position, this.rotation, this.world, this.level,
                this.name, this.displayName, this.server, this.entity, true);
    }

    public void method_45068(class_2561 message) {
        // Only the silent flag is checked, unlike Minecraft, which also sends nothing when the
        // output's shouldReceiveFeedback is false.
        if (!this.silent) {
            this.output.method_43496(message);
        }
    }
}
