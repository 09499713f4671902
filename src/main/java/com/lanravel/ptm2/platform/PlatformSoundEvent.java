/*
 * Returns the class_3414 held by a class_6880.class_6883 reference by calling comp_349.
 */
package com.lanravel.ptm2.platform;

import net.minecraft.class_3414;
import net.minecraft.class_6880;

public class PlatformSoundEvent {
    private PlatformSoundEvent() {
    }

    public static class_3414 get(class_6880.class_6883<class_3414> sound) {
        return sound.comp_349();
    }
}
