/*
 * Builds and looks up class_2498 sound groups. create calls the supplier five times, one result
 * per constructor slot, so a single sound fills every slot. get ignores level, position and entity
 * and returns the state's own method_26231 group.
 */
package com.lanravel.ptm2.platform;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3414;

public class PlatformSoundType {
    private PlatformSoundType() {
    }

    public static class_2498 create(float volume, float pitch, Supplier<class_3414> sound) {
        return new class_2498(volume, pitch, sound.get(), sound.get(), sound.get(), sound.get(), sound.get());
    }

    public static class_2498 get(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        return state.method_26231();
    }
}
