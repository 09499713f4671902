package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft 1.21.1: client.network.PlayerListEntry (class_640). Only what the mod
 * calls: a player in the client's player list.
 */
public class class_640 {
    public class_640(GameProfile profile, boolean secureChatEnforced) {
    }
}
