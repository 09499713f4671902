package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.engine.sound.SoundVolumeHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_634;

/**
 * Level helpers for the client alone; PTMWorld calls them on its client branches.
 */
@Environment(EnvType.CLIENT)
public class PTMClientWorld {
    private PTMClientWorld() {}

    /**
     * Plays the sound at the point for this client only, scaled by the player's volume setting for
     * its kind (SoundVolumeHelper).
     */
    public static void playLocalSound(class_3414 sound, class_3419 channel, class_1937 level, double x, double y, double z, float volume) {
        float scaled = SoundVolumeHelper.scale(class_310.method_1551().field_1724, sound, channel, null, volume);
        level.method_8486(x, y, z, sound, channel, scaled, 1.0F, false);
    }

    /**
     * Players in the server's player list as this client sees it; 0 when not connected.
     */
    public static int onlinePlayerCount() {
        class_634 connection = class_310.method_1551().method_1562();
        return connection == null ? 0 : connection.method_2880().size();
    }
}
