/*
 * Static helpers that let mod code act on a level without caring which side it runs on. Commands,
 * structures and time changes run only on a server level, and sounds go to nearby players on the
 * server or play locally on the client. The query methods read weather, time, sky access, game
 * rules and player counts. Most methods take the broad level interface and narrow it with
 * instanceof checks, returning silently or falling back to level data when the narrower type does
 * not match.
 */
package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.platform.PlatformServer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_241;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.server.MinecraftServer;

public class PTMWorld {
    private PTMWorld() {}

    /**
     * Builds a command source at (x, y, z) with an empty name and no entity and runs the command
     * text through the level's server; on any other level type the call does nothing and reports
     * nothing.
     */
    public static void executeCommand(String command, class_1936 level, double x, double y, double z) {
        if (level instanceof class_3218 serverLevel) {
            serverLevel.method_8503().method_3734().method_44252(new class_2168(
                    class_2165.field_17395,
                    new class_243(x, y, z), class_241.field_1340,
                    serverLevel,
                    4, "", class_2561.method_43470(""),
                    serverLevel.method_8503(), null
            ).method_9217(), command);
        }
    }

    public static void playSound(class_3414 modSound, class_3419 channel, class_1936 level, double x, double y, double z, float volume) {
        if (!(level instanceof class_1937 level1)) return;

        // On the server each player in range is sent the sound separately, while on the client it
        // is only played locally, so a client call is heard by the local player alone.
        if (!level1.method_8608()) {
            if (level1 instanceof class_3218 serverLevel) {
                float range = modSound.method_43044(volume);
                // Comparing squared distances avoids a square root: with a range of 16 the limit
                // is 256, so a player 15 blocks away (225) hears the sound and one 17 away (289)
                // does not.
                double rangeSq = range * range;

                // The player list is copied, so the loop works on a snapshot.
                for (class_3222 serverPlayer : new ArrayList<>(serverLevel.method_18456())) {
                    if (serverPlayer.method_5649(x, y, z) <= rangeSq) {
                        PTMEntity.playSoundToPlayer(serverPlayer, modSound, channel, null, x, y, z, volume);
                    }
                }
            }
        } else {
            PTMClientWorld.playLocalSound(modSound, channel, level1, x, y, z, volume);
        }
    }

    /**
     * This and the two playSoundB overloads are fixed-volume shortcuts that differ only in sound
     * channel.
     */
    public static void playSoundA(class_3414 modSound, class_1936 level, double x, double y, double z) {
        playSound(modSound, class_3419.field_15256, level, x, y, z, 1.0f);
    }

    public static void playSoundB(class_3414 modSound, class_1936 level, double x, double y, double z) {
        playSound(modSound, class_3419.field_15245, level, x, y, z, 1.0f);
    }

    /**
     * Uses the block's integer coordinates as the sound position.
     */
    public static void playSoundB(class_3414 modSound, class_1936 level, class_2338 pos) {
        playSound(modSound, class_3419.field_15245, level, pos.method_10263(), pos.method_10264(), pos.method_10260(), 1.0f);
    }

    public static void playSoundToOutsidePlayers(class_3414 sound, float volume, class_1297 entity) {
        playSoundToOutsidePlayers(sound, volume, 1.0f, entity);
    }

    /**
     * Sends the sound, at the entity's block position and with the given pitch, only to server
     * players found by the 16.0 search around that position who are not riding; the source entity
     * is passed along with each send.
     */
    public static void playSoundToOutsidePlayers(class_3414 sound, float volume, float pitch, class_1297 entity) {
        int x = PTMEntity.getbX(entity);
        int y = PTMEntity.getbY(entity);
        int z = PTMEntity.getbZ(entity);

        List<class_1297> players = PTMEntity.getAll(class_1657.class, 16.0, entity.method_37908(), x, y, z);

        for (class_1297 ent : players) {
            if (ent != null) {
                if (ent instanceof class_3222 serverPlayer) {
                    if (!PTMEntity.isRiding(ent)) {
                        PTMEntity.playSoundToPlayer(serverPlayer, sound, class_3419.field_15256, entity, x, y, z, volume, pitch);
                    }
                }
            }
        }
    }

