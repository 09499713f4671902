package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.client.map.engine.MapLayerType;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.sound.SoundVolumeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.packets.sync.EntityDefuseClientboundPacket;
import com.lanravel.ptm2.packets.sync.TeleportServerboundPacket;
import com.lanravel.ptm2.platform.PersistentDataHolder;
import com.lanravel.ptm2.platform.PlatformEntitySpawn;
import com.lanravel.ptm2.platform.PlatformReach;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_5250;
import net.minecraft.class_6880;

/**
 * Entity and player helpers. Searches take a point and a range and look in the box reaching the
 * range from the point on each axis.
 */
public class PTMEntity {
    private PTMEntity() {}

    // ───────────── Position and rotation ─────────────

    public static double getX(class_1297 entity) {
        return entity.method_23317();
    }

    public static double getY(class_1297 entity) {
        return entity.method_23318();
    }

    public static double getZ(class_1297 entity) {
        return entity.method_23321();
    }

    public static int getbX(class_1297 entity) {
        return entity.method_31477();
    }

    public static int getbY(class_1297 entity) {
        return entity.method_31478();
    }

    public static int getbZ(class_1297 entity) {
        return entity.method_31479();
    }

    public static class_2338 blockPosition(class_1297 entity) {
        return entity.method_24515();
    }

    public static void setLocation(double x, double y, double z, class_1297 entity) {
        entity.method_5814(x, y, z);
    }

    /**
     * The yaw as the entity holds it, not wrapped, so it may lie outside 0..360.
     */
    public static double getYaw(class_1297 entity) {
        return entity.method_36454();
    }

    /**
     * The yaw rounded to the nearest multiple of 45 and wrapped into 0..315, e.g. 100 gives 90 and
     * -30 gives 315.
     */
    public static double getYaw45(class_1297 entity) {
        return round45(getYaw(entity));
    }

    /**
     * Sets the yaw, including the last tick's yaw so the turn is not drawn as a swing, and for
     * living entities the head and body yaw.
     */
    public static void setYaw(double yaw, class_1297 entity) {
        float value = (float) yaw;
        entity.method_36456(value);
        entity.field_5982 = value;
        if (entity instanceof class_1309) {
            entity.method_5847(value);
            entity.method_5636(value);
        }
    }

    public static void setYaw45(double yaw, class_1297 entity) {
        setYaw(round45(yaw), entity);
    }

    /**
     * Whether the wrapped yaw lies in min..max, both inclusive. The range may reach below 0 or past
     * 360: -20..20 holds 350, and 338..382 holds 10.
     */
    public static boolean isYawBetween(double min, double max, class_1297 entity) {
        double yaw = wrap(getYaw(entity));
        for (double candidate : new double[]{yaw - 360, yaw, yaw + 360}) {
            if (candidate >= min && candidate <= max) return true;
        }
        return false;
    }

    public static class_2350 getDirection(class_1297 entity) {
        return entity.method_5735();
    }

    private static double wrap(double yaw) {
        double wrapped = yaw % 360;
        return wrapped < 0 ? wrapped + 360 : wrapped;
    }

    private static double round45(double yaw) {
        return wrap(Math.round(yaw / 45.0) * 45.0);
    }

    // ───────────── State ─────────────

    public static boolean isRiding(class_1297 entity) {
        return entity.method_5765();
    }

    public static boolean isBeingRidden(class_1297 entity) {
        return entity.method_5782();
    }

    public static boolean isInWater(class_1297 entity) {
        return entity.method_5799();
    }

    public static boolean isUnderWater(class_1297 entity) {
        return entity.method_5869();
    }

    public static boolean isOnFire(class_1297 entity) {
        return entity.method_5809();
    }

    public static void setOnFire(int seconds, class_1297 entity) {
        entity.method_5639(seconds);
    }

    public static void extinguish(class_1297 entity) {
        entity.method_5646();
    }

    public static boolean isSneaking(class_1297 entity) {
        return entity.method_5715();
    }

    /**
     * Moved sideways since the last tick, by its velocity or by being placed elsewhere.
     */
    public static boolean hasXZMotion(class_1297 entity) {
        return entity.method_18798().method_37268() > 0
                || entity.method_23317() != entity.field_6014
                || entity.method_23321() != entity.field_5969;
    }

