package com.lanravel.ptm2.engine.base;

import com.lanravel.ptm2.engine.sound.SoundVolumeHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1106;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3414;

/**
 * Entity helpers for the client alone.
 */
@Environment(EnvType.CLIENT)
public class PTMClientEntity {
    private PTMClientEntity() {}

    /**
     * Plays the sound for this client only, following the entity as it moves. The volume is scaled
     * by the player's setting for the sound's kind (SoundVolumeHelper).
     */
    public static void playSound(class_1297 entity, class_3414 sound, float volume) {
        class_310 client = class_310.method_1551();
        float scaled = SoundVolumeHelper.scale(client.field_1724, sound, entity.method_5634(), entity, volume);
        long seed = entity.method_37908().field_9229.method_43055();
        client.method_1483().method_4873(new class_1106(sound, entity.method_5634(), scaled, 1.0F, entity, seed));
    }
}
