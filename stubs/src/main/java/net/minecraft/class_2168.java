package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: server.command.ServerCommandSource (class_2168). Only what the mod calls.
 */
public class class_2168 {
    protected class_2168() {
    }
    public class_2168 method_9217() {
        return null;
    }
    public class_2168(class_2165 arg0, class_243 arg1, class_241 arg2, class_3218 arg3, int arg4, String arg5, class_2561 arg6, net.minecraft.server.MinecraftServer arg7, class_1297 arg8) {
    }
}