    /**
     * Operators: permission level 2, the level that allows cheat commands.
     */
    public static boolean isOp(class_1297 entity) {
        return entity.method_5687(2);
    }

    public static boolean isInCreativeMode(class_1657 player) {
        return player.method_7337();
    }

    public static boolean isInSurvivalMode(class_1657 player) {
        return !player.method_7337() && !player.method_7325();
    }

    /**
     * The one who steers what the entity rides: for a vehicle the passenger in the driver's seat,
     * for anything else its controlling passenger.
     */
    public static boolean isDriver(class_1297 entity) {
        class_1297 ridden = entity.method_5854();
        if (ridden instanceof Vehicle vehicle) {
            return vehicle.driver() == entity;
        }
        return ridden != null && ridden.method_5642() == entity;
    }

    public static String getName(class_1297 entity) {
        return entity.method_5477().getString();
    }

    public static void addTag(String tag, class_1297 entity) {
        entity.method_5780(tag);
    }

    /**
     * Whether the entity carries the tag, as given by addTag.
     */
    public static boolean type(String tag, class_1297 entity) {
        return entity.method_5752().contains(tag);
    }

    /**
     * UNDERGROUND when the entity is more than six blocks under the world surface at its column,
     * the depth from which the map records the underground layer; SURFACE otherwise.
     */
    public static MapLayerType getMapLayerType(class_1297 entity) {
        int surface = entity.method_37908().method_8624(class_2902.class_2903.field_13197, entity.method_31477(), entity.method_31479());
        return entity.method_31478() < surface - 6 ? MapLayerType.UNDERGROUND : MapLayerType.SURFACE;
    }

    /**
     * The block the entity looks at within a player's reach. When it looks at nothing, the block
     * at the end of the reach, usually air.
     */
    public static class_2338 targetingBlockPos(class_1297 entity) {
        double reach = entity instanceof class_1657 player ? PlatformReach.block(player) : 4.5D;
        class_239 hit = entity.method_5745(reach, 0.0F, false);
        if (hit instanceof class_3965 blockHit) {
            return blockHit.method_17777();
        }
        return class_2338.method_49638(hit.method_17784());
    }

    // ───────────── Items ─────────────

    /**
     * The item in the main hand, air when the hand is empty or the entity has no hands.
     */
    public static class_1792 itemInHand(class_1297 entity) {
        return mainHand(entity).method_7909();
    }

    public static boolean itemInMainHand(class_1792 item, class_1297 entity) {
        return mainHand(entity).method_31574(item);
    }

    public static boolean itemInMainHand(class_2248 block, class_1297 entity) {
        return itemInMainHand(block.method_8389(), entity);
    }

    public static boolean itemInOffHand(class_1792 item, class_1297 entity) {
        return entity instanceof class_1309 living && living.method_6079().method_31574(item);
    }

    public static void setItemInMainHand(class_1792 item, class_1297 entity) {
        if (entity instanceof class_1309 living) {
            living.method_6122(class_1268.field_5808, new class_1799(item));
        }
    }

    /**
     * One of the item goes into the inventory, or is dropped at the player's feet when it is full.
     */
    public static void giveItem(class_1792 item, class_1657 player) {
        class_1799 stack = new class_1799(item);
        if (!player.method_7270(stack)) {
            player.method_7328(stack, false);
        }
    }

    /**
     * Uses up one of the item in the main hand; players in creative mode keep it.
     */
    public static void consume(class_1657 player) {
        if (!player.method_7337()) {
            player.method_6047().method_7934(1);
        }
    }

    private static class_1799 mainHand(class_1297 entity) {
        return entity instanceof class_1309 living ? living.method_6047() : class_1799.field_8037;
    }

    // ───────────── Data ─────────────

    /**
     * The entity's persistent data: its own when it keeps one, otherwise the shared table of
     * PersistentDataHolder keyed by the entity. The table lives as long as the entity object, on
     * each side separately, and is not written to the entity's save.
     */
    private static class_2487 data(class_1297 entity) {
        if (entity instanceof PersistentDataHolder holder) return holder.getPersistentData();
        return PersistentDataHolder.PERSISTENT_DATA.computeIfAbsent(entity, key -> new class_2487());
    }

