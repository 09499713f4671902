/*
 * Scales a sound's volume by one of the player's stored volume factors, picked by sorting the
 * sound into a category. The emitting entity is checked first, then the sound's registered
 * subfolder, then a "cs_" prefix on ptm2 ids. DEFAULT leaves the volume unchanged. The class keeps
 * no state.
 */
package com.lanravel.ptm2.engine.sound;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.PlayerSavedData;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.pedestrian.Person;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Scales sound volumes by the player's per-category volume settings.
 */
public class SoundVolumeHelper {

    private SoundVolumeHelper() {}

    private enum Category { AMBIENCE, PEDESTRIAN, TRAFFIC, TRANSPORT, DEFAULT }

    public static float scale(class_1657 player,
                              class_3414 baseSound,
                              class_3419 source,
                              class_1297 emitter,
                              float volumeBefore) {
        // A null player or sound returns the input volume unchanged, before any player data is
        // read.
        if (player == null || baseSound == null) return volumeBefore;
        PlayerSavedData data = PTM.PLAYER_DATA.get(player);
        final double factor;
        switch (category(baseSound, source, emitter)) {
            case AMBIENCE -> factor = data.AMBIENCE_VOLUME;
            case PEDESTRIAN -> factor = data.PEDESTRIAN_VOLUME;
            case TRAFFIC -> factor = data.TRAFFIC_VOLUME;
            case TRANSPORT -> factor = data.TRANSPORT_VOLUME;
            default -> factor = 1.0;
        }
        // For example, a volume of 0.8 with TRAFFIC_VOLUME 0.5 gives 0.4.
        return (float)(volumeBefore * factor);
    }

    /**
     * The order of the checks decides the result: a Pedestrian emitting a sound from the "traffic"
     * folder is still PEDESTRIAN. A Vehicle whose type is in neither list falls through to the
     * subfolder check.
     */
    private static Category category(class_3414 baseSound, class_3419 source, class_1297 emitter) {
        // Hard pedestrian by entity
        if (emitter instanceof Pedestrian || emitter instanceof Person) return Category.PEDESTRIAN;

        // Vehicle by entity type
        if (emitter instanceof Vehicle v) {
            if (isTransport(v.vehicleType)) return Category.TRANSPORT;
            if (isTraffic(v.vehicleType)) return Category.TRAFFIC;
        }

        // Try by subfolder mapping (registry)
        String sub = ModSounds.getSubFolder(baseSound).orElse("");
        if (!sub.isEmpty()) {
            String root = sub;
            // Only the first path segment counts, so "tram/bell" gives "tram", which maps to
            // TRANSPORT.
            if (root.contains("/")) root = root.substring(0, root.indexOf('/'));
            if (root.equals("ambience")) return Category.AMBIENCE;
            if (root.equals("traffic")) return Category.TRAFFIC;
            if (isTransportFolder(root)) return Category.TRANSPORT;
            if (isTrafficFolder(root)) return Category.TRAFFIC;
        }

        // Fallback by namespace/path prefixes
        class_2960 id = baseSound.method_14833();
        // Calling equals on the literal keeps a null namespace from throwing.
        if (id != null && "ptm2".equals(id.method_12836())) {
            String p = id.method_12832();
            if (p.startsWith("cs_")) return Category.AMBIENCE;
        }

        // Pedestrian sounds are covered by entity instances above. Leave DEFAULT for others.
        return Category.DEFAULT;
    }

    /**
     * Vehicle types outside both this list and isTraffic get no category from the entity.
     */
    private static boolean isTransport(VehicleTypes t) {
        return t == VehicleTypes.BUS
                || t == VehicleTypes.TROLLEYBUS
                || t == VehicleTypes.TRAM
                || t == VehicleTypes.RAILWAY_TRAIN
                || t == VehicleTypes.METRO_TRAIN
                || t == VehicleTypes.MONORAIL
                || t == VehicleTypes.SHIP
                || t == VehicleTypes.AIRPLANE
                || t == VehicleTypes.HELICOPTER;
    }

    private static boolean isTraffic(VehicleTypes t) {
        return t == VehicleTypes.CAR
                || t == VehicleTypes.MOTORCYCLE
                || t == VehicleTypes.TRUCK
                || t == VehicleTypes.TAXI
                || t == VehicleTypes.POLICE
                || t == VehicleTypes.AMBULANCE
                || t == VehicleTypes.FIRETRUCK;
    }

    /**
     * Folder names are matched exactly and are separate from the VehicleTypes lists, for example
     * "motorbike" and "skyway".
     */
    private static boolean isTransportFolder(String folder) {
        return folder.equals("bus")
                || folder.equals("tram")
                || folder.equals("train")
                || folder.equals("trolleybus")
                || folder.equals("skyway")
                || folder.equals("ship")
                || folder.equals("airplane")
                || folder.equals("helicopter");
    }

    private static boolean isTrafficFolder(String folder) {
        return folder.equals("car")
                || folder.equals("motorbike")
                || folder.equals("taxi")
                || folder.equals("police")
                || folder.equals("ambulance")
                || folder.equals("firetruck")
                || folder.equals("traffic");
    }
}