    public static void placeStructure(String name, class_2470 rotation, class_1936 level, double x, double y, double z) {
        if (level instanceof class_3218 serverlevel) {
            // Looks up the template by the name resolved through PTM.asResource; an unknown name
            // places nothing and raises no error.
            class_3499 template = serverlevel.method_14183().method_15091(PTM.asResource(name));

            if (template != null) {
                // The casts to int truncate toward zero, so x = -0.5 lands on 0 rather than -1;
                // the same position is passed as both placement arguments.
                template.method_15172(serverlevel, new class_2338((int) x, (int) y, (int) z), new class_2338((int) x, (int) y, (int) z), new class_3492().method_15123(rotation).method_15125(class_2415.field_11302).method_15133(true), serverlevel.field_9229, 3);
            }
        }

    }

    /**
     * Only a server level can have its time set, and client calls are ignored.
     */
    public static void setTime(int time, class_1936 level) {
        if (level instanceof class_3218 serverLevel) {
            serverLevel.method_29199(time);
        }
    }

    public static int getTime(class_1936 level) {
        // The long time value is narrowed to int with a cast.
        return (int) level.method_30271();
    }

    public static boolean isRaining(class_1936 level) {
        // A full level answers directly, and any other accessor falls back to the stored level
        // properties.
        if (level instanceof class_1937 level1)
            return level1.method_8419();
        return level.method_8401().method_156();
    }

    public static boolean isThundering(class_1936 level) {
        if (level instanceof class_1937 level1) {
            return level1.method_8546();
        }
        return level.method_8401().method_203();
    }

    public static boolean isRainingOrThundering(class_1936 level) {
        return isThundering(level) || isRaining(level);
    }

    public static boolean isServer(class_1936 level) {
        return !level.method_8608();
    }

    public static boolean isClient(class_1297 entity) {
        return entity.method_37908().method_8608();
    }

    public static boolean isClient(class_1937 level) {
        return level.method_8608();
    }

    /**
     * True when any player entity lies in a box built from the point with sizes 1200, 16 and 1200;
     * the predicate accepts every match.
     */
    public static boolean isAnyPlayerNearbyLevel8(class_1936 level, double x, double y, double z) {
        class_238 searchBox = class_238.method_30048(new class_243(x, y, z), 1200.0, 16.0, 1200.0);
        return !level.method_8390(class_1657.class, searchBox, e -> true).isEmpty();
    }

    public static boolean isSnowy(class_1936 level, double x, double y, double z) {
        // Searches a cube of size 3 around the point for one specific block.
        return PTMBlock.doesBlockExistInCube(class_2246.field_10477, 3, level, x, y, z);
    }

    public static boolean canSeeSky(class_1937 level, double x, double y, double z) {
        return level.method_22348(new class_2338((int) x, (int) y, (int) z));
    }

    public static boolean canSeeSky(class_1937 level, class_2338 pos) {
        return level.method_22348(pos);
    }

    /**
     * Time from 12000 to 23400 inclusive, or 600 and below, counts as dark, so 13000 and 300 give
     * true while 6000 and 23500 give false.
     */
    public static boolean isDark(class_1936 level) {
        int t = getTime(level);
        if (t >= 12000 && t <= 23400) {
            return true;
        }
        return t <= 600;
    }

    public static boolean getGameRule(class_1936 level, class_1928.class_4313<class_1928.class_4310> gamerule) {
        return level.method_8401().method_146().method_8355(gamerule);
    }

    public static void setGameRule(class_1936 level, class_1928.class_4313<class_1928.class_4310> gamerule, boolean value) {
        if (level instanceof class_1937 world) {
            // Game rules are written only through a full level, and the level's server is passed
            // along with the new value.
            world.method_8450().method_20746(gamerule).method_20758(value, world.method_8503());
        }
    }

    /**
     * The count comes from the client's own view on the client side and from PlatformServer on the
     * server side; two or more gives true.
     */
    public static boolean multiplePlayersConnected(class_1936 level) {
        int c;
        if (level.method_8608()) {
            c = PTMClientWorld.onlinePlayerCount();
        } else {
            MinecraftServer server = PlatformServer.get();
            c = server.method_3788();
        }
        return c >= 2;
    }

    public static boolean anyPlayerOnSurvival(class_1936 level) {
        // Iterates a copy of the player list and stops at the first survival player, so an empty
        // list gives false.
        for (class_1657 player : new ArrayList<>(level.method_18456())) {
            if (PTMEntity.isInSurvivalMode(player)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDedicatedServer() {
        return getServer().method_3816();
    }

    public static MinecraftServer getServer() {
        return PlatformServer.get();
    }

    public static List<class_1657> getPlayers(class_1936 level) {
        // Returns a fresh ArrayList, so callers can change it without touching the level's own
        // list.
        return new ArrayList<>(level.method_18456());
    }

    public static boolean isSuperFlat(class_3218 level) {
        return level.method_28125();
    }

}