    public static double getNumberNBT(String key, class_1297 entity) {
        return data(entity).method_10574(key);
    }

    public static void setNumberNBT(String key, double value, class_1297 entity) {
        data(entity).method_10549(key, value);
    }

    public static String getTextNBT(String key, class_1297 entity) {
        return data(entity).method_10558(key);
    }

    public static void setTextNBT(String key, String value, class_1297 entity) {
        data(entity).method_10582(key, value);
    }

    public static boolean getLogicNBT(String key, class_1297 entity) {
        return data(entity).method_10577(key);
    }

    public static void setLogicNBT(String key, boolean value, class_1297 entity) {
        data(entity).method_10556(key, value);
    }

    // ───────────── Messages ─────────────

    /**
     * Shows the text to the player, in the chat or, with actionBar, above the hotbar. Entities
     * other than players get nothing.
     */
    public static void sendMessange(String text, class_124 formatting, class_1297 entity, boolean actionBar) {
        if (entity instanceof class_1657 player) {
            class_5250 message = class_2561.method_43470(text);
            if (formatting != null) message = message.method_27692(formatting);
            player.method_7353(message, actionBar);
        }
    }

    /**
     * As sendMessange, with the text looked up by its translation key.
     */
    public static void sendLocalMessange(String key, class_124 formatting, class_1297 entity, boolean actionBar) {
        sendMessange(Translation.get(key), formatting, entity, actionBar);
    }

    public static void sendLocalMessange(String key, class_1297 entity, boolean actionBar) {
        sendLocalMessange(key, null, entity, actionBar);
    }

