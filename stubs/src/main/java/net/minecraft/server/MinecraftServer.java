package net.minecraft.server;

import net.minecraft.*;

/**
 * Stand-in for Minecraft 1.21.1: server.MinecraftServer (MinecraftServer). Only what the mod calls.
 */
public class MinecraftServer {
    protected MinecraftServer() {
    }
    public class_2170 method_3734() {
        return null;
    }
    public Iterable method_3738() {
        return null;
    }
    public int method_3756() {
        return 0;
    }
    public class_3324 method_3760() {
        return null;
    }
    public boolean method_3816() {
        return false;
    }
    public class_3218 method_3847(class_5321 arg0) {
        return null;
    }
    public java.nio.file.Path method_27050(class_5218 arg0) {
        return null;
    }
    public class_5219 method_27728() {
        return null;
    }
    public long method_54834() {
        return 0L;
    }
}
