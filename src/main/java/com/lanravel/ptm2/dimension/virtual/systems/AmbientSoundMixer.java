package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.CustomZoneTypes;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Gives every player the background sound of where they stand: an underground station, an
 * airport, a port, a depot or a city street, by day, by night, quiet late at night or in the rain.
 * Each player has one background track at a time, started again when it ends and changed when the
 * place or the time of day changes, with occasional single sounds of the place on top. Called
 * every second for each player by VDTaskS1.
 */
public class AmbientSoundMixer {
    /**
     * A track whose length is unknown is started again after this long.
     */
    private static final long DEFAULT_TRACK_LENGTH = TimeHelper.seconds(30);

    /**
     * The background track each player hears and when it started.
     */
    private static final Map<UUID, Track> PLAYING = new ConcurrentHashMap<>();

    private AmbientSoundMixer() {}

    public static void tick(class_1937 level, class_1657 player) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        UUID id = player.method_5667();

        if (!PTM.DATA.get(level).CITY_AMBIENT_SOUNDS || player.method_31481()) {
            PLAYING.remove(id);
            return;
        }

        Place place = place(level, player.method_24515());
        class_3414 background = place == null ? null : background(level, place);
        if (background == null) {
            PLAYING.remove(id);
            return;
        }

        long now = TimeHelper.now();
        Track track = PLAYING.get(id);
        boolean changed = track == null || !track.sound.equals(background);
        if (changed || now - track.started >= track.length) {
            // Walking down into a station is marked once by the sound of the hall.
            if (changed && place == Place.UNDERGROUND && (track == null || track.place != Place.UNDERGROUND)) {
                play(serverPlayer, sound("cs_underground_enter"));
            }
            play(serverPlayer, background);
            PLAYING.put(id, new Track(place, background, now, length(background)));
        }

        class_3414 random = randomSound(level, place);
        if (random != null) play(serverPlayer, random);
    }

    /**
     * Where the player stands, or null away from any place with a sound.
     */
    private static Place place(class_1937 level, class_2338 pos) {
        boolean openSky = PTMWorld.canSeeSky(level, pos);
        if (!openSky && VDUtils.isUndergroundAt(level, pos)) return Place.UNDERGROUND;
        if (VDUtils.isCustomZoneAt(level, pos, CustomZoneTypes.AIRPORT)) return openSky ? Place.AIRPORT_OUTSIDE : Place.AIRPORT_INSIDE;
        if (VDUtils.isCustomZoneAt(level, pos, CustomZoneTypes.PORT)) return Place.PORT;
        if (VDUtils.isDepotAt(level, pos)) return Place.DEPOT;
        if (openSky && VDUtils.isCityAt(level, pos)) return Place.CITY;
        return null;
    }

    private static class_3414 background(class_1937 level, Place place) {
        boolean night = PTMWorld.isDark(level);
        return switch (place) {
            case UNDERGROUND -> sound("cs_underground_ambience");
            case AIRPORT_INSIDE -> ModSounds.CS_AIRPORT_INSIDE.get();
            case AIRPORT_OUTSIDE -> ModSounds.CS_AIRPORT_OUTSIDE.get();
            case PORT -> sound(night ? "cs_port_night" : "cs_port_day");
            case DEPOT -> sound(night ? "cs_depot_night" : "cs_depot_day");
            case CITY -> {
                if (PTMWorld.isRainingOrThundering(level)) yield sound("cs_city_raining");
                // The quietest hours of the city, mostly after midnight, get the quiet track.
                if (TimeHelper.worldBusynessState(level) == 0) yield sound("cs_city_quiet");
                yield sound(night ? "cs_city_night" : "cs_city_day");
            }
        };
    }

    /**
     * A single sound of the place, each with its own chance per second, or null.
     */
    private static class_3414 randomSound(class_1937 level, Place place) {
        return switch (place) {
            case UNDERGROUND -> chance(level, 60) ? sound("cs_underground_random") : null;
            case DEPOT -> chance(level, 45) ? sound("cs_depot_random") : null;
            case PORT -> chance(level, 90) ? ModSounds.CS_PORT_RANDOM.get() : null;
            case CITY -> !PTMWorld.isDark(level) && !PTMWorld.isRainingOrThundering(level) && chance(level, 120) ? ModSounds.PIGEON.get() : null;
            default -> null;
        };
    }

    /**
     * True once in oneIn calls on average.
     */
    private static boolean chance(class_1937 level, int oneIn) {
        return level.field_9229.method_43048(oneIn) == 0;
    }

    private static void play(class_3222 player, class_3414 sound) {
        if (sound == null) return;
        // Scaled by the player's ambience volume in playSoundToPlayer.
        PTMEntity.playSoundToPlayer(player, sound, class_3419.field_15254, null, player.method_23317(), player.method_23318(), player.method_23321(), 1.0f);
    }

    /**
     * The ambience sound of that name, which ModSounds registers as "ambience_" and the name, or
     * null when it is not registered.
     */
    private static class_3414 sound(String name) {
        return class_7923.field_41172.method_10223(PTM.asResource("ambience_" + name));
    }

    private static long length(class_3414 sound) {
        long length = ModSounds.getLength(sound);
        return length > 0 ? length : DEFAULT_TRACK_LENGTH;
    }

    private enum Place { UNDERGROUND, AIRPORT_INSIDE, AIRPORT_OUTSIDE, PORT, DEPOT, CITY }

    private record Track(Place place, class_3414 sound, long started, long length) {}
}