    /**
     * Runs the command on the server at the entity's position, as PTMWorld.executeCommand does.
     */
    public static void executeCommand(String command, class_1297 entity) {
        PTMWorld.executeCommand(command, entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    /**
     * Asks the server to move the player to the middle of the block column; the server puts it on
     * the surface there.
     */
    public static void teleportTo(int x, int z, class_1297 entity) {
        ModNetwork.sendToServer(new TeleportServerboundPacket(x + 0.5, z + 0.5, entity.method_36454(), entity.method_36455()));
    }

    // ───────────── Searching ─────────────

    private static class_238 area(double range, double x, double y, double z) {
        return new class_238(x - range, y - range, z - range, x + range, y + range, z + range);
    }

    /**
     * All entities of the class whose boxes reach into the search area.
     */
    public static List<class_1297> getAll(Class<? extends class_1297> type, double range, class_1936 level, double x, double y, double z) {
        return new ArrayList<>(level.method_8390(type, area(range, x, y, z), entity -> true));
    }

    /**
     * As getAll, nearest to the point first.
     */
    public static List<class_1297> getAllSorted(Class<? extends class_1297> type, double range, class_1936 level, double x, double y, double z) {
        List<class_1297> entities = getAll(type, range, level, x, y, z);
        entities.sort(Comparator.comparingDouble(entity -> entity.method_5649(x, y, z)));
        return entities;
    }

    public static int count(Class<? extends class_1297> type, double range, class_1936 level, double x, double y, double z) {
        return getAll(type, range, level, x, y, z).size();
    }

    public static boolean exists(Class<? extends class_1297> type, double range, class_1936 level, double x, double y, double z) {
        return !getAll(type, range, level, x, y, z).isEmpty();
    }

    /**
     * The entity of the class nearest to the point within range, or null.
     */
    public static class_1297 getNearest(Class<? extends class_1297> type, double range, class_1936 level, double x, double y, double z) {
        return nearest(getAll(type, range, level, x, y, z), x, y, z);
    }

    /**
     * As getNearest, but only entities reaching into the block layer at y count, so one standing a
     * floor higher or lower is not found.
     */
    public static class_1297 getNearestLeveled(Class<? extends class_1297> type, double range, class_1936 level, double x, double y, double z) {
        double layer = Math.floor(y);
        class_238 area = new class_238(x - range, layer, z - range, x + range, layer + 1, z + range);
        return nearest(new ArrayList<>(level.method_8390(type, area, entity -> true)), x, y, z);
    }

    private static class_1297 nearest(List<? extends class_1297> entities, double x, double y, double z) {
        class_1297 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (class_1297 entity : entities) {
            double distance = entity.method_5649(x, y, z);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    // ───────────── Vehicles ─────────────

    /**
     * Every section of the vehicle, main section first. A section that cannot be found is left out.
     */
    public static List<Vehicle> getFullVehicle(Vehicle vehicle) {
        Vehicle main = vehicle.getMainVehicle(vehicle);
        if (main == null) main = vehicle;
        List<Vehicle> sections = new ArrayList<>();
        for (int i = 0; i < main.totalSections; i++) {
            Vehicle section = main.getSection(i);
            // getSection falls back to the main section, which must not be listed twice.
            if (section != null && !sections.contains(section)) sections.add(section);
        }
        return sections;
    }

    /**
     * Vehicle sections within range of the vehicle's box that belong to other vehicles.
     */
    public static List<Vehicle> getDifferentVehicles(double range, Vehicle vehicle) {
        class_238 area = vehicle.method_5829().method_1014(range);
        return new ArrayList<>(vehicle.method_37908().method_8390(Vehicle.class, area, other -> !sameVehicle(other, vehicle)));
    }

    /**
     * Sections of one vehicle share the main section's UUID as mainUUID.
     */
    private static boolean sameVehicle(Vehicle a, Vehicle b) {
        if (a == b) return true;
        if (a.mainUUID != null && a.mainUUID.equals(b.mainUUID)) return true;
        return a.method_5667().equals(b.mainUUID) || b.method_5667().equals(a.mainUUID);
    }

    /**
     * Whether the listener rides the entity, or another section of the same vehicle.
     */
    private static boolean isInside(class_1297 listener, class_1297 entity) {
        class_1297 ridden = listener.method_5854();
        if (ridden == null) return false;
        if (ridden == entity) return true;
        return ridden instanceof Vehicle riddenVehicle && entity instanceof Vehicle vehicle && sameVehicle(riddenVehicle, vehicle);
    }

    // ───────────── Spawning and removing ─────────────

    /**
     * Spawns an entity of the type on the server, facing yaw and carrying the tags. Mobs are
     * finalised first, as natural spawns are. Nothing happens on the client.
     */
    public static void spawnEntity(class_1299<?> type, class_1937 level, double x, double y, double z, float yaw, String... tags) {
        if (!(level instanceof class_3218 serverLevel)) return;
        class_1297 entity = type.method_5883(serverLevel);
        if (entity == null) return;
        entity.method_5808(x, y, z, yaw, 0.0F);
        entity.method_5847(yaw);
        entity.method_5636(yaw);
        if (entity instanceof class_1308 mob) {
            PlatformEntitySpawn.finalizeSpawn(mob, serverLevel, serverLevel.method_8404(mob.method_24515()), class_3730.field_16459);
        }
        for (String tag : tags) {
            entity.method_5780(tag);
        }
        serverLevel.method_8649(entity);
    }

    public static <T extends Vehicle> T spawnVehicle(class_1299<?> type, class_1937 level, double x, double y, double z, float yaw) {
        return spawnVehicle(type, level, x, y, z, yaw, null);
    }

    /**
     * Spawns a vehicle on the server, facing yaw. setup, when given, runs on the new vehicle before
     * it enters the level. Returns the vehicle, or null on the client, for a type that is no
     * vehicle, or when the level refuses it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Vehicle> T spawnVehicle(class_1299<?> type, class_1937 level, double x, double y, double z, float yaw, Consumer<T> setup) {
        if (!(level instanceof class_3218 serverLevel)) return null;
        if (!(type.method_5883(serverLevel) instanceof Vehicle created)) return null;
        T vehicle = (T) created;
        vehicle.method_5808(x, y, z, yaw, 0.0F);
        vehicle.method_5847(yaw);
        vehicle.method_5636(yaw);
        if (setup != null) setup.accept(vehicle);
        return serverLevel.method_8649(vehicle) ? vehicle : null;
    }

    public static void despawn(class_1297 entity) {
        entity.method_31472();
    }

    /**
     * Removes the entity here and, from the server, on every client. The reason, when given, is
     * written to the debug log.
     */
    public static void syncedDespawn(String reason, class_1297 entity) {
        if (reason != null) {
            PTMLogger.debug(entity.getClass().getSimpleName() + " " + entity.method_5628() + " despawned: " + reason);
        }
        if (!entity.method_37908().method_8608()) {
            new EntityDefuseClientboundPacket(entity.method_5628(), reason).sendToAllClients();
        }
        EntityDefuseClientboundPacket.handle(entity, reason);
    }

    public static void kill(class_1297 entity) {
        entity.method_5768();
    }

    /**
     * With the world's fast load setting on, an entity that may be cleared is removed while the
     * server is in its first seconds, so entities saved with the world do not all come back at
     * once.
     */
    public static void fastLoadCheck(class_1297 entity, boolean clearable, int seconds) {
        if (!clearable || !(entity.method_37908() instanceof class_3218 serverLevel)) return;
        if (!PTM.DATA.get(serverLevel).FAST_LOAD) return;
        if (serverLevel.method_8503().method_3780() < seconds * 20) {
            syncedDespawn("Cleared on world load", entity);
        }
    }

    // ───────────── Sounds ─────────────

    /**
     * Entity sounds are sent by the server, to each player within the sound's range at its
     * volume; the client gets them from there, so on the client these calls do nothing.
     */
    public static void playSound(class_3414 sound, float volume, class_1297 entity) {
        playSound(sound, volume, 1.0F, entity);
    }

    public static void playSound(class_3414 sound, float volume, float pitch, class_1297 entity) {
        for (class_3222 player : listeners(sound, volume, entity)) {
            playSoundToPlayer(player, sound, entity.method_5634(), entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), volume, pitch);
        }
    }

    /**
     * Players riding the entity, or another section of its vehicle, hear the inside sound; the rest
     * within range hear the outside one.
     */
    public static void playSmartSound(class_3414 inside, class_3414 outside, float volume, float pitch, class_1297 entity) {
        float range = Math.max(inside.method_43044(volume), outside.method_43044(volume));
        for (class_3222 player : listeners(range, entity)) {
            class_3414 sound = isInside(player, entity) ? inside : outside;
            playSoundToPlayer(player, sound, entity.method_5634(), entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), volume, pitch);
        }
    }

    /**
     * Only the players riding the entity, or another section of its vehicle, hear the sound.
     */
    public static void playSoundForEntity(class_3414 sound, float volume, class_1297 entity) {
        for (class_3222 player : listeners(sound, volume, entity)) {
            if (isInside(player, entity)) {
                playSoundToPlayer(player, sound, entity.method_5634(), entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), volume, 1.0F);
            }
        }
    }

    private static List<class_3222> listeners(class_3414 sound, float volume, class_1297 entity) {
        return listeners(sound.method_43044(volume), entity);
    }

    private static List<class_3222> listeners(float range, class_1297 entity) {
        List<class_3222> players = new ArrayList<>();
        if (!(entity.method_37908() instanceof class_3218 serverLevel)) return players;
        // Squared distances avoid a square root per player.
        double rangeSq = range * range;
        for (class_3222 player : new ArrayList<>(serverLevel.method_18456())) {
            if (player.method_5649(entity.method_23317(), entity.method_23318(), entity.method_23321()) <= rangeSq) {
                players.add(player);
            }
        }
        return players;
    }

    public static void playSoundToPlayer(class_3222 player, class_3414 sound, double x, double y, double z, float volume) {
        playSoundToPlayer(player, sound, class_3419.field_15256, null, x, y, z, volume);
    }

    public static void playSoundToPlayer(class_3222 player, class_3414 sound, class_3419 channel, class_1297 emitter, double x, double y, double z, float volume) {
        playSoundToPlayer(player, sound, channel, emitter, x, y, z, volume, 1.0F);
    }

    /**
     * Sends the sound to this one player, at the volume scaled by the player's setting for the
     * sound's kind (SoundVolumeHelper). The emitter, which may be null, tells that kind.
     */
    public static void playSoundToPlayer(class_3222 player, class_3414 sound, class_3419 channel, class_1297 emitter, double x, double y, double z, float volume, float pitch) {
        float scaled = SoundVolumeHelper.scale(player, sound, channel, emitter, volume);
        long seed = player.method_37908().field_9229.method_43055();
        player.field_13987.method_14364(new class_2767(class_6880.method_40223(sound), channel, x, y, z, scaled, pitch, seed));
    }
}
